/*
 * Receives a QR code result for the order-details activity: mode 0 expects a Bitmap, and other
 * modes expect an Exception or null. With a bitmap, it fills a dialog with a title, the image and
 * a delivery-mode message, stores the dialog in activity.dialog and shows it. With no bitmap, or
 * on failure, it records an exception to Crashlytics. Each mode calls activity.onError() first.
 */
package app.orders.ui

import address.session.DmUiHelper
import android.graphics.Bitmap
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.errors.AppUtils
import app.pref.ViewHelper
import app.text.StringUtils
import app.ui.binding.ShimmerContentBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity

class QrCodeCallback(
    val activity: MyOrderDetailsV2Activity,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A value that is not a Bitmap throws ClassCastException here, before onError
                // runs.
                val bitmap = value as Bitmap?
                activity.onError()
                if (bitmap != null) {
                    val pageText = DmUiHelper.getOrderDetailPage()?.qrCode?.qrTitleMsg
                    val titleRaw = AppUtils.getStringOrDefault(2131952872, pageText)
                    val replacement = StringUtils.replace(titleRaw, "#orderId", "${activity.orderItem?.orderId}")

                    // Only the exact deliveryMode values Pickup Point and Home Delivery get a
                    // message; any other value, or a null orderItem, leaves it empty.
                    val secondText = when (activity.orderItem?.deliveryMode) {
                        "Pickup Point" -> AppUtils.getStringOrDefault(2131952870, DmUiHelper.getOrderDetailPage()?.qrCode?.qrCodePupMsg)
                        "Home Delivery" -> AppUtils.getStringOrDefault(2131952868, DmUiHelper.getOrderDetailPage()?.qrCode?.qrCodeHdMsg)
                        else -> ""
                    }

                    // Both color strings go to ViewHelper together with a color resource ID, one
                    // for the title background and one for the message text.
                    val titleBgColor = AppUtils.getStringOrDefault(2131952871, DmUiHelper.getOrderDetailPage()?.qrCode?.qrTitleBgColor)
                    val msgTxtColor = AppUtils.getStringOrDefault(2131952869, DmUiHelper.getOrderDetailPage()?.qrCode?.qrCodeMsgTxtColor)

                    val dialogBuilder = AlertDialog.Builder(activity)
                    val inflater = LayoutInflater.from(activity)
                    val binding = ShimmerContentBinding.inflateHeader(inflater)

                    dialogBuilder.setView(binding.rootView as ConstraintLayout)
                    // The dialog is stored on the activity before its views are filled, and the
                    // show check below reads it back from activity.dialog.
                    activity.dialog = dialogBuilder.create()

                    val parsedTitle = AppViewHelpers.fromHtml(replacement)
                    (binding.fourthView as TextView).text = parsedTitle

                    (binding.secondView as ImageView).setImageBitmap(bitmap)

                    ViewHelper.applyBackgroundColor((binding.thirdView as LinearLayout), titleBgColor, 2131099871)

                    val parsedMsg = AppViewHelpers.fromHtml(secondText)
                    (binding.fifthView as TextView).apply {
                        text = parsedMsg
                        ViewHelper.applyTextColor(this, msgTxtColor, 2131099693)
                    }

                    (binding.firstView as ImageView).setOnClickListener(OrderActionClickListener(activity, 4))

                    val alertDialog = activity.dialog
                    if (alertDialog != null && !alertDialog.isShowing && !activity.isFinishing)
                        activity.dialog?.show()
                } else {
                    // onError is called again here, after the call at the top of this mode.
                    activity.onError()
                    FirebaseCrashlytics.getInstance().recordException(Exception("QRCode Bitmap Empty"))
                }
            }

            else -> {
                val e = value as Exception?
                activity.onError()
                // A null value still records a Crashlytics entry, using a generic QRCode Config
                // Failure exception.
                FirebaseCrashlytics.getInstance().recordException(
                    e ?: Exception("QRCode Config Failure")
                )
            }
        }
    }
}
