/*
 * Builds a sharing screen from GetFreeComponent and wires its toolbar button and three items to
 * actions on the current user's shareUrl: an email chooser, a clipboard copy followed by a toast,
 * or a plain-text share chooser. Each action reads the user from AccountGateway at click time, so
 * nothing is shared or copied when getCurrentUser returns null. Every listener first passes the
 * base class's isClickEnabled check and calls handleViewClick before acting.
 */
package com.alrelin.veepnnew.presentation.getfree

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.domain.global.gateways.AccountGateway
import com.alrelin.veepnnew.presentation.global.base.BaseFragment
import com.alrelin.veepnnew.util.EmailIntentBuilder
import org.jetbrains.anko.AnkoContext
import org.koin.android.ext.android.inject

class GetFreeFragment : BaseFragment() {
    private val binding = GetFreeComponent()
    private val shareHelper = EmailIntentBuilder()
    private var toast: Toast? = null
    private val accountGateway: AccountGateway by inject()

    private fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("link", text)
        clipboard.setPrimaryClip(clip)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a context no view is built and no listeners are set, so the fragment ends up
        // with no view.
        context?.let {
            binding.createView(AnkoContext.create(it, it))
            setClickListeners()
            return binding.root
        }
        return null
    }

    private fun setClickListeners() {
        binding.toolbarComponent.startButton.setOnClickListener {
            if (isClickEnabled()) {
                handleViewClick()
                navigateUp()
            }
        }
        binding.itemEmail.setOnClickListener {
            if (isClickEnabled()) {
                handleViewClick()
                shareByEmail()
            }
        }
        binding.itemCopyLink.setOnClickListener {
            if (isClickEnabled()) {
                handleViewClick()
                copyLink()
            }
        }
        binding.itemMoreOptions.setOnClickListener {
            if (isClickEnabled()) {
                handleViewClick()
                shareLink()
            }
        }
    }

    private fun shareByEmail() {
        buildEmailIntent()?.let {
            startChooser(
                it, getString(R.string.share_email_send_email),
                getString(R.string.not_available_email_client)
            )
        }
    }

    private fun copyLink() {
        // The local copy keeps the smart cast to non-null valid for the whole block.
        val context = context
        if (context != null) {
            val currentUser = accountGateway.getCurrentUser()
            if (currentUser != null) {
                copyToClipboard(context, currentUser.shareUrl)
                showCopiedToast()
            }
        }
    }

    private fun shareLink() {
        buildShareMessage()?.let{
            startChooser(shareHelper.createTextIntent(it), null, null)
        }
    }

    /**
     * Returns null when there is no current user, which makes shareByEmail skip the chooser
     * entirely; the subject embeds app_name.
     */
    private fun buildEmailIntent(): Intent? {
        buildShareMessage()?.let {
            val subject = getString(R.string.share_email_subject, getString(R.string.app_name))
            return shareHelper.createEmailIntent(subject, it)
        }
        return null
    }

    /**
     * share_email_message is filled with the app name first and the share URL second; email and
     * plain-text sharing both use this same text.
     */
    private fun buildShareMessage(): String? {
        val currentUser = accountGateway.getCurrentUser()
        currentUser?.let {
            return getString(R.string.share_email_message, getString(R.string.app_name), it.shareUrl)
        }
        return null
    }

    /**
     * Cancelling the previous toast before making a new one stops repeated copies from queueing
     * several long toasts one after another.
     */
    private fun showCopiedToast() {
        context?.let {
            toast?.cancel()
            toast = Toast.makeText(it, getString(R.string.share_link_copied), Toast.LENGTH_LONG)
            toast?.show()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
