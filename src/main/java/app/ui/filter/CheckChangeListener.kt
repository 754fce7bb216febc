package app.ui.filter

import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat as ColorResolver
import app.errors.AppUtils
import app.slot.selection.MultiTypeWrapper
import app.ui.binding.CheckableRowBinding
import app.ui.binding.MultiLayoutBinding
import com.google.android.material.chip.Chip
import com.google.android.material.internal.a_2
import `in`.dmart.deleteAccount.DeleteAccTermsAndConditionsActivity

/**
 * One listener class serves several targets. kind picks the branch and fixes what target is cast
 * to, so a mismatched kind and target throws ClassCastException on the first toggle.
 */
class CheckChangeListener(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val chip = target as Chip
                // Only when chip.n is set is it unwrapped through MultiTypeWrapper to an a_2.
                // helper.d() runs only when helper.a (checked) or helper.e (unchecked) returns
                // true.
                val internalListener = chip.n
                if (internalListener != null) {
                    val helper = (internalListener as MultiTypeWrapper).target as a_2
                    val shouldUpdate = if (isChecked) helper.a(chip) else helper.e(chip, helper.e)
                    if (shouldUpdate) helper.d()
                }
                // chip.m gets the same arguments after the a_2 step, whether or not chip.n was
                // set, and is skipped when null.
                chip.m?.onCheckedChanged(button, isChecked)
            }
            1 -> {
                // Kinds 1 and 3 behave the same on CheckableRowBinding. Kind 2 differs only in
                // casting labelObject to TextView.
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

            3 -> {
                val binding = target as CheckableRowBinding
                if (isChecked)
                    AppUtils.setTextAppearanceCompat(binding.titleText, 2132017538)
                else
                    AppUtils.setTextAppearanceCompat(binding.titleText, 2132017558)
            }

            else -> {
                // Any kind outside 0–3 lands here. When binding8 is null nothing changes, so the
                // button keeps whatever state it had.
                val activity = target as DeleteAccTermsAndConditionsActivity
                if (isChecked) {
                    activity.binding8?.let {
                        val delete = it.thirdView as Button
                        // The checked branch enables thirdView with one background and colour
                        // pair, and the unchecked branch disables it with the other, so both
                        // branches must change together.
                        delete.isEnabled = true
                        delete.setBackgroundResource(2131230900)
                        delete.setTextColor(ColorResolver.getColor(activity, 2131100748))
                    }
                } else {
                    activity.binding8?.let {
                        val delete2 = it.thirdView as Button
                        delete2.isEnabled = false
                        delete2.setBackgroundResource(2131230901)
                        delete2.setTextColor(ColorResolver.getColor(activity, 2131100729))

                    }
                }
            }
        }
    }
}
