package indicators

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.HeadersBuilder
import bindings.IndicatorWidgetBinding
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.IndicatorModel

/**
 * Moves the selected page dot to the first visible item as the list scrolls (kind 0 shipments,
 * kind 1 orders), in the model's colours or the default green and beige.
 */
class IndicatorScrollListener(
    private val adapter: HeadersBuilder,
    private val binding: IndicatorWidgetBinding,
    private val model: IndicatorModel?,
    private val kind: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val first = (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
        if (first < 0) return
        HeadersBuilder.updateIndicators(
            binding.indicatorLayout as LinearLayout, first,
            model?.selectedIndicatorBg ?: "#25a541", model?.unselectedIndicatorBg ?: "#cec6ac"
        )
    }
}
