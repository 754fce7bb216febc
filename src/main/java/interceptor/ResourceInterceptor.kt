package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the device id with every request of a resource client; a null id is left out.
 */
class ResourceInterceptor(private val deviceId: String?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (deviceId.isNullOrEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("device_id", deviceId).build())
    }
}
