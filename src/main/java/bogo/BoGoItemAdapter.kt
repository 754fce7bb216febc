/*
 * Builds classification item rows in one of two layouts, picked by the constructor's type. Type 0
 * uses the generated OverlayRowBinding; any other value builds an ItemTileAltBinding by hand and
 * throws when a required child is missing. createGridViewHolder tests viewType the same way to
 * cast the binding back, so both methods must agree. Unlike BoGoAdapter, it keeps no context field
 * and passes the context only to DorroMexAdapter.
 */
package bogo

import kotlin.jvm.functions.Function3
import androidx.viewbinding.ViewBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dorromex.adapter.DorroMexAdapter
import app.ui.binding.ItemTileAltBinding
import app.ui.binding.OverlayRowBinding
import androidx.viewbinding.ViewBindings
import `in`.dmart.dataprovider.model.bogo.BoGoResponse
import `in`.dmart.dataprovider.model.bogo.ClassificationItem
import `in`.dmart.dataprovider.model.bogo.ClassificationStyle

class BoGoItemAdapter(
    context: Context,
    mList: List<Any>?,
    style: ClassificationStyle?,
    response: BoGoResponse,
    onItemClick: kotlin.Function3<ClassificationItem, BoGoResponse, Int, *>,
    type: Int
) : DorroMexAdapter(context, mList) {
    /**
     * Only 0 is told apart from the rest, and the choice applies to every row of this adapter.
     */
    val viewType: Int
    val list: List<Any>?
    val style: ClassificationStyle?
    val onItemClick: kotlin.Function3<ClassificationItem, BoGoResponse, Int, *>
    val response: BoGoResponse

    /** The rows, under the name the row click listener (ItemClickListener) reads them by. */
    @Suppress("UNCHECKED_CAST")
    val items: List<ClassificationItem?> get() = (list ?: emptyList()) as List<ClassificationItem?>

    override fun createItemBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return when (viewType) {
            0 -> OverlayRowBinding.inflate(inflater, parent)
            else -> {
                // Inflated with attachToRoot false, so the view is not added to parent here.
                val view = inflater.inflate(2131558533, parent, false)
                // id of the first required child that is missing
                var missingId = 2131362922
                // Image, text and divider are checked in that order, and missingId moves to each
                // id before its lookup, so the exception names the first null child; the root is
                // cast to LinearLayout only once the image is found.
                val image = ViewBindings.findChildViewById<View>(view, 2131362922) as ImageView?
                if (image != null) {
                    val layout = view as LinearLayout
                    missingId = 2131365103
                    val text = ViewBindings.findChildViewById<View>(view, 2131365103) as TextView?
                    if (text != null) {
                        missingId = 2131365527
                        val divider = ViewBindings.findChildViewById<View>(view, 2131365527) as View?
                        if (divider != null) {
                            // Argument order is root, image, the root again as layout, text, then
                            // divider.
                            return ItemTileAltBinding(layout, image, layout, text, divider)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    /**
     * Must mirror createItemBinding's test on viewType, or the cast throws ClassCastException.
     */
    override fun createGridViewHolder(binding: ViewBinding): ClassificationViewHolder {
        return when (viewType) {
            0 -> ClassificationViewHolder(this, binding as OverlayRowBinding)
            else -> ClassificationViewHolder(this, binding as ItemTileAltBinding)
        }
    }

    init {
        this.list = mList
        this.viewType = type
        this.style = style
        this.onItemClick = onItemClick
        this.response = response
    }
}
