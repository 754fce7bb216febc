/*
 * Provides the abstract base for product SKU card holders: subclasses implement bindWidget and
 * call the shared helpers to fill in the name, price, image and variant text, and to switch the
 * cart area between notify-me, add, quantity stepper, options and shades. The click handlers
 * (addToCart, increaseQuantity, decreaseQuantity, onQuantityChanged) log an analytics event. They
 * then either pass a SkuData to the CartActionListener, carrying the id, sale price, save price,
 * max quantity and a signed quantity string, or open a bulk sheet or max-quantity popup instead.
 * Multi-SKU products go through handleMultiVariantAction, which opens a ShadeSheet or a
 * VariantDialog. The two border drawables and the VariantDialog are created lazily, once per
 * holder, and reused on every rebind.
 */
package app.plp.card

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import address.session.DmUiHelper as CartUiHelper
import app.base.BaseActivity
import actions.TaggedAction as HolderAction
import app.cart.CartActionListener
import app.cart5.ShadeSheet
import app.cart5.VariantDialog
import app.cart5.VariantSelectionListener
import app.errors.AppUtils
import app.core.AppHelpers
import app.homepage.quaretia.ProductActionListener
import app.homepage.quaretia.SkuCallback
import app.homepage.quaretia.TypedBuffer
import app.pref.AdapterBinder
import app.pref.ViewHelper
import app.ui.binding.HomeScreenBinding
import app.ui.binding.LayoutBinding
import app.ui.binding.ChipHolder
import app.widget.actions.ViewUpdateTask
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dpdp.DynamicProductDetailActivity

/**
 * Base ViewHolder class for displaying individual Product SKU items.
 *
 * <p>
 */
abstract class BaseProductSkuViewHolder(v: View,  val  itemUpdateCallback: AdapterBinder?) : RecyclerView.ViewHolder(v),
    ProductActionListener, VariantSelectionListener {

/**
 * Set from outside the holder and read only by trackEvent, which fills the Widget and optionName
 * values from it; when it is null both values are empty strings.
 */
var widgetContext: WidgetContext? = null

    /**
     * Intentionally empty: binding is done through bindWidget.
     */
    override fun onProductBound(position: Int, productListObject: PLPProductResp) {
    }

    /**
     * Binds widget content to the ViewHolder.
     *
     * <p>
     */
    abstract fun bindWidget(
        resp: PLPProductResp?,
        position: Int,
        widgetContext: WidgetContext?,
        theme: WidgetTheming?,
        callback: CartActionListener?
    )

    /**
     * Empty: a selected SKU changes nothing in this holder.
     */
    override fun onProductSelected(
        productSKU: ProductSKU,
        resp: PLPProductResp?,
        userSelection: Boolean,
    ) {
    }

    /**
     * Does anything only when the context is a BaseActivity and skuData is non-null. Analytics
     * logging is wrapped in a try that discards any exception, so a logging failure still lets the
     * dialog open.
     */
    fun onNotifyMeClick(context: Context, skuData: ProductSKU?) {
        val shadeModel = HolderAction(this, 24)
        if (context is BaseActivity && skuData != null) {
            try {
                val bundle = Bundle()
                bundle.putString("productName", skuData.name)
                bundle.putString("productVariant", skuData.variantTextValue)
                bundle.putString("uniqueId", skuData.skuUniqueID)
                bundle.putString("productId", skuData.skuUniqueID)
                // The status reports "unsubscribed" when the SKU is already notified and
                // "subscribed" otherwise.
                bundle.putString(
                    "orderStatus",
                    if ((skuData != null && skuData.isNotified)
                    ) "unsubscribed"
                    else "subscribed"
                )
                SharedHelpers.logEventWithMask(
                    context, null, null,
                    "Notify_Me_Click", bundle,
                    102
                )
            } catch (e: Exception) {
            }
            // Requires isProductNotifiable to be exactly the string "true". An already-notified
            // SKU gets showNotifyMeDialog; any other SKU gets showNotificationPermissionDialog
            // first. Both receive shadeModel.
            if ((skuData!!.isProductNotifiable == "true")) {
                if (skuData.isNotified) context.showNotifyMeDialog(skuData, shadeModel, null)
                else context.showNotificationPermissionDialog(skuData, shadeModel, null)
            }
        }
    }

    /**
     * Open so card holders can override it. Every null input becomes an empty string, so an event
     * logged with no SKU and no widgetContext still carries every key.
     */
    open fun trackEvent(context: Context?, event: String?, skuData: ProductSKU?) {
        val bundle = Bundle()
        bundle.putString("productName", skuData?.name ?: "")
        bundle.putString("productVariant", skuData?.variantTextValue ?: "")
        bundle.putString("Widget", widgetContext?.template ?: "")
        // For "TortaLio" the option name comes from dynamicWidgetType; for every other
        // template it comes from variant.
        if (widgetContext?.template == "TortaLio") {
            bundle.putString("optionName", widgetContext?.dynamicWidgetType ?: "")
        } else {
            bundle.putString("optionName", widgetContext?.variant ?: "")
        }
        // productId holds the SKU unique id, not the product id, matching the bundle built in
        // onNotifyMeClick.
        bundle.putString("productId", skuData?.skuUniqueID ?: "")
        SharedHelpers.logEventWithMask(
            context, null, null, event, bundle,
            102
        )
    }

    /**
     * Opens the product detail screen with the response's product id and the tapped SKU
     * preselected. A null context does nothing, and any exception from building or starting the
     * intent is discarded.
     */
    override fun onProductClicked(
        context: Context?,
        productListObject: PLPProductResp,
        productSKU: ProductSKU,
        pos: Int,
    ) {
        try {
            context?.let { ctx ->
                val pdpIntent = Intent(ctx, DynamicProductDetailActivity::class.java)
                pdpIntent.putExtra("productid", productListObject.productId)
                pdpIntent.putExtra("selectedSkuUniqueId", productSKU.skuUniqueID)
                ctx.startActivity(pdpIntent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * When a callback is present, tells it that the item at position changed; with no callback
     * nothing happens.
     */
    override fun onVariantSelected(position: Int, callback: CartActionListener?, skuData: ProductSKU?) {
        if (callback != null) {
            val updatedSku = SkuData()
            updatedSku.skuUniqueID = skuData?.skuUniqueID
            updatedSku.price_SALE = skuData?.priceSALE
            updatedSku.save_price = skuData?.savePrice
            updatedSku.maxQuantity = skuData?.maxQuantity.toString()
            callback.onItemChanged(position)
        }
    }

    /**
     * Binds and updates quantity controls for a variant-based product.
     *
     * <p>
     */
    fun bindQuantityControls(holder: LayoutBinding, variantResp: PLPProductResp?, variantSku: ProductSKU?, selectedVariantColor: String,
        isNotifyMeEnabled: Boolean) =
        bindQuantityControls(ChipHolder.bindWide(holder.root), variantResp, variantSku, selectedVariantColor, isNotifyMeEnabled)

    /** The cart controls (ChipHolder.bindWide): notify-me, add, quantity stepper, options and shades. */
    fun bindQuantityControls(
        holder: ChipHolder,
        variantResp: PLPProductResp?,
        variantSku: ProductSKU?,
        selectedVariantColor: String,
        isNotifyMeEnabled: Boolean
    ) {
        // Casts the holder's generic slots to concrete layouts: imageView is notify-me, footerView
        // is add, badgeView is the quantity stepper, headerView is options and contentView is
        // shades. A layout whose views have other types throws ClassCastException here.
        val context = holder.root.context
        val notifyMeLayout: LinearLayout = holder.imageView as LinearLayout
        val addToCartLayout: RelativeLayout = holder.footerView as RelativeLayout
        val quantityLayout: RelativeLayout = holder.badgeView as RelativeLayout
        val optionsContainer: LinearLayout = holder.headerView as LinearLayout
        val shadesLayout: RelativeLayout = holder.contentView as RelativeLayout

        // With notify-me enabled, a shown notify-me button or a single SKU not in the cart returns
        // early; otherwise the quantity or options controls below are used.
        if (isNotifyMeEnabled) {
            // Check if Notify Me should be shown
            if (CartUiHelper.shouldShowNotifyMeButton(variantSku)) {
                // The isNotified flag picks which of the two texts is shown; listView and
                // detailView are the button's icon and label.
                CartUiHelper.applyNotifyMeButtonStyle(
                    notifyMeLayout,
                    context,
                    AppUtils.getNotifyMeWidgetsText(),
                    AppUtils.getNotifiedWidgetsText(),
                    variantSku?.isNotified == true,
                    holder.listView as ImageView,
                    holder.detailView as TextView
                )
                // Hide other buttons when showing only Notify Me
                AppUtils.hideView(addToCartLayout)
                AppUtils.hideView(shadesLayout)
                AppUtils.hideView(optionsContainer)
                AppUtils.hideView(quantityLayout)
                // Returning here keeps the in-cart and options logic below from showing any other
                // control next to notify-me.
                return
            }
            
            // Fallback to other button types only if Notify Me should not be shown
            if (variantSku?.isAddedToCart != true && (variantResp?.skusList?.size ?: 0) <= 1) {
                // Shows the add button alone when the SKU is not in the cart and the response has
                // at most one SKU; a null list counts as zero. For example, one SKU with
                // isAddedToCart false shows only add.
                AppUtils.showView(addToCartLayout)
                AppUtils.hideView(notifyMeLayout)
                AppUtils.hideView(shadesLayout)
                AppUtils.hideView(optionsContainer)
                AppUtils.hideView(quantityLayout)
                return
            }
        }

        // Reached when notify-me is disabled, the SKU is in the cart, or there are several SKUs.
        // With notify-me disabled, a single-SKU product that is not in the cart ends up in the
        // shades branch below, not on the add button.
        AppUtils.hideView(addToCartLayout)
        AppUtils.hideView(notifyMeLayout)
        if (variantSku?.isAddedToCart == true) {
            AppUtils.hideView(shadesLayout)
            AppUtils.hideView(optionsContainer)
            AppUtils.showView(quantityLayout)

            // Shows addedQuantity as plain text in titleView.
            val quantity = variantSku.addedQuantity.toString()
            holder.titleView.text = quantity

            // Set appropriate icon (add vs remove)
            val addRemove = holder.actionView as ImageView
            // At quantity 1 the decrement button shows a trash can, because one more tap removes
            // the line; any other quantity shows the cross icon.
            if (variantSku.addedQuantity == 1) {
                addRemove.setImageResource(R.drawable.ic_trash_can)
            } else {
                addRemove.setImageResource(R.drawable.ic_cross_plp)
            }

            // Update background depending on max quantity
            val quantityInput = holder.inputView as ImageView
            // Once the limit is reached, the increment control gets a border in
            // selectedVariantColor; below it, the green selected border. For example, added 5 with
            // max 5 takes the unselected style.
            if (variantSku.addedQuantity >= variantSku.maxQuantity) {
                quantityInput.background = getUnselectedBackground(context, selectedVariantColor)
            } else {
                quantityInput.background = getSelectedBackground(context)
            }
        } else {
            AppUtils.hideView(quantityLayout)
            // Show different options based on SKU count
            if ((variantResp?.skusList?.size ?: 0) > 1) {
                // Multiple SKUs: show the option count
                AppUtils.hideView(shadesLayout)
                AppUtils.showView(optionsContainer)
                // Non-null here, because this branch needs a list of size greater than 1.
                val skuCount = variantResp?.skusList?.size
               val detailView=holder.subtitleView as TextView
                AppUtils.showView(detailView)

                val variantType=variantSku?.variantType

                // For example, 3 SKUs with variantType "imgOnly" read "3 Shades"; 3 SKUs with
                // variantType "text" read "3 Options".
                detailView.text = if (variantType == "textImg" || variantType == "imgOnly") {
                    "$skuCount Shades"
                } else {
                    // For other variant types (like text), show "X Options"
                    "$skuCount Options"
                }
            } else {
                // Single variant: Show only shades layout (no options)
                AppUtils.showView(shadesLayout)
                AppUtils.hideView(optionsContainer)
            }
        }
    }

    /**
     * Binds and updates quantity controls for a non-variant product.
     *
     * <p>
     */
    fun bindCartControls(
        holder: HomeScreenBinding,
        sku: ProductSKU?
    ) {
        // Reinterprets HomeScreenBinding slots: header is the plus icon, banner the animated plus,
        // recycler the quantity stepper and actionView the add button. Both plus icons are hidden
        // on every bind, whatever the cart state.
        val context = holder.root.context
        val plusIcon = holder.header as LinearLayout
        val animatedPlusIcon = holder.banner as RelativeLayout
        val quantityLayout = holder.recycler as RelativeLayout
        val addToCartLayout = holder.actionView as RelativeLayout
        AppUtils.hideView(animatedPlusIcon)
        AppUtils.hideView(plusIcon)

        // In the cart: the stepper replaces the add button and shows addedQuantity in countView.
        if (sku?.isAddedToCart == true) {
            AppUtils.hideView(addToCartLayout)
            AppUtils.showView(quantityLayout)

            val quantity = sku.addedQuantity.toString()
            val quantityView = holder.countView as TextView
            quantityView.text = quantity

            // Toggle icon based on quantity
            val cartIcon = holder.titleView as ImageView
            // Same rule as the variant stepper: a trash can at quantity 1, otherwise the cross
            // icon.
            if (sku.addedQuantity == 1) {
                cartIcon.setImageResource(R.drawable.ic_trash_can)
            } else {
                cartIcon.setImageResource(R.drawable.ic_cross_plp)
            }

            // Set quantity background based on max
            val quantityInput = holder.subtitleView as ImageView
            // Unlike the variant controls, the border color at the limit is always the fixed grey
            // "#dadada".
            if (sku.addedQuantity >= sku.maxQuantity) {
                quantityInput.background = getUnselectedBackground(context, "#dadada")
            } else {
                quantityInput.background = getSelectedBackground(context)
            }
        } else {
            // A null SKU or one not in the cart shows only the add button.
            AppUtils.showView(addToCartLayout)
            AppUtils.hideView(quantityLayout)
        }
    }

    /**
     * Updates the price layout for a product SKU.
     *
     * <p>
     */
    fun updatePriceLayout(
        productSP: TextView,
        productMRP: TextView,
        productOffLayout: View,
        productOffPrice: TextView,
        productOffText: TextView,
        textTaxMsg: TextView?,
        sku: ProductSKU?
    ) {
        // PriceBinder receives every price view plus this holder and fills them from sku. Any
        // exception thrown while filling is discarded, so the rest of the binding still runs.
        val converter: PriceBinder =
            PriceBinder(productSP, sku, productMRP, this, productOffLayout, productOffPrice, productOffText, textTaxMsg)
        try {
            converter.invoke()
        } catch (e: Exception) {
        }
    }

    /**
     * Updates the SKU name view.
     *
     * <p>
     */
    fun setSkuName(name: TextView?, sku: ProductSKU?) {
        // A null SKU or name writes an empty string, so a recycled view never keeps the previous
        // item's name.
        name?.text = sku?.name ?: ""
    }

    fun bindRecentlyBought(recentlyBoughtFlag: Boolean?, view: TextView, hideFlag: Boolean) {
        // A null flag is treated as false.
        val recentlyBought = ViewUpdateTask(view, recentlyBoughtFlag == true, 2)
        // hideFlag takes priority: the view is hidden whatever the flag says. Otherwise
        // ViewUpdateTask runs, and any exception it throws is discarded.
        if (hideFlag) {
            AppUtils.hideView(view)
        } else {
            try {
                recentlyBought.invoke()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Loads a product image for the SKU.
     *
     * <p>
     */
    fun loadSkuImage(target: ImageView, sku: ProductSKU?) {

        // Passes null for both listener arguments; the URL comes from
        // AppUtils.buildPlpImageUrl(sku).
        ViewHelper.loadImageWithListeners(
            null,
            null,
            target.context, target,
            AppUtils.buildPlpImageUrl(sku))
    }

    /**
     * Binds the variant text and the optional variant info.
     *
     * <p>
     */
    fun setVariantInfo(
        productVariant: TextView,
        productVariantInfo: TextView,
        skuData: ProductSKU?
    ) {
        // When variantTextValue is null, neither view is touched.
        if (skuData?.variantTextValue != null) {
            productVariant.text = skuData.variantTextValue
            val text = skuData.variantInfoTxtValue
            // Empty info text makes the info view invisible through AppUtils.setInvisible, not
            // hideView.
            if (!text.isNullOrEmpty() && text.length > 0) {
                AppUtils.showView(productVariantInfo)
                productVariantInfo.text = skuData.variantInfoTxtValue
            } else {
                AppUtils.setInvisible(productVariantInfo)
            }
        }
    }

    /**
     * Created only by getSelectedBackground and getUnselectedBackground; reading them before
     * either call throws UninitializedPropertyAccessException.
     */
    lateinit var selectedBg: GradientDrawable
    lateinit var unSelectedBg: GradientDrawable
    var variantPopupHelper: VariantDialog? = null


    /**
     * Built once with a green "#25a541" border. Later calls return the same instance and ignore
     * the context passed in.
     */
    fun getSelectedBackground(context: Context): GradientDrawable {
        if (!this::selectedBg.isInitialized) {
            selectedBg = GradientDrawable()
            val borderWidth =
                context.resources.getDimensionPixelSize(R.dimen.sku_selected_stroke_width)
            AppViewHelpers.styleRoundedBox(selectedBg, context, "#25a541", borderWidth)
        }
        return selectedBg
    }


    /**
     * The cached drawable is reused, and its border is set to the color passed in on every call.
     */
    fun getUnselectedBackground(context:Context,color: String): GradientDrawable {
        if (!this::unSelectedBg.isInitialized) {
            unSelectedBg = GradientDrawable()
        }
        // The stroke width is read from resources on every call, not only when the drawable is
        // first created.
        val borderWidth =
            context.resources.getDimensionPixelSize(R.dimen.sku_selected_stroke_width)
        AppViewHelpers.styleRoundedBox(unSelectedBg, context, color, borderWidth)
        return unSelectedBg
    }

    /**
     * Checks run in this order: bulk threshold, max quantity, max-quantity popup, then a direct
     * add. The bulk check comes before the max check, so the bulk sheet can open even when the
     * next unit would exceed maxQuantity. A null SKU is ignored.
     */
    fun addToCart(
        context: Context,
        position: Int,
        productSKU: ProductSKU?,
        skuCallback: CartActionListener?
    ) {
        if (productSKU == null) return
        val updatedQty = productSKU.addedQuantity + 1

        // A bulkQuantityInInt of 0 switches the bulk sheet off. For example, added 4 with bulk 5
        // gives updatedQty 5, which is at least 5, so the sheet opens.
        val shouldShowBulkSheet =
            productSKU.bulkQuantityInInt != 0 && productSKU.bulkQuantityInInt <= updatedQty

        when {
            // First check if bulk sheet is needed
            shouldShowBulkSheet -> {
                // The trailing integer given to BulkUpdateSkuCallback differs per call site: 0 and
                // 1 here, 2 and 3 in increaseQuantity.
                CartUiHelper.showBulkBottomSheet(
                    context,
                    productSKU,
                    BulkUpdateSkuCallback(this, context, productSKU, skuCallback, position, 0)
                )
            }

            // Then check if quantity exceeds max
            updatedQty > productSKU.maxQuantity -> return

            // Then check if quantity exceeds max quantity limit
            AppViewHelpers.needsMaxQtyPopup(updatedQty, productSKU) -> {
                AppHelpers.showMaxQtyPopup(
                    context,
                    productSKU,
                    BulkUpdateSkuCallback(this, context, productSKU, skuCallback, position, 1)
                )
            }

            // Otherwise, update quantity directly
            else -> {
                // Logged before the callback check, so the event is recorded even when there is no
                // callback.
                trackEvent(context, "Add_To_Cart", productSKU)
                if (skuCallback != null) {
                    val updatedSku = SkuData()
                    updatedSku.skuUniqueID = productSKU.skuUniqueID
                    updatedSku.price_SALE = productSKU.priceSALE
                    updatedSku.save_price = productSKU.savePrice
                    updatedSku.maxQuantity = productSKU.maxQuantity.toString()
                    // The quantity is sent as the delta string "1", not as the new total.
                    skuCallback.addToCart(updatedSku, "1", position)
                }
            }
        }
    }

    fun handleMultiVariantAction(
        context: Context?,
        position: Int,
        productResp: PLPProductResp?,
        skuCallback: CartActionListener?,
        actionType: Int // 0: Add, 1: Increase, 2: Decrease
    ) {
        // A null response does nothing. Only the first SKU is used, both for the tracked event and
        // for the variant type.
        if (productResp == null) return
        // A null list gives a null SKU, which is tracked with empty values and routed to the
        // variant dialog. An empty, non-null list makes get(0) throw.
        val productSKU = productResp.skusList?.get(0)

        // actionType only chooses the event name; any value other than 0, 1 or 2 logs nothing but
        // still opens the picker.
        when (actionType) {
            0 -> trackEvent(context, "Add_To_Cart_MultiVariant", productSKU)
            1 -> trackEvent(context, "Qty_Increase_MultiVariant", productSKU)
            2 -> trackEvent(context, "Qty_Decrease_MultiVariant", productSKU)
        }

        // The dialog is created once per holder with the context and callback of the first call;
        // later calls reuse it even when a different context or callback is passed.
        if (variantPopupHelper == null) {
            variantPopupHelper = VariantDialog(
                this as ProductActionListener,
                this as VariantSelectionListener, context, skuCallback, false
            )
        }

        val productType = productSKU?.variantType?:""
        // Shade-type variants ("textImg" and "imgOnly") open a ShadeSheet over a copy of all SKUs;
        // every other type opens the variant dialog.
        if(productType=="textImg" || productType=="imgOnly") {
            val skuList = arrayListOf<ProductSKU>()
            productResp.skusList?.let { skuList.addAll(it) }
            val shadeFragment: ShadeSheet = ShadeSheet(
                false,
                TypedBuffer(skuCallback, position, 1))



            shadeFragment.show(context, skuList)
            // The update listener is attached after show() and reports through the same callback
            // and position.
            shadeFragment.skuUpdateListener = SkuCallback(skuCallback, position, 3)
        }else {
            variantPopupHelper?.showDialog(position, context, productResp)
        }
    }

    /** The trash icon of the cart controls (shown at quantity 1): a tap takes the line out of the cart. */
    fun promptDeleteItemFromCart(position: Int, sku: ProductSKU?) =
        decreaseQuantity(itemView.context, position, sku,
            (itemUpdateCallback as? app.fenvevio.adapter.FenveVioBaseAdapter)?.listener as? CartActionListener)

    /** The recently-bought label under the names the card holders call it by. */
    fun setRecentlyBoughtVisibility(recentlyBoughtFlag: Boolean?, view: View, hideFlag: Boolean) =
        bindRecentlyBought(recentlyBoughtFlag, view as TextView, hideFlag)

    /**
     * Same as setRecentlyBoughtVisibility, but takes a TextView directly, so no cast is needed.
     */
    fun showRecentlyBought(recentlyBoughtFlag: Boolean?, view: TextView, hideFlag: Boolean) =
        bindRecentlyBought(recentlyBoughtFlag, view, hideFlag)

    /** The variant flow under the name the promo and widget card listeners call it by. */
    fun showSkuSelection(context: Context?, position: Int, productResp: PLPProductResp?, skuCallback: CartActionListener?, actionType: Int) =
        handleMultiVariantAction(context, position, productResp, skuCallback, actionType)

    /** The BoGo cards' "+" and "-" (the forms their click listeners call). */
    fun addQuantity(context: Context, position: Int, productSKU: ProductSKU?, skuCallback: CartActionListener?) =
        increaseQuantity(context, position, productSKU, skuCallback)

    /**
     * Alias of decreaseQuantity that accepts a null context.
     */
    fun removeFromCart(context: Context?, position: Int, productSKU: ProductSKU?, skuCallback: CartActionListener?) =
        decreaseQuantity(context, position, productSKU, skuCallback)

    /**
     * Unlike addToCart, the max check runs first, so the bulk sheet never opens past maxQuantity.
     * For example, added 9 with max 10 and bulk 10 opens the sheet; added 10 with max 10 returns
     * without doing anything.
     */
    fun increaseQuantity(
        context: Context,
        position: Int,
        productSKU: ProductSKU?,
        skuCallback: CartActionListener?
    ) {
        if (productSKU == null) return
        val updatedQty = productSKU.addedQuantity + 1

        when {
            // Nothing to do beyond the max quantity
            updatedQty > productSKU.maxQuantity -> return
            // Bulk sheet when the bulk threshold is reached
            productSKU.bulkQuantityInInt != 0 && productSKU.bulkQuantityInInt <= updatedQty -> {
                CartUiHelper.showBulkBottomSheet(
                    context,
                    productSKU,
                    BulkUpdateSkuCallback(this, context, productSKU, skuCallback, position, 2)
                )
            }

            // Then check if quantity exceeds max quantity limit
            AppViewHelpers.needsMaxQtyPopup(updatedQty, productSKU) -> {
                AppHelpers.showMaxQtyPopup(
                    context,
                    productSKU,
                    BulkUpdateSkuCallback(this, context, productSKU, skuCallback, position, 3)
                )
            }

            // Otherwise, update quantity directly
            else -> {
                // Logged before the callback check; the delta string sent is "1".
                trackEvent(context, "Qty_Increase", productSKU)
                if (skuCallback != null) {
                    val updatedSku = SkuData()
                    updatedSku.skuUniqueID = productSKU.skuUniqueID
                    updatedSku.price_SALE = productSKU.priceSALE
                    updatedSku.save_price = productSKU.savePrice
                    updatedSku.maxQuantity = productSKU.maxQuantity.toString()
                    skuCallback.addToCart(updatedSku, "1", position)
                }
            }
        }
    }

    /**
     * Logs Qty_Decrease before anything else, even without a callback. A null SKU does nothing.
     */
    fun decreaseQuantity(
        context: Context?,
        position: Int,
        productSKU: ProductSKU?,
        skuCallback: CartActionListener?
    ) {

        if (productSKU == null) return

        trackEvent(context, "Qty_Decrease", productSKU)

        // When a minimum bulk quantity applies and the cart holds no more than it, the whole line
        // is removed in one step. For example, min bulk 6, added 6 and bulk 12 send "-6"; added 7
        // sends "-1".
        if (productSKU.minBulkQuantityInInt > 0
            && productSKU.addedQuantity <= productSKU.minBulkQuantityInInt
            && productSKU.bulkQuantityInInt > 0
        ) {
            if (skuCallback != null) {
                val updatedSku = SkuData()
                updatedSku.skuUniqueID = productSKU.skuUniqueID
                updatedSku.price_SALE = productSKU.priceSALE
                updatedSku.save_price = productSKU.savePrice
                updatedSku.maxQuantity = productSKU.maxQuantity.toString()
                skuCallback.addToCart(
                    updatedSku, "-" + productSKU.addedQuantity
                    , position
                )
            }
        } else {
            if (skuCallback != null) {
                val updatedSku = SkuData()
                updatedSku.skuUniqueID = productSKU.skuUniqueID
                updatedSku.price_SALE = productSKU.priceSALE
                updatedSku.save_price = productSKU.savePrice
                updatedSku.maxQuantity = productSKU.maxQuantity.toString()
                skuCallback.addToCart(updatedSku, "-1", position)
            }
        }
    }

    /**
     * Forwards quantity as a string without changing it, then refreshes the variant dialog's list
     * if the dialog has been created.
     */
    override fun onQuantityChanged(
        productSKU: ProductSKU,
        quantity: Int,
        position: Int,
        skuCallback: CartActionListener?
    ) {
        if (skuCallback != null) {
            val updatedSku = SkuData()
            updatedSku.skuUniqueID = productSKU.skuUniqueID
            updatedSku.price_SALE = productSKU.priceSALE
            updatedSku.save_price = productSKU.savePrice
            updatedSku.maxQuantity = productSKU.maxQuantity.toString()
            skuCallback.addToCart(updatedSku, quantity.toString(), position)
        }
        variantPopupHelper?.refreshAdapter()
    }

    /**
     * Empty: a change of default SKU is not handled by this holder.
     */
    override fun onSkuChanged(index: Int, defaultSku: ProductSKU) {

    }

    /**
     * Empty: position changes need no work here.
     */
    override fun onPositionChanged(position: Int) {}

}
