/*
 * Pages through description items, turning each item's text into an HTML document shown in a
 * WebView, or into a message when the device has no WebView. `instantiateItem` builds the page
 * view, adds it to the pager and returns that same view as the page key, which `isViewFromObject`
 * and `destroyItem` rely on. `setPrimaryItem` hands the current page's view to a CustomViewPager
 * as its header. The WebView is created through `scope`, so with a null scope the page stays
 * empty.
 */
package app.ui.description

import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager.widget.ViewPager
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import address.session.DmUiHelper as ConfigHelper
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.WelvaRenItem
import `in`.dmart.ui.CustomViewPager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.text.StringUtils.getStringOrDefault

class DescriptionPagerAdapter(
    val descriptionItems: ArrayList<WelvaRenItem>?,
    val inflater: LayoutInflater,
    val scope: LifecycleCoroutineScope?
) : PagerAdapter() {

    /**
     * Starts at -1 so the first call to setPrimaryItem always stores its view as the pager header, because no
     * real position equals -1.
     */
    var mCurrentPosition = -1

    override fun getCount(): Int {
        // A null list gives zero pages.
        return descriptionItems?.size ?: 0
    }

    override fun isViewFromObject(view: View, objectValue: Any): Boolean {
        // The key returned by `instantiateItem` is the page view itself, so a reference comparison
        // suffices.
        return view == objectValue as View
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // Inflated without a parent; it is attached to `collection` only at the end, after any
        // failure has been handled.
        val view: View = inflater.inflate(R.layout.desc_html_tab, null)

        try {
            // A null description becomes empty, and line breaks become `<br />` because HTML
            // collapses plain newlines. For example, "a\nb" becomes "a<br />b".
            val desc = (descriptionItems?.get(position)?.description ?: "").trim().replace("\n", "<br />")

            val sb = StringBuilder()
            // The prefix and suffix each fall back on their own, so a configured prefix can be
            // paired with the built-in suffix.
            sb.append(
                ConfigHelper.getCommonMsg()?.androidWrapper?.wrapperPrefix
                    ?: "<html><head><style type=\"text/css\">@font-face{font-family:Muli-Regular;src:url(\"muli_regular.ttf\")}body{font-family:'Muli-Regular';font-size:14px}</style></head><body>"
            )
            sb.append(desc)
            sb.append(ConfigHelper.getCommonMsg()?.androidWrapper?.wrapperSuffix ?: "</body></html>")
            val html = sb.toString()

            val webViewContainer: LinearLayout? = view.findViewById(R.id.webViewContainer)
            // The container is cleared so only the content added below remains.
            webViewContainer?.removeAllViews()

            // CookieManager throws when no WebView implementation is available on the device
            val hasWebView: Boolean = try {
                CookieManager.getInstance()
                true
            } catch (_: Exception) {
                false
            }

            if (hasWebView) {
                // The WebView is added later on the main dispatcher, after the page view has
                // already been returned.
                scope?.launch(Dispatchers.Main) {
                    val webView = WebView(view.context)
                    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                    webViewContainer?.addView(webView)
                }
            } else {
                // The failure layout's text view is looked up by id; if it is missing the
                // NullPointerException is caught below and reported.
                val webFailureView = LayoutInflater.from(view.context).inflate(R.layout.webview_failure_view, null, false)
                val failureRoot = webFailureView as LinearLayout
                val tvNoWebViewFailure: TextView? = androidx.viewbinding.ViewBindings.findChildViewById(webFailureView, R.id.tvNoWebViewFailure)
                if (tvNoWebViewFailure == null) {
                    val resourceName = webFailureView.resources.getResourceName(R.id.tvNoWebViewFailure)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                webViewContainer?.addView(failureRoot)

                // The message text comes from `getStringOrDefault`, given the resource id and the
                // dynamic configuration's text.
                tvNoWebViewFailure.text = getStringOrDefault(
                    R.string.no_web_view_text,
                    ConfigHelper.getDynamicPDP()?.noWebViewText
                )

                SharedHelpers.logEventWithMask(view.context, null, null, "PDP_Desc_No_WebView", null, 118)
            }
        } catch (e: Exception) {
            // The failing description is attached to the crash report, or the literal "null" when
            // it is absent. The empty page is still added so the pager keeps a view for this
            // position.
            FirebaseCrashlytics.getInstance().setCustomKey("description", descriptionItems?.get(position)?.description ?: "null")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        collection.addView(view)
        return view
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) =
        collection.removeView(view as View)

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            // ViewPager calls this repeatedly, so the header is updated only when the position
            // changes.
            if (position != mCurrentPosition) {
                val fragment: View = `object` as View
                // If `container` is not a CustomViewPager, the cast throws before
                // `mCurrentPosition` changes and the error is ignored.
                val pager: CustomViewPager = container as CustomViewPager
                mCurrentPosition = position
                pager.headerView = fragment
                // A new layout pass is requested so the pager picks up the new header view.
                pager.requestLayout()
            }
        } catch (_: Exception) {
        }
    }
}
