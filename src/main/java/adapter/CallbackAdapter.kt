package adapter

import resource.ResourceCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Hands a Retrofit result to a ResourceCallback: a successful body with the request code, or an
 * HTTP error or failure as an exception.
 */
class CallbackAdapter<T>(private val callback: ResourceCallback, private val requestCode: Int) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            callback.onResult(response.body(), requestCode)
        } else {
            callback.onError(HttpException(response))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        callback.onError(t as? Exception ?: Exception(t))
    }
}
