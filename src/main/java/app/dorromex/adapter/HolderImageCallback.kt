package app.dorromex.adapter

import android.view.View
import app.ui.binding.FramedImageBinding
import `in`.dmart.R

/**
 * Load listener of a framed category row's thumbnail (DorroMexAdapter, row type 5): kind 0 (loaded)
 * shows the image, any other kind (failed) puts the default category art in its place.
 */
class HolderImageCallback(@JvmField val holder: CategoryViewHolder, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        val image = (holder.binding as FramedImageBinding).image
        if (kind == 0) {
            image.visibility = View.VISIBLE
        } else {
            image.setImageResource(R.drawable.default_category)
        }
    }
}
