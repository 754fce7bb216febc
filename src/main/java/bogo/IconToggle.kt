/*
 * Shows or hides the image of a framed-image row when called as a no-argument callback; mode is
 * fixed per instance, and the holder's binding must be a FramedImageBinding, which BoGoAdapter
 * makes for type 4, or the cast throws.
 */
package bogo

import kotlin.jvm.functions.Function0
import app.ui.binding.FramedImageBinding
import com.google.android.material.imageview.ShapeableImageView
import app.errors.AppUtils

/** Shows (mode 0) or hides (any other mode) the icon of a framed-image item. */
class IconToggle(val holder: ClassificationViewHolder, val mode: Int)
    : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val layoutWrapper: ShapeableImageView = (holder.binding as FramedImageBinding).image
                AppUtils.showView(layoutWrapper)
            }
            else -> {
                val layoutWrapper1: ShapeableImageView = (holder.binding as FramedImageBinding).image
                AppUtils.hideView(layoutWrapper1)
            }
        }
    }
}
