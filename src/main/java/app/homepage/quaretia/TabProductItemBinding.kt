/*
 * Wraps one inflated product-card layout and gives each child view a typed property. The only way
 * in is the companion's inflate, because the constructor is private. Each property is looked up
 * once, in declaration order, when the binding is built. After that the properties are plain field
 * reads, and no later lookup is made.
 */
package app.homepage.quaretia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import `in`.dmart.R

/**
 * The views of one product card of a product-rail list (layout item_home_tab_product, built by
 * HomeTabsAdapter for ProductSkuViewHolder) under the names the adapter and its click listeners
 * read.
 */
class TabProductItemBinding private constructor(@JvmField val root: LinearLayout) {
    /** The promotion strip: its container, its text and its info icon. */
    class PromotionViews(view: View) {
        val promotionContainer: LinearLayout = view.findViewById(R.id.home_tab_product_promotion)
        val tvPromotion: TextView = view.findViewById(R.id.home_tab_product_promotion_text)
        val ivPromotion: ImageView = view.findViewById(R.id.home_tab_product_promotion_icon)
    }

    /**
     * findViewById returns null for an id it cannot find. Assigning that to a non-null property
     * throws at construction, so the layout must contain every id listed here.
     */
    val ivProduct: ImageView = root.findViewById(R.id.home_tab_product_image)
    val skuBadgeView: ImageView = root.findViewById(R.id.home_tab_product_sku_badge)
    /**
     * The saving-percent block and the save badge below are two separate containers, each with its
     * own text view, and each is read on its own.
     */
    val layoutSavingPercent: LinearLayout = root.findViewById(R.id.home_tab_product_saving_percent)
    val tvSavingPercent: TextView = root.findViewById(R.id.home_tab_product_saving_percent_text)
    val saveBadgeLayout: LinearLayout = root.findViewById(R.id.home_tab_product_save_badge)
    val saveBadgeText: TextView = root.findViewById(R.id.home_tab_product_save_badge_text)
    val tvProductName: TextView = root.findViewById(R.id.home_tab_product_name)
    val tvVariant: TextView = root.findViewById(R.id.home_tab_product_variant)
    val layoutStockInfo: LinearLayout = root.findViewById(R.id.home_tab_product_stock_info)
    val inventoryBadgeView: TextView = root.findViewById(R.id.home_tab_product_inventory_badge)
    val tvMrp: TextView = root.findViewById(R.id.home_tab_product_mrp)
    val tvTaxMessage: TextView = root.findViewById(R.id.home_tab_product_tax_message)
    val tvStoreLabel: TextView = root.findViewById(R.id.home_tab_product_store_label)
    val tvSalePrice: TextView = root.findViewById(R.id.home_tab_product_sale_price)
    /**
     * Built after the properties above, from the same root.
     */
    val layoutPromotion = PromotionViews(root)
    val tvRecentlyBought: TextView = root.findViewById(R.id.home_tab_product_recently_bought)
    val layoutCartActions: LinearLayout = root.findViewById(R.id.home_tab_product_cart_actions)
    val btnAddToCart: TextView = root.findViewById(R.id.home_tab_product_add_to_cart)
    val btnChooseOption: LinearLayout = root.findViewById(R.id.home_tab_product_choose_option)
    val tvOptions: TextView = root.findViewById(R.id.home_tab_product_options)
    val layoutQuantityControls: LinearLayout = root.findViewById(R.id.home_tab_product_quantity_controls)
    val layoutAddedPrice: LinearLayout = root.findViewById(R.id.home_tab_product_added_price)
    val tvYouPay: TextView = root.findViewById(R.id.home_tab_product_you_pay)
    val tvYouSave: TextView = root.findViewById(R.id.home_tab_product_you_save)
    val layoutQuantity: LinearLayout = root.findViewById(R.id.home_tab_product_quantity)
    val ivMinus: ImageView = root.findViewById(R.id.home_tab_product_minus)
    val tvQuantity: TextView = root.findViewById(R.id.home_tab_product_quantity_text)
    val ivPlus: ImageView = root.findViewById(R.id.home_tab_product_plus)
    val tvMaxItems: TextView = root.findViewById(R.id.home_tab_product_max_items)
    val layoutNotifyMe: LinearLayout = root.findViewById(R.id.home_tab_product_notify_me)
    val ivNotify: ImageView = root.findViewById(R.id.home_tab_product_notify_icon)
    val tvNotifyMe: TextView = root.findViewById(R.id.home_tab_product_notify_text)
    /**
     * Bound as a TextView despite its name, so the view with this id must be a TextView or the
     * assignment's cast fails.
     */
    val layoutOutOfStock: TextView = root.findViewById(R.id.home_tab_product_out_of_stock)

    /** The quantity stepper, which shakes when the maximum is reached. */
    val qtyButton: LinearLayout get() = layoutQuantity

    /**
     * root is whatever LayoutInflater.inflate returns. That is the new card when attachToParent is
     * false, but it is the parent when attachToParent is true and a parent is given. Either way it
     * is cast to LinearLayout.
     */
    companion object {
        /**
         * Lets Java callers write TabProductItemBinding.inflate without going through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TabProductItemBinding =
            TabProductItemBinding(inflater.inflate(R.layout.item_home_tab_product, parent, attachToParent) as LinearLayout)
    }
}
