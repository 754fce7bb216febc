// Library code (ZXing's alignment-pattern search over a bit matrix, Play services task-completion
// bookkeeping, ConstraintLayout's constraint-set XML parser, the constraint solver's row printout, and
// the barcode-view and solver-row constructors) that the build merged into DividerWidgetBinder
// (app/homepage/divider/DividerWidgetBinder.kt) and that nothing in the app calls; it stays here as it
// stood there, out of the build (build-excludes.txt). The class also implemented
// listener.ShoppingListReadyListener and OnCompleteListener<Any> for these parts.
package app.homepage.divider

import activeorders.ActiveOrderViews
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.XmlResourceParser
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import animation.AnimationCallback
import app.ui.binding.DividerViewHolder
import bits.BitGrid
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.reflect.TypeToken
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import constraints.ConstraintEntry
import constraints.ConstraintGroup
import constraints.CustomAttributeParser
import app.pref.DialogButton
import app.pref.DialogListener
import finder.FoundPattern
import finder.PatternFinder
import finder.PatternPoint
import `in`.dmart.R
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderListItem
import `in`.dmart.dataprovider.model.homepage_nordetra.DividerWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.pupselection.PickUpPointActivity
import java.io.IOException
import java.util.Locale
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import listener.ShoppingListReadyListener
import margins.WidgetMarginCalculator
import org.xmlpull.v1.XmlPullParserException
import scan.DetectionException
import scan.PointListener
import scanner.BarcodeHandler
import sync.TaskRegistry
import app.errors.AppUtils as ThemeUtils
import tracking.CompletionRegistry
import ui.LottieViews
import views.ChildViews
import widget.DividerStyler
import app.homepage.quaretia2.QuaretiaWidget

    /**
     * Kind 0 stores the row in data. toString takes its kind-0 branch only for instances built
     * with this kind.
     */
    constructor(row: VariableRow?) : this(0) {
        data = row
    }

    /** Pattern detection over a bit grid. */
    constructor(matrix: BitGrid?) : this(2) {
        // Kind 2 keeps the grid in target, where scorePattern, locateFinderPattern, lineDistance
        // and crossDistance all read it. data keeps its default value and is handed to the finder
        // as its point listener.
        target = matrix
    }

    /**
     * Kind 5 keeps the barcode view in data and the handler in target.
     */
    constructor(decoratedBarcodeView: DecoratedBarcodeView?, handler: BarcodeHandler?) : this(5) {
        data = decoratedBarcodeView
        target = handler
    }

    /*
     * Average black-white-black run length between the two points, taken both ways, per unit of 7.
     */
    fun scorePattern(
        from: PatternPoint,
        to: PatternPoint,
    ): Float {
        // Each run is measured twice, once from -> to and once from to -> from. If one side comes
        // back NaN, it is dropped and only the other side is used.
        val fromX = from.x.toInt()
        val fromY = from.y.toInt()
        val toX = to.x.toInt()
        val toY = to.y.toInt()
        val crossDistance = crossDistance(fromX, fromY, toX, toY)
        val crossDistance2 = crossDistance(to.x.toInt(), toY, from.x.toInt(), fromY)
        // Dividing by 7 turns a run length into a module size, and dividing by 14 does the same
        // while averaging both runs. Runs of 28 and 30 give 58 / 14 ≈ 4.14; if the first is NaN
        // and the second is 35, the result is 5.
        return if (java.lang.Float.isNaN(crossDistance)) {
            crossDistance2 / 7.0f
        } else if (java.lang.Float.isNaN(crossDistance2)) {
            crossDistance / 7.0f
        } else {
            (crossDistance + crossDistance2) / 14.0f
        }
    }

    @Throws(DetectionException::class)
    fun locateFinderPattern(
        moduleSize: Float,
        allowanceFactor: Float,
        estimateX: Int,
        estimateY: Int,
    ): FoundPattern {
        // The search box is the estimate plus or minus allowanceFactor module sizes, clipped to
        // the grid. With module 2, factor 4 and estimate x 5: allowance is 8, left is 0 and the
        // width is min(width - 1, 13) - 0.
        val allowance: Int = (allowanceFactor * moduleSize).toInt()
        val left: Int = Math.max(0, estimateX - allowance)
        val image = target as BitGrid
        val searchWidth: Int = Math.min(image.width - 1, estimateX + allowance) - left
        // A box narrower or shorter than three modules is rejected with NOT_FOUND before any row
        // is scanned.
        val minimumSize = 3.0f * moduleSize
        if (searchWidth < minimumSize) {
            throw DetectionException.NOT_FOUND
        }
        val top: Int = Math.max(0, estimateY - allowance)
        val searchHeight: Int = Math.min(image.height - 1, estimateY + allowance) - top
        if (searchHeight < minimumSize) {
            throw DetectionException.NOT_FOUND
        }
        // The finder gets the same grid and box, plus whatever data holds as its point listener.
        // It keeps the candidates it has seen.
        val finder = PatternFinder(
            target as BitGrid,
            left,
            top,
            searchWidth,
            searchHeight,
            moduleSize,
            data as PointListener?,
        )
        val startX: Int = finder.startX
        val maxX: Int = finder.width + startX
        val rows: Int = finder.height
        val middleY: Int = (rows / 2) + finder.startY
        val stateCount = IntArray(3)
        // Row order around the middle: indices 0, 1, 2, 3, 4 give offsets 0, -1, +1, -2, +2.
        for (rowIndex in 0..<rows) {
            // Search rows outward from the middle, alternating below and above
            val y = (if ((rowIndex and 1) == 0) (rowIndex + 1) / 2 else -((rowIndex + 1) / 2)) + middleY
            // Counts are reset for each row: stateCount[0] is the white before the black run, [1]
            // the black and [2] the white after it.
            stateCount[0] = 0
            stateCount[1] = 0
            stateCount[2] = 0
            var x = startX
            val grid: BitGrid = finder.image
            // Leading white pixels are skipped, so the first pixel counted in each row is black.
            while (x < maxX && !grid.isSet(x, y)) {
                x++
            }
            var state = 0
            while (x < maxX) {
                if (grid.isSet(x, y)) {
                    // On a black pixel, state 1 extends the black count, state 2 means a
                    // white-black-white triple has just closed and gets checked, and state 0 moves
                    // to state 1 and counts the pixel as black.
                    if (state == 1) {
                        stateCount[1]++
                    } else if (state == 2) {
                        if (finder.matchesRatios(stateCount)) {
                            finder.checkCandidate(stateCount, y, x)?.let {
                                return it
                            }
                        }
                        // When the check finds nothing, the trailing white becomes the new leading
                        // white and the current pixel starts the next black run. Overlapping
                        // triples are therefore still tried: counts (2,3,4) become (4,1,0).
                        stateCount[0] = stateCount[2]
                        stateCount[1] = 1
                        stateCount[2] = 0
                        state = 1
                    } else {
                        state++
                        stateCount[state]++
                    }
                } else {
                    // A white pixel right after black moves the state to 2. In state 0 or 2, a
                    // white pixel adds to the current white count.
                    if (state == 1) {
                        state++
                    }
                    stateCount[state]++
                }
                x++
            }
            // A triple still open at the box's right edge is checked once more, with maxX as its
            // end.
            if (finder.matchesRatios(stateCount)) {
                finder.checkCandidate(stateCount, y, maxX)?.let {
                    return it
                }
            }
        }
        // If no row produced a confirmed match, the first candidate the finder saved is returned;
        // if it saved none, NOT_FOUND is thrown.
        val candidates = finder.candidates
        if (candidates.isEmpty()) {
            throw DetectionException.NOT_FOUND
        }
        return candidates[0] as FoundPattern
    }

    /**
     * Length of the black-white-black run along the line from (fromX, fromY) to (toX, toY), or NaN.
     */
    fun lineDistance(
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int,
    ): Float {
        // For steep lines, x and y are swapped so the loop always steps one pixel along the longer
        // axis. realX and realY swap them back for each grid lookup.
        val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
        val startX: Int
        val startY: Int
        val endX: Int
        val endY: Int
        if (steep) {
            startX = fromY
            startY = fromX
            endX = toY
            endY = toX
        } else {
            startX = fromX
            startY = fromY
            endX = toX
            endY = toY
        }
        val dx: Int = Math.abs(endX - startX)
        val deltaY: Int = endY - startY
        val dy: Int = Math.abs(deltaY)
        // This is the Bresenham error term: it starts at -dx/2 and gains dy each step. Once it is
        // positive, y moves one step and the term loses dx.
        var error: Int = -dx / 2
        val xStep = if (startX < endX) 1 else -1
        val yStep = if (startY < endY) 1 else -1
        val xLimit = endX + xStep

        var y: Int = startY
        var state = 0
        var x: Int = startX
        while (x != xLimit) {
            val realX: Int = if (steep) y else x
            val realY: Int = if (steep) x else y

            // The state advances on each colour change: state 0 waits for white, 1 for black and 2
            // for white. The third change ends the black-white-black run, and its Euclidean length
            // from the start is returned.
            if ((state == 1) == (target as BitGrid).isSet(realX, realY)) {
                if (state == 2) {
                    val runX = x - startX
                    val runY = y - startY
                    return Math.sqrt((runY * runY + runX * runX).toDouble()).toFloat()
                }
                state++
            }
            error += dy
            if (error > 0) {
                // y never goes past endY; the walk stops instead.
                if (y == endY) break
                y += yStep
                error -= dx
            }
            x += xStep
        }

        // If the line ends while still in the second black run, the full length to the end point
        // is returned. Any fewer colour changes give NaN.
        if (state == 2) {
            val runX = xLimit - startX
            return Math.sqrt((deltaY * deltaY + runX * runX).toDouble()).toFloat()
        }
        return Float.NaN
    }

    /**
     * Run length through (fromX, fromY) towards (toX, toY) plus the mirrored run, clipped to the grid.
     */
    fun crossDistance(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
        val distance: Float = lineDistance(fromX, fromY, toX, toY)
        // The mirror point lies as far on the other side of from as to does: from x 10 and to x 30
        // give -10.
        var otherToX: Int = fromX - (toX - fromX)
        val image = target as BitGrid
        var otherToY = 0

        val scale: Float
        // Off the left edge, the mirror point is pulled in to x 0 and scale keeps the fraction
        // that remains: 10 / (10 + 10) = 0.5. Off the right edge, it is pulled in to width - 1 in
        // the same way.
        if (otherToX < 0) {
            scale = fromX.toFloat() / (fromX - otherToX)
            otherToX = 0
        } else {
            val width = image.width
            if (otherToX >= width) {
                scale = (width - 1 - fromX).toFloat() / (otherToX - fromX)
                otherToX = width - 1
            } else {
                scale = 1.0f
            }
        }

        val fromYFloat = fromY.toFloat()
        // The y offset is shrunk by the same scale and then clipped. Above the top, otherToY stays
        // 0; below the bottom, it becomes height - 1. In either case scaleY shortens the x offset
        // again, while a y inside the grid leaves scaleY at 1.
        val projectedY = (fromYFloat - (toY - fromY) * scale).toInt()
        val scaleY: Float
        if (projectedY < 0) {
            scaleY = fromYFloat / (fromY - projectedY)
        } else {
            val height = image.height
            if (projectedY >= height) {
                scaleY = (height - 1 - fromY).toFloat() / (projectedY - fromY)
                otherToY = height - 1
            } else {
                otherToY = projectedY
                scaleY = 1.0f
            }
        }

        // The two runs share their starting pixel, so 1 is subtracted to count it only once. A NaN
        // from either side makes the sum NaN, which scorePattern then handles.
        return lineDistance(fromX, fromY, ((otherToX - fromX) * scaleY + fromX).toInt(), otherToY) + distance - 1.0f
    }

    /**
     * Kind 1 clears its entry from a TaskRegistry and every other kind from a CompletionRegistry.
     * Both remove the completion source kept in data while holding that registry's lock.
     */
    override fun onComplete(task: Task<Any>) {
        // Drops the finished task's completion source from the pending list
        when (kind) {
            1 -> unregister(task)
            else -> {
                val registry = target as CompletionRegistry
                val source = data as TaskCompletionSource<*>
                synchronized(registry.lock) {
                    registry.pendingSources.remove(source)
                }
            }
        }
    }

    /**
     * This is the same removal as onComplete's else branch, but made against a TaskRegistry.
     */
    private fun unregister(task: Task<Any>) {
        val registry = target as TaskRegistry
        val source = data as TaskCompletionSource<*>
        synchronized(registry.lock) {
            registry.pendingSources.remove(source)
        }
    }

    /**
     * Parses a constraint set from [parser] and stores it under the id of its first "id" attribute.
     */
    fun parseConstraintSet(
        context: Context,
        parser: XmlResourceParser,
    ) {
        // Only the first "id" attribute counts: its set is parsed and stored, then the method
        // returns. With no id attribute, nothing is parsed or stored.
        var name: String?
        val typedArray = ConstraintGroup()
        val attributeCount: Int = parser.attributeCount
        for (i in 0..<attributeCount) {
            val attributeName: String? = parser.getAttributeName(i)
            val attributeValue: String? = parser.getAttributeValue(i)
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                var viewId: Int

                // An id with a slash, such as "@+id/base", is looked up by the name after the
                // slash. One without a slash is read as a number after its first character, so
                // "@123" gives 123. A one-character value logs an error and keeps -1.
                if (attributeValue.contains("/")) {
                    name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    viewId = context.resources.getIdentifier(name, "id", context.packageName)
                } else {
                    viewId = -1
                }

                if (viewId == -1) {
                    if (attributeValue.length > 1) {
                        viewId = attributeValue.substring(1).toInt()
                    } else {
                        Log.e(
                            "ConstraintLayoutStates",
                            "error in parsing id",
                        )
                    }
                }
                try {
                    // The walk runs from the parser's current event until END_DOCUMENT (1) or the
                    // closing ConstraintSet tag. START_TAG is 2 and END_TAG is 3.
                    var xmlEventType: Int = parser.eventType
                    var xmlStartTag: ConstraintEntry? = null
                    while (xmlEventType != 1) {
                        when (xmlEventType) {
                            0 -> {
                                parser.name
                            }
                            2 -> {
                                name = parser.name
                                // Start tags are matched case-sensitively. Constraint,
                                // ConstraintOverride, Guideline and Barrier open a new entry:
                                // ConstraintOverride parses with the override flag set, Guideline
                                // marks the layout as a guideline and Barrier sets helperType 1.
                                val tagType = when (name) {
                                    "Layout" -> 6
                                    "Motion" -> 7
                                    "ConstraintOverride" -> 1
                                    "PropertySet" -> 4
                                    "Transform" -> 5
                                    "Guideline" -> 2
                                    "CustomMethod" -> 9
                                    "Barrier" -> 3
                                    "CustomAttribute" -> 8
                                    "Constraint" -> 0
                                    else -> -1
                                }
                                when (tagType) {
                                    1 -> {
                                        xmlStartTag = ConstraintGroup.parseConstraint(
                                            context,
                                            Xml.asAttributeSet(parser),
                                            true,
                                        )
                                    }
                                    2 -> {
                                        xmlStartTag = ConstraintGroup.parseConstraint(
                                            context,
                                            Xml.asAttributeSet(parser),
                                            false,
                                        )
                                        xmlStartTag!!.layout.isGuideline = true
                                    }
                                    3 -> {
                                        xmlStartTag = ConstraintGroup.parseConstraint(
                                            context,
                                            Xml.asAttributeSet(parser),
                                            false,
                                        )
                                        xmlStartTag!!.layout.helperType = 1
                                    }
                                    0 -> {
                                        xmlStartTag = ConstraintGroup.parseConstraint(
                                            context,
                                            Xml.asAttributeSet(parser),
                                            false,
                                        )
                                    }
                                    // PropertySet, Transform, Layout and Motion load into the
                                    // entry that is open. If none is open, they throw with the
                                    // parser's line number.
                                    4 -> {
                                        xmlStartTag =
                                            xmlStartTag
                                                ?: throw RuntimeException(
                                                    ("XML parser error must be within a Constraint " + parser.lineNumber),
                                                )
                                        xmlStartTag.properties.load(
                                            context,
                                            Xml.asAttributeSet(parser),
                                        )
                                    }
                                    5 -> {
                                        xmlStartTag =
                                            xmlStartTag
                                                ?: throw RuntimeException(
                                                    ("XML parser error must be within a Constraint " + parser.lineNumber),
                                                )
                                        xmlStartTag.transform.load(
                                            context,
                                            Xml.asAttributeSet(parser),
                                        )
                                    }
                                    6 -> {
                                        xmlStartTag =
                                            xmlStartTag
                                                ?: throw RuntimeException(
                                                    ("XML parser error must be within a Constraint " + parser.lineNumber),
                                                )
                                        xmlStartTag.layout.load(
                                            context,
                                            Xml.asAttributeSet(parser),
                                        )
                                    }
                                    7 -> {
                                        xmlStartTag =
                                            xmlStartTag
                                                ?: throw RuntimeException(
                                                    ("XML parser error must be within a Constraint " + parser.lineNumber),
                                                )
                                        xmlStartTag.motion.load(
                                            context,
                                            Xml.asAttributeSet(parser),
                                        )
                                    }
                                    // CustomAttribute and CustomMethod are read into the open
                                    // entry's customAttributes, and they also need an open entry.
                                    8,
                                    9,
                                    -> {
                                        xmlStartTag =
                                            xmlStartTag
                                                ?: throw RuntimeException(
                                                    ("XML parser error must be within a Constraint " + parser.lineNumber),
                                                )
                                        CustomAttributeParser.parse(context, parser, xmlStartTag.customAttributes)
                                    }
                                }
                            }
                            3 -> {
                                name = parser.name
                                // End tags are matched without regard to case. Only guideline,
                                // constraint and constraintoverride file the open entry under its
                                // viewId and then clear it; the ConstraintSet end tag stops the
                                // walk.
                                val tagType = when (name!!.lowercase(Locale.ROOT)) {
                                    "guideline" -> 3
                                    "constraint" -> 1
                                    "constraintoverride" -> 2
                                    "constraintset" -> 0
                                    else -> -1
                                }
                                if (tagType == 0) {
                                    break
                                }
                                if (tagType == 1 || tagType == 2 || tagType == 3) {
                                    typedArray.constraintsById.put(xmlStartTag!!.viewId, xmlStartTag)
                                    xmlStartTag = null
                                }
                            }
                        }
                        xmlEventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                } catch (e: IOException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                }
                // The set goes into the SparseArray held in data under the resolved id, replacing
                // any set already stored under that id.
                @Suppress("UNCHECKED_CAST")
                (data as SparseArray<ConstraintGroup>).put(viewId, typedArray)
                return
            }
        }
    }

    /**
     * Kinds other than 0 use the superclass's toString.
     */
    override fun toString(): String =
        if (kind != 0) {
            super.toString()
        } else {
            // For kind 0, the nine weights of the WeightedVariable in target are listed between
            // brackets, followed by the variable itself. Weights 1 to 9 give "[ 1 2 3 4 5 6 7 8 9
            // ] " followed by the variable's text; with no variable, only "[ ] " plus the appended
            // value remains.
            val variable = target as WeightedVariable?
            var text = "[ "
            if (variable != null) {
                for (index in 0 until 9) {
                    text = StringBuilders.builderOf(text)
                        .append((target as WeightedVariable).weights[index])
                        .append(" ")
                        .toString()
                }
            }
            StringBuilders.builderOfConcat(text, "] ").append(target as WeightedVariable?).toString()
        }
