/*
 * Handles a tap on one part of a column banner: it logs a Banner_Click event through the holder
 * using the banner item's title, then passes the tapped view and the holder to
 * BannerViews.dispatchBannerClick.
 */
package app.banner2

import android.view.View
import app.image.layout.BannerViews
import `in`.dmart.dataprovider.model.homepage_nordetra.MultiBannersItem

class BannerClickListener(private val holder: BannerColumnViewHolder, val item: MultiBannersItem?, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Types 0, 1 and 2 are set by BannerColumnViewHolder for the image, icon and animation,
        // and every value, including any other, takes the same two steps.
        when(clickType) {
            0 -> {
                holder.trackBannerClick(item?.title)
                holder.productResp?.productListingConf?.displayType
                BannerViews.dispatchBannerClick(v, holder)
            }
            1 -> {
                holder.trackBannerClick(item?.title)
                holder.productResp?.productListingConf?.displayType
                BannerViews.dispatchBannerClick(v, holder)
            }
            else -> {
                holder.trackBannerClick(item?.title)
                holder.productResp?.productListingConf?.displayType
                BannerViews.dispatchBannerClick(v, holder)
            }
        }
    }
}
