package app.view.navigation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of a choices list: its text, the check mark of the current choice and the tap area. */
class ChipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val textView: TextView = view.findViewById(android.R.id.text1)
    @JvmField val indicatorView: View = view.findViewById(android.R.id.checkbox)
    @JvmField val clickableView: View = view
    @JvmField val title: TextView = textView
    @JvmField val indicator: View = indicatorView
}
