package app.category2

import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ShimmerBinding
import app.ui.binding.ShimmerContentBinding

/**
 * The category screens' layout, bound as ShimmerContentBinding variant 0, under the names the
 * category activity, fragment and their listeners read: the content, the rows, the first-level
 * rail, the shimmer and the scroll view of the rows.
 */
class CategoryLayoutBinding(private val layout: ShimmerContentBinding) : ViewBinding by layout {
    val rootView get() = layout.rootView
    val firstView get() = layout.topLeftImage as LinearLayoutCompat
    val secondView get() = layout.topRightImage as LinearLayoutCompat
    val thirdView get() = layout.linearLayout3 as RecyclerView
    val categoryRecyclerView get() = thirdView
    val fourthView get() = layout.linearLayout2 as ShimmerBinding
    val fifthView get() = layout.image as ScrollView

    companion object {
        @JvmStatic
        fun bind(view: View) = CategoryLayoutBinding(ShimmerContentBinding.bind(view))
    }
}
