// Library code (androidx ColorUtils, Outline and Trace compat, Material, kotlin Result) that the build
// merged into AppUtils (app/errors/AppUtils.kt) and that nothing in the app
// calls; it stays here as it stood there, out of the build (build-excludes.txt).
package app.errors

import android.graphics.Outline
import android.graphics.Path
import core.Failure
import drawing.PathTarget
import graphics.ColorBlend
import outline.OutlineApi21
import outline.OutlineApi30
import app.dialogs.ParseException2
import styles.StyleMap
import tasklog.GroupLogger
import app.model.ItemGroup
import app.model.NamedItem
import views.ViewCompatState

    /**
     * Each subclass defines how the target is shifted by x and y.
     */
    abstract fun applyOffset(target: PathTarget, x: Float, y: Float)
        // Converts the sRGB color to XYZ and compares its relative luminance with 0.5.
        fun isDarkColor(color: Int): Boolean {
            // A fully transparent color skips the conversion and returns false.
            if (color != Color.TRANSPARENT) {
                // Reuses the three-slot buffer held by ColorBlend.tempArray, creating and storing
                // one only the first time it is empty, so repeated calls avoid allocating.
                val tempArray = ColorBlend.tempArray
                var outXyz = tempArray.get() as DoubleArray?
                if (outXyz == null) {
                    outXyz = DoubleArray(3)
                    tempArray.set(outXyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (outXyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                // Each channel is linearized by the sRGB curve: below 0.04045 it is divided by
                // 12.92, otherwise ((c + 0.055) / 1.055)^2.4, so 255 gives exactly 1.0.
                var sr = red / 255.0
                sr = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
                var sg = green / 255.0
                sg = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
                var sb = blue / 255.0
                sb = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
                // The results are the X, Y and Z components scaled to 0..100, with Y being
                // relative luminance.
                outXyz[0] = (0.1805 * sb + (0.3576 * sg + 0.4124 * sr)) * 100.0
                outXyz[1] = (0.0722 * sb + (0.7152 * sg + 0.2126 * sr)) * 100.0
                outXyz[2] = (sb * 0.9505 + (sg * 0.1192 + sr * 0.0193)) * 100.0
                // The result is true only when luminance is above half. White gives Y = 100, so
                // 1.0 > 0.5 is true. Gray 128 linearizes to about 0.216 and gives false, as does
                // black.
                if (outXyz[1] / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }
        fun blendColorWithAlpha(alpha: Float, color: Int, maskAlpha: Int): Int {
            // The mask color's own alpha is multiplied by alpha and rounded, then the mask is
            // composited over color. For example, 0.5 with mask alpha 200 gives 100.
            return ColorBlend.composite(ColorBlend.setAlpha(maskAlpha, Math.round(Color.alpha(maskAlpha) * alpha)), color)
        }
        fun mergeStyleMaps(styleMap: StyleMap?, styles: Array<String>?, styleMap_: Map<String, StyleMap>): StyleMap? {
            var map = styleMap

            // Without a base map, null styles give null, and one style returns the looked-up entry
            // itself, which may be null. Several styles are merged into a new StyleMap. An empty
            // array falls through and returns null.
            if (map == null) {
                if (styles == null) return null

                if (styles.size == 1) return styleMap_.get(styles[0])
                else if (styles.size > 1) {
                    map = StyleMap()
                    for (s in styles) {
                        map.add(styleMap_.get(s))
                    }
                    return map
                }
            } else {
                // With a base map, the named styles are added into that same map, which is
                // returned.
                if (styles != null && styles.size == 1) {
                    map.add(styleMap_.get(styles[0]))
                } else if (styles != null && styles.size > 1) {
                    for (s in styles) {
                        map.add(styleMap_.get(s))
                    }
                }
            }

            return map
        }
        fun updateIconClickability(button: CheckableImageButton, longClickListener: View.OnLongClickListener?) {
            val viewStateMap = ViewCompatState.weakMap
            val hasOnClickListeners = button.hasOnClickListeners()
            val hasLongClickListener = longClickListener != null
            // The button is focusable when it has either listener. It is clickable and pressable
            // only with click listeners, and long-clickable only when a long-click listener is
            // passed.
            val isInteractive = hasOnClickListeners || hasLongClickListener
            button.isFocusable = isInteractive
            button.isClickable = hasOnClickListeners
            button.setPressable(hasOnClickListeners)
            button.isLongClickable = hasLongClickListener
            // 1 and 2 are View.IMPORTANT_FOR_ACCESSIBILITY_YES and _NO.
            button.importantForAccessibility = if (isInteractive) 1 else 2
        }
        fun setOutlineConvexPath(outline: Outline, path: Path) {
            val currentSdkInt = Build.VERSION.SDK_INT
            // From API 30 any path is set. On API 29 a rejected path throws
            // IllegalArgumentException, which is swallowed, leaving the outline unchanged. Below
            // that, only convex paths are set.
            if (currentSdkInt >= Build.VERSION_CODES.R) {
                OutlineApi30.setPath(outline, path)
            } else if (currentSdkInt >= Build.VERSION_CODES.Q) {
                try {
                    OutlineApi21.setPath(outline, path)
                } catch (e: IllegalArgumentException) {
                }

            } else if (path.isConvex) {
                OutlineApi21.setPath(outline, path)
            }
        }

        fun logFine(item: NamedItem, parentGroup: ItemGroup, s: String) {
            // The label is left-aligned and padded to 22 characters so logged item names line up
            // in a column.
            GroupLogger.logger.fine(parentGroup.tag + " " + String.format("%-22s", s) + ": " + item.name)
        }

        @Throws(ParseException2::class)
        fun checkParsable(message: String?, isValid: Boolean) {
            // A false isValid throws ParseException2 carrying message.
            if (!isValid) {
                throw ParseException2.create(null, message)
            }
        }

        /**
         * The exception is wrapped as a Failure value for the caller instead of being thrown.
         */
        fun toFailure(exception: Throwable): Failure {
            return Failure(exception)
        }
