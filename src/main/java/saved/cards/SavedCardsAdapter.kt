/*
 * Shows each saved card as a row holding a masked card number and a delete label, inflated from
 * SearchBarBinding. Texts come from the managed-cards configuration when it has a non-empty value,
 * else from app strings, and colors come from the card itself. Tapping the label reports the
 * card's uniqueId to the delete handler.
 */
package saved.cards

import address.session.DmUiHelper
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.LambdaHandler
import app.ui.binding.SearchBarBinding
import com.bumptech.glide.SharedAppState
import `in`.dmart.R
import `in`.dmart.dataprovider.model.managecards.CardsList
import java.util.ArrayList

class SavedCardsAdapter(
    private val context: Context,
    private val cards: ArrayList<CardsList.Card?>,
    val onCardDeleteClick: LambdaHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SavedCardViewHolder(
            SearchBarBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SavedCardViewHolder
        // A null entry still counts as a row, but its views are left exactly as they were before
        // this bind.
        cards[position]?.also { card ->
            // Configured texts fall back to the app strings when missing or empty
            val cardNumber =
                "${card.cardSubType ?: ""} ${DmUiHelper.getManageSavedCards()?.cardHiddenChar?.takeIf { it.isNotEmpty() } ?: SharedAppState.application?.getString(
                    R.string.card_hidden_char
                ) ?: ""}${card.cardNumber ?: ""}"
            val id = card.uniqueId
            holder.binding.apply {
                (searchField as TextView).text = cardNumber
                (label as TextView).text =
                    DmUiHelper.getManageSavedCards()?.cardDeleteText?.takeIf { it.isNotEmpty() }
                        ?: SharedAppState.application?.getString(R.string.delete_card_text) ?: ""
                // Each color step has its own try, so a missing or unparsable color skips only
                // that step and the rest still run.
                try {
                    (list as CardView).setCardBackgroundColor(Color.parseColor(card.bgColor))
                } catch (e: Exception) {
                }
                try {
                    (label as TextView).setTextColor(Color.parseColor(card.highlightColor))
                } catch (e: Exception) {
                }
                // Requires the label's background to be a GradientDrawable; its outline width
                // comes from the space_1 dimension and its color from highlightColor.
                try {
                    ((label as TextView).background as GradientDrawable).setStroke(
                        context.resources.getDimensionPixelSize(R.dimen.space_1),
                        Color.parseColor(card.highlightColor)
                    )
                } catch (e: Exception) {
                }
                // The id is captured at bind time, so a tap reports the card bound most recently
                // to this row.
                label.setOnClickListener { onCardDeleteClick.invoke(id) }
            }
        }
    }

    /**
     * Counts null entries too.
     */
    override fun getItemCount(): Int = cards.size

    private class SavedCardViewHolder(val binding: SearchBarBinding) :
        RecyclerView.ViewHolder(binding.root)
}
