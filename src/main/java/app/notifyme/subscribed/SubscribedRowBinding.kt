package app.notifyme.subscribed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import `in`.dmart.R

/**
 * One row of the notify-me list (item_subscribed_product). The row itself carries the position tag
 * ([positionLayout]) and the notify button is the view that shakes at the quantity limit.
 */
class SubscribedRowBinding(
    val rowLayout: LinearLayout,
    val image: ImageView,
    val nameText: TextView,
    val variantText: TextView,
    val priceText: TextView,
    val mrpText: TextView,
    val notifyButton: TextView
) : ViewBinding {
    override fun getRoot(): View = rowLayout
    val positionLayout: LinearLayout get() = rowLayout
    val quantityView: View get() = notifyButton

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SubscribedRowBinding {
            val root = inflater.inflate(R.layout.item_subscribed_product, parent, false) as LinearLayout
            return SubscribedRowBinding(
                root, root.findViewById(R.id.subscribed_row_image), root.findViewById(R.id.subscribed_row_name),
                root.findViewById(R.id.subscribed_row_variant), root.findViewById(R.id.subscribed_row_price),
                root.findViewById(R.id.subscribed_row_mrp), root.findViewById(R.id.subscribed_row_notify)
            )
        }
    }
}
