/*
 * Keeps the submit button's enabled state, background and text colour in step with whether the
 * watched text holds any non-whitespace content. After every edit it asks formatter to refresh the
 * character count shown in countView, passing symbol along.
 */
package app.cart5

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.binding.ItemBinding
import app.dialogs.ActionHandler
import `in`.dmart.R

class FieldTextWatcher(
    val binding: ItemBinding,
    val context: Context,
    val formatter: ActionHandler,
    val symbol: String
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action required
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null or whitespace-only text counts as empty, so "   " disables the button while " a"
        // enables it.
        if (!s?.trim()?.toString().isNullOrEmpty()) {
            binding.submitButton.isEnabled = true
            binding.submitButton.setBackgroundResource(R.drawable.shape_rounded_rect_btn)
            binding.submitButton.setTextColor(ColorCompat.getColor(context, R.color.white))
        } else {
            binding.submitButton.isEnabled = false
            binding.submitButton.setBackgroundResource(R.drawable.shape_rounded_rect_btn_disabled)
            binding.submitButton.setTextColor(ColorCompat.getColor(context, R.color.color_A4A4A4))
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // This runs after every change, even one that leaves the button state as it was. A null
        // Editable passes null through to updateCharCount.
        formatter.updateCharCount(binding.countView, s?.toString(), symbol)
    }
}
