/*
 * Binds the views of one inflated ordered-product row. inflate builds the LinearLayout root
 * without attaching it, and the constructor then looks up each field by id under that root, in
 * declaration order. Every view is required, so a layout that lacks any of these ids fails during
 * construction with that id's resource name, and no binding is returned.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import `in`.dmart.R

/**
 * An ordered product (item_order_product): image, name, offer, variant and quantity, the saved and
 * total amounts, the free-gift price block, the quantity status badge and the tap area.
 */
class OrderProductRowBinding private constructor(@JvmField val rootView: LinearLayout) : ViewBinding {
    /**
     * Searches only below rootView. The field's declared type fixes T, so a view of another class
     * fails the cast when that field is set.
     */
    private fun <T : View> v(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    @JvmField val imageView: ImageView = v(R.id.op_image)
    @JvmField val labelText: TextView = v(R.id.op_name)
    @JvmField val containerLayout: TextView = v(R.id.op_offer)
    /**
     * The same TextView as containerLayout, under a second name.
     */
    @JvmField val offerText: TextView = containerLayout
    @JvmField val thumbnailImage: TextView = v(R.id.op_variant)
    @JvmField val animationView: TextView = v(R.id.op_quantity)
    @JvmField val progressBar: TextView = v(R.id.op_saved_label)
    @JvmField val extraView: TextView = v(R.id.op_saved_value)
    @JvmField val actionImage: TextView = v(R.id.op_total_label)
    @JvmField val itemList: TextView = v(R.id.op_total_value)
    @JvmField val contentLayout: LinearLayout = v(R.id.op_free_layout)
    @JvmField val priceText: TextView = v(R.id.op_free_tag)
    @JvmField val subtitleText: TextView = v(R.id.op_free_label)
    @JvmField val titleText: TextView = v(R.id.op_free_price)
    @JvmField val badgeImage: TextView = v(R.id.op_status_badge)
    @JvmField val footerLayout: LinearLayout = v(R.id.op_tap_area)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * attachToRoot is false, so parent only supplies layout params and the caller must add the
         * view itself. The layout's root must be a LinearLayout, or the cast throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): OrderProductRowBinding =
            OrderProductRowBinding(inflater.inflate(R.layout.item_order_product, parent, false) as LinearLayout)

        /** The same row, as the order products adapter inflates it. */
        @JvmStatic
        fun inflateFirst(inflater: LayoutInflater, parent: ViewGroup?): OrderProductRowBinding = inflate(inflater, parent)
    }
}
