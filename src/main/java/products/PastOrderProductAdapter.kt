/*
 * Fills a RecyclerView from a fixed list of products that uses two row layouts. getItemViewType
 * picks the banner layout for banner items and the product layout for everything else, and
 * onCreateViewHolder inflates the matching one. onBindViewHolder sets each row's texts, images and
 * click listeners again on every bind, so a recycled product row takes on the new product's
 * handlers. refresh redraws every row at once.
 */
package products

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DeepLinkRouter
import app.errors.AppUtils
import app.homepage.quaretia.ProductActionListener
import app.pref.ViewHelper
import app.pref.loadImageWithPlaceholder
import `in`.dmart.R
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * Products of the past orders (DorroMexFragment): one card per product with its image, name, the
 * selected variant, price, MRP and savings and the cart quantity (ADD, or - n +); a search-result
 * banner row (isQrBanner) shows the configured image and opens its link. Quantity taps, variant taps
 * and card taps go to [listener]; [onRefresh] redraws the list after a promo sheet.
 */
class PastOrderProductAdapter(
    val items: List<PLPProductResp?>,
    val invType: PLPV2InvType?,
    val listener: ProductActionListener,
    val onRefresh: () -> Unit
) : RecyclerView.Adapter<PastOrderProductAdapter.RowHolder>() {

    /**
     * A plain holder: each bind looks up the row's views by id instead of keeping references to
     * them.
     */
    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * A null item counts as a product row, view type 0.
     */
    override fun getItemViewType(position: Int) = if (items[position]?.isQrBanner == true) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (viewType == 1) R.layout.item_past_order_banner else R.layout.item_past_order_product
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun getItemCount() = items.size

    fun refresh() = notifyDataSetChanged()

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // Null entries are not bound at all.
        val product = items[position] ?: return
        val view = holder.itemView
        val context = view.context
        if (product.isQrBanner) {
            val image = view.findViewById<ImageView>(R.id.pastOrderBanner)
            // The banner's path is appended to the banner image base. When resolveDeepLink gives
            // no intent, the tap does nothing.
            loadImageWithPlaceholder(context, image, AppUtils.getBannerImagePath() + product.imagePath)
            view.setOnClickListener {
                DeepLinkRouter.resolveDeepLink(context, product.actionURL, product.title)?.let { context.startActivity(it) }
            }
            return
        }
        // The default SKU comes first, then the first SKU in the list. A product with neither is
        // not bound.
        val sku = ViewHelper.selectDefaultSku(product) ?: product.skusList?.firstOrNull() ?: return
        loadImageWithPlaceholder(context, view.findViewById(R.id.pastOrderImage), AppUtils.getImageUrl(sku))
        view.findViewById<TextView>(R.id.pastOrderName).text = sku.name ?: product.productName
        view.findViewById<TextView>(R.id.pastOrderVariant).apply {
            text = sku.variantTextValue
            // The position is read at tap time, not at bind time, so it follows any moves made
            // after binding.
            setOnClickListener { listener.onProductBound(holder.bindingAdapterPosition, product) }
        }
        view.findViewById<TextView>(R.id.pastOrderPrice).text = "\u20B9 ${sku.priceSALE}"
        view.findViewById<TextView>(R.id.pastOrderMrp).apply {
            text = "\u20B9 ${sku.priceMRP}"
            // The strike-through flag is ORed into the existing paint flags, so the MRP reads as
            // crossed out while other flags stay as they are.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // A missing or unparseable saving counts as 0 and hides the line. For example, "12.5"
        // shows the line, while "0" or "abc" hides it.
        val saving = sku.savePrice?.toDoubleOrNull() ?: 0.0
        view.findViewById<TextView>(R.id.pastOrderSavings).apply {
            text = context.getString(R.string.past_order_savings, sku.savePrice)
            visibility = if (saving > 0) View.VISIBLE else View.GONE
        }
        val add = view.findViewById<TextView>(R.id.pastOrderAdd)
        val stepper = view.findViewById<View>(R.id.pastOrderStepper)
        view.findViewById<TextView>(R.id.pastOrderQty).text = sku.addedQuantity.toString()
        // ADD and the stepper never show together: quantity 0 shows only ADD, and quantity 2 shows
        // only the stepper, which reads "2".
        add.visibility = if (sku.addedQuantity > 0) View.GONE else View.VISIBLE
        stepper.visibility = if (sku.addedQuantity > 0) View.VISIBLE else View.GONE
        // ADD and plus both send +1 and minus sends -1. The listener sees the change, and this
        // adapter does not update the quantity itself. The position can be
        // RecyclerView.NO_POSITION if the row has left the adapter.
        add.setOnClickListener { listener.onQuantityChanged(sku, 1, holder.bindingAdapterPosition, null) }
        view.findViewById<View>(R.id.pastOrderPlus).setOnClickListener {
            listener.onQuantityChanged(sku, 1, holder.bindingAdapterPosition, null)
        }
        view.findViewById<View>(R.id.pastOrderMinus).setOnClickListener {
            listener.onQuantityChanged(sku, -1, holder.bindingAdapterPosition, null)
        }
        // A tap anywhere else on the card opens the product on the SKU shown in the row.
        view.setOnClickListener { listener.onProductClicked(context, product, sku, holder.bindingAdapterPosition) }
    }
}
