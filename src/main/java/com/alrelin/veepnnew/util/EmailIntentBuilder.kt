package com.alrelin.veepnnew.util

import android.content.Intent
import android.net.Uri
import android.support.v4.content.FileProvider
import com.alrelin.veepnnew.BaseApplication
import java.io.File

/**
 * Builds the intents the screens hand to a chooser: an e-mail to an address (with an optional
 * attachment, shared through the app's FileProvider), an e-mail without one, and plain text.
 */
class EmailIntentBuilder {

    fun build(to: String, subject: String, body: String): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)

    fun build(to: String, subject: String, body: String, attachment: File): Intent {
        val context = BaseApplication.instance
        val uri = FileProvider.getUriForFile(context, context.packageName + ".files", attachment)
        return Intent(Intent.ACTION_SEND)
            .setType("message/rfc822")
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    fun buildIntent(to: String, subject: String, body: String): Intent = build(to, subject, body)

    fun createEmailIntent(subject: String, body: String): Intent = build("", subject, body)

    fun createTextIntent(text: String): Intent =
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
}
