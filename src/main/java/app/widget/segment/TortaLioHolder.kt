/*
 * Holds the views, adapters and banner state of one segmented widget, which SegmentItemAction
 * mutates on each selection: it fills banners, sets actionUrl and title, and uses maxVisibleItems
 * and updateViewAllVisibility to cap items and toggle the view-all label. rvL1 and tvViewAll must
 * be assigned before that action runs, since reading an unassigned lateinit property throws.
 */
package app.widget.segment

import android.content.Context
import android.support.v4.media.session.AppViewHelpers
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.orders.ui.ActionHandler
import app.dispatch2.LambdaHandler
import app.home.HomeSectionUpdater
import app.ui.adapter.MultiViewAdapter
import app.menu.MenuIndex
import app.menu.Orientation
import app.oblevik.TortaLioAdapter
import app.ui.binding.HomeScreenBinding
import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.Banners
import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.TortaLioBannerItem
import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.TortaLioData
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

 class TortaLioHolder(
    @JvmField
    val context: Context,
    binding: HomeScreenBinding,
    widgetData: TortaLioData,
    val orientation: Orientation,
    val items: ArrayList<TortaLioBannerItem?>,
    theming: WidgetTheming,
    val showViewAll: Boolean,
    val columnCount: Int,
    val selectionListener: MenuIndex,
) {

    lateinit var rvL1: RecyclerView
    lateinit var tvViewAll: TextView

    var rvL2: RecyclerView? = null

    var primarySectionUpdater: HomeSectionUpdater? = null
    var secondarySectionUpdater: HomeSectionUpdater? = null
    var itemDecoration : MultiViewAdapter? =null
    var primaryItemsAdapter: TortaLioAdapter? = null
    var secondaryItemsAdapter: TortaLioAdapter? = null
    val banners: ArrayList<Banners?> = ArrayList()
    @JvmField
    var actionUrl: String = ""
    @JvmField
    var title = ""


    /**
     * The multiplication applies to the whole if, e.g. columnCount 2 gives 6 for HORIZONTAL and 4
     * for VERTICAL.
     */
    val maxVisibleItems: Int
        get() = if (orientation == Orientation.HORIZONTAL) {
            3
        } else {
            2
        }*columnCount

    fun updateViewAllVisibility(banners: List<Banners?>) {
        // Acts only when showViewAll is false; then 5 banners with a limit of 4 show the label and
        // 4 hide it, while a true flag leaves visibility untouched.
        if (!showViewAll) {
            if (banners.size > maxVisibleItems) {
                AppViewHelpers.setVisible(tvViewAll)
            } else {
                AppViewHelpers.setGone(tvViewAll)
            }
        }
    }



    /**
     * Any non-zero type, here 1, routes to the banner branch, which casts the holder to
     * TortaLioHolder.
     */
    val itemsSelectedListener: SegmentItemAction = SegmentItemAction(this, 1)
    /**
     * Built during construction with this, after the properties declared above have their initial
     * values.
     */
    val scrollListener = LambdaHandler(this, 1)
    val noOpAction = SegmentNoOpAction(0)
    val actionHandler = ActionHandler(this, 27)



}
