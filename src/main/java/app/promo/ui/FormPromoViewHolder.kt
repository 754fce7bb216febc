/*
 * Holds a recycler row's profile-detail binding plus a callback supplied by the creator, and
 * returns that same callback again through onUpdateListener. The companion's createStyledText
 * joins two strings with one space and styles the first part bold at one pixel size and the rest
 * regular at another. Both fonts and both dimensions are loaded from resources again on every
 * call, so a context is needed each time.
 */
package app.promo.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.CallbackFunction
import app.ui.binding.ProfileDetailBinding
import app.font.FontLoader
import `in`.dmart.R
import `in`.dmart.ui.CustomTypefaceSpan

class FormPromoViewHolder(
    @JvmField
    val binding: ProfileDetailBinding,
    val onUpdateFormPromoBottomSheet: CallbackFunction
) : RecyclerView.ViewHolder(binding.root) {

    /** The refresh after a promo sheet change, under the name the promo strip's callback (CallbackDispatcher kind 7) reads. */
    val onUpdateListener: CallbackFunction get() = onUpdateFormPromoBottomSheet

    companion object {
        @JvmStatic
        fun createStyledText(context: Context, text1: String, text2: String): SpannableStringBuilder {
            // The space at index text1.length gets no span; for "Save" and "10%" the text is "Save
            // 10%", bold over 0..4 and regular over 5..8.
            val fullText = "$text1 $text2"
            val boldFont = FontLoader.loadFont(R.font.myriadpro_bold1, context)
            val regularFont = FontLoader.loadFont(R.font.myriadpro_regular, context)

            val spannable = SpannableStringBuilder(fullText)
            val boldTextSize = context.resources.getDimensionPixelSize(R.dimen.bold_text_size)
            val regularTextSize = context.resources.getDimensionPixelSize(R.dimen.regular_text_size)

            // Exclusive-inclusive means text later typed at the end of text1 takes the bold face,
            // but text inserted before index 0 does not.
            spannable.setSpan(
                CustomTypefaceSpan("", boldFont),
                0,
                text1.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(boldTextSize),
                0,
                text1.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            // The start skips the joining space; an empty text2 makes start equal end, giving an
            // empty regular span.
            spannable.setSpan(
                CustomTypefaceSpan("", regularFont),
                text1.length + 1,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // The size span is inclusive at both ends, so it also grows with text inserted at
            // either edge of the second part.
            spannable.setSpan(
                AbsoluteSizeSpan(regularTextSize),
                text1.length + 1,
                fullText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            return spannable
        }
    }
}
