// The default branch of CheckChangeListener.onCheckedChanged (app/ui/filter/CheckChangeListener.kt):
// nothing in the app creates it (DeleteAccTermsAndConditionsActivity has no terms checkbox and no
// binding8). It stays here as it stood there, out of the build (build-excludes.txt).
package app.ui.filter

import `in`.dmart.deleteAccount.DeleteAccTermsAndConditionsActivity
import androidx.core.content.ContextCompat as ColorResolver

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
