package app.plp.widget

import android.content.Context
import app.deeplink.DeepLinkRouter
import app.homepage.quaretia2.QuaretiaDataListener
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp

/**
 * The header "view all" of a product list widget (ProductListPresenter passes kind 2): the header's
 * link (handed on by bindHeaderView's view-all tap) opens its page.
 */
class HeaderClickListener(
    val context: Context?,
    val widgetContext: WidgetContext?,
    val productListResp: ProductListV2Resp?,
    val kind: Int,
) : QuaretiaDataListener {
    override fun onDataReceived(responseModel: DataModel?) {
        val ctx = context ?: return
        val intent = DeepLinkRouter.resolveDeepLink(ctx, responseModel?.actionURL, responseModel?.title) ?: return
        ctx.startActivity(intent)
    }
}
