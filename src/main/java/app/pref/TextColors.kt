package app.pref

import android.widget.TextView

/** Colours this text with [colorCode], or with the colour resource [defaultColor] when the code is missing or invalid. */
fun TextView.setTextColorOrStyle(colorCode: String?, defaultColor: Int) = ViewHelper.setTextColorOrStyle(this, colorCode, defaultColor)
