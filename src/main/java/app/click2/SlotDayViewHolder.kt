package app.click2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.slot.selection.MultiTypeWrapper
import app.ui.adapter.MultiViewAdapter
import app.ui.binding.MultiLayoutBinding

/**
 * A delivery day of the slot dialog (MultiLayoutBinding.inflateSlotDay). Its time slots are bound
 * by [innerAdapter]; a tapped slot goes to [slotListener].
 */
class SlotDayViewHolder(@JvmField val binding: MultiLayoutBinding) : RecyclerView.ViewHolder(binding.secondView as View) {
    @JvmField
    var innerAdapter: MultiViewAdapter? = null

    @JvmField
    var slotListener: MultiTypeWrapper? = null
}
