/*
 * Holds one category row's view binding together with its adapter and a viewType number that
 * matches CategoryAdapter's bindingType. Each typed constructor delegates to the binding
 * constructor, which hands the binding root to RecyclerView.ViewHolder, then records viewType and
 * adapter. The stroke-and-fill methods and loadImage read the adapter as a CategoryAdapter for its
 * context and color parsing, so they need one set; the color aliases near the end expose those
 * methods under the names the row binder uses.
 */
package app.dorromex.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.pref.ViewHelper
import app.text.StringUtils
import app.ui.binding.FramedImageBinding
import androidx.viewbinding.ViewBinding as ItemBinding
import app.ui.binding.OverlayRowBinding
import app.ui.binding.ShapeImageBinding
import app.ui.binding.ShapeImageRowBinding
import app.ui.binding.SimpleTextBinding
import app.ui.binding.ThumbnailRowBinding
import app.errors.AppUtils as DimensionUtils

/**
 * [RecyclerView.ViewHolder] with a host reference for helper access and styling.
 */
class CategoryViewHolder : RecyclerView.ViewHolder {
    /**
     * 0 to 5 map to ShapeImage, SimpleText, ThumbnailRow, ShapeImageRow, OverlayRow and
     * FramedImage, the same numbering CategoryAdapter uses.
     */
    @JvmField
    var viewType: Int = DEFAULT_VIEW_TYPE

    @JvmField
    var adapter: DorroMexAdapter? = null

    @JvmField
    val binding: ItemBinding

    companion object {
        const val DEFAULT_VIEW_TYPE = 0

        @JvmField
        var initMarker = 0
    }

    constructor(adapter: CategoryAdapter?, binding: ShapeImageBinding) : this(binding) {
        this.viewType = DEFAULT_VIEW_TYPE
        this.adapter = adapter
    }

    /**
     * Recolors the container background of a ShapeImageRow row: mutate gives this view its own
     * drawable state so the new stroke and fill do not reach other views sharing that background,
     * the stroke is 1.2 dp converted to pixels with the adapter's context, and both colors come
     * from the adapter's parser. A wrong binding type, a null adapter or a non-gradient background
     * throws inside the try and leaves the row unstyled.
     */
    fun applyStrokeAndFillShapeImageRow(fillColor: String?, strokeColor: String?) {
        val binding = this.binding
        val adapter = this.adapter as CategoryAdapter?
        try {
            val drawable = (binding as ShapeImageRowBinding).container.background as GradientDrawable
            drawable.mutate()
            drawable.setStroke(
                DimensionUtils.dpToPx(
                    1.2f,
                    adapter!!.context as Context?
                ), adapter.parseColorOrTransparent(strokeColor)
            )
            drawable.setColor(adapter.parseColorOrTransparent(fillColor))
            binding.container.invalidate()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Same steps as the ShapeImageRow variant, for the ShapeImage container.
     */
    fun applyStrokeAndFillShapeImage(fillColor: String?, strokeColor: String?) {
        val binding = this.binding
        val adapter = this.adapter as CategoryAdapter?
        try {
            val drawable = (binding as ShapeImageBinding).container.background as GradientDrawable
            drawable.mutate()
            drawable.setStroke(
                DimensionUtils.dpToPx(
                    1.2f,
                    adapter!!.context as Context?
                ), adapter.parseColorOrTransparent(strokeColor)
            )
            drawable.setColor(adapter.parseColorOrTransparent(fillColor))
            binding.container.invalidate()
        } catch (ignored: Exception) {
        }
    }

    /**
     * URLs ending in .gif go to the helper that also receives the adapter's context, others to the
     * plain loader; both get the two closures, which an IconToggleAction fits as a () -> Unit.
     */
    fun loadImage(closure: Function0<*>?, closure2: Function0<*>?, imageView: ImageView?, url: String?) {
        if (StringUtils.endsWith(url, ".gif", false)) {
            ViewHelper.loadImageWithListeners(closure, closure2, (this.adapter as CategoryAdapter).context as Context?, imageView, url)
        } else {
            ViewHelper.loadImage(closure, closure2, imageView, url)
        }
    }

    /**
     * Same stroke-and-fill steps, for the SimpleText container.
     */
    fun applyStrokeAndFillSimpleText(fillColor: String?, strokeColor: String?) {
        val binding = this.binding
        val adapter = this.adapter as CategoryAdapter?
        try {
            val drawable = (binding as SimpleTextBinding).container.background as GradientDrawable
            drawable.mutate()
            drawable.setStroke(
                DimensionUtils.dpToPx(
                    1.2f,
                    adapter!!.context as Context?
                ), adapter.parseColorOrTransparent(strokeColor)
            )
            drawable.setColor(adapter.parseColorOrTransparent(fillColor))
            binding.container.invalidate()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Same stroke-and-fill steps, for the ThumbnailRow container.
     */
    fun applyStrokeAndFillThumbnailRow(fillColor: String?, strokeColor: String?) {
        val binding = this.binding
        val adapter = this.adapter as CategoryAdapter?
        try {
            val drawable = (binding as ThumbnailRowBinding).container.background as GradientDrawable
            drawable.mutate()
            drawable.setStroke(
                DimensionUtils.dpToPx(
                    1.2f,
                    adapter!!.context as Context?
                ), adapter.parseColorOrTransparent(strokeColor)
            )
            drawable.setColor(adapter.parseColorOrTransparent(fillColor))
            binding.container.invalidate()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Each typed constructor first runs the binding constructor, then records the viewType that
     * CategoryAdapter's bindingType used for this binding class.
     */
    constructor(adapter: CategoryAdapter?, binding: ThumbnailRowBinding) : this(binding) {
        this.viewType = 2
        this.adapter = adapter
    }

    constructor(adapter: CategoryAdapter?, binding: OverlayRowBinding) : this(binding) {
        this.viewType = 4
        this.adapter = adapter
    }

    constructor(adapter: CategoryAdapter?, binding: SimpleTextBinding) : this(binding) {
        this.viewType = 1
        this.adapter = adapter
    }

    constructor(adapter: CategoryAdapter?, binding: ShapeImageRowBinding) : this(binding) {
        this.viewType = 3
        this.adapter = adapter
    }

    constructor(adapter: CategoryAdapter?, binding: FramedImageBinding) : this(binding) {
        this.viewType = 5
        this.adapter = adapter
    }

    /** The names the row binder (DorroMexAdapter) uses for the stroke-and-fill styling of each row type. */
    fun applyPhotoRowColors(fillColor: String?, strokeColor: String?) = applyStrokeAndFillShapeImage(fillColor, strokeColor)

    fun applyTextRowColors(fillColor: String?, strokeColor: String?) = applyStrokeAndFillSimpleText(fillColor, strokeColor)

    fun applyThumbnailRowColors(fillColor: String?, strokeColor: String?) = applyStrokeAndFillThumbnailRow(fillColor, strokeColor)

    /**
     * The image-row alias styles ShapeImageRow, not FramedImage; OverlayRow and FramedImage rows
     * have no stroke-and-fill method.
     */
    fun applyImageRowColors(fillColor: String?, strokeColor: String?) = applyStrokeAndFillShapeImageRow(fillColor, strokeColor)

    constructor(binding: ItemBinding) : super(binding.getRoot()) {
        this.binding = binding
    }
}
