package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import `in`.dmart.R

/**
 * The quantity controls of the product carousel's add-to-cart card (the include 0x7f0a086a of
 * widget_product_carousel_1): the stepper (minus, count, plus), the add button and the
 * select-option row with its value text, under the ids ProductCardController.bindView reads.
 */
class QuantityControlBinding(
    val rootView: View,
    val quantityContainer: RelativeLayout,
    val addButton: RelativeLayout,
    val quantityText: TextView,
    val minusButton: ImageView,
    val plusButton: ImageView,
    val quantityLayout: LinearLayout,
    val quantityProgress: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): QuantityControlBinding = QuantityControlBinding(
            view,
            required(view, R.id.layoutQty),
            required(view, R.id.layoutAdd),
            required(view, R.id.txtProductQuantity),
            required(view, R.id.imgMinusIcon),
            required(view, R.id.imgAddIcon),
            required(view, R.id.layoutSelectOption),
            required(view, R.id.txtOptionValue),
        )

        private fun <T : View> required(view: View, id: Int): T = view.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
