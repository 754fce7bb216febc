/*
 * Runs one of five header and session actions for a BaseActivity, chosen by the integer kind given
 * at construction and carried out when the object is invoked as a no-argument function. Kind 0
 * fills and shows the home screen header, and kind 1 builds and shows a loading dialog that cannot
 * be cancelled. Kind 2 runs kind 1 with any error ignored, kind 3 signs out of this device, and
 * any other kind signs out of all devices. Every branch reads or writes state on the owner
 * activity, such as its binding, title, progress dialog and presenter, and invoke always returns
 * Unit.
 */
package app.base

import android.widget.TextView
import app.ui.binding.HomeScreenBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.app.Dialog as AppDialog
import app.errors.AppUtils as AppUtils2
import androidx.viewbinding.ViewBindings as ViewLookup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.R
import app.errors.AppUtils

class HeaderAction(
    val owner: BaseActivity,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // When the base binding or this view is null, the text step is skipped; the show
                // and layout steps below re-read the binding and skip the same way.
                val binding = owner.baseBinding?.seventeenthView as HomeScreenBinding?
                if (binding != null) {
                    val hd = binding.homeHeader as TextView
                    var text: SpannableStringBuilder
                    try {
                        val raw = owner.currentTitle
                        // A null or empty title gives an empty builder, so the header is cleared
                        // instead of keeping its old text.
                        text = if (raw != null && raw.isNotEmpty()) {
                            // An exception from parsing or from this cast falls to the catch,
                            // which also leaves the header empty.
                            Html.fromHtml(raw) as SpannableStringBuilder
                        } else {
                            SpannableStringBuilder()
                        }
                    } catch (ex: Exception) {
                        text = SpannableStringBuilder()
                    }
                    hd.text = text
                }
                val shownBinding = owner.baseBinding?.seventeenthView as HomeScreenBinding?
                if (shownBinding != null) {
                    AppUtils.showView(shownBinding.homeHeader)
                }
                // -2 for width and height is LayoutParams.WRAP_CONTENT, so the header sizes itself
                // to its text.
                val lpVal = LinearLayout.LayoutParams(-2, -2)
                val layoutBinding = owner.baseBinding?.seventeenthView as HomeScreenBinding?
                if (layoutBinding != null) {
                    layoutBinding.homeHeader.layoutParams = lpVal
                }
            }
            1 -> {
                val dlg = owner.progressDialog
                // A new dialog is built when none is stored, or when the stored one is hidden and
                // the activity is not finishing; a dialog that is already showing is left as it
                // is.
                if (dlg == null || (!dlg.isShowing && owner.isFinishing.not())) {
                    val d = AppDialog(owner)
                    d.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    val lay = LayoutInflater.from(owner).inflate(R.layout.layout_loading_dialog, null, false)
                    // findChildViewById returns null when the inflated layout lacks this view, and
                    // the next line then throws with the resource name.
                    val iv = ViewLookup.findChildViewById(lay, R.id.loading_animation) as ImageView?
                    if (iv == null) throw NullPointerException("Missing required view with ID: " + lay.resources.getResourceName(R.id.loading_animation))
                    d.setContentView(lay as RelativeLayout)
                    // Neither outside taps nor the back key close the dialog, so it stays until
                    // code dismisses it.
                    d.setCanceledOnTouchOutside(false)
                    d.setCancelable(false)
                    // The transparent background and the cleared dim flag leave only the animation
                    // visible over the screen.
                    d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    d.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    com.bumptech.glide.Glide.with(owner).`as`(Drawable::class.java).load(2131231517)
                        .into(iv)
                    // Storing the dialog on the owner lets later calls find it showing and skip
                    // building another.
                    owner.progressDialog = d
                    d.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    owner.progressDialog?.show()
                }
            }
            2 -> {
                // Show the loading dialog, ignoring any failure
                try {
                    HeaderAction(owner, 1).invoke()
                } catch (ex: Exception) {
                }
            }
            3 -> {
                try {
                    // Any open sign-out dialog is closed first; a failure is sent to Crashlytics
                    // and does not stop the logout.
                    val dialog = AppUtils2.signOutDialog
                    if (dialog != null && dialog.isShowing) {
                        AppUtils2.signOutDialog?.dismiss()
                    }
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
                // The event is sent only when a presenter exists, with the presenter's activity as
                // context; the loader and logout below run either way.
                val presenter = owner.presenter
                if (presenter != null) {
                    try {
                        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                            presenter.activity,
                            null,
                            null,
                            "HeaderMenu_Signout_Click",
                            null,
                            118
                        )
                    } catch (ex: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                }
                owner.showLoader()
                // Besides the event name, this false argument is the only difference from the
                // all-devices branch, which passes true.
                owner.logoutAndRedirect(false)
            }
            else -> {
                try {
                    val dialog = AppUtils2.signOutDialog
                    if (dialog != null && dialog.isShowing) {
                        AppUtils2.signOutDialog?.dismiss()
                    }
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
                try {
                    // Unlike kind 3, this branch logs with the owner itself, so no presenter is
                    // needed.
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                        owner,
                        null,
                        null,
                        "HeaderMenu_Signout_All_Devices_Click",
                        null,
                        118
                    )
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
                owner.showLoader()
                owner.logoutAndRedirect(true)
            }
        }
        return Unit
    }
}
