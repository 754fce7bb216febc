// Library code (Material Chip's internal checked-state relay, kind 0) that the build merged into
// CheckChangeListener (app/ui/filter/CheckChangeListener.kt) and that nothing in the app creates;
// it stays here as it stood there, out of the build (build-excludes.txt).
package app.ui.filter

import com.google.android.material.internal.a_2
import com.google.android.material.chip.Chip
import app.slot.selection.MultiTypeWrapper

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
