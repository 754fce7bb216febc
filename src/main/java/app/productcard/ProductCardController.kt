/*
 * Binds one product card inside a carousel widget and sends its cart actions on to the cart
 * listener. The companion functions keep no state: they set the visibility, text and colours of
 * the inventory badge, the quantity controls, the save-price badges and the discount views from
 * one ProductSKU, and bindView calls them in order for the "addToCart" variant. An instance keeps
 * the last bound product, the widget context and a VariantDialog that is built once. updateCart
 * logs an analytics event, runs the listener callback, then opens either a ShadeSheet or that
 * dialog; quantity changes from the picker go to the cart listener and refresh the dialog. Call
 * bindView before updateCart so trackEvent can report the widget's template and variant.
 */
package app.productcard

import app.cart5.ShadeSheet
import app.cart5.VariantDialog
import app.cart5.VariantSelectionListener
import app.callback.CartHelper
import app.callback2.CallbackHolder
import androidx.core.content.ContextCompat as ColorResolver
import app.homepage.quaretia.ProductActionListener
import com.google.gson.Gson
import app.orders.ui.ActionHandler
import app.plp.widget.ProductCarouselWidget
import app.pref.ViewHelper
import savings.PercentSavingsBinder
import app.errors.AppUtils as AppUtils2
import address.session.DmUiHelper as UiConfigHelper
import app.cart.CartActionListener
import app.errors.AppUtils
import app.text.StringUtils
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dpdp.DynamicProductDetailActivity

/**
 * listener runs each time updateCart opens a picker; onRefresh runs after every onVariantSelected
 * and is also exposed as onAction.
 */
class ProductCardController(
    private val listener: () -> Unit,
    private val onRefresh: () -> Unit,
    ) : ProductActionListener, VariantSelectionListener {
    /** The carousel's pause and resume tasks, handed over as Runnables. */
    constructor(listener: Runnable, onRefresh: Runnable) : this({ listener.run() }, { onRefresh.run() })

    /** The carousel's resume task, which a cancelled shade sheet (CallbackHolder kind 3) runs. */
    val onAction: () -> Unit get() = onRefresh

    /**
     * Set by bindView, and null there whenever no CartHelper was passed.
     */
    var productResp: PLPProductResp? = null
    /**
     * Set by bindView; trackEvent and the savings switch in bindView both read it.
     */
    var widgetContext: WidgetContext? = null
    /**
     * Built on the first updateCart and reused afterwards; until then onQuantityChanged has no
     * dialog to refresh.
     */
    private var cartRequest: VariantDialog? = null
    override fun onProductSelected(productSKU: ProductSKU, defaultSku: PLPProductResp?, addToFav: Boolean) {

    }

    override fun onPositionChanged(position: Int) {

    }
    companion object {
        /**
         * Shows the inventory-type badge when the SKU's invType matches an entry in plpResponse,
         * otherwise falls back to the SKU's USP text; a shown badge hides the USP view, so at most
         * one of the two is visible.
         */
        fun bindInvType(
            context: Context,
            plpSku : ProductSKU?,
            plpResponse: PLPV2InvType?,
            layoutBgDrawable: View?,
            invText: TextView?,
            tvUsp: TextView?
        ) {
            // Any exception ends the bind where it happened and hides the badge.
            try {
                // Null when the SKU or its invType is null, or when findInvType finds no match.
                val invTypes = plpSku?.invType?.let {
                    AppUtils2.findInvType(
                        invType = it,
                        response = plpResponse
                    )
                }

                // Hidden up front so a badge from an earlier bind of the same view does not stay
                // visible when nothing matches now.
                layoutBgDrawable?.visibility = View.GONE
                if (invTypes != null) {
                    tvUsp?.let { AppUtils.hideView(it) }
                    layoutBgDrawable?.visibility = View.VISIBLE
                    // An empty text leaves whatever text the view already held.
                    if (!AppUtils2.isNullOrEmpty(invTypes.text))
                        invText?.text = invTypes.text
                    // The background is set before it is read so that the LayerDrawable cast sees
                    // this layer list; stroke and fill then go to its inv_type_bg layer. A
                    // background of another type makes the cast throw, and the catch hides the
                    // badge.
                    layoutBgDrawable?.setBackgroundResource(R.drawable.bg_rounded_inv_type)
                    val bgDrawable = layoutBgDrawable?.background as LayerDrawable?
                    val bgGradient =
                        bgDrawable?.findDrawableByLayerId(R.id.inv_type_bg) as GradientDrawable?
                    if (!AppUtils2.isNullOrEmpty(invTypes.textColor)) {
                        // Color.parseColor throws on a malformed color string; the catch below
                        // then hides the badge.
                        invText?.setTextColor(Color.parseColor(invTypes.textColor))
                        // The stroke width comes from the v2_1dp dimension and the stroke takes
                        // the same colour as the text.
                        bgGradient?.setStroke(
                            context.resources.getDimensionPixelSize(R.dimen.v2_1dp),
                            Color.parseColor(invTypes.textColor)
                        )
                    } else {
                        // Without a textColor, both the text and the stroke use
                        // inv_type_text_color.
                        invText?.setTextColor(ColorResolver.getColor(context,R.color.inv_type_text_color))
                        bgGradient?.setStroke(
                            context.resources.getDimensionPixelSize(R.dimen.v2_1dp),
                            ColorResolver.getColor(context,R.color.inv_type_text_color)
                        )
                    }

                    // A null or empty bgColor fills with ab_white; a malformed one throws and the
                    // badge is hidden.
                    if (!invTypes.bgColor.isNullOrEmpty())
                        bgGradient?.setColor(Color.parseColor(invTypes.bgColor))
                    else
                        bgGradient?.setColor(ColorResolver.getColor(context,R.color.ab_white))
                }
                else {
                    // A USP made only of whitespace counts as absent.
                    if (plpSku?.usp.isNullOrBlank()) {
                        tvUsp?.let { AppUtils.hideView(it) }
                    }
                    else {
                        tvUsp?.let { AppUtils.showView(it) }
                        tvUsp?.text = plpSku?.usp
                    }
                }
            } catch (e: Exception) {
                // Only the container is hidden; any text or colours already applied to the label
                // stay as they were.
                layoutBgDrawable?.visibility = View.GONE
            }
        }

        /**
         * Shows exactly one of three controls: the quantity stepper when the SKU is in the cart,
         * the select-option row when the product has more than one SKU, or else the add button.
         * The branch order means an in-cart SKU gets the stepper even on a multi-SKU product.
         */
        fun bindQuantityControls(
            productResp: PLPProductResp?,
            sku: ProductSKU?,
            layoutQty: RelativeLayout,
            addToCart: RelativeLayout,
            textQuantity: TextView,
            imgMinusIcon: ImageView,
            imgAddIcon: ImageView,
            layoutSelectOption: LinearLayout,
            txtOptionValue: TextView,
        ) {
            when {
                sku?.isAddedToCart == true -> {
                    AppUtils.showView(layoutQty)
                    AppUtils.hideView(addToCart)
                    AppUtils.hideView(layoutSelectOption)
                    textQuantity.text = sku.addedQuantity.toString()
                    // A quantity of 1 gets ic_minus_32; any other quantity gets ic_minus_medium.
                    if (sku.addedQuantity == 1) {
                        imgMinusIcon.setImageResource(R.drawable.ic_minus_32)
                    } else {
                        imgMinusIcon.setImageResource(R.drawable.ic_minus_medium)
                    }
                    // For example, addedQuantity 2 with maxQuantity 3 gives the active plus
                    // background, while 3 of 3 gives the disabled one.
                    if (sku.addedQuantity < sku.maxQuantity) {
                        imgAddIcon.setBackgroundResource(R.drawable.button_gradient_plus)
                    } else {
                        imgAddIcon.setBackgroundResource(R.drawable.button_gradient_plus_disable)
                    }
                }
                (productResp?.skusList?.size ?: 0) > 1 -> {
                    AppUtils.hideView(layoutQty)
                    AppUtils.hideView(addToCart)
                    AppUtils.showView(layoutSelectOption)
                    val variantQuantity = productResp?.skusList?.size

                    AppUtils.showView(txtOptionValue)
                    // The label depends on the passed SKU's variantType: 4 SKUs with "imgOnly"
                    // read "4 Shades", and 4 with any other type read "4 Options".
                    if (sku?.variantType == "textImg" || sku?.variantType == "imgOnly") {
                        txtOptionValue.text = "$variantQuantity Shades"
                    }
                    else {
                        txtOptionValue.text = "$variantQuantity Options"
                    }

                }
                else -> {
                    AppUtils.hideView(layoutQty)
                    AppUtils.showView(addToCart)
                    AppUtils.hideView(layoutSelectOption)
                }
            }

        }
        /** The inventory line of the carousel's add-to-cart card (bindInvType on its price layout). */
        fun bindInventory(context: Context, plpSku: ProductSKU?, plpResponse: PLPV2InvType?, layoutBgDrawable: View?,
            invText: TextView?, tvUsp: TextView?) = bindInvType(context, plpSku, plpResponse, layoutBgDrawable, invText, tvUsp)

        /** The save badge of the carousel's add-to-cart card, whose badge layout is a RelativeLayout. */
        fun bindAddToCartSaveBadge(selectedSku: ProductSKU?, layoutSavePrice: View?, txtSavePrice: TextView?, txtOff: TextView?) {
            // The badge appears only when savePrice passes isPositiveNumber; otherwise INVISIBLE
            // keeps its space, so the card layout does not shift.
            if (ViewHelper.isPositiveNumber(selectedSku?.savePrice)) {
                layoutSavePrice?.visibility = View.VISIBLE
                // Shows "₹ " plus the formatted saving, with " OFF" in a separate view.
                txtSavePrice?.text = "₹ ${ViewHelper.formatDecimal(selectedSku?.savePrice)}"
                txtOff?.text = " OFF"
            } else {
                layoutSavePrice?.visibility = View.INVISIBLE
            }
        }

        /**
         * Binds the same way as bindAddToCartSaveBadge, but takes the badge layout as a
         * LinearLayout.
         */
        fun bindSaveBadge(
    selectedSku: ProductSKU?,
    layoutSavePrice: LinearLayout?,
    txtSavePrice: TextView?,
    txtOff: TextView?
    ) {
        if (ViewHelper.isPositiveNumber(selectedSku?.savePrice)) {
            val saving = "₹ ${ViewHelper.formatDecimal(selectedSku?.savePrice)}"
            layoutSavePrice?.visibility = View.VISIBLE
            txtSavePrice?.text = saving
            txtOff?.text = " OFF"
        } else {
            layoutSavePrice?.visibility = View.INVISIBLE
        }
    }

     /**
      * Unlike the save badges, this hides the badge through AppUtils.hideView, formats with
      * formatRupeeWithSpace and labels it "Off".
      */
     fun bindDiscount(
         selectedSku: ProductSKU?,
         layoutSavePrice: RelativeLayout,
         txtSavePrice: TextView,
         txtOff: TextView
    ){
        // An exception part way through leaves the views as they were when it was thrown.
        try {
            // An unparsable save price counts as no discount
            val onDiscount =
                !selectedSku?.savePrice.isNullOrEmpty() && (selectedSku?.savePrice?.toDoubleOrNull() ?: 0.0) > 0.0
            // For example, "12.50" shows the badge, while "0", "abc" or an empty string hides it.
            if (onDiscount) {
                AppUtils.showView(layoutSavePrice)
                txtSavePrice.text = AppUtils.formatRupeeWithSpace(selectedSku?.savePrice)
                txtOff.text = "Off"
            } else {
                AppUtils.hideView(layoutSavePrice)
            }
        } catch (e: java.lang.Exception) {
        }
    }
    }


    /**
     * Tells the cart listener which position changed, then runs onRefresh whether or not a
     * listener was given.
     */
    override fun onVariantSelected(position: Int, listener: CartActionListener?, sku: ProductSKU?) {
        listener?.let {
            val skuData =
                SkuData(
                    skuUniqueID = sku?.skuUniqueID,
                    price_SALE = sku?.priceSALE,
                    save_price = sku?.savePrice,
                    maxQuantity = sku?.maxQuantity.toString(),
                )
            it.onItemChanged(position)
        }
        onRefresh()

    }

    override fun onSkuChanged(position: Int, defaultSku: ProductSKU) {

    }

    override fun onProductBound(position: Int, productListObject: PLPProductResp) {

    }

    /**
     * Forwards the change to the cart listener as SkuData, with the quantity and maxQuantity
     * turned into strings.
     */
    override fun onQuantityChanged(
        productSKU: ProductSKU,
        quantity: Int,
        position: Int,
        listener: CartActionListener?,
    ) {
        listener?.addToCart(
             SkuData(
            skuUniqueID = productSKU.skuUniqueID,
            price_SALE = productSKU.priceSALE,
            save_price = productSKU.savePrice,
            maxQuantity = productSKU.maxQuantity.toString()
        ),"$quantity",position)
        // Does nothing until updateCart has built the dialog.
        cartRequest?.refreshAdapter()
    }

    /**
     * Opens DynamicProductDetailActivity for this product with the chosen SKU preselected. A null
     * context does nothing, and any failure to start the activity is swallowed.
     */
    override fun onProductClicked(
        context: Context?,
        productListObject: PLPProductResp,
        productSKU: ProductSKU,
        position: Int,
    ) {
        try {
            context?.let {
                val intent = Intent(context, DynamicProductDetailActivity::class.java)
                intent.putExtra("productid", productListObject.productId)
                intent.putExtra("selectedSkuUniqueId", productSKU.skuUniqueID)
                it.startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Null fields are logged as empty strings. The widget fields come from the widgetContext
     * stored by the last bindView.
     */
    fun trackEvent(context: Context, action: String, sku: ProductSKU?) {
        val bundle = Bundle().apply {
            putString("productName", sku?.name ?: "")
            putString("productVariant", sku?.variantTextValue ?: "")
            putString("Widget", widgetContext?.template ?: "")
            putString("optionName", widgetContext?.variant ?: "")
            putString("productId", sku?.skuUniqueID ?: "")
        }
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
            context = context,
            eventName = action,
            bundle = bundle,
        )
    }
    /**
     * type 0, 1 and 2 log add, increase and decrease events; any other type logs nothing but still
     * opens a picker. A null productResp skips everything, including the listener callback.
     */
    fun updateCart(context: Context, position: Int, productResp: PLPProductResp?, listener: CartActionListener?, type:Int) {
        productResp?.let {
            // When skusList is present it must hold at least one SKU, since get(0) throws on an
            // empty list.
            val sku = it.skusList?.get(0)
            when(type){
                0->{
                    trackEvent(context, "Add_To_Cart_MultiVariant", sku)
                }
                1->{
                    trackEvent(context, "Qty_Increase_MultiVariant", sku)
                }
                2->{
                    trackEvent(context, "Qty_Decrease_MultiVariant", sku)
                }
            }
                // Runs on every call, before any picker opens.
                this.listener()

            // Built once, with this controller as both of its listeners, so the context and cart
            // listener from the first call stay with the dialog on later calls.
            if(cartRequest==null) {
                cartRequest = VariantDialog(
                    this,
                    this,
                    context,
                    listener,
                    false
                )
            }
                // The first SKU's variantType picks the picker; a missing SKU or type gives an
                // empty string, which goes to the dialog.
                var variantType = productResp.skusList?.getOrNull(0)?.variantType ?: ""
                if (variantType == "textImg" || variantType == "imgOnly") {
                    val list = ArrayList<ProductSKU>()
                    it.skusList?.let { it1 -> list.addAll(it1) }
                    // The cast requires the cart listener to be a ProductCarouselWidget or null;
                    // any other type throws ClassCastException.
                    val variantWidget = listener as ProductCarouselWidget?
                    val shadeSheet = ShadeSheet(
                        false,
                        ActionHandler(variantWidget, 22)
                    )
                    shadeSheet.show(context, list)
                    // The callback is attached after show, with kind 3, the widget and this
                    // controller.
                    shadeSheet.listener = CallbackHolder(3, variantWidget, this)

                } else {
                    // Position -1 is passed along with the whole product.
                    cartRequest?.showDialog(
                        -1,
                        context,
                        it
                    )
                }

        }
    }
    /**
     * Stores the widget context and the cart-marked product, then binds views only when the
     * variant is "addToCart"; any other variant just updates the stored state.
     */
    fun bindView(
        context: Context,
        cartHelper: CartHelper?,
        widgetContext: WidgetContext?,
        layoutItemFooter: LinearLayout?,
        product: PLPProductResp?
    ) {

        this.widgetContext = widgetContext
        // Only whether cartHelper is null matters here: markCartItems is called on the CartHelper
        // type, and without a helper productResp becomes null.
        productResp = if (cartHelper != null) {
            product?.let { CartHelper.markCartItems(it) }
            product
        } else {
            null
        }

        when (widgetContext?.variant) {


            "addToCart" -> {
                val productService = productResp
                // Returns before touching any view when there is no footer.
                if (layoutItemFooter == null) return

                val layoutBgDrawable = layoutItemFooter.findViewById<RelativeLayout>(R.id.layoutBgDrawable)
                val invText = layoutItemFooter.findViewById<TextView>(R.id.invText)
                val productImage = layoutItemFooter.findViewById<ImageView>(R.id.productImage)
                val productTitle = layoutItemFooter.findViewById<TextView>(R.id.productTitle)
                val productOption = layoutItemFooter.findViewById<TextView>(R.id.productOption)
                val variant_info = layoutItemFooter.findViewById<TextView>(R.id.variant_info)
                val price = layoutItemFooter.findViewById<TextView>(R.id.txtPrice)
                val mrpTax = layoutItemFooter.findViewById<TextView>(R.id.txtMrpTax)
                val productPrice = layoutItemFooter.findViewById<TextView>(R.id.new_product_price)
                val layoutSavePrice = layoutItemFooter.findViewById<RelativeLayout>(R.id.savePriceLayout)
                val txtSavePrice = layoutItemFooter.findViewById<TextView>(R.id.txtSavePrice)
                val txtOff = layoutItemFooter.findViewById<TextView>(R.id.txtOff)
                val layoutSavePriceLabel = layoutItemFooter.findViewById<LinearLayout>(R.id.layoutSavePrice)
                val imgProductType = layoutItemFooter.findViewById<ImageView>(R.id.imageProductType)
                val layoutQty = layoutItemFooter.findViewById<RelativeLayout>(R.id.layoutQty)
                val addToCart = layoutItemFooter.findViewById<RelativeLayout>(R.id.layoutAdd)
                val textQuantity = layoutItemFooter.findViewById<TextView>(R.id.txtProductQuantity)
                val imgMinusIcon = layoutItemFooter.findViewById<ImageView>(R.id.imgMinusIcon)
                val imgAddIcon = layoutItemFooter.findViewById<ImageView>(R.id.imgAddIcon)
                val tvUsp = layoutItemFooter.findViewById<TextView>(2131363920)
                val layoutSelectOption = layoutItemFooter.findViewById<LinearLayout>(R.id.layoutSelectOption)
                val txtOptionValue = layoutItemFooter.findViewById<TextView>(R.id.txtOptionValue)

                // Every binder below works from this one SKU.
                val selectedSku = ViewHelper.selectDefaultSku(productService)
                val plpResponse = UiConfigHelper.getPlpV2Object()
                var invTypeArray = plpResponse?.invTypeArray
                // Falls back to the inv_type_array string resource when the config lacks
                // invTypeArray or it is empty; with no application available it becomes an empty
                // string.
                if (invTypeArray == null || StringUtils.length(invTypeArray) == 0
                ) {
                    invTypeArray =
                        com.bumptech.glide.SharedAppState.application?.getString(R.string.inv_type_array) ?: ""
                }
                // The JSON is parsed with Gson into PLPV2InvType, which bindInvType then searches.
                bindInvType(
                    context,
                    selectedSku,
                    StringUtils.parseJson(
                        PLPV2InvType::class.java,
                        Gson(),
                        invTypeArray
                    ),
                    layoutBgDrawable,
                    invText,
                    tvUsp = tvUsp

                )

                // Image load failures are swallowed. The flag is true when there is no SKU, its
                // invType is "UN" or "CS", or ViewHelper reports it out of stock.
                try {
                    ViewHelper.loadImageWithFade(
                        imageUrl = AppUtils.buildMainHighlightImageUrl(selectedSku),
                        imageView = productImage,
                        selectedSku == null
                                || selectedSku.invType == "UN"
                                || selectedSku.invType == "CS"
                                || ViewHelper.isOutOfStock(selectedSku)
                    )
                } catch (e: Exception) {
                }
                productTitle?.text = selectedSku?.name
                productOption?.text = selectedSku?.variantTextValue ?: ""

                if (!selectedSku?.variantInfoTxtValue.isNullOrEmpty()) {
                    AppUtils.showView(variant_info!!)
                    variant_info.text = selectedSku?.variantInfoTxtValue
                } else {
                    AppUtils.hideView(variant_info!!)
                }

                price?.text = AppUtils.formatRupeePrice(selectedSku?.priceMRP)
                val plpResponse2 = UiConfigHelper.getPlpV2Object()
                var mrpTaxMsg = plpResponse2?.mrpTaxMsg
                // Uses the same config-then-resource fallback as invTypeArray, this time for the
                // MRP tax message.
                if (mrpTaxMsg == null || StringUtils.length(mrpTaxMsg) == 0
                ) {
                    mrpTaxMsg =
                        com.bumptech.glide.SharedAppState.application?.getString(R.string.mrp_tax_msg) ?: ""
                }
                mrpTax?.text = mrpTaxMsg
                // A sale price counts only when it parses to a number above zero.
                val priceSaleExists =
                    !selectedSku?.priceSALE.isNullOrEmpty() && (selectedSku?.priceSALE?.toDoubleOrNull()
                        ?: 0.0) > 0.0

                if (priceSaleExists) {
                    productPrice?.text = AppUtils.formatRupeePrice(selectedSku?.priceSALE)
                    // The prices are compared as strings, so "100" and "100.0" count as different
                    // and the MRP gets struck through.
                    val isPriceStrikethrough =
                        selectedSku?.priceSALE != selectedSku?.priceMRP

                    if (isPriceStrikethrough) {
                        // For example, an MRP of "120" with a sale price of "99" strikes through
                        // the MRP.
                        price?.paintFlags = price?.paintFlags?.or(Paint.STRIKE_THRU_TEXT_FLAG)!!
                    } else {
                        // Clears the strike-through flag so a view struck through by an earlier bind is reset.
                        price?.paintFlags = price?.paintFlags?.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())!!
                    }
                } else {
                    productPrice?.text = ""
                    // Without a valid sale price the sale text is cleared and the MRP is shown
                    // without a strike-through.
                    price?.paintFlags = price?.paintFlags?.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())!!
                }


                // "percent" uses PercentSavingsBinder; "savings", any other value and null all use
                // bindDiscount.
                when (this.widgetContext?.savingsType) {
                    "savings" -> {
                        bindDiscount(
                            selectedSku,
                            layoutSavePrice!!,
                            txtSavePrice!!,
                            txtOff!!
                        )
                    }
                    "percent" -> {
                        val percentBinder = PercentSavingsBinder(
                            selectedSku,
                            layoutSavePrice!!,
                            txtSavePrice!!,
                            txtOff!!,
                            12
                        )
                        try {
                            // Exceptions from the percent binder are swallowed, which can leave
                            // the views only partly bound.
                            percentBinder.invoke()
                        } catch (ex: Exception) {
                        }
                    }
                    else -> {
                        bindDiscount(
                            selectedSku,
                            layoutSavePrice!!,
                            txtSavePrice!!,
                            txtOff!!
                        ) }
                }
                // An invType of "CS" hides the save-price label but keeps its space.
                if (selectedSku?.invType == "CS") {
                    layoutSavePriceLabel?.visibility = View.INVISIBLE
                } else {
                    layoutSavePriceLabel?.visibility = View.VISIBLE
                }

                // Gets the stored productResp, so the option count covers every SKU of the product
                // and not just the selected one.
                bindQuantityControls(
                    productResp,
                    selectedSku,
                    layoutQty!!,
                    addToCart!!,
                    textQuantity!!,
                    imgMinusIcon!!,
                    imgAddIcon!!,
                    layoutSelectOption!!,
                    txtOptionValue!!,
                )
                // Sets the product-type mark from the selected SKU.
                com.bumptech.glide.ListingProductHelper.showGroceryTypeMark(imgProductType, selectedSku)
            }
        }
    }
}
