package app.chips

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import `in`.dmart.R

/**
 * A chip home tab (layout item_tab_chip_group), bound by TabChipHolder: the chip row holds the
 * left icon or animation, the label and the right icon or animation.
 */
class TabChipGroupBinding(
    val header: LinearLayout,
    val recycler: LinearLayout,
    val banner: ImageView,
    val actionView: LottieAnimationView,
    val countView: TextView,
    val subtitleView: ImageView,
    val titleView: LottieAnimationView
) : ViewBinding {
    override fun getRoot(): View = header

    companion object {
        @JvmStatic
        fun bind(view: View): TabChipGroupBinding = TabChipGroupBinding(
            view as LinearLayout,
            view.findViewById(R.id.chipRow),
            view.findViewById(R.id.chipIconLeft),
            view.findViewById(R.id.chipLottieLeft),
            view.findViewById(R.id.chipLabel),
            view.findViewById(R.id.chipIconRight),
            view.findViewById(R.id.chipLottieRight)
        )
    }
}
