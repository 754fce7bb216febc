/*
 * Binds a list of ProductSKU variants into rows of a RecyclerView. onCreateViewHolder inflates one
 * row and builds a SkuItemBinding by looking up each child view, and onBindViewHolder fills that
 * binding for one SKU: labels, prices, stock and quantity state, and click listeners. Several
 * labels come from the object DmUiHelper.getPlpV2() returns, with a string resource from the
 * application used when that text is null or has zero length. The inventory-type filter is read
 * the same way, but only once, when the adapter is built. Every listener gets the same items list,
 * listener, productId and index that the adapter holds, so they act on the list that getItemCount
 * reads.
 */
package app.homepage.quaretia

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart5.VariantDialog
import app.checkout.slots.ClickDispatcher
import app.handlers.ClickHandler
import com.google.gson.Gson
import app.pref.AdapterBinder
import app.pref.ViewHelper
import androidx.core.content.ContextCompat as ColorResolver
import app.ui.binding.ItemLayoutBinding
import app.ui.binding.LinearItemBinding
import app.ui.binding.LinearRowBinding
import app.ui.binding.SkuItemBinding
import app.errors.AppUtils as AppUtils2
import androidx.viewbinding.ViewBindings as ViewFinder
import address.session.DmUiHelper
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import app.text.StringUtils
import app.list.base.SearchActivityLoadTask as TextViewAction
import extensions.hideView
import extensions.setGone
import extensions.setInvisible
import extensions.setVisible
import views.showIf
import extensions.showView

/**
 * items is read live by getItemCount and onBindViewHolder and is handed to every quantity
 * listener. highlight is exposed as allowOutOfStock, and anchorView is used only by the listener
 * on the added row.
 */
class SkuAdapter(
    val context: Context,
    val items: ArrayList<ProductSKU>,
    val listener: VariantDialog,
    val productId: String,
    val index: Int,
    val anchorView: View,
    val highlight: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AdapterBinder {

    /** The rows, the sheet and its product under the names the row click (ClickHandler kind 11) reads. */
    val productlist: ArrayList<ProductSKU> get() = items
    val variantListener: VariantDialog? get() = listener
    val productAddedClick: String get() = productId

    /** The sheet lets a variant be picked even when it is out of stock. */
    val allowOutOfStock: Boolean get() = highlight

    /**
     * Parsed once in init and shared by every row; onBindViewHolder passes it to
     * AppUtils2.findInvType to match each SKU's invType.
     */
    val invTypeFilter: PLPV2InvType

    init {
        // The configured inventory-type JSON wins. The string resource is used only when that
        // value is null or StringUtils.contentLength reports zero, and an empty string is used
        // when the application is not available.
        val plpdata = DmUiHelper.getPlpV2()
        var invTypeJson = plpdata?.invTypeArray

        if (invTypeJson == null || StringUtils.contentLength(invTypeJson) == 0) {
            val appContext = SharedAppState.application
            invTypeJson =
                if (appContext == null) ""
                else appContext.getString(R.string.inv_type)
        }

        // A new Gson instance parses the chosen text into PLPV2InvType; the property is assigned
        // exactly once here, as its val declaration needs.
        invTypeFilter = StringUtils.fromJson(
            PLPV2InvType::class.java,
            Gson(),
            invTypeJson
        )
    }

    /**
     * The count follows items directly, so adding or removing entries changes what RecyclerView
     * sees on its next layout pass.
     */
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder either returns a SkuViewHolder or throws.
        val viewHolder = holder as SkuViewHolder
        val sku = items[position]

        // Runs first, so each bind starts from the collapsed state whatever the holder showed for
        // an earlier position.
        viewHolder.setExpanded(false)

        // Failures while updating the recently-bought label are ignored
        val recentlyBoughtAction = TextViewAction(
            viewHolder.binding.recentlyBoughtText,
            sku.mIsRecentlyBought,
            2
        )
        try {
            recentlyBoughtAction.invoke()
        } catch (e: Exception) {
        }

        if (!AppUtils2.isNullOrEmpty(sku.variantInfoTxtValue)) {
            viewHolder.binding.variantInfoText.text = sku.variantInfoTxtValue
        }

        if (!AppUtils2.isNullOrEmpty(sku.variantTextValue)) {
            viewHolder.binding.variantText.text = sku.variantTextValue
        }

        // The savings block is shown only for a non-empty savePrice above zero; otherwise the
        // badge and label become INVISIBLE and still keep their space in the row.
        if (!AppUtils2.isNullOrEmpty(sku.savePrice) && sku.savePrice!!.toDouble() > 0) {
            var savePrice = sku.savePrice
            Locale.setDefault(Locale.ENGLISH)
            try {
                val value = savePrice?.toDouble()
                Locale.setDefault(Locale.ENGLISH)
                // "0.##" drops trailing zeros and keeps at most two decimals, and the US symbols
                // fix the separator as a dot: "12.50" gives "12.5", "40.00" gives "40", "7.456"
                // gives "7.46". If parsing throws, the raw string is shown.
                savePrice = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(value)
            } catch (e: Exception) {
            }
            viewHolder.binding.savingsText.text =
                context.getString(R.string.rs1_s) + savePrice
            viewHolder.binding.savingsBadge.visibility = View.VISIBLE
            viewHolder.binding.savingsLabel.visibility = View.VISIBLE
        } else {
            viewHolder.binding.savingsBadge.visibility = View.INVISIBLE
            viewHolder.binding.savingsBadge.visibility = View.INVISIBLE
            viewHolder.binding.savingsLabel.visibility = View.INVISIBLE
        }

        // The sale block appears only for a price above zero. Any other result hides the container
        // with setInvisible, which keeps its layout space.
        val salePrice = SharedHelpers.toDoubleOrDefault(sku.priceSALE, 0.0)

        if (salePrice > 0) {
            viewHolder.binding.saleContainer.showView()
            var priceSale = sku.priceSALE
            Locale.setDefault(Locale.ENGLISH)
            try {
                val value = priceSale?.toDouble()
                Locale.setDefault(Locale.ENGLISH)
                priceSale = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(value)
            } catch (e: Exception) {
            }
            viewHolder.binding.salePriceText.text =
                context.getString(R.string.rs1_s) + priceSale
        } else {
            viewHolder.binding.saleContainer.setInvisible()
        }

        val mrpPrice = SharedHelpers.toDoubleOrDefault(sku.priceMRP, 0.0)

        if (mrpPrice > 0) {
            // The label reads "MRP " plus the currency string plus the formatted value; for
            // example, "99.90" becomes "MRP " + that string + "99.9".
            val mrpPrefix = "MRP " + context.getString(R.string.rs1_s)
            var priceMrp = sku.priceMRP
            Locale.setDefault(Locale.ENGLISH)
            try {
                val value = priceMrp?.toDouble()
                Locale.setDefault(Locale.ENGLISH)
                priceMrp = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(value)
            } catch (e: Exception) {
            }
            viewHolder.binding.mrpText.text = mrpPrefix + priceMrp

            // The tax message is resolved fresh on each bind, with the same fallback order as the
            // inventory-type JSON in init.
            val plpdatamsg = DmUiHelper.getPlpV2()
            var msg = plpdatamsg?.mrpTaxMsg

            if (msg == null || StringUtils.contentLength(msg) == 0) {
                val appContext = SharedAppState.application
                msg =
                    if (appContext == null) ""
                    else appContext.getString(R.string.mrp_tax_the_msg)
            }

            viewHolder.binding.mrpTaxText.text = msg

            // Only the strike-through flag is set or cleared, so a recycled holder drops an earlier
            // strike-through while the text keeps its other flags, such as anti-aliasing.
            if (!StringUtils.sameText(sku.priceMRP, sku.priceSALE, false))
                // The check compares the raw MRP and sale strings, not their parsed numbers.
                viewHolder.binding.mrpText.setPaintFlags(viewHolder.binding.mrpText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            else
                viewHolder.binding.mrpText.setPaintFlags(viewHolder.binding.mrpText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv())

        } else {
            // With no positive MRP both texts are cleared and the paint flags are left untouched.
            viewHolder.binding.mrpText.text = ""
            viewHolder.binding.mrpTaxText.text = ""
        }

        viewHolder.binding.offerRow.labelText.apply {
            // The text is set only when showIf, given whether the offer is non-empty, returns
            // true.
            if (showIf(!AppUtils2.isNullOrEmpty(sku.offer)))
                text = sku.offer
        }


        // invType is null both when the SKU has no type and when findInvType finds no match. With
        // no match and a raw type of "A", the add-to-cart row is made visible. With a match,
        // bindSku sets up the row. Any other case leaves the row as it was.
        val invType = sku.invType?.let { AppUtils2.findInvType(it, invTypeFilter) }
        val plpv2InvType = sku.invType
        viewHolder.binding.addToCartRow.contentLayout.apply {

            if (invType == null && StringUtils.sameText(plpv2InvType, "A", false))
                setVisible()
            else if (invType != null) {
                viewHolder.bindSku(this@SkuAdapter.context, sku)
            }
        }


        // This runs after the inventory-type branch, so bindSku can be called a second time for
        // the same SKU on a single bind.
        if (ViewHelper.isOutOfStock(sku)) {
            viewHolder.bindSku(context, sku)
        }

        // The else branch sets a transparent colour, which replaces the selection drawable, so a
        // reused holder does not keep an earlier row's highlight.
        if (sku.isSelected) {
            viewHolder.binding.selectionBackground.setBackgroundResource(R.drawable.offer_bg)
        } else {
            viewHolder.binding.selectionBackground.setBackgroundColor(
                ColorResolver.getColor(
                    context,
                    R.color.transparent
                )
            )
        }

        // The button texts are read from the configuration on every bind, each with its own
        // string-resource fallback.
        val plpdataaddtocart = DmUiHelper.getPlpV2()
        var varanttbtntxt = plpdataaddtocart?.variantAddToCartBtnTxt

        if (varanttbtntxt == null || StringUtils.contentLength(varanttbtntxt) == 0) {
            val appContext = SharedAppState.application
            varanttbtntxt =
                if (appContext == null) ""
                else appContext.getString(R.string.add_to_cart_variant)
        }

        viewHolder.binding.addToCartRow.titleText.text = varanttbtntxt

        val plpdataunavailablebtntxt = DmUiHelper.getPlpV2()
        var variantUnavailablebtntxt = plpdataunavailablebtntxt?.variantUnavailableBtnTxt

        if (variantUnavailablebtntxt == null || StringUtils.contentLength(variantUnavailablebtntxt) == 0) {
            val appContext = SharedAppState.application
            variantUnavailablebtntxt =
                if (appContext == null) ""
                else appContext.getString(R.string.skuitem_currently_unavailable)
        }

        viewHolder.binding.unavailableRow.titleText.text = variantUnavailablebtntxt

        val productStockQty = sku.addedQuantity
        val maxStock = sku.maxQuantity

        val maxQtyContainer = viewHolder.binding.maxQtyContainer
        val plusImage = viewHolder.binding.quantityRow.fifthView as ImageView
        val incrementContainer = viewHolder.binding.quantityRow.sixthView

        // With maxStock 5: a quantity of 0 or 3 hides the notice and shows the normal plus icon. A
        // quantity of 4 shows "max 5 items" with the normal icon, and 5 shows it with the disabled
        // icon and background. Only the drawables change here; the click listener on sixthView is
        // attached further down either way.
        if (productStockQty == 0 || !(productStockQty == maxStock || productStockQty == maxStock - 1)) {
            maxQtyContainer.setInvisible()
            plusImage.setImageResource(R.drawable.ic_increment_icon)
            incrementContainer.setBackgroundResource(R.drawable.increment_btn_bg)
        } else {
            if (productStockQty == maxStock) {
                plusImage.setImageResource(R.drawable.ic_disabled_increament_btn)
                incrementContainer.setBackgroundResource(R.drawable.disabled_increament_btn_bg)
            } else {
                plusImage.setImageResource(R.drawable.ic_increment_icon)
                incrementContainer.setBackgroundResource(R.drawable.increment_btn_bg)
            }
            maxQtyContainer.showView()
            viewHolder.binding.maxQtyText.text = "max $maxStock items"

        }

        val isAddedToCart = sku.isAddedToCart

        viewHolder.binding.apply {

            // In the cart, the counter replaces the add button and shows the added prices and
            // quantity. The icon on thirdView depends on whether more than one unit is added.
            if (isAddedToCart) {

                addToCartLayout.setGone()
                counterLayout.setVisible()

                addedSavePriceText.text =
                    context.getString(R.string.rs1_s) + ViewHelper.formatDecimal(sku.addedSavePrice)

                addedDmartPriceText.text =
                    context.getString(R.string.rs1_s) + ViewHelper.formatDecimal(sku.addedDMartPrice)

                addToCartRow.contentLayout.setGone()
                quantityRow.firstView.setVisible()
                (quantityRow.fourthView as TextView).text = sku.addedQuantity.toString()

                if (sku.addedQuantity > 1)
                    (quantityRow.thirdView as ImageView).setImageResource(R.drawable.ic_delete_sku_item)
                else
                    (quantityRow.thirdView as ImageView).setImageResource(R.drawable.ic_min_sku_item)

            } else {

                // The add-to-cart state is restored only when both the unavailable and added rows
                // are GONE, so whatever bindSku showed in those rows is left in place.
                if (viewHolder.binding.unavailableRow.contentLayout.visibility == View.GONE &&
                    viewHolder.binding.addedRow.contentLayout.visibility == View.GONE
                ) {

                    viewHolder.binding.addToCartRow.contentLayout.showView()

                    viewHolder.binding.quantityRow.firstView.hideView()

                    counterLayout.hideView()
                    addToCartLayout.showView()
                }
            }

            // Tags and listeners are set again on every bind, so each one carries the current
            // position and SKU after the holder is reused.
            viewHolder.binding.addToCartRow.contentLayout.tag = position
            viewHolder.binding.addToCartRow.contentLayout.setOnClickListener(
                QuantityClickListener(
                    context,
                    viewHolder,
                    sku,
                    items,
                    listener,
                    productId,
                    index
                )
            )

            viewHolder.binding.quantityRow.secondView.tag = position
            // This is a different QuantityClickListener constructor from the one above; it takes
            // context last.
            viewHolder.binding.quantityRow.secondView.setOnClickListener(
                QuantityClickListener(viewHolder, sku, items, listener, productId, index, context)
            )

            viewHolder.binding.quantityRow.sixthView.tag = position
            viewHolder.binding.quantityRow.sixthView.setOnClickListener(
                IncrementClickListener(viewHolder, sku, items, listener, productId, index, context)
            )

            // Kind 5 dispatch for the added row, and the only place anchorView is used.
            addedRow.contentLayout.setOnClickListener(
                ClickDispatcher(context, sku, anchorView, viewHolder, 5)
            )
        }

        // The row-level tag and ClickHandler are set again on every bind for the same reason as
        // the tags above.
        holder.itemView.tag = position

        holder.itemView.setOnClickListener(
            ClickHandler(sku, this, viewHolder, 11)
        )

    }

    /**
     * Each lookup first stores its id in missingId. A null result leaves the lookup block through
     * return@lookup, and the exception below then names that view. Only a complete set of views
     * reaches the return inside the block.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_cart_cross_sell, parent, false)

        // Id of the child view being looked up; reported when that view is missing
        var missingId = 2131362786
        run lookup@{
            // Sub-rows are bound through the nested binding helpers; the same Row helper serves
            // three different views.
            val addToCartView = ViewFinder.findChildViewById<View>(itemView, 2131362786) ?: return@lookup
            val addToCartRow = SkuItemBinding.Row.bind(addToCartView)
            missingId = 2131362789
            val offerView = ViewFinder.findChildViewById<View>(itemView, 2131362789) ?: return@lookup
            val offerRow = SkuItemBinding.OfferRow.bind(offerView)
            missingId = 2131362790
            val unavailableView = ViewFinder.findChildViewById<View>(itemView, 2131362790) ?: return@lookup
            val unavailableRow = SkuItemBinding.Row.bind(unavailableView)
            missingId = 2131362792
            val quantityView = ViewFinder.findChildViewById<View>(itemView, 2131362792) ?: return@lookup
            val quantityRow = SkuItemBinding.QuantityRow.bind(quantityView)
            missingId = 2131362795
            val addedView = ViewFinder.findChildViewById<View>(itemView, 2131362795) ?: return@lookup
            val addedRow = SkuItemBinding.Row.bind(addedView)
            missingId = 2131363204
            // A view that exists but is not a LinearLayout fails this cast with a
            // ClassCastException, not the NullPointerException thrown below.
            val saleContainer =
                ViewFinder.findChildViewById(itemView, 2131363204) as LinearLayout? ?: return@lookup
            missingId = 2131363205
            val selectionBackground =
                ViewFinder.findChildViewById(itemView, 2131363205) as LinearLayout? ?: return@lookup
            missingId = 2131363206
            val savingsBadge =
                ViewFinder.findChildViewById(itemView, 2131363206) as LinearLayout? ?: return@lookup
            missingId = 2131363213
            // This view must exist for the row to be built, but it is not passed into the binding.
            ViewFinder.findChildViewById(itemView, 2131363213) as LinearLayout? ?: return@lookup
            missingId = 2131363523
            val counterLayout =
                ViewFinder.findChildViewById(itemView, 2131363523) as LinearLayout? ?: return@lookup
            missingId = 2131363524
            val savingsLabel =
                ViewFinder.findChildViewById(itemView, 2131363524) as LinearLayout? ?: return@lookup
            missingId = 2131363525
            val addToCartLayout =
                ViewFinder.findChildViewById(itemView, 2131363525) as LinearLayout? ?: return@lookup
            missingId = 2131364054
            val maxQtyContainer =
                ViewFinder.findChildViewById(itemView, 2131364054) as RelativeLayout? ?: return@lookup
            missingId = 2131364974
            val recentlyBoughtText =
                ViewFinder.findChildViewById(itemView, 2131364974) as TextView? ?: return@lookup
            missingId = 2131365451
            val maxQtyText =
                ViewFinder.findChildViewById(itemView, 2131365451) as TextView? ?: return@lookup
            missingId = 2131365452
            val salePriceText =
                ViewFinder.findChildViewById(itemView, 2131365452) as TextView? ?: return@lookup
            missingId = 2131365453
            val mrpText =
                ViewFinder.findChildViewById(itemView, 2131365453) as TextView? ?: return@lookup
            missingId = 2131365454
            val savingsText =
                ViewFinder.findChildViewById(itemView, 2131365454) as TextView? ?: return@lookup
            missingId = 2131365455
            val mrpTaxText =
                ViewFinder.findChildViewById(itemView, 2131365455) as TextView? ?: return@lookup
            missingId = 2131365456
            val variantText =
                ViewFinder.findChildViewById(itemView, 2131365456) as TextView? ?: return@lookup
            missingId = 2131365457
            val variantInfoText =
                ViewFinder.findChildViewById(itemView, 2131365457) as TextView? ?: return@lookup
            missingId = 2131365468
            val addedDmartPriceText =
                ViewFinder.findChildViewById(itemView, 2131365468) as TextView? ?: return@lookup
            missingId = 2131365470
            val addedSavePriceText =
                ViewFinder.findChildViewById(itemView, 2131365470) as TextView? ?: return@lookup

            // The inflated root must be a LinearLayout, or this cast throws.
            val binding = SkuItemBinding(
                itemView as LinearLayout,
                addToCartRow,
                offerRow,
                unavailableRow,
                quantityRow,
                addedRow,
                saleContainer,
                selectionBackground,
                savingsBadge,
                counterLayout,
                savingsLabel,
                addToCartLayout,
                maxQtyContainer,
                recentlyBoughtText,
                maxQtyText,
                salePriceText,
                mrpText,
                savingsText,
                mrpTaxText,
                variantText,
                variantInfoText,
                addedDmartPriceText,
                addedSavePriceText
            )
            // The holder keeps a reference to this adapter.
            return SkuViewHolder(
                binding,
                this
            )
        }

        // Reached only when a lookup returned null; missingId then holds the id of the view that
        // was not found.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
