/*
 * Shows a two-level classification screen with a row of L1 image cards, a row of L2 thumbnails and
 * a ViewPager2 of product pages, all in one bound layout. onCreateView inflates and checks the
 * layout once and keeps it in binding. onViewCreated then styles shadows, dividers and backgrounds
 * from bogoResponse and wires both rows and the pager. The four ClassificationCallback fields are
 * the click and page handlers given to the row builders, and the first L1 item is selected as soon
 * as the cards exist. setUpViews and setUpListeners move the pager one page forward or back.
 */
package app.bogo2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.banner.ActionTask
import app.bogo.ProductListRepository
import app.quaretia.view.WidgetHelper
import app.dorromex.adapter.DorroMexAdapter
import app.ui.binding.ProductCardBinding5
import app.util.Views
import app.pageevents.CallbackDispatcher as FragmentPageCallback
import `in`.dmart.dataprovider.model.bogo.ClassificationItem
import `in`.dmart.ui.ProportionalImageView
import `in`.dmart.util.CenterLayoutManager

@SuppressLint("NotifyDataSetChanged")
class ClassificationFragment : BaseClassificationFragment() {
    /**
     * Set on the first onCreateView and kept afterwards, so every later view access goes through
     * this one instance.
     */
    lateinit var binding: ProductCardBinding5
    var thumbnailAdapter: DorroMexAdapter? = null
    /**
     * Backing list for the thumbnail row; this same field is handed to the adapter built in
     * onViewCreated.
     */
    val thumbnailItems = ArrayList<ClassificationItem?>()
    /**
     * These handlers share one callback type and differ only in their second argument;
     * itemSelectHandler is also called directly for the first card, and pageChangeHandler goes to
     * the card row builder.
     */
    val itemSelectHandler = ClassificationCallback(this, 0)
    val pageChangeHandler = ClassificationCallback(this, 1)
    /**
     * thumbnailClickHandler goes to the thumbnail adapter, and shadowClickHandler is what
     * l2SelectionHandler returns.
     */
    val shadowClickHandler = ClassificationCallback(this, 2)
    val thumbnailClickHandler = ClassificationCallback(this, 3)
    // An L1 pick rebuilds the page for it; an L2 pick turns the pager to its page.
    val l1SelectionHandler get() = itemSelectHandler
    val l2SelectionHandler get() = shadowClickHandler
    /**
     * Lazy, so the fragment holds a single instance and onViewCreated can unregister and
     * re-register the same object.
     */
    private val productsPageCallback by lazy { FragmentPageCallback(this, 2) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflation and the view checks run only on the first call; later calls return the root
        // already kept in binding.
        if (!::binding.isInitialized) {
            val view = inflater.inflate(2131558635, container, false)
            // Every child view is required; the first missing one is reported by its resource name.
            fun missingView(id: Int) = NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )
            val viewDivider1 = Views.findChildViewById(view, 2131362322) ?: throw missingView(2131362322)
            val viewDivider2 = Views.findChildViewById(view, 2131362323) ?: throw missingView(2131362323)
            val proportionalImage1 = Views.findChildViewById(view, 2131362911) as ProportionalImageView?
                ?: throw missingView(2131362911)
            val proportionalImage2 = Views.findChildViewById(view, 2131362916) as ProportionalImageView?
                ?: throw missingView(2131362916)
            val ivClsImageBackgroundL1 = Views.findChildViewById(view, 2131362930) as ImageView?
                ?: throw missingView(2131362930)
            val ivClsImageBackgroundL2 = Views.findChildViewById(view, 2131362931) as ImageView?
                ?: throw missingView(2131362931)
            val cvImageContainer = Views.findChildViewById(view, 2131363099) as ConstraintLayout?
                ?: throw missingView(2131363099)
            val cvImageContainer2 = Views.findChildViewById(view, 2131363100) as ConstraintLayout?
                ?: throw missingView(2131363100)
            // These two rows must exist but are not stored in the binding.
            if (Views.findChildViewById(view, 2131363448) as LinearLayout? == null) throw missingView(2131363448)
            if (Views.findChildViewById(view, 2131363449) as LinearLayout? == null) throw missingView(2131363449)
            val rvClassificationImageCards = Views.findChildViewById(view, 2131364212) as RecyclerView?
                ?: throw missingView(2131364212)
            val rvClassificationThumbnails = Views.findChildViewById(view, 2131364213) as RecyclerView?
                ?: throw missingView(2131364213)
            val viewShadow1 = Views.findChildViewById(view, 2131364376) ?: throw missingView(2131364376)
            val viewShadow2 = Views.findChildViewById(view, 2131364377) ?: throw missingView(2131364377)
            val vpClassificationProducts = Views.findChildViewById(view, 2131365549) as ViewPager2?
                ?: throw missingView(2131365549)
            // The cast of the root fails if the inflated root is not a LinearLayout.
            binding = ProductCardBinding5(
                view as LinearLayout, viewDivider1 as Any, viewDivider2 as Any,
                proportionalImage1, proportionalImage2, ivClsImageBackgroundL1, ivClsImageBackgroundL2,
                cvImageContainer, cvImageContainer2, rvClassificationImageCards, rvClassificationThumbnails,
                viewShadow1, viewShadow2, vpClassificationProducts, 2
            )
        }
        return binding.root as LinearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no response nothing is styled or wired, and the inflated layout stays as it is.
        bogoResponse?.let { response ->
            selectStyles(response)

            // Any failure in theming or colour parsing is swallowed, so the pager keeps its layout
            // background and setup goes on.
            try {
                prepareTheme()
                val bgColor = ProductListRepository.parseColorOrDefault(
                    response.widgetTheming?.productsPanelBg
                )
                (binding.vpClassificationProducts as ViewPager2).setBackgroundColor(bgColor)
            } catch (_: Exception) {}

            // After the adapter is set, the page callback is removed and then added again, so
            // running onViewCreated again still leaves exactly one registration.
            setUpProductsPager(binding.vpClassificationProducts as ViewPager2, response)

            (binding.vpClassificationProducts as ViewPager2).unregisterOnPageChangeCallback(
                productsPageCallback
            )
            (binding.vpClassificationProducts as ViewPager2).registerOnPageChangeCallback(
                productsPageCallback
            )

            // Only the exact string "true" shows the shadow; null or any other value hides it and
            // shows a tinted divider instead.
            if (l1Style?.isShadow == "true") {
                app.errors.AppUtils.showView(binding.viewShadow1)
                app.errors.AppUtils.hideView(binding.viewDivider1 as View)
            } else {
                app.errors.AppUtils.hideView(binding.viewShadow1)
                app.errors.AppUtils.showView(binding.viewDivider1 as View)
                try {
                    prepareTheme()
                    val dividerColor = ProductListRepository.parseColorOrDefault(
                        l1Style?.dividerColor
                    )
                    (binding.viewDivider1 as View).setBackgroundColor(dividerColor)
                } catch (_: Exception) {}
            }

            loadImage(
                l1Style?.showImage, l1Style?.bgImageColor,
                binding.cvImageContainer as ConstraintLayout, binding.ivClsImageBackgroundL1 as ImageView
            )

            (binding.rvClassificationImageCards as RecyclerView).let { rv ->
                callbacks?.let { cb ->
                    val items = response.classificationData?.classificationItems
                    // A null or empty list leaves the card row with no adapter and nothing
                    // selected.
                    if (!items.isNullOrEmpty()) {
                        // The first item is marked selected before the row is built, and after the
                        // row is set it is passed to itemSelectHandler with -1, so its page is set
                        // up at once.
                        items[0]?.isSelected = true
                        // Reading the lateinit factory fails fast when it was never set.
                        mAdapterFactory
                        // The returned pair holds the adapter first and the layout manager second.
                        val data = WidgetHelper.createClassificationView(
                            cb, l1Style, true, l1Style?.styleType, items, response, pageChangeHandler
                        )
                        rv.setLayoutManager(data.second as RecyclerView.LayoutManager)
                        rv.setAdapter(data.first as RecyclerView.Adapter<*>)
                        items[0]?.let { itemSelectHandler.invoke(it, response, -1) }
                    }
                }
            }

            // Same rule as the L1 row: only "true" shows the shadow.
            if (l2Style?.isShadow == "true") {
                app.errors.AppUtils.showView(binding.viewShadow2)
                app.errors.AppUtils.hideView(binding.viewDivider2 as View)
            } else {
                app.errors.AppUtils.hideView(binding.viewShadow2)
                app.errors.AppUtils.showView(binding.viewDivider2 as View)
                try {
                    prepareTheme()
                    val dividerColor = ProductListRepository.parseColorOrDefault(
                        l2Style?.dividerColor
                    )
                    (binding.viewDivider2 as View).setBackgroundColor(dividerColor)
                } catch (_: Exception) {}
            }

            loadImage(
                l2Style?.showImage, l2Style?.bgImageColor,
                binding.cvImageContainer2 as ConstraintLayout, binding.ivClsImageBackgroundL2 as ImageView
            )

            (binding.rvClassificationThumbnails as RecyclerView).let { rv ->
                callbacks?.let { cb ->
                    // Reading the lateinit factory fails fast when it was never set.
                    mAdapterFactory
                    // The adapter shows thumbnailItems and reports taps to thumbnailClickHandler;
                    // a horizontal CenterLayoutManager lays the row out.
                    thumbnailAdapter = WidgetHelper.createClassificationAdapter(
                        cb, l2Style, l2Style?.styleType, thumbnailItems, response, thumbnailClickHandler
                    )
                    val layoutManager = CenterLayoutManager(RecyclerView.HORIZONTAL, false)
                    rv.setLayoutManager(layoutManager)
                    rv.setAdapter(thumbnailAdapter)
                }
            }
        }
    }

    /**
     * Any exception thrown while ActionTask runs is dropped, so the pager stays where it is.
     */
    override fun scrollToPage(index: Int) {
        try {
            ActionTask(this, index, 3).invoke()
        } catch (_: Exception) {}
    }

    override fun getScreenName(): String {
        return ""
    }

    /**
     * Moves the pager one page forward and stops at the last page: with 4 pages and current 2, max
     * is 3 and it moves to 3, while at 3 it stays. With no adapter max is -1, so it never moves.
     */
    override fun setUpViews() {
        try {
            val current = (binding.vpClassificationProducts as ViewPager2).currentItem
            val adapter = (binding.vpClassificationProducts as ViewPager2).adapter
            val max = (adapter?.itemCount ?: 0) - 1
            if (current < max) {
                (binding.vpClassificationProducts as ViewPager2).setCurrentItem(current + 1)
            }
        } catch (_: Exception) {}
    }

    /**
     * Moves one page back and never below page 0, so current 0 leaves the pager in place.
     */
    override fun setUpListeners() {
        try {
            val current = (binding.vpClassificationProducts as ViewPager2).currentItem
            if (current > 0) {
                (binding.vpClassificationProducts as ViewPager2).setCurrentItem(current - 1)
            }
        } catch (_: Exception) {}
    }
}
