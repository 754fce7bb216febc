package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import `in`.dmart.R

/**
 * The home page's earliest-slot card (layout list_item_2), built by EarliestSlotWidget.initialize
 * from its views in this order. One layout, read under three sets of names: the widget's, the
 * slot answer's (app.callback2.CallbackDispatcher 18) and the active-order answer's
 * (app.dispatch3.ActionDispatcher 22).
 *
 * Parts: the pincode row (tap: pincode screen), the default message (topBar), the slot section
 * (ship-mode icon, slot title, time, pick-up points link), the active-order / slots-full status
 * with the order list, the no-slot note, the page dots, and the loading row.
 */
class EarliestSlotWidgetBinding(
    val layoutRoot: LinearLayout,
    val topBar: RelativeLayout,
    val cardLayout: LinearLayout,
    val footerLayout: LinearLayout,
    val contentLayout: RelativeLayout,
    val thumbnail: ImageView,
    val shipModeIcon: ImageView,
    val statusIcon: ImageView,
    val pincodeArrow: ImageView,
    val locationIcon: ImageView,
    val slotDetailsLayout: LinearLayout,
    val defaultAnimation: LottieAnimationView,
    val slotAnimation: LottieAnimationView,
    val statusAnimation: LottieAnimationView,
    val indicatorLayout: LinearLayout,
    val activeOrderLayout: RelativeLayout,
    val pupOptionsButton: LinearLayout,
    val recyclerView: RecyclerView,
    val noSlotLayout: RelativeLayout,
    val titleText: TextView,
    val subtitleText: TextView,
    val priceText: TextView,
    val detailText: TextView,
    val slotTitleText: TextView,
    val orderDescriptionText: TextView,
    val progressView: TextView,
    val defaultTitleText: TextView,
    val defaultDescriptionText: TextView
) : ViewBinding {

    // Views past the 28 the widget hands over, found in the same layout.
    val availableSlotLabel: TextView = layoutRoot.findViewById(R.id.earliestSlotTime)
    val arrowImage: ImageView = layoutRoot.findViewById(R.id.earliestSlotArrow)
    val actionText: TextView = layoutRoot.findViewById(R.id.earliestSlotAction)
    val progressLayout: RelativeLayout = layoutRoot.findViewById(R.id.earliestSlotProgress)
    val placeholderView: View = layoutRoot.findViewById(R.id.earliestSlotPlaceholder)
    val slotList: RecyclerView = layoutRoot.findViewById(R.id.earliestSlotShimmerList)

    // Second names: the slot row as a whole, the block holding the pincode row and the slots.
    val slotOptionsLayout: LinearLayout get() = slotDetailsLayout
    val pupOptionsLayout: LinearLayout get() = cardLayout

    override fun getRoot(): View = layoutRoot
}
