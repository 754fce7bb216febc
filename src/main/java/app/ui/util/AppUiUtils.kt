/*
 * Static helpers for Java and Kotlin callers. The two logging methods hand their arguments to
 * SharedHelpers.logEventWithMask with a fixed number and report any exception to Crashlytics.
 * logEvent and logEventWithParams are aliases of those two, and the view helpers forward unchanged
 * to ViewHelper.
 */
package app.ui.util

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.pref.ViewHelper
import app.pickupmap.PermissionDeniedDialog
import `in`.dmart.address.v5.activities.AddressListingV5Activity

object AppUiUtils {

    @JvmStatic
    fun openDeepLink(context: Context?, url: String?) {
        try {
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                context,
                null,
                null,
                url,
                null,
                118
            )
        } catch (e: Exception) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    @JvmStatic
    fun openDeepLinkWithBundle(context: Context?, url: String?, bundle: android.os.Bundle?) {
        try {
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                context,
                null,
                null,
                url,
                bundle,
                102
            )
        } catch (e: Exception) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    @JvmStatic
    fun createAddressListingIntent(context: Context, showPrimaryAddressTag: Boolean, isFromCheckout: Boolean): Intent {
        // Only builds the intent and does not start it; the two flags travel as extras named
        // showPrimaryAddressTag and IS_FROM_CHECKOUT.
        return Intent(context, AddressListingV5Activity::class.java).apply {
            putExtra("showPrimaryAddressTag", showPrimaryAddressTag)
            putExtra("IS_FROM_CHECKOUT", isFromCheckout)
        }
    }

    @JvmStatic
    fun getTrimmedText(editText: EditText?): String {
        // A null view or null text gives ""; other text is trimmed, so "  42 " gives "42".
        return editText?.text?.toString()?.trim() ?: ""
    }

    @JvmStatic
    fun PermissionDeniedDialog.showFullWidthDialog() {
        // The window is adjusted after show(): it takes the full parent width, a height that wraps
        // the content, and a transparent background in place of the default. Because this is a
        // member extension marked @JvmStatic, Java callers pass the dialog as the first argument.
        show()
        window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** The view's text, or "" for a missing view. */
    @JvmStatic
    fun textOf(view: TextView?): String = view?.text?.toString() ?: ""

    /**
     * The event name travels as the url argument of openDeepLink.
     */
    @JvmStatic
    fun logEvent(context: Context?, eventName: String) = openDeepLink(context, eventName)

    @JvmStatic
    fun logEventWithParams(context: Context?, eventName: String, params: android.os.Bundle?) =
        openDeepLinkWithBundle(context, eventName, params)

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = ViewHelper.isNotEmpty(text)

    @JvmStatic
    fun setTextOrHide(textView: TextView?, text: String?) = ViewHelper.setTextOrHide(textView, text)

    @JvmStatic
    fun setTextColorOrStyle(textView: TextView?, colorCode: String?, defaultColor: Int) =
        ViewHelper.setTextColorOrStyle(textView, colorCode, defaultColor)

    @JvmStatic
    fun setGradientBackground(view: View?, strokeColor: String?, backgroundColor: String?, radius: Float?) =
        ViewHelper.setGradientBackground(view, strokeColor, backgroundColor, radius)

    @JvmStatic
    fun setCornerBackground(view: View?, borderColor: String?, backgroundColor: String?, cornerRadii: FloatArray, borderWidthDp: Float? = null) =
        ViewHelper.setCornerBackground(view, borderColor, backgroundColor, cornerRadii, borderWidthDp)

    @JvmStatic
    fun loadImage(onSuccess: Function0<*>?, onFailure: Function0<*>?, imageView: ImageView?, imageUrl: String?) =
        ViewHelper.loadImage(onSuccess, onFailure, imageView, imageUrl)
}
