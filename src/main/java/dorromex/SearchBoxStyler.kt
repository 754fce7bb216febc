package dorromex

import android.content.res.ColorStateList
import android.graphics.Color
import databinding.FragmentQuickReorderBinding
import `in`.dmart.dataprovider.model.dorromex.Selection

/**
 * Colours of the past-orders search box from the styling (kind 0): the text colour of the input and
 * the tint of the search and clear icons. An invalid colour leaves the rest unchanged.
 */
class SearchBoxStyler(
    private val helper: Any?,
    private val binding: FragmentQuickReorderBinding,
    private val style: Selection?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        style?.textColor?.let { binding.etSearch.setTextColor(Color.parseColor(it)) }
        style?.tintColor?.let {
            val tint = ColorStateList.valueOf(Color.parseColor(it))
            binding.searchIcon.imageTintList = tint
            binding.ivClear.imageTintList = tint
        }
    }
}
