package app.home.adapter

import android.view.View
import app.chips.TabChipHolder
import app.cosmetic.ui.CosmeticInvStatusViewHolder
import `in`.dmart.dataprovider.model.homepage_nordetra.Tab

/**
 * Click listener whose [kind] picks the work:
 * 5: a shade swatch was tapped: its row position goes to the holder's shade listener;
 * 18: a chip tab was tapped: unless it is already selected it becomes the only selected tab, the
 *   row is redrawn and the tab click is reported with its position.
 * -1: the change-slot button of a shipment row of the order listing: the listing (RescheduleActions)
 *   fetches that shipment's slots.
 * The BoGo card header (kind 20) and the category row of MultiViewAdapter build it too; what those
 * clicks did is not known, so they do nothing.
 */
class DispatchClickListener : View.OnClickListener {
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val kind: Int

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = null
        this.kind = kind
    }

    /** The change-slot button of a shipment row (actions, order position, order, row, shipment). */
    constructor(first: Any?, second: Int, third: Any?, fourth: Int, fifth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.kind = -1
    }

    /** The category row of MultiViewAdapter (holder, category, selected SKU ref, position). */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Int) : this(first, second, third, fourth, -2)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        when (kind) {
            -1 -> (first as orderlisting.RescheduleActions?)?.onChangeSlot(second as Int,
                third as `in`.dmart.dataprovider.model.orders.OrderItemV3?, fourth as Int,
                fifth as `in`.dmart.dataprovider.model.orders.ShipmentsItem?)
            5 -> ((third as CosmeticInvStatusViewHolder).listener as ((Int) -> Any?)?)?.invoke(second as Int)
            18 -> {
                val holder = third as TabChipHolder
                val tab = second as Tab
                val position = fourth as Int
                if (!tab.isSelected) {
                    try {
                        holder.mTabsList.forEachIndexed { index, item -> item.isSelected = index == position }
                        holder.notifyChange.invoke()
                    } catch (e: Exception) {
                    }
                    holder.onTabClick.invoke(tab, position)
                }
            }
        }
    }
}
