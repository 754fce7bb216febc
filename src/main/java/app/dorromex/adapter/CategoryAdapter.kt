/*
 * Builds category rows for a list of OrderListItem, choosing one of six row layouts by bindingType
 * and pairing each with the CategoryViewHolder constructor for the same binding class. The base
 * DorroMexAdapter calls createItemBinding and then createItemViewHolder; the second casts the
 * binding the first made, so both when blocks must map each bindingType to the same binding class.
 */
package app.dorromex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FramedImageBinding
import androidx.viewbinding.ViewBinding as ItemBinding
import app.ui.binding.OverlayRowBinding
import app.ui.binding.ShapeImageBinding
import app.ui.binding.ShapeImageRowBinding
import app.ui.binding.SimpleTextBinding
import app.ui.binding.ThumbnailRowBinding
import `in`.dmart.dataprovider.model.dorromex.CategoryStyle
import `in`.dmart.dataprovider.model.dorromex.OrderListItem

class CategoryAdapter(
    context: Context,
    @JvmField val mList: ArrayList<OrderListItem>,
    @JvmField val style: CategoryStyle?,
    @JvmField val dispatcher: ActionDispatcher?,
    @JvmField val bindingType: Int
) : DorroMexAdapter(context, mList) {

    /** The rows and the row-tap listener, under the names the click listeners read them by. */
    val items: ArrayList<OrderListItem> get() = mList
    /**
     * With no dispatcher, taps go to a listener that does nothing.
     */
    val listener: (Any?, Any?) -> Unit get() = dispatcher ?: { _, _ -> }

    override fun createItemBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBinding = when(bindingType) {
        CategoryViewHolder.DEFAULT_VIEW_TYPE -> ShapeImageBinding.inflate(inflater, parent)
        1 -> SimpleTextBinding.inflate(inflater, parent)
        2 -> ThumbnailRowBinding.inflate(inflater, parent)
        3 -> ShapeImageRowBinding.inflate(inflater, parent)
        4 -> OverlayRowBinding.inflate(inflater, parent)
        // Any bindingType outside 0 to 5 falls back to FramedImageBinding, so for example 9 gives
        // a holder whose viewType is 5.
        5 -> FramedImageBinding.inflate(inflater, parent)
        else -> FramedImageBinding.inflate(inflater, parent)
    }

    override fun createItemViewHolder(binding: ItemBinding): CategoryViewHolder = when(bindingType) {
        CategoryViewHolder.DEFAULT_VIEW_TYPE -> CategoryViewHolder(this, binding as ShapeImageBinding)
        1 -> CategoryViewHolder(this, binding as SimpleTextBinding)
        2 -> CategoryViewHolder(this, binding as ThumbnailRowBinding)
        3 -> CategoryViewHolder(this, binding as ShapeImageRowBinding)
        4 -> CategoryViewHolder(this, binding as OverlayRowBinding)
        5 -> CategoryViewHolder(this, binding as FramedImageBinding)
        else -> CategoryViewHolder(this, binding as FramedImageBinding)
    }
}
