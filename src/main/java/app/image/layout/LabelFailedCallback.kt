package app.image.layout

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * A price banner's label image failed to load (kind 1): the fallback label takes its place, and the
 * section prices still show.
 */
class LabelFailedCallback(
    private val labelImage: ImageView,
    private val fallbackImage: ImageView,
    private val priceLayout: LinearLayout,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        labelImage.visibility = View.GONE
        fallbackImage.visibility = View.VISIBLE
        priceLayout.visibility = View.VISIBLE
    }
}
