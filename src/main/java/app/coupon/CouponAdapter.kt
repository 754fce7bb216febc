/*
 * Binds rows of an untyped list into two layouts, with kind deciding how items, page and onClick
 * are cast. getItemViewType picks header or row, and onBindViewHolder calls it again, so both
 * steps agree on every position. Under kind 16 items must be PromotionsObj, page a
 * PromoCouponsPage or null, and onClick a one-argument function; under any other kind items are
 * read as PLPProductResp. The holders are anonymous and keep no state, so each bind looks its
 * views up again.
 */
package app.coupon

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.offerData.PromoCouponsPage
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.getFirstProductSku
import `in`.dmart.dataprovider.model.promotions.PromotionsObj

/**
 * Rows of two lists, picked by kind. 16: the coupons screen, a header row (a PromotionsObj carrying
 * only headerText) before each group and a row per coupon whose apply button hands the coupon to
 * onClick. 10: the products of the cart-update sheet, with their quantity.
 */
class CouponAdapter(
    private val items: List<*>?,
    private val page: Any?,
    private val onClick: Any?,
    private val kind: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The first SKU of the first product row (the cart-update sheet's product). */
    val firstSku: ProductSKU?
        get() = (items?.firstOrNull() as PLPProductResp?).getFirstProductSku()

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val item = items?.getOrNull(position)
        // Only kind 16 can give headers. Any item whose promotionCode is set, and every item of
        // another kind, is a ROW.
        return if (kind == 16 && item is PromotionsObj && item.promotionCode == null) HEADER else ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The header layout's root must be a TextView, because the bind casts the whole itemView
        // to one.
        val layout = if (viewType == HEADER) R.layout.item_coupon_header else R.layout.item_promo_coupon
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val item = items?.getOrNull(position)
        if (getItemViewType(position) == HEADER) {
            (view as TextView).text = (item as PromotionsObj).headerText
            return
        }
        val code = view.findViewById<TextView>(R.id.coupon_code)
        val description = view.findViewById<TextView>(R.id.coupon_description)
        val action = view.findViewById<TextView>(R.id.coupon_action)
        if (kind == 16) {
            val promo = item as PromotionsObj
            val couponPage = page as PromoCouponsPage?
            code.text = promo.promotionCode
            description.text = promo.offerDetails?.offerDescription ?: promo.shortDesc
            // isApplied is compared as a string, so null or any text other than "true" counts as
            // not applied.
            val applied = promo.isApplied == "true"
            action.text = if (applied) couponPage?.appliedBtnText else couponPage?.applyBtnText
            action.setTextColor(Color.parseColor(if (applied) "#9E9E9E" else "#1B8A3A"))
            // A null isEnabled leaves the button enabled. For example, isApplied "false" with
            // isEnabled null gives an enabled button, and isApplied "true" disables it whatever
            // isEnabled holds.
            action.isEnabled = !applied && promo.isEnabled != "false"
            @Suppress("UNCHECKED_CAST")
            action.setOnClickListener { (onClick as (PromotionsObj?) -> Any?).invoke(promo) }
        } else {
            // A null product or missing SKU leaves all three texts null, not stale.
            val sku = (item as PLPProductResp?).getFirstProductSku()
            code.text = sku?.name
            description.text = sku?.variantTextValue
            action.text = sku?.addedQuantity?.toString()
            // The quantity view is made visible on every bind.
            action.visibility = View.VISIBLE
        }
    }

    companion object {
        const val HEADER = 1
        const val ROW = 0
    }
}
