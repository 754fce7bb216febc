/*
 * Acts as a one-argument callback whose handling of the result depends on the type. Types 0 and 1
 * read a Boolean and close a dialog on the activity. Type 2 logs and opens an order header. Any
 * other type shows a promo bottom sheet for a ProductSKU.
 */
package callbacks

import address.session.DmUiHelper as UiHelper
import app.base.BaseActivity
import app.deeplink.DeepLinkRouter
import android.content.Context
import android.content.Intent
import app.bundle.Bundles
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.InnerHeaderModel

/**
 * Callback whose behaviour is picked by [type]: loading state, order header click or product SKU.
 */
class OrderHeaderAction(
    val context: Context,
    val type: Int
) : Function1<Any?, Any?> {
    override fun invoke(result: Any?) {

        when(type){

            0 -> {
                val it = result as Boolean
                val activity = this.context as BaseActivity
                // True dismisses the loading dialog and false hides the progress dialog. The
                // context must be a BaseActivity, and a null result fails the Boolean cast.
                if (it) activity.dismissLoadingDialog() else activity.hideProgressDialog()
            }

            1 -> {
                val it = result as Boolean
                val activity = this.context as BaseActivity
                if (it) activity.dismissLoadingDialog() else activity.hideProgressDialog()
            }

            2 -> {
                val it = result as InnerHeaderModel?
                val bundle = Bundles.withString("uniqueId", "activeOrderList")
                bundle.putString("landingPage", it?.actionURL)
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(this.context, null, null, "Action_Hub_Order_Header_Click", bundle, 102)
                // A null model still logs the click with a null landingPage, and nothing starts
                // when no intent resolves.
                val intent: Intent? = DeepLinkRouter.resolveIntent(this.context, it?.actionURL, it?.title)
                if (intent != null) {
                    this.context.startActivity(intent)
                }
            }

            else -> {
                val it = result as ProductSKU
                UiHelper.showPromoBottomSheet(this.context, it) { address.DefaultValueProvider(9)() };
            }

        }

    }
}
