/*
 * Sends a banner click to one tracking call on the owning MultiBannersWidget, then to
 * BannerViews.dispatchBannerClick. That call turns the clicked view's tag into a DataModel for the
 * owner's mClickListener. Type 0 tracks an "html" text banner and type 1 a "text" banner; every
 * other value sends the same Banner_Click event with title and unique id.
 */
package app.image.layout

import android.view.View
import `in`.dmart.dataprovider.model.homepage_nordetra.MultiBannersItem

/**
 * Banner click listener; [type] selects which tracking call is made before the click is dispatched.
 */
class BannerClickListener(
    private val owner: MultiBannersWidget,
    private val item: MultiBannersItem?,
    private val type: Int
) : View.OnClickListener {

    /**
     * Tracking always runs before dispatch. Types 0 and 1 use item!! and throw on a null item. All
     * other types pass a null title and id through when item is null.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                owner.trackTextBannerClick("html", item!!.title)
                owner.widgetContext?.template
                BannerViews.dispatchBannerClick(v, owner.mClickListener)
            }
            1 -> {
                owner.trackTextBannerClick("text", item!!.title)
                owner.widgetContext?.template
                BannerViews.dispatchBannerClick(v, owner.mClickListener)
            }
            2 -> {
                owner.trackBannerClick("Banner_Click", item?.title, item?.bannerUniqueId)
                owner.widgetContext?.template
                BannerViews.dispatchBannerClick(v, owner.mClickListener)
            }
            3 -> {
                owner.trackBannerClick("Banner_Click", item?.title, item?.bannerUniqueId)
                owner.widgetContext?.template
                BannerViews.dispatchBannerClick(v, owner.mClickListener)
            }
            else -> {
                owner.trackBannerClick("Banner_Click", item?.title, item?.bannerUniqueId)
                owner.widgetContext?.template
                BannerViews.dispatchBannerClick(v, owner.mClickListener)
            }
        }
    }
}
