package app.task2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of the product page's variant widget (widget_variant_widget_1): the variant's name and
 * value, its chips and the view-all / show-all entries, under the names the row's handlers read.
 */
class VariantRowBinding(
    val root: LinearLayout,
    val card: ConstraintLayout,
    val cardBackground: View,
    val viewAllLayout: LinearLayout,
    val variantTitleText: TextView,
    val variantRecycler: RecyclerView,
    val showAllText: TextView,
    val variantValueText: TextView,
    val variantInfoText: TextView,
    val showAllDivider: View
) {
    val addToCartView: View get() = root
    val showAllCard: RelativeLayout get() = root.findViewById(`in`.dmart.R.id.caret)
    val titleText: TextView get() = variantTitleText
    val valueText: TextView get() = variantValueText
    val recyclerView: RecyclerView get() = variantRecycler
    val listView: RecyclerView get() = variantRecycler
    val variantList: RecyclerView get() = variantRecycler
    val variantText: TextView get() = variantValueText
    val variantInfo: TextView get() = variantInfoText
    val dropdownIcon: ImageView get() = root.findViewById(`in`.dmart.R.id.dropdown_icon)
}
