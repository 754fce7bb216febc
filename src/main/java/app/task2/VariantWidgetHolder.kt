/*
 * Builds a product variant picker with one horizontal row per nesting level of SKUs, plus an
 * optional size chart card. loadData turns the incoming data into ProductVariantWidgetData and
 * makes sure a root SKU is selected. It then calls refreshVariants(0, ...), which clears rows from
 * the given level, marks one SKU per level with selectSku, and hands off to buildVariantViews.
 * buildVariantViews inflates a row and recurses into the selected SKU's children until a level has
 * none, where selectVariant styles the last row. initialize must run first: binding supplies both
 * the container and the context, and without it every build step returns early.
 */
package app.task2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import app.homepage.quaretia2.TaltaVia
import app.homepage.quaretia2.WidgetCallback
import app.callback.CartHelper
import app.cosmetic.ui.VariantImageAdapter
import app.home.click.SpacingItemDecoration
import app.checkout.slots.ClickDispatcher
import app.ui.listeners.DispatchRunnable
import app.click2.ActionClickListener
import app.ui.click.DispatchingClickListener
import app.listing2.VariantStyleTask
import app.core.AppHelpers
import app.brirerio.ViewStyler as DispatchTask
import address.session.DmUiHelper
import com.google.gson.Gson
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.readonly.ListUtils
import app.text.StringUtils
import app.task2.VariantRowBinding as LoginBinding
import app.ui.binding.ProductCardBinding4
import app.errors.AppUtils
import cart.callback.RefreshListener
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dpdp.ProductVariantWidgetData
import `in`.dmart.util.CenterLayoutManager
import app.errors.AppUtils as ViewUtils

/**
 * Variant selector widget. Supports:
 * - imgOnly, textOnly and textImg variant types
 * - nested child variants, one row per level
 * - rebuild/refresh from any nested level
 */
class VariantWidgetHolder : TaltaVia(), RefreshListener {
    /**
     * Set by loadData; its skuList is the root level, and selectSku and selectVariant change the
     * isSelected flags of its SKUs in place.
     */
    var variantData: ProductVariantWidgetData? = null
    /**
     * Replaced on every buildVariantViews call, so after a full build it holds the adapter of the
     * deepest row built.
     */
    var variantAdapter: VariantImageAdapter? = null
    val adapter: VariantImageAdapter? get() = variantAdapter
    val widgetData: ProductVariantWidgetData? get() = variantData
    /**
     * Null until initialize has inflated the layout; while null, getView returns null,
     * refreshVariants returns at once and buildVariantViews finds no context.
     */
    var binding: ProductCardBinding4? = null
    var pendingLayout = false
    
    /**
     * Does nothing when context is null, leaving binding unset.
     */
    override fun initialize(context: Context?) {
        context?.let {
            // The shared cart preferences are created only once and reused by later holders, read
            // from the application instance's "addToCart" file.
            if (SharedAppState.cartPrefs == null) {
                val appContext = DmartApplication.instance
                SharedAppState.cartPrefs = appContext?.getSharedPreferences("addToCart", Context.MODE_PRIVATE)
            }
            // Passes this holder as the listener, together with both preference stores and
            // SharedPrefs' readiness.
            CartHelper.init(
                SharedAppState.cartPrefs,
                SharedPrefs.prefs,
                this,
                SharedPrefs.isReady()
            )
            // Each required child is looked up by id, and a missing one throws
            // NullPointerException naming the resource, so a layout mismatch fails here rather
            // than at a later cast.
            val view = LayoutInflater.from(it).inflate(2131558804, null, false)
            val sizeChartIcon = AppUtils.findChildViewById(view, 2131363051) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363051))
            val sizeChartArrow = AppUtils.findChildViewById(view, 2131363052) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363052))
            val variantLayout = AppUtils.findChildViewById(view, 2131363859) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363859))
            val widgetLayout = AppUtils.findChildViewById(view, 2131363863) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363863))
            val root = view as LinearLayout
            val sizeChartLayout = AppUtils.findChildViewById(view, 2131364158) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364158))
            val sizeChartAction = AppUtils.findChildViewById(view, 2131365049) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365049))
            val sizeChartTitle = AppUtils.findChildViewById(view, 2131365050) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365050))
            // The inflated root is passed twice, at the first and sixth positions.
            binding = ProductCardBinding4(
                root, sizeChartIcon, sizeChartArrow, variantLayout, widgetLayout, root,
                sizeChartLayout, sizeChartAction, sizeChartTitle
            )
        }
    }
    
    /**
     * Returns the root view once initialize has built it, otherwise null.
     */
    override fun getView(): View? = binding?.firstView
    
    override fun bindData(data: Any?) {}
    
    /**
     * Any exception here, from a failed Gson conversion to a missing view while building rows,
     * ends in callback.onRetry instead of onViewReady.
     */
    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            // Data that is already the model type is used as is; anything else, such as a map of
            // fields, goes through a Gson JSON round trip into ProductVariantWidgetData.
            val mappedData = if (data is ProductVariantWidgetData) {
                data
            } else {
                val element = Gson().toJson(data)
                Gson().fromJson(element, object : TypeToken<ProductVariantWidgetData>() {}) as ProductVariantWidgetData?
            }
            variantData = mappedData
            
            val skuList = variantData?.skuList
            val hasSkus = skuList != null && skuList.isNotEmpty()
            
            if (hasSkus) {
                val firstSelected = variantData?.skuList?.find { it?.isSelected == true }
                // Inventory filling and default selection run only when no root SKU is already
                // marked selected, so an existing selection is kept.
                if (firstSelected == null) {
                    AppHelpers.fillMissingInventory(variantData?.skuList)
                    AppHelpers.selectDefaultSku(variantData?.skuList)
                }
                // Starting at level 0 clears every existing row before the rows are rebuilt.
                refreshVariants(0, variantData?.skuList)
                val ctx = widgetContext
                applyMargins(binding?.eighthView, ctx, null)
                applyThemePadding(binding?.eighthView, ctx)
                // The margins and theme padding are applied after the rows exist, and only then is
                // the root handed to the callback.
                callback.onViewReady(binding?.firstView)
            } else {
                // A null or empty skuList hides the whole widget and asks the caller to retry.
                binding?.firstView?.visibility = View.GONE
                callback.onRetry()
            }
        } catch (e: Exception) {
            callback.onRetry()
        }
    }
    
    /**
     * Only reports a fallback read of the "addToCart" store; it does not rebuild any views.
     */
    override fun onRefresh() {
        SharedPrefs.reportFallbackRead("addToCart", "Object")
    }
    
    override fun onSkuChanged(sku: ProductSKU?) {}
    
    /**
     * Marks the given variant as selected and updates the last variant row.
     */
    fun selectVariant(level: Int, variant: ProductSKU?) {
        // With no rows in the container, the method does nothing at all.
        val childCount = (binding?.seventhView as LinearLayout?)?.childCount ?: 0
        if (childCount > 0) {
            val skuList = variantData?.skuList
            // Looks up variantData's root skuList by skuUniqueID and sets the match's flag; it
            // does not clear the flags on the other SKUs.
            skuList?.find { it?.skuUniqueID == variant?.skuUniqueID }?.isSelected = true
            propagateSku(binding?.firstView?.context, variant)
            // The row that gets styled is always the last child of the container, whatever level
            // is passed; level only goes on to VariantStyleTask.
            val listItemView = (binding?.seventhView as LinearLayout?)?.getChildAt(childCount - 1)
            listItemView?.let {
                try {
                    // A failure in styling is swallowed, so the selection flag and the SKU
                    // propagation above still take effect.
                    VariantStyleTask(variant, this, listItemView, level).invoke()
                } catch (e: Exception) {
                    // handled silently
                }
            }
        }
    }
    
    /**
     * Recursively builds variant widgets for nested SKU levels, one row per level.
     */
    fun buildVariantViews(level: Int, skuList: List<ProductSKU?>?) {
        // Returns with no effect before initialize has run, or when the level has no SKUs; this is
        // also where recursion stops when a parent says it has children but its SKUs list is
        // empty.
        val ctx = binding?.firstView?.context ?: return
        if (skuList.isNullOrEmpty()) return
        
        // A new row is inflated for each level, so views are never shared between levels.
        val view = LayoutInflater.from(ctx).inflate(2131558802, null, false)
        
        val card = AppUtils.findChildViewById(view, 2131361903) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361903))
        val container = AppUtils.findChildViewById<View>(view, 2131361904)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361904))
        val icon = AppUtils.findChildViewById(view, 2131362833) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362833))
        val viewAll = AppUtils.findChildViewById(view, 2131363502) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363502))
        val title = AppUtils.findChildViewById(view, 2131363877) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363877))
        val root = view as LinearLayout
        val recycler = AppUtils.findChildViewById(view, 2131363879) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363879))
        val dropdownIcon = AppUtils.findChildViewById(view, 2131363880) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363880))
        val showAll = AppUtils.findChildViewById(view, 2131363881) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363881))
        val caret = AppUtils.findChildViewById(view, 2131364156) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364156))
        val value = AppUtils.findChildViewById(view, 2131364645) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364645))
        val info = AppUtils.findChildViewById(view, 2131365126) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365126))
        val actionBtn = AppUtils.findChildViewById<View>(view, 2131365524)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365524))
        
        val bindings = LoginBinding(root, card, container, viewAll, title, recycler, showAll, value, info, actionBtn)
        
        // Null when nothing on this level is selected, in which case the value and info texts
        // receive null.
        val selectedSku = skuList.firstOrNull { it?.isSelected == true }
        // The label comes from the first SKU only, with a colon added; for example "Size" becomes
        // "Size:", and a null or empty label leaves an empty title.
        val variantText = skuList[0]?.variantText
        
        val titleView = bindings.variantTitleText as TextView
        if (variantText.isNullOrEmpty()) {
            titleView.text = ""
        } else {
            titleView.text = "$variantText:"
        }
        
        ViewHelper.setTextOrHide(bindings.variantValueText as TextView, selectedSku?.variantTextValue)
        val infoView = bindings.variantInfoText as TextView
        ViewHelper.setTextOrHide(infoView, selectedSku?.variantInfoTxtValue)
        
        try {
            DispatchTask(bindings, this, skuList, 4).invoke()
        } catch (e: Exception) {
            // handled silently
        }
        
        // The first SKU's type decides which style config goes to the adapter, and a null or
        // unknown type falls back to textOnly.
        val variantType = skuList[0]?.variantType
        val itemList: Any? = when (variantType) {
            "imgOnly" -> variantData?.imgOnly
            "textOnly" -> variantData?.textOnly
            "textImg" -> variantData?.textImg
            else -> variantData?.textOnly
        }
        
        // Passes the widget context's height string on to the adapter.
        val quareTia = widgetContext?.height
        val adapter = VariantImageAdapter(skuList, quareTia, variantData, itemList, level, this)
        variantAdapter = adapter
        
        val recyclerView = bindings.variantRecycler as RecyclerView
        recyclerView.layoutManager = CenterLayoutManager(RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        
        // Remove old item decorations to prevent stacking
        if (recyclerView.itemDecorationCount > 0) {
            for (i in 0 until recyclerView.itemDecorationCount) {
                recyclerView.removeItemDecorationAt(i)
            }
        }
        
        // Only text-only rows get the spacing decoration, with its dimension falling back to 0 if
        // resources are unavailable.
        if (variantType == "textOnly") {
            val spacing = ctx.resources?.getDimensionPixelSize(2131165869) ?: 0
            recyclerView.addItemDecoration(SpacingItemDecoration(spacing, 4))
        }
        
        (binding?.seventhView as LinearLayout?)?.addView(bindings.addToCartView)
        
        val articleIdText = widgetContext?.sizeChartText
        // articleId stays empty unless the dynamic PDP config has a non-empty sizeChartPath, and
        // an empty articleId alone keeps the size chart card hidden.
        var articleId = ""
        val dpdp = DmUiHelper.getDynamicPDP()
        val sizeChartPath = dpdp?.sizeChartPath
        if (sizeChartPath != null && StringUtils.length(sizeChartPath) > 0) {
            articleId = sizeChartPath
        }
        
        // All three must be non-empty: the context's size chart text, the widget's sizeChartData,
        // and the path taken from the PDP config.
        val hasSizeChart = ViewHelper.isNotEmpty(articleIdText) &&
            ViewHelper.isNotEmpty(variantData?.sizeChartData) &&
            ViewHelper.isNotEmpty(articleId)
        
        if (hasSizeChart) {
            val b = binding
            if (b != null) {
                val c = b
                // The card is shared by all rows and sits on the outer binding, so each level's
                // build styles it again with the same widget data.
                val cardContext = (c.firstView as LinearLayout).context
                val sizeChartCard = c.tenthView as RelativeLayout
                ViewUtils.showView(sizeChartCard)
                
                val radius = cardContext.resources.getDimension(2131165902)
                ViewHelper.setGradientBackground(sizeChartCard, null, variantData?.sizeChartBgColor, radius)
                
                // Built by plain concatenation of the icons base path and the widget's icon path.
                val iconUrl = "${AppUtils.getIconsImagePath()}${variantData?.sizeChartIconUrl}"
                ViewHelper.loadImage(null, null, c.secondView as ImageView, iconUrl)
                
                val titleText = c.sixthView as TextView
                ViewHelper.setTextOrHide(titleText, variantData?.sizeChartTitleText)
                ViewHelper.setTextColorOrStyle(titleText, variantData?.sizeChartTitleTextColor, 2131100633)
                
                val actionText = c.fifthView as TextView
                ViewHelper.setTextOrHide(actionText, variantData?.sizeChartActionText)
                ViewHelper.setTextColorOrStyle(actionText, variantData?.sizeChartActionTextColor, 2131100636)
                // The existing paint flags are kept and one more flag is ORed in.
                actionText.paintFlags = actionText.paintFlags or 8
                
                val arrow = c.thirdView as ImageView
                ViewHelper.tintImageView(arrow, variantData?.sizeChartActionTextColor, 2131100636)
            }
            
            // The listener carries articleId, which does not depend on the level, so repeated
            // builds set an equivalent handler.
            binding?.tenthView?.setOnClickListener(ActionClickListener(20, this, articleId))
        } else {
            binding?.tenthView?.let { ViewUtils.hideView(it) }
        }
        
        val viewAllLayout = bindings.viewAllLayout
        viewAllLayout.setOnClickListener(DispatchingClickListener(bindings, ctx, skuList, 9))
        
        // Rows of type textImg or imgOnly take the else branch, where the info text is always
        // shown; every other type shows it only for a "horizontal" curated display.
        val isPortrait = ListUtils.getOrNull(0, skuList)?.variantType == "textImg"
                || ListUtils.getOrNull(0, skuList)?.variantType == "imgOnly"
        val showAllCard = bindings.showAllCard
        
        if (!isPortrait) {
            val displayType = widgetContext?.curatedDisplayType
            if (displayType == "horizontal") {
                ViewUtils.showView(infoView)
            } else {
                ViewUtils.hideView(infoView)
            }
            
            // More than three SKUs shows the view-all link, for example four shows it and three
            // hides it; the show-all card is always hidden on this branch.
            if (skuList.size > 3) {
                ViewUtils.showView(viewAllLayout)
            } else {
                ViewUtils.hideView(viewAllLayout)
            }
            ViewUtils.hideView(showAllCard)
        } else {
            ViewUtils.showView(infoView)
            // With three or fewer SKUs on this branch, neither the view-all link nor the show-all
            // card is changed.
            if (skuList.size > 3) {
                val hasShowAll = ViewHelper.isNotEmpty(variantData?.showAllTxt)
                val divider = bindings.showAllDivider
                // The show-all card replaces the view-all link when there is show-all text or the
                // context height is "XS".
                if (hasShowAll || widgetContext?.height == "XS") {
                    ViewUtils.hideView(viewAllLayout)
                    ViewUtils.showView(divider)
                    ViewUtils.showView(showAllCard)
                    (bindings.showAllText as TextView).text = variantData?.showAllTxt
                } else {
                    ViewUtils.hideView(divider)
                    ViewUtils.hideView(showAllCard)
                    ViewUtils.showView(viewAllLayout)
                }
                // The listener is attached whenever there are more than three SKUs, even when the
                // card has just been hidden.
                showAllCard.setOnClickListener(ClickDispatcher(skuList, ctx, level, this, bindings))
            }
        }
        
        // This is -1 when nothing is selected; the work is posted so it runs after the
        // RecyclerView has been laid out.
        val selectedIndex = skuList.indexOfFirst { it?.isSelected == true }
        recyclerView.post(DispatchRunnable(bindings, selectedIndex, 7))
        
        val nextSelection = skuList.find { it?.isSelected == true }
        
        // Without child variants this is the last level: select it instead of building another row.
        if (nextSelection?.hasChildVariant != "Y") {
            // With no selection, indexOf(null) yields -1 unless the list holds a null entry, and
            // building stops at this level.
            if (nextSelection == null) {
                selectVariant(skuList.indexOf(nextSelection), nextSelection)
                return
            }
            val children = nextSelection?.SKUs
            if (children.isNullOrEmpty()) {
                selectVariant(skuList.indexOf(nextSelection), nextSelection)
                return
            }
        }
        
        // Reached when hasChildVariant is "Y", or when it is not "Y" but SKUs is non-empty. For
        // example, a selected root SKU with children [a, b] builds level 1, and if b is selected
        // there and has no children, selectVariant styles that row.
        buildVariantViews(level + 1, nextSelection?.SKUs)
    }
    
    /**
     * Refresh/rebuild variant views starting from the given level.
     * Removes all child views from [startLevel], re-selects, and rebuilds.
     */
    fun refreshVariants(startLevel: Int, skuList: List<ProductSKU?>?) {
        // Does nothing before initialize, so the selection is not normalised either.
        val b = binding ?: return
        val container = b.seventhView as ViewGroup
        if (container.childCount > startLevel) {
            // Removes from the end back to startLevel so indexes stay valid; with three rows and
            // startLevel 1, indexes 2 and then 1 are removed, leaving row 0.
            for (i in container.childCount - 1 downTo startLevel) {
                container.removeViewAt(i)
            }
        }
        // Selection is normalised through every nested level before building, so each built row
        // finds a selected SKU unless its list starts with a null entry.
        selectSku(skuList)
        buildVariantViews(startLevel, skuList)
    }
    
    companion object {
        /**
         * Makes sure one SKU is selected on every nested level: the already selected one,
         * else the first available default variant, else the first SKU.
         */
        @JvmStatic
        fun selectSku(skuList: List<ProductSKU?>?) {
            // A null or empty list ends the recursion.
            if (skuList.isNullOrEmpty()) return
            var selected = skuList.find { it?.isSelected == true }
            if (selected == null) {
                for (sku in skuList) {
                    // Only the first SKU that is a default variant, has invType "A" and a positive
                    // SharedHelpers.toIntOrDefault result is picked; the loop breaks so at most one is marked.
                    if (sku != null && sku.defaultVariant == "Y" && sku.invType == "A" &&
                        SharedHelpers.toIntOrDefault(0, sku.invStatus) > 0
                    ) {
                        sku.isSelected = true
                        break
                    }
                }
                // Falls back to the first SKU when no SKU qualifies. For example, [A, B] where
                // only B is a default with invType "A" and invStatus "5" selects B, but with
                // invStatus "0" A is selected.
                selected = skuList.find { it?.isSelected == true }
                if (selected == null) {
                    // If the first entry is null, nothing gets marked and selected stays null, so
                    // the recursive call below returns at once.
                    skuList[0]?.isSelected = true
                    selected = skuList[0]
                }
            }
            // Recurses only into the selected SKU's children, so the SKUs that are not selected
            // are never normalised.
            selectSku(selected?.SKUs)
        }
    }
}
