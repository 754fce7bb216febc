/*
 * A span that clears the text selection when tapped, redraws its TextView and hands the tap to the
 * View.OnClickListener held in clickListener.second. It draws its text in the purple background
 * color with no underline.
 */
package app.pref

import `in`.dmart.R
import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat as ColorResolver

class ClickableTextSpan(val textView: TextView, val clickListener: Pair<Boolean, Any>) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        // The cast assumes the span only ever sits in a TextView whose text is Spannable; any
        // other widget or text type throws ClassCastException.
        val textView: TextView = widget as TextView
        val spannable = textView.text as Spannable
        // Moving the selection to offset 0 clears any highlight the tap left, before the listener
        // runs.
        Selection.setSelection(spannable, 0)
        textView.invalidate()
        (clickListener.second as View.OnClickListener).onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ColorResolver.getColor(textView.context, R.color.backgroundPurpleColor)
        ds.isUnderlineText = false
    }
}
