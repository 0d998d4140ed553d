/*
 * Shows a launch screen that starts analytics and a rate-us check, optionally imports a dictionary
 * file passed in the launch intent, and then opens the tutorial or the main screen. onCreate gets
 * the splash and global view models and registers observers. If the intent has a data path, it
 * asks for storage read permission through EasyPermissions before calling updateDGADictionary.
 * routeNext is called from the update-result observer, the subscription-state observer and the
 * permission-denied callback. Because each opened screen calls finish(), only the first of these
 * calls starts a screen.
 */
package com.alrelin.veepnnew.presentation.splash

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.amplitude.api.Amplitude
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.playback.Analytics
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.domain.global.gateways.AccountGateway
import com.alrelin.veepnnew.domain.global.gateways.DeviceInfoGateway
import com.alrelin.veepnnew.domain.global.gateways.TokenGateway
import com.alrelin.veepnnew.domain.global.managers.ErrorDispatcher
import com.alrelin.veepnnew.domain.global.managers.RateUsRepositoryStore
import com.alrelin.veepnnew.model.Kind
import com.alrelin.veepnnew.rateus.RateUsPromptCheck
import com.alrelin.veepnnew.presentation.GlobalViewModel
import com.alrelin.veepnnew.presentation.global.base.BaseActivity
import com.alrelin.veepnnew.presentation.global.base.view_model.ViewModelApplication
import com.alrelin.veepnnew.presentation.main.MainActivity
import com.alrelin.veepnnew.presentation.tutorial.TutorialActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import java.util.Locale

class SplashActivity : BaseActivity(), KoinComponent, EasyPermissions.PermissionCallbacks {
    companion object

    private val analytics: Analytics by inject()

    protected val viewModelProviders: com.alrelin.veepnnew.presentation.global.base.view_model.ViewModelFactory by inject()

    /**
     * Assigned only when the launch intent carries a data path; updateDictionaries reads it, so it
     * must not run before that assignment.
     */
    private lateinit var updateDgaFilePath: String

    private lateinit var viewModel: SplashViewModel

    protected lateinit var viewModelGlobal: GlobalViewModel

    private val accountGateway: AccountGateway by inject()

    private val tokenGateway: TokenGateway by inject()

    private val rateUsRepositoryStore: RateUsRepositoryStore by inject()

    private val deviceInfoGateway: DeviceInfoGateway by inject()

    private var subscriptionState: Kind? = null

    private val errorDispatcher: ErrorDispatcher by inject()

    // Without a signed-in user the tutorial is shown first, otherwise the main screen.
    private fun routeNext() {
            // The first of the update result and the subscription state to arrive routes.
            if (isFinishing) return
            val user = accountGateway.currentUser
            if (user == null) {
                openTutorial()
            } else {
                openMain()
            }
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish() drops the splash from the back stack and makes isFinishing true, so later
        // routeNext calls return without starting a second screen.
        finish()
    }

    private fun openTutorial() {
        startActivity(Intent(this, TutorialActivity::class.java))
        finish()
    }

    private fun observeState() {
        viewModel.updateResult.observe(this, Observer {
            it?.let { result ->
                Toast.makeText(
                    this,
                    if (result) {
                        R.string.splash_data_succesfully_updated
                    } else {
                        R.string.splash_data_update_failed
                    },
                    Toast.LENGTH_LONG
                ).show()
                // Routing proceeds after either toast, so a failed update still leaves the splash
                // screen.
                routeNext()
            }
        })

        viewModelGlobal.stateLive.observe(this, Observer {
            // Each non-null state is stored and triggers routing; this or the update result,
            // whichever comes first, starts the next screen.
            it?.let { state ->
                Log.i(className, "subscriptionState $state")
                subscriptionState = state
                routeNext()
            }
        })
    }

    private fun setDefaultLocale() {
            setLocale(Locale.getDefault())
    }

    private fun initRateUs() {
        // Builds the rate-us check from the account, rate-us store and device info gateways and
        // enqueues it with an empty request; nothing here waits for its result.
        RateUsPromptCheck(accountGateway, rateUsRepositoryStore, deviceInfoGateway).enqueue(
            EmptyRequest()
        )
    }

    // Reading the dictionary file needs storage access; called again once the permission is granted.
    @AfterPermissionGranted(1025)
    private fun updateDictionaries() {
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Request code 1025 matches the @AfterPermissionGranted value, which lets EasyPermissions
        // call this method again after the user grants access.
        if (EasyPermissions.hasPermissions(this, *permissions)) {
            viewModel.updateDGADictionary(updateDgaFilePath)
        } else {
            EasyPermissions.requestPermissions(
                this, getString(R.string.need_permission), 1025, *arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        }
    }

    /**
     * A denial means no dictionary update will run and no update result will arrive, so the
     * failure toast is shown and routing continues here instead.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Toast.makeText(
            this,
            R.string.splash_data_update_failed,
            Toast.LENGTH_LONG
        ).show()
        routeNext()
    }

    /**
     * The granted case needs no code here because the annotated updateDictionaries is re-invoked,
     * and its result routes through the observer.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setDefaultLocale()
        super.onCreate(savedInstanceState)
        Log.d(className, "onCreate")
        // Initializes Amplitude with the key from string resources and enables foreground tracking
        // on the application.
        Amplitude.getInstance().initialize(this, getString(R.string.key_amplituda)).enableForegroundTracking(application)

        viewModel = ViewModelProviders.of(this).get(SplashViewModel::class.java)
        // Throws ClassCastException if the application is not a ViewModelApplication.
        viewModelGlobal = viewModelProviders.createViewModel(application as ViewModelApplication, GlobalViewModel::class.java)
        initRateUs()
        // Must follow both view model assignments, since observeState reads the lateinit fields
        // and would throw if they were unset.
        observeState()
        // A file opened with the app holds a dictionary update.
        intent?.data?.path?.let {
            updateDgaFilePath = it
            updateDictionaries()
        }
        analytics.start()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the system result to EasyPermissions, which dispatches to onPermissionsGranted
        // or onPermissionsDenied and to the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
