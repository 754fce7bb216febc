/*
 * Wraps the subscribed-list layout and looks up each view by id once, when the binding is built.
 * The empty-state views are grouped in EmptyState. errorLayout regroups those same views into an
 * ItemLayoutBinding, so hiding the error panel and hiding the empty state act on the same views.
 */
package `in`.dmart.notifyme

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLayoutBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import `in`.dmart.R

/**
 * The views of the subscribed list (fragment_product_container) under the names the screen and
 * its callbacks read.
 */
class SubscribedListBinding private constructor(val root: LinearLayout) {
    /** The empty list: the two pictures, the two lines, the button and the panel holding them. */
    class EmptyState(view: View) {
        /**
         * All six are searched under the view passed in. The names follow position only, not what
         * each view shows.
         */
        val firstView: TextView = view.findViewById(R.id.subscribed_empty_button)
        val secondView: ImageView = view.findViewById(R.id.subscribed_empty_image_one)
        val thirdView: ImageView = view.findViewById(R.id.subscribed_empty_image_two)
        val fourthView: TextView = view.findViewById(R.id.subscribed_empty_title_one)
        val fifthView: TextView = view.findViewById(R.id.subscribed_empty_title_two)
        val sixthView: LinearLayout = view.findViewById(R.id.subscribed_empty_layout)
    }

    /**
     * A missing id fails here at the non-null type, when the binding is built.
     */
    val listContentLayout: LinearLayout = root.findViewById(R.id.subscribed_list_content)
    val searchInput: EditText = root.findViewById(R.id.subscribed_search_input)
    val searchButton: ImageView = root.findViewById(R.id.subscribed_search_button)
    val clearButton: ImageView = root.findViewById(R.id.subscribed_search_clear)
    val progressIndicator: LinearProgressIndicator = root.findViewById(R.id.subscribed_progress)
    val productListContainer: LinearLayout = root.findViewById(R.id.subscribed_list_container)
    val productRecyclerView: RecyclerView = root.findViewById(R.id.subscribed_list)
    /**
     * Another name for productRecyclerView; both return the same instance.
     */
    val recyclerView: RecyclerView get() = productRecyclerView
    val noSearchResultLayout: LinearLayout = root.findViewById(R.id.subscribed_no_result)
    val shimmer: ShimmerFrameLayout = root.findViewById(R.id.subscribed_shimmer)
    /**
     * Built on the whole root, so its ids are looked up across the entire layout.
     */
    val emptyStateLayout = EmptyState(root)
    val snackbarContainer: LinearLayout = root.findViewById(R.id.subscribed_snackbar)

    /** The empty panel as the load callbacks hide it (container = the panel). */
    val errorLayout = ItemLayoutBinding(
        emptyStateLayout.sixthView, emptyStateLayout.firstView, emptyStateLayout.secondView,
        emptyStateLayout.thirdView, emptyStateLayout.sixthView, emptyStateLayout.fourthView, emptyStateLayout.fifthView, 0
    )

    companion object {
        // The constructor is private, so bind is the only way to create one. The cast fails if the
        // root is not a LinearLayout.
        @JvmStatic
        fun bind(view: View): SubscribedListBinding = SubscribedListBinding(view as LinearLayout)
    }
}
