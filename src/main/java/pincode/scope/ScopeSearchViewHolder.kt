package pincode.scope

import addtocart.TaltaViaTask
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PanelLabelHolder
import app.text.StringUtils

class ScopeSearchViewHolder(
    val binding: PanelLabelHolder,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        @JvmStatic
        fun applyScopeStyle(
            labelHolder: PanelLabelHolder?,
            startColor: String,
            endColor: String,
            textColor: String,
            radius: Float?, // Nullable Float
        ) {
            // A null holder leaves nothing to style.
            labelHolder ?: return
            val panel = labelHolder.rlScopeSearchItem

            // Prepare the gradient drawable.
            val drawable = GradientDrawable().also {
                // The task configures the drawable; failures are ignored.
                val task = TaltaViaTask(panel.context, it, radius, startColor, endColor)
                // Because the exception is swallowed, the panel still gets the drawable even if
                // configuring it failed.
                try {
                    task.invoke()
                } catch (e: Exception) {
                }
            }
            // Apply the drawable to the panel.
            panel.background = drawable

            // Apply the text color to the label.
            val tv = labelHolder.label

            // An empty string uses the default resource. A non-empty string that cannot be parsed
            // leaves the current text color unchanged.
            if (textColor.isNotEmpty()) {
                try {
                    tv.setTextColor(Color.parseColor(textColor))
                } catch (e: Exception) {
                    // Invalid color strings are ignored.
                }
            } else {
                // Default color resource when no text color is given.
                StringUtils.setTextColorRes(tv, 2131100633)
            }
        }
    }

}
