/*
 * Builds, once when the companion is first used, a list holding a single new
 * UncaughtExceptionPreHandler. Any throwable from that construction is rethrown as a
 * ServiceConfigurationError that keeps the message and cause.
 */
package app.concurrent.list

import app.compat2.UncaughtExceptionPreHandler
import java.util.Arrays
import java.util.ServiceConfigurationError

abstract class ServiceRegistry {
    companion object {
        @JvmField
        val services: List<UncaughtExceptionPreHandler> = run {
            val iterator = try {
                Arrays.asList(UncaughtExceptionPreHandler()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            iterator.asSequence().toList()
        }
    }
}
