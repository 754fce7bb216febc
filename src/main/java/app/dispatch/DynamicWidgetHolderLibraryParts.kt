// Decompiled library internals (Lottie mask animations, ExoPlayer subtitle cues/audio processors/audio player/DRM session manager, OkHttp multipart boundary, datatransport event query, ContentInfo accessors) that were merged into app.dispatch.DynamicWidgetHolder. Nothing in the app creates these kinds or calls these members; they are kept here, out of the build (build-excludes.txt), as they came.

    // Builds one shape animation and one opacity animation per mask
    constructor(list: List<*>) {
        // Kind 8 keeps the mask list in tertiary and builds two parallel lists from it: primary
        // gets one shape keyframe animation per mask and secondary gets one opacity animation per
        // mask, both in mask order, so index i of each list belongs to mask i. An empty list
        // leaves both lists empty.
        kind = 8
        tertiary = list
        primary = ArrayList<Any?>(list.size)
        secondary = ArrayList<Any?>(list.size)
        for (i in list.indices) {
            val shapes = primary as ArrayList<Any?>
            val shape: ShapeValue = (list[i] as MaskSpec).shape
            shapes.add(ShapeKeyframes(shape.keyframes as List<*>))
            val opacity: IntegerValue = (list[i] as MaskSpec).opacity
            (secondary as ArrayList<Any?>).add(opacity.toAnimation())
        }
    }

    // Stores start/end times per entry and a sorted copy of all times
    constructor(trackers: ArrayList<*>) {
        // Kind 4 keeps an unmodifiable copy of the entries in primary. Secondary holds their times
        // in pairs: entry i's start goes at 2i and its end at 2i+1. Tertiary is a sorted copy of
        // all those times. For example, entries (0,5) and (2,3) give secondary [0,5,2,3] and
        // tertiary [0,2,3,5].
        kind = 4
        primary = Collections.unmodifiableList(ArrayList(trackers))
        secondary = LongArray(trackers.size * 2)
        for (i in trackers.indices) {
            val entry = trackers[i] as CueEntry
            val idx = i * 2
            val endTimesUs = secondary as LongArray
            endTimesUs[idx] = entry.startTimeUs
            endTimesUs[idx + 1] = entry.endTimeUs
        }
        val endTimesUs = secondary as LongArray
        // This is a copy rather than an in-place sort, because getColumnCount reads secondary by
        // pair index, and sorting it would split starts from their ends.
        val sortedTimesUs = Arrays.copyOf(endTimesUs, endTimesUs.size)
        tertiary = sortedTimesUs
        Arrays.sort(sortedTimesUs)
    }

            29 -> {
                // Kind 29 encodes a new random UUID string as UTF-8 bytes in primary. Each holder
                // therefore gets its own boundary. Secondary starts as the mixed type, and
                // tertiary is an empty list for the parts.
                val boundary = UUID.randomUUID().toString()
                primary = ByteStrings.encodeUtf8(boundary)
                secondary = MultipartTypes.MIXED
                tertiary = ArrayList<Any?>()
            }

    // Chains the given processors with two extra ones at the end
    constructor(processors: Array<AudioProcessor>) {
        // Kind 13 appends two processors after the given ones. With 3 processors the array has 5
        // slots: the passthrough goes at index 3 and is also kept in secondary, and the converter
        // goes at index 4 and is also kept in tertiary.
        kind = 13
        val passthrough = AudioPassthroughProcessor()
        val formatConverter = ResamplerState()
        // Configure converter
        formatConverter.speed = 1.0f
        formatConverter.pitch = 1.0f
        val notSet = SampleFormat.NOT_SET
        formatConverter.pendingInputFormat = notSet
        formatConverter.pendingOutputFormat = notSet
        formatConverter.inputFormat = notSet
        formatConverter.outputFormat = notSet
        val emptyBuffer = AudioProcessor.EMPTY_BUFFER
        formatConverter.buffer = emptyBuffer
        formatConverter.shortBuffer = emptyBuffer.asShortBuffer()
        formatConverter.outputBuffer = emptyBuffer
        formatConverter.pendingOutputSampleRate = -1

        val result = arrayOfNulls<AudioProcessor>(processors.size + 2)
        primary = result
        // Copy processors
        System.arraycopy(processors, 0, result, 0, processors.size)
        secondary = passthrough
        tertiary = formatConverter
        result[processors.size] = passthrough
        result[processors.size + 1] = formatConverter
    }

    /**
     * Kind 14 binds primary's Handler to the looper of the constructing thread; the !! throws if
     * that thread has no Looper. The listener in secondary gets this holder.
     */
    constructor(adapter: AudioPlayerService?) {
        kind = 14
        tertiary = adapter
        primary = Handler(Looper.myLooper()!!)
        secondary = ProcessorListener(this)
    }

    /**
     * A null name throws at once instead of being stored, so build() only ever sees a missing name
     * when this was never called.
     */
    fun setBackendName(backendName: String?) {
        if (backendName != null) {
            tertiary = backendName
        } else {
            throw NullPointerException("Null backendName")
        }
    }

    override fun getUri(): Uri? {
        val tracker = primary as Uri?
        return tracker
    }

    override fun getBaseUri(): Uri? {
        val tracker = tertiary as Uri?
        return tracker
    }

    /**
     * This is the length of the sorted time array, which for kind 4 is twice the entry count. It
     * throws if tertiary was never set.
     */
    override fun getSize(): Int {
        val tracker = tertiary as LongArray?
        return tracker!!.size
    }

    /**
     * Returns the index-th time in sorted order. The index must lie in [0, size), otherwise
     * checkArgument throws.
     */
    override fun getItemId(index: Int): Long {
        Assertions.checkArgument(index >= 0)
        val startTimesUs = tertiary as LongArray?
        Assertions.checkArgument(index < startTimesUs!!.size)
        val tracker = startTimesUs[index]
        return tracker
    }

    override fun findPosition(timeUs: Long): Int {
        val startTimesUs = tertiary as LongArray?
        val index = MediaUtil.binarySearchCeil(startTimesUs!!, timeUs, false)
        // A search result equal to the array length means no stored time qualifies, and it is
        // reported as -1.
        val position = if (index < startTimesUs.size) index else -1
        return position
    }

    override fun getClipDescription(): ClipDescription? {
        return secondary as ClipDescription?
    }

    override fun getClipData(): Any? {
        return null
    }

    /**
     * Picks the entries whose half-open span [start, end) contains timeUs, reading starts and ends
     * from secondary's pairs. An entry (2,3) shows at 2 but not at 3. Cues with a set line go
     * straight to the result; the others are collected for renumbering.
     */
    override fun getColumnCount(timeUs: Long): List<Any?> {
        val cues = ArrayList<Any?>()
        val spanGroupsForGivenTime = ArrayList<CueEntry>()
        val groupsList = primary as List<*>
        for (i in groupsList.indices) {
            val startTimeIndex = i * 2
            val endTimeIndex = startTimeIndex + 1
            val times = secondary as LongArray
            if (times[startTimeIndex] <= timeUs && timeUs < times[endTimeIndex]) {
                val entry = groupsList[i] as CueEntry
                val cue: CueData = entry.cue
                // Cues without a line position are stacked after sorting
                if (cue.line == -3.4028235E38f) {
                    spanGroupsForGivenTime.add(entry)
                } else {
                    cues.add(cue)
                }
            }
        }
        // After sorting with CueEntryComparator(1), the unpositioned cues get lines -1, -2, … in
        // sorted order with lineType 1. They are appended after the positioned cues.
        Collections.sort(spanGroupsForGivenTime, CueEntryComparator(1))
        for (i in spanGroupsForGivenTime.indices) {
            val builder: CueBuilder = spanGroupsForGivenTime[i].cue.toBuilder()
            builder.line = (-1 - i).toFloat()
            builder.lineType = 1
            cues.add(builder.build())
        }
        return cues
    }

    /**
     * Collects every missing required property before throwing, so both missing gives "Missing
     * required properties: backendName priority". Primary's bytes may be null.
     */
    fun build(): EventQuery {
        var missing = ""
        if (tertiary == null) {
            missing += " backendName"
        }
        if (secondary == null) {
            missing += " priority"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return EventQuery(tertiary as String, primary as ByteArray?, secondary as EventPriority)
    }

    companion object {
        // Builds a DRM session manager for the given DRM configuration
        @JvmStatic
        fun createDrmSessionManager(config: DrmConfig): DefaultDrmSessionManager {
            // Copies each configured request header into the license callback's properties under a
            // lock on that map. A null license URI is passed on as null.
            val dataSourceFactory = HttpSourceFactory()
            val licenseUri = config.licenseUri
            val licenseCallback = LicenseCallback(licenseUri?.toString(), config.forceDefaultLicenseUri, dataSourceFactory)
            for (entry in config.requestHeaders.entries) {
                val key = entry.key as String
                val value = entry.value as String
                val properties = licenseCallback.requestProperties as HashMap<String, String>
                synchronized(properties) {
                    properties[key] = value
                }
            }
            val keyRequestParameters = HashMap<String, String>()
            val loadErrorPolicy = LoadErrorPolicy()
            // The scheme must be set, or !! throws. Every forced track type must be 1 or 2,
            // otherwise checkArgument fails before the manager is built.
            val scheme: UUID = config.scheme!!
            val multiSession = config.multiSession
            val playClearContentWithoutKey = config.playClearContentWithoutKey
            val trackTypes = config.forcedSessionTrackTypes.toIntArray()
            for (trackType in trackTypes) {
                Assertions.checkArgument(trackType == 2 || trackType == 1)
            }
            val manager = DefaultDrmSessionManager(
                scheme, licenseCallback, keyRequestParameters, multiSession,
                trackTypes.clone(), playClearContentWithoutKey, loadErrorPolicy
            )
            val keySetId = config.keySetId
            // The key set id is copied, so later changes to the config's array do not reach the
            // manager. The offline id is set only while the manager has no sessions, which
            // checkState enforces.
            val offlineKeySetId = if (keySetId != null) Arrays.copyOf(keySetId, keySetId.size) else null
            Assertions.checkState(manager.sessions.isEmpty())
            manager.offlineLicenseKeySetId = offlineKeySetId
            return manager
        }
    }
import animation.ShapeValue
import audio.AudioPassthroughProcessor
import app.media.extractor.AudioPlayerService
import audio.AudioProcessor
import audio.ProcessorListener
import audio.ResamplerState
import audio.SampleFormat
import bytes.ByteStrings
import captions.CueEntry
import captions.CueEntryComparator
import core.MediaUtil
import drm.LicenseCallback
import events.EventPriority
import http.MultipartTypes
import keyframes.ShapeKeyframes
import masks.MaskSpec
import media.DrmConfig
import network.HttpSourceFactory
import network.LoadErrorPolicy
import subtitles.CueBuilder
import subtitles.CueData
import subtitles.TimelineSource
import transport.EventQuery
import values.IntegerValue
