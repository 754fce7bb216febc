package app.ui.binding

import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

/*
 * PickUpPointActivity's layout (PageBinding variant 4, activity_pick_up_point) under the names its
 * callers use.
 */

/** The list's container, tinted for the nearest-point message. */
val PageBinding.contentLayout: LinearLayout get() = linearLayout as LinearLayout
/** The nearest-point message and its retry button. */
val PageBinding.priceText: TextView get() = textView as TextView
val PageBinding.animationView: Button get() = mainView as Button
/** The search box. */
val PageBinding.thumbnailImage: SearchView get() = extraView as SearchView
/** The header over the list and the loading shimmer. */
val PageBinding.labelText: RelativeLayout get() = innerLayout as RelativeLayout
val PageBinding.shimmerLayout: ShimmerFrameLayout get() = imageView as ShimmerFrameLayout
/** The points and, when there are none, the footer with its message. */
val PageBinding.itemList: RecyclerView get() = recyclerView as RecyclerView
val PageBinding.footerLayout: LinearLayout get() = secondLinearLayout as LinearLayout
val PageBinding.emptyLayout: LinearLayout get() = secondLinearLayout as LinearLayout
val PageBinding.errorText: TextView get() = secondTextView as TextView
/** The list section, and the notice shown when pick-up is not available at the pincode. */
val PageBinding.pickupListLayout: LinearLayout get() = thirdLinearLayout as LinearLayout
val PageBinding.pupErrorText: TextView get() = thirdTextView as TextView
