package app.click2

import androidx.recyclerview.widget.RecyclerView
import app.pref.ViewHelper
import app.slot.selection.MultiTypeWrapper
import app.ui.binding.TimeSlotItemBinding
import extensions.hideView
import extensions.showView
import images.ImagePaths

/** A time slot of a delivery day; [wrapper] leads a tap back to the day holder. */
class TimeSlotViewHolder(@JvmField val binding: TimeSlotItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
    @JvmField
    var wrapper: MultiTypeWrapper? = null

    companion object {
        /** Shows the availability icon from the icons path, or hides it when there is none. */
        @JvmStatic
        fun setStatusIcon(binding: TimeSlotItemBinding, iconPath: String?) {
            val icon = binding.secondView
            if (iconPath.isNullOrEmpty()) {
                icon.hideView()
            } else {
                icon.showView()
                ViewHelper.loadImage(null, null, icon, ImagePaths.getIconsImagePath() + iconPath)
            }
        }
    }
}
