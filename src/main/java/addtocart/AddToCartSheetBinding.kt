/*
 * Looks up every view of the inflated sheet once, while the binding is constructed, and exposes
 * each one as a field so callers need no further lookups. Fields are assigned top to bottom
 * through find, so a layout that lacks any listed id fails while the binding is being built, not
 * later when the view is used. Rating and CartActions group the inventory badge views and the cart
 * action views. Instances come only from inflate, because the constructor is private.
 */
package addtocart

import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.imageview.ShapeableImageView
import `in`.dmart.R

/**
 * The views of the rail products' add-to-cart sheet (layout sheet_add_to_cart): the close row, the
 * product images pager (sizeOptionThree), the selected product's texts, prices and cart actions,
 * the variant images (colorOptions) and the row of the rail's products (specsText inside
 * sizeOptionOne) to switch between them.
 */
class AddToCartSheetBinding private constructor(@JvmField val rootLayout: RelativeLayout) : ViewBinding {

    /**
     * T is taken from the declared type of the field being assigned, and the found view is cast to
     * it at that assignment. So a view of another class under the id fails with a
     * ClassCastException during construction. A missing id throws a NullPointerException that
     * names the resource.
     */
    private fun <T : View> find(id: Int): T = rootLayout.findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootLayout.resources.getResourceName(id))

    @JvmField val closeLayout: View = find(R.id.add_to_cart_sheet_close_layout)
    @JvmField val closeButton: ImageView = find(R.id.add_to_cart_sheet_close_button)
    @JvmField val cardView: View = find(R.id.add_to_cart_sheet_card_view)
    @JvmField val cardLayout: RelativeLayout = find(R.id.add_to_cart_sheet_card_layout)
    @JvmField val wishlistButton: View = find(R.id.add_to_cart_sheet_wishlist_button)
    @JvmField val sizeOptionThree: ViewPager = find(R.id.add_to_cart_sheet_image_pager)
    @JvmField val clVariant: ConstraintLayout = find(R.id.add_to_cart_sheet_variant)
    @JvmField val tvVariantLabel: TextView = find(R.id.add_to_cart_sheet_variant_label)
    @JvmField val tvVariantName: TextView = find(R.id.add_to_cart_sheet_variant_name)
    @JvmField val tvVariantInfo: TextView = find(R.id.add_to_cart_sheet_variant_info)
    @JvmField val tvRecentlyBought: TextView = find(R.id.add_to_cart_sheet_recently_bought)
    @JvmField val tvProductName: TextView = find(R.id.add_to_cart_sheet_product_name)
    @JvmField val tvUsp: TextView = find(R.id.add_to_cart_sheet_usp)
    @JvmField val hsvTags: HorizontalScrollView = find(R.id.add_to_cart_sheet_tags_scroll)
    @JvmField val tagsContainer: LinearLayout = find(R.id.add_to_cart_sheet_tags)
    @JvmField val rlSavings: RelativeLayout = find(R.id.add_to_cart_sheet_savings)
    @JvmField val tvSavePrice: TextView = find(R.id.add_to_cart_sheet_save_price)
    @JvmField val tvOff: TextView = find(R.id.add_to_cart_sheet_off)
    @JvmField val tvOffer: TextView = find(R.id.add_to_cart_sheet_offer)
    @JvmField val tvSalePrice: TextView = find(R.id.add_to_cart_sheet_sale_price)
    @JvmField val tvMrp: TextView = find(R.id.add_to_cart_sheet_mrp)
    @JvmField val tvMrpTaxMsg: TextView = find(R.id.add_to_cart_sheet_mrp_tax_msg)
    /**
     * Rating takes the label first and the icon second, and the inferred types of the two find
     * calls follow that order.
     */
    @JvmField val ratingBinding: Rating = Rating(find(R.id.add_to_cart_sheet_inventory_label), find(R.id.add_to_cart_sheet_inventory_icon))
    /**
     * CartActions runs its lookups through this binding while the binding is still being
     * constructed. That works because find needs only rootLayout, which is a constructor property
     * and is set before any field. Fields declared below this line are not yet assigned at that
     * point.
     */
    @JvmField val cartActions: CartActions = CartActions(this)
    @JvmField val colorOptions: LinearLayout = find(R.id.add_to_cart_sheet_color_options)
    @JvmField val variantLayout: RelativeLayout = find(R.id.add_to_cart_sheet_variant_images)
    @JvmField val firstVariantImage: ShapeableImageView = find(R.id.add_to_cart_sheet_variant_image_1)
    @JvmField val secondVariantImage: ShapeableImageView = find(R.id.add_to_cart_sheet_variant_image_2)
    @JvmField val thirdVariantImage: ShapeableImageView = find(R.id.add_to_cart_sheet_variant_image_3)
    @JvmField val moreVariantsText: TextView = find(R.id.add_to_cart_sheet_more_variants)
    /** The compact variant row: the image variants, or for text variants the count of the others. */
    val relativeVariantCompact: RelativeLayout get() = variantLayout
    @JvmField val csTxtVariantCompact: ConstraintLayout = find(R.id.add_to_cart_sheet_text_variants)
    @JvmField val deliveryText: TextView = find(R.id.add_to_cart_sheet_text_variants_count)
    @JvmField val sizeOptionOne: LinearLayout = find(R.id.add_to_cart_sheet_products_row)
    @JvmField val specsText: RecyclerView = find(R.id.add_to_cart_sheet_products)

    /** The inventory badge: its text and icon. */
    class Rating(@JvmField val labelView: TextView, @JvmField val iconView: ImageView)

    /** The cart actions of the selected SKU: add, quantity stepper, notify-me and unavailable. */
    class CartActions internal constructor(b: AddToCartSheetBinding) {
        // Each lookup goes through the outer binding's find, so a missing cart action view also
        // fails the construction of the whole binding.
        @JvmField val rlAddToCart: RelativeLayout = b.find(R.id.add_to_cart_sheet_add)
        @JvmField val rlQuantity: RelativeLayout = b.find(R.id.add_to_cart_sheet_quantity_layout)
        @JvmField val ivDecrease: ImageView = b.find(R.id.add_to_cart_sheet_decrease)
        @JvmField val tvQuantity: TextView = b.find(R.id.add_to_cart_sheet_quantity)
        @JvmField val ivIncrease: ImageView = b.find(R.id.add_to_cart_sheet_increase)
        @JvmField val llNotifyMe: LinearLayout = b.find(R.id.add_to_cart_sheet_notify_me)
        @JvmField val ivNotify: ImageView = b.find(R.id.add_to_cart_sheet_notify_icon)
        @JvmField val tvNotify: TextView = b.find(R.id.add_to_cart_sheet_notify_text)
        @JvmField val rlUnavailable: RelativeLayout = b.find(R.id.add_to_cart_sheet_unavailable)
    }

    /**
     * Returns rootLayout, typed as View to meet the ViewBinding contract.
     */
    override fun getRoot(): View = rootLayout

    companion object {
        /**
         * JvmStatic lets Java callers write AddToCartSheetBinding.inflate(inflater) without the
         * Companion qualifier. The layout is inflated with no parent and is not attached, so the
         * caller has to add the root to a container itself. The cast requires the layout's root
         * element to be a RelativeLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AddToCartSheetBinding =
            AddToCartSheetBinding(inflater.inflate(R.layout.sheet_add_to_cart, null, false) as RelativeLayout)
    }
}
