package app.ext

import android.widget.TextView
import app.errors.AppUtils

/** Shows [text] in the view, or empties it when there is none. */
fun TextView?.setTextOrEmpty(text: String?) = AppUtils.setTextOrEmpty(this, text)
