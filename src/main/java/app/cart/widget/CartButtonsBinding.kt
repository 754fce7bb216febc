/*
 * Holds the views of one widget_pdp_cart_buttons layout, each looked up by id once when the
 * binding is built, so callers read fields instead of searching the tree. A binding can only come
 * from inflate, which makes a new view tree on each call. Two bindings are therefore separate
 * trees that share the same ids.
 */
package app.cart.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import `in`.dmart.R

/**
 * The product page's cart controls (ProductCartWidget), inflated twice: once in the page and once
 * for the sticky bar at the bottom ([stickyLayout], the same root, whose id the page looks for).
 */
class CartButtonsBinding private constructor(val rootLayout: LinearLayout) {
    /**
     * Not a separate view: it returns rootLayout itself, so adding the sticky copy to a container
     * is the same as adding rootLayout.
     */
    val stickyLayout: LinearLayout get() = rootLayout
    /**
     * Every lookup runs in the constructor. An id missing from the layout makes construction
     * throw, because the result goes into a non-null property.
     */
    val contentLayout: LinearLayout = rootLayout.findViewById(R.id.pdp_cart_content)
    val widgetLayout: LinearLayout = rootLayout.findViewById(R.id.pdp_cart_widget)
    val addToCartButton: LinearLayout = rootLayout.findViewById(R.id.pdp_cart_add)
    val addToCartIcon: ImageView = rootLayout.findViewById(R.id.pdp_cart_add_icon)
    val addToCartText: TextView = rootLayout.findViewById(R.id.pdp_cart_add_text)
    val quantityLayout: LinearLayout = rootLayout.findViewById(R.id.pdp_cart_quantity_layout)
    val youPayText: TextView = rootLayout.findViewById(R.id.pdp_cart_you_pay)
    val youSaveText: TextView = rootLayout.findViewById(R.id.pdp_cart_you_save)
    val minusButton: View = rootLayout.findViewById(R.id.pdp_cart_minus)
    val minusIcon: ImageView = rootLayout.findViewById(R.id.pdp_cart_minus_icon)
    val quantityText: TextView = rootLayout.findViewById(R.id.pdp_cart_quantity)
    val plusButton: ImageView = rootLayout.findViewById(R.id.pdp_cart_plus)
    val maxQuantityText: TextView = rootLayout.findViewById(R.id.pdp_cart_max_quantity)
    val notifyMeLayout: LinearLayout = rootLayout.findViewById(R.id.pdp_cart_notify)
    val notifyMeIcon: ImageView = rootLayout.findViewById(R.id.pdp_cart_notify_icon)
    val notifyMeText: TextView = rootLayout.findViewById(R.id.pdp_cart_notify_text)
    val unavailableLayout: LinearLayout = rootLayout.findViewById(R.id.pdp_cart_unavailable)
    val unavailableText: TextView = rootLayout.findViewById(R.id.pdp_cart_unavailable_text)

    companion object {
        // Inflated with a null parent and not attached, so the root's layout_ attributes are
        // dropped and the caller must add rootLayout to a container itself. The cast throws if the
        // layout's root is not a LinearLayout.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CartButtonsBinding =
            CartButtonsBinding(inflater.inflate(R.layout.widget_pdp_cart_buttons, null, false) as LinearLayout)
    }
}
