package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import `in`.dmart.R

/** One section label of a price banner (layout item_text_view): the label and the line under it. */
class ItemTextViewBinding private constructor(val root: LinearLayout) {
    val labelView: TextView = root.findViewById(R.id.item_text_view_label)
    val subLabelView: TextView = root.findViewById(R.id.item_text_view_sub_label)

    companion object {
        @JvmStatic
        fun bind(view: View): ItemTextViewBinding = ItemTextViewBinding(view as LinearLayout)
    }
}
