/*
 * Binds the reschedule sheet. inflate needs the layout root to be a ViewGroup and attaches it to
 * parent only when attach is set. The constructor then resolves the four required views under that
 * root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import `in`.dmart.R

/** The reschedule sheet (bottom_sheet_shipment_slot): heading, the shipments with their slots, close and confirm. */
class ShipmentSlotSheetBinding private constructor(@JvmField val rootGroup: ViewGroup) : ViewBinding {
    /**
     * A missing id throws NullPointerException naming the resource, so no binding is returned with
     * a view unset.
     */
    private fun <T : View> v(id: Int): T = ViewBindings.findChildViewById<T>(rootGroup, id)
        ?: throw NullPointerException("Missing required view with ID: " + rootGroup.resources.getResourceName(id))

    @JvmField val thirdView: TextView = v(R.id.ss_heading)
    /**
     * Only found here; the binding does not set its adapter.
     */
    @JvmField val firstView: RecyclerView = v(R.id.ss_shipments)
    @JvmField val secondView: TextView = v(R.id.ss_close)
    @JvmField val labelObject: TextView = v(R.id.ss_confirm)

    override fun getRoot(): View = rootGroup

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ShipmentSlotSheetBinding =
            ShipmentSlotSheetBinding((inflater.inflate(R.layout.bottom_sheet_shipment_slot, parent, false) as ViewGroup).also { if (attach) parent?.addView(it) })
    }
}
