package app.home.widgets

import android.content.Context
import app.deeplink.DeepLinkRouter
import app.errors.AppUtils
import app.homepage.quaretia2.QuaretiaDataListener
import app.quaretia.view.WidgetHelper
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp

/**
 * The header of a home product list was tapped ("view all"): opens the link of the tapped entry,
 * else the header's own link, with the header title as the page title.
 */
class HeaderClickAction(
    val context: Context?,
    val layoutHelper: WidgetHelper?,
    val widgetContext: WidgetContext?,
    val response: ProductListV2Resp?
) : QuaretiaDataListener {
    /** The product carousel's and the product rail's header (no layout helper); the kind is not used. */
    constructor(context: Context?, widgetContext: WidgetContext?, response: ProductListV2Resp?, kind: Int) :
        this(context, null, widgetContext, response)

    override fun onDataReceived(responseModel: DataModel?) {
        val ctx = context ?: return
        val header = AppUtils.resolveHeader(widgetContext, response)
        val link = responseModel?.actionURL?.takeIf { it.isNotBlank() } ?: header?.actionURL
        if (link.isNullOrBlank()) return
        val intent = DeepLinkRouter.resolveDeepLink(ctx, link, header?.title ?: header?.displayText)
        if (intent != null) ctx.startActivity(intent)
    }
}
