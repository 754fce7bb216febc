// Library code (Lottie / Glide registry: renderers, path transforms, decoders and transcoders) that the
// build merged into ImageLoaderRegistry (app/image/ImageLoaderRegistry.kt) and that nothing in the app
// calls; it stays here as it stood there, out of the build (build-excludes.txt).
package app.image

import app.registry.ResourceRegistry
import app.render.ListRenderer
import app.render.Renderer
import app.render.SingleItemRenderer
import app.item.MediaItem
import app.decode.DecodeResult
import app.path.PathTransform
import android.graphics.Path
import app.transcode.IdentityTranscoder
import app.transcode.Transcoder
import app.transcode.TranscoderEntry
import app.entry.DecoderEntry

    /**
     * This is false for an empty list and for any list of two or more items, even when every item
     * is animated.
     */
    override fun isSingleAnimated(): Boolean = items.size == 1 && (items[0] as MediaItem).isAnimated()

    /**
     * This reads items[0] without a size check, so it needs at least one item. An animated first
     * item selects the single-item renderer even when more items follow.
     */
    override fun createRenderer(): Renderer {
        if ((items[0] as MediaItem).isAnimated()) return SingleItemRenderer(items, 1)
        return ListRenderer(items)
    }

    override fun getItems(): List<Any?> {
        return items
    }

    fun applyToPath(path: Path) {
        // Segments are applied from last to first. Null and hidden segments are skipped.
        for (i in items.size - 1 downTo 0) {
            val segment =
                (items[i] as PathSegment?)
            val transformHelper = PathTransform.transformHelper
            if (segment == null || segment.hidden) continue
            // Start and end are percentages and offset is in degrees. For example, 25, 75 and 90
            // become trims of 0.25, 0.75 and 0.25.
            PathTransform.applyTrim(path, segment.start.currentValue() / 100f, segment.end.currentValue() / 100f, segment.offset.currentValue() / 360f)
        }
    }

    @Synchronized
    fun findDecoder(type: Class<*>): DecodeResult? {
        val n = this.items.size
        // The first entry in list order whose type is a supertype of the requested class wins, so
        // registration order decides between overlapping entries. The method returns null when
        // none match.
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
        // If the source already fits the target, as ArrayList does List, the identity transcoder
        // is used. Otherwise the first registered entry that accepts the source and produces a
        // subtype of the target is chosen, and the method throws when there is none.
        return if (toClass.isAssignableFrom(fromClass)) {
            IdentityTranscoder.instance
        } else {

            for (entry in this.items) {
                val transcoderEntry = entry as TranscoderEntry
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
        // With the same matching as getTranscoder, this collects every distinct output class
        // instead of the first one. When no conversion is needed, the list holds only toClass.
        if (toClass.isAssignableFrom(fromClass)) {
            arrayList.add(toClass)
            return arrayList
        }
        for (entry in this.items) {
            val transcoderEntry = entry as TranscoderEntry
            // The contains check keeps two entries with the same output class from adding it
            // twice.
            if (transcoderEntry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(transcoderEntry.toClass) && !arrayList.contains(
                    transcoderEntry.toClass
                )
            ) {
                arrayList.add(transcoderEntry.toClass)
            }
        }
        return arrayList
    }

