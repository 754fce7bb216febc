/*
 * Holds the views of one item_variant_list row. inflate finds each view by id and passes it to the
 * constructor, which only stores it.
 */
package app.cart6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.dmart.R

/**
 * The views of item_variant_list: one unavailable product of the cart (VariantListAdapter) with
 * its image, name, variant, status label, remove icon and save-for-later button.
 */
class ExceptionItemBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val removeIcon: ImageView,
    @JvmField val productImage: ImageView,
    @JvmField val saveForLaterIcon: ImageView,
    @JvmField val saveForLaterLayout: LinearLayout,
    @JvmField val productName: TextView,
    @JvmField val saveForLaterText: TextView,
    @JvmField val statusText: TextView,
    @JvmField val variantText: TextView
) {
    /**
     * Another name for rootLayout, not a separate view.
     */
    val itemLayout: ConstraintLayout get() = rootLayout

    companion object {
        /**
         * Throws at once with the id's resource name when a view is missing, instead of returning
         * null. The view's class is checked only when the result is passed as an argument, where a
         * mismatch throws a ClassCastException.
         */
        private fun <T : View> need(parent: View, id: Int): T = parent.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        @JvmStatic
        fun inflate(parent: ViewGroup): ExceptionItemBinding {
            // Inflated against the parent so that the row gets its layout params, but not
            // attached; the caller adds the row.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_variant_list, parent, false)
            // The arguments are positional, so the order of the lookups must match the
            // constructor: for example, iv_chevron_right fills saveForLaterIcon.
            return ExceptionItemBinding(
                view as ConstraintLayout,
                need(view, R.id.frameplp_close_icon), need(view, R.id.frameplp_icon),
                need(view, R.id.iv_chevron_right), need(view, R.id.lnr_save_for_later),
                need(view, R.id.tv_product_name), need(view, R.id.tv_save_for_later),
                need(view, R.id.tv_status), need(view, R.id.tv_variance)
            )
        }
    }
}
