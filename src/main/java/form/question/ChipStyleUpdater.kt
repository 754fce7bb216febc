package form.question

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import `in`.dmart.R

/**
 * Draws one label chip of a "Radio-Label" question: the chosen one ([index] == [selectedIndex])
 * filled in the primary colour with white text, the others outlined in grey with black text.
 */
class ChipStyleUpdater(
    private val index: Int,
    private val selectedIndex: Int,
    private val chipText: TextView,
    private val question: QuestionHolder,
    private val cornerRadius: Float
) : () -> Unit {
    override fun invoke() {
        val context = question.context
        val selected = index == selectedIndex
        val primary = ContextCompat.getColor(context, R.color.colorPrimary)
        chipText.background = GradientDrawable().apply {
            cornerRadius = this@ChipStyleUpdater.cornerRadius
            setColor(if (selected) primary else ContextCompat.getColor(context, R.color.white))
            setStroke(2, if (selected) primary else ContextCompat.getColor(context, R.color.grey_color))
        }
        chipText.setTextColor(ContextCompat.getColor(context, if (selected) R.color.white else R.color.black))
    }
}
