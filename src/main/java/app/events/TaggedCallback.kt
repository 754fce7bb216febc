package app.events

import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import app.analytics.Context2
import app.analytics.EventBuilder
import app.analytics.Visitor
import app.callbacks.CallbackError
import app.callbacks.CallbackFalse
import app.callbacks3.AudioConstants
import app.callbacks3.Encoder
import app.callbacks3.Sink
import app.callbacks3.Writer
import app.collect.BatchFactory
import app.collect.BatchResult
import app.collect.CollectionBuilder
import app.collect.CollectionChecks
import app.dialogs.ActionHandler
import app.dialogs.BannerAd
import app.logging.EventErrorCode
import app.media.ConfigHolder
import app.persistence.EventMetadata2
import app.persistence.EventRecord
import app.persistence.EventSink
import app.persistence.EventStore
import app.pickupmap.PickupMapController
import app.encoding.Priority
import app.scheduling.EventHolder
import app.synchronization.Listener
import app.tracks.SpecList
import app.tracks.ViewState
import app.transport.EventQuery
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import `in`.dmart.dataprovider.model.AppBasicInfoRequest
import `in`.dmart.viewmap.ViewMapActivity
import java.util.Date

/**
 * One object serves many callback roles: kind selects the branch, and target and argument are cast
 * to the types that branch expects, so a wrong pairing fails with a ClassCastException.
 */
class TaggedCallback(val kind: Int, val target: Any?, val argument: Any?) :
    Callback2, Listener, EventSink, Sink, Encoder, OnFailureListener, Continuation<Any?, Any?>,
    GoogleMap.OnMapLoadedCallback, OnCompleteListener<String> {

    constructor(request: AppBasicInfoRequest, callback: Function1<Any?, Any?>) : this(14, request, callback)

    override fun apply(arg: Any?): Any? =
        when (kind) {
            // Runs the statement in argument first, then counts events at 16 or more attempts per
            // transport before deleting them; counting after the delete would report nothing.
            4 -> {
                val db = arg as SQLiteDatabase
                val store = target as EventStore
                db.compileStatement(argument as String).execute()
                db.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                    null
                ).use {
                    while (it.moveToNext()) {
                        store.recordDropped(it.getInt(0).toLong(), EventErrorCode.MAX_RETRIES_REACHED, it.getString(1))
                    }
                }
                // The threshold must match the count query above so every deleted row was reported
                // as dropped.
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                null
            }
            else -> {
                val db = arg as SQLiteDatabase
                val store = target as EventStore
                val max = store.config.loadBatchSize
                val query = argument as EventQuery
                val loaded = store.loadEvents(db, query, max)
                // Fills the rest of the batch from the other priorities, skipping the one already
                // queried; with max 100 and 70 loaded, at most 30 more are taken.
                for (priority in Priority.values()) {
                    if (priority == query.priority) continue
                    val remaining = max - loaded.size
                    if (remaining <= 0) break
                    loaded.addAll(store.loadEvents(db, query.withPriority(priority), remaining))
                }
                val metadata = HashMap<Long, MutableSet<EventMetadata2>>()
                // Builds a comma-separated id list, for example "event_id IN (3,7,9)", so all
                // metadata comes back in one query.
                val sb = StringBuilder("event_id IN (")
                for (i in loaded.indices) {
                    sb.append((loaded[i] as EventRecord).id)
                    if (i < loaded.size - 1) sb.append(',')
                }
                sb.append(')')
                db.query("event_metadata", arrayOf("event_id", "name", "value"), sb.toString(), null, null, null, null).use {
                    while (it.moveToNext()) {
                        val eventId = it.getLong(0)
                        var set = metadata[eventId]
                        if (set == null) {
                            set = HashSet<EventMetadata2>()
                            metadata[eventId] = set
                        }
                        set.add(EventMetadata2(it.getString(1), it.getString(2)))
                    }
                }
                // Records with no metadata stay as they are; the others are replaced in place, so
                // batch order is kept.
                val li = loaded.listIterator()
                while (li.hasNext()) {
                    val record = li.next() as EventRecord
                    if (!metadata.containsKey(record.id)) continue
                    val builder = record.event.toBuilder()
                    for (ev in metadata[record.id]!!) {
                        builder.addMetadata(ev.name, ev.value)
                    }
                    li.set(EventRecord(record.id, record.context, builder.build()))
                }
                loaded
            }
        }

    override fun encodeInto(listener: Any?, out: Writer) {
        val entity = listener as Visitor
        val encoder = ActionHandler(out, (target as Context2).eventDetails)
        entity.onEvents(argument as BannerAd, encoder)
    }

    override fun process(): Any? {
        when (kind) {
            2 -> {
                val store = (target as EventHolder).eventStore as EventStore
                val ids = argument as Iterable<*>
                // An empty id collection skips the statement entirely.
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids)
                    store.getDatabase().compileStatement(sql).execute()
                }
            }
            else -> {
                val store = (target as EventHolder).metricsStore as EventStore
                // Each entry maps a transport name to the number of events dropped for an invalid
                // payload.
                for ((key, value) in argument as HashMap<*, *>) {
                    store.recordDropped((value as Int).toLong(), EventErrorCode.INVALID_PAYLOD, key as String)
                }
            }
        }
        return null
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            7 -> {
                val visitor = listener as Visitor
                visitor.onViewStateEvent(target as EventBuilder, argument as ViewState)
            }
            else -> {
                val visitor = listener as Visitor
                visitor.onConfigEvent(target as EventBuilder, argument as ConfigHolder)
            }
        }
    }

    override fun onFailure(exception: Exception) {
        (target as CallbackFalse).invoke(false)
        (argument as CallbackError).invoke(exception)
    }

    override fun onComplete(response: Task<String>) {
        val apiKey = target as AppBasicInfoRequest
        // On failure the key is set to an empty string, so the callback always receives the
        // request.
        if (response.isSuccessful()) {
            apiKey.setFcmKey(response.getResult())
        } else {
            apiKey.setFcmKey("")
        }
        (argument as Function1<Any?, Any?>).invoke(apiKey)
    }

    override fun onMapLoaded() {
        when (kind) {
            13 -> {
                (target as ViewMapActivity).googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(argument as LatLng?, 16f)
                )
            }
            16 -> {
                val pickupMapController = target as PickupMapController
                if (pickupMapController.overlay != null) {
                    // When the overlay is shown, the bottom padding is 35% of screen height, for
                    // example 700 px on a 2000 px screen. It is set before moveCamera so the
                    // camera centres in the visible area.
                    val verticalOffset = (Resources.getSystem().displayMetrics.heightPixels * 0.35).toInt()
                    pickupMapController.map?.setPadding(0, 0, 0, verticalOffset)
                }
                // first holds the LatLng target and second the zoom level as any Number.
                val coords = argument as Pair<*, *>
                pickupMapController.map?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(coords.first as LatLng?, (coords.second as Number).toFloat())
                )
            }
            else -> {
                (target as PickupMapController).map?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(argument as LatLng?, 16f)
                )
            }
        }
    }

    override fun then(startEpoch: Task<Any?>): Any? {
        return when (kind) {
            10 -> ConfigFetchHandler.c(target as ConfigFetchHandler, argument as Date, startEpoch)
            11 -> ConfigFetchHandler.d(
                target as ConfigFetchHandler,
                argument as HashMap<String, String>,
                startEpoch
            )
            else -> ConfigRealtimeHttpClient.a(target as ConfigRealtimeHttpClient, argument as Task<*>, startEpoch)
        }
    }

    override fun createRequests(id: Int, newBandwidth: SpecList, previousBandwidth: IntArray): BatchResult<Transaction<Any>> {
        val byteOrder = argument
        val progress = target

        // Kind 0 finds the smallest format that still nearly fills the viewport and flags formats
        // no larger than it. Int.MAX_VALUE in maxPixelCount means no cap was found.
        if (kind == 0) {
            // argument is an IntArray indexed by id.
            val minRetryCount = (byteOrder as IntArray)[id]
            val rs = progress as CheckedChangeListener
            var maxPixelCount = Int.MAX_VALUE

            // Int.MAX_VALUE in a viewport side means the viewport size is unset, so no cap is
            // computed.
            if (rs.viewportWidth != Int.MAX_VALUE && rs.viewportHeight != Int.MAX_VALUE) {
                for (i in 0 until newBandwidth.length) {
                    val rep = newBandwidth.formats[i]
                    if (rep.width > 0 && rep.height > 0) {
                        val orient = rs.viewportOrientationMayChange
                        // Swap the viewport sides when the video and viewport orientations differ
                        val srcPortraitBox = if (orient && (rep.width > rep.height) != (rs.viewportWidth > rs.viewportHeight)) {
                            Point(rs.viewportHeight, rs.viewportWidth)
                        } else {
                            Point(rs.viewportWidth, rs.viewportHeight)
                        }
                        // Largest size with the video's aspect ratio that fits into the viewport
                        val dstPortraitBox = if (rep.width * srcPortraitBox.y >= rep.height * srcPortraitBox.x) {
                            Point(
                                srcPortraitBox.x,
                                AudioConstants.ceilDivide(rep.height * srcPortraitBox.x, rep.width)
                            )
                        } else {
                            Point(
                                AudioConstants.ceilDivide(rep.width * srcPortraitBox.y, rep.height),
                                srcPortraitBox.y
                            )
                        }
                        val area = rep.width * rep.height
                        // A 2% tolerance: against 1000x563, a format needs width at least 980 and
                        // height at least 551.
                        if (rep.width >= (0.98f * dstPortraitBox.x).toInt() &&
                            rep.height >= (0.98f * dstPortraitBox.y).toInt() &&
                            area < maxPixelCount
                        ) {
                            maxPixelCount = area
                        }
                    }
                }
            }

            val numRequests = newBandwidth.length
            var endIndex = 0
            CollectionChecks.checkNonnegative(4, "initialCapacity")
            var tmp = arrayOfNulls<Any>(4)
            for (idx in 0 until numRequests) {
                val pixelCount = newBandwidth.formats[idx].pixelCount()
                // An unknown pixel count of -1 is flagged only when no cap exists.
                val skipChecking = maxPixelCount == Int.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixelCount)
                // previousBandwidth must have at least as many entries as newBandwidth has
                // formats.
                val minArea = previousBandwidth[idx]
                val placeholderItem = PageLoader(
                    id,
                    newBandwidth,
                    idx,
                    rs,
                    minArea,
                    minRetryCount,
                    skipChecking
                )
                // Growable buffer starting at capacity 4; endIndex counts filled slots and is
                // passed as the size.
                val bound = endIndex + 1
                if (tmp.size < bound) {
                    tmp = tmp.copyOf(CollectionBuilder.grownCapacity(tmp.size, bound))
                }
                val nextIndex = endIndex + 1
                tmp[endIndex] = placeholderItem
                endIndex = nextIndex
            }
            return BatchFactory.ofArray(endIndex, tmp)
        }

        val res = BatchFactory.EMPTY
        val numRequests = newBandwidth.length
        var endIndex = 0
        CollectionChecks.checkNonnegative(4, "initialCapacity")
        var tmp = arrayOfNulls<Any>(4)
        for (idx in 0 until numRequests) {
            val previousArea = previousBandwidth[idx]
            val rs = progress as CheckedChangeListener
            val mimeType = byteOrder as String
            val placeholderItem = ConnectivityListener(
                id,
                newBandwidth,
                idx,
                rs,
                previousArea,
                mimeType
            )
            val bound = endIndex + 1
            if (tmp.size < bound) {
                tmp = tmp.copyOf(CollectionBuilder.grownCapacity(tmp.size, bound))
            }
            val nextIndex = endIndex + 1
            tmp[endIndex] = placeholderItem
            endIndex = nextIndex
        }
        return BatchFactory.ofArray(endIndex, tmp)
    }
}
