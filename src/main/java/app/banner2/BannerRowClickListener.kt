/*
 * Handles a tap on one part of a row banner: it logs a Banner_Click event through
 * BannerRowViewHolder's static tracker, using the context passed in and the item's title, then
 * passes the tapped view and the holder to BannerViews.dispatchBannerClick.
 */
package app.banner2

import android.content.Context
import android.view.View
import app.image.layout.BannerViews
import `in`.dmart.dataprovider.model.homepage_nordetra.MultiBannersItem

class BannerRowClickListener(private val holder: BannerRowViewHolder, private val context: Context, private val item: MultiBannersItem?, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // BannerRowViewHolder sets types 0, 1 and 2 on the image, icon and animation, and every
        // value takes the same steps.
        when(clickType) {
            0 -> {
                BannerRowViewHolder.trackBannerClick(context, item?.title)
                holder.productResp?.productListingConf?.displayType
                BannerViews.dispatchBannerClick(v, holder)
            }
            1 -> {
                BannerRowViewHolder.trackBannerClick(context, item?.title)
                holder.productResp?.productListingConf?.displayType
                BannerViews.dispatchBannerClick(v, holder)
            }
            else -> {
                BannerRowViewHolder.trackBannerClick(context, item?.title)
                holder.productResp?.productListingConf?.displayType
                BannerViews.dispatchBannerClick(v, holder)
            }
        }
    }
}
