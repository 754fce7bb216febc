/*
 * Wraps a buffered source so every byte read is also copied into a cache sink. Reaching the end of
 * input closes the cache. A read error, or a close before the data is used up, aborts the call.
 * The closed flag keeps each of these from happening twice.
 */
package app.cache

import app.deeplink.DeepLinkFetchCallback
import app.io.BufferChunk
import app.io.BufferedSinkImpl
import app.io.BufferedSource
import app.io.Source
import threading.ByteStringUtils
import java.io.IOException
import java.util.concurrent.TimeUnit

class CachingSource(val source: BufferedSource, val call: DeepLinkFetchCallback?, val cacheSink: BufferedSinkImpl) : Source {
    var closed: Boolean = false

    override fun timeout() = source.timeout()

    override fun close() {
        // The call is aborted only when the discard call returns false on the first close; the
        // wrapped source is closed either way.
        if (!closed && !ByteStringUtils.discard(this, TimeUnit.MILLISECONDS)) {
            closed = true
            call!!.abort()
        }

        source.close()
    }

    override fun read(sink: BufferChunk, byteCount: Long): Long {
        val bytesRead: Long
        try {
            bytesRead = source.read(sink, byteCount)
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                call!!.abort()
            }

            throw e
        }
        val cache = cacheSink
        if (bytesRead == -1L) {
            if (!closed) {
                closed = true
                cache.close()
            }
            return -1
        } else {
            // The new bytes sit at the end of sink, so copying starts at sink.size - bytesRead;
            // e.g. size 8192 after reading 100 copies from offset 8092.
            sink.copyTo(cache.buffer, sink.size - bytesRead, bytesRead)
            cache.emitCompleteSegments()
            return bytesRead
        }
    }
}
