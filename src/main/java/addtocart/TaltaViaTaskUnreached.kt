// Mode 0 of TaltaViaTask (addtocart/TaltaViaTask.kt), which nothing in the app creates (only the
// generic constructor reaches it, and no caller passes 0): it fills the media list of a CartHandler
// holder, a class the app lacks. It stays here as it stood there, out of the build
// (build-excludes.txt).
package addtocart

import app.bundle.Bundles
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import `in`.dmart.dpdp.zoomimage.model.MediaType
import kotlin.jvm.internal.Ref

    fun invoke(): Any? {
        when (mode) {
            0 -> {
                val holder = target as CartHandler
                // A fresh list replaces the previous one, so invoking again rebuilds the media
                // instead of adding to it. Each image entry is built from label and one name split
                // from value.
                holder.items = ArrayList()
                for (imageName in AppUtils2.splitValues(value as String)) {
                    holder.items?.add(
                        ImageVideoListData(
                            Bundles.concat(label as String, imageName, StringBuilder()),
                            MediaType.IMAGE
                        )
                    )
                }
                val videoUrls = container as List<String?>?
                if (!videoUrls.isNullOrEmpty()) {
                    val videoPositions = Ref.ObjectRef<List<Int>?>()
                    videoPositions.element = ArrayList()
                    val parsedData = Ref.ObjectRef<Any?>()
                    // Positions are parsed from the string in extra into videoPositions and
                    // matched to videos by index, not by URL.
                    val positionTask = VideoPositionsTask(parsedData, extra as String?, videoPositions, 0)
                    // Any failure while reading positions is swallowed. With no positions
                    // recorded, every video is appended after the images.
                    try {
                        positionTask.invoke()
                    } catch (ignored: Exception) {
                    }
                    // Videos are placed only after all images exist, one at a time, so each insert
                    // shifts the items after it. Example: images [a, b, c], positions [1, 3],
                    // videos [v, w]. v goes to 1, giving [a, v, b, c], then w goes to 3, giving
                    // [a, v, b, w, c]. A video is appended instead when its position is not below
                    // the current size or when it has no recorded position. Null URLs are skipped.
                    videoUrls.mapIndexed { index, videoUrl ->
                        if (videoUrl != null) {
                            // A video goes to its recorded position when that position is inside the list
                            if ((videoPositions.element?.size ?: 0) > index &&
                                (holder.items?.size ?: 0) > (videoPositions.element?.getOrNull(index) ?: 0)
                            ) {
                                holder.items?.add(
                                    videoPositions.element?.getOrNull(index) ?: 0,
                                    ImageVideoListData(videoUrl, MediaType.VIDEO)
                                )
                            } else {
                                holder.items?.add(ImageVideoListData(videoUrl, MediaType.VIDEO))
                            }
                        }
                    }
                }
            }
        }
    }
