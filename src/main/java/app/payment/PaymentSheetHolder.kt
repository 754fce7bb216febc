package app.payment

import android.view.LayoutInflater
import android.widget.TextView
import app.errors.AppUtils
import app.ui.click.DispatchingClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.dmart.R
import `in`.dmart.dpp.v2.DynamicPaymentPageActivity

/**
 * The cash-on-delivery confirm sheet of the payment page: its confirm button places the order
 * (DispatchingClickListener kind 11) and the answer goes back to the page.
 */
class PaymentSheetHolder(val activity: DynamicPaymentPageActivity?, val deliveryType: String?) {
    var dialog: BottomSheetDialog? = null

    fun show(orderId: String?, amount: String?) {
        val activity = activity ?: return
        val view = LayoutInflater.from(activity).inflate(R.layout.sheet_cod_confirm, null, false)
        view.findViewById<TextView>(R.id.cod_confirm_message).text =
            activity.getString(R.string.cod_confirm_message, AppUtils.formatRupeePrice(amount))
        view.findViewById<TextView>(R.id.cod_confirm_button).setOnClickListener(DispatchingClickListener(this, activity, orderId, 11))
        dialog = BottomSheetDialog(activity)
        dialog?.setContentView(view)
        dialog?.show()
    }
}
