package databinding

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

/**
 * A product of the remove-items list (cell_remove_item_detail): the shipment header (shown by
 * [root], a Group) over the product image, name, offer, variant, quantity, total and saved
 * amounts, the remove check box with its label and the free-gift tag.
 */
class RemoveItemCellBinding(
    @JvmField val titleView: ConstraintLayout,
    @JvmField val root: Group,
    @JvmField val footerView: CheckBox,
    @JvmField val listView: ImageView,
    @JvmField val contentView: ImageView,
    @JvmField val subtitleView: LinearLayout,
    @JvmField val stubView: TextView,
    @JvmField val badgeView: TextView,
    @JvmField val firstLabel: TextView,
    @JvmField val secondLabel: TextView,
    @JvmField val thirdLabel: TextView,
    @JvmField val fourthLabel: TextView,
    @JvmField val fifthLabel: TextView,
    @JvmField val sixthLabel: TextView,
    @JvmField val seventhLabel: TextView,
    @JvmField val eighthLabel: TextView,
    @JvmField val ninthLabel: TextView,
    @JvmField val toolbarView: TextView
) {
    /** The row's root view. */
    val rootView: View get() = titleView
}
