/*
 * Exposes calls on a MeasurementClient as ListenableFutures for callers outside coroutines. Each
 * implemented method starts async on Dispatchers.Default in a fresh CoroutineScope and calls one
 * client method inside it. It passes the resulting Deferred to SharedHelpers.b and returns that
 * call's result.
 */
package app.attribution

import android.net.Uri
import android.view.InputEvent
import app.flow2.DeletionRequest
import app.flow2.MeasurementClient
import app.flow2.SourceRequest
import app.flow2.TriggerRequest
import app.flow2.WebSourceRequest
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class AttributionService(val client: MeasurementClient) : AttributionServiceBase() {
    override fun startFetch(): ListenableFuture<Int> {
        // Each call creates its own scope, so concurrent calls share no parent job, and a failure
        // in one does not cancel the others.
        return SharedHelpers.b(CoroutineScope(Dispatchers.Default).async {
            // The future's value is the Int status returned by the client.
            client.getMeasurementApiStatus()
        })
    }

    override fun trackTrigger(trigger: Uri): ListenableFuture<Unit> {
        return SharedHelpers.b(CoroutineScope(Dispatchers.Default).async {
            client.registerTrigger(trigger)
        })
    }

    fun deleteData(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    /**
     * The event may be null and is passed to the client's registerSource unchanged.
     */
    fun reportAttribution(attributionSource: Uri, event: InputEvent?): ListenableFuture<Unit> {
        return SharedHelpers.b(CoroutineScope(Dispatchers.Default).async {
            client.registerSource(attributionSource, event)
        })
    }

    fun registerSource(request: SourceRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun registerTrigger(request: TriggerRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun registerWebSource(request: WebSourceRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }
}
