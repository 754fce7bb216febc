/*
 * Base for the banner holders: subclasses fill the row in bind, and the shared onDataReceived acts
 * on a tapped banner's DataModel. URLs containing repeatorder, matched case-sensitively, fetch
 * recent orders. Any other URL is resolved to an intent, which is started only when one is found.
 */
package app.banner2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DeepLinkRouter
import app.emergency.EmergencyOrderCallback
import app.homepage.quaretia2.QuaretiaDataListener
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

abstract class BaseBannerViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView), QuaretiaDataListener {
    abstract fun bind(resp: PLPProductResp?)
    
    /**
     * Final, so every subclass routes taps the same way. It returns silently when there is no
     * context or no actionURL.
     */
    final override fun onDataReceived(model: DataModel?) {
        val context = rootView.context ?: return
        val actionUrl = model?.actionURL ?: return
        if (actionUrl.contains("repeatorder", false)) {
            EmergencyOrderCallback(context, model).fetchRecentOrders()
        } else {
            val intent = DeepLinkRouter.resolveDeepLink(context, model.actionURL, model.title)
            if (intent != null) context.startActivity(intent)
        }
    }
}
