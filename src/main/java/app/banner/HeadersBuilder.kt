/*
 * Keeps one mutable list, namesAndValues, and uses it in two separate ways. For HTTP headers it is
 * a flat list of alternating names and trimmed values that build() turns into an okhttp3 Headers.
 * For a carousel it holds the items behind a row of page-indicator dots in a LinearLayout. The
 * header methods all write through addPair, read from the end and remove in place, and they need
 * the list to be non-null first, set by constructor(kind), the items setter or setIndicatorItems.
 * setIndicatorItems creates one ImageView dot per item, and setIndicatorImages and the companion
 * functions then restyle those dots by index.
 */
package app.banner

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.banner.IndicatorShapes as ViewHelper
import com.bumptech.glide.SharedAppState
import extensions.hideView
import extensions.showView
import okhttp3.Headers as HeaderList
import app.banner.format
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import media.MediaType

class HeadersBuilder {
    /**
     * Exposed to Java as a plain field with no getter. When it is used for headers, even indices
     * hold names and odd indices hold values. It stays null after the no-argument constructor, and
     * every header method reads it with !!, so calling one of them first throws
     * NullPointerException.
     */
    @JvmField
    var namesAndValues: ArrayList<Any?>? = null

    /** The active order's shipments whose page dots the earliest-slot card draws. */
    var shipments: ArrayList<`in`.dmart.dataprovider.model.activeOrders.ActiveOrderShipmentsItem>? = null

    /** The list items that the page dots stand for (the same list as namesAndValues). */
    @Suppress("UNCHECKED_CAST")
    var items: ArrayList<*>?
        get() = namesAndValues
        set(value) { namesAndValues = value as ArrayList<Any?>? }

    /**
     * Leaves the backing list unset.
     */
    constructor()

    /**
     * Kind 5 starts with a default-sized list; any other kind reserves room for 20 entries.
     */
    constructor(kind: Int) {
        // Both branches start empty. The capacity only sets the first allocation: 20 slots hold 10
        // name/value pairs before the list grows.
        namesAndValues = when (kind) {
            5 -> ArrayList()
            else -> ArrayList(20)
        }
    }

    /** Add a field with the specified value.  */
    fun addHeader(name: String, value: String) {
        // Both checks run before addPair, so if either throws, nothing is appended and the list
        // keeps its even length.
        SharedAppState.checkHeaderName(name)
        SharedAppState.checkHeaderValue(value, name)
        addPair(name, value)
    }

    /** Adds a header line containing a field name, a literal colon, and a value.  */
    fun addHeaderLine(headerLine: String) {
        // The search starts at index 1 so that a leading colon is never taken as the separator.
        // For example, ":path:/a" splits at index 5 into ":path" and "/a", and "Host: x" splits at
        // 4 into "Host" and " x", which addPair trims to "x". The name is kept untrimmed. An empty
        // line finds no colon and then throws StringIndexOutOfBoundsException at headerLine[0].
        val index: Int = headerLine.indexOf(':', startIndex = 1)
        // With a colon found, everything after it becomes the value. A line such as "a:" therefore
        // gives the name "a" and an empty value.
        if (index != -1) {
            addPair(
                headerLine.substring(0, index),
                headerLine.substring(index + 1)
            )
        } else if (headerLine[0] == ':') {
            // Work around empty header names and header names that start with a colon.
            addPair("", headerLine.substring(1)) // Empty header name.
        } else {
            // A line with no colon at all, such as "foo", is stored whole as the value under an
            // empty name.
            addPair("", headerLine) // No header name.
        }
    }

    /**
     * Add a header with the specified name and value. Does validation of header names, allowing
     * non-ASCII values.
     */
    fun addValidatedHeader(name: String, value: String) {
        // An empty name fails here with IllegalArgumentException before the character scan, so
        // nothing is appended.
        require(name.isNotEmpty()) { "name is empty" }
        for (i in 0 until name.length) {
            val c: Char = name[i]
            // Only '!' (0x21) through '~' (0x7e) pass, which rejects space, control characters,
            // DEL and every non-ASCII character. For example, "X Y" fails at index 1, and the
            // message shows 0x20. The value is never checked, only trimmed by addPair.
            if (c <= '\u0020' || c >= '\u007f') {
                throw IllegalArgumentException(
                    format(
                        "Unexpected char %#04x at %d in header name: %s",
                        c.code,
                        i,
                        name
                    )
                )
            }
        }
        // This is reached only when every character of the name passed the scan.
        addPair(name, value)
    }

    /**
     * Every header path ends here, and it appends exactly two entries per call, which keeps the
     * list length even and each name at an even index. Only the value is trimmed: "  v  " is
     * stored as "v", while the name is stored as given.
     */
    fun addPair(name: String, value: String) {
        val namesAndValues = this.namesAndValues!!
        namesAndValues.add(name)
        namesAndValues.add(value.trim())
    }

    /** Returns the value of the last header added with the given name.  */
    fun getLastValue(name: String): String? {
        // Going from size - 2 down in steps of 2 visits only name slots, newest first, so the
        // latest match wins. For example, with [A, 1, a, 2], getLastValue("A") matches "a" at
        // index 2 and returns "2". On an empty list the range -2 downTo 0 is empty and the method
        // returns null.
        val namesAndValues = this.namesAndValues!!
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues[i] as String?, ignoreCase = true)) {
                return namesAndValues[i + 1] as String?
            }
        }
        return null
    }


    /**
     * Removes every pair whose name matches, ignoring case, and keeps the rest in their original
     * order.
     */
    fun removeHeader(name: String) {
        var i = 0
        while (i < namesAndValues!!.size) {
            // The list is re-read on each pass because removals shrink it while the loop runs.
            if (name.equals(namesAndValues!![i] as String?, ignoreCase = true)) {
                namesAndValues!!.removeAt(i) // Remove the name.
                namesAndValues!!.removeAt(i) // Remove the value.
                // After both removals, the next pair has shifted into index i. The -2 here cancels
                // the +2 below so that same index is checked again. For example, removing "a" from
                // [A, 1, B, 2, a, 3] gives [B, 2, a, 3] with i still 0, then [B, 2], and the loop
                // ends at i = 2.
                i -= 2
            }
            i += 2
        }
    }

    fun build(): HeaderList {
        // toArray copies the entries into a new String array, so later changes to the builder do
        // not reach the returned Headers. Any entry that is not a String makes the copy throw
        // ArrayStoreException. The array is spread as headersOf's alternating name/value varargs,
        // so the even-length pair layout must hold.
        return HeaderList.headersOf(*namesAndValues!!.toArray(arrayOf<String>()))
    }

    @Suppress("UNCHECKED_CAST")
    fun setIndicatorItems(
        llIndicator: LinearLayout?,
        mediaList: ArrayList<DataModel>?,
        compObj: WidgetContext?
    ) {
        // This replaces any header pairs with the media list. The cast makes no copy, so the
        // builder and the caller share the same list object.
        namesAndValues = mediaList as ArrayList<Any?>?
        if (namesAndValues?.size ?: 0 > 1 && compObj?.showPageIndicator == "true") {
            // Restores the height that the hide branch set to 0. Without this, a layout that was
            // hidden once would stay collapsed.
            llIndicator?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            llIndicator?.showView()
            if (llIndicator != null) {
                val mContext = llIndicator.context
                mContext?.let { context ->
                    llIndicator.removeAllViews()
                    // map is used only for its side effect of adding one dot per item. The
                    // returned list is discarded.
                    namesAndValues?.map {
                        ImageView(llIndicator.context).apply imageView@{
                            // Each dot starts as a square of size_10 on both sides.
                            layoutParams = LinearLayout.LayoutParams(
                                context.resources.getDimensionPixelSize(R.dimen.size_10),
                                context.resources.getDimensionPixelSize(R.dimen.size_10)
                            ).apply {
                                // Converts 10 dp to pixels and truncates to a whole number. For
                                // example, a density of 2.625 gives 26.25, stored as 26.0.
                                val pixel = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    context.resources?.displayMetrics
                                ).toInt().toFloat()
                                // Every new dot starts in the unselected look, an oval outlined in
                                // #D3D3D3. A separate call to a styling method is needed to mark
                                // one dot as selected.
                                ViewHelper.setShapeBackground(
                                    this@imageView,
                                    shapeType = GradientDrawable.OVAL.toInt(),
                                    solidColorHex = "",
                                    strokeColorHex = "#D3D3D3",
                                    cornerRadii = floatArrayOf(
                                        pixel, pixel, pixel, pixel, pixel, pixel,
                                        pixel, pixel
                                    )
                                )
                                // size_6 goes on both the left and the right, so neighbouring dots
                                // are two margins apart.
                                setMargins(
                                    context.resources.getDimensionPixelSize(R.dimen.size_6),
                                    0,
                                    context.resources.getDimensionPixelSize(
                                        R.dimen.size_6
                                    ),
                                    0
                                )
                            }
                            scaleType = ImageView.ScaleType.FIT_CENTER
                            // Dots are added in list order, which ties child index j to item j.
                            llIndicator.addView(this@imageView)
                        }
                    }
                }
            }
        } else {
            // This hide path runs for a null or single-item list, or when the indicator is
            // switched off. It removes the dots and collapses the height to 0.
            llIndicator?.removeAllViews()
            llIndicator?.layoutParams?.height = 0
            llIndicator?.hideView()
        }
    }


    /**
     * Restyles the existing dots by position and reads each item's media type from namesAndValues.
     * It therefore depends on setIndicatorItems having filled both the list and the dots in the
     * same order.
     */
    fun setIndicatorImages(llIndicator: LinearLayout, selectedIndex: Int) {
        try {
            val context = llIndicator.context ?: return
            val childCount = llIndicator.childCount
            // An index at or beyond the number of dots changes nothing. For example, with 3 dots,
            // selectedIndex 3 leaves the row as it is.
            if (childCount > selectedIndex) {
                for (j in 0 until childCount) {
                    val ivDot = llIndicator.getChildAt(j) as ImageView
                    val params = ivDot.layoutParams
                    if (selectedIndex == j) {
                        // A selected video item only swaps its drawable and keeps its current
                        // size. A selected non-video item is resized to selected_slider_width by
                        // size_28.
                        if ((namesAndValues?.get(j) as ImageVideoListData?)?.type == MediaType.VIDEO) {
                            ivDot.setImageResource(R.drawable.ic_selected_video_slider)
                        } else {
                            params.width = context.resources.getDimensionPixelSize(R.dimen.selected_slider_width)
                            params.height =
                                context.resources.getDimensionPixelSize(R.dimen.size_28)
                            ivDot.setImageResource(R.drawable.ic_selected_slider)
                        }
                    } else {
                        // Unselected non-video dots are reset to size_28 square, which undoes the
                        // wider size from an earlier selection. Video dots keep whatever size they
                        // had.
                        if ((namesAndValues?.get(j) as ImageVideoListData?)?.type == MediaType.VIDEO) {
                            ivDot.setImageResource(R.drawable.ic_unselected_video_slider)
                        } else {
                            params.width =
                                context.resources.getDimensionPixelSize(R.dimen.size_28)
                            params.height =
                                context.resources.getDimensionPixelSize(R.dimen.size_28)
                            ivDot.setImageResource(R.drawable.ic_unselected_slider)
                        }
                    }
                    // Assigning the params back makes the view request a new layout. Changing the
                    // width and height on the params object alone would not be applied on screen.
                    ivDot.layoutParams = params
                }
            }
        } catch (e: Exception) {
            // Catch any exception if occurred
        }
    }

    /**
     * These functions use only the children of the layout passed in and never read or write
     * namesAndValues. They can run without a HeadersBuilder instance.
     */
    companion object {
        /** Marks dot [selectedIndex] of an order or shipment list as selected. */
        @JvmStatic
        fun updateIndicators(llIndicator: LinearLayout?, selectedIndex: Int, selectedColorHex: String, unselectedColorHex: String) =
            styleIndicatorDots(llIndicator, selectedIndex, selectedColorHex, unselectedColorHex)

        /**
         * Only a VISIBLE layout is restyled. The selected dot becomes size_21 wide by size_10 high
         * with a 10 dp corner background in the given ink colour. Every other dot becomes a
         * size_10 oval outlined in the given colour. Any exception, such as a child that is not an
         * ImageView, is swallowed, and dots styled before it keep their new look.
         */
        @JvmStatic
        fun styleIndicatorDots(
            llIndicator: LinearLayout?,
            selectedIndex: Int,
            selectedDotInkLessColorHex: String,
            unselectedDotBgColorHex: String,
        ) {
            try {
                val context = llIndicator?.context ?: return
                if (llIndicator.visibility == View.VISIBLE) {
                    val childCount = llIndicator.childCount
                    // The selected index must be below the dot count. Otherwise the loop is
                    // skipped and every dot keeps its current look.
                    if (childCount > selectedIndex) {
                        for (j in 0 until childCount) {
                            val ivDot = llIndicator.getChildAt(j) as ImageView
                            val params = ivDot.layoutParams
                            if (selectedIndex == j) {
                                params.width =
                                    context.resources.getDimensionPixelSize(R.dimen.size_21)
                                params.height =
                                    context.resources.getDimensionPixelSize(R.dimen.size_10)
                                // Converts 10 dp to whole pixels for the corner radius, for
                                // example 30 at a density of 3. The same value is repeated eight
                                // times.
                                val pixel = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    context.resources?.displayMetrics
                                ).toInt().toFloat()
                                ViewHelper.setCornerBackground(
                                    ivDot,
                                    solidColorHex = "",
                                    inkLessColorHex = selectedDotInkLessColorHex,
                                    cornerRadii = floatArrayOf(
                                        pixel, pixel, pixel, pixel, pixel, pixel,
                                        pixel, pixel
                                    ),
                                    1.0f
                                )
                            } else {
                                params.width =
                                    context.resources.getDimensionPixelSize(R.dimen.size_10)
                                params.height =
                                    context.resources.getDimensionPixelSize(R.dimen.size_10)
                                val pixel = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    context.resources?.displayMetrics
                                ).toInt().toFloat()
                                ViewHelper.setShapeBackground(
                                    ivDot,
                                    shapeType = GradientDrawable.OVAL.toInt(),
                                    solidColorHex = "",
                                    strokeColorHex = unselectedDotBgColorHex,
                                    cornerRadii = floatArrayOf(
                                        pixel, pixel, pixel, pixel, pixel, pixel,
                                        pixel, pixel
                                    )
                                )
                            }
                            // Reassigning the params applies the new size; mutating the object
                            // alone would not trigger a new layout.
                            ivDot.layoutParams = params
                        }
                    }
                }
            } catch (e: Exception) {
                // Catch any exception if occurred
            }

        }

        /**
         * Behaves like styleIndicatorDots but with fixed colours: #25A541 for the selected dot and
         * #878787 for the outline of the others. It takes a non-null layout.
         */
        @JvmStatic
        fun styleIndicatorDotsGreenGrey(
            llIndicator: LinearLayout,
            selectedIndex: Int,
        ) {
            try {
                val context = llIndicator.context ?: return
                if (llIndicator.visibility == View.VISIBLE) {
                    val childCount = llIndicator.childCount
                    if (childCount > selectedIndex) {
                        for (j in 0 until childCount) {
                            val ivDot = llIndicator.getChildAt(j) as ImageView
                            val params = ivDot.layoutParams
                            if (selectedIndex == j) {
                                params.width =
                                    context.resources.getDimensionPixelSize(R.dimen.size_21)
                                params.height =
                                    context.resources.getDimensionPixelSize(R.dimen.size_10)
                                val pixel = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    context.resources?.displayMetrics
                                ).toInt().toFloat()
                                ViewHelper.setCornerBackground(
                                    ivDot,
                                    solidColorHex = "",
                                    inkLessColorHex = "#25A541",
                                    cornerRadii = floatArrayOf(
                                        pixel, pixel, pixel, pixel, pixel, pixel,
                                        pixel, pixel
                                    ),
                                    1.0f
                                )
                            } else {
                                params.width =
                                    context.resources.getDimensionPixelSize(R.dimen.size_10)
                                params.height =
                                    context.resources.getDimensionPixelSize(R.dimen.size_10)
                                val pixel = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    context.resources?.displayMetrics
                                ).toInt().toFloat()
                                ViewHelper.setShapeBackground(
                                    ivDot,
                                    shapeType = GradientDrawable.OVAL.toInt(),
                                    solidColorHex = "",
                                    strokeColorHex = "#878787",
                                    cornerRadii = floatArrayOf(
                                        pixel, pixel, pixel, pixel, pixel, pixel,
                                        pixel, pixel
                                    )
                                )
                            }
                            ivDot.layoutParams = params
                        }
                    }
                }
            } catch (e: Exception) {
                // Catch any exception if occurred
            }

        }

        /**
         * Differs from styleIndicatorDots in two ways. The selected dot changes only its width to
         * size_21 and keeps the height it already had, for example size_10 from an earlier
         * unselected pass. The corner radius is 20 dp instead of 10, for example 40 px at a
         * density of 2.
         */
        @JvmStatic
        fun styleIndicatorDotsWide(
            llIndicator: LinearLayout,
            selectedIndex: Int,
            selectedDotInkLessColorHex: String,
            unselectedDotBgColorHex: String,
        ) {
            try {
                val context = llIndicator.context ?: return
                if (llIndicator.visibility == View.VISIBLE) {
                    val childCount = llIndicator.childCount
                    if (childCount > selectedIndex) {
                        for (j in 0 until childCount) {
                            val ivDot = llIndicator.getChildAt(j) as ImageView
                            val params = ivDot.layoutParams
                            // No height is set in this branch, so the selected dot's height
                            // depends on how it was last styled.
                            if (selectedIndex == j) {
                                params.width =
                                    context.resources.getDimensionPixelSize(R.dimen.size_21)
                                val pixel = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    20f,
                                    context.resources?.displayMetrics
                                ).toInt().toFloat()
                                ViewHelper.setCornerBackground(
                                    ivDot,
                                    solidColorHex = "",
                                    inkLessColorHex = selectedDotInkLessColorHex,
                                    cornerRadii = floatArrayOf(
                                        pixel, pixel, pixel, pixel, pixel, pixel,
                                        pixel, pixel
                                    ),
                                    1.0f
                                )
                            } else {
                                params.width =
                                    context.resources.getDimensionPixelSize(R.dimen.size_10)
                                params.height =
                                    context.resources.getDimensionPixelSize(R.dimen.size_10)
                                // The unselected branch also computes 20 dp, even though the oval
                                // is only size_10 square.
                                val pixel = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    20f,
                                    context.resources?.displayMetrics
                                ).toInt().toFloat()
                                ViewHelper.setShapeBackground(
                                    ivDot,
                                    shapeType = GradientDrawable.OVAL.toInt(),
                                    solidColorHex = "",
                                    strokeColorHex = unselectedDotBgColorHex,
                                    cornerRadii = floatArrayOf(
                                        pixel, pixel, pixel, pixel, pixel, pixel,
                                        pixel, pixel
                                    )
                                )
                            }
                            ivDot.layoutParams = params
                        }
                    }
                }
            } catch (e: Exception) {
                // Catch any exception if occurred
            }

        }

        /**
         * The same styling as styleIndicatorDotsWide, but it accepts a null layout and returns
         * without doing anything.
         */
        @JvmStatic
        fun styleIndicatorDotsWideNullable(
            llIndicator: LinearLayout?,
            selectedIndex: Int,
            selectedDotInkLessColorHex: String,
            unselectedDotBgColorHex: String,
        ) {
            try {
                // A null layout, or one without a context, returns here before the try block does
                // any work.
                val context = llIndicator?.context ?: return
                if (llIndicator.visibility == View.VISIBLE) {
                    val childCount = llIndicator.childCount
                    if (childCount > selectedIndex) {
                        for (j in 0 until childCount) {
                            val ivDot = llIndicator.getChildAt(j) as ImageView
                            val params = ivDot.layoutParams
                            // Only the width changes for the selected dot, as in
                            // styleIndicatorDotsWide, and the radius comes from 20 dp.
                            if (selectedIndex == j) {
                                params.width =
                                    context.resources.getDimensionPixelSize(R.dimen.size_21)
                                val pixel = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    20f,
                                    context.resources?.displayMetrics
                                ).toInt().toFloat()
                                ViewHelper.setCornerBackground(
                                    ivDot,
                                    solidColorHex = "",
                                    inkLessColorHex = selectedDotInkLessColorHex,
                                    cornerRadii = floatArrayOf(
                                        pixel, pixel, pixel, pixel, pixel, pixel,
                                        pixel, pixel
                                    ),
                                    1.0f
                                )
                            } else {
                                // Unselected dots are forced back to size_10 square. This shrinks
                                // a dot that was widened by an earlier selection.
                                params.width =
                                    context.resources.getDimensionPixelSize(R.dimen.size_10)
                                params.height =
                                    context.resources.getDimensionPixelSize(R.dimen.size_10)
                                val pixel = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    20f,
                                    context.resources?.displayMetrics
                                ).toInt().toFloat()
                                ViewHelper.setShapeBackground(
                                    ivDot,
                                    shapeType = GradientDrawable.OVAL.toInt(),
                                    solidColorHex = "",
                                    strokeColorHex = unselectedDotBgColorHex,
                                    cornerRadii = floatArrayOf(
                                        pixel, pixel, pixel, pixel, pixel, pixel,
                                        pixel, pixel
                                    )
                                )
                            }
                            // Writes the params back so that the new width, and for unselected
                            // dots the new height, take effect.
                            ivDot.layoutParams = params
                        }
                    }
                }
            } catch (e: Exception) {
                // Catch any exception if occurred
            }

        }
    }

}
