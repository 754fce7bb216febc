/*
 * Builds threads that all share one given name and daemon flag; daemon threads do not keep the JVM
 * running.
 */
package threading

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    @JvmField val threadName: String,
    @JvmField val daemon: Boolean
) : ThreadFactory {

    override fun newThread(r: Runnable?): Thread =
        Thread(r, threadName).apply {
            isDaemon = daemon
        }
}
