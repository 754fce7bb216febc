/*
 * Shows a two-level classification screen, with a first-level list in priceText, a second-level
 * horizontal list in discountText and a pager in extraLayout. Selecting a first-level item marks
 * it selected, refills the shared items list with its second-level entries and refreshes both
 * lists. Tapping a second-level entry moves the pager, and each page change scrolls the
 * second-level list to the same index. onViewCreated needs bogoResponse and callbacks to be set,
 * or it returns early or builds no adapters.
 */
package app.bogo2

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import extensions.hideView
import extensions.showView
import app.dorromex.adapter.DorroMexAdapter
import app.bogo.ProductListRepository
import app.ui.binding.ClassificationPageBinding as ProductCardBinding5
import `in`.dmart.dataprovider.model.bogo.BoGoResponse
import `in`.dmart.dataprovider.model.bogo.ClassificationItem
import `in`.dmart.util.CenterLayoutManager

@SuppressLint("NotifyDataSetChanged")
class ClassificationFragment2 : BaseClassificationFragment() {
    lateinit var binding: ProductCardBinding5
    var adapter3: DorroMexAdapter? = null
    /**
     * Holds the second-level entries of the selected first-level item. It is handed to the adapter
     * factory, and onItemSelected refills it in place before notifying adapter3.
     */
    val items = ArrayList<ClassificationItem?>()
    // The colour parser of the view model's companion, reached after the view model is created.
    private val viewModel: ProductListRepository.Companion get() = ProductListRepository.also { getViewModel() }

    // Marks the first-level item as selected and shows its sub classifications; -1 keeps the current page.
    private val onItemSelected =
        { item: ClassificationItem, response: BoGoResponse, position: Int ->
            response.classificationData?.classificationItems?.forEach { it?.isSelected = it == item }
            binding.priceText.adapter?.notifyDataSetChanged()
            items.clear()
            item.classificationL2Items?.let { items.addAll(it) }
            adapter3?.notifyDataSetChanged()
            if (position >= 0) {
                binding.extraLayout.currentItem = position
            }
        }
    /**
     * Category clicks ignore the clicked position and pass -1, so changing the first-level
     * selection never moves the pager.
     */
    private val onCategoryClick = { item: ClassificationItem, response: BoGoResponse, _: Int ->
        onItemSelected(item, response, -1)
    }
    private val onSubCategorySelected = { position: Int ->
        binding.extraLayout.currentItem = position
    }
    /**
     * Only the position is used: tapping the entry at index 3 sets the pager to page 3, whose
     * callback then scrolls discountText to index 3.
     */
    private val onProductClick = { item: ClassificationItem, response: BoGoResponse, position: Int ->
        onSubCategorySelected(position)
    }
    /**
     * Keeps the second-level list in step with the pager, whether the page was changed by a swipe,
     * by a tap or by setUpViews or setUpListeners.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            scrollToPage(position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // An already inflated binding is reused, so a recreated view returns the same root.
        if (!::binding.isInitialized) {
            binding = ProductCardBinding5.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a response, nothing is styled or bound.
        val item = bogoResponse ?: return

        selectStyles(item)

        try {
            binding.extraLayout.setBackgroundColor(viewModel.parseColorOrDefault(item.widgetTheming?.productsPanelBg))
        } catch (e: Exception) {
        }

        setupPager(binding.extraLayout, item)

        // Unregistering first stops the callback from being added twice when onViewCreated runs
        // again on the reused binding.
        binding.extraLayout.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.extraLayout.registerOnPageChangeCallback(pageChangeCallback)

        // isShadow is compared with the string "true". Any other value, null included, shows
        // priceInfo tinted with dividerColor instead.
        if (l1Style?.isShadow == "true") {
            binding.stockText.showView()
            binding.priceInfo.hideView()
        } else {
            binding.stockText.hideView()
            binding.priceInfo.showView()
            try {
                binding.priceInfo.setBackgroundColor(viewModel.parseColorOrDefault(l1Style?.dividerColor))
            } catch (e: Exception) {
            }
        }

        try {
            val layoutParams = binding.ratingView.layoutParams
            // The width is 22% of the full display width, so a 1080-pixel display gives 237
            // pixels.
            layoutParams.width = (Resources.getSystem().displayMetrics.widthPixels * 0.22).toInt()
            binding.ratingView.layoutParams = layoutParams
        } catch (e: Exception) {
        }

        loadImage(
            l1Style?.showImage,
            l1Style?.bgImageColor,
            binding.ratingView,
            binding.detailsLayout
        )

        if (callbacks != null) {
            val classificationItems = item.classificationData?.classificationItems
            if (!classificationItems.isNullOrEmpty()) {
                // The first item is preselected, and its sub classifications are loaded below, so
                // the second level is filled before any tap.
                classificationItems[0]?.isSelected = true

                val pageContent = mAdapterFactory.createPageContent(
                    callbacks!!,
                    l1Style,
                    false,
                    l1Style?.styleType,
                    classificationItems,
                    item,
                    onCategoryClick
                )

                // createPageContent returns the adapter as first and the layout manager as second.
                binding.priceText.layoutManager = pageContent.second
                binding.priceText.adapter = pageContent.first

                classificationItems[0]?.let { onItemSelected(it, item, -1) }
            }
        }

        if (l2Style?.isShadow == "true") {
            binding.actionText.showView()
            binding.imageMain.hideView()
        } else {
            binding.actionText.hideView()
            binding.imageMain.showView()
            try {
                binding.imageMain.setBackgroundColor(viewModel.parseColorOrDefault(l2Style?.dividerColor))
            } catch (e: Exception) {
            }
        }

        loadImage(
            l2Style?.showImage,
            l2Style?.bgImageColor,
            binding.rootLayout,
            binding.subtitleText
        )
        if (callbacks != null) {
            // adapter3 is built over items, which the first-level preselection above has already
            // filled.
            adapter3 = mAdapterFactory.createClassificationAdapter(
                callbacks!!,
                l2Style,
                l2Style?.styleType,
                items,
                item,
                onProductClick
            )
            binding.discountText.layoutManager =
                CenterLayoutManager(RecyclerView.HORIZONTAL, false)
            binding.discountText.adapter = adapter3
        }
    }

    override fun scrollToPage(itemPosition: Int) {
        // Any failure while scrolling is caught and ignored.
        val scroll = { binding.discountText.scrollToPosition(itemPosition) }
        try {
            scroll()
        } catch (e: Exception) {
        }
    }

    override fun setUpViews() {
        try {
            // With 5 pages, the pager moves forward only from pages 0 to 3. A missing adapter
            // counts as 0 pages and blocks any move.
            if (binding.extraLayout.currentItem < (binding.extraLayout.adapter?.itemCount ?: 0) - 1) {
                binding.extraLayout.currentItem = binding.extraLayout.currentItem + 1
            }
        } catch (e: Exception) {
        }
    }

    override fun setUpListeners() {
        try {
            // Moves back one page unless the pager is already on page 0.
            if (binding.extraLayout.currentItem > 0) {
                binding.extraLayout.currentItem = binding.extraLayout.currentItem - 1 // Left Scroll
            }
        } catch (e: Exception) {
        }
    }

    override fun getScreenName() = ""

}
