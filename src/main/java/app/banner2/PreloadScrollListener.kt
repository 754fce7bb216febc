/*
 * Reports where a product's inner image list comes to rest. When scrolling stops, it sends the
 * first visible item position for the given SKU to SharedAppState.trackProductImageScroll. If a
 * label is set, it also passes the label and the same position to the callback. actionType only
 * picks which card holder class owner is cast to; both branches otherwise do the same work.
 */
package app.banner2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.SharedAppState
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import java.util.ArrayList

class PreloadScrollListener(
    val owner: RecyclerView.ViewHolder,
    val sku: ProductSKU,
    val list: ArrayList<*>,
    private val label: String?,
    private val callback: ((String, Int) -> Unit)?,
    val actionType: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        when (actionType) {

            0 -> {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so tracking fires once when motion stops,
                // not during dragging or settling.
                if (newState == 0) {
                    list.size
                    // The owner must be a ProductCardViewHolder here; any other holder makes this
                    // cast throw outside the try, before anything is tracked.
                    val holder = owner as ProductCardViewHolder
                    try {
                        // A layout manager that is not a LinearLayoutManager makes the cast throw,
                        // and the empty catch then skips both the tracking and the callback. A
                        // null layout manager reports position 0.
                        SharedAppState.trackProductImageScroll(
                            recyclerView.context,
                            sku,
                            (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
                        )
                        if (!label.isNullOrBlank()) callback?.invoke(label, (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0)
                    } catch (exception: Exception) {
                    }
                }
            }

            else -> {
                if (newState == 0) {
                    list.size
                    val holder = owner as ProductCardViewHolder2
                    try {
                        SharedAppState.trackProductImageScroll(
                            recyclerView.context,
                            sku,
                            (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
                        )
                        if (!label.isNullOrBlank()) callback?.invoke(label, (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0)
                    } catch (exception: Exception) {
                    }
                }
            }
        }
    }
}
