package app.homepage

import android.view.View
import app.home.banner.BannerWidget
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel

/**
 * Click on one banner item of a banner widget (QuaretiaBannerBinder, kind 1): the widget handles
 * it as a banner click on the item's model.
 */
class ClickHandlerListener(
    private val widget: BannerWidget?,
    private val model: DataModel,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        widget?.onBannerClick(model)
    }
}
