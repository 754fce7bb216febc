/*
 * Sends WebView progress and file-chooser events to the host activity, with the integer mode given
 * at construction choosing the behaviour. onProgressChanged casts host to a different activity
 * type for each mode, so a mode that doesn't match the host throws ClassCastException on the first
 * progress callback. Modes 0 and 1 hide a progress dialog once progress passes 10. Every other
 * mode dismisses a loading dialog below 100 and hides the progress dialog at 100. Only mode 0
 * handles file choosers itself, storing the callback and intent on the activity before launching
 * its chooser.
 */
package app.webview

import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.net.Uri
import app.base.BaseActivity
import `in`.dmart.deleteAccount.DeleteAccTermsAndConditionsActivity
import `in`.dmart.webhelpdmart.WebHelpDMartReadyActivity
import `in`.dmart.webpayment.WebPaymentActivity
import `in`.dmart.webview.StaticWebViewActivity
import `in`.dmart.webview.WebViewActivity

class ActivityChromeClient(host: BaseActivity, val mode: Int) : WebChromeClient() {

    val host: BaseActivity = host

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        when (mode) {
            0 -> {
                super.onProgressChanged(view, newProgress)
                val activity = host as WebHelpDMartReadyActivity
                // For example, progress 11 hides the dialog, while progress 10 or below leaves it
                // shown.
                if (newProgress > 10) {
                    activity.hideProgressDialog()
                }
            }

            1 -> {
                super.onProgressChanged(view, newProgress)
                val activity = host as WebPaymentActivity
                if (newProgress > 10) {
                    activity.hideProgressDialog()
                }
            }

            // Unlike modes 0 and 1, this branch and the ones after it don't call super.
            2 -> {
                val activity = host as StaticWebViewActivity
                // At most one branch runs for each call: progress 50 dismisses the loading dialog,
                // and progress 100 only hides the progress dialog.
                if (newProgress < 100) {
                    activity.dismissLoadingDialog()
                }
                if (newProgress == 100) {
                    activity.hideProgressDialog()
                }
            }

            3 -> {
                val activity = host as WebViewActivity
                if (newProgress < 100) {
                    activity.dismissLoadingDialog()
                }
                if (newProgress == 100) {
                    activity.hideProgressDialog()
                }
            }

            else -> {
                // This branch is reached by any mode other than 0 to 3, including negative values.
                val activity = host as DeleteAccTermsAndConditionsActivity
                if (newProgress < 100) {
                    activity.dismissLoadingDialog()
                }
                if (newProgress == 100) {
                    activity.hideProgressDialog()
                }
            }
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Any mode other than 0 falls back to the default WebChromeClient handling.
        if (mode != 0) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }

        val activity = host as WebHelpDMartReadyActivity
        // Cancel any pending chooser request before starting a new one
        if (activity.fileUploadCallback != null) {
            // Passing null cancels the earlier request, so that WebView isn't left waiting for a
            // result.
            activity.fileUploadCallback?.onReceiveValue(null)
            activity.fileUploadCallback = null
        }

        activity.fileUploadCallback = filePathCallback
        activity.contentIntent = fileChooserParams?.createIntent()
        activity.launchFileChooser()
        // Returning true tells the WebView that the activity now owns filePathCallback and must
        // answer it later.
        return true
    }
}
