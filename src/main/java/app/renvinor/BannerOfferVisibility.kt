/*
 * A function object that swaps visibility between two views of a search bar binding, choosing the
 * direction by i, and returns Unit.
 */
package app.renvinor

import android.widget.ImageView
import app.ui.binding.SearchBarBinding
import `in`.dmart.ui.ProportionalImageView
import app.errors.AppUtils

class BannerOfferVisibility(b: SearchBarBinding, val i: Int) :
    () -> Any {

    val searchBinding = b

    override fun invoke(): Any {
        // 0 shows the banner image and hides its placeholder; anything else does the reverse
        when (i) {
            0 -> {
                // Both casts throw ClassCastException if the binding's views are of other types,
                // and nothing here catches it.
                AppUtils.showView(searchBinding.label as ProportionalImageView)
                AppUtils.hideView(searchBinding.searchField as ImageView)
            }

            else -> {
                AppUtils.hideView(searchBinding.label as ProportionalImageView)
                AppUtils.showView(searchBinding.searchField as ImageView)
            }

        }
        return Unit
    }
}
