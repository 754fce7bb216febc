package p8

import okhttp3.Interceptor

/**
 * Holds the session values of an API client and the [interceptor] that sends them with every
 * request, made on first use. Null or empty values are left out.
 */
class SessionHeaders(private val apiSecret: String?, private val sessionId: String?, private val appSecret: String?) {
    @JvmField
    val interceptor: Lazy<Interceptor> = lazy {
        Interceptor { chain ->
            val builder = chain.request().newBuilder()
            if (!apiSecret.isNullOrEmpty()) builder.header("api_secret", apiSecret)
            if (!sessionId.isNullOrEmpty()) builder.header("session_id", sessionId)
            if (!appSecret.isNullOrEmpty()) builder.header("app_secret", appSecret)
            chain.proceed(builder.build())
        }
    }
}
