package app.ui.util

import android.content.Context
import android.content.Intent
import android.widget.EditText
import app.pickupmap.PermissionDeniedDialog
import `in`.dmart.address.v5.activities.AddressListingV5Activity

object AppUiUtils {

    @JvmStatic
    fun Context?.openDeepLink(url: String?) {
        // Any exception is reported to Crashlytics and swallowed, so a null receiver or bad url
        // never reaches the caller.
        try {
            com.google.android.play.core.appupdate.b_2.y(
                this,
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
    fun Context?.openDeepLinkWithBundle(url: String?, bundle: android.os.Bundle?) {
        // Same as openDeepLink but forwards the bundle; failures are logged, not thrown.
        try {
            com.google.android.play.core.appupdate.b_2.y(
                this,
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
        return Intent(context, AddressListingV5Activity::class.java).apply {
            putExtra("showPrimaryAddressTag", showPrimaryAddressTag)
            putExtra("IS_FROM_CHECKOUT", isFromCheckout)
        }
    }

    @JvmStatic
    fun EditText.getTrimmedText(): String {
        return this.text.toString().trim()
    }

    @JvmStatic
    fun PermissionDeniedDialog.showFullWidthDialog() {
        // show() comes first so the window exists before it is styled. The transparent background
        // drops the framed default, so MATCH_PARENT can span the screen width.
        show()
        window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
