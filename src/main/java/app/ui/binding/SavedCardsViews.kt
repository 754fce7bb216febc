package app.ui.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/*
 * The saved cards screen (ItemLayoutBinding variant 3, layout activity_saved_cards) under the names
 * its screen and its list callback use; two names stand for each part.
 */

/** The list of cards with its header. */
val ItemLayoutBinding.containerLayout: View get() = sixthView
val ItemLayoutBinding.cardsLayout: View get() = containerLayout

/** The loading placeholder. */
val ItemLayoutBinding.shimmer: ShimmerLayoutBinding get() = thirdView as ShimmerLayoutBinding
val ItemLayoutBinding.shimmerShimmerBinding: ShimmerLayoutBinding get() = shimmer

/** The "no saved cards" message. */
val ItemLayoutBinding.emptyLayout: LinearRowBinding get() = secondView as LinearRowBinding
val ItemLayoutBinding.secondViewLinearRowBinding: LinearRowBinding get() = emptyLayout

val ItemLayoutBinding.recyclerView: RecyclerView get() = fifthView as RecyclerView
