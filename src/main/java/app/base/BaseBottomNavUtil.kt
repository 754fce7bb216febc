/*
 * Loads remote images into ImageViews for a BaseActivity and its home binding. GIF URLs go through
 * ViewHelper's listener loader, and other URLs go through its placeholder loader. Equality and
 * hashing use both constructor properties, and a static helper sets a view background from a hex
 * string.
 */
package app.base

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.ui.binding.HomeScreenBinding2
import app.pref.ViewHelper
import app.text.StringUtils
import app.dispatch2.ImageIconAction
import address.DefaultValueProvider

class BaseBottomNavUtil(val activity: BaseActivity, @JvmField val baseBinding: HomeScreenBinding2) {

    fun loadImage(imageView: ImageView?, url: String?) {
        // Null views and blank or null URLs are skipped, so no load is started.
        if (imageView == null || url == null || StringUtils.isBlank(url)) {
            return
        }
        val resolvedUrl = StringUtils.normalizeUrl(url, StringBuilder())
        // The .gif check runs on the normalized URL. Example: "a/b.GIF" is treated as a GIF when
        // the check ignores case, which the false flag suggests.
        if (StringUtils.endsWith(resolvedUrl, ".gif", false)) {
            ViewHelper.loadImageWithListeners(DefaultValueProvider(9), ImageIconAction(imageView, 9), activity, imageView, resolvedUrl)
        } else {
            ViewHelper.loadImageWithPlaceholder(3, DefaultValueProvider(9), ImageIconAction(imageView, 10), imageView, null, resolvedUrl)
        }
    }

    fun loadImageWithPlaceholder(imageView: ImageView?, url: String?, placeholderRes: Int?) {
        if (imageView == null || url == null || StringUtils.isBlank(url)) {
            return
        }
        val resolvedUrl = StringUtils.normalizeUrl(url, StringBuilder())
        if (StringUtils.endsWith(resolvedUrl, ".gif", false)) {
            // Unlike loadImage, both branches use ImageResourceSetter with the given placeholder
            // resource, and its mode is 0 for GIFs and 1 otherwise.
            ViewHelper.loadImageWithListeners(DefaultValueProvider(9), ImageResourceSetter(imageView, placeholderRes, 0), activity, imageView, resolvedUrl)
        } else {
            ViewHelper.loadImageWithPlaceholder(3, DefaultValueProvider(9), ImageResourceSetter(imageView, placeholderRes, 1), imageView, null, resolvedUrl)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BaseBottomNavUtil) {
            return false
        }
        if (activity != other.activity) {
            return false
        }
        if (baseBinding != other.baseBinding) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the two properties with the usual 31 multiplier, matching the fields that
        // equals compares.
        var result = activity.hashCode()
        result = 31 * result + baseBinding.hashCode()
        return result
    }

    override fun toString(): String {
        return "BaseBottomNavUtil(activity=$activity, baseBinding=$baseBinding)"
    }
    
    companion object {
        @JvmStatic
        fun setBackgroundColorFromHex(view: View?, hexColor: String?) {
            if (view != null) {
                try {
                    // Color.parseColor throws on a null or malformed value such as "#12", and the
                    // view then falls back to white.
                    view.setBackgroundColor(Color.parseColor(hexColor))
                } catch (e: Exception) {
                    view.setBackgroundColor(Color.parseColor("#ffffff"))
                }
            }
        }
    }
}
