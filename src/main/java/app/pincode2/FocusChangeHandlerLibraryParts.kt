// Library code (Material TextInputLayout end-icon delegates: the clear-text icon's and the dropdown
// menu's focus handling, kinds 4 and 5) that the build merged into FocusChangeHandler
// (app/pincode2/FocusChangeHandler.kt) and that nothing in the app creates; it stays here as it stood
// there, out of the build (build-excludes.txt).
package app.pincode2

import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.h

            4 -> {
                val layout = host as c_2
                layout.t(layout.u())
                return
            }
            5 -> {
                val layout = host as h
                layout.l = hasFocus
                layout.q()
                if (!hasFocus) {
                    layout.t(false)
                    layout.m = false
                }
                return
            }
