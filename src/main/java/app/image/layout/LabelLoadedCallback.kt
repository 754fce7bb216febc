package app.image.layout

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

/** A price banner's label image loaded (kind 0): the label and the section prices show. */
class LabelLoadedCallback(
    private val labelImage: ImageView,
    private val priceLayout: LinearLayout,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        labelImage.visibility = View.VISIBLE
        priceLayout.visibility = View.VISIBLE
    }
}
