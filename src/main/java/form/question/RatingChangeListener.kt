package form.question

import android.widget.RatingBar
import android.widget.TextView
import app.errors.AppUtils
import com.google.android.material.datepicker.RowViews

/**
 * Shows the label of the chosen star count under a "Star" question (the question's comma-separated
 * optionTxtList, one label per star); no stars hides the label again.
 */
class RatingChangeListener(private val question: QuestionHolder, private val holder: RowViews) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        val label = holder.h as TextView? ?: return
        val stars = Math.round(rating)
        val text = question.questions.optionTxtList?.split(",")?.getOrNull(stars - 1)
        if (stars <= 0 || text.isNullOrEmpty()) {
            AppUtils.setInvisible(label)
        } else {
            label.text = text.trim()
            AppUtils.showView(label)
        }
    }
}
