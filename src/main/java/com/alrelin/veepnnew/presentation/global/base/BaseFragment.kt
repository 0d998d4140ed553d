package com.alrelin.veepnnew.presentation.global.base

import android.arch.lifecycle.Observer
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.core.AuthStatus
import com.alrelin.veepnnew.core.ErrorCode
import com.alrelin.veepnnew.model.ApiError
import com.alrelin.veepnnew.presentation.GlobalViewModel
import com.alrelin.veepnnew.presentation.authorization.AuthorizationActivity
import com.alrelin.veepnnew.presentation.global.DialogFactory
import com.alrelin.veepnnew.presentation.global.base.view_model.ViewModelApplication
import com.alrelin.veepnnew.presentation.global.base.view_model.ViewModelFactory as ViewModelProviders
import com.alrelin.veepnnew.presentation.global.snackbar.Snackbar2
import com.alrelin.veepnnew.presentation.global.dialog.ButtonDialog
import com.alrelin.veepnnew.presentation.global.dialog.LoadingDialogFragment
import com.alrelin.veepnnew.presentation.global.dialog.MessageDialogFragment

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.backgroundColor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import uk.co.chrisjenx.calligraphy.TypefaceUtils

/**
 * Base class for the app's fragments
 */
abstract class BaseFragment : Fragment(), KoinComponent {
    /**
     * TAG for log
     */
    private val TAG = javaClass.simpleName

    /**
     * jobs for coroutines control
     */
    private val parentJob = Job()

    /**
     * context fo coroutines, used for launch coroutines
     */
    private val coroutineContext: CoroutineContext = Dispatchers.Main + parentJob

    /**
     * Common for apps dialog factory
     */
    private val dialogFactory = DialogFactory()

    /**
     * ViewModel factory for android View models
     */
    protected val viewModelProviders: ViewModelProviders by lazy {
        get<ViewModelProviders>()
    }

    /**
     * Assigned in onActivityCreated. Reading it earlier, for example through handleUnauthorized,
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewModelGlobal: GlobalViewModel

    /**
     * current nav controller, must be inside nav host fragment
     */
    private var navController: NavController? = null

    /**
     * outSlot dialog
     */
    private var outSlotDialog: MessageDialogFragment? = null

    /**
     * forgot password dialog
     */
    private var forgotPasswordDialog: MessageDialogFragment? = null

    /**
     * no intent dialog
     */
    private var noIntentDialog: MessageDialogFragment? = null

    /**
     * unavailable servers dialog
     */
    private var unavailableServersDialog: MessageDialogFragment? = null

    /**
     * not paid subscription dialog
     */
    private var notPaidDialog: MessageDialogFragment? = null

    /**
     * play store dialog
     */
    private var playStoreDialog: MessageDialogFragment? = null

    /**
     * marker that we need to handle only first click by user
     */
    private var isClickEnabled = true

    /**
     * toast for short error message
     */
    private var errorToast: Snackbar2? = null

    /**
     * dialog showing loader
     */
    private var loadingDialog: LoadingDialogFragment? = null

    /**
     * snackbar for long error message, close automatically
     */
    private var errorSnackbar: Snackbar? = null

    /**
     * Marks if dialog is showing
     *
     * @param dialogFragment dialog object
     * @return - true if showing
     */
    private fun isDialogShowing(dialogFragment: DialogFragment?) = dialogFragment != null && dialogFragment.isVisible

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.also {
            // This must run before observeViewModel() below, which reads this lateinit property.
            // The assignment only happens when activity is non-null.
            viewModelGlobal = viewModelProviders.createViewModel(it.application as ViewModelApplication, GlobalViewModel::class.java)
        }
        observeViewModel()
    }

    override fun onDestroy() {
        try {
            // Cancels running children first, then the parent itself. After this, coroutines
            // launched by handleViewClick never reach setClickEnabled. The finally block ensures
            // super.onDestroy() runs even if cancellation throws.
            parentJob.cancelChildren() // Cancel all the coroutines launched in this fragment
            parentJob.cancel() // cancel parent job
        } finally {
            super.onDestroy()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clicks are re-enabled on every resume, so a click disabled before leaving the screen
        // does not stay blocked on return.
        isClickEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = NavHostFragment.findNavController(this)
    }

    /**
     * Observe view model, retrieve all events from view model. The observers live as long as the
     * view, so a view rebuilt from the back stack does not add a second set.
     */
    private fun observeViewModel() {
        this.also {
            viewModelGlobal.loading.observe(viewLifecycleOwner, Observer {
                // Null values from the LiveData are ignored rather than treated as false.
                it ?: return@Observer
                if (it) showLoading() else hideLoading()
            })
            viewModelGlobal.errors.observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                handleErrors(it)
            })
            viewModelGlobal.signedOutEventLiveData.observe(viewLifecycleOwner, Observer {
                // The emitted value is not inspected. Any emission, including null, opens the
                // authorization screen.
                startAuthorizationActivity()
            })
        }
    }

    /**
     * It creates stub listener for dialog so we don't have to write null safety
     *
     * @return - ButtonDialog.ButtonListener
     */
    private fun createDefaultDismissListener() = object : ButtonDialog.ButtonListener {
        override fun onButtonClick(dialog: DialogFragment) {
            dialog.dismiss()
        }
    }

    /**
     * Opens the authorization screen in a new, cleared task
     */
    private fun startAuthorizationActivity() {
        context?.also {
            val intent = Intent(it, AuthorizationActivity::class.java)
            // Clearing the task removes the existing activities, so back navigation cannot return
            // to screens from before authorization.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    /**
     * Navigate to another destination using jetpack navigation library, destinations must be defined in the SAME nav_graph.xml file
     * with the current fragment
     *
     * @param destinationId - In nav_graph we can see ID of the destinations, use it here
     */
    protected fun navigateTo(destinationId: Int) {
        navController?.navigate(destinationId)
    }

    /**
     * Start chooser intent
     *
     * @param intent - main action intent
     * @param chooserDialogTitle - text on action chooser dialog
     * @param errorMessage - if starting intent is unavailable error message will be displayed
     */
    protected fun startChooser(intent: Intent, chooserDialogTitle: String?, errorMessage: String?) {
        try {
            startActivity(Intent.createChooser(intent, chooserDialogTitle))
        } catch (e: ActivityNotFoundException) {
            // With a null errorMessage the failure is only printed, and the user sees nothing.
            e.printStackTrace()
            if (errorMessage != null) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Handle all errors there, errors has status and message
     *
     * @param errors - all errors related to one view model
     * @return - true is handled successfully, otherwise - false
     */
    protected open fun handleErrors(errors: List<ApiError>): Boolean {
        // Errors are handled in list order. The first status with no branch returns false at once,
        // so earlier errors stay handled and later ones are skipped. An empty list returns true.
        errors.forEach {
            when (it.status) {
                AuthStatus.instance.unauthorizedCode, ErrorCode.authorizationFail -> {
                    Log.d(TAG, "Authorization_fail")
                    handleUnauthorized()
                }
                ErrorCode.repeatedTrial -> {
                    Log.d(TAG, "Repeated trial")
                    showErrorToast(it.message, true)
                }
                ErrorCode.networkError -> {
                    Log.d(TAG, "Network error")
                    showNoIntentConnectionDialog(object : ButtonDialog.ButtonListener {
                        override fun onButtonClick(dialog: DialogFragment) {
                            dialog.dismiss()
                        }
                    })
                }
                ErrorCode.unavailableServers -> {
                    Log.d(TAG, "UNAVAILABLE_SERVERS error")
                    context?.also {
                        // The previous dialog is dismissed before its reference is replaced, so an
                        // old copy is not left on screen with nothing pointing to it. Unlike the
                        // show*Dialog helpers, there is no isDialogShowing check here, so a
                        // repeated error replaces the dialog instead of being ignored.
                        unavailableServersDialog?.dismiss()
                        unavailableServersDialog = dialogFactory.createOfflineDialog(it, object : ButtonDialog.ButtonListener {
                            override fun onButtonClick(dialog: DialogFragment) {
                                dialog.dismiss()
                            }
                        })

                        unavailableServersDialog?.show(fragmentManager, "NoAvailableServers")
                    }
                }
                ErrorCode.unknownError -> {
                    Log.d(TAG, "UNKNOWN error")
                    showErrorToast(it.message, true)
                }
                else -> return false
            }
        }
        return true
    }

    /**
     * TAG for errors logs
     */
    protected fun getLogTag(): String {
        return TAG
    }

    /**
     * Show forgot password dialog
     *
     * @param onOkClickListener - listener what to do when user clicks on close button
     */
    protected fun showForgotPasswordDialog(onOkClickListener: ButtonDialog.ButtonListener) {
        // A dialog that is already visible is kept as is and the new listener is dropped. One that
        // exists but is not visible is dismissed and rebuilt with the given listener.
        if (isDialogShowing(forgotPasswordDialog)) return
        forgotPasswordDialog?.dismiss()
        context?.also {
            forgotPasswordDialog = dialogFactory.createForgotPasswordDialog(it, onOkClickListener)
            forgotPasswordDialog?.show(fragmentManager, "ForgotPasswordDialog")
        }
    }

    /**
     * Show dialog when user has unsuccessful subscription
     *
     * @param onOkClickListener - listener what to do when user clicks on close button
     */
    protected fun showNotPaidSubscriptionDialog(onOkClickListener: ButtonDialog.ButtonListener) {
        if (isDialogShowing(notPaidDialog)) return
        notPaidDialog?.dismiss()
        context?.also {
            notPaidDialog = dialogFactory.createRenewAccessDialog(it, onOkClickListener)
            notPaidDialog?.show(fragmentManager, "NotPaidSubscriptionDialog")
        }
    }

    /**
     * Show out of slots dialog
     *
     * @param onOkClickListener - listener what to do when user clicks on close button
     */
    protected fun showOutSlotDialog(onOkClickListener: ButtonDialog.ButtonListener) {
        if (isDialogShowing(outSlotDialog)) return
        outSlotDialog?.dismiss()
        context?.also {
            outSlotDialog = dialogFactory.createOutOfSlotsDialog(it, onOkClickListener)
            outSlotDialog?.show(fragmentManager, "OutSlotDialog")
        }
    }

    /**
     * Show Play Store dialog
     *
     * @param onOkClickListener - listener what to do when user clicks on close button
     */
    protected fun showPlayStoreDialog(onOkClickListener: ButtonDialog.ButtonListener) {
        if (isDialogShowing(playStoreDialog)) return
        playStoreDialog?.dismiss()
        context?.also {
            playStoreDialog = dialogFactory.createPlayStoreDialog(it, onOkClickListener)
            playStoreDialog?.show(fragmentManager, "PlayStoreDialog")
        }
    }

    /**
     * Show dialog when user has no internet
     *
     * @param onOkClickListener - listener what to do when user clicks on close button
     */
    protected fun showNoIntentConnectionDialog(onOkClickListener: ButtonDialog.ButtonListener?) {
        if (isDialogShowing(noIntentDialog)) return
        noIntentDialog?.dismiss()
        context?.also {
            // A null listener is replaced by one that only dismisses the dialog.
            noIntentDialog = dialogFactory.createNoInternetDialog(it, onOkClickListener ?: createDefaultDismissListener())
            noIntentDialog?.show(fragmentManager, "NoIntentConnection")
        }
    }

    /**
     * Use Android navigation library design pattern for navigate up, user click back arrow button
     */
    protected fun navigateUp() {
        navController?.also {
            // The activity's back press is used only when it.navigateUp() returns false.
            if (!it.navigateUp()) {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * dismiss toast with error
     */
    protected fun dismissErrorToast() {
        errorToast?.dismiss()
    }

    /**
     * dismiss snackbar with error
     */
    protected fun dismissErrorSnackbar() {
        errorSnackbar?.dismiss()
    }

    /**
     * Manual disable click and Coroutine automatically enable after some time
     */
    protected fun handleViewClick() {
        isClickEnabled = false
        GlobalScope.launch(coroutineContext) {
            // This gives a 300 ms window in which isClickEnabled() returns false. For example, a
            // second tap 100 ms after the first is ignored by callers that check it.
            delay(300)
            setClickEnabled(true)
        }
    }

    /**
     * Signs the user out
     */
    protected fun handleUnauthorized() {
        viewModelGlobal.signOut()
    }

    /** Subclasses that cache views clear them here. */
    open fun clearViewCache() {}

    open fun `_$_clearFindViewByIdCache`() {}

    // The names the screens call these by
    protected fun handleCommonErrors(errors: List<ApiError>) = handleErrors(errors)
    protected fun showNoInternetConnectionDialog(listener: ButtonDialog.ButtonListener?) = showNoIntentConnectionDialog(listener)
    protected fun onPrimaryItemClicked() = navigateUp()
    protected fun getViewModelFactory() = viewModelProviders
    protected fun showError(errorText: String, view: View) = showErrorSnackbar(errorText, view)

    /** Leaves the screen: its activity finishes. */
    protected fun closeScreen() {
        activity?.finish()
    }

    protected fun isClickAllowed() = isClickEnabled()
    protected fun registerClick() = handleViewClick()
    protected fun navigate(destinationId: Int) = navigateTo(destinationId)
    protected fun getDialogFactory() = dialogFactory

    /**
     * Is click by user enabled, use it when we open another activity and don't want to process click events anymore
     */
    protected fun isClickEnabled(): Boolean {
        return isClickEnabled
    }

    /**
     * enable click by user
     */
    protected fun setClickEnabled(isClickEnabled: Boolean) {
        this.isClickEnabled = isClickEnabled
    }

    protected fun hideLoading() {
        // Returns early only when the dialog exists and is hidden. With no dialog yet, the safe
        // call below does nothing.
        if (loadingDialog != null && loadingDialog?.isHidden == true) return
        loadingDialog?.dismissIfShown()
    }

    protected fun showLoading() {
        // One LoadingDialogFragment instance is reused. A currently shown one is hidden first so
        // that the show below does not stack a second copy under the same tag.
        if (loadingDialog != null && loadingDialog?.isHidden == false) hideLoading()
        if (loadingDialog == null) loadingDialog = LoadingDialogFragment()
        // The loading dialog uses the child fragment manager, while the other dialogs here use
        // fragmentManager.
        loadingDialog?.show(childFragmentManager, "loadingDialog")
    }


    /**
     * Simple non-blocking error toast, long or not - depends on param
     *
     * @param errorText - toast message
     * @param isLongDuration - should we show as long toast
     * @param gravity - toast position
     */
    protected fun showErrorToast(errorText: String, isLongDuration: Boolean = false, gravity: Int = Gravity.TOP) {
        activity?.also {
            // Only one error toast is kept. The previous one is dismissed before the reference is
            // overwritten.
            dismissErrorToast()
            val builder = Snackbar2.Builder(it)
                    .setMessage(errorText)
                    .setBackgroundColor(ContextCompat.getColor(it, R.color.toast_error_bg))
                    .setTextColor(ContextCompat.getColor(it, android.R.color.white))
                    .setDuration(if (isLongDuration) Snackbar2.durationLong else Snackbar2.durationIndefinite)
                    .setGravity(gravity)
            val typeFace = TypefaceUtils.load(it.assets, getString(R.string.font_regular))
            errorToast = builder.setTypeface(typeFace)
                    .build()
            errorToast?.show()
        }
    }

    /**
     * show async snackbar with error, can be closed later from any place
     *
     * @param errorText - Snackbar message
     * @param view - layout coordinator for snackbar
     */
    protected fun showErrorSnackbar(errorText: String, view: View) {
        activity?.also {
            // Only one error snackbar is kept, and the previous one is dismissed first.
            dismissErrorSnackbar()
            errorSnackbar = Snackbar.make(view, errorText, Snackbar.LENGTH_LONG)
            val snackbarText = errorSnackbar!!.view.findViewById<TextView>(R.id.snackbar_text)
            // getDimension returns pixels as a float, and toInt truncates, so 48.7 px becomes 48.
            snackbarText.minHeight = this.resources.getDimension(R.dimen.height_error_snackbar).toInt()
            snackbarText.maxLines = 5
            when {
                // On API 23 and above the text is centered through textAlignment. Older versions
                // fall back to gravity.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> snackbarText.textAlignment = View.TEXT_ALIGNMENT_CENTER
                else -> snackbarText.gravity = Gravity.CENTER
            }
            errorSnackbar!!.view.backgroundColor = ContextCompat.getColor(it, R.color.toast_error_bg)
            errorSnackbar?.show()
        }
    }
}
