/*
 * Turns a LoadRequest into one synchronous HTTP call and returns the response body as a source
 * tagged with where it came from. Policy bits choose an optional cache directive, "ws:" and "wss:"
 * URIs are rewritten to "http:" and "https:", and the request is built through a WidgetHandler and
 * run by an HttpCall wrapped in FirebasePerfOkHttpClient. Unsuccessful or empty-cached responses
 * close the body and throw. A fresh network body of known length also posts its size to the
 * handler in listenerHolder.
 */
package app.net

import android.net.NetworkInfo
import app.banner.HeadersBuilder
import app.delegate.TaggedWrapper
import app.http.CacheDirective
import app.http.HttpClient
import okhttp3.HttpUrl.Companion.toHttpUrl
import app.transport.HttpCall
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException

/**
 * A [RequestHandler] that can load http and https data.
 */
class HttpLoader(
    val clientHolder: TaggedWrapper,
    val listenerHolder: LoadStats,
) : RequestHandler() {

    /**
     * Policy 0 leaves Cache-Control untouched; bit 4 wins over the others, so policy 5 gives
     * CACHE_ONLY, while policy 3 builds a directive with its first two flags true.
     */
    @Throws(IOException::class)
    override fun load(request: LoadRequest, policy: Int): LoadResult {
        // Build the cache directive from the policy flags
        val cacheHeaders: CacheDirective? = if (policy != 0) {
            if (policy and 4 != 0) {
                CacheDirective.CACHE_ONLY
            } else {
                CacheDirective(
                    (policy and 1) != 0,
                    (policy and 2) != 0,
                    -1,
                    -1,
                    false,
                    false,
                    false,
                    -1,
                    -1,
                    false,
                    false,
                    false,
                    null,
                )
            }
        } else {
            null
        }

        // Build the request
        val cacheRequestBuilder = WidgetHandler()

        var uri: String? = request.uri.toString()
        if (uri!!.startsWith(WEBSOCKET_URI_PREFIX, /* ignoreCase= */true)) {
            uri = "http:" + uri.substring(WEBSOCKET_URI_PREFIX.length)
        } else if (uri.startsWith(WEBSOCKET_SECURE_URI_PREFIX, /* ignoreCase= */true)) {
            uri = "https:" + uri.substring(WEBSOCKET_SECURE_URI_PREFIX.length)
        }
        // toHttpUrl throws IllegalArgumentException for a string OkHttp cannot parse, so such a
        // URI fails here, before any call is made.
        cacheRequestBuilder.context = uri.toHttpUrl()
        if (cacheHeaders != null) {
            val cacheHeadersString = cacheHeaders.toString()
            // An empty directive string removes the header instead of sending Cache-Control with
            // an empty value.
            if (cacheHeadersString.isEmpty()) {
                // Remove the cache-control header
                val headersBuilder = cacheRequestBuilder.model as HeadersBuilder
                headersBuilder.removeHeader("Cache-Control")
            } else {
                cacheRequestBuilder.storeParam("Cache-Control", cacheHeadersString)
            }
        }
        val cacheRequest = cacheRequestBuilder.buildRequest()
        val httpClient = clientHolder.target as HttpClient
        // Runs on the calling thread; connection failures come out of this call as IOException.
        val call = FirebasePerfOkHttpClient.execute(HttpCall(httpClient, cacheRequest))

        val body = call.body
        // The body is closed before throwing so the connection is released; the message is the
        // status code, e.g. "HTTP 404".
        if (!call.isSuccessful()) {
            body.close()
            throw LoadException(
                "HTTP " + call.code,
            )
        }

        // 3 when the response has no cache response, 2 when it has one
        val loadedFrom = if (call.cacheResponse == null) 3 else 2
        // contentLength is -1 when unknown, so only an explicit zero length is rejected for a
        // response that has a cache response.
        if (loadedFrom == 2 && body.contentLength() == 0L) {
            body.close()
            throw ProductActions("Received response with 0 content-length header.")
        }
        // The length is sent as the obj of message 4, and only for a network response with a
        // known, positive length.
        if (loadedFrom == 3 && body.contentLength() > 0L) {
            listenerHolder.handler.sendMessage(
                listenerHolder.handler.obtainMessage(
                    4,
                    body.contentLength(),
                ),
            )
        }
        // The body stays open here; the consumer of the returned source owns it and must close it.
        val result = LoadResult(
            body.source(),
            loadedFrom,
        )
        return result
    }

    override fun retryCount(): Int {
        return 2
    }

    override fun isNetworkAvailable(activeNetworkInfo: NetworkInfo?): Boolean {
        // A null network info counts as available.
        return activeNetworkInfo == null || activeNetworkInfo.isConnected
    }

    override fun canHandle(request: LoadRequest): Boolean {
        val scheme = request.uri.scheme
        // The scheme comparison is exact and case-sensitive.
        return "http" == scheme || "https" == scheme
    }

    companion object {
        /** Prefix of WebSocket URIs, rewritten to "http:".  */
        private const val WEBSOCKET_URI_PREFIX = "ws:"

        /** Prefix of secure WebSocket URIs, rewritten to "https:".  */
        private const val WEBSOCKET_SECURE_URI_PREFIX = "wss:"
    }
}
