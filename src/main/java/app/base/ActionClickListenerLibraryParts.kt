// Library code (Material date picker and text-field end icons, click kinds 10 to 13) that the build merged into
// ActionClickListener (app/base/ActionClickListener.kt) and that nothing in the app
// calls; it stays here as it stood there, out of the build (build-excludes.txt).
package app.base

import android.text.method.PasswordTransformationMethod
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.ClearTextEndIconDelegate
import com.google.android.material.textfield.PasswordToggleEndIconDelegate
import com.google.android.material.textfield.h

            /**
             * Kind 10 targets a MaterialDatePicker: E_3 is enabled only when the selection that
             * q() returns is complete, then C is toggled and handed to u before t runs.
             */
            10 -> {
                val viewHolder = target as MaterialDatePicker<*>
                viewHolder.E_3.isEnabled = viewHolder.q().isSelectionComplete
                viewHolder.C.toggle()
                // The flip turns 1 into 0 and any other value, such as 0 or 2, into 1.
                viewHolder.r = if (viewHolder.r != 1) 1 else 0
                viewHolder.u(viewHolder.C)
                viewHolder.t()
            }
            /**
             * Kind 11 clears the text of i and then calls q; when i is null, neither step runs.
             */
            11 -> {
                val inputLayout = target as ClearTextEndIconDelegate
                val editText = inputLayout.i
                if (editText != null) {
                    editText.text?.clear()
                    inputLayout.q()
                }
            }
            12 -> {
                val pincodeHolder = target as h
                pincodeHolder.u()
            }
            /**
             * Kind 13 switches f between masked and plain text: masked text becomes plain, and any
             * other text gets the password mask.
             */
            13 -> {
                val visibilityHolder = target as PasswordToggleEndIconDelegate
                val textView = visibilityHolder.f
                if (textView != null) {
                    // The selection end is read before the mask changes and put back afterwards,
                    // so the cursor stays where it was.
                    val selectionStart = textView.selectionEnd
                    val currentText = visibilityHolder.f
                    if (currentText != null && currentText.transformationMethod is PasswordTransformationMethod) {
                        visibilityHolder.f.transformationMethod = null
                    } else {
                        visibilityHolder.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // A negative value means there is no cursor, so nothing is put back.
                    if (selectionStart >= 0) {
                        visibilityHolder.f.setSelection(selectionStart)
                    }
                    visibilityHolder.q()
                }
            }
