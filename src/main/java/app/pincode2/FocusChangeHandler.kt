/*
 * Implements one focus listener whose behaviour is chosen by the branch number given at
 * construction. Branch 0 swaps the background of the pin code search's bottom bar as focus comes
 * and goes. Branches 1 and 2 hide the map type choices on two map screens. Branch 3 hides the soft
 * keyboard once none of a group of fields holds focus. Branch 6 posts a task when a product field
 * gains focus, and every other value handles the login screen.
 */
package app.pincode2

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MainThreadTask
import androidx.core.content.ContextCompat as ColorResolver
import app.ui.binding.ProductCardBinding3
import app.ui.binding.ProductCardBinding5
import `in`.dmart.address.v5.activities.AddressMapActivity
import `in`.dmart.login.LoginActivity
import `in`.dmart.pincode.v2.PinCodeV2Activity
import `in`.dmart.pincode.v3.PinCodeMapActivity
import app.product.ProductSelectionState

/**
 * host is cast to a different type in each branch: PinCodeV2Activity for 0, AddressMapActivity for
 * 1, PinCodeMapActivity for 2, an EditText array for 3, ProductSelectionState for 6 and
 * LoginActivity for any other value. A mismatch throws ClassCastException on the first focus
 * change.
 */
class FocusChangeHandler(
    val host: Any?,
    val branch: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (branch) {
            0 -> {
                val activity = host as PinCodeV2Activity
                val relativeLayout: RelativeLayout?
                if (hasFocus) {
                    // If the binding or the search layout is null, the background stays as it was.
                    val binding = activity.binding29
                    if (binding != null) {
                        val productCardBinding = binding.searchLayout as ProductCardBinding3?
                        if (productCardBinding != null) {
                            relativeLayout = productCardBinding.bottomBar as RelativeLayout?
                            relativeLayout?.setBackgroundResource(2131231499)
                        }
                    }
                } else {
                    val binding2 = activity.binding29
                    if (binding2 != null) {
                        val productCardBinding2 = binding2.searchLayout as ProductCardBinding3?
                        if (productCardBinding2 != null) {
                            relativeLayout = productCardBinding2.bottomBar as RelativeLayout?
                            relativeLayout?.setBackgroundResource(2131231500)
                        }
                    }
                }
                return
            }
            1 -> {
                val visibility = AddressMapActivity.DEFAULT_MODE
                (host as AddressMapActivity).hideMapTypes()
                return
            }
            2 -> {
                val visibility = PinCodeMapActivity.DEFAULT_FLAG
                (host as PinCodeMapActivity).hideMapTypeList()
                return
            }
            3 -> {
                val views = host as Array<EditText>
                // Example: with fields a and b, moving focus from a to b finds b focused and
                // returns. Moving from a to a view outside the array finds no field focused and
                // hides the keyboard.
                val length = views.size
                // keep the keyboard open while any of the fields still has focus
                for (i in 0 until length) {
                    val editText = views[i]
                    if (editText.hasFocus()) {
                        return
                    }
                }
                val inputView = ColorResolver.getSystemService(view.context, InputMethodManager::class.java)
                // Uses the window token of the view whose focus changed, and the call is skipped
                // when no InputMethodManager is returned.
                inputView?.hideSoftInputFromWindow(view.windowToken, 0)
                return
            }
            6 -> {
                val productDetailBinding = (host as ProductSelectionState).binding as ProductCardBinding5?
                if (hasFocus && productDetailBinding != null) {
                    // Runs only when focus is gained and a ProductCardBinding5 is bound. Posting
                    // to the header scroll view defers the task to the UI thread's queue instead
                    // of running it inside this callback.
                    val action = MainThreadTask(productDetailBinding, 21)
                    (productDetailBinding.header as NestedScrollView).post(action)
                }
                return
            }
            else -> {
                val focus = LoginActivity.DEFAULT_VALUE
                val activity = host as LoginActivity
                activity.window.setSoftInputMode(3)
                val button = activity.loginBinding.submitButton as Button
                // Focus moves to the submit button, but the input container's selected state
                // follows hasFocus from the original event, not the button's.
                button.requestFocus()
                activity.loginBinding.inputContainer.isSelected = hasFocus
                return
            }
        }
    }
}

// The login screen's views under the names this listener reads them by.
private val app.ui.binding.LoginBinding.submitButton: Button get() = loginButton
private val app.ui.binding.LoginBinding.inputContainer: View get() = mobileInput
