// Decompiled library internals (Glide pools/locks/disk-cache keys/data fetcher callbacks, ZXing binarizer and Galois field, ExoPlayer PS/TS readers and codec adapter, emoji2 spans, appcompat action mode, material bottom-sheet insets, Play Core DI) that were merged into app.billsummary.BillSummaryHolder. Nothing in the app uses these members or constructors; they are kept here, out of the build (build-excludes.txt), as they came.
import actioncallback.ModeCallbackWrapper
import actionmode.SupportActionMode
import android.media.MediaCodec
import android.os.HandlerThread
import androidx.appcompat.app.H_2
import arraymap.SimpleMap
import barcode.BitGrid
import barcode.BitRow
import barcode.PixelBinarizer
import bytes.ByteReads
import codec.CodecAdapterFactory
import codec.CodecConfig
import codecadapter.AsyncCodecAdapter
import common.ArrayUtil
import common.BitReader
import common.ByteReader
import common.ProgramMapReader
import common.SheetInsetsConfig
import common.TimeAdjuster
import common.TraceHelper
import diskcache.DigestHolder
import diskcache.WriteLock
import emoji.EmojiCallback
import emoji.EmojiMetadata
import emoji.EmojiSpan
import emoji.SpannableWrapper
import emojitext.EmojiEditableFactory
import emojitext.EmojiWatcher
import factory.MultiFactory
import factorypools.PoolFactory
import fetch.FetchRequest
import fieldmath.FieldPolynomial
import fieldmath.FiniteField
import com.bumptech.glide.util.Preconditions
import helpers.HexChars
import helpers.LruMap
import imaging.LoadListener
import keys.CacheKeySource
import layoutinsets.EdgeInsets
import loading.SourceLoader
import menu.MenuModel
import menu.WrappedMenu
import padding.InitialPadding
import pool.GroupEntry
import pool.PoolKey
import pooling.SimplePool
import pools.LockPool
import provider.InstanceProvider
import seek.InputSource
import seek.OutputSink
import seek.TimestampSearchResult
import seek.TimestampSeeker
import threading.ThreadSupplier
import ts.PsTimestamps
import ts.SectionPayloadWrapper
import ts.SectionReader
import ts.TrackIds
import ts.TransportStreamExtractor
import updates.UpdateModule
import viewcompat.InsetsRequester
import viewcompat.ViewCompatHelper
import viewcompat.WindowInsetsListener
import viewcompat.WindowInsetsWrapper

    constructor(type: Int, variant: Byte) {
        this.type = type
        when (type) {
            17 -> {
                this.primary = HashMap<Any?, Any?>()
                this.secondary = LockPool(18)
            }
            18 -> {
                this.primary = LruMap(1000L)
                this.secondary = PoolFactory.threadSafe(10, MultiFactory(18))
            }
            else -> {
                this.primary = GroupEntry(null)
                this.secondary = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(binarizer: PixelBinarizer) {
        this.type = 0
        this.primary = binarizer
    }

    constructor(field: FiniteField) {
        this.type = 25
        this.primary = field
        val polynomials = ArrayList<Any?>()
        this.secondary = polynomials
        polynomials.add(FieldPolynomial(field, intArrayOf(1)))
    }

    constructor(adjuster: TimeAdjuster) {
        this.type = 21
        this.primary = adjuster
        this.secondary = ByteReader()
    }

    constructor(priority: Int) {
        this.type = 26
        val firstSupplier = ThreadSupplier(priority, 3)
        val secondSupplier = ThreadSupplier(priority, 4)
        this.primary = firstSupplier
        this.secondary = secondSupplier
    }

    constructor(code: Int, name: String?, payload: ArrayList<*>?, bytes: ByteArray?) {
        this.type = 23
        this.primary = if (payload == null) Collections.emptyList<Any>() else Collections.unmodifiableList(payload)
        this.secondary = bytes
    }

    constructor(editText: EditText) {
        this.type = 24
        this.primary = editText
        val watcher = EmojiWatcher(editText)
        this.secondary = watcher
        editText.addTextChangedListener(watcher)
        if (EmojiEditableFactory.instance == null) {
            val lock = EmojiEditableFactory.LOCK
            synchronized(lock) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (t: Throwable) {
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    constructor(extractor: TransportStreamExtractor) {
        this.type = 22
        this.secondary = extractor
        this.primary = BitReader(ByteArray(4), 4)
    }

    fun prepareActionMode(mode: SupportActionMode, menu: MenuModel): Boolean {
        val group = (secondary as H_2).E
        val animatorMap = ViewCompatHelper.animatorMap
        InsetsRequester.requestApplyInsets(group)
        val callback = primary as ModeCallbackWrapper
        val wrapped = callback.getActionModeWrapper(mode)
        val menus = callback.menus as SimpleMap<Any, Any>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = WrappedMenu(callback.context as Context, menu)
            menus.put(menu, wrappedMenu)
        }
        return (callback.callback as ActionMode.Callback).onPrepareActionMode(wrapped, wrappedMenu)
    }

    fun addEntry(key: PoolKey, value: Any?) {
        val entries = secondary as HashMap<Any?, Any?>
        var entry = entries.get(key) as GroupEntry?
        if (entry == null) {
            entry = GroupEntry(key)
            entry.prev = entry
            val head = primary as GroupEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            entries.put(key, entry)
        } else {
            key.offer()
        }
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        entry.values.add(value)
    }

    fun releaseLock(safeKey: String) {
        val writeLock = synchronized(this) {
            val locks = primary as HashMap<String, Any?>
            val found = locks.get(safeKey)
            Preconditions.checkNotNull(found, "Argument must not be null")
            val lock = found as WriteLock
            val interested = lock.interestedThreads
            if (interested < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey +
                        ", interestedThreads: " + lock.interestedThreads
                )
            }
            lock.interestedThreads = interested - 1
            if (lock.interestedThreads == 0) {
                val removed = (primary as HashMap<String, Any?>).remove(safeKey) as WriteLock
                if (removed != lock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + lock +
                            ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                (secondary as LockPool).offer(removed)
            }
            lock
        }
        writeLock.lock.unlock()
    }

    fun evictOldest(): Any? {
        val head = primary as GroupEntry
        var entry = head.prev
        while (true) {
            if (entry == head) {
                return null
            }
            var value: Any? = null
            val values = entry.values
            var size = values?.size ?: 0
            if (size > 0) {
                size--
                value = entry.values.removeAt(size)
            }
            if (value != null) {
                return value
            }
            val before = entry.prev
            before.next = entry.next
            entry.next.prev = before
            val entries = secondary as HashMap<Any?, Any?>
            val key = entry.key
            entries.remove(key)
            key.offer()
            entry = entry.prev
        }
    }

    override fun onTrackOutput(adjuster: TimeAdjuster, output: OutputSink, trackIds: TrackIds) {}

    override fun readPsTimestamp(input: InputSource, targetTime: Long): TimestampSearchResult {
        val startPosition = input.position
        val bytesToSearch = Math.min(20000L, input.length - startPosition).toInt()
        val buffer = secondary as ByteReader
        buffer.reset(bytesToSearch)
        input.peekFully(buffer.data, 0, bytesToSearch, false)
        var lastPackEnd = -1
        var lastTimestamp = -9223372036854775807L
        var lastTimestampPosition = -1
        while (buffer.bytesLeft() >= 4) {
            val data = buffer.data
            if (ByteReads.peekInt(buffer.position, data) != 442) {
                buffer.skip(1)
                continue
            }
            buffer.skip(4)
            val scr = PsTimestamps.readScr(buffer)
            if (scr != -9223372036854775807L) {
                val timeUs = (primary as TimeAdjuster).toAdjustedTime(scr)
                if (timeUs > targetTime) {
                    return if (lastTimestamp == -9223372036854775807L) {
                        TimestampSearchResult(timeUs, -1, startPosition)
                    } else {
                        TimestampSearchResult(-9223372036854775807L, 0, startPosition + lastTimestampPosition)
                    }
                }
                if (100000L + timeUs > targetTime) {
                    val offset = startPosition + buffer.position
                    return TimestampSearchResult(-9223372036854775807L, 0, offset)
                }
                lastTimestampPosition = buffer.position
                lastTimestamp = timeUs
            }
            val limit = buffer.limit
            // skip the rest of this pack and the packets that follow it
            run skipPack@{
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit)
                } else {
                    buffer.skip(9)
                    val stuffingLength = buffer.readUnsignedByte() and 7
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit)
                    } else {
                        buffer.skip(stuffingLength)
                        if (buffer.bytesLeft() >= 4) {
                            val headerData = buffer.data
                            if (ByteReads.peekInt(buffer.position, headerData) == 443) {
                                buffer.skip(4)
                                val systemHeaderLength = buffer.readUnsignedShort()
                                if (buffer.bytesLeft() < systemHeaderLength) {
                                    buffer.setPosition(limit)
                                    return@skipPack
                                }
                                buffer.skip(systemHeaderLength)
                            }
                            while (buffer.bytesLeft() >= 4) {
                                val packetData = buffer.data
                                val startCode = ByteReads.peekInt(buffer.position, packetData)
                                if (startCode == 442 || startCode == 441 || (startCode ushr 8) != 1) {
                                    break
                                }
                                buffer.skip(4)
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit)
                                    break
                                }
                                val packetLength = buffer.readUnsignedShort()
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength))
                            }
                        } else {
                            buffer.setPosition(limit)
                        }
                    }
                }
            }
            lastPackEnd = buffer.position
        }
        return if (lastTimestamp != -9223372036854775807L) {
            TimestampSearchResult(lastTimestamp, -2, startPosition + lastPackEnd)
        } else TimestampSearchResult.NO_TIMESTAMP_IN_RANGE
    }

    override fun parsePat(data: ByteReader) {
        if (data.readUnsignedByte() != 0) return
        if ((data.readUnsignedByte() and 0x80) == 0) return
        data.skip(6)
        val programCount = data.bytesLeft() / 4
        for (i in 0 until programCount) {
            val extractor = secondary as TransportStreamExtractor
            val bits = primary as BitReader
            data.readBytes(0, 4, bits.data)
            bits.setPosition(0)
            val programNumber = bits.readBits(16)
            bits.skipBits(3)
            if (programNumber == 0) {
                bits.skipBits(13)
            } else {
                val pid = bits.readBits(13)
                if (extractor.payloadReaders.get(pid) == null) {
                    extractor.payloadReaders.put(pid, SectionPayloadWrapper(ProgramMapReader(extractor, pid)))
                    extractor.remainingPmts++
                }
            }
        }
        val extractor = secondary as TransportStreamExtractor
        extractor.payloadReaders.remove(0)
    }

    override fun d(e: Exception) {
        val loader = secondary as SourceLoader
        val request = primary as FetchRequest
        val current = loader.currentLoad
        if (current != null && current === request) {
            val activeLoader = secondary as SourceLoader
            val activeRequest = primary as FetchRequest
            val callback = activeLoader.callback
            val key = activeLoader.originalKey
            val fetcher = activeRequest.fetcher
            callback.onDataFetcherFailed(key, e, fetcher, fetcher.e())
        }
    }

    override fun onScrollChange(view: NestedScrollView, x: Int, y: Int, oldScrollX: Int, oldScrollY: Int) {
        androidx.appcompat.app.h.b(view, primary as View?, secondary as View?)
    }

    override fun applyTextFilter(source: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        if ((metadata.flags and 4) > 0) return true
        if (primary as SpannableWrapper? == null) {
            primary = SpannableWrapper(if (source is Spannable) source else SpannableString(source))
        }
        val span = EmojiSpan(metadata)
        (primary as SpannableWrapper).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val initialPadding = secondary as InitialPadding
        val start = initialPadding.start
        val config = primary as SheetInsetsConfig
        val impl = insets.impl
        val systemInsets: EdgeInsets = impl.getInsets(519)
        val gestureInsets: EdgeInsets = impl.getInsets(32)
        val insetTop = systemInsets.top
        val behavior = config.behavior as BottomSheetBehavior<*>
        behavior.w = insetTop
        val isRtl = com.google.android.material.internal.n_2.f(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val paddingBottomSystem = behavior.o
        if (paddingBottomSystem) {
            behavior.v = insets.systemWindowInsetBottom()
            paddingBottom = behavior.v + initialPadding.bottom
        }
        val end = initialPadding.end
        val paddingLeftSystem = behavior.p
        val insetLeft = systemInsets.left
        if (paddingLeftSystem) {
            paddingLeft = (if (isRtl) end else start) + insetLeft
        }
        val paddingRightSystem = behavior.q
        val insetRight = systemInsets.right
        if (paddingRightSystem) {
            paddingRight = (if (!isRtl) end else start) + insetRight
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        val marginLeftSystem = behavior.s
        var marginsChanged: Boolean
        if (marginLeftSystem && layoutParams.leftMargin != insetLeft) {
            layoutParams.leftMargin = insetLeft
            marginsChanged = true
        } else {
            marginsChanged = false
        }
        if (behavior.t && layoutParams.rightMargin != insetRight) {
            layoutParams.rightMargin = insetRight
            marginsChanged = true
        }
        var updateParams = true
        if (behavior.u) {
            val topMargin = layoutParams.topMargin
            val systemTop = systemInsets.top
            if (topMargin != systemTop) {
                layoutParams.topMargin = systemTop
            } else {
                updateParams = marginsChanged
            }
        } else {
            updateParams = marginsChanged
        }
        if (updateParams) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val handleGestureInsets = config.handleGestureInsets
        if (handleGestureInsets) {
            behavior.m = gestureInsets.bottom
        }
        if (paddingBottomSystem || handleGestureInsets) {
            behavior.P()
        }
        return insets
    }

    override fun getResult(): Any? {
        return primary as SpannableWrapper?
    }

    override fun m(data: Any?) {
        val loader = secondary as SourceLoader
        val request = primary as FetchRequest
        val current = loader.currentLoad
        if (current != null && current === request) {
            val activeLoader = secondary as SourceLoader
            val activeRequest = primary as FetchRequest
            val strategy = activeLoader.helper.cacheStrategy
            if (data != null && strategy.isDataCacheable(activeRequest.fetcher.e())) {
                activeLoader.pendingData = data
                activeLoader.callback.reschedule(2)
            } else {
                val callback = activeLoader.callback
                val sourceKey = activeRequest.sourceKey
                val fetcher = activeRequest.fetcher
                callback.onDataFetcherReady(sourceKey, data, fetcher, fetcher.e(), activeLoader.originalKey)
            }
        }
    }

    override fun writePadding() {
        val padding = ArrayUtil.EMPTY_BYTES
        val buffer = secondary as ByteReader
        buffer.wrap(padding.size, padding)
    }

    override fun computeKeyHash(key: CacheKeySource): String {
        val holder = (secondary as SimplePool).acquire() as DigestHolder
        return try {
            key.updateDiskCacheKey(holder.digest)
            val digest = holder.digest.digest()
            val hexChars = HexChars.SHA_256_CHARS
            synchronized(hexChars) {
                for (i in digest.indices) {
                    val value = digest[i].toInt()
                    val index = i * 2
                    val hexArray = HexChars.HEX_ARRAY
                    hexChars[index] = hexArray[(value and 0xff) ushr 4]
                    hexChars[index + 1] = hexArray[value and 0xf]
                }
                String(hexChars)
            }
        } finally {
            (secondary as SimplePool).release(holder)
        }
    }

    @Throws(IOException::class)
    override fun createAdapter(config: CodecConfig): AsyncCodecAdapter {
        val codecName = config.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            TraceHelper.beginSection("createCodec:" + codecName)
            codec = MediaCodec.createByCodecName(codecName)
            adapter = AsyncCodecAdapter(
                codec,
                (primary as ThreadSupplier).get() as HandlerThread,
                (secondary as ThreadSupplier).get() as HandlerThread
            )
            TraceHelper.endSection()
            AsyncCodecAdapter.initialize(adapter, config.mediaFormat, config.surface, config.crypto)
            return adapter
        } catch (e: Exception) {
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    fun evictAndFetch(key: PoolKey): Any? {
        val entries = secondary as HashMap<Any?, Any?>
        var entry = entries.get(key) as GroupEntry?
        if (entry == null) {
            entry = GroupEntry(key)
            entries.put(key, entry)
        } else {
            key.offer()
        }
        val before = entry.prev
        before.next = entry.next
        entry.next.prev = before
        // move the entry to the front of the list
        val head = primary as GroupEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        var size = values?.size ?: 0
        val value: Any?
        if (size > 0) {
            size--
            value = entry.values.removeAt(size)
        } else {
            value = null
        }
        return value
    }

    @Throws(PixelNotFoundException::class)
    fun getBinarizedImage(): BitGrid {
        if (secondary as BitGrid? == null) {
            val binarizer = primary as PixelBinarizer
            var matrix = binarizer.matrix
            if (matrix == null) {
                val source = binarizer.source
                val width = source.width
                val height = source.height
                if (width < 40 || height < 40) {
                    val grid = BitGrid(width, height)
                    if (binarizer.rowBuffer.size < width) {
                        binarizer.rowBuffer = ByteArray(width)
                    }
                    val buckets = binarizer.buckets
                    for (i in 0 until 32) {
                        buckets[i] = 0
                    }
                    for (rowIndex in 1 until 5) {
                        val row = source.row(height * rowIndex / 5, binarizer.rowBuffer)
                        val right = (width shl 2) / 5
                        for (x in width / 5 until right) {
                            buckets[(row[x].toInt() and 0xff) shr 3]++
                        }
                    }
                    val threshold = PixelBinarizer.estimateThreshold(buckets)
                    val pixels = source.pixels()
                    for (y in 0 until height) {
                        val offset = y * width
                        for (x in 0 until width) {
                            if ((pixels[offset + x].toInt() and 0xff) < threshold) {
                                grid.set(x, y)
                            }
                        }
                    }
                    binarizer.matrix = grid
                } else {
                    val pixels = source.pixels()
                    var subWidth = width shr 3
                    if ((width and 7) != 0) {
                        subWidth++
                    }
                    var subHeight = height shr 3
                    if ((height and 7) != 0) {
                        subHeight++
                    }
                    val blackPoints = Array(subHeight) { IntArray(subWidth) }
                    for (blockY in 0 until subHeight) {
                        var yOffset = blockY shl 3
                        val maxYOffset = height - 8
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset
                        }
                        for (blockX in 0 until subWidth) {
                            var xOffset = blockX shl 3
                            val maxXOffset = width - 8
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset
                            }
                            var offset = yOffset * width + xOffset
                            var yy = 0
                            var sum = 0
                            var max = 0
                            var min = 255
                            while (yy < 8) {
                                for (xx in 0 until 8) {
                                    val pixel = pixels[offset + xx].toInt() and 0xff
                                    sum += pixel
                                    if (pixel < min) {
                                        min = pixel
                                    }
                                    if (pixel > max) {
                                        max = pixel
                                    }
                                }
                                // once the block has enough contrast, only the sum is still needed
                                if (max - min > 24) {
                                    while (true) {
                                        yy++
                                        offset += width
                                        if (yy >= 8) {
                                            break
                                        }
                                        for (xx in 0 until 8) {
                                            sum += pixels[offset + xx].toInt() and 0xff
                                        }
                                    }
                                }
                                yy++
                                offset += width
                            }
                            var average = sum shr 6
                            if (max - min <= 24) {
                                average = min / 2
                                if (blockY > 0 && blockX > 0) {
                                    val above = blackPoints[blockY - 1]
                                    val aboveValue = above[blockX]
                                    val current = blackPoints[blockY]
                                    val leftX = blockX - 1
                                    val neighbourAverage = (current[leftX] * 2 + aboveValue + above[leftX]) / 4
                                    if (min < neighbourAverage) {
                                        average = neighbourAverage
                                    }
                                }
                            }
                            blackPoints[blockY][blockX] = average
                        }
                    }
                    val grid = BitGrid(width, height)
                    for (blockY in 0 until subHeight) {
                        var yOffset = blockY shl 3
                        val maxYOffset = height - 8
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset
                        }
                        for (blockX in 0 until subWidth) {
                            var xOffset = blockX shl 3
                            val maxXOffset = width - 8
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset
                            }
                            var left = subWidth - 3
                            if (blockX < 2) {
                                left = 2
                            } else if (blockX <= left) {
                                left = blockX
                            }
                            var top = subHeight - 3
                            if (blockY < 2) {
                                top = 2
                            } else if (blockY <= top) {
                                top = blockY
                            }
                            var sum = 0
                            for (dy in -2..2) {
                                val row = blackPoints[top + dy]
                                sum = row[left - 2] + row[left - 1] + row[left] + row[left + 1] + row[left + 2] + sum
                            }
                            val average = sum / 25
                            var offset = yOffset * width + xOffset
                            var yy = 0
                            while (yy < 8) {
                                for (xx in 0 until 8) {
                                    if ((pixels[offset + xx].toInt() and 0xff) <= average) {
                                        grid.set(xOffset + xx, yOffset + yy)
                                    }
                                }
                                yy++
                                offset += width
                            }
                        }
                    }
                    binarizer.matrix = grid
                }
                matrix = binarizer.matrix
            }
            secondary = matrix
        }
        return secondary as BitGrid
    }

    @Throws(PixelNotFoundException::class)
    fun getBlackRow(row: BitRow, y: Int): BitRow {
        val binarizer = primary as PixelBinarizer
        val source = binarizer.source
        val width = source.width
        var outRow = row
        if (outRow.size < width) {
            outRow = BitRow(width)
        } else {
            val length = outRow.bits.size
            for (i in 0 until length) {
                outRow.bits[i] = 0
            }
        }
        if (binarizer.rowBuffer.size < width) {
            binarizer.rowBuffer = ByteArray(width)
        }
        val buckets = binarizer.buckets
        for (i in 0 until 32) {
            buckets[i] = 0
        }
        val rowPixels = source.row(y, binarizer.rowBuffer)
        for (x in 0 until width) {
            buckets[(rowPixels[x].toInt() and 0xff) shr 3]++
        }
        val threshold = PixelBinarizer.estimateThreshold(buckets)
        if (width < 3) {
            for (x in 0 until width) {
                if ((rowPixels[x].toInt() and 0xff) < threshold) {
                    outRow.set(x)
                }
            }
        } else {
            var left = rowPixels[0].toInt() and 0xff
            var center = rowPixels[1].toInt() and 0xff
            var x = 1
            while (x < width - 1) {
                val next = x + 1
                val right = rowPixels[next].toInt() and 0xff
                if (((center shl 2) - left - right) / 2 < threshold) {
                    outRow.set(x)
                }
                left = center
                x = next
                center = right
            }
        }
        return outRow
    }

    override fun toString(): String {
        when (type) {
            0 -> {
                var text = ""
                try {
                    text = getBinarizedImage().toString()
                } catch (e: PixelNotFoundException) {
                }
                return text
            }
            12 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = primary as GroupEntry
                var entry = head.next
                var hasEntries = false
                while (entry != head) {
                    builder.append('{')
                    builder.append(entry.key)
                    builder.append(':')
                    val values = entry.values
                    builder.append(values?.size ?: 0)
                    builder.append("}, ")
                    entry = entry.next
                    hasEntries = true
                }
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            else -> return super.toString()
        }
    }

    fun getOrCompute(key: CacheKeySource): String {
        var hash = synchronized(primary as LruMap) { (primary as LruMap).get(key) as String? }
        if (hash == null) {
            hash = computeKeyHash(key)
        }
        val result: String = hash
        synchronized(primary as LruMap) {
            (primary as LruMap).put(key, result)
            return result
        }
    }

    override fun notifyChanged() {
        val currentType = type
    }

    fun onActionModeDestroy(mode: SupportActionMode) {
        val callback = primary as ModeCallbackWrapper
        val wrapped = callback.getActionModeWrapper(mode)
        (callback.callback as ActionMode.Callback).onDestroyActionMode(wrapped)
        val owner = secondary as H_2
        if (owner.A != null) {
            owner.p.decorView.removeCallbacks(owner.B)
        }
        if (owner.z != null) {
            val running = owner.C_3
            running?.cancel()
            val fade = ViewCompatHelper.animate(owner.z)
            fade.alpha(0.0f)
            owner.C_3 = fade
            fade.setListener(androidx.appcompat.app.x_2(this, 2))
        }
        owner.y = null
        val group = owner.E
        val animatorMap = ViewCompatHelper.animatorMap
        InsetsRequester.requestApplyInsets(group)
        owner.K()
    }

    override fun createProxy(): Any {
        val context = ((primary as UpdateModule).module as com.google.android.play.core.appupdate.f_2).b
        val created = (secondary as InstanceProvider).createProxy()
        return com.google.android.play.core.appupdate.k_2(context, created as com.google.android.play.core.appupdate.l_2)
    }
import `j$`.util.DesugarCollections
