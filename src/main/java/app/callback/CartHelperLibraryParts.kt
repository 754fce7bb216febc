// Decompiled library internals (AndroidX gradient-colour inflater, ExoPlayer extractors and event
// dispatch, Guava map builder and splitter, a debouncer) that were merged into app.callback.CartHelper.
// Nothing in the app uses them; they are kept here, out of the build (build-excludes.txt), as they came.
import actions.DeferredAction
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.SparseArray
import android.util.Xml
import collect.ArrayMap
import collect.CapacityUtil
import collect.Checks
import collect.DuplicateEntry
import events.LoadErrorTask
import extractor.SampleHolder
import extractor.SearchResult
import extractor.StreamInput
import extractor.StreamMetadata
import extractor.TimestampSearcher
import gradient.ColorStops
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import remote.DispatchTask
import androidx.core.content.res.ColorStateListInflaterCompat
import androidx.core.content.res.TypedArrayUtils
import segments.RemoveCallback
import source.ListenerEntry
import source.LoadData
import source.LoadEventTask
import source.LoadInfo
import source.PeriodId
import source.SourceEventListener
import strategy.SplitStrategy
import support.ParsableBytes
import support.TimeAdjuster
import support.Utilities
import tasks.TaskOwner
import text.CharFilter
import text.SplitIterator
import timing.Debouncer
        /**
         * Reads a colour resource whose root is a gradient or a selector. A gradient root becomes
         * a shader-backed result and a selector becomes a ColorStateList result. Any other root
         * tag, or a document with no start tag, throws XmlPullParserException.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun loadGradientColor(
            resId: Int,
            theme: Resources.Theme?,
            r: Resources
        ): CartHelper {
            val parser = r.getXml(resId)
            val attrs = Xml.asAttributeSet(parser)
            var type: Int
            // The empty body is intended: the loop condition itself advances the parser until it
            // reaches a start tag or the end of the document.
            while (parser.next().also { type = it } != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            }
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            val name = parser.name
            return if (name == "gradient") {
                inflateInternal(r, parser, attrs, theme)
            } else if (name == "selector") {
                val cs =
                    ColorStateListInflaterCompat.createFromXmlInner(r, parser, attrs, theme)
                // A selector keeps its state list and default colour with no shader, so isStateful
                // can later report whether the list depends on state.
                CartHelper(null, cs, cs!!.defaultColor, 5)
            } else {
                throw XmlPullParserException(
                    (parser.positionDescription
                            + ": unsupported complex color tag " + name)
                )
            }
        }

        /**
         * Builds the shader for a gradient element; the parser must sit on that start tag,
         * otherwise it throws.
         */
        private fun inflateInternal(
            r: Resources, parser: XmlResourceParser,
            attrs: AttributeSet?, theme: Resources.Theme?
        ): CartHelper {
            val pName = parser.name
            if (pName != "gradient") {
                throw XmlPullParserException(
                    (parser.positionDescription
                            + ": invalid gradient color tag " + pName)
                )
            }
            // Attributes are resolved against the theme when one is given; the typed array is
            // recycled before the child item elements are read.
            val a =
                TypedArrayUtils.obtainAttributes(r, theme, attrs, `in`.dmart.R.styleable.GradientColor)
            // Each attribute is read only when present in the XML, and missing values default to
            // 0. The index passed to the typed array is the attribute's slot in
            // `in`.dmart.R.styleable.GradientColor.
            val startX =
                if (TypedArrayUtils.hasAttribute(parser, "startX")) a.getFloat(8, 0f) else 0f
            val startY =
                if (TypedArrayUtils.hasAttribute(parser, "startY")) a.getFloat(9, 0f) else 0f
            val endX =
                if (TypedArrayUtils.hasAttribute(parser, "endX")) a.getFloat(10, 0f) else 0f
            val endY =
                if (TypedArrayUtils.hasAttribute(parser, "endY")) a.getFloat(11, 0f) else 0f
            val centerX =
                if (TypedArrayUtils.hasAttribute(parser, "centerX")) a.getFloat(3, 0f) else 0f
            val centerY =
                if (TypedArrayUtils.hasAttribute(parser, "centerY")) a.getFloat(4, 0f) else 0f
            val type =
                if (TypedArrayUtils.hasAttribute(parser, "type")) a.getInt(2, GradientDrawable.LINEAR_GRADIENT) else GradientDrawable.LINEAR_GRADIENT
            val startColor =
                if (TypedArrayUtils.hasAttribute(parser, "startColor")) a.getColor(0, 0) else 0
            // Only the presence of centerColor matters for the fallback below: a centre colour
            // given as 0 still yields a three-stop gradient.
            val hasCenterColor =
                TypedArrayUtils.hasAttribute(parser, "centerColor")
            val centerColor = if (TypedArrayUtils.hasAttribute(parser, "centerColor")) a.getColor(
                7,
                0
            ) else 0
            val endColor = if (TypedArrayUtils.hasAttribute(parser, "endColor")) a.getColor(1, 0) else 0
            val tileMode =
                if (TypedArrayUtils.hasAttribute(parser, "tileMode")) a.getInt(6, 0) else 0
            val gradientRadius = if (TypedArrayUtils.hasAttribute(
                    parser, "gradientRadius"
                )
            ) a.getFloat(5, 0f) else 0f
            a.recycle()
            // Children are the tags one level below the gradient; the loop ends at the first end
            // tag shallower than that, which is the gradient's own closing tag, so later sibling
            // tags are not consumed.
            val innerDepth = parser.depth + 1
            val colorList = ArrayList<Int>(20)
            val offsetList = ArrayList<Float>(20)
            var type2: Int
            while (parser.next()
                    .also { type2 = it } != XmlPullParser.END_DOCUMENT
            ) {
                val depth = parser.depth
                if (depth < innerDepth && type2 == XmlPullParser.END_TAG) {
                    break
                }
                // Only direct item children count; deeper tags and tags with other names are
                // passed over without error.
                if (type2 == XmlPullParser.START_TAG && depth <= innerDepth &&
                    parser.name == "item"
                ) {
                    val ai =
                        TypedArrayUtils.obtainAttributes(r, theme, attrs, `in`.dmart.R.styleable.GradientColorItem)
                    val hasColor = ai.hasValue(0)
                    val hasOffset = ai.hasValue(1)
                    // An item must carry both color and offset; either one alone aborts the whole
                    // inflate. Example: items (red, 0.0) and (blue, 1.0) give two colour stops at
                    // those offsets.
                    if (hasColor && hasOffset) {
                        val itemColor = ai.getColor(0, 0)
                        val itemOffset = ai.getFloat(1, 0f)
                        ai.recycle()
                        colorList.add(itemColor)
                        offsetList.add(itemOffset)
                    } else {
                        throw XmlPullParserException(
                            (parser.positionDescription
                                    + ": <item> tag requires a 'color' attribute and a 'offset' " +
                                    "attribute!")
                        )
                    }
                }
            }
            var colors: ColorStops?
            colors = if (colorList.size > 0) {
                ColorStops(colorList, offsetList)
            } else {
                null
            }
            // Without items the stops come from the attributes: start and end, with the centre
            // colour between them when centerColor was present. When any items exist, they replace
            // all three attributes.
            if (colors == null) {
                if (hasCenterColor) {
                    colors = ColorStops(startColor, centerColor, endColor)
                } else {
                    colors = ColorStops(startColor, endColor)
                }
            }
            val shader: Shader?
            if (type == GradientDrawable.RADIAL_GRADIENT) {
                // A radial gradient with no radius reads it as 0 and is rejected, as is any
                // negative radius.
                if (gradientRadius <= 0) {
                    throw XmlPullParserException(
                        "<gradient> tag requires 'gradientRadius' " +
                                "attribute with radial type"
                    )
                }
                // tileMode 1 maps to REPEAT, 2 to MIRROR, and every other value, including the
                // default 0, to CLAMP.
                val tileMode2: Shader.TileMode =
                    if (tileMode == 1) Shader.TileMode.REPEAT else if (tileMode == 2) Shader.TileMode.MIRROR else Shader.TileMode.CLAMP
                shader = RadialGradient(
                    centerX, centerY, gradientRadius,
                    colors.colors as IntArray, colors.offsets as FloatArray?, tileMode2
                )
            } else if (type == GradientDrawable.SWEEP_GRADIENT) {
                // A sweep gradient uses only the centre and the stops; tileMode and the start and
                // end points play no part.
                shader = SweepGradient(
                    centerX, centerY,
                    colors.colors as IntArray, colors.offsets as FloatArray?
                )
            } else {
                // Any type other than radial or sweep, including the LINEAR_GRADIENT default,
                // produces a linear shader from the start point to the end point.
                val tileMode2: Shader.TileMode =
                    if (tileMode == 1) Shader.TileMode.REPEAT else if (tileMode == 2) Shader.TileMode.MIRROR else Shader.TileMode.CLAMP
                shader = LinearGradient(
                    startX, startY, endX, endY,
                    colors.colors as IntArray, colors.offsets as FloatArray?, tileMode2
                )
            }
            // The result carries only the shader, with no state list and colour 0.
            return CartHelper(shader, null, 0, 5)
        }
    private fun doNothing() {}

    /**
     * Collects every piece the SplitIterator yields for the stored strategy into a read-only list,
     * so callers cannot change the result.
     */
    fun split(sequence: CharSequence): List<String> {
        val strategy = secondary as SplitStrategy
        val iterator = SplitIterator(strategy, this, sequence)
        val list = ArrayList<String>()
        while (iterator.hasNext()) {
            list.add(iterator.next() as String)
        }
        return Collections.unmodifiableList(list)
    }
    /**
     * Builds the map from the key/value array filled by put and putAll, with number as the entry
     * count. ArrayMap.create is handed this builder, and secondary is read again afterwards. So a
     * DuplicateEntry stored during creation is thrown, just like one that was present beforehand.
     */
    fun build(): ArrayMap {
        val duplicate = secondary as DuplicateEntry?
        if (duplicate != null) {
            throw duplicate.toException()
        }
        val map = ArrayMap.create(number, primary as Array<Any?>, this)
        val duplicateAfter = secondary as DuplicateEntry?
        if (duplicateAfter != null) {
            throw duplicateAfter.toException()
        }
        return map
    }

    /**
     * Kind 7 compares the sample numbers of the frame at the read position and of the next frame;
     * every other kind scans transport packets for timestamps. Each result carries a code: 0 when
     * the target is placed at the returned position, -2 when it lies beyond what was read, -1 when
     * it lies before.
     */
    override fun search(input: StreamInput, targetTimestamp: Long): SearchResult {
        when (kind) {
            7 -> {
                val position = input.position
                val sampleNumber = readSampleNumber(input)
                val peekPosition = input.peekPosition()
                // Skips at least 6 bytes, or the minimum frame size if that is larger, so the
                // second read starts past the current frame. Example: with minFrameSize 16 the
                // peek moves 16 bytes before searching again.
                input.advancePeek(Math.max(6, (primary as StreamMetadata).minFrameSize), false)
                val nextSampleNumber = readSampleNumber(input)
                val nextPeekPosition = input.peekPosition()
                // Example: sample numbers 4096 here and 8192 next. Target 5000 gives code 0 at the
                // first frame's peek position. Target 9000 gives -2 with 8192 and the next frame's
                // position. Target 1000 gives -1 with 4096 and the read position.
                return if (sampleNumber <= targetTimestamp && nextSampleNumber > targetTimestamp) SearchResult(-9223372036854775807L, 0, peekPosition)
                else if (nextSampleNumber <= targetTimestamp) SearchResult(nextSampleNumber, -2, nextPeekPosition)
                else SearchResult(sampleNumber, -1, position)
            }
            else -> {
                val position = input.position
                // The window is at most 112800 bytes (600 packets of 188) and never runs past the
                // stream end; the bytes are only peeked, so the read position does not move.
                val bytesToSearch = Math.min(112800L, input.length - position).toInt()
                val buffer = secondary as ParsableBytes
                buffer.reset(bytesToSearch)
                input.peekFully(buffer.data, 0, bytesToSearch, false)
                val limit = buffer.limit
                var lastPacketEnd = -1L
                var lastPcrPosition = -1L
                // -9223372036854775807 (Long.MIN_VALUE + 1) marks "no time yet"; it starts
                // lastPcrTime and is also what f_2.N's result is compared against.
                var lastPcrTime = -9223372036854775807L
                // scans 188-byte packets, each starting with the sync byte 0x47
                while (buffer.bytesLeft() >= 188) {
                    val data = buffer.data
                    var start = buffer.position
                    // Resyncs by skipping bytes until one equals 71 (0x47); a packet that would
                    // run past the peeked data ends the scan.
                    while (start < limit && data[start] != 71.toByte()) {
                        start++
                    }
                    val end = start + 188
                    if (end > limit) {
                        break
                    }
                    val pcr = f_2.N(buffer, start, number)
                    if (pcr != -9223372036854775807L) {
                        // Each timestamp found goes through the TimeAdjuster before it is compared
                        // with the target.
                        val adjusted = (primary as TimeAdjuster).adjust(pcr)
                        if (adjusted > targetTimestamp) {
                            // If the first timestamp seen already passes the target, the target is
                            // earlier than this window (code -1). Otherwise the target lies
                            // between the previous timestamp and this one, and the previous
                            // timestamp's packet is returned.
                            return if (lastPcrTime == -9223372036854775807L) SearchResult(adjusted, -1, position)
                            else SearchResult(-9223372036854775807L, 0, position + lastPcrPosition)
                        }
                        // Example: target 1,050,000 and adjusted 1,000,000. The timestamp does not
                        // pass the target, but 1,100,000 does, so the search stops at this packet
                        // with code 0. A timestamp more than 100000 before the target is
                        // remembered instead, and the scan goes on.
                        if (adjusted + 100000L > targetTimestamp) {
                            return SearchResult(-9223372036854775807L, 0, position + start)
                        }
                        lastPcrPosition = start.toLong()
                        lastPcrTime = adjusted
                    }
                    buffer.setPosition(end)
                    lastPacketEnd = end.toLong()
                }
                // When the window ends with every timestamp before the target, the last one is
                // returned with the end of the last whole packet (code -2); a window with no
                // timestamp gives NOT_FOUND.
                return if (lastPcrTime != -9223372036854775807L) SearchResult(lastPcrTime, -2, position + lastPacketEnd) else SearchResult.NOT_FOUND
            }
        }
    }
    /**
     * Each listener entry gets its own DispatchTask, run through Utilities.postOrRun with that
     * entry's handler. Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or
     * removed during the loop do not disturb it.
     */
    fun notifyFormatChanged(loadData: LoadData) {
        for (entry in secondary as CopyOnWriteArrayList<ListenerEntry>) {
            val listener = entry.listener
            val task = DispatchTask(this, listener, loadData, 1)
            Utilities.postOrRun(entry.handler, task)
        }
    }
    /**
     * Moves forward one byte at a time from the peek position, looking for two bytes equal to
     * number whose header passes Utils.checkFrameHeader with the SampleHolder; the holder's sample
     * number is then returned. If the peek comes within 6 bytes of the end first, it moves to the
     * end and the total sample count is returned.
     */
    fun readSampleNumber(input: StreamInput): Long {
        var length: Long
        var holder: SampleHolder
        var metadata: StreamMetadata
        do {
            val peekPosition = input.peekPosition()
            length = input.length
            holder = secondary as SampleHolder
            metadata = primary as StreamMetadata
            if (peekPosition >= length - 6L) {
                break
            }
            val frameStart = input.peekPosition()
            val header = ByteArray(2)
            input.peekFully(header, 0, 2, false)
            // The two bytes are read big-endian: 0xFF then 0xF8 give 65528.
            val marker = (header[0].toInt() and 0xff) shl 8 or (header[1].toInt() and 0xff)
            val expected = number
            val found: Boolean
            if (marker == expected) {
                val buffer = ParsableBytes(16)
                System.arraycopy(header, 0, buffer.data, 0, 2)
                val data = buffer.data
                var total = 0
                // Fills up to 14 more bytes after the two already read, stopping early at the end
                // of input. setLimit records how many arrived, so a short header is checked with
                // fewer bytes.
                while (total < 14) {
                    val read = input.peek(2 + total, 14 - total, data)
                    if (read == -1) {
                        break
                    }
                    total += read
                }
                buffer.setLimit(total)
                input.peekOffset = 0
                // Whether or not the marker matched, the peek is reset and moved back to
                // frameStart, so the check, the next probe and the return all start from the
                // candidate frame.
                input.advancePeek((frameStart - input.position).toInt(), false)
                found = Utils.checkFrameHeader(buffer, metadata, expected, holder)
            } else {
                input.peekOffset = 0
                input.advancePeek((frameStart - input.position).toInt(), false)
                found = false
            }
            if (found) {
                break
            }
            // Moves one byte forward and retries; only a header that passes the check, or the end
            // margin, stops the loop.
            input.advancePeek(1, false)
        } while (true)
        if (input.peekPosition() >= length - 6L) {
            input.advancePeek((length - input.peekPosition()).toInt(), false)
            return metadata.totalSamples
        }
        return holder.sampleNumber
    }

    /**
     * number is a cursor kept between calls, with -1 meaning it is not set yet. It moves back
     * while key is below the current entry's key, then forward while the next key is still at most
     * key. So the value returned belongs to the largest key not above key, or to entry 0 when key
     * is below all keys. Example: keys 0, 10 and 20, cursor 0, key 15 gives valueAt(1). At least
     * one entry is expected.
     */
    fun valueFor(key: Int): Any? {
        if (number == -1) {
            number = 0
        }
        var spans: SparseArray<*>
        do {
            val current = number
            spans = primary as SparseArray<*>
            if (current <= 0 || key >= spans.keyAt(current)) {
                break
            }
            number--
        } while (true)
        while (number < spans.size() - 1 && key >= spans.keyAt(number + 1)) {
            number++
        }
        return spans.valueAt(number)
    }

    /**
     * Only a result without a shader can be stateful, and then only when its ColorStateList is.
     */
    fun isStateful(): Boolean {
        if (primary as Shader? == null) {
            val colors = secondary as ColorStateList?
            if (colors != null && colors.isStateful) {
                return true
            }
        }
        return false
    }

    /**
     * Kind 7 has nothing to reset; the packet-scan kind wraps its buffer around an empty array, so
     * it holds no bytes from before the seek.
     */
    override fun onSeekDone() {
        when (kind) {
            7 -> {
            }
            else -> {
                val empty = Utilities.EMPTY_BYTES
                val buffer = secondary as ParsableBytes
                buffer.wrap(empty.size, empty)
            }
        }
    }

    /**
     * Same dispatch as notifyFormatChanged. Started, completed and canceled pass 0, 1 and 2 to
     * LoadEventTask, and each listener must be a SourceEventListener or the cast throws.
     */
    fun notifyLoadCanceled(info: LoadInfo, data: LoadData) {
        for (entry in secondary as CopyOnWriteArrayList<ListenerEntry>) {
            val listener = entry.listener
            val task = LoadEventTask(this, listener as SourceEventListener, info, data, 2)
            Utilities.postOrRun(entry.handler, task)
        }
    }

    fun notifyLoadCompleted(info: LoadInfo, data: LoadData) {
        for (entry in secondary as CopyOnWriteArrayList<ListenerEntry>) {
            val listener = entry.listener
            val task = LoadEventTask(this, listener as SourceEventListener, info, data, 1)
            Utilities.postOrRun(entry.handler, task)
        }
    }

    /**
     * Errors go through LoadErrorTask, which also receives the IOException and the wasCanceled
     * flag.
     */
    fun notifyLoadError(info: LoadInfo, data: LoadData, error: IOException, wasCanceled: Boolean) {
        for (entry in secondary as CopyOnWriteArrayList<ListenerEntry>) {
            val listener = entry.listener
            val task = LoadErrorTask(this, listener, info, data, error, wasCanceled, 1)
            Utilities.postOrRun(entry.handler, task)
        }
    }

    fun notifyLoadStarted(info: LoadInfo, data: LoadData) {
        for (entry in secondary as CopyOnWriteArrayList<ListenerEntry>) {
            val listener = entry.listener
            val task = LoadEventTask(this, listener as SourceEventListener, info, data, 0)
            Utilities.postOrRun(entry.handler, task)
        }
    }
    /**
     * Keys and values sit in alternating slots of primary, and number counts the pairs. Example:
     * with 2 pairs stored, required is 6, so a 4-slot array grows through CapacityUtil.expand. The
     * new pair then goes to slots 4 and 5, and number becomes 3. The growth comes before
     * Checks.checkEntryNotNull, and that check comes before anything is written.
     */
    fun put(key: Any?, value: Any?) {
        val required = (number + 1) * 2
        val entries = primary as Array<Any?>
        if (required > entries.size) {
            primary = Arrays.copyOf(entries, CapacityUtil.expand(entries.size, required))
        }
        Checks.checkEntryNotNull(key, value)
        val array = primary as Array<Any?>
        val count = number
        val slot = count * 2
        array[slot] = key
        array[slot + 1] = value
        number = count + 1
    }
    /**
     * Grows the array once for the whole collection, so the puts that follow need not grow it pair
     * by pair; every element must be a Map.Entry.
     */
    fun putAll(collection: Collection<*>) {
        if (collection is Collection<*>) {
            val count = number
            val required = (collection.size + count) * 2
            val entries = primary as Array<Any?>
            if (required > entries.size) {
                primary = Arrays.copyOf(entries, CapacityUtil.expand(entries.size, required))
            }
        }
        for (entry in collection as Collection<Map.Entry<*, *>>) {
            put(entry.key, entry.value)
        }
    }
    /**
     * Starts with an empty SparseArray and a cursor of -1, the state valueFor expects before its
     * first call.
     */
    constructor(removeCallback: RemoveCallback?) : this(18, 0) {
        primary = SparseArray<Any>()
        secondary = removeCallback
        number = -1
    }

    /**
     * Kind 7, with the metadata and the two-byte marker that readSampleNumber compares frame
     * starts against.
     */
    constructor(metadata: StreamMetadata?, frameStartMarker: Int) : this(7, 0) {
        primary = metadata
        number = frameStartMarker
        secondary = SampleHolder()
    }

    /**
     * number holds the pid passed with the buffer to f_2.N, and primary adjusts every timestamp
     * found.
     */
    constructor(pcrPid: Int, adjuster: TimeAdjuster?) : this(16, 0) {
        number = pcrPid
        primary = adjuster
        secondary = ParsableBytes()
    }

    constructor(strategy: SplitStrategy?) : this(19, 0) {
        secondary = strategy
        primary = CharFilter.NONE
        number = Int.MAX_VALUE
    }

    /**
     * Keeps the listener list that the notify methods iterate, plus the window index and period
     * id.
     */
    constructor(listeners: CopyOnWriteArrayList<*>?, windowIndex: Int, periodId: PeriodId?) : this(17, 0) {
        secondary = listeners
        number = windowIndex
        primary = periodId
    }

    /**
     * Sized for expectedSize pairs at two slots each; put grows the array when more pairs arrive.
     */
    constructor(expectedSize: Int) : this(21, 0) {
        primary = arrayOfNulls<Any>(expectedSize * 2)
        number = 0
    }

    /**
     * Keeps the owner in primary and, in secondary, a Debouncer created with 150 around a
     * DeferredAction bound to this object.
     */
    constructor(owner: TaskOwner?) : this(13, 0) {
        secondary = Debouncer.create(150, DeferredAction(this, 11))
        primary = owner
    }
