/*
 * Binds each product of the cart list to an item_cart_product row. Texts, the struck-out MRP,
 * savings, offers and the stock label come from the product's first SKU. Taps on the row become
 * calls on the widget's host, or open the product page. The adapter keeps no state of its own. The
 * quantity it shows and sends is the one the SKU had when the row was bound.
 */
package app.cart.widget2

import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.errors.AppUtils
import app.pref.ViewHelper
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dvc.CartV2WidgetUiData
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks

/**
 * The product lines of the cart (CartV2Widget). Each line shows the first SKU of its product with
 * the line's price and quantity. The stepper and the remove button report to the cart screen (the
 * widget's host, an ICheckoutWidgetCallbacks): a new quantity through onProductSkuChanged(quantity,
 * sku), where 0 takes the line away, and the remove button through onProductClicked(product, true).
 * A line whose SKU is not available shows a label in place of the stepper.
 */
class CartProductAdapter(
    private val products: List<PLPProductResp?>?,
    private val uiData: CartV2WidgetUiData?,
    private val widget: CartV2Widget
) : RecyclerView.Adapter<CartProductAdapter.LineHolder>() {

    class LineHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.cart_product_image)
        val name: TextView = view.findViewById(R.id.cart_product_name)
        val variant: TextView = view.findViewById(R.id.cart_product_variant)
        val price: TextView = view.findViewById(R.id.cart_product_price)
        val mrp: TextView = view.findViewById(R.id.cart_product_mrp)
        val savings: TextView = view.findViewById(R.id.cart_product_savings)
        val offers: TextView = view.findViewById(R.id.cart_product_offers)
        val status: TextView = view.findViewById(R.id.cart_product_status)
        val stepper: View = view.findViewById(R.id.cart_product_stepper)
        val minus: TextView = view.findViewById(R.id.cart_product_minus)
        val quantity: TextView = view.findViewById(R.id.cart_product_quantity)
        val plus: TextView = view.findViewById(R.id.cart_product_plus)
        val remove: TextView = view.findViewById(R.id.cart_product_remove)
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = products?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineHolder =
        LineHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_product, parent, false))

    override fun onBindViewHolder(holder: LineHolder, position: Int) {
        // A null product at this position leaves the row's views as they were and sets no
        // listeners.
        val product = products?.getOrNull(position) ?: return
        val sku = product.skusList?.firstOrNull()
        val context = holder.itemView.context
        holder.name.text = sku?.name ?: ""
        holder.variant.text = sku?.variantTextValue ?: ""
        holder.variant.visibility = if (sku?.variantTextValue.isNullOrBlank()) View.GONE else View.VISIBLE

        val quantity = quantityOf(sku)
        // Uses the quantity-times-price text, or the unit sale price when that text is null or
        // blank.
        val linePrice = sku?.qtyIntoPrice?.takeIf { it.isNotBlank() } ?: sku?.priceSALE
        holder.price.text = if (linePrice != null) context.getString(R.string.cart_product_price, linePrice) else ""
        val mrp = sku?.totalMRP?.takeIf { it.isNotBlank() } ?: sku?.priceMRP
        // The prices are compared as text, so the MRP is hidden only when it matches the line
        // price string exactly.
        if (mrp != null && mrp != linePrice) {
            holder.mrp.text = context.getString(R.string.cart_product_price, mrp)
            holder.mrp.paintFlags = holder.mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.mrp.visibility = View.VISIBLE
        } else {
            holder.mrp.visibility = View.GONE
        }
        val lineSaving = sku?.qtyIntoSavePrice?.takeIf { it.isNotBlank() } ?: sku?.savePrice
        // A saving that does not read as a number counts as 0 and stays hidden: "12.5" shows,
        // while "0" and "abc" do not.
        if (lineSaving != null && (lineSaving.toDoubleOrNull() ?: 0.0) > 0.0) {
            holder.savings.text = context.getString(R.string.cart_product_save, lineSaving)
            holder.savings.visibility = View.VISIBLE
        } else {
            holder.savings.visibility = View.GONE
        }

        // Null promotions and blank offer texts are dropped, and the rest are shown one per line.
        val offers = sku?.promotionList?.mapNotNull { it?.offerTextForBrowsing?.takeIf { text -> text.isNotBlank() } }
        if (offers.isNullOrEmpty()) {
            holder.offers.visibility = View.GONE
        } else {
            holder.offers.text = offers.joinToString("\n")
            holder.offers.visibility = View.VISIBLE
        }

        val available = isAvailable(sku)
        if (available) {
            holder.status.visibility = View.GONE
            holder.stepper.visibility = View.VISIBLE
            // The label shows only when isProductUpdated is the string "true" and availableQty
            // reads as a whole number: "3" shows it, "3.5" does not.
            val left = sku?.availableQty?.toIntOrNull()
            if (sku?.isProductUpdated == "true" && left != null) {
                holder.status.text = context.getString(R.string.cart_product_only_left, left.toString())
                holder.status.visibility = View.VISIBLE
            }
        } else {
            // An unavailable line hides the stepper, so its minus and plus cannot be tapped.
            holder.status.text = context.getString(R.string.cart_product_out_of_stock)
            holder.status.visibility = View.VISIBLE
            holder.stepper.visibility = View.GONE
        }
        holder.quantity.text = quantity.toString()

        // The third argument is true for unavailable lines. Any exception from building the URL or
        // loading the image is swallowed, so the listeners below are still set.
        try {
            ViewHelper.loadImageWithFade(AppUtils.buildPlpImageUrl(sku), holder.image, !available)
        } catch (e: Exception) {
        }

        // quantity is captured at bind time, so each tap sends a value relative to it until the
        // row is bound again. From 1, minus sends 0.
        holder.minus.setOnClickListener {
            if (sku != null) changeQuantity(sku, quantity - 1)
        }
        holder.plus.setOnClickListener {
            if (sku == null) return@setOnClickListener
            val max = sku.maxQuantity
            // A maxQuantity of 0 or less means no limit. With max 5 and quantity 5, the tap would
            // give 6, so the toast shows and nothing is sent.
            if (max > 0 && quantity + 1 > max) {
                AppUtils.showToast("You have already added the maximum allowed quantity for this item.", Toast.LENGTH_SHORT)
            } else {
                changeQuantity(sku, quantity + 1)
            }
        }
        holder.remove.setOnClickListener { host()?.onProductClicked(product, true) }
        holder.image.setOnClickListener { openDetail(holder, product, sku) }
        holder.name.setOnClickListener { openDetail(holder, product, sku) }
    }

    /**
     * When the widget's host is not an ICheckoutWidgetCallbacks, the stepper and remove taps do
     * nothing.
     */
    private fun host(): ICheckoutWidgetCallbacks? = widget.host as? ICheckoutWidgetCallbacks

    private fun changeQuantity(sku: ProductSKU, quantity: Int) {
        // Values below 0 are raised to 0, so the host never gets a negative quantity.
        host()?.onProductSkuChanged(maxOf(0, quantity), sku)
    }

    private fun openDetail(holder: LineHolder, product: PLPProductResp, sku: ProductSKU?) {
        val context = holder.itemView.context
        val intent = Intent(context, DynamicProductDetailActivity::class.java)
        intent.putExtra("productid", product.productId)
        // A row without a SKU still opens the page, with a null SKU id extra.
        intent.putExtra("selectedSkuUniqueId", sku?.skuUniqueID)
        context.startActivity(intent)
    }

    /**
     * quantityOf reads the quantity as a decimal and truncates it, so " 2.9 " gives 2.
     */
    companion object {
        /** The line's quantity as the cart sent it; a missing or unreadable one counts as 1. */
        @JvmStatic
        fun quantityOf(sku: ProductSKU?): Int = sku?.quantity?.trim()?.toDoubleOrNull()?.toInt() ?: 1

        /** In stock when the cart did not mark the SKU otherwise (invType "A", or no invType at all). */
        @JvmStatic
        fun isAvailable(sku: ProductSKU?): Boolean {
            if (sku == null) return false
            val type = sku.invType
            // Any invType other than "A" marks the SKU unavailable before availability is read.
            if (type != null && type != "A") return false
            val availability = sku.availability
            // Otherwise only an availability of "false" or "OOS", in any letter case, makes it
            // unavailable: "oos" is out, while null and "true" are in.
            return availability == null || !availability.equals("false", true) && !availability.equals("OOS", true)
        }
    }
}
