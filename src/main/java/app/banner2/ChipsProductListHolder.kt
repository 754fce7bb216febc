/*
 * Binds a product-suggestion widget that shows a horizontal row of chips above a horizontal
 * product list, and routes add-to-cart and refresh calls through a CartHelper. bind turns the
 * response's chip data into the widget's model, themes the container, binds or hides the header,
 * and builds a product adapter over the shared cartItems list. It then refills selectedChips,
 * builds the chip adapter over that list, marks the first chip selected and hands it to
 * chipClickListener as if it had been tapped. Later cart changes and the dismissal of the product
 * details sheet come back through refreshItems, which rebuilds cartItems in place. cartHelper is
 * created in init only when the view has a context, so cart marking is skipped when it is null.
 */
package app.banner2

import androidx.recyclerview.widget.LinearLayoutManager

import app.callback.CartHelper
import app.cart.CartActionListener
import app.text.StringUtils
import app.dispatch3.ActionDispatcher
import app.handlers.TaggedHandler
import app.chips.adapter.ChipAdapter as MultiViewAdapter
import app.homepage.quaretia2.HeaderBannerViews
import com.google.gson.Gson
import app.fenvevio.adapter.FenveVioBaseAdapter
import app.fenvevio.adapter.ProductEventListener2 as VerticalCardShortRVAdapter
import app.orders.ui.ActionHandler
import app.pref.SharedPrefs
import app.readonly.ListUtils
import app.spacing.SpacingItemDecoration
import app.ui.binding.ChipsProductListBinding
import address.session.DmUiHelper
import cart.callback.RefreshListener
import com.bumptech.glide.SharedAppState
import app.errors.AppUtils

import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.chipsproductlistwidget.ChipsProductListWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.util.CenterLayoutManager

class ChipsProductListHolder(
    val binding: ChipsProductListBinding,
    private val onUpdateFormPromoBottomSheet: () -> Unit
) : BaseBannerViewHolder(binding.seventhView), CartActionListener,
    RefreshListener {

    /**
     * Null until a bind runs with a non-null context, and replaced on every such bind;
     * refreshItems notifies whichever adapter is current.
     */
    var productAdapter: FenveVioBaseAdapter? = null

    /**
     * The list the product adapter renders; refreshItems clears and refills this same instance, so
     * the adapter keeps the reference it was given.
     */
    val cartItems = ArrayList<Any>()

    var cartHelper: CartHelper? = null

    /**
     * Backing list of chipAdapter; bind clears and refills it, and its first element is the
     * selected chip.
     */
    private val selectedChips = ArrayList<ChipItem>()

    private var chipAdapter: MultiViewAdapter? = null

    val listHelper = ActionDispatcher(this, 8)

    /**
     * Calling addItemDecoration again on the same RecyclerView adds another decoration, so this
     * flag keeps rebinds from stacking spacing.
     */
    private var firstLoad = true
    private val chipClickListener = ActionHandler(this, 8)

    init {
        val context = binding.seventhView.context
        if (context != null) {
            // The cart preferences are shared state, created once from the application context in
            // mode 0 (private) and reused by later holders.
            if (SharedAppState.cartPrefs == null) {
                val appContext = DmartApplication.appContext
                SharedAppState.cartPrefs = appContext?.getSharedPreferences("addToCart", 0)
            }
            cartHelper = CartHelper.init(
                SharedAppState.cartPrefs,
                SharedPrefs.prefs,
                this,
                SharedPrefs.isReady()
            )
        }
    }

    override fun onItemChanged(position: Int) {
        refreshItems(position)
    }

    override fun onRefresh() {
        SharedPrefs.reportFallbackRead("addToCart", "Object")
    }

    override fun addToCart(data: SkuData, quantity: String?, position: Int) {
        // Without a context nothing is added.
        val context = binding.seventhView.context ?: return
        try {
            // A null quantity skips the add, "3" adds 3, and a non-numeric value such as "abc"
            // makes toInt throw, which the catch below absorbs.
            quantity?.toInt()?.let {
                val viewContext = binding.seventhView.context
                cartHelper?.addToCart(viewContext, position, data, it,
                    TaggedHandler(23, context, this)
                )
            }
        } catch (e: Exception) {
            // an unparsable quantity or a failed add is ignored
        }
    }

    override fun bind(resp: PLPProductResp?) {
        // The chip data is serialised back to JSON and parsed as ChipsData, which converts
        // whatever object the response holds into this widget's model.
        val jsonParser = Gson()
        val data = StringUtils.parseJson(
            ChipsProductListWidgetData.ChipsData::class.java,
            jsonParser,
            jsonParser.toJson(resp?.productListingConf?.productSuggestionData?.chipsData)
        ) as ChipsProductListWidgetData.ChipsData?
        val chipList = data?.itemsList
        val header = resp?.productListingConf?.productSuggestionData?.header
        // With no chips the widget is hidden and bind returns before any adapter is built, so
        // adapters from an earlier bind stay attached.
        if (chipList.isNullOrEmpty()){
            AppUtils.hideView(binding.secondView)
            return
        }
        AppUtils.showView(binding.secondView)

        // Chips layout theming
        val theming = resp?.productListingConf?.productSuggestionData?.widgetTheming
        HeaderBannerViews.applyThemeRounded(binding.tenthView, binding.firstView, theming, binding.eighthView, 8)

        val headerBinding = binding.ninthView
        if (header == null) {
            AppUtils.hideView(headerBinding.rootLayout)
        } else {
            HeaderBannerViews.bindHeaderView(headerBinding, header, null, this, false, 24)
        }

        val variant = resp?.productListingConf?.variant
        val context = binding.seventhView.context
        if (context != null) {
            if (firstLoad) {
                firstLoad = false
                binding.sixthView.addItemDecoration(
                    SpacingItemDecoration(
                        context.resources.getDimensionPixelSize(2131166192), true
                    )
                )
            }
            // Each bind creates a new adapter over the same cartItems list; closing the product
            // details sheet triggers a full refresh.
            productAdapter = listHelper.createProductAdapter(
                context, WidgetContext().apply { this.variant = variant },
                cartItems, null, ::onProductDetailsBSDismiss,
                onUpdateFormPromoBottomSheet
            )
            binding.sixthView.apply {
                isNestedScrollingEnabled = false
                // Orientation 0 is horizontal, so products scroll sideways.
                layoutManager = LinearLayoutManager(context, 0, false)
                adapter = productAdapter
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
        }
        // The server message is used when it is non-empty, then the string resource, and finally
        // an empty string when no application is available.
        var emptyStateMessage = DmUiHelper.getSearchLandingPage()?.chipsProductListEmptyStateMessage
        if (emptyStateMessage == null || StringUtils.contentLength(emptyStateMessage) == 0) {
            val appContext = SharedAppState.application
            emptyStateMessage = if (appContext == null) ""
            else appContext.getString(2131951940)
        }
        binding.fifthView.text = emptyStateMessage

        val playItems = listHelper.prepareChips(chipList)
        // Chips whose text is null or blank are dropped; for texts "Fruits", " " and null only
        // "Fruits" remains.
        val chips = playItems.mapNotNull {
            return@mapNotNull if (!(it as ChipItem?)?.text.isNullOrBlank())
                it
            else null
        }
        val highlightChip = data?.highlightChip

        val context2 = binding.seventhView.context
        // The chip adapter still holds selectedChips, so clearing the list and notifying shows an
        // empty row.
        if ((chips.isNullOrEmpty()) || context2 == null) {
            AppUtils.hideView(binding.secondView)
            selectedChips.clear()
            chipAdapter?.notifyDataSetChanged()
        } else {
            AppUtils.showView(binding.secondView)
            selectedChips.clear()
            selectedChips.addAll(chips)

            chipAdapter = MultiViewAdapter(
                context2,
                selectedChips,
                highlightChip,
                chipClickListener
            )

            binding.thirdView.apply {
                layoutManager = CenterLayoutManager(0, false)
                setHasFixedSize(true)
                adapter = chipAdapter
            }
            // Selection flags live on the chip objects and survive across binds, so all are reset
            // before the first one is selected.
            selectedChips.forEach { it?.isSelected = false }
            selectedChips.getOrNull(0)?.isSelected = true
            chipAdapter?.notifyDataSetChanged()
        }
        // Runs only when chips were kept, because the empty branch clears selectedChips.
        selectedChips.getOrNull(0)?.let { chip ->
            chipClickListener.invoke(chip, 0)
        }
        // One chip with hideChipWhenSingle set hides the chip row; two chips, or the flag unset,
        // keep it visible.
        if (selectedChips.size == 1 && resp?.hideChipWhenSingle == true) {
            AppUtils.hideView(binding.thirdView)
        } else {
            AppUtils.showView(binding.thirdView)
        }
    }

    /**
     * Passes -1 so the whole list is redrawn and the promotions flag is recomputed.
     */
    private fun onProductDetailsBSDismiss() {
        refreshItems(-1)
    }

    /** The name the delegating refresh (DelegatingAction kind 6) calls. */
    fun refreshItemAt(i: Int) = refreshItems(i)

    /**
     * i = -1 redraws everything and updates the promotions flag; any other i re-notifies only row
     * i, passing that item as the payload.
     */
    fun refreshItems(i: Int) {
        val cartItems = this.cartItems
        var data = ArrayList<Any>()
        if (cartHelper != null) {
            // CartHelper marks the items with their cart state, then a copy is taken before the
            // list is emptied.
            CartHelper.markCartItemsInList(cartItems)
            data = ListUtils.toArrayList(cartItems)
        }
        // The adapter is notified while the list is empty, and the refill is shown by the notify
        // calls below.
        cartItems.clear()
        productAdapter?.notifyDataSetChanged()
        cartItems.addAll(data)

        if (i != -1) {
            // cartItems[i] needs i to be within the refilled list.
            productAdapter?.notifyItemChanged(i, cartItems[i])
        } else {
            // Only this adapter type carries a promotions flag, set to whether any item in
            // cartItems has a promotion.
            if (productAdapter is VerticalCardShortRVAdapter) {
                val hasAnyPromotions = listHelper.hasPromotions(cartItems)
                (productAdapter as VerticalCardShortRVAdapter).promotionsAvailable = hasAnyPromotions
            }
            productAdapter?.notifyDataSetChanged()
        }
    }
}
