package layoutbinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The modify-order sheet (bottom_sheet_order_modify): its title and the list of options. */
class ModifyOrderSheetBinding(
    @JvmField val root: ConstraintLayout?,
    @JvmField val tvTitle: TextView,
    @JvmField val rvModifyTypes: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = root!!
}
