/*
 * Builds rows for classification items in one of ten layouts, picked by the type given to the
 * constructor, on top of DorroMexAdapter. createItemBinding inflates the binding for that type.
 * createGridViewHolder wraps it in a ClassificationViewHolder after casting it to the class made
 * for the same type, so the two methods must keep the same type-to-binding mapping. Types 0 to 4
 * use generated inflate helpers. Types 5 to 8 and any other value find their children by id and
 * throw when a required child is missing. The list, style, response and click callback are stored
 * so other code can read them from the adapter.
 */
package bogo

import kotlin.jvm.functions.Function3
import androidx.viewbinding.ViewBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.dorromex.adapter.DorroMexAdapter
import app.ui.binding.ItemChipBinding
import app.ui.binding.ItemFrameBinding
import app.ui.binding.ItemIconAltBinding
import app.ui.binding.ItemTagBinding
import app.ui.binding.LabelRowBinding
import app.ui.binding.FramedImageBinding
import app.ui.binding.ShapeImageBinding
import app.ui.binding.ShapeImageRowBinding
import app.ui.binding.SimpleTextBinding
import app.ui.binding.ThumbnailRowBinding
import com.google.android.material.imageview.ShapeableImageView
import androidx.viewbinding.ViewBindings
import `in`.dmart.dataprovider.model.bogo.BoGoResponse
import `in`.dmart.dataprovider.model.bogo.ClassificationItem
import `in`.dmart.dataprovider.model.bogo.ClassificationStyle

class BoGoAdapter(
        context: Context,
        mList: List<Any>?,
        style: ClassificationStyle?,
        response: BoGoResponse,
        onItemClick: kotlin.Function3<ClassificationItem, BoGoResponse, Int, *>,
        type: Int
) : DorroMexAdapter(context, mList) {
    /**
     * Holds its own reference to the context, even though the same context also goes to the
     * superclass; context3 returns this same instance.
     */
    val context2: Context
    /** The context under the name the classification holder reads it by. */
    val context3: Context get() = context2
    /**
     * Fixed for the adapter's lifetime and used for every row, so one adapter never mixes layouts:
     * 0 to 8 map to specific bindings, and any other value, negatives included, gets the icon
     * layout.
     */
    val viewType: Int
    /**
     * May be null, in which case items reads as an empty list; items casts the elements to
     * ClassificationItem without checking, so a wrong element type fails only where that element
     * is used.
     */
    val list: List<Any>?
    val style: ClassificationStyle?
    val onItemClick: kotlin.Function3<ClassificationItem, BoGoResponse, Int, *>
    val response: BoGoResponse

    /** The rows, under the name the row click listener (ItemClickListener) reads them by. */
    @Suppress("UNCHECKED_CAST")
    val items: List<ClassificationItem?> get() = (list ?: emptyList()) as List<ClassificationItem?>

    /**
     * Branches on the adapter-wide viewType rather than on a per-position type, so each call for
     * this adapter builds the same kind of binding.
     */
    override fun createItemBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return when (viewType) {
            0 -> ShapeImageBinding.inflate(inflater, parent)
            1 -> SimpleTextBinding.inflate(inflater, parent)
            2 -> ThumbnailRowBinding.inflate(inflater, parent)
            3 -> ShapeImageRowBinding.inflate(inflater, parent)
            4 -> FramedImageBinding.inflate(inflater, parent)
            5 -> {
                // Inflated with attachToRoot false, so the view is not added to parent here.
                val view = inflater.inflate(2131558527, parent, false)
                // id of the first required child that is missing
                var missingId = 2131362922
                // The image is looked up first; if it is null, missingId still holds its id and
                // the error names the image.
                val image = ViewBindings.findChildViewById<View>(view, 2131362922) as ShapeableImageView?
                if (image != null) {
                    // The root is cast to LinearLayout and passed twice, as root and as the layout
                    // field; a root of another type throws ClassCastException here, not the
                    // missing-view exception.
                    val layout = view as LinearLayout
                    val text = ViewBindings.findChildViewById<View>(view, 2131365103) as TextView?
                    if (text != null) {
                        return ItemChipBinding(layout, image, layout, text)
                    }
                    // Reached only when the image was found but the text was not, so the error
                    // names the text view.
                    missingId = 2131365103
                }
                // getResourceName turns the id into its package:type/name form for the message,
                // and every hand-built branch ends this way.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            6 -> {
                val view = inflater.inflate(2131558543, parent, false)
                // The root is cast before the text lookup, so a wrong root type fails before a
                // missing text view is reported.
                val layout = view as LinearLayout
                val text = ViewBindings.findChildViewById<View>(view, 2131365103) as TextView?
                if (text == null) {
                    val resourceName = view.resources.getResourceName(2131365103)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                // Root and layout are the same LinearLayout; the text view is the only required
                // child.
                LabelRowBinding(layout, layout, text)
            }
            7 -> {
                val view = inflater.inflate(2131558529, parent, false)
                // Three children are required: image, inner layout and text; missingId moves to
                // each id just before its lookup, so leaving any nested if reports the first one
                // that was null.
                var missingId = 2131362922
                val image = ViewBindings.findChildViewById<View>(view, 2131362922) as AppCompatImageView?
                if (image != null) {
                    val layout = view as LinearLayout
                    missingId = 2131363316
                    val innerLayout = ViewBindings.findChildViewById<View>(view, 2131363316) as LinearLayout?
                    if (innerLayout != null) {
                        missingId = 2131365103
                        val text = ViewBindings.findChildViewById<View>(view, 2131365103) as TextView?
                        if (text != null) {
                            // Argument order is root, image, the root again as layout, inner
                            // layout, then text.
                            return ItemTagBinding(layout, image, layout, innerLayout, text)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            8 -> {
                val view = inflater.inflate(2131558531, parent, false)
                var missingId = 2131362922
                val image = ViewBindings.findChildViewById<View>(view, 2131362922) as ShapeableImageView?
                if (image != null) {
                    val layout = view as LinearLayout
                    val text = ViewBindings.findChildViewById<View>(view, 2131365103) as TextView?
                    if (text != null) {
                        return ItemFrameBinding(layout, image, layout, text)
                    }
                    missingId = 2131365103
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                // Unlike the branches above, this layout's root is a FrameLayout.
                val view = inflater.inflate(2131558537, parent, false)
                var missingId = 2131362848
                // The overlay is checked before the shaped image; e.g. if the overlay is present
                // and the image is absent, missingId has already moved to the image id.
                val overlay = ViewBindings.findChildViewById<View>(view, 2131362848) as ImageView?
                if (overlay != null) {
                    missingId = 2131362922
                    val image = ViewBindings.findChildViewById<View>(view, 2131362922) as ShapeableImageView?
                    if (image != null) {
                        val layout = view as FrameLayout
                        // Argument order is root, overlay, image, then the root again as layout.
                        return ItemIconAltBinding(layout, overlay, image, layout)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    /**
     * Casts the binding to the class that createItemBinding built for the same viewType, so
     * changing a branch in only one of the two methods ends in ClassCastException; each holder
     * also receives the adapter itself.
     */
    override fun createGridViewHolder(binding: ViewBinding): ClassificationViewHolder {
        return when (viewType) {
            0 -> ClassificationViewHolder(this, binding as ShapeImageBinding)
            1 -> ClassificationViewHolder(this, binding as SimpleTextBinding)
            2 -> ClassificationViewHolder(this, binding as ThumbnailRowBinding)
            3 -> ClassificationViewHolder(this, binding as ShapeImageRowBinding)
            4 -> ClassificationViewHolder(this, binding as FramedImageBinding)
            5 -> ClassificationViewHolder(this, binding as ItemChipBinding)
            6 -> ClassificationViewHolder(this, binding as LabelRowBinding)
            7 -> ClassificationViewHolder(this, binding as ItemTagBinding)
            8 -> ClassificationViewHolder(this, binding as ItemFrameBinding)
            else -> ClassificationViewHolder(this, binding as ItemIconAltBinding)
        }
    }

    /**
     * Runs after the superclass constructor has already received context and mList; these fields
     * keep their own references to the same arguments.
     */
    init {
        this.context2 = context
        this.list = mList
        this.viewType = type
        this.style = style
        this.onItemClick = onItemClick
        this.response = response
    }
}
