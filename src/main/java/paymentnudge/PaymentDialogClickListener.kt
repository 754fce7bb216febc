package paymentnudge

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import app.banner4.PaymentFailedBanner
import `in`.dmart.dpp.v2.DynamicPaymentPageActivity

/**
 * The buttons of the payment-failed sheet (ClickHandler kind 17): kind 0 (close) dismisses it,
 * kind 1 (pay again) dismisses it and opens the payment page to pay the failed order again.
 */
class PaymentDialogClickListener(
    private val dialog: Dialog,
    private val context: Context,
    private val banner: PaymentFailedBanner,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (kind == 1) {
            val intent = Intent(context, DynamicPaymentPageActivity::class.java)
            intent.putExtra("order_id", banner.orderItem?.orderId)
            intent.putExtra("isRepay", true)
            context.startActivity(intent)
        }
    }
}
