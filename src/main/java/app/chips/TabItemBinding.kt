/*
 * Holds a circle tab's root LinearLayout and its fourteen child views, each looked up once by id
 * in bind. inflate builds the item_tab_circle layout and then hands it to bind. The background
 * actions read four extra getters, which return the same view objects under the names those
 * actions use. The root must be a LinearLayout, because bind casts to that type.
 */
package app.chips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import `in`.dmart.R

/**
 * One circle-style home tab (layout item_tab_circle): TabViewHolder binds it, ChipBackgroundToggle
 * and ChipSelectionRunnable switch its background views.
 */
class TabItemBinding(
    val container: LinearLayout,
    val tabLayout: LinearLayout,
    val widthLayout: LinearLayout,
    val chipRoot: ConstraintLayout,
    val chipCardOutline: CardView,
    val unselectedBgImage: ImageView,
    val selectedBgImage: ImageView,
    val chipCard: CardView,
    val selectedBg: View,
    val iconLeft: ImageView,
    val lottieLeft: LottieAnimationView,
    val titleText: TextView,
    val iconRight: ImageView,
    val lottieRight: LottieAnimationView,
    val indicatorView: View
) : ViewBinding {

    // The names the chip background actions use for the same views.
    val ivChipBackgroundSelected: ImageView get() = selectedBgImage
    /**
     * These getters have no backing field, so changing a primary field's view also changes what
     * its alias returns.
     */
    val ivChipBackgroundUnselected: ImageView get() = unselectedBgImage
    val viewBg: View get() = selectedBg
    val cardView: CardView get() = chipCard

    /**
     * The root is the container that bind or inflate received.
     */
    override fun getRoot(): View = container

    companion object {
        /**
         * Lets Java callers use the static form TabItemBinding.bind(view).
         */
        @JvmStatic
        fun bind(view: View): TabItemBinding = TabItemBinding(
            view as LinearLayout,
            view.findViewById(R.id.tabLayout),
            view.findViewById(R.id.widthLayout),
            view.findViewById(R.id.chipRoot),
            view.findViewById(R.id.chipCardOutline),
            view.findViewById(R.id.unselectedBgImage),
            view.findViewById(R.id.selectedBgImage),
            view.findViewById(R.id.chipCard),
            view.findViewById(R.id.selectedBg),
            view.findViewById(R.id.iconLeft),
            view.findViewById(R.id.lottieLeft),
            view.findViewById(R.id.titleText),
            view.findViewById(R.id.iconRight),
            view.findViewById(R.id.lottieRight),
            view.findViewById(R.id.indicatorView)
        )

        /**
         * LayoutInflater returns parent itself when attach is true, so bind then casts and
         * searches parent. When attach is false, the new item is returned, and parent only
         * supplies its layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): TabItemBinding =
            bind(inflater.inflate(R.layout.item_tab_circle, parent, attach))
    }
}
