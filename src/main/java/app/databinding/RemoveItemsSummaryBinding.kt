package app.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The remove-items summary sheet (bottom_sheet_remove_items): title, what removing means, the
 * count and list of the items that go, the offer note, the new total, keep and remove buttons.
 */
class RemoveItemsSummaryBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val cancelBtn: Button,
    @JvmField val placeOrderBtn: Button,
    @JvmField val topDivider: View,
    @JvmField val listDivider: View,
    @JvmField val totalDivider: View,
    @JvmField val summaryTitleTv: TextView,
    @JvmField val buttonsDivider: View,
    @JvmField val rvItemsList: RecyclerView,
    @JvmField val highlightedItemsRemovedTv: TextView,
    @JvmField val itemsSelectedTv: TextView,
    @JvmField val removeItemsOfferRemovalAlertTv: TextView,
    @JvmField val tvCartTotal: TextView
)
