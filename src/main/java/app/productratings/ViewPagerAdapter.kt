/*
 * Text watcher for the rating sheet's review field: after each edit it rewrites the counter
 * through ProductSelectionState.updateCharCount. The two other callbacks do nothing.
 */
package app.productratings

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.product.ProductSelectionState
import app.ui.binding.ProductCardBinding5

/** Keeps the rating sheet's "used/limit" count in step with the review being typed. */
class ViewPagerAdapter(
    private val state: ProductSelectionState,
    private val binding: ProductCardBinding5,
    private val maxCharLimit: String?
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as 0 characters. maxCharLimit is passed as given, so the fallback
        // to 100 happens inside updateCharCount.
        ProductSelectionState.updateCharCount(binding.tvCharCount as TextView?, s?.toString(), maxCharLimit)
    }
}
