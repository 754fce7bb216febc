/*
 * Feeds a product listing RecyclerView from a list of PLPProductResp rows. Each row becomes one of
 * fifteen numbered view types: product cards, banners, chip widgets, video and header suggestions,
 * a loader, a load-more row, a buried out-of-stock strip and sponsored cards. getItemViewType
 * picks the number from the row's fields, onCreateViewHolder inflates and checks the layout for
 * that number, and onBindViewHolder fills the holder; most cards bind themselves, but the older
 * sponsored card and the out-of-stock strip are filled field by field here. Holders write a
 * per-sku scroll index through setScrollSkuUniqueIdPosition, and every later bind reads that index
 * back, while useNewLayout decides at creation time which card layout types 1 and 15 get.
 * onViewAttachedToWindow logs an analytics event each time a row's view attaches, onViewRecycled
 * stops video holders, and trackVisibleImpressions releases visible video players before rebinding
 * everything.
 */
package app.homepage.quaretia

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.FunctionClickListener
import app.actions.NotifyMeClickListener
import app.handlers.TaggedHandler as OosItemClickCallback
import app.banner2.BannerColumnViewHolder
import app.banner2.BannerImageToggle
import app.banner2.BannerRowViewHolder
import app.banner2.BaseBannerViewHolder
import app.banner2.CarouselViewHolder
import app.banner2.ChipsProductListHolder
import app.banner2.ChipsRecyclerHolder
import app.banner2.ChipsSuggestionHolder
import app.banner2.HeaderOnlyHolder
import app.banner2.ProductActionTask
import app.banner2.ProductCardHolder
import app.banner2.ProductCardViewHolder2
import app.banner2.ProductCartClickListener
import app.banner2.ProductVideoSuggestionHolder
import app.banner2.ProductViewHolder
import app.banner2.ProgressViewHolder
import app.banner2.SkuActionsBinder
import app.banner2.SkuBindingViewHolder
import app.banner2.ProductCardViewHolder2 as SponsoredProductLargeViewHolder
import app.banner2.SponsoredProductViewHolder
import app.banner2.VariantDropdownClickListener
import app.banner2.ViewAllIconCallback
import app.callbacks.LoadMoreStyleTask
import app.orders.ui.SwitchCallback as QuantityChangeCallback
import app.click.DispatchClickListener
import androidx.core.content.ContextCompat as ColorResolver
import app.config.PlpConfig
import drawables.ToggleBackgroundTask as RoundedBackgroundTask
import app.errors.AppUtils as ViewExt
import app.externalmessage.ExternalMessageCache
import app.checkout.slots.ClickDispatcher
import app.home.adapter.DispatchClickListener2
import app.home.adapter.SaveForLaterClickListener
import address.DefaultValueProvider as ImageCallback
import com.google.gson.Gson
import app.listeners.NoActionClickListener
import app.listing.LoadMoreAction
import app.listing2.PlpLoadTask
import app.ui.adapter.MultiViewAdapter as OosProductsAdapter
import app.pref.AdapterBinder
import app.pref.ViewHelper
import app.resources.AppResources
import app.list.base.SearchActivityLoadTask as RecentlyBoughtTask
import app.text.StringUtils
import app.errors.AppUtils
import app.ui.binding.BannerItemBinding
import app.ui.binding.CarouselItemBinding
import app.ui.binding.ChipsProductListBinding
import app.ui.binding.ConstraintItemBinding
import app.ui.binding.LayoutItemBinding as DetailScreenBinding
import app.ui.binding.FullItemBinding
import app.ui.binding.HeaderTextBinding
import app.ui.binding.AnimatedListBinding as HorizontalChipsBinding
import app.ui.binding.ItemLayoutBinding
import app.ui.binding.LayoutBinding
import app.ui.binding.LayoutItemBinding
import app.ui.binding.LinearItemBinding
import app.ui.binding.PairRowBinding
import app.ui.binding.ProportionalImageBinding as ProductBannerBinding
import app.ui.binding.ProductCardBinding2
import app.ui.binding.ProgressItemBinding
import app.ui.binding.ProductCardBinding2 as SponsoredProductBinding
import app.ui.binding.LinearRowBinding
import app.errors.AppUtils as UiUtils
import app.errors.AppUtils as WishlistHelper
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.MultiBannersItem
import `in`.dmart.dataprovider.model.homepage_nordetra.chipsproductlistwidget.ChipsProductListWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipsWidgetData
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType

/**
 * productList is read by position throughout. savingsType only changes how the inline sponsored
 * bind shows savings. clickHandler goes to every card holder and click listener. eventListener is
 * stored and exposed but never called in this adapter. viewHolderFactory is wrapped so that a null
 * value becomes a no-op before it reaches the holders.
 */
class ProductListAdapter(productList: List<PLPProductResp?>, savingsType: String, clickHandler: ProductActionListener?, eventListener: PlpLoadTask?, viewHolderFactory: (() -> Any?)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AdapterBinder {
    
    /**
     * The type is nullable although both constructors pass a non-null list. Every reader still
     * checks for null, and getItemCount turns a null list into zero rows.
     */
    private val productList: List<PLPProductResp?>?
    private val savingsType: String
    /**
     * Parsed once in init and passed unchanged to every card bind and to AppUtils.findInvType in
     * the sponsored bind. A config change after construction doesn't reach an existing adapter.
     */
    private val invType: PLPV2InvType?
    private val clickHandler: ProductActionListener?
    // Last scroll position of each sku's card, keyed by sku unique id
    private val skuPositions = LinkedHashMap<String?, Int>()
    /**
     * Read only in onCreateViewHolder, for type 15 and for the default type. Changing it affects
     * only holders created afterwards; holders already pooled under those type numbers keep their
     * old layout. They are still bound correctly, since onBindViewHolder has a branch for each
     * holder class.
     */
    var useNewLayout = false
    /**
     * Set from the primary constructor and exposed as a property; nothing in this adapter calls
     * it, and the saved-list constructor passes null.
     */
    val eventListener: PlpLoadTask?
    private val viewHolderFactory: () -> Unit

    // The saved list's form: its rows, the inventory types (read from the same config here), the
    // card listener and what runs when the promo sheet changed the cart.
    constructor(productList: List<PLPProductResp?>, invType: PLPV2InvType?, clickHandler: ProductActionListener?, onPromoUpdate: (() -> Any?)?) :
        this(productList, "", clickHandler, null, onPromoUpdate)

    /**
     * Runs for both constructors, because the secondary one delegates here, so both get the same
     * field setup and the same inventory-type parsing.
     */
    init {
        this.eventListener = eventListener
        // Wraps the nullable callback in a non-null lambda that discards its result. Holders can
        // then call it without a null check, and a null callback simply does nothing.
        this.viewHolderFactory = { viewHolderFactory?.invoke() }
        this.productList = productList
        this.savingsType = savingsType
        // Inventory-type JSON comes from the PLP v2 config when that value has non-whitespace
        // text; otherwise it comes from a string resource, read through the shared application
        // object.
        val plpV2 = PlpConfig.getPlpV2Object()
        var invTypeArray = plpV2?.invTypeArray
        // A trimmed length of zero treats a whitespace-only config value like a missing one, so "
        // " also falls back to the resource.
        if (invTypeArray == null || StringUtils.trimmedLength(invTypeArray) == 0) {
            val appContext = com.bumptech.glide.SharedAppState.application
            // When no application object is available yet, the text is empty instead of the
            // resource, and parsing runs on that.
            invTypeArray = if (appContext == null) "" else appContext.getString(2131952993)
        }
        // The cast is nullable, so if parsing yields null, invType stays null and card binds
        // receive no inventory types to match against.
        invType = StringUtils.fromJson(PLPV2InvType::class.java, Gson(), invTypeArray) as PLPV2InvType?
        this.clickHandler = clickHandler
    }

    /**
     * A null list reports zero rows, so RecyclerView asks for no positions at all in that case.
     */
    override fun getItemCount(): Int {
        val list = productList
        return list?.size ?: 0
    }

    /**
     * Picks a type number with a fixed series of tests, and the first match wins. A non-empty
     * buried OOS list gives 14, an added cross-sale item gives 3 and a banner image gives 2. After
     * those, productSuggestionType is compared case-insensitively, and 1 is the default product
     * card. onCreateViewHolder, onBindViewHolder and the holders depend on these exact numbers, so
     * a new type needs a case in each.
     */
    override fun getItemViewType(position: Int): Int {
        // getOrNull keeps an out-of-range position from throwing; a null row then fails every test
        // and ends at type 1.
        val product = if (productList != null) productList.getOrNull(position) else null
        val localOosProducts = product?.mLocalOosProducts
        // isBuryOOS is a count, not a flag: it is zero when the row or its OOS list is missing,
        // and only a count above zero selects the strip.
        val isBuryOOS = if (product == null || localOosProducts == null) 0 else localOosProducts.size
        // A null suggestionType fails every equals test below, because String?.equals with
        // ignoreCase returns true only when both sides are null, so such a row becomes type 1.
        val suggestionType = product?.productSuggestionType
        // Example: a row with two local OOS products and a bannerImageUrl gets 14, because the OOS
        // test runs first, and it is built as the strip, not a banner. A "chips" row needs
        // productListingConf.variant "group" (5) or "horizontal" (4); with any other variant it
        // keeps falling through and usually ends at 1.
        return if (isBuryOOS > 0) 14
        else if (product != null && product.xSaleItemAdded) 3
        else if (product?.bannerImageUrl != null) 2
        else if (suggestionType.equals("video", true)) 8
        else if (suggestionType.equals("header", true)) 7
        else if (suggestionType.equals("bannerRow", true)) 9
        else if (suggestionType.equals("chipsProduct", true)) 6
        else if (suggestionType.equals("bannerColumn", true)) 10
        else if (suggestionType.equals("crossSelling", true)) 11
        else if (suggestionType.equals("chips", true) && product?.productListingConf?.variant.equals(
                "group",
                true
            )
        ) 5
        else if (suggestionType.equals("chips", true) && product?.productListingConf?.variant.equals(
                "horizontal",
                true
            )
        ) 4
        else if (suggestionType.equals("sponsoredProduct", true)) 15
        else if (suggestionType.equals("loader", true)) 12
        else if (suggestionType.equals("loadMore", true)) 13 else 1
    }

    /**
     * Dispatches on the holder's class rather than on the view type, and Kotlin's when takes the
     * first branch whose is-check matches. Card branches pass the row, savingsType, clickHandler,
     * invType, the remembered scroll index and the setScrollSkuUniqueIdPosition callback to the
     * holder. Listeners and tags are set anew on every bind, because a holder is reused for other
     * positions.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is the whole list, not one row. Most branches index it with [], which throws for an
        // out-of-range position; the banner and OOS branches use getOrNull.
        val product = productList
        when (holder) {
            is ProgressViewHolder -> {
                val adapter = holder
                // Type 12 loader rows take no data from the row; binding only shows the progress
                // bar.
                adapter.showProgressBar()
            }
            is CarouselViewHolder -> {
                // Type 13 load-more row. The title text is made visible and given a click listener
                // that wraps a LoadMoreAction on this adapter.
                val loadMoreAction = LoadMoreAction(this, 8)
                val binding = holder.binding
                val context = binding.rootLayout.context
                val loadMoreText: View = binding.titleText
                ViewExt.visible(loadMoreText)
                loadMoreText.setOnClickListener(FunctionClickListener(loadMoreAction, 18))
                // Any exception from LoadMoreStyleTask is swallowed, so a styling failure never
                // stops the bind, and the click listener set above stays in place.
                val styleTask = LoadMoreStyleTask(5, holder, context)
                try {
                    styleTask.invoke()
                } catch (e: Exception) {
                }
            }
            is SkuBindingViewHolder -> {
                // Type 2 banner row, read with [], so the list must still hold this index when the
                // bind runs.
                val product1 = if (product != null) product[position] else null
                val context = holder.itemView.context
                val binding = holder.binding
                // A null row or a missing context collapses the row to zero height instead of
                // leaving an empty banner slot.
                if (product1 != null && context != null) {
                    val params = binding.container.layoutParams
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. It undoes the zero height a
                    // recycled holder may carry from an earlier null row.
                    params.height = -2
                    // The image URL is the banner base path with bannerImageUrl appended exactly
                    // as stored; the two BannerImageToggle objects on this holder are handed to
                    // loadImage with it.
                    val bannerUrl = UiUtils.getBannerImagePath() + product1.bannerImageUrl
                    ViewHelper.loadImage(
                        BannerImageToggle(holder, 0),
                        BannerImageToggle(holder, 1),
                        binding.bannerImage,
                        bannerUrl
                    )
                    val container: View = binding.container
                    // The position goes into the tag and the row goes into DispatchClickListener;
                    // both are refreshed on every bind.
                    container.tag = position
                    container.setOnClickListener(DispatchClickListener(19, clickHandler, product1))
                } else {
                    binding.container.layoutParams.height = 0
                }
            }
            is ProductCardHolder -> {
                // Old-layout product card, used for types 3 and 11 and, with useNewLayout off, for
                // type 1. The remembered index comes from skuPositions under the default sku's
                // unique id; it is -1 when there is no default sku, no id or no stored entry.
                val product2 = if (product != null) product[position] else null
                val defaultSku = ViewHelper.selectDefaultSku(product2)
                val cachedIndex = if (defaultSku != null && defaultSku.skuUniqueID != null) skuPositions[defaultSku.skuUniqueID] ?: -1 else -1
                // Recomputes the view type to choose the two boolean arguments: type 3 (added
                // cross-sale) passes true,false, type 11 (crossSelling) passes false,true, and
                // every other type passes false,false.
                val viewCategory = getItemViewType(position)
                if (viewCategory == 3) {
                    holder.bindProduct(position, if (product != null) product[position] else null, savingsType, clickHandler, invType, true, false, cachedIndex, ::setScrollSkuUniqueIdPosition)
                } else if (viewCategory == 11) {
                    holder.bindProduct(position, if (product != null) product[position] else null, savingsType, clickHandler, invType, false, true, cachedIndex, ::setScrollSkuUniqueIdPosition)
                } else {
                    holder.bindProduct(position, if (product != null) product[position] else null, savingsType, clickHandler, invType, false, false, cachedIndex, ::setScrollSkuUniqueIdPosition)
                }
            }
            is ProductCardViewHolder2 -> {
                // New-layout product card. It is created for type 1, and, because
                // SponsoredProductLargeViewHolder names this same class, also for type 15 while
                // useNewLayout is on; type 15 is neither 3 nor 11, so it binds with false,false.
                val product2 = if (product != null) product[position] else null
                val defaultSku = ViewHelper.selectDefaultSku(product2)
                val cachedIndex = if (defaultSku != null && defaultSku.skuUniqueID != null) skuPositions[defaultSku.skuUniqueID] ?: -1 else -1
                val viewCategory = getItemViewType(position)

                if (viewCategory == 3) {
                    holder.bind(position, if (product != null) product[position] else null, savingsType, clickHandler, invType, true, false, cachedIndex, ::setScrollSkuUniqueIdPosition)
                } else if (viewCategory == 11) {
                    holder.bind(position, if (product != null) product[position] else null, savingsType, clickHandler, invType, false, true, cachedIndex, ::setScrollSkuUniqueIdPosition)
                } else {
                    holder.bind(position, if (product != null) product[position] else null, savingsType, clickHandler, invType, false, false, cachedIndex, ::setScrollSkuUniqueIdPosition)
                }
            }
            is BaseBannerViewHolder -> holder.bind(if (product != null) product.getOrNull(position) else null)
            is SponsoredProductViewHolder -> {
                // Older sponsored card (type 15 with useNewLayout off), filled entirely here.
                // cachedIndex is worked out before the fallback below, so when selectDefaultSku
                // finds nothing it is -1 for this bind, even though a sku is then chosen.
                val defaultSku1 = ViewHelper.selectDefaultSku(if (product != null) product[position] else null)
                val cachedIndex = if (defaultSku1 != null && defaultSku1.skuUniqueID != null) skuPositions[defaultSku1.skuUniqueID] ?: -1 else -1
                val product2 = if (product != null) product[position] else null
                val scrollCallback = ::setScrollSkuUniqueIdPosition
                val savings = savingsType
                val binding = holder.binding
                ViewHelper.setBackgroundColor(binding.mainLayout, "#ffffff", 2131100748)
                // When no sku is selected, the first sku in skusList is marked isSelected on the
                // model itself. The change stays in the list, so later binds and
                // onViewAttachedToWindow, which looks for the first isSelected sku, see the same
                // choice.
                var sku = ViewHelper.selectDefaultSku(product2)
                if (product2 != null && sku == null) {
                    sku = product2.skusList?.firstOrNull()
                    sku?.isSelected = true
                }
                val mainLayout: View = binding.mainLayout
                // A row without a product or a usable sku is collapsed to zero height further
                // down. WRAP_CONTENT (-2) here restores rows that a recycled holder had collapsed.
                if (product2 != null && sku != null) {
                    mainLayout.layoutParams.height = -2
                    val itemView = holder.itemView
                    val context = itemView.context
                    val variantArrow = binding.variantArrow as ImageView
                    val variantSelector: View = binding.variantSelector as LinearLayout
                    // The dropdown arrow is shown and the selector enabled only when skusList
                    // exists and its size isn't 1. For example, 3 skus show the arrow, while 1 sku
                    // or a null list hides it and disables the selector.
                    if (product2.skusList != null) {
                        val skus = product2.skusList
                        if (skus == null || skus.size != 1) {
                            ViewExt.visible(variantArrow)
                            variantSelector.isEnabled = true
                        } else {
                            ViewExt.gone(variantArrow)
                            variantSelector.isEnabled = false
                        }
                    } else {
                        ViewExt.gone(variantArrow)
                        variantSelector.isEnabled = false
                    }
                    // The gradient is built once per holder, from the app's start and end colors,
                    // and cached on the holder, so later binds reuse the same drawable.
                    var cardDrawable = holder.backgroundDrawable
                    if (cardDrawable == null) {
                        cardDrawable = ViewExt.createGradientDrawable(
                            context, AppResources.getGradientStartColor(), AppResources.getGradientEndColor(),
                            0.5f, 21.0f, GradientDrawable.Orientation.TOP_BOTTOM
                        )
                        holder.backgroundDrawable = cardDrawable
                    }
                    binding.cardBackground.background = cardDrawable
                    // The sku's own name wins; productName is used only when sku.name is null.
                    binding.productNameText.text = sku.name ?: product2.productName
                    val textVariantLayout = binding.textVariantLayout as LinearLayout
                    val imageVariantLayout = binding.imageVariantLayout
                    // A variantType of "textImg" or "imgOnly" selects the image variant layout;
                    // any other value, null included, selects the text layout. Each branch shows
                    // its own layout and hides the other.
                    if (sku.variantType != "textImg" && sku.variantType != "imgOnly") {
                        ViewExt.gone(imageVariantLayout)
                        ViewExt.visible(textVariantLayout)
                        // With no variant text, the whole selector is hidden through ViewExt.gone,
                        // whatever the sku count decided for the arrow above.
                        if (StringUtils.isEmpty(sku.variantTextValue)) {
                            ViewExt.gone(variantSelector)
                        } else {
                            ViewExt.visible(variantSelector)
                            binding.variantText.text = sku.variantTextValue
                        }
                        val variantInfoTxtValue = sku.variantInfoTxtValue
                        val variantInfoText = binding.variantInfoText
                        // The info text shows only when it is non-null and non-empty; otherwise it
                        // is hidden, so a recycled holder doesn't keep old text.
                        if (variantInfoTxtValue != null && variantInfoTxtValue.length > 0) {
                            ViewExt.visible(variantInfoText)
                            variantInfoText.text = sku.variantInfoTxtValue
                        } else {
                            ViewExt.gone(variantInfoText)
                        }
                    } else {
                        ViewExt.gone(textVariantLayout)
                        ViewExt.visible(imageVariantLayout)
                        val variantImgValue = sku.variantImgValue
                        // The image URL is built from variantImgValue with a fresh StringBuilder.
                        // A null or empty value clears the image, so a reused holder doesn't keep
                        // the previous product's picture.
                        if (variantImgValue != null && variantImgValue.length > 0) {
                            val imageUrl = StringUtils.buildImageUrl(sku.variantImgValue ?: "", StringBuilder())
                            ViewHelper.loadImageWithCallbacks(
                                itemView.context, imageUrl, binding.variantImage, true, null,
                                ImageCallback(9), ImageCallback(9)
                            )
                        } else binding.variantImage.setImageDrawable(null)
                        // With more than one sku, the label reads "+" and the number of other
                        // skus, e.g. 4 skus give "+3 shades". With one sku or none it shows the
                        // variant text instead, and is hidden when that text is empty too.
                        val skuCount = product2.skusList?.size ?: 0
                        val shadesText = binding.shadesText
                        ViewExt.visible(shadesText)
                        if (skuCount > 1) {
                            shadesText.text = "+" + (product2.skusList?.let { it.size - 1 }).toString() + " shades"
                        } else {
                            val variantTextValue = sku.variantTextValue
                            if (variantTextValue != null && variantTextValue.length > 0) {
                                shadesText.text = sku.variantTextValue
                            } else {
                                ViewExt.gone(shadesText)
                            }
                        }
                    }
                    val recentlyBoughtText = binding.recentlyBoughtText
                    val uspText = (binding.uspBinding as HeaderTextBinding).titleText
                    // Recently bought rows hide the usp and run RecentlyBoughtTask on the
                    // recently-bought text, swallowing its exceptions. Other rows hide that text
                    // and show the usp only when it isn't blank.
                    if (product2.mIsRecentlyBought) {
                        ViewExt.gone(uspText)
                        val recentlyBoughtTask = RecentlyBoughtTask(recentlyBoughtText, true, 2)
                        try {
                            recentlyBoughtTask.invoke()
                        } catch (e: Exception) {
                        }
                    } else {
                        ViewExt.gone(recentlyBoughtText)
                        val usp = sku.usp
                        if (usp != null && !usp.isBlank()) {
                            ViewExt.visible(uspText)
                            uspText.text = sku.usp
                        } else {
                            ViewExt.gone(uspText)
                        }
                    }
                    // The offer row appears only for a non-blank offer, so a whitespace-only offer
                    // counts as none.
                    val offer = sku.offer
                    val offerBinding = binding.offerBinding as LinearRowBinding
                    val offerLayout = offerBinding.offerLayout
                    if (offer == null || offer.isBlank()) {
                        ViewExt.gone(offerLayout)
                    } else {
                        ViewExt.visible(offerLayout)
                        offerBinding.offerText.text = sku.offer
                    }
                    // Prices arrive as strings and are turned into doubles with 0.0 as the
                    // default. Any price that comes out as 0.0 here is treated as absent by the
                    // checks below.
                    val mrp = com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(sku.priceMRP, 0.0)
                    val priceBinding = binding.pricesBinding as LayoutBinding
                    val taxMessageText = priceBinding.taxMessageText as TextView
                    val mrpText = priceBinding.mrpText
                    // Only a positive MRP fills the MRP line and the tax message. Otherwise both
                    // texts are set to empty, so a recycled holder doesn't show the previous
                    // card's values.
                    if (mrp > 0.0) {
                        // 16 is Paint.STRIKE_THRU_TEXT_FLAG. MRP is struck through only when it
                        // differs from the sale price as a string, so "100" and "100.0" count as
                        // different. Only that flag is set or cleared; the other paint flags stay.
                        if (!sku.priceMRP.equals(sku.priceSALE, false)) {
                            mrpText.paintFlags = mrpText.paintFlags or 16
                        } else {
                            mrpText.paintFlags = mrpText.paintFlags and 16.inv()
                        }
                        mrpText.text = "MRP" + AppResources.formatPrice(sku.priceMRP)
                        // The tax message uses the same fallback chain as the inventory types:
                        // config text with non-whitespace content first, then a string resource,
                        // then empty when there is no application object.
                        val plpV2 = PlpConfig.getPlpV2Object()
                        var mrpTaxMsg = plpV2?.mrpTaxMsg
                        if (mrpTaxMsg == null || StringUtils.trimmedLength(mrpTaxMsg) == 0) {
                            val appContext = com.bumptech.glide.SharedAppState.application
                            mrpTaxMsg = if (appContext == null) "" else appContext.getString(2131952992)
                        }
                        taxMessageText.text = mrpTaxMsg
                    } else {
                        mrpText.text = ""
                        taxMessageText.text = ""
                    }
                    val savingsLayout = priceBinding.savingsLayout as LinearLayout
                    val savingsText = priceBinding.savingsText as TextView
                    // For savingsType "percent", savingPercentage is shown with " %" after it,
                    // e.g. 15 becomes "15 %", and the row is hidden when it is null or not above
                    // zero. "savings" and every other value go through
                    // SponsoredProductViewHolder.bindSavings.
                    if (savings == "savings") {
                        SponsoredProductViewHolder.bindSavings(savingsLayout, savingsText, sku)
                    } else if (savings == "percent") {
                        val savingPercentage = sku.savingPercentage
                        if ((savingPercentage ?: 0) > 0) {
                            ViewExt.visible(savingsLayout)
                            savingsText.text = "${sku.savingPercentage} %"
                        } else {
                            ViewExt.gone(savingsLayout)
                        }
                    } else {
                        SponsoredProductViewHolder.bindSavings(savingsLayout, savingsText, sku)
                    }
                    // A sale price that comes out as 0.0 makes its layout invisible rather than
                    // gone, so the space it takes in the card is kept.
                    val salePrice = com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(sku.priceSALE, 0.0)
                    val salePriceLayout = priceBinding.salePriceLayout as LinearLayout
                    if (salePrice > 0.0) {
                        ViewExt.visible(salePriceLayout)
                        priceBinding.salePriceText.text = AppResources.formatPrice(sku.priceSALE)
                    } else {
                        ViewExt.invisible(salePriceLayout)
                    }
                    // Grocery mark, highlights and the announcements area are each filled by a
                    // helper; ProductActionTask carries this context and row for the announcements
                    // view.
                    com.bumptech.glide.ListingProductHelper.showGroceryTypeMark(binding.productImage, sku)
                    AppUtils.bindHighlights(sku, binding.highlightsView)
                    val productAction = ProductActionTask(3, context, product2)
                    com.google.android.play.core.appupdate.SharedHelpers.showAnnouncements(product2, binding.ratingView, productAction)
                    val quantityBinding = binding.quantityBinding as ConstraintItemBinding
                    val quantityContainer = quantityBinding.container
                    val quantityCallback = QuantityChangeCallback(8, context, holder)
                    // bindPromo gets the sku, the quantity container, text and action views, and a
                    // callback built from this context and holder.
                    UiUtils.bindPromo(sku, quantityContainer, quantityBinding.quantityText, quantityBinding.actionView, quantityCallback, false)
                    val listener = clickHandler
                    // The dropdown listener captures the sku chosen above and this position, both
                    // refreshed on every bind.
                    variantSelector.setOnClickListener(VariantDropdownClickListener(context, listener, product2, position, sku, 0))
                    // sku.invType is matched against the adapter's parsed invType; a null sku
                    // value or no match leaves types null. This block also chooses between
                    // notify-me and unavailable, and the add-to-cart choice further down reads the
                    // visibility it leaves on unavailableView, so the two blocks must stay in this
                    // order.
                    val invTypeValue = sku.invType
                    val types = if (invTypeValue != null) AppUtils.findInvType(invTypeValue, invType) else null
                    val invTypeBinding = binding.invTypeBinding
                    val notifyMeBinding = binding.notifyMeBinding as LinearItemBinding
                    val unavailableBinding = binding.unavailableBinding as LinearItemBinding
                    val addToCartBinding = binding.addToCartBinding as LinearItemBinding
                    val invTypeText = invTypeBinding.titleText
                    val notifyMeLayout = notifyMeBinding.containerLayout
                    val unavailableView: View = unavailableBinding.containerLayout
                    val addToCartView: View = addToCartBinding.containerLayout
                    val hasInvType: Boolean
                    // A matched type hides add-to-cart and shows a label with the match's text, or
                    // empty text when it has none. The label's text color and stroke come from
                    // textColor or a default color, and its fill from bgColor or a default.
                    if (types != null) {
                        ViewExt.gone(addToCartView)
                        ViewExt.visible(invTypeText)
                        invTypeText.text = types.text ?: ""
                        invTypeText.setBackgroundResource(2131231354)
                        // Color.parseColor throws IllegalArgumentException on a malformed color.
                        // The catch skips the rest of this block, so, for example, a bad textColor
                        // also leaves the fill color unset.
                        try {
                            // The background is reset from the resource before its layer is looked
                            // up by id. If that layer is missing, strokeDrawable is null and the
                            // safe calls skip stroke and fill. A background of another class
                            // throws ClassCastException, which the catch absorbs.
                            val background = invTypeText.background as LayerDrawable?
                            val layerDrawable = background?.findDrawableByLayerId(2131362815)
                            val strokeDrawable = layerDrawable as GradientDrawable?
                            if (!StringUtils.isEmpty(types.textColor)) {
                                invTypeText.setTextColor(Color.parseColor(types.textColor))
                                strokeDrawable?.setStroke(
                                    context.resources.getDimensionPixelSize(2131165427),
                                    Color.parseColor(types.textColor)
                                )
                            } else {
                                invTypeText.setTextColor(ColorResolver.getColor(context, 2131099847))
                                strokeDrawable?.setStroke(
                                    context.resources.getDimensionPixelSize(2131165427),
                                    ColorResolver.getColor(context, 2131099847)
                                )
                            }
                            val bgColor = types.bgColor
                            if (bgColor != null && bgColor.length > 0) {
                                strokeDrawable?.setColor(Color.parseColor(types.bgColor))
                            } else {
                                strokeDrawable?.setColor(ColorResolver.getColor(context, 2131099901))
                            }
                        } catch (e: Exception) {
                        }
                        // With a type matched, isNotifyMeVisible decides between the notify-me
                        // button, bound with the sku's isNotified state and the configured colors,
                        // and the unavailable view; one is shown and the other hidden.
                        if (PlpConfig.isNotifyMeVisible(sku)) {
                            PlpConfig.bindNotifyMe(
                                notifyMeLayout, context, AppResources.getNotifyBgColor(), AppResources.getNotifyTextColor(),
                                sku.isNotified, notifyMeBinding.iconView, notifyMeBinding.labelText
                            )
                            ViewExt.gone(unavailableView)
                        } else {
                            ViewExt.gone(notifyMeLayout)
                            ViewExt.visible(unavailableView)
                        }
                        // hasInvType records whether a type matched, and is passed to
                        // SkuActionsBinder below.
                        hasInvType = true
                    } else {
                        // With no match, the label, notify-me and unavailable views are hidden.
                        // Add-to-cart isn't touched here; the cart block below decides it.
                        ViewExt.gone(notifyMeLayout)
                        ViewExt.gone(invTypeText)
                        ViewExt.gone(unavailableView)
                        hasInvType = false
                    }
                    val highlights = com.bumptech.glide.SharedAppState.getProductImageList(sku)
                    // SkuActionsBinder gets the product image list, the inventory flag, the
                    // remembered scroll index and the setScrollSkuUniqueIdPosition callback; its
                    // exceptions are swallowed so the rest of the bind still runs.
                    val actionsBinder = SkuActionsBinder(holder, context, highlights, hasInvType, sku, product2, listener, cachedIndex, scrollCallback)
                    try {
                        actionsBinder.invoke()
                    } catch (e: Exception) {
                    }
                    val addedQuantity = sku.addedQuantity
                    val maxQuantity = sku.maxQuantity
                    val cartContext = binding.cartLayout.context
                    val maxQtyLayout = binding.maxQtyLayout as LinearLayout
                    val stepperBinding = binding.quantityStepperBinding as ItemLayoutBinding
                    val plusIcon = stepperBinding.startView as ImageView
                    val plusButton: View = stepperBinding.endView as RelativeLayout
                    // The limit notice appears once the cart holds the maximum or one less, but
                    // never at zero. With maxQuantity 5, a quantity of 5 sets the first icon pair
                    // and 4 sets the regular pair; both show "max 5 items" and log
                    // Add_To_Cart_MaxQtyReached, while 3 makes the notice invisible. The != 0
                    // guard matters for maxQuantity 1, where 0 would equal maxQuantity - 1.
                    if (addedQuantity != 0 && (addedQuantity == maxQuantity || addedQuantity == maxQuantity - 1)) {
                        if (addedQuantity == maxQuantity) {
                            plusIcon.setImageResource(2131231090)
                            plusButton.setBackgroundResource(2131230967)
                        } else {
                            plusIcon.setImageResource(2131231092)
                            plusButton.setBackgroundResource(2131231510)
                        }
                        // The event is logged on every bind that meets the condition, so scrolling
                        // the card back into view logs it again; logging errors are swallowed.
                        try {
                            val bundle = Bundle()
                            bundle.putString("productName", sku.name)
                            bundle.putString("uniqueId", "sponsorProduct")
                            bundle.putString("productId", sku.skuUniqueID)
                            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                                cartContext, null, null,
                                "Add_To_Cart_MaxQtyReached", bundle, 102
                            )
                        } catch (e: Exception) {
                        }
                        ViewExt.visible(maxQtyLayout)
                        binding.maxQtyText.text = "max " + maxQuantity + " items"
                    } else {
                        // Below the threshold, the notice is invisible (its space is kept) and the
                        // plus button gets its regular icon and background. This undoes the limit
                        // look on a recycled holder.
                        ViewExt.invisible(maxQtyLayout)
                        plusIcon.setImageResource(2131231092)
                        plusButton.setBackgroundResource(2131231510)
                    }
                    // Both button labels come from the PLP v2 config through getStringOrDefault
                    // with a string-resource default; the config is fetched separately for each
                    // label.
                    val plpV2Config = PlpConfig.getPlpV2Object()
                    addToCartBinding.labelText.text = AppResources.getStringOrDefault(2131952985, plpV2Config?.plpAddToCartBtnTxt)
                    val plpV2Config1 = PlpConfig.getPlpV2Object()
                    unavailableBinding.labelText.text = AppResources.getStringOrDefault(2131953008, plpV2Config1?.plpUnavailableBtnText)
                    val addedToCart = sku.isAddedToCart
                    val priceLayout = priceBinding.priceLayout as LinearLayout
                    val addedPriceLayout = priceBinding.addedPriceLayout as LinearLayout
                    val stepperLayout = stepperBinding.mainContainer as LinearLayout
                    // For a sku in the cart, the added price and saving replace the regular price
                    // block, and the stepper replaces add-to-cart, showing addedQuantity. The
                    // minus icon depends on whether more than one item is in the cart, e.g. 2 gets
                    // one icon and 1 the other.
                    if (addedToCart) {
                        ViewExt.gone(priceLayout)
                        ViewExt.visible(addedPriceLayout)
                        val addedSavePrice = com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(sku.addedSavePrice, 0.0)
                        val addedSaveLayout = priceBinding.addedSaveLayout as LinearLayout
                        // The saving layout is invisible, not gone, when addedSavePrice comes out
                        // as 0.0, but its text is still set on the next line.
                        if (addedSavePrice > 0.0) {
                            ViewExt.visible(addedSaveLayout)
                        } else {
                            ViewExt.invisible(addedSaveLayout)
                        }
                        (priceBinding.addedSaveText as TextView).text = AppResources.formatPrice(sku.addedSavePrice)
                        (priceBinding.addedPriceText as TextView).text = AppResources.formatPrice(sku.addedDMartPrice)
                        ViewExt.gone(addToCartView)
                        ViewExt.visible(stepperLayout)
                        (stepperBinding.labelView as TextView).text = sku.addedQuantity.toString()
                        val minusIcon = stepperBinding.centerView as ImageView
                        if (sku.addedQuantity > 1) {
                            minusIcon.setImageResource(2131231190)
                        } else {
                            minusIcon.setImageResource(2131231146)
                        }
                    } else {
                        ViewExt.gone(addedPriceLayout)
                        // For a sku not in the cart, the price block is made invisible only when
                        // isEmptyPrice holds for all three of MRP, sale price and save price.
                        if (ViewHelper.isEmptyPrice(sku.priceMRP) && ViewHelper.isEmptyPrice(sku.priceSALE)
                            && ViewHelper.isEmptyPrice(sku.savePrice)
                        ) {
                            ViewExt.invisible(priceLayout)
                        } else {
                            ViewExt.visible(priceLayout)
                        }
                        // This reads the visibility the inventory block left on unavailableView.
                        // When that view is shown, neither add-to-cart nor the stepper appears;
                        // otherwise add-to-cart is shown and the stepper hidden.
                        if (ViewExt.isVisible(unavailableView)) {
                            ViewExt.gone(addToCartView)
                            ViewExt.gone(stepperLayout)
                        } else {
                            ViewExt.visible(addToCartView)
                            ViewExt.gone(stepperLayout)
                        }
                    }
                    // Every tappable view gets the current position as its tag and a new listener
                    // that captures this sku and row. Without this, a recycled holder would act on
                    // a previous position's product.
                    mainLayout.tag = position
                    mainLayout.setOnClickListener(DispatchClickListener2(holder, context, product2, sku, listener, 3))
                    addToCartView.tag = position
                    addToCartView.setOnClickListener(ProductCartClickListener(context, listener, sku, 0))
                    // Add-to-cart and minus both use ProductCartClickListener and differ only in
                    // the last argument. Plus uses ClickDispatcher with this holder, and the
                    // unavailable view gets a NoActionClickListener.
                    val minusButton: View = stepperBinding.actionView as RelativeLayout
                    minusButton.tag = position
                    minusButton.setOnClickListener(ProductCartClickListener(context, listener, sku, 1))
                    plusButton.tag = position
                    plusButton.setOnClickListener(ClickDispatcher(sku, context, holder, listener, 6))
                    unavailableView.setOnClickListener(NoActionClickListener(3))
                    notifyMeLayout.setOnClickListener(NotifyMeClickListener(context, sku, holder, 14))
                    val saveForLaterListener = SaveForLaterClickListener(sku, listener, position, 4)
                    val saveForLaterLayout: View = binding.saveForLaterLayout as LinearLayout
                    saveForLaterLayout.setOnClickListener(saveForLaterListener)
                    val groceryIconPath = AppResources.getGroceryIconPath()
                    // The grocery icon is shown only when the config string is exactly "true" and
                    // sku.groceryType isn't in the exclusion list; in every other case it is
                    // hidden.
                    val showGroceryIcon = AppResources.getGroceryIconEnabled() == "true"
                    val groceryIcon = binding.groceryIcon as ImageView
                    if (showGroceryIcon) {
                        if (!AppResources.getGroceryIconExclusions().contains(sku.groceryType)) {
                            ViewHelper.loadImage(null, null, groceryIcon, UiUtils.getImageBaseUrl() + groceryIconPath)
                            sku.name
                            sku.groceryType
                            ViewExt.visible(groceryIcon)
                        } else {
                            ViewExt.gone(groceryIcon)
                        }
                    } else {
                        ViewExt.gone(groceryIcon)
                    }
                    WishlistHelper.bindSaveForLater(context, binding.saveForLaterIcon as ImageView, sku, position, saveForLaterLayout, product2)
                    // The sponsored label's text, text color and background color each come from
                    // the external message, with a string-resource default; getDmMessage is called
                    // again for each value.
                    val message = ExternalMessageCache.getDmMessage()
                    val sponsoredText = AppResources.getStringOrDefault(2131953469, message?.sponsoredProduct?.text)
                    val message1 = ExternalMessageCache.getDmMessage()
                    val sponsoredTextColor = AppResources.getStringOrDefault(2131953471, message1?.sponsoredProduct?.textColor)
                    val message2 = ExternalMessageCache.getDmMessage()
                    val sponsoredBgColor = AppResources.getStringOrDefault(2131953470, message2?.sponsoredProduct?.textBgColor)
                    val cornerRadius = context.resources.getDimensionPixelSize(2131165886).toFloat()
                    val sponsoredLabel = binding.sponsoredLabel
                    sponsoredLabel.text = sponsoredText
                    val labelBackground = GradientDrawable()
                    // RoundedBackgroundTask fills the new GradientDrawable from the corner radius
                    // and background color. The drawable is assigned to the label whether or not
                    // the task finished, since its exceptions are swallowed.
                    val backgroundTask = RoundedBackgroundTask(sponsoredLabel.context, labelBackground, cornerRadius, "", sponsoredBgColor)
                    try {
                        backgroundTask.invoke()
                    } catch (e: Exception) {
                    }
                    sponsoredLabel.background = labelBackground
                    // A non-empty text color is parsed, and a malformed one is caught, leaving the
                    // label's current color. An empty one applies the default color resource.
                    if (sponsoredTextColor.length > 0) {
                        try {
                            sponsoredLabel.setTextColor(Color.parseColor(sponsoredTextColor))
                        } catch (e: Exception) {
                        }
                    } else {
                        StringUtils.setTextColorRes(sponsoredLabel, 2131100748)
                    }
                } else {
                    mainLayout.layoutParams.height = 0
                }
            }
            is SponsoredProductLargeViewHolder -> {
                val product2 = if (product != null) product[position] else null
                val defaultSku = ViewHelper.selectDefaultSku(product2)
                val cachedIndex = if (defaultSku != null && defaultSku.skuUniqueID != null) skuPositions[defaultSku.skuUniqueID] ?: -1 else -1
                val viewCategory = getItemViewType(position)
                if (viewCategory == 3) {
                    holder.bind(position, if (product != null) product[position] else null, savingsType, clickHandler, invType, true, false, cachedIndex, ::setScrollSkuUniqueIdPosition)
                } else if (viewCategory == 11) {
                    holder.bind(position, if (product != null) product[position] else null, savingsType, clickHandler, invType, false, true, cachedIndex, ::setScrollSkuUniqueIdPosition)
                } else {
                    holder.bind(position, if (product != null) product[position] else null, savingsType, clickHandler, invType, false, false, cachedIndex, ::setScrollSkuUniqueIdPosition)
                }
            }
            is ProductViewHolder -> {
                // Type 14 out-of-stock strip, read with getOrNull. A null row or an empty OOS list
                // hides the whole strip, which also covers a reused holder whose row has changed.
                val product2 = if (product != null) product.getOrNull(position) else null
                val localOosProducts = product2?.mLocalOosProducts
                val binding = OosStripViews(holder.binding)
                if (localOosProducts != null && !localOosProducts.isEmpty()) {
                    val parentLayout = binding.mainContainer as RelativeLayout
                    ViewExt.visible(parentLayout)
                    // Each text and color comes from the bury-OOS config, fetched again for each
                    // field, with a string-resource default when the field or the model is absent.
                    val model = PlpConfig.getBuryOOSModel()
                    val bgColor = AppResources.getStringOrDefault(2131951866, model?.bgColor)
                    val model1 = PlpConfig.getBuryOOSModel()
                    val headerText = AppResources.getStringOrDefault(2131951867, model1?.innerHeader?.displayText)
                    val model2 = PlpConfig.getBuryOOSModel()
                    val headerTextColor = AppResources.getStringOrDefault(2131951870, model2?.innerHeader?.textColor)
                    val model3 = PlpConfig.getBuryOOSModel()
                    val secondaryText = AppResources.getStringOrDefault(2131951868, model3?.innerHeader?.secondaryText)
                    val model4 = PlpConfig.getBuryOOSModel()
                    val secondaryTextColor = AppResources.getStringOrDefault(2131951869, model4?.innerHeader?.secondaryTextColor)
                    val model5 = PlpConfig.getBuryOOSModel()
                    val viewAllText = AppResources.getStringOrDefault(2131951872, model5?.innerHeader?.viewAllText)
                    val model6 = PlpConfig.getBuryOOSModel()
                    val viewAllTextColor = AppResources.getStringOrDefault(2131951873, model6?.innerHeader?.viewAllTextColor)
                    val model7 = PlpConfig.getBuryOOSModel()
                    val viewAllIconUrl = AppResources.getStringOrDefault(2131951873, model7?.innerHeader?.viewAllIconUrl)
                    val parentView: View = binding.mainContainer as RelativeLayout
                    // An empty background color falls back to a color resource; a malformed one is
                    // caught and leaves the previous background in place.
                    if (bgColor.length > 0) {
                        try {
                            parentView.setBackgroundColor(Color.parseColor(bgColor))
                        } catch (e: Exception) {
                        }
                    } else {
                        parentView.setBackgroundColor(ColorResolver.getColor(parentView.context, 2131100607))
                    }
                    val headerTextView = binding.labelView as TextView
                    // Header, secondary and view-all texts each go through setTextOrHide and
                    // setTextColor with their own default color. The view-all icon is loaded as an
                    // end drawable from the URL built out of viewAllIconUrl.
                    ViewHelper.setTextOrHide(headerTextView, headerText)
                    ViewHelper.setTextColor(headerTextView, headerTextColor, 2131100608)
                    val secondaryTextView = binding.startView as TextView
                    ViewHelper.setTextOrHide(secondaryTextView, secondaryText)
                    ViewHelper.setTextColor(secondaryTextView, secondaryTextColor, 2131100633)
                    val viewAllTextView = binding.endView as TextView
                    ViewHelper.setTextOrHide(viewAllTextView, viewAllText)
                    ViewHelper.setTextColor(viewAllTextView, viewAllTextColor, 2131100636)
                    ViewHelper.loadDrawableEnd(viewAllTextView, StringUtils.buildImageUrl(viewAllIconUrl, StringBuilder()), ViewAllIconCallback(viewAllTextView, 0))
                    val context = (binding.headerView as RelativeLayout).context
                    // The OOS products pass through markBrowsingOffers, and that one result feeds
                    // both the new adapter and the view-all click listener, so both work on the
                    // same list.
                    val oosProducts = com.bumptech.glide.ListingProductHelper.markBrowsingOffers(product2?.mLocalOosProducts)
                    // A new adapter is made on every bind and stored on the holder through
                    // oosAdapter, then shown with a horizontal LinearLayoutManager. It must be
                    // stored before the step below reads it back.
                    val oosAdapter = OosProductsAdapter(oosProducts, 22)
                    holder.oosAdapter = oosAdapter
                    val oosList = binding.centerView as RecyclerView
                    oosList.adapter = oosAdapter
                    oosList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    val viewAllClick = DispatchClickListener(20, context, oosProducts)
                    (binding.actionView as RelativeLayout).setOnClickListener(viewAllClick)
                    // Reads the adapter back from the holder and assigns an OosItemClickCallback,
                    // tied to this context and holder, to its items property.
                    val currentAdapter = holder.oosAdapter
                    if (currentAdapter != null) {
                        currentAdapter.items = OosItemClickCallback(22, context, holder)
                    }
                } else {
                    val parentLayout = binding.mainContainer as RelativeLayout
                    ViewExt.gone(parentLayout)
                }
            }
        }
    }

    /**
     * Builds the holder for a type number from getItemViewType. Most layouts are inflated and
     * every child the binding needs is looked up by id, and missingViewException is thrown, naming
     * the resource, as soon as one is absent. Numbers with no case, including 1, reach the else
     * branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                // Type 2 banner row; the binding's own inflate helper inflates it against parent.
                val binding = ProductBannerBinding.inflate(LayoutInflater.from(parent.context), parent)
                SkuBindingViewHolder(binding)
            }
            3 -> {
                // Types 3 and 11 build the same old-layout card; onBindViewHolder tells them apart
                // by recomputing the view type.
                val view = FullItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )

                ProductCardHolder(view, viewHolderFactory, this@ProductListAdapter)
            }
            4 -> {
                // Type 4 horizontal chips. The root must be a RelativeLayout, because it is cast
                // and passed as both the first and the fifth binding argument.
                val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558974, parent, false)
                val animationView = UiUtils.findChildViewById(view, 2131361919) as LottieAnimationView?
                    ?: throw missingViewException(view, 2131361919)
                val headerView = UiUtils.findChildViewById<View>(view, 2131362571)
                    ?: throw missingViewException(view, 2131362571)
                // The header child is bound with BannerItemBinding, the same binding the type 7
                // header row uses.
                val headerBinding = BannerItemBinding.bind(headerView)
                val headerLayout = UiUtils.findChildViewById(view, 2131363275) as LinearLayout?
                    ?: throw missingViewException(view, 2131363275)
                val rootLayout = view as RelativeLayout
                val chipsList = UiUtils.findChildViewById(view, 2131364196) as RecyclerView?
                    ?: throw missingViewException(view, 2131364196)
                val backgroundImage = UiUtils.findChildViewById(view, 2131365607) as ImageView?
                    ?: throw missingViewException(view, 2131365607)
                val binding = HorizontalChipsBinding(rootLayout, animationView, headerBinding, headerLayout, rootLayout, chipsList, backgroundImage)
                ChipsRecyclerHolder(binding)
            }
            5 -> {
                // Type 5 grouped chips: the same lookups as type 4 plus a ChipGroup, wrapped in an
                // ItemLayoutBinding.
                val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558973, parent, false)
                val animationView = UiUtils.findChildViewById(view, 2131361919) as LottieAnimationView?
                    ?: throw missingViewException(view, 2131361919)
                val chipGroup = UiUtils.findChildViewById(view, 2131362196) as ChipGroup?
                    ?: throw missingViewException(view, 2131362196)
                val headerView = UiUtils.findChildViewById<View>(view, 2131362571)
                    ?: throw missingViewException(view, 2131362571)
                val headerBinding = BannerItemBinding.bind(headerView)
                val headerLayout = UiUtils.findChildViewById(view, 2131363275) as LinearLayout?
                    ?: throw missingViewException(view, 2131363275)
                val rootLayout = view as RelativeLayout
                val backgroundImage = UiUtils.findChildViewById(view, 2131365607) as ImageView?
                    ?: throw missingViewException(view, 2131365607)
                val binding = ItemLayoutBinding(rootLayout, animationView, chipGroup, headerBinding, headerLayout, rootLayout, backgroundImage, 22)
                ChipsSuggestionHolder(binding)
            }
            6 -> {
                // Type 6 chips with products: chips list, products list and title text; its holder
                // also gets the wrapped viewHolderFactory.
                val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558975, parent, false)
                val animationView = UiUtils.findChildViewById(view, 2131361919) as LottieAnimationView?
                    ?: throw missingViewException(view, 2131361919)
                val headerView = UiUtils.findChildViewById<View>(view, 2131362571)
                    ?: throw missingViewException(view, 2131362571)
                val headerBinding = BannerItemBinding.bind(headerView)
                val headerLayout = UiUtils.findChildViewById(view, 2131363275) as LinearLayout?
                    ?: throw missingViewException(view, 2131363275)
                val rootLayout = view as RelativeLayout
                val chipsList = UiUtils.findChildViewById(view, 2131364196) as RecyclerView?
                    ?: throw missingViewException(view, 2131364196)
                val productsList = UiUtils.findChildViewById(view, 2131364265) as RecyclerView?
                    ?: throw missingViewException(view, 2131364265)
                val titleText = UiUtils.findChildViewById(view, 2131364862) as TextView?
                    ?: throw missingViewException(view, 2131364862)
                val backgroundImage = UiUtils.findChildViewById(view, 2131365607) as ImageView?
                    ?: throw missingViewException(view, 2131365607)
                val binding = ChipsProductListBinding(
                    rootLayout, animationView, headerBinding, headerLayout, rootLayout, chipsList,
                    productsList, titleText, backgroundImage
                )
                ChipsProductListHolder(binding, viewHolderFactory)
            }
            7 -> {
                // Type 7 header row uses the plain LayoutInflater, and BannerItemBinding.bind
                // finds the children itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(2131558923, parent, false)
                val binding = BannerItemBinding
                    .bind(view)
                HeaderOnlyHolder(binding)
            }
            8 -> {
                // Type 8 video row. A null inflate result becomes a NullPointerException naming
                // rootView, and the root must be a LinearLayout, since it is cast to one.
                val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558921, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val layout = view as LinearLayout
                val binding = PairRowBinding(layout, layout, 1)
                ProductVideoSuggestionHolder(binding)
            }
            9 -> {
                // Types 9 and 10 share CarouselItemBinding and differ only in holder class;
                // onViewAttachedToWindow logs banners for both the same way.
                BannerRowViewHolder(
                    CarouselItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }

            10 -> {
                BannerColumnViewHolder(
                    CarouselItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }
            11 -> {
                val view = FullItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )

                ProductCardHolder(view, viewHolderFactory, this@ProductListAdapter)
            }
            12 -> ProgressViewHolder(
                ProgressItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
            13 -> {
                // Type 13 load-more row. Its single TextView lookup builds inline the same message
                // that missingViewException builds.
                val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558791, parent, false)
                val textView = UiUtils.findChildViewById(view, 2131365255) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                2131365255
                            )
                        )
                    )
                val binding = HeaderTextBinding((view as LinearLayout), textView, 2)
                CarouselViewHolder(binding)
            }
            14 -> {
                // Type 14 strip. This lookup's result isn't kept; it only makes creation fail when
                // that child is absent.
                val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558549, parent, false)
                UiUtils.findChildViewById(view, 2131363371) as LinearLayout?
                    ?: throw missingViewException(view, 2131363371)
                val rootLayout = view as RelativeLayout
                val viewAllLayout = UiUtils.findChildViewById(view, 2131364130) as RelativeLayout?
                    ?: throw missingViewException(view, 2131364130)
                val horizontalContainer = UiUtils.findChildViewById(view, 2131364221) as RecyclerView?
                    ?: throw missingViewException(view, 2131364221)
                val headerText = UiUtils.findChildViewById(view, 2131364887) as TextView?
                    ?: throw missingViewException(view, 2131364887)
                val secondaryText = UiUtils.findChildViewById(view, 2131364889) as TextView?
                    ?: throw missingViewException(view, 2131364889)
                val viewAllText = UiUtils.findChildViewById(view, 2131364890) as TextView?
                    ?: throw missingViewException(view, 2131364890)

                // The strip's bind reads these views back through OosStripViews and casts them to
                // RelativeLayout, RecyclerView and TextView, so any change to this argument list
                // must be matched there.
                ProductViewHolder(
                    ItemLayoutBinding(
                        rootLayout,
                        rootLayout,
                        viewAllLayout, horizontalContainer, headerText, secondaryText, viewAllText, 9
                    )
                )
            }

            15 -> {
                // Type 15 sponsored card. With useNewLayout on, the scrollable layout is built as
                // SponsoredProductLargeViewHolder, which is ProductCardViewHolder2. Otherwise the
                // older layout is built as SponsoredProductViewHolder, which onBindViewHolder
                // fills inline.
                if (useNewLayout) {
                    val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558655, parent, false)
                    val backgroundImage = UiUtils.findChildViewById(view, 2131362760) as ImageView?
                        ?: throw missingViewException(view, 2131362760)
                    // Lookups whose results aren't kept, here and in the branches below, only
                    // require those children to exist.
                    UiUtils.findChildViewById(view, 2131362679) as ImageView?
                        ?: throw missingViewException(view, 2131362679)
                    val productCardView = UiUtils.findChildViewById(view, 2131362787) as View?
                        ?: throw missingViewException(view, 2131362787)
                    // Included sub-layouts are found by id and wrapped in their own bindings; this
                    // layout's product card uses bindWithTitle, while the older layout's uses
                    // bind.
                    val productCardBinding = LinearItemBinding.bindWithTitle(productCardView)
                    val headerTextView = UiUtils.findChildViewById(view, 2131362788) as View?
                        ?: throw missingViewException(view, 2131362788)
                    val headerTextBinding = HeaderTextBinding.bindHeader(headerTextView)
                    val iconItemView = UiUtils.findChildViewById(view, 2131362790) as View?
                        ?: throw missingViewException(view, 2131362790)
                    val iconItemBinding = LinearItemBinding.bindWithIcon(iconItemView)
                    val itemLayoutView = UiUtils.findChildViewById(view, 2131362792) as View?
                        ?: throw missingViewException(view, 2131362792)
                    val itemLayoutBinding = ItemLayoutBinding.bind(itemLayoutView)
                    val titleItemView = UiUtils.findChildViewById(view, 2131362795) as View?
                        ?: throw missingViewException(view, 2131362795)
                    val titleItemBinding = LinearItemBinding.bindWithTitle(titleItemView)
                    val constraintItemView = UiUtils.findChildViewById(view, 2131362798) as View?
                        ?: throw missingViewException(view, 2131362798)
                    val constraintItemBinding = ConstraintItemBinding.bind(constraintItemView)
                    val coverImage = UiUtils.findChildViewById(view, 2131363007) as ImageView?
                        ?: throw missingViewException(view, 2131363007)
                    val overlayImage = UiUtils.findChildViewById(view, 2131363083) as ShapeableImageView?
                        ?: throw missingViewException(view, 2131363083)
                    UiUtils.findChildViewById(view, 2131363203) as LinearLayout?
                        ?: throw missingViewException(view, 2131363203)
                    UiUtils.findChildViewById(view, 2131363217) as LinearLayout?
                        ?: throw missingViewException(view, 2131363217)
                    UiUtils.findChildViewById(view, 2131363219) as LinearLayout?
                        ?: throw missingViewException(view, 2131363219)
                    val container = UiUtils.findChildViewById(view, 2131363284) as LinearLayout?
                        ?: throw missingViewException(view, 2131363284)
                    val sectionRow = UiUtils.findChildViewById(view, 2131363526) as LinearLayout?
                        ?: throw missingViewException(view, 2131363526)
                    val infoRow = UiUtils.findChildViewById(view, 2131363419) as LinearLayout?
                        ?: throw missingViewException(view, 2131363419)
                    val footerRow = UiUtils.findChildViewById(view, 2131363503) as LinearLayout?
                        ?: throw missingViewException(view, 2131363503)
                    val rootLayout = view as RelativeLayout
                    val scrollContainer = UiUtils.findChildViewById(view, 2131363692) as NestedScrollView?
                        ?: throw missingViewException(view, 2131363692)
                    val nameText = UiUtils.findChildViewById(view, 2131363817) as TextView?
                        ?: throw missingViewException(view, 2131363817)
                    val listLayout = UiUtils.findChildViewById(view, 2131363883) as LinearLayout?
                        ?: throw missingViewException(view, 2131363883)
                    val brandText = UiUtils.findChildViewById(view, 2131363961) as TextView?
                        ?: throw missingViewException(view, 2131363961)
                    val actionLayout = UiUtils.findChildViewById(view, 2131363969) as RelativeLayout?
                        ?: throw missingViewException(view, 2131363969)
                    val discountText = UiUtils.findChildViewById(view, 2131363970) as TextView?
                        ?: throw missingViewException(view, 2131363970)
                    val quantityIndicator = UiUtils.findChildViewById(view, 2131363972) as TextView?
                        ?: throw missingViewException(view, 2131363972)
                    val footerButtonText = UiUtils.findChildViewById(view, 2131363988) as TextView?
                        ?: throw missingViewException(view, 2131363988)
                    val itemActions = UiUtils.findChildViewById(view, 2131364055) as LinearLayout?
                        ?: throw missingViewException(view, 2131364055)
                    UiUtils.findChildViewById(view, 2131364056) as RelativeLayout?
                        ?: throw missingViewException(view, 2131364056)
                    UiUtils.findChildViewById(view, 2131364135) as RelativeLayout?
                        ?: throw missingViewException(view, 2131364135)
                    val featuredHighlights = UiUtils.findChildViewById(view, 2131364230) as RecyclerView?
                        ?: throw missingViewException(view, 2131364230)
                    val customHighlights = UiUtils.findChildViewById(view, 2131364232) as RecyclerView?
                        ?: throw missingViewException(view, 2131364232)
                    val weightageText = UiUtils.findChildViewById(view, 2131364702) as TextView?
                        ?: throw missingViewException(view, 2131364702)
                    val buttonText = UiUtils.findChildViewById(view, 2131364974) as TextView?
                        ?: throw missingViewException(view, 2131364974)
                    val priceText = UiUtils.findChildViewById(view, 2131365066) as TextView?
                        ?: throw missingViewException(view, 2131365066)
                    val salePriceText = UiUtils.findChildViewById(view, 2131365125) as TextView?
                        ?: throw missingViewException(view, 2131365125)
                    val numberOfSalePrice = UiUtils.findChildViewById(view, 2131365126) as TextView?
                        ?: throw missingViewException(view, 2131365126)
                    val selectedVariant = UiUtils.findChildViewById(view, 2131365464) as TextView?
                        ?: throw missingViewException(view, 2131365464)
                    UiUtils.findChildViewById(view, 2131365477) as TextView?
                        ?: throw missingViewException(view, 2131365477)

                    // Arguments are positional and must follow DetailScreenBinding's constructor
                    // order; the holder also gets the wrapped viewHolderFactory and this adapter.
                    SponsoredProductLargeViewHolder(DetailScreenBinding(
                        rootLayout, backgroundImage, productCardBinding,
                        headerTextBinding, iconItemBinding, itemLayoutBinding,
                        titleItemBinding, constraintItemBinding, coverImage,
                        overlayImage, container, sectionRow,
                        infoRow, footerRow, rootLayout,
                        scrollContainer, nameText, listLayout,
                        brandText, actionLayout, discountText,
                        quantityIndicator, footerButtonText, itemActions,
                        featuredHighlights, customHighlights, weightageText,
                        buttonText, priceText, salePriceText,
                        numberOfSalePrice, selectedVariant
                    ), viewHolderFactory, this@ProductListAdapter)
                } else {
                    // Older sponsored layout. Its root is a LinearLayout rather than a
                    // RelativeLayout, and it adds children the new-layout branch doesn't look up:
                    // badge, image container, caption, cards, arrow, options and variant texts.
                    val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558855, parent, false)
                    val backgroundImage = UiUtils.findChildViewById(view, 2131362760) as ImageView?
                        ?: throw missingViewException(view, 2131362760)
                    UiUtils.findChildViewById(view, 2131362679) as ImageView?
                        ?: throw missingViewException(view, 2131362679)
                    val linearItemView = UiUtils.findChildViewById(view, 2131362787) as View?
                        ?: throw missingViewException(view, 2131362787)
                    val linearItemBinding = LinearItemBinding.bind(linearItemView)
                    val headerTextView = UiUtils.findChildViewById(view, 2131362788) as View?
                        ?: throw missingViewException(view, 2131362788)
                    val headerTextBinding = HeaderTextBinding.bindHeader(headerTextView)
                    val iconItemView = UiUtils.findChildViewById(view, 2131362790) as View?
                        ?: throw missingViewException(view, 2131362790)
                    val iconItemBinding = LinearItemBinding.bindWithIcon(iconItemView)
                    val captionView = UiUtils.findChildViewById(view, 2131362791) as View?
                        ?: throw missingViewException(view, 2131362791)
                    val captionBinding = HeaderTextBinding.bindCaption(captionView)
                    val itemLayoutView = UiUtils.findChildViewById(view, 2131362792) as View?
                        ?: throw missingViewException(view, 2131362792)
                    val itemLayoutBinding = ItemLayoutBinding.bind(itemLayoutView)
                    val titleItemView = UiUtils.findChildViewById(view, 2131362795) as View?
                        ?: throw missingViewException(view, 2131362795)
                    val titleItemBinding = LinearItemBinding.bindWithTitle(titleItemView)
                    val cardsView = UiUtils.findChildViewById(view, 2131362797) as View?
                        ?: throw missingViewException(view, 2131362797)
                    val layoutBinding = LayoutBinding.bindCards(cardsView)
                    val constraintItemView = UiUtils.findChildViewById(view, 2131362798) as View?
                        ?: throw missingViewException(view, 2131362798)
                    val constraintItemBinding = ConstraintItemBinding.bindSecondary(constraintItemView)
                    val badgeImage = UiUtils.findChildViewById(view, 2131363003) as ImageView?
                        ?: throw missingViewException(view, 2131363003)
                    val coverImage = UiUtils.findChildViewById(view, 2131363007) as ImageView?
                        ?: throw missingViewException(view, 2131363007)
                    val overlayImage = UiUtils.findChildViewById(view, 2131363083) as ShapeableImageView?
                        ?: throw missingViewException(view, 2131363083)
                    val imageContainer = UiUtils.findChildViewById(view, 2131363178) as RelativeLayout?
                        ?: throw missingViewException(view, 2131363178)
                    UiUtils.findChildViewById(view, 2131363203) as LinearLayout?
                        ?: throw missingViewException(view, 2131363203)
                    UiUtils.findChildViewById(view, 2131363217) as LinearLayout?
                        ?: throw missingViewException(view, 2131363217)
                    UiUtils.findChildViewById(view, 2131363219) as LinearLayout?
                        ?: throw missingViewException(view, 2131363219)
                    val container = UiUtils.findChildViewById(view, 2131363284) as LinearLayout?
                        ?: throw missingViewException(view, 2131363284)
                    val sectionRow = UiUtils.findChildViewById(view, 2131363526) as LinearLayout?
                        ?: throw missingViewException(view, 2131363526)
                    val infoRow = UiUtils.findChildViewById(view, 2131363419) as LinearLayout?
                        ?: throw missingViewException(view, 2131363419)
                    val footerRow = UiUtils.findChildViewById(view, 2131363503) as LinearLayout?
                        ?: throw missingViewException(view, 2131363503)
                    val rootLayout = view as LinearLayout
                    val nameText = UiUtils.findChildViewById(view, 2131363817) as TextView?
                        ?: throw missingViewException(view, 2131363817)
                    val listLayout = UiUtils.findChildViewById(view, 2131363883) as LinearLayout?
                        ?: throw missingViewException(view, 2131363883)
                    val productCardView = UiUtils.findChildViewById(view, 2131363922) as View?
                        ?: throw missingViewException(view, 2131363922)
                    val productCardBinding = LinearRowBinding.bind(productCardView)
                    val arrowImage = UiUtils.findChildViewById(view, 2131363923) as ImageView?
                        ?: throw missingViewException(view, 2131363923)
                    val optionsLayout = UiUtils.findChildViewById(view, 2131363956) as LinearLayout?
                        ?: throw missingViewException(view, 2131363956)
                    val itemActions = UiUtils.findChildViewById(view, 2131364055) as LinearLayout?
                        ?: throw missingViewException(view, 2131364055)
                    UiUtils.findChildViewById(view, 2131364056) as RelativeLayout?
                        ?: throw missingViewException(view, 2131364056)
                    UiUtils.findChildViewById(view, 2131364120) as RelativeLayout?
                        ?: throw missingViewException(view, 2131364120)
                    val featuredHighlights = UiUtils.findChildViewById(view, 2131364230) as RecyclerView?
                        ?: throw missingViewException(view, 2131364230)
                    val customHighlights = UiUtils.findChildViewById(view, 2131364232) as RecyclerView?
                        ?: throw missingViewException(view, 2131364232)
                    val buttonText = UiUtils.findChildViewById(view, 2131364974) as TextView?
                        ?: throw missingViewException(view, 2131364974)
                    val priceText = UiUtils.findChildViewById(view, 2131365066) as TextView?
                        ?: throw missingViewException(view, 2131365066)
                    val salePriceText = UiUtils.findChildViewById(view, 2131365125) as TextView?
                        ?: throw missingViewException(view, 2131365125)
                    val selectedVariant = UiUtils.findChildViewById(view, 2131365464) as TextView?
                        ?: throw missingViewException(view, 2131365464)
                    val variantText = UiUtils.findChildViewById(view, 2131365466) as TextView?
                        ?: throw missingViewException(view, 2131365466)
                    val variantInfoText = UiUtils.findChildViewById(view, 2131365467) as TextView?
                        ?: throw missingViewException(view, 2131365467)
                    UiUtils.findChildViewById(view, 2131365477) as TextView?
                        ?: throw missingViewException(view, 2131365477)

                    // The inline sponsored bind in onBindViewHolder reads this binding field by
                    // field, so its argument order must match SponsoredProductBinding's
                    // constructor.
                    SponsoredProductViewHolder(
                        SponsoredProductBinding(
                            rootLayout, backgroundImage, linearItemBinding,
                            headerTextBinding, iconItemBinding, captionBinding,
                            itemLayoutBinding, titleItemBinding, layoutBinding,
                            constraintItemBinding, badgeImage, coverImage,
                            overlayImage, imageContainer, container,
                            sectionRow, infoRow, footerRow,
                            rootLayout, nameText, listLayout,
                            productCardBinding, arrowImage, optionsLayout,
                            itemActions, featuredHighlights, customHighlights,
                            buttonText, priceText, salePriceText,
                            selectedVariant, variantText, variantInfoText
                        ), viewHolderFactory, this@ProductListAdapter
                    )
                }
            }
            else -> if (useNewLayout) {
                // Default product card (type 1 and any number without a case) with useNewLayout
                // on: a RelativeLayout root holding a NestedScrollView, built as
                // ProductCardViewHolder2.
                val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558654, parent, false)
                val backgroundImage = UiUtils.findChildViewById(view, 2131362760) as ImageView?
                    ?: throw missingViewException(view, 2131362760)
                UiUtils.findChildViewById(view, 2131362679) as ImageView?
                    ?: throw missingViewException(view, 2131362679)
                val productCardView = UiUtils.findChildViewById(view, 2131362787) as View?
                    ?: throw missingViewException(view, 2131362787)
                val productCardBinding = LinearItemBinding.bind(productCardView)
                val headerTextView = UiUtils.findChildViewById(view, 2131362788) as View?
                    ?: throw missingViewException(view, 2131362788)
                val headerTextBinding = HeaderTextBinding.bindHeader(headerTextView)
                val pairRowView = UiUtils.findChildViewById(view, 2131362790) as View?
                    ?: throw missingViewException(view, 2131362790)
                // This child is cast to LinearLayout and must itself contain the TextView looked
                // up next; that lookup runs inside the child, not the root.
                val pairRowLayout = pairRowView as LinearLayout
                UiUtils.findChildViewById(pairRowView, 2131365472) as TextView?
                    ?: throw missingViewException(pairRowView, 2131365472)
                val pairRowBinding = PairRowBinding(pairRowLayout, pairRowLayout, 0)
                val itemLayoutView = UiUtils.findChildViewById(view, 2131362792) as View?
                    ?: throw missingViewException(view, 2131362792)
                val itemLayoutBinding = ItemLayoutBinding.bind(itemLayoutView)
                val titleItemView = UiUtils.findChildViewById(view, 2131362795) as View?
                    ?: throw missingViewException(view, 2131362795)
                val titleItemBinding = LinearItemBinding.bindWithTitle(titleItemView)
                val constraintItemView = UiUtils.findChildViewById(view, 2131362798) as View?
                    ?: throw missingViewException(view, 2131362798)
                val constraintItemBinding = ConstraintItemBinding.bind(constraintItemView)
                val coverImage = UiUtils.findChildViewById(view, 2131363007) as ImageView?
                    ?: throw missingViewException(view, 2131363007)
                val overlayImage = UiUtils.findChildViewById(view, 2131363083) as ShapeableImageView?
                    ?: throw missingViewException(view, 2131363083)
                UiUtils.findChildViewById(view, 2131363203) as LinearLayout?
                    ?: throw missingViewException(view, 2131363203)
                UiUtils.findChildViewById(view, 2131363217) as LinearLayout?
                    ?: throw missingViewException(view, 2131363217)
                UiUtils.findChildViewById(view, 2131363219) as LinearLayout?
                    ?: throw missingViewException(view, 2131363219)
                val container = UiUtils.findChildViewById(view, 2131363284) as LinearLayout?
                    ?: throw missingViewException(view, 2131363284)
                val sectionRow = UiUtils.findChildViewById(view, 2131363526) as LinearLayout?
                    ?: throw missingViewException(view, 2131363526)
                val infoRow = UiUtils.findChildViewById(view, 2131363419) as LinearLayout?
                    ?: throw missingViewException(view, 2131363419)
                val footerRow = UiUtils.findChildViewById(view, 2131363503) as LinearLayout?
                    ?: throw missingViewException(view, 2131363503)
                val rootLayout = view as RelativeLayout
                val scrollContainer = UiUtils.findChildViewById(view, 2131363692) as NestedScrollView?
                    ?: throw missingViewException(view, 2131363692)
                val nameText = UiUtils.findChildViewById(view, 2131363817) as TextView?
                    ?: throw missingViewException(view, 2131363817)
                val listLayout = UiUtils.findChildViewById(view, 2131363883) as LinearLayout?
                    ?: throw missingViewException(view, 2131363883)
                val brandText = UiUtils.findChildViewById(view, 2131363961) as TextView?
                    ?: throw missingViewException(view, 2131363961)
                val actionLayout = UiUtils.findChildViewById(view, 2131363969) as RelativeLayout?
                    ?: throw missingViewException(view, 2131363969)
                val discountText = UiUtils.findChildViewById(view, 2131363970) as TextView?
                    ?: throw missingViewException(view, 2131363970)
                val quantityIndicator = UiUtils.findChildViewById(view, 2131363972) as TextView?
                    ?: throw missingViewException(view, 2131363972)
                val footerButtonText = UiUtils.findChildViewById(view, 2131363988) as TextView?
                    ?: throw missingViewException(view, 2131363988)
                val itemActions = UiUtils.findChildViewById(view, 2131364055) as LinearLayout?
                    ?: throw missingViewException(view, 2131364055)
                UiUtils.findChildViewById(view, 2131364056) as RelativeLayout?
                    ?: throw missingViewException(view, 2131364056)
                UiUtils.findChildViewById(view, 2131364135) as RelativeLayout?
                    ?: throw missingViewException(view, 2131364135)
                val featuredHighlights = UiUtils.findChildViewById(view, 2131364230) as RecyclerView?
                    ?: throw missingViewException(view, 2131364230)
                val customHighlights = UiUtils.findChildViewById(view, 2131364232) as RecyclerView?
                    ?: throw missingViewException(view, 2131364232)
                val weightageText = UiUtils.findChildViewById(view, 2131364702) as TextView?
                    ?: throw missingViewException(view, 2131364702)
                val buttonText = UiUtils.findChildViewById(view, 2131364974) as TextView?
                    ?: throw missingViewException(view, 2131364974)
                val salePriceText = UiUtils.findChildViewById(view, 2131365125) as TextView?
                    ?: throw missingViewException(view, 2131365125)
                val numberSalePrice = UiUtils.findChildViewById(view, 2131365126) as TextView?
                    ?: throw missingViewException(view, 2131365126)
                val selectedVariant = UiUtils.findChildViewById(view, 2131365464) as TextView?
                    ?: throw missingViewException(view, 2131365464)
                UiUtils.findChildViewById(view, 2131365477) as TextView?
                    ?: throw missingViewException(view, 2131365477)

                val binding = LayoutItemBinding(rootLayout, backgroundImage, productCardBinding, headerTextBinding, pairRowBinding,
                    itemLayoutBinding, titleItemBinding, constraintItemBinding, coverImage, overlayImage, container, sectionRow,
                    infoRow, footerRow, rootLayout, scrollContainer, nameText, listLayout, brandText, actionLayout,
                    discountText, quantityIndicator, footerButtonText, itemActions, featuredHighlights, customHighlights,
                    weightageText, buttonText, salePriceText, numberSalePrice,
                    selectedVariant)

                ProductCardViewHolder2(binding, viewHolderFactory, this@ProductListAdapter)
            } else {
                // With useNewLayout off, the default card uses the same FullItemBinding and holder
                // class as types 3 and 11.
                ProductCardHolder(FullItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    ), viewHolderFactory, this@ProductListAdapter)
            }
        }
    }

    /**
     * Logs one analytics event, or one per matching banner, each time a row's view attaches, so a
     * row scrolled out and back in is logged again. The branch is chosen by holder class first,
     * then bannerImageUrl, then productSuggestionType, and finally xSaleItemAdded; rows that match
     * none log nothing.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) for a holder not bound to a
        // position; getOrNull then gives null and the method returns.
        val indexPosition = holder.bindingAdapterPosition
        val context = holder.itemView.context ?: return

        val product = if (productList != null) productList.getOrNull(indexPosition) else null
        if (product == null) {
            return
        }

        if (indexPosition == -1) {
            return
        }
        // This Gson is shared by the video and chip branches; the banner branch creates its own
        // instances.
        val parser = Gson()
        if (holder is BannerRowViewHolder || holder is BannerColumnViewHolder) {
            // Banners are converted by serializing them to JSON and parsing the result into
            // MultiBannersItem. A null banner list serializes to the JSON literal null, which
            // parses back to null and then becomes an empty list, so nothing is logged.
            val token = object : TypeToken<ArrayList<MultiBannersItem?>?>() {}
            val convert = Gson().fromJson(
                Gson().toJson(product.productListingConf?.productSuggestionData?.banners),
                token.type
            ) as List<MultiBannersItem?>? ?: emptyList()
            // Keeps banners whose trimmed displayType equals the row's displayType as stored,
            // which is not trimmed. For example, row "grid" matches banner " grid ", but row "
            // grid" matches nothing; two null values also count as equal.
            val filteredTypes = convert
                .filter { bannersItem: MultiBannersItem? -> product.productListingConf?.displayType == bannersItem?.displayType?.trim() }

            // Each matching banner logs Banner_Click_View with a joined event name and its
            // bannerUniqueId.
            for (bannersItem in filteredTypes.filterNotNull()) {
                val bundle = Bundle()
                bundle.putString(
                    "bannerName",
                    com.google.android.play.core.appupdate.SharedHelpers.joinEventName("MultiBannersWidget", bannersItem.title)
                )
                bundle.putString("uniqueId", bannersItem.bannerUniqueId)
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                    context,
                    null,
                    null,
                    "Banner_Click_View",
                    bundle,
                    102
                )
            }
        } else if (product.bannerImageUrl != null) {
            // Plain banner rows log PLP_Banner_Click_View with the banner heading passed through
            // eventValue.
            val trackEvent = Bundle()
            trackEvent.putString("bannerName", com.google.android.play.core.appupdate.SharedHelpers.eventValue(product.bannerHeading))
            logEvent(context, "PLP_Banner_Click_View", trackEvent)
        } else if (product.productSuggestionType.equals("video", true)) {
            // Video rows use the same JSON round trip, into DataModel, filtered on mediaType. A
            // null list skips logging entirely, and each match logs its title and unique id.
            val token = object : TypeToken<ArrayList<DataModel?>?>() {}
            val list =
                parser.fromJson(
                    parser.toJson(product.productListingConf?.productSuggestionData?.banners),
                    token.type
                ) as List<DataModel?>?
            val filteredTypes = list
                ?.filter { banner: DataModel? -> product.productListingConf?.displayType == banner?.mediaType?.trim() }

            filteredTypes?.forEach { banner: DataModel? ->
                val trackEvent = Bundle()
                trackEvent.putString("title", banner?.title)
                trackEvent.putString("uniqueId", banner?.bannerUniqueId)
                logEvent(context, "Video_Action_Click_View", trackEvent)
            }
        } else if (product.productSuggestionType.equals("header", true)) {

            // Header rows log only the header title from the suggestion data.
            val trackEvent = Bundle()
            trackEvent.putString(
                "title", product.productListingConf?.productSuggestionData?.header?.title
            )
            logEvent(context, "Header_View_All_Click_View", trackEvent)
        } else if (product.productSuggestionType.equals("chipsProduct", true)) {
            // chipsData is re-parsed as this widget's ChipsData class to read bannerUniqueId.
            // chipsProduct and chips use different ChipsData classes and different event names.
            val title = product.productListingConf?.productSuggestionData?.header?.title
            val chipsData = product.productListingConf?.productSuggestionData?.chipsData
            val json = StringUtils.fromJson(
                ChipsProductListWidgetData.ChipsData::class.java,
                parser,
                parser.toJson(chipsData)
            ) as ChipsProductListWidgetData.ChipsData?
            val pairsToBundle = StringUtils.pairsToBundle(
                "title", title, "uniqueId", json?.bannerUniqueId
            )
            logEvent(
                context, "Chip_Product_List_Click_View",
                pairsToBundle
            )
        } else if (product.productSuggestionType.equals("chips", true)) {
            val title = product.productListingConf?.productSuggestionData?.header?.title
            val chipsData = product.productListingConf?.productSuggestionData?.chipsData
            val json = StringUtils.fromJson(
                ChipsWidgetData.ChipsData::class.java,
                parser,
                parser.toJson(chipsData)
            ) as ChipsWidgetData.ChipsData?
            val pairsToBundle = StringUtils.pairsToBundle(
                "title", title, "uniqueId", json?.bannerUniqueId
            )
            logEvent(context, "Chips_Click_View", pairsToBundle)
        } else if (product.productSuggestionType.equals("sponsoredProduct", true)) {
            // Describes the first sku marked isSelected, which the bind step marks when none was.
            // With no such sku, the product fields are null, while uniqueId is still
            // "sponsorProduct".
            val defaultSku: ProductSKU? = product.skusList
                ?.firstOrNull { it.isSelected }
            val trackEvent = Bundle()
            trackEvent.putString("productName", if (defaultSku == null) null else defaultSku.name)
            trackEvent.putString(
                "productVariant",
                if (defaultSku == null) null else defaultSku.variantTextValue
            )
            trackEvent.putString("uniqueId", "sponsorProduct")
            trackEvent.putString(
                "productId",
                if (defaultSku == null) null else defaultSku.skuUniqueID
            )
            logEvent(context, "Product_Card_Click_View", trackEvent)
        } else if (product.xSaleItemAdded) {
            // Cross-sale rows are checked last, so one whose suggestion type or banner matched an
            // earlier branch logs that branch's event instead.
            val trackEvent = Bundle()
            trackEvent.putString("productId", product.productId)
            trackEvent.putString("productName", product.productName)
            logEvent(context, "X_SALE_PRODUCT_VIEW", trackEvent)
        }
    }

    /**
     * Only video holders are cleaned up on recycling: they go back to the thumbnail and pause
     * autoplay. Every other holder is left as it is.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ProductVideoSuggestionHolder -> {
                val videoPlayerManager = holder.videoPlayerManager
                videoPlayerManager.showThumbnail()
                videoPlayerManager.pauseAutoPlay()
            }
        }
    }

    /**
     * Delegates to trackVisibleImpressions with the same list.
     */
    fun refresh(listView: RecyclerView?) = trackVisibleImpressions(listView)

    /**
     * Logs nothing despite its name: it releases the player of every visible video holder, then
     * calls notifyDataSetChanged so every row is bound again.
     */
    fun trackVisibleImpressions(listView: RecyclerView?) {
        val layoutManager = listView?.layoutManager
        // Players are released only under a LinearLayoutManager or a subclass such as
        // GridLayoutManager; the notify call below runs for any layout manager and for a null
        // list.
        if (layoutManager is LinearLayoutManager) {
            val firstVisiblePosition: Int = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition: Int = layoutManager.findLastVisibleItemPosition()
            // The visible range is inclusive; a position whose holder isn't laid out gives null
            // and is skipped.
            for (i in firstVisiblePosition..lastVisiblePosition) {
                val holder: RecyclerView.ViewHolder? = listView.findViewHolderForAdapterPosition(i)
                if (holder != null) {
                    when (holder) {
                        is ProductVideoSuggestionHolder -> {
                            holder.videoPlayerManager.releasePlayer()
                        }
                    }
                }
            }
        }
        // Runs after the release loop, so the video rows are rebound only after their players were
        // released.
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun logEvent(context: Context, eventName: String?, bundle: Bundle?) {
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, eventName, bundle, 102)
        }

        /**
         * Builds the error for an inflated layout that lacks a required child, naming the
         * resource. getResourceName itself throws Resources.NotFoundException for an id that isn't
         * a resource.
         */
        private fun missingViewException(view: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    /**
     * Card holders receive this as a function reference. Each call overwrites the stored index for
     * that sku id, and the next bind passes it back as the cached index. A null id is stored too,
     * although reads skip null ids, and entries are never removed, so they last as long as the
     * adapter.
     */
    fun setScrollSkuUniqueIdPosition(skuUniqueId: String?, position: Int) {
        skuPositions[skuUniqueId] = position
    }
}

/**
 * The buried out-of-stock strip (type 14, an ItemLayoutBinding built in onCreateViewHolder) under the
 * names its bind reads: the strip, its header, secondary and "view all" texts, the product list and
 * the "view all" button.
 */
private class OosStripViews(binding: ItemLayoutBinding) {
    /**
     * mainContainer and headerView are both the binding's root; bind uses mainContainer for
     * visibility and background, and headerView only to get a context.
     */
    val mainContainer: View = binding.rootView
    val headerView: View = binding.rootView
    val labelView: View = binding.fourthView
    val startView: View = binding.fifthView
    val endView: View = binding.sixthView
    /**
     * The list and action views are typed Any? and cast in bind to RecyclerView and
     * RelativeLayout.
     */
    val centerView: Any? = binding.thirdView
    val actionView: Any? = binding.secondView
}

/** The strip's product adapter, kept on the holder (its controller). */
private var ProductViewHolder.oosAdapter: OosProductsAdapter?
    get() = controller
    set(value) {
        // Storage is the holder's controller property, so oosAdapter returns whatever controller
        // last held, including a value assigned to controller directly.
        controller = value
    }

