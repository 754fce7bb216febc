package app.extensions

import android.widget.TextView
import app.text.StringUtils

/** True when the text has at least one character. */
fun CharSequence?.hasText(): Boolean = !isNullOrEmpty()

fun CharSequence.textLength(): Int = StringUtils.length(this)

fun TextView.setTextColorRes(colorRes: Int) = StringUtils.setTextColorRes(this, colorRes)

fun String.formatRupeePrice(): String = StringUtils.formatRupeePrice(this)
