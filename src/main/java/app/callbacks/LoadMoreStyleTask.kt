package app.callbacks

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.banner2.CarouselViewHolder
import `in`.dmart.R

/** Styles the listing's load-more row of [holder]: its label in the brand colour ([kind] 5). */
class LoadMoreStyleTask(private val kind: Int, private val holder: CarouselViewHolder, private val context: Context) : () -> Unit {
    override fun invoke() {
        val label = holder.binding.titleText as TextView
        label.text = context.getString(R.string.plp_load_more)
        label.setTextColor(ContextCompat.getColor(context, R.color.plp_load_more_text))
    }
}
