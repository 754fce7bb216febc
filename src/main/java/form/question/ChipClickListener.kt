package form.question

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import `in`.dmart.R

/**
 * Chooses label [index] of a "Radio-Label" question: it becomes the answer (slot g of the holder)
 * and the selected index of the question, and every chip of the group is drawn again.
 */
class ChipClickListener(
    private val question: QuestionHolder,
    private val index: Int,
    private val labels: Array<String>,
    private val cornerRadius: Float
) : View.OnClickListener {
    override fun onClick(v: View?) {
        question.questions.mSelectedIndex = index
        question.holder.g = labels.getOrNull(index)
        val chipGroup = (question.holder.e as FlexboxLayout?)?.getChildAt(0) as ViewGroup? ?: return
        for (i in 0 until chipGroup.childCount) {
            val chipText = chipGroup.getChildAt(i).findViewById<TextView>(R.id.chip_text) ?: continue
            ChipStyleUpdater(i, index, chipText, question, cornerRadius)()
        }
    }
}
