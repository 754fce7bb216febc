package app.home.widgets

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The dots under [ProductListWidget]'s two-card pager: one dot per card, the card in view drawn in
 * the selected colour (the widget's theming, else green), the others in the unselected colour.
 */
class PageDotsAdapter(
    val selectedColor: String?,
    val unselectedColor: String?,
    val flags: List<Boolean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val density = parent.resources.displayMetrics.density
        val dot = View(parent.context)
        val lp = RecyclerView.LayoutParams((6 * density).toInt(), (6 * density).toInt())
        lp.setMargins((3 * density).toInt(), 0, (3 * density).toInt(), 0)
        dot.layoutParams = lp
        return object : RecyclerView.ViewHolder(dot) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selected = flags.getOrNull(position) == true
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.setColor(parse(if (selected) selectedColor else unselectedColor, if (selected) "#25A541" else "#CEC6AC"))
        holder.itemView.background = shape
    }

    override fun getItemCount(): Int = flags.size

    private fun parse(color: String?, fallback: String): Int = try {
        Color.parseColor(color)
    } catch (e: Exception) {
        Color.parseColor(fallback)
    }
}
