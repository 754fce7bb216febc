package app.brirerio

import android.view.View
import `in`.dmart.dataprovider.model.dvc.BannerData

/**
 * Click on a BrireRio banner row, on its HTML overlay ([kind] 0) or its action layout (1): the
 * widget hands the banner's title and action URL to its listener.
 */
class BannerBinding(
    private val widget: BrireRioWidget,
    private val bannerData: BannerData?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        widget.sendBannerModel(bannerData)
    }
}
