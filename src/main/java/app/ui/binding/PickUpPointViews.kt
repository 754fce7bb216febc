package app.ui.binding

import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout

/*
 * PickUpPointActivity's layout (PageBinding variant 4, activity_pick_up_point) under the names its
 * callers use. contentLayout, priceText, animationView, thumbnailImage, labelText, itemList and
 * footerLayout are PageBinding members (set by PageBinding.bindPickUpPoint).
 */

/** The loading shimmer. */
val PageBinding.shimmerLayout: ShimmerFrameLayout get() = imageView as ShimmerFrameLayout
/** When there are no points, the footer with its message. */
val PageBinding.emptyLayout: LinearLayout get() = secondLinearLayout as LinearLayout
val PageBinding.errorText: TextView get() = secondTextView as TextView
/** The list section, and the notice shown when pick-up is not available at the pincode. */
val PageBinding.pickupListLayout: LinearLayout get() = thirdLinearLayout as LinearLayout
val PageBinding.pupErrorText: TextView get() = thirdTextView as TextView
