/*
 * Hosts a help web page in a WebView. onBaseLayoutReady exposes HelpCallbackBridge to page scripts
 * and POSTs a form-encoded body to the help URL. onDestroy removes the bridge under the same
 * resolved name and blanks the view. A file request from the page is stored through
 * fileUploadCallback. launchFileChooser then opens a chooser over contentIntent, offering camera
 * capture into a temp file as an extra option. onActivityResult with request code 1 hands the
 * result to the stored callback, and the permission result with code 10 either reopens the chooser
 * or cancels the request.
 */
package `in`.dmart.webhelpdmart

import app.cart.CartActionListener
import app.base.BaseActivity
import app.callback2.CallbackDispatcher
import app.errors.AppUtils
import app.inflate.ViewStubBinder
import app.ui.binding.WebViewBinding
import address.session.DmUiHelper as UiHelper
import app.text.StringUtils
import com.bumptech.glide.SharedAppState
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebViewClient
import app.webview.ActivityChromeClient
import app.webview.HelpCallbackBridge
import androidx.core.content.FileProvider
import `in`.dmart.R
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class WebHelpDMartReadyActivity : BaseActivity(), CartActionListener {
    /**
     * While this is null, onBaseLayoutReady loads nothing and onDestroy skips all WebView cleanup.
     */
    var webViewHolder: WebViewBinding? = null


    /**
     * Holds the last URL posted by onBaseLayoutReady.
     */
    var pendingUrl: String? = null
    var pendingTitle: String? = null
    /**
     * Holds the page's pending upload request. It gets one onReceiveValue call and is then set to
     * null, either in onActivityResult or on a permission denial.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Absolute path of the temp camera file. It is deleted when the user picks another file or
     * cancels.
     */
    var cameraImagePath: String? = null
    /**
     * The chooser's main intent. launchFileChooser starts nothing while this is null, and a
     * storage permission denial clears it.
     */
    var contentIntent: Intent? = null

    override fun getAssets(): AssetManager {
        return resources.assets
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewStub != null)
            viewStub?.setOnInflateListener(ViewStubBinder(this, 9))
        setContentView(R.layout.activity_web_help_dmart_ready)
    }

    override fun onRefresh() {
        refreshIfOnline(this)
    }

    /** The web page's pending file request, under the name the chrome client keeps it. */
    var fileUploadCallback: ValueCallback<Array<Uri>>?
        get() = filePathCallback
        set(value) {
            filePathCallback = value
        }

    /**
     * Opens the help page: the page's callbacks come through HelpCallbackBridge under the
     * configured prefix, and the signed-in token, the store and the order the help is about (when
     * opened from an order) are posted to the configured help URL.
     */
    override fun onBaseLayoutReady() {
        // Without a bound WebView the method returns before the progress dialog is shown.
        val webView = webViewHolder?.webView ?: return
        showProgressDialog()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        var callBack = UiHelper.getHelpDMartReady()?.helpCallbackPrefix
        // An empty configured prefix is treated the same as a missing one.
        if (callBack == null || StringUtils.textLength(callBack) == 0) {
            callBack = getString(R.string.def_helpDMartReady_callBack_prefix)
        }
        webView.addJavascriptInterface(HelpCallbackBridge(this), callBack)
        webView.webChromeClient = ActivityChromeClient(this, 0)
        webView.webViewClient = WebViewClient()
        // LinkedHashMap keeps the keys in insertion order, so the body fields always appear in
        // this order.
        val params = LinkedHashMap<String, String?>()
        params["token"] = SharedAppState.getDmToken()
        params["storeId"] = SharedAppState.getStoreId()
        // The order extras are null when the screen was not opened from an order, and the null
        // filter below drops them.
        params["orderId"] = intent.getStringExtra("intentContactUsOrderId")
        params["orderEvent"] = intent.getStringExtra("intentContactUsOrderEvent")
        params["agent"] = "Android"
        // Example: token "a b", storeId "10" and no order extras give
        // "token=a+b&storeId=10&agent=Android".
        val body = params.filterValues { it != null }.map { (key, value) -> key + "=" + encodeUrl(value!!) }.joinToString("&")
        var url = UiHelper.getHelpDMartReady()?.helpDMartReadyUrl
        if (url == null || StringUtils.textLength(url) == 0) {
            // Falls back to the base_url resource followed by "help/".
            url = getString(R.string.base_url) + "help/"
        }
        pendingUrl = url
        // Sends the body as a POST request rather than as URL query parameters.
        webView.postUrl(url, body.toByteArray())
    }

    override fun onDestroy() {
        super.onDestroy()
        if (webViewHolder != null) {
            val webView = webViewHolder!!.webView
            // This name must match the name the JavaScript interface was added under. It falls
            // back to the string resource when the configured prefix is null or empty, and to ""
            // when SharedAppState.application is null.
            var callBack = UiHelper.getHelpDMartReady()?.helpCallbackPrefix
            if (callBack == null || StringUtils.textLength(callBack) == 0) {
                val context = SharedAppState.application
                callBack = if (context == null) "" else context.getString(R.string.def_helpDMartReady_callBack_prefix)
            }
            webView!!.removeJavascriptInterface(callBack)
        }
        if (webViewHolder != null) {
            val webView = webViewHolder!!.webView
            // Blanking and pausing the view stops the help page's scripts once the activity is
            // destroyed.
            webView!!.clearHistory()
            webView.loadUrl("about:blank")
            webView.onPause()
            webView.removeAllViews()
        }
    }

    override fun getScreenName(): String {
        return "webHelp"
    }

    fun launchFileChooser() {
        // The capture intent is set to null further down when the temp file cannot be created,
        // which leaves only the content picker in the chooser.
        var captureImageIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (captureImageIntent!!.resolveActivity(packageManager) != null) {
            var imageFile: File?
            try {
                // The temp file is named like IMG_<millis>_<random>.jpg, because createTempFile
                // inserts random characters after the prefix.
                val imageFileName = "IMG_" + System.currentTimeMillis().toString() + "_"
                val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                imageFile = File.createTempFile(imageFileName, ".jpg", storageDir)
                cameraImagePath = imageFile.absolutePath
            } catch (ignored: Exception) {
                imageFile = null
            }

            if (imageFile != null) {
                // The camera app writes the photo to this content URI, whose FileProvider
                // authority is the package name plus ".provider".
                captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this, packageName + ".provider", imageFile))
            } else {
                captureImageIntent = null
            }
        }
        val intent = contentIntent
        if (intent != null) {
            intent.type = "*/*"
            val chooserIntents: Array<Intent> = if (captureImageIntent != null) arrayOf(captureImageIntent) else arrayOf()
            val chooserIntent = Intent(Intent.ACTION_CHOOSER)
            chooserIntent.putExtra(Intent.EXTRA_INTENT, intent)
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Choose from...")
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, chooserIntents)
            // Request code 1 is the code that onActivityResult matches to deliver the result.
            startActivityForResult(chooserIntent, 1)
        }
    }

    override fun onBackPressed() {
        // Back first steps through the page's own history and only closes the screen when there is
        // none.
        if (webViewHolder?.webView != null && webViewHolder!!.webView!!.canGoBack()) webViewHolder?.webView?.goBack()
        else super.onBackPressed()
    }

    fun deleteCameraFile() {
        try {
            if (cameraImagePath != null) {
                val file = File(cameraImagePath)
                if (file.exists()) {
                    file.delete()
                }
            }
        } catch (ignored: Exception) {
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Outcomes: OK with no data URI means the camera wrote the photo, so the temp file's URI
        // is sent. OK with a data URI sends the picked file and deletes the temp photo. Any other
        // result deletes the temp photo and sends null.
        if (requestCode == 1 && filePathCallback != null) {
            var results: Array<Uri>? = null
            if (resultCode == Activity.RESULT_OK) {
                if (data == null || data.data == null) {
                    if (cameraImagePath != null) {
                        results = arrayOf(Uri.fromFile(File(cameraImagePath!!)))
                    }
                } else {
                    val dataString = data.dataString
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    }
                    deleteCameraFile()
                }
            } else {
                deleteCameraFile()
            }
            // A null result tells the WebView the request was cancelled. The callback is cleared
            // so the next page request can be stored.
            if (filePathCallback != null) filePathCallback?.onReceiveValue(results)
            filePathCallback = null
            return
        }
        // Request codes other than 1 go to the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            10 -> {
                // On denial the pending upload is answered with null so the page is not left
                // waiting, and contentIntent is dropped.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AppUtils.showDialog(this, "Permission required to attach files, Kindly allow storage permissions for " + getString(
                            R.string.app_name), "GO TO SETTINGS", "STAY HERE",
                            CallbackDispatcher(this, 8))
                    if (filePathCallback != null) {
                        filePathCallback?.onReceiveValue(null)
                        filePathCallback = null
                    }
                    contentIntent = null
                } else {
                    launchFileChooser()
                }
            }
        }// If request is cancelled, the result arrays are empty.

    }

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun encodeUrl(url: String): String {
            var encodedUrl = url
            try {
                encodedUrl = URLEncoder.encode(encodedUrl, "UTF-8")
            } catch (ignored: UnsupportedEncodingException) {
            }

            return encodedUrl
        }
    }
}
