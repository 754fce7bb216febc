package app.image

import app.registry.ResourceRegistry
import app.render.ListRenderer
import app.render.Renderer
import app.render.SingleItemRenderer
import media.MediaType
import app.item.MediaItem
import app.decode.DecodeResult
import app.path.PathTransform
import android.graphics.Path
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.pref.ViewHelper
import `in`.dmart.R
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import app.transcode.IdentityTranscoder
import app.transcode.Transcoder
import app.transcode.TranscoderEntry
import app.entry.DecoderEntry

class ImageLoaderRegistry : ResourceRegistry {
    @JvmField
    var items: ArrayList<Any?> = ArrayList()

    constructor(kind: Int) {
        when(kind) {
            4 -> items = ArrayList()
            5 -> items = ArrayList()
            6 -> items = ArrayList()
            else -> items = ArrayList()
        }
    }

    constructor()

    /**
     * An empty list returns false without indexing.
     */
    override fun isSingleAnimated(): Boolean = items.size == 1 && (items[0] as MediaItem).isAnimated()

    override fun createRenderer(): Renderer {
        // At least one item is required, because an empty list throws here.
        if ((items[0] as MediaItem).isAnimated()) return SingleItemRenderer(items, 1)
        return ListRenderer(items)
    }

    override fun getItems(): List<Any?> {
        return items
    }

    fun applyToPath(path: Path) {
        // Items are applied from last to first, and null or hidden segments are skipped.
        for (i in items.size - 1 downTo 0) {
            val segment =
                (items[i] as PathSegment?)
            val transformHelper = PathTransform.transformHelper
            if (segment == null || segment.hidden) continue
            // Start and end are divided by 100 and offset by 360, so start 25, end 75 and offset
            // 90 become 0.25, 0.75 and 0.25.
            PathTransform.applyTrim(path, segment.start.currentValue() / 100f, segment.end.currentValue() / 100f, segment.offset.currentValue() / 360f)
        }
    }

    @Synchronized
    fun findDecoder(type: Class<*>): DecodeResult? {
        val n = this.items.size
        // The first entry in registration order whose type is the same as, or a supertype of, the
        // argument wins.
        for (i in 0 until n) {

            val entry = items[i] as DecoderEntry
            if (entry.type.isAssignableFrom(type)) {
                return entry.result
            }
        }
        return null
    }

    @Synchronized
    fun getTranscoder(fromClass: Class<*>, toClass: Class<*>): Transcoder {
        // If toClass is already a supertype of fromClass, no entry is looked up.
        return if (toClass.isAssignableFrom(fromClass)) {
            IdentityTranscoder.instance
        } else {

            for (entry in this.items) {
                val transcoderEntry = entry as TranscoderEntry
                // An entry matches when it accepts fromClass or a supertype of it and produces
                // toClass or a subtype of it.
                if (transcoderEntry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(transcoderEntry.toClass)) {
                    return transcoderEntry.transcoder
                }
            }
            throw IllegalArgumentException("No transcoder registered to transcode from $fromClass to $toClass")
        }
    }

    @Synchronized
    fun getTranscodeTypes(fromClass: Class<*>, toClass: Class<*>): ArrayList<Class<*>> {
        val arrayList = ArrayList<Class<*>>()
        if (toClass.isAssignableFrom(fromClass)) {
            arrayList.add(toClass)
            return arrayList
        }
        for (entry in this.items) {
            val transcoderEntry = entry as TranscoderEntry
            // The contains check drops duplicates and keeps the order of first registration.
            if (transcoderEntry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(transcoderEntry.toClass) && !arrayList.contains(
                    transcoderEntry.toClass
                )
            ) {
                arrayList.add(transcoderEntry.toClass)
            }
        }
        return arrayList
    }

    companion object {
        @JvmStatic
        fun applyIndicatorStyle(layout: LinearLayout, selectedIndex: Int, selectedBackground: String, defaultBackground: String) {
            try {
                val context = layout.context ?: return
                if (layout.visibility != View.VISIBLE) return
                val n = layout.childCount
                // An out-of-range index leaves every dot untouched, while a negative index styles
                // every dot as unselected.
                if (n <= selectedIndex) return
                for (i in 0 until n) {
                    val imageView = layout.getChildAt(i) as ImageView
                    val lp = imageView.layoutParams

                    if (selectedIndex == i) {
                        // Only the width changes, so the selected dot keeps its current height.
                        lp.width = context.resources.getDimensionPixelSize(R.dimen._10sdp)
                        // 20dp is truncated to whole pixels, so a density of 2.0 gives 40. The
                        // eight values are x and y radii for the four corners.
                        val radius = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            context.resources?.displayMetrics
                        ).toInt().toFloat()
                        ViewHelper.setCornerBackground(
                            imageView,
                            "",
                            selectedBackground,
                            floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                            1f
                        )
                    } else {
                        lp.width = context.resources.getDimensionPixelSize(R.dimen._6sdp)
                        lp.height = context.resources.getDimensionPixelSize(R.dimen._6sdp)
                        val radius = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            context.resources?.displayMetrics
                        ).toInt().toFloat()
                        ViewHelper.setShapeBackground(
                            imageView,
                            1,
                            "",
                            defaultBackground,
                            floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                        )
                    }
                    // Assigning the params again makes the new size take effect.
                    imageView.layoutParams = lp
                }
            } catch (e: Exception) {
            }
        }
    }

    fun updateIndicators(layout: LinearLayout, selectedIndex: Int) {
        try {
            val n = layout.childCount
            if (n <= selectedIndex) return
            for (i in 0 until n) {
                val imageView = layout.getChildAt(i) as ImageView
                if (selectedIndex == i) {
                    // Items must line up with the children by position, and a null item is treated
                    // as non-video.
                    if ((this.items.get(i) as ImageVideoListData?)?.type === MediaType.VIDEO) {
                        imageView.setImageResource(R.drawable.bg_48dp_rctngl_plyr)
                    } else {
                        imageView.setImageResource(R.drawable.bg_20dp_rctngl_ltgry)
                    }
                } else {
                    if ((items[i] as ImageVideoListData?)?.type === MediaType.VIDEO) {
                        imageView.setImageResource(R.drawable.bg_6dp_rctngl_plyr)
                    } else {
                        imageView.setImageResource(R.drawable.bg_20dp_rctngl_tlt)
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }
}
