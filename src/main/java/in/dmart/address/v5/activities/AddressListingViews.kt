package `in`.dmart.address.v5.activities

import app.ui.binding.ProductCardBinding4
import com.facebook.shimmer.ShimmerFrameLayout

/** The loading shimmer of the saved address list (ProductCardBinding4 variant 0). */
val ProductCardBinding4.addressListingShimmerFrameLayout: ShimmerFrameLayout
    get() = secondView as ShimmerFrameLayout
