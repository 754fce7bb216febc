/*
 * Turns the result of a referral request into a stored flag, an analytics event and a dialog. With
 * type 0 it handles the validity check: it always marks the referral as shown, then shows a plain
 * dialog on failure or builds a custom popup on success. With any other type it handles the apply
 * result: it clears the stored referral, logs success or failure and shows a dialog whose callback
 * runs CartCallback. The success popup is kept in the shared AppUtils.pendingDialog, so no second
 * popup is built while one is showing.
 */
package app.base

import address.DefaultValueProvider
import address.session.DmUiHelper
import app.bundle.Bundles
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.handlers.ClickDispatcher
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.ui.binding.ProgressItemBinding
import callbacks.BannerValidateAction
import `in`.dmart.R
import `in`.dmart.ui.ProportionalImageView
import screens.ReferralResultListener as ViewHolderState
import app.base.ProductAction as CartCallback
import app.text.StringUtils
import android.view.View

/**
 * type picks which result is handled, target supplies the activity for dialogs and events, and
 * referralId keys the stored flags and the event bundle.
 */
class ReferralDialogCallback(
    private val type: Int,
    private val target: HeaderMenuHelper,
    private val referralId: String
) : ViewHolderState {

    /**
     * title and message become the dialog text and isError picks the failure or success path; err1
     * and err2 are not read here.
     */
    override fun onResult(err1: String?, err2: String?, title: String?, message: String?, isError: Boolean) {
        when (type) {
            0 -> {
                // Result of the referral validity check
                SharedPrefs.putBoolean("referralShown|" + referralId, true)

                // Failure path of the validity check shows the plain referral dialog instead of
                // the custom popup.
                if (isError) {
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                        target.activity,
                        null, null,
                        "Referral_Validate_Failure",
                        Bundles.stringBundle("uniqueId", referralId),
                        102
                    )
                    // PageLoader mode 0 is the dialog callback for a failed validation; modes 1
                    // and 2 serve the popup's close and login buttons below.
                    val cb = PageLoader(0, target, referralId)
                    DmUiHelper.showReferralDialog(
                        target.activity,
                        title, message, true, cb
                    )
                } else {
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                        target.activity,
                        null, null,
                        "Referral_Validate_Success",
                        Bundles.stringBundle("uniqueId", referralId),
                        102
                    )

                    // The configured popup image falls back to a bundled resource string when
                    // missing or empty; if no application instance exists it becomes an empty
                    // string and image loading is skipped at the isBlank check.
                    var imagePath = DmUiHelper.getReferral()?.validatePopupImagePath
                    if (imagePath == null || StringUtils.length(imagePath) == 0) {
                        imagePath = com.bumptech.glide.SharedAppState.application?.getString(R.string.def_refer_details_validate_popup_bg_img)
                            ?: ""
                    }
                    // The close icon gets PageLoader mode 1 and the login button gets mode 2, both
                    // wrapped in ClickDispatcher further down.
                    val callback = PageLoader(1, target, referralId)
                    val callback2 = PageLoader(2, target, referralId)

                    val activity = target.activity
                    val currentDialog = app.errors.AppUtils.pendingDialog
                    // The popup is built only when no earlier popup is still showing and the
                    // activity is not finishing; otherwise nothing is shown, though the shown flag
                    // and event above are already recorded.
                    if (currentDialog == null || !currentDialog.isShowing()) {
                        if (!activity.isFinishing()) {
                            val builder = AlertDialog.Builder(
                                activity,
                                R.style.ThemeOverlay_App_PopUp_Dinosoft
                            )
                            val view = LayoutInflater.from(activity)
                                .inflate(R.layout.dialog_referral_validate_continue, null as ViewGroup?, false)
                            
                            // id follows the view currently being looked up, so when a lookup
                            // returns null the exception at the end names that view. Example: if
                            // the login button and close icon are found but the image view is not,
                            // id ends as ivReferralPopupImage.
                            var id = R.id.btnReferralLogin
                            val btnReferralLogin = app.errors.AppUtils.flattenView(view, R.id.btnReferralLogin) as TextView?
                            if (btnReferralLogin != null) {
                                id = R.id.ivReferralPopupClose
                                val ivReferralPopupClose = app.errors.AppUtils.flattenView(view, R.id.ivReferralPopupClose) as ImageView?
                                if (ivReferralPopupClose != null) {
                                    id = R.id.ivReferralPopupImage
                                    val ivReferralPopupImage = app.errors.AppUtils.flattenView<View>(view, R.id.ivReferralPopupImage) as ProportionalImageView?
                                    if (ivReferralPopupImage != null) {
                                        // The inflated root must be a LinearLayout; it fills both
                                        // root slots of the binding and receives the gradient
                                        // background.
                                        val root = view as LinearLayout
                                        val tvReferralMessage = app.errors.AppUtils.flattenView(view, R.id.tvReferralMessage) as TextView?
                                        if (tvReferralMessage != null) {
                                            val tvReferralHeader = app.errors.AppUtils.flattenView(view, R.id.tvReferralHeader) as TextView?
                                            if (tvReferralHeader != null) {
                                                val binding = ProgressItemBinding(
                                                    root,
                                                    btnReferralLogin,
                                                    ivReferralPopupClose,
                                                    ivReferralPopupImage,
                                                    root,
                                                    tvReferralMessage,
                                                    tvReferralHeader
                                                )
                                                
                                                builder.setView(root)
                                                val dialog = builder.create()
                                                // Stored before showing so that a later result
                                                // reaching the pendingDialog check sees this dialog
                                                // and skips building another.
                                                app.errors.AppUtils.pendingDialog = dialog
                                                if (dialog != null) {
                                                    // Back presses and outside touches cannot dismiss
                                                    // the popup, leaving only the close icon and login
                                                    // button.
                                                    dialog.setCancelable(false)
                                                }

                                                // Same fallback as the image path: config value
                                                // first, then the bundled default, then an empty
                                                // string.
                                                var gradientBg = DmUiHelper.getReferral()?.validatePopupGradientBg
                                                if (gradientBg == null || StringUtils.length(gradientBg) == 0) {
                                                    gradientBg = com.bumptech.glide.SharedAppState.application?.getString(R.string.def_refer_details_validate_popup_gradient_bg)
                                                        ?: ""
                                                }
                                                root.setBackground(app.errors.AppUtils.buildGradientDrawable(
                                                    activity, gradientBg, "", 0, 6,
                                                    GradientDrawable.Orientation.TOP_BOTTOM
                                                ))
                                                
                                                app.errors.AppUtils.setTextOrHide(tvReferralHeader, title)
                                                app.errors.AppUtils.setTextOrHide(tvReferralMessage, message)
                                                
                                                if (!imagePath.isBlank()) {
                                                    val urlBuilder = StringBuilder()
                                                    urlBuilder.append(app.errors.AppUtils.getBannerImagePath())
                                                    urlBuilder.append(imagePath)
                                                    val imageUrl = urlBuilder.toString()
                                                    // The suffix check is case-sensitive, so "promo.gif"
                                                    // takes the listener-based loader with
                                                    // BannerValidateAction mode 0, while "promo.GIF"
                                                    // goes to the plain loader with mode 1.
                                                    if (imageUrl.endsWith(".gif", false)) {
                                                        ViewHelper.loadImageWithListeners(
                                                            DefaultValueProvider(9),
                                                            BannerValidateAction(binding, 0),
                                                            activity,
                                                            ivReferralPopupImage,
                                                            imageUrl
                                                        )
                                                    } else {
                                                        ViewHelper.loadImage(
                                                            DefaultValueProvider(9),
                                                            BannerValidateAction(binding, 1),
                                                            ivReferralPopupImage,
                                                            imageUrl
                                                        )
                                                    }
                                                }

                                                // show() is called only when the stored dialog is
                                                // not already visible.
                                                val dialogObj = app.errors.AppUtils.pendingDialog
                                                if (dialogObj != null && !dialogObj.isShowing()) {
                                                    val showDialog = app.errors.AppUtils.pendingDialog
                                                    if (showDialog != null) {
                                                        showDialog.show()
                                                    }
                                                }
                                                
                                                // Listeners are attached after show(); both buttons
                                                // route through ClickDispatcher with codes 8 and 9
                                                // respectively.
                                                ivReferralPopupClose.setOnClickListener(ClickDispatcher(callback, 8))

                                                // Button text uses the same config-then-resource
                                                // fallback as the image and gradient.
                                                var loginBtnText = DmUiHelper.getReferral()?.validatePopupLoginBtnText
                                                if (loginBtnText == null || StringUtils.length(loginBtnText) == 0) {
                                                    loginBtnText = com.bumptech.glide.SharedAppState.application?.getString(R.string.def_refer_details_validate_popup_login_btn_text)
                                                        ?: ""
                                                }
                                                app.errors.AppUtils.setTextOrHide(btnReferralLogin, loginBtnText)
                                                
                                                btnReferralLogin.setOnClickListener(ClickDispatcher(callback2, 9))
                                                // Returning here is the only way to skip the
                                                // missing-view exception below.
                                                return
                                            }
                                            // Reached only when the header lookup returned null.
                                            id = R.id.tvReferralHeader
                                        } else {
                                            // Reached only when the message lookup returned null.
                                            id = R.id.tvReferralMessage
                                        }
                                    }
                                }
                            }
                            // getResourceName gives the full name in the form package:id/entry,
                            // making the exception message identify the missing view.
                            val missingId = view.resources.getResourceName(id)
                            throw NullPointerException("Missing required view with ID: $missingId")
                        }
                    }
                }
            }
            else -> {
                // Result of applying the referral
                SharedPrefs.putString("referralId", null)
                // The referral id also serves as its own preference key, and that entry is cleared
                // alongside the generic referralId key.
                SharedPrefs.putString(referralId, null)
                // Resetting the shown flag to false lets a later guest validation of the same id
                // show the popup again, since referralSubmitTask checks this flag before
                // validating.
                SharedPrefs.putBoolean("referralShown|" + referralId, false)

                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                    target.activity,
                    null, null,
                    if (isError) "Referral_Apply_Failure" else "Referral_Apply_Success",
                    Bundles.stringBundle("uniqueId", referralId),
                    102
                )

                // The lambda creates a CartCallback with the outcome and runs it when the dialog
                // calls back.
                val callback = { CartCallback(isError, target, referralId).invoke(); Unit }
                // Unlike the validation failure path, isError is passed through, so the same
                // dialog serves both apply success and failure.
                DmUiHelper.showReferralDialog(
                    target.activity,
                    title, message, isError, callback
                )
            }
        }
    }
}
