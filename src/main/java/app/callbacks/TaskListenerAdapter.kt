package app.callbacks

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import android.view.View

import app.widget.actions.ViewUpdateTask
import app.base.BaseActivity
import dvc.cart.CartDialogListener
import androidx.core.content.ContextCompat as ColorResolver
import encoding.PayloadEncoding
import events.EncodedPayload
import events.Event
import events.EventBuilder
import events.TransportContext
import eventstore.EventSink
import eventstore.EventStore
import eventstore.StoreConfig
import eventstore.StoredEvent
import app.dynamicui.holder.DynamicHolder
import metrics.ClientMetrics
import metrics.DropReason
import metrics.DroppedEvent
import metrics.SourceMetrics
import metrics.StorageMetrics
import metrics.StorageStats
import metrics.TimeWindow
import app.pdp.LoadingHelper
import app.pref.RemoteConfigSaveTask
import app.pref.SharedPrefs
import priorities.PriorityMapping
import scheduling.UploadScheduler
import address.session.DmUiHelper as UiHelper
import sync.Listener
import app.text.StringUtils
import app.errors.AppUtils
import app.errors.AppUtils as AppUtils2
import viewsupport.InsetsListener
import viewsupport.WindowInsetsWrapper
import com.bumptech.glide.d_2
import com.google.android.play.core.appupdate.b_2

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

import `in`.dmart.R
import `in`.dmart.dvc.DynamicViewCartActivityKT

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback object; [kind] selects which of the captured values are used and how.
 */
class TaskListenerAdapter(
    val owner: Any?,
    val value: Any?,
    val extra: Any?,
    val kind: Int
) : Listener, EventSink, OnCompleteListener<Any?>, OnFailureListener, InsetsListener, Continuation<Any?, Any?>, OnSuccessListener<Any?> {

    override fun onFailure(e: Exception) {
        when (kind) {
            // Kind 6 reports a failed cart share link. Every other kind is treated as a failed
            // product share link, with extra as the product id.
            6 -> {
                (owner as CartDialogListener).onCancel()
                b_2.y(value as DynamicViewCartActivityKT, null, null, "CART_SHARE_LINK_CREATED_FAILURE", null, 118)
                // A null share value is stored as an empty string.
                FirebaseCrashlytics.getInstance().setCustomKey("brametix", extra as String? ?: "")
                FirebaseCrashlytics.getInstance().recordException(e)
                val commonErrorsValidations = UiHelper.getCommonErrorsValidations()
                var somethingWentWrong = commonErrorsValidations?.somethingWentWrong
                // Server-provided error text takes precedence. A missing or empty one falls back
                // to the bundled string, and the toast text is empty if that is unavailable too.
                if (somethingWentWrong == null || StringUtils.length(somethingWentWrong) == 0) {
                    somethingWentWrong = d_2.g_3?.getString(R.string.something_went_wrong) ?: ""
                }
                AppUtils.showToast(somethingWentWrong, 0)
            }
            else -> {
                (owner as LoadingHelper).hideLoading()
                b_2.y(value as Context, "count", extra as String?, "PDP_SHARE_PRODUCT_LINK_CREATED_FAILURE", null, 112)
                FirebaseCrashlytics.getInstance().setCustomKey("productId", extra as String?)
                FirebaseCrashlytics.getInstance().recordException(e)
                val commonErrorsValidations2 = UiHelper.getCommonErrorsValidations()
                var somethingWentWrong = commonErrorsValidations2?.somethingWentWrong
                if (somethingWentWrong == null || StringUtils.length(somethingWentWrong) == 0) {
                    somethingWentWrong = d_2.g_3?.getString(R.string.something_went_wrong) ?: ""
                }
                AppUtils.showToast(somethingWentWrong, 0)
            }
        }
    }
    override fun onApplyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val rootWindowInsets = insets.impl.getInsets(1).top
        val rootWindowInsets2 = insets.impl.getInsets(2).bottom
        insets.impl.getInsets(8)
        insets.impl.isVisible(8)
        val baseActivity = owner as BaseActivity
        val homeScreenBinding = baseActivity.binding
        val layoutParams = homeScreenBinding?.topSpacer?.layoutParams
        // Spacer heights are set before the value callback runs, so it sees them updated. Both
        // spacers are re-laid out last, and the insets are returned unchanged.
        layoutParams?.height = rootWindowInsets

        val homeScreenBinding2 = baseActivity.binding
        val layoutParams2 = homeScreenBinding2?.bottomSpacer?.layoutParams
        layoutParams2?.height = rootWindowInsets2
        (value as Function2<View, WindowInsetsWrapper, *>).invoke(view, insets)

        val homeScreenBinding3 = baseActivity.binding
        homeScreenBinding3?.bottomSpacer?.setBackgroundColor(
            ColorResolver.getColor(baseActivity, extra as Int)
        )
        val homeScreenBinding4 = baseActivity.binding
        homeScreenBinding4?.topSpacer?.requestLayout()
        val homeScreenBinding5 = baseActivity.binding
        homeScreenBinding5?.bottomSpacer?.requestLayout()
        return insets
    }

    override fun onComplete(task: Task<Any?>) {
        val firebaseRemoteConfig = value as FirebaseRemoteConfig
        // Each remote config entry is stored on its own; a failing one does not stop the rest.
        try {
            val string = firebaseRemoteConfig.getString("image_cache_config")
            SharedPrefs.putString("keyImageCacheConfig", string)
        } catch (e: Exception) {
        }
        try {
            val string = firebaseRemoteConfig.getString("device_management_android")
            SharedPrefs.putString("deviceManagement", string)
        } catch (e: Exception) {
        }
        val application = extra as Application
        try {
            val string2 = firebaseRemoteConfig.getString(application.getString(R.string.notif_config_data))
            SharedPrefs.putString("keyInAppNudgeConfig", string2)
            AppUtils2.launch(RemoteConfigSaveTask(string2, 0))
        } catch (e: Exception) {
        }

        // Failures inside ViewUpdateTask are ignored, like those of the other entries.
        val fetchProductPreference = ViewUpdateTask(firebaseRemoteConfig, 6)
        try {
            fetchProductPreference.invoke()
        } catch (e: Exception) {
        }
        try {
            val string3 = firebaseRemoteConfig.getString("device_check")
            SharedPrefs.putString("keyDeviceCheck", string3)
            AppUtils2.launch(RemoteConfigSaveTask(string3, 1))
        } catch (e: Exception) {
        }
        // The owner callback runs after all entries, even when some of them failed.
        try {
            SharedPrefs.putString("rcConfigFeatures", firebaseRemoteConfig.getString("config_features"))
        } catch (e: Exception) {
        }
        (owner as Function2<Task<*>?, FirebaseRemoteConfig?, Unit>).invoke(task, firebaseRemoteConfig)
    }

    override fun onSuccess(input: Any?) {
        RolloutsStateSubscriptionsHandler.a(
            owner as RolloutsStateSubscriptionsHandler,
            value as Task<*>,
            extra as RolloutsStateSubscriber,
            input as ConfigContainer
        )
    }

    override fun then(task: Task<Any?>): Any? {
        // The kind (9, 10 or any other) selects which continuation receives the captured values
        // plus the finished task.
        return when (kind) {
            9 -> CrashlyticsTasks.a(
                owner as TaskCompletionSource<Void?>,
                value as AtomicBoolean,
                extra as CancellationTokenSource,
                task
            )
            10 -> FirebaseRemoteConfig.i(owner as FirebaseRemoteConfig, value as Task<*>, extra as Task<*>, task)
            else -> ConfigRealtimeHttpClient.b(owner as ConfigRealtimeHttpClient, value as Task<*>, extra as Task<*>, task)
        }
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            // Reads stored events, joining payloads that were saved in chunks.
            3 -> {
                val cursor = input as Cursor
                val store = owner as EventStore
                while (true) {
                    // Reads until the cursor is exhausted. Results are appended to the list passed
                    // as value, and the return value is always null.
                    if (!cursor.moveToNext()) return null
                    val cursor2 = cursor
                        val eventId = cursor.getLong(0)
                        // Column 7 is the inline flag. When it is set the bytes are in column 5;
                        // when it is clear they are in event_payloads.
                        val isInline = cursor.getInt(7) != 0
                        val newBuilder = EventBuilder()
                        newBuilder.metadata = HashMap()
                        val string = cursor2.getString(1)
                        // A row without a transport name fails the whole read instead of being
                        // skipped.
                        if (string == null) throw NullPointerException("Null transportName")
                        newBuilder.transportName = string
                        newBuilder.eventMillis = cursor2.getLong(2)
                        newBuilder.uptimeMillis = cursor2.getLong(3)
                        if (isInline) {
                            val string2 = cursor2.getString(4)
                            // A null payload_encoding falls back to EventStore.DEFAULT_ENCODING.
                            val encoding = if (string2 == null) EventStore.DEFAULT_ENCODING else PayloadEncoding(string2)
                            newBuilder.payload = EncodedPayload(encoding, cursor2.getBlob(5))
                        } else {
                            val string3 = cursor2.getString(4)
                            val encoding = if (string3 == null) EventStore.DEFAULT_ENCODING else PayloadEncoding(string3)
                            // Chunks are joined in sequence_num order, so chunks of 3, 3 and 2
                            // bytes become one 8-byte payload. With no chunk rows the payload is
                            // empty.
                            val payloadCursor = store.getDb().query("event_payloads", arrayOf("bytes"), "event_id = ?", arrayOf(eventId.toString()), null, null, "sequence_num")
                            val payloadBytes = try {
                                val arrayList = ArrayList<ByteArray>()
                                var totalSize = 0
                                while (payloadCursor.moveToNext()) {
                                    val blob = payloadCursor.getBlob(0)
                                    arrayList.add(blob)
                                    totalSize += blob.size
                                }
                                val dst = ByteArray(totalSize)
                                var offset = 0
                                for (index in 0 until arrayList.size) {
                                    val chunk = arrayList[index]
                                    System.arraycopy(chunk, 0, dst, offset, chunk.size)
                                    offset += chunk.size
                                }
                                dst
                            } finally {
                                // The chunk cursor is closed even if reading a chunk throws.
                                payloadCursor.close()
                            }
                            newBuilder.payload = EncodedPayload(encoding, payloadBytes)
                        }
                        // Optional columns are copied only when not null; otherwise the builder
                        // keeps its defaults.
                        if (!cursor2.isNull(6)) {
                            newBuilder.code = cursor2.getInt(6)
                        }
                        if (!cursor2.isNull(8)) {
                            newBuilder.productId = cursor2.getInt(8)
                        }
                        if (!cursor2.isNull(9)) {
                            newBuilder.pseudonymousId = cursor2.getString(9)
                        }
                        if (!cursor2.isNull(10)) {
                            newBuilder.experimentIdsClear = cursor2.getBlob(10)
                        }
                        if (!cursor2.isNull(11)) {
                            newBuilder.experimentIdsEncrypted = cursor2.getBlob(11)
                        }
                        val event = newBuilder.build()
                        val transportContext = extra as TransportContext
                        (value as ArrayList<Any?>).add(StoredEvent(eventId, transportContext, event))
                    }
            }
            // Stores one event; payloads larger than the blob limit are split into chunks.
            4 -> {
                val database = input as SQLiteDatabase
                val store = owner as EventStore
                val event = value as Event
                val insert: Long
                val pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val dbSize = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                val maxSize = config.maxStorageSize
                // Database size is page_size × page_count, e.g. 4,096 × 2,560 = 10,485,760 bytes.
                // At or above maxStorageSize the event is counted as dropped with CACHE_FULL,
                // nothing is written and -1 is returned.
                if (dbSize >= maxSize) {
                    store.recordDropped(1, DropReason.CACHE_FULL, event.transportName)
                    insert = -1
                } else {
                    val transportContext = extra as TransportContext
                    // There is one transport_contexts row per context. An existing id is reused;
                    // otherwise the row id returned by the insert becomes the context id.
                    val existingId = EventStore.findTransportContextId(database, transportContext)
                    val contextId = if (existingId != null) {
                        existingId.toLong()
                    } else {
                        val contentValues = ContentValues()
                        contentValues.put("backend_name", transportContext.backendName)
                        contentValues.put("priority", PriorityMapping.toValue(transportContext.priority))
                        contentValues.put("next_request_ms", Integer.valueOf(0))
                        val extras = transportContext.extras
                        if (extras != null) {
                            // Extras are stored as Base64 text, and the column stays unset when
                            // there are none.
                            contentValues.put("extras", Base64.encodeToString(extras, 0))
                        }
                        database.insert("transport_contexts", null, contentValues)
                    }
                    val payload = event.payload
                    val bytes = payload.bytes
                    val isInline = bytes.size <= config.maxBlobSize
                    val contentValues2 = ContentValues()
                    contentValues2.put("context_id", contextId)
                    contentValues2.put("transport_name", event.transportName)
                    contentValues2.put("timestamp_ms", event.eventMillis)
                    contentValues2.put("uptime_ms", event.uptimeMillis)
                    contentValues2.put("payload_encoding", payload.encoding.name)
                    contentValues2.put("code", event.code)
                    contentValues2.put("num_attempts", 0 as Int?)
                    contentValues2.put("inline", isInline)
                    // A chunked event keeps an empty payload column, and its bytes live only in
                    // event_payloads.
                    contentValues2.put("payload", if (isInline) bytes else ByteArray(0))
                    contentValues2.put("product_id", event.productId)
                    contentValues2.put("pseudonymous_id", event.pseudonymousId)
                    contentValues2.put("experiment_ids_clear_blob", event.experimentIdsClear)
                    contentValues2.put("experiment_ids_encrypted_blob", event.experimentIdsEncrypted)
                    insert = database.insert("events", null, contentValues2)
                    if (!isInline) {
                        // Chunks are maxBlobSize slices of the payload. For example, 2,500 bytes
                        // with maxBlobSize 1,000 gives 3 chunks: bytes 0–999, 1,000–1,999 and a
                        // short last chunk of 2,000–2,499.
                        val chunkCount = Math.ceil(bytes.size.toDouble() / config.maxBlobSize.toDouble()).toInt()
                        // sequence_num starts at 1 and rises with the slice offset. The read path
                        // orders chunks by sequence_num to rebuild the bytes, so both must agree.
                        for (chunkIndex in 1..chunkCount) {
                            val chunk = bytes.copyOfRange((chunkIndex - 1) * config.maxBlobSize, (chunkIndex * config.maxBlobSize).coerceAtMost(bytes.size))
                            val contentValues3 = ContentValues()
                            // Chunk and metadata rows point at the new event row id, so they can
                            // only be written after the events insert.
                            contentValues3.put("event_id", insert)
                            contentValues3.put("sequence_num", chunkIndex)
                            contentValues3.put("bytes", chunk)
                            database.insert("event_payloads", null, contentValues3)
                        }
                    }
                    for (entry in Collections.unmodifiableMap(event.metadata).entries) {
                        val contentValues4 = ContentValues()
                        contentValues4.put("event_id", insert)
                        contentValues4.put("name", entry.key)
                        contentValues4.put("value", entry.value)
                        database.insert("event_metadata", null, contentValues4)
                    }
                }
                return insert
            }
            // Groups dropped-event counts by source and collects storage and time metrics.
            else -> {
                val cursor3 = input as Cursor
                val store = owner as EventStore
                val eventsBySource = value as HashMap<String, ArrayList<DroppedEvent>>
                while (cursor3.moveToNext()) {
                    val cursor = cursor3
                        val string4 = cursor.getString(0)
                        val reasonCode = cursor.getInt(1)
                        // Codes 0–6 map to drop reasons. Any other code is logged and counted as
                        // REASON_UNKNOWN rather than failing the read.
                        val reason = when (reasonCode) {
                            0 -> DropReason.REASON_UNKNOWN
                            1 -> DropReason.MESSAGE_TOO_OLD
                            2 -> DropReason.CACHE_FULL
                            3 -> DropReason.PAYLOAD_TOO_BIG
                            4 -> DropReason.MAX_RETRIES_REACHED
                            5 -> DropReason.INVALID_PAYLOD
                            6 -> DropReason.SERVER_ERROR
                            else -> {
                                d_2.logDebug("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode)
                                DropReason.REASON_UNKNOWN
                            }
                        }
                        val count = cursor.getLong(2)
                        // Drop counts are grouped per source name, and a source's list is created
                        // the first time the source appears.
                        if (!eventsBySource.containsKey(string4)) {
                            eventsBySource[string4] = ArrayList()
                        }
                        eventsBySource[string4]!!.add(DroppedEvent(count, reason))
                    }
                val bySource = eventsBySource
                for ((key2, list2) in bySource.entries) {
                        val sourceMetrics = SourceMetrics(key2, Collections.unmodifiableList(list2))
                        (extra as DynamicHolder).payload.add(sourceMetrics)
                    }
                val now = store.clock.getTime()
                val database = store.getDb()
                // The last metrics upload time is read inside a transaction, and the window runs
                // from that time to now. endTransaction is in finally, so a failed read is not
                // committed.
                database.beginTransaction()
                val timeWindow = try {
                    val cursor2 = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOfNulls<String>(0))
                    val window = try {
                        cursor2.moveToNext()
                        TimeWindow(cursor2.getLong(0), now)
                    } finally {
                        cursor2.close()
                    }
                    database.setTransactionSuccessful()
                    window
                } finally {
                    database.endTransaction()
                }
                (extra as DynamicHolder).property = timeWindow
                val pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val pageSize = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong()
                // The reported capacity comes from StoreConfig.DEFAULT, not from the store.config
                // limit used when inserting.
                val maxSize = StoreConfig.DEFAULT.maxStorageSize
                val storageStats = StorageStats(pageCount * pageSize, maxSize)
                (extra as DynamicHolder).storage = StorageMetrics(storageStats)
                val value = store.nameProvider.get() as String?
                (extra as DynamicHolder).listener = value
                return ClientMetrics(
                    (extra as DynamicHolder).property as TimeWindow,
                    Collections.unmodifiableList((extra as DynamicHolder).payload),
                    (extra as DynamicHolder).storage as StorageMetrics,
                    (extra as DynamicHolder).listener as String?
                )
            }
        }
    }

    override fun execute(): Any? {
        val scheduler = owner as UploadScheduler
        val store = scheduler.eventStore as EventStore
        val transportContext = value as TransportContext
        val event = extra as Event
        val buildLogTag = d_2.buildLogTag("SQLiteEventStore")
        // Level 3 is Log.DEBUG, so the message is built only when debug logging is enabled for the
        // tag.
        if (Log.isLoggable(buildLogTag, 3)) {
            Log.d(buildLogTag, "Storing event with priority=" + transportContext.priority + ", name=" + event.transportName + " for destination " + transportContext.backendName)
        }
        // The adapter receives the event as value and the context as extra, the slots kind 4
        // reads. The upload is scheduled even when the insert was dropped because the store was
        // full.
        store.inTransaction(TaskListenerAdapter(store, event, transportContext, 4))
        scheduler.workScheduler.schedule(transportContext, 1, false)
        return null
    }
}
