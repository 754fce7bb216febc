package com.google.android.material.datepicker

import android.view.View
import `in`.dmart.R

/**
 * Holder of one inflated row's views, in slots a_3..h, and of two values the row keeps (f, g).
 * For the feedback-form questions (QuestionHolder): a_3 the question text (the row itself when the
 * layout has none), b the answer field, c the rating bar, d the question box, e the options box,
 * h the rating label; f and g are set by the holder (the options' callback, the chosen label).
 */
class c_2(view: View) {
    @JvmField
    var a_3: Any? = view.findViewById(R.id.tvQuestion) ?: view

    @JvmField
    var b: Any? = view.findViewById(R.id.etAnswer)

    @JvmField
    var c: Any? = view.findViewById(R.id.ratingBar)

    @JvmField
    var d: Any? = view.findViewById(R.id.llQuestion)

    @JvmField
    var e: Any? = view.findViewById(R.id.flOptions)

    @JvmField
    var f: Any? = null

    @JvmField
    var g: Any? = null

    @JvmField
    var h: Any? = view.findViewById(R.id.tvRatingText)
}
