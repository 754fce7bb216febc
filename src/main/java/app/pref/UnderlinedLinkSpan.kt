/*
 * A span that only restyles text: it draws it underlined in the purple background color from
 * textView's context, and onClick does nothing, so taps have no effect.
 */
package app.pref

import `in`.dmart.R
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat as ColorResolver

class UnderlinedLinkSpan(val textView: TextView) : ClickableSpan() {
    override fun onClick(widget: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ColorResolver.getColor(textView.context, R.color.backgroundPurpleColor)
        ds.isUnderlineText = true
    }
}
