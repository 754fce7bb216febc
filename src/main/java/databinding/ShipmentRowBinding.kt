package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * A shipment of an order row (item_shipment_list): name, id and status header, item count and
 * approximate weight, the reschedule note, the slot and its change-slot button.
 */
class ShipmentRowBinding(
    @JvmField val rootLayout: LinearLayout,
    @JvmField val labelText: RelativeLayout,
    @JvmField val contentLayout: LinearLayout,
    @JvmField val footerLayout: LinearLayout,
    @JvmField val containerLayout: RelativeLayout,
    @JvmField val itemList: TextView,
    @JvmField val actionImage: TextView,
    @JvmField val progressBar: TextView,
    @JvmField val titleText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val priceText: TextView,
    @JvmField val imageView: TextView,
    @JvmField val badgeImage: TextView,
    @JvmField val thumbnailImage: TextView,
    @JvmField val animationView: TextView,
    @JvmField val divider: View
) : ViewBinding {
    /** The row's root, as its holder reads it. */
    @JvmField val rootView: LinearLayout = rootLayout

    override fun getRoot(): View = rootLayout
}
