/*
 * Turns the remove-items reply into a CancelItemResponse and always delivers it on the main
 * thread. OkHttp runs these callbacks on a background thread, so both outcomes post through a
 * main-looper Handler.
 */
package requests

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.delegate.TaggedDelegate
import com.google.gson.Gson
import `in`.dmart.dataprovider.model.cancelitem.CancelItemResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Answer of the raw remove-items request: the parsed reply (null when it failed) goes to
 * [callback] on the main thread.
 */
class RequestCallback(
    private val callback: TaggedDelegate,
    private val context: Context?,
    private val orderId: String?,
    private val kind: Int
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // Reading the body as a string consumes and closes it, so it is read once here.
        val body = response.body?.string()
        val parsed = try {
            if (response.isSuccessful && body != null) Gson().fromJson(body, CancelItemResponse::class.java) else null
        } catch (e: Exception) {
            // Malformed JSON gives null here instead of throwing on the callback thread.
            null
        }
        Handler(Looper.getMainLooper()).post { callback.onSuccessResponse(parsed) }
    }

    override fun onFailure(call: Call, e: IOException) {
        // A network failure reaches the same method as a parsed reply, only with null, so the
        // delegate must treat null as failure.
        Handler(Looper.getMainLooper()).post { callback.onSuccessResponse(null) }
    }
}
