/*
 * Swaps a filter row's label text appearance when its checkbox changes, using one style id when
 * checked and another when unchecked. kind chooses how target is cast. Kinds 1 and 3 cast it to
 * CheckableRowBinding and style titleText, while kind 2 casts it to MultiLayoutBinding and styles
 * labelObject as a TextView. Any other kind does nothing, and a kind that does not match target's
 * real class throws ClassCastException on the first change.
 */
package app.ui.filter

import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import app.errors.AppUtils
import app.ui.binding.CheckableRowBinding
import app.ui.binding.MultiLayoutBinding

class CheckChangeListener(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> {
                val sheetBinding = target as CheckableRowBinding
                if (isChecked)
                    AppUtils.setTextAppearanceCompat(sheetBinding.titleText, 2132017538)
                else
                    AppUtils.setTextAppearanceCompat(sheetBinding.titleText, 2132017558)
            }
            2 -> {
                val sheetBinding = target as MultiLayoutBinding
                if (isChecked)
                    AppUtils.setTextAppearanceCompat(
                        sheetBinding.labelObject as TextView,
                        2132017538
                    )
                else
                    AppUtils.setTextAppearanceCompat(
                        sheetBinding.labelObject as TextView,
                        2132017558
                    )
            }

            // Kind 3 repeats kind 1 with the same two style ids.
            3 -> {
                val binding = target as CheckableRowBinding
                if (isChecked)
                    AppUtils.setTextAppearanceCompat(binding.titleText, 2132017538)
                else
                    AppUtils.setTextAppearanceCompat(binding.titleText, 2132017558)
            }

        }
    }
}
