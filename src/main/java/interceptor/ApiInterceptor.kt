package interceptor

import api.ApiManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored session values to every request. Kind 1 sends the login token and the app
 * version; kind 2 sends the user's location and delivery pincode. Values not stored are left out.
 */
class ApiInterceptor(private val kind: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val headers = if (kind == 1) {
            mapOf("dm_token" to ApiManager.getDmToken(), "app_version" to ApiManager.activeAppVersion)
        } else {
            mapOf("user_location" to ApiManager.getUserLocation(), "pincode" to ApiManager.getPincodeWebService())
        }
        for ((name, value) in headers) {
            if (!value.isNullOrEmpty()) builder.header(name, value)
        }
        return chain.proceed(builder.build())
    }
}
