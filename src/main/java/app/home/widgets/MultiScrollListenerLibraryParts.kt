// Kinds of MultiScrollListener (app/home/widgets/MultiScrollListener.kt) that no project file creates:
// kind 4 is RecyclerView's own fast-scroller update (library code the build merged in), kind 5 a slider
// indicator for a view holder (app.renvinor.SliderViewHolder) that the project doesn't hold. They stay
// here as they stood there, out of the build (build-excludes.txt).
package app.home.widgets

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.j_2
import app.banner.HeadersBuilder
import app.renvinor.SliderViewHolder

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        when (kind) {
            5 -> {
                val lm = recyclerView.layoutManager as LinearLayoutManager?
                val first = lm?.findFirstVisibleItemPosition()
                val sliderVh = target as SliderViewHolder
                // Throws when sliderIndicator is unset, even though the dots are drawn into
                // indicatorContainer.
                val indicator = if (sliderVh.sliderIndicator != null) sliderVh.binding.indicatorContainer as LinearLayout
                                else throw UninitializedPropertyAccessException("sliderIndicator")
                // A missing layout manager falls back to dot 0.
                HeadersBuilder.styleIndicatorDotsGreenGrey(indicator, first ?: 0)
            }
        }
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        when (kind) {
            4 -> {
                // Recomputes the fast scroller's thumb sizes and positions
                val off = recyclerView.computeHorizontalScrollOffset()
                val run = recyclerView.computeVerticalScrollOffset()
                val comp = target as j_2
                val extentV = comp.s.computeVerticalScrollRange()
                val trackH = comp.r
                val thumbMin = comp.a
                // The vertical flag needs a range larger than r and an r no smaller than a. The
                // horizontal flag below applies the same rule to q.
                comp.t = extentV - trackH > 0 && trackH >= thumbMin
                val extentH = comp.s.computeHorizontalScrollRange()
                val trackW = comp.q
                comp.u = extentH - trackW > 0 && trackW >= thumbMin
                // With neither flag set, i(0) is skipped when v is already 0. Otherwise i(1) runs
                // only when v is 0 or 1.
                if (!comp.t && !comp.u) {
                    if (comp.v != 0) comp.i(0)
                } else {
                    if (comp.t) {
                        val t = trackH.toFloat()
                        // Example: r = 400, range 2000 and offset 800 give l = (800 + 200) * 400 /
                        // 2000 = 200 and k = min(400, 400 * 400 / 2000) = 80. k uses integer
                        // division, so fractions are dropped.
                        comp.l = ((run + t / 2.0f) * t / extentV).toInt()
                        comp.k = Math.min(trackH, trackH * trackH / extentV)
                    }
                    if (comp.u) {
                        val t = trackW.toFloat()
                        comp.o = ((off + t / 2.0f) * t / extentH).toInt()
                        comp.n = Math.min(trackW, trackW * trackW / extentH)
                    }
                    if (comp.v == 0 || comp.v == 1) comp.i(1)
                }
            }
        }
    }
