/*
 * Turns MeasurementManager's callback-style calls into suspend functions. Each wrapped call
 * suspends in suspendCancellableCoroutine and passes the manager u0.c_2() together with L.c_2
 * built around the continuation. The coroutine resumes only when that continuation is resumed or
 * cancelled.
 */
package app.flow2

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementClient(@JvmField val measurementManager: MeasurementManager) {

    open suspend fun deleteRegistrations(request: u0.a_2) {
        suspendCancellableCoroutine<Unit> {
            val manager = measurementManager
            throw NullPointerException()
        }
    }

    /**
     * Returns whatever Int the continuation is resumed with.
     */
    open suspend fun getMeasurementApiStatus(): Int {
        return suspendCancellableCoroutine { continuation ->
            measurementManager.getMeasurementApiStatus(
                u0.c_2(),
                L.c_2(continuation)
            )
        }
    }

    /**
     * inputEvent may be null and is passed through unchanged.
     */
    open suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any?> { continuation ->
            measurementManager.registerSource(
                uri,
                inputEvent,
                u0.c_2(),
                L.c_2(continuation)
            )
        }
    }

    open suspend fun registerWebSource(request: u0.f_2) {
        coroutineScope {
            measurementManager
        }
    }

    /**
     * Suspends until the continuation passed to registerTrigger is resumed.
     */
    open suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any?> { continuation ->
            measurementManager.registerTrigger(
                uri,
                u0.c_2(),
                L.c_2(continuation)
            )
        }
    }

    open suspend fun registerWebTrigger(request: u0.g_2) {
        suspendCancellableCoroutine<Unit> {
            val manager = measurementManager
            throw NullPointerException()
        }
    }

    open suspend fun insertAttributionRegistration(request: u0.h) {
        suspendCancellableCoroutine<Unit> {
            val manager = measurementManager
            throw NullPointerException()
        }
    }
}
