package style

import android.widget.TextView
import app.errors.AppUtils

/** Applies the text appearance [styleRes] to this view. */
fun TextView.setTextAppearanceCompat(styleRes: Int) = AppUtils.setTextAppearanceCompat(this, styleRes)
