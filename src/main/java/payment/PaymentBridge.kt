package payment

import android.app.Activity
import android.webkit.JavascriptInterface
import api.ApiManager
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dppv2.payandplaceorder.DPPPaymentInfo
import `in`.dmart.dataprovider.model.dppv2.payandplaceorder.PayAndPlaceOrderBody
import `in`.dmart.webpayment.WebPaymentActivity
import network.ApiCallback
import network.ApiResponse

/**
 * The script interface of the web payment page. The page reports the gateway's result; a paid
 * order is then placed with the server and the payment screen closes with RESULT_OK, a failed or
 * cancelled payment closes it with RESULT_CANCELED.
 */
class PaymentBridge(private val activity: WebPaymentActivity) : ApiCallback {

    @JavascriptInterface
    fun onPaymentResult(status: String?, transactionId: String?) {
        if (status == "success") {
            val body = PayAndPlaceOrderBody(activity.orderId, "Android", DPPPaymentInfo("ONLINE", transactionId))
            ApiManager.enqueueCall(ApiManager.getApi(true).payAndPlaceOrder(body), this, 1011)
        } else {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onError(body: ErrorBody?, requestCode: Int) {
        AppUtils.showToast(body?.message, 0)
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
