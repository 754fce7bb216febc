package options

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonOptionsItemBinding

/** A button option row: title, text and its button. */
class ButtonOptionsHolder(@JvmField val binding: ButtonOptionsItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /** Colours the button text and background; an empty colour keeps the current one. */
    fun setButtonColors(button: TextView, textColor: String?, bgColor: String?) {
        if (!textColor.isNullOrEmpty()) button.setTextColor(Color.parseColor(textColor))
        if (!bgColor.isNullOrEmpty()) button.backgroundTintList = ColorStateList.valueOf(Color.parseColor(bgColor))
    }
}
