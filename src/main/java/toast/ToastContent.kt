package toast

import android.graphics.drawable.Drawable

/** A short message shown over the screen: its layout, its icon and its text. */
data class ToastContent(val layoutId: Int, val icon: Drawable?, val text: String?)
