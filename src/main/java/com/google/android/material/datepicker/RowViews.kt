package com.google.android.material.datepicker

import android.view.View
import `in`.dmart.R

/**
 * Holder of one inflated row's views, in slots questionOrRow, b..h, and of two values the row keeps (f, g).
 * For the feedback-form questions (QuestionHolder): questionOrRow the question text (the row itself when the
 * layout has none), b the answer field, c the rating bar, d the question box, e the options box,
 * h the rating label; f and g are set by the holder (the options' callback, the chosen label).
 * For a product tile of MultiBannersWidget (layouts item_multi_banner_*): b the MRP block, c the
 * price block, d the struck-out MRP, e the price, f the price label, g the price suffix, h the
 * product image.
 */
class RowViews(view: View) {
    @JvmField
    var questionOrRow: Any? = view.findViewById(R.id.tvQuestion) ?: view

    @JvmField
    var b: Any? = view.findViewById<View>(R.id.etAnswer) ?: view.findViewById<View>(R.id.banner_mrp_layout)

    @JvmField
    var c: Any? = view.findViewById<View>(R.id.ratingBar) ?: view.findViewById<View>(R.id.banner_price_layout)

    @JvmField
    var d: Any? = view.findViewById<View>(R.id.llQuestion) ?: view.findViewById<View>(R.id.banner_striked_price)

    @JvmField
    var e: Any? = view.findViewById<View>(R.id.flOptions) ?: view.findViewById<View>(R.id.banner_price_value)

    @JvmField
    var f: Any? = view.findViewById<View>(R.id.banner_price_label)

    @JvmField
    var g: Any? = view.findViewById<View>(R.id.banner_price_suffix)

    @JvmField
    var h: Any? = view.findViewById<View>(R.id.tvRatingText) ?: view.findViewById<View>(R.id.banner_product_image)
}
