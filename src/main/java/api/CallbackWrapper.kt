package api

import android.content.Intent
import com.google.gson.Gson
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.ErrorBody
import network.ApiCallback
import network.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands a Retrofit result to an ApiCallback with the caller's request code. Mode 1 hands every
 * HTTP answer to onResponse (the high-traffic and maintenance screens read the status themselves);
 * mode 0 hands only successful ones, opens the high-traffic screen on 429 and the maintenance
 * screen on 503, and reports other answers to onError with -3 and the parsed error body.
 */
class CallbackWrapper<T>(
    private val callback: ApiCallback,
    private val requestCode: Int,
    private val mode: Int
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (mode == 1 || response.isSuccessful) {
            callback.onResponse(ApiResponse(response), requestCode)
            return
        }
        val screen = when (response.code()) {
            429 -> "in.dmart.hightraffic.HighTrafficActivity"
            503 -> "in.dmart.maintenance.MaintenanceActivity"
            else -> null
        }
        val app = DmartApplication.instance
        if (screen != null && app != null) {
            app.startActivity(Intent().setClassName(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        val errorBody = try {
            response.errorBody()?.charStream()?.let { Gson().fromJson(it, ErrorBody::class.java) }
        } catch (e: Exception) {
            null
        }
        callback.onError(errorBody, -3)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        callback.onError(null, -2)
    }
}
