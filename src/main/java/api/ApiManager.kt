/*
 * Sets up the Retrofit services the app uses, sends its API calls and reads a few stored values,
 * moving each one from an older preference store into the current one. getApi builds one of two
 * cached ApiService clients through createApiService on first use, after filling in the
 * application's session id and secret. The fetch and update methods choose a client and pass the
 * call to enqueueCall, which wraps the listener in CallbackWrapper. Configuration lives in mutable
 * JvmField fields. baseUrl, rootState and initializedApp must be set before the methods that
 * dereference them with !! run.
 */
package api

import com.google.gson.Gson
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import adapter.CallbackAdapter
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import network.ApiCallback as ResponseListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.notificationpanel.NotificationUpdateBody
import `in`.dmart.dataprovider.model.orderhistory.CancelReorderOrderBody
import `in`.dmart.firebase.APINonFatalException
import `in`.dmart.slib.NativeLib
import interceptor.ApiInterceptor
import interceptor.ResourceInterceptor
import okio.Buffer
import retrofit2.Call
import retrofit2.Retrofit
import resource.ResourceCallback
import app.base.BaseActivity
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

object ApiManager {
    /**
     * Shared by every client that createApiService builds, and added second in its interceptor
     * chain, after headerInterceptor.
     */
    @JvmField
    val loggingInterceptor: ApiInterceptor = ApiInterceptor(2)
    /**
     * Shared by every client that createApiService builds, and added first in its interceptor
     * chain.
     */
    @JvmField
    val headerInterceptor: ApiInterceptor = ApiInterceptor(1)
    /**
     * Passed by getApi as createApiService's apiSecret argument. It is separate from the
     * application's apiSecret, which getApi also reads.
     */
    @JvmField
    var apiSecret: String? = null
    /**
     * When true, the three getters read only sharedPrefs and never copy values from the older
     * stores.
     */
    @JvmField
    var useSharedPrefsOnly: Boolean = false
    /**
     * Given to a newly built client only while cacheCleared is true; otherwise clients are built
     * without an HTTP cache.
     */
    @JvmField
    var cacheDir: File? = null
    /**
     * Must be non-null before the first client is built, since createApiService dereferences it
     * with !!. cancelItemRequest appends its path directly to it.
     */
    @JvmField
    var baseUrl: String? = null
    /**
     * Older store that getDmToken checks when sharedPrefs has no dm_token.
     */
    @JvmField
    var tokenPrefs: SharedPreferences? = null
    @JvmField
    var appVersion: String? = null
    /**
     * Source of the session id and secret in getApi; while it is null, both are passed as empty
     * strings.
     */
    @JvmField
    var appInstance: DmartApplication? = null
    /**
     * Base URL for callWithCallback, which falls back to a fixed URL when this is null.
     */
    @JvmField
    var resourceBaseUrl: String? = null
    /**
     * Must be non-null whenever recordApiException runs.
     */
    @JvmField
    var rootState: BaseActivity? = null
    @JvmField
    var pincodePrefs: SharedPreferences? = null
    /**
     * Overwritten with appVersion each time getApi builds a client.
     */
    @JvmField
    var activeAppVersion: String? = null
    @JvmField
    var locationPrefs: SharedPreferences? = null
    /**
     * Client returned by getApi(false); it is built once and reused for as long as the field stays
     * non-null.
     */
    @JvmField
    var apiClient: ApiService? = null
    @JvmField
    var legacyUuidPrefs: SharedPreferences? = null
    /**
     * Current store that every getter reads first and that saveDmToken and saveString write to;
     * while it is null, those writes do nothing.
     */
    @JvmField
    var sharedPrefs: SharedPreferences? = null
    @JvmField
    var legacyUserPrefs: SharedPreferences? = null
    /**
     * Client returned by getApi(true); it is built once and reused for as long as the field stays
     * non-null.
     */
    @JvmField
    var authApiClient: ApiService? = null
    /**
     * One-shot flag: the next client built takes cacheDir and clears the flag, so only one client
     * receives the cache.
     */
    @JvmField
    var cacheCleared: Boolean = false
    /**
     * Used to remove a key once its value has been copied into sharedPrefs; it must be non-null
     * whenever such a copy happens.
     */
    @JvmField
    var initializedApp: DmartApplication? = null

    val prefs: SharedPreferences? get() = sharedPrefs

    /**
     * This function and the next three are aliases of getApi: true selects authApiClient and false
     * selects apiClient.
     */
    @JvmStatic
    fun getService(secure: Boolean): ApiService = getApi(secure)

    @JvmStatic
    fun service(secure: Boolean): ApiService = getApi(secure)

    @JvmStatic
    fun getApiService(secure: Boolean): ApiService = getApi(secure)

    @JvmStatic
    fun getApiInstance(secure: Boolean): ApiService = getApi(secure)

    @JvmStatic
    fun <T> enqueue(call: Call<T>, callback: ResponseListener, flag: Int) = enqueueCall(call, callback, flag)

    @JvmStatic
    fun cancelReorderOrder(
        request: CancelReorderOrderBody,
        callback: ResponseListener,
        flag: Int
    ) {
        enqueueCall(getApi(true).postCancelReorderData(request), callback, flag)
    }

    /**
     * Builds a new ApiService each time it is called, returned as Any? for the caller to cast.
     * Interceptors run in the order they are added: headerInterceptor, loggingInterceptor, the
     * SessionHeaders interceptor, then BASIC HTTP logging.
     */
    @JvmStatic
    fun createApiService(
        cacheDir: File?,
        baseUrl: String?,
        apiSecret: String?,
        sessionId: String?,
        appSecret: String?
    ): Any? {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(60, unit)
        builder.readTimeout(60, unit)

        if (cacheDir != null) {
            // OkHttp caps this response cache at 10485760 bytes.
            builder.cache(Cache(cacheDir, 10485760L))
        }

        builder.interceptors().add(headerInterceptor)
        builder.interceptors().add(loggingInterceptor)
        // Receives apiSecret, sessionId and appSecret in that order; getApi supplies the last two
        // from the application.
        builder.interceptors().add(p8.SessionHeaders(apiSecret, sessionId, appSecret).interceptor.value)
        builder.interceptors().add(logging)

        val retrofitBuilder = Retrofit.Builder()
        // Throws if baseUrl is null; Retrofit also rejects a base URL that does not end in "/".
        retrofitBuilder.baseUrl(baseUrl!!)
        retrofitBuilder.client(builder.build())
        val gson = Gson()
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        // Responses reach the callbacks on the main thread, where they update the views.
        retrofitBuilder.callbackExecutor { Handler(Looper.getMainLooper()).post(it) }

        return retrofitBuilder.build().create(ApiService::class.java)
    }

    @JvmStatic
    fun fetchOrderSummary(
        isDetail: Boolean,
        callback: ResponseListener,
        flag: Int
    ) {
        // true sends getCartLite with "details"; false sends getCartDetailsV5 with "summary". Both
        // go through the secure client.
        if (isDetail) {
            enqueueCall(getApi(true).getCartLite("details", "mobile"), callback, flag)
        } else {
            enqueueCall(getApi(true).getCartDetailsV5("summary", "mobile"), callback, flag)
        }
    }

    /**
     * Example: sharedPrefs lacks dm_token and tokenPrefs holds "abc". Then "abc" is saved to
     * sharedPrefs, its key is removed through initializedApp, and "abc" is returned; the next call
     * reads it straight from sharedPrefs.
     */
    @JvmStatic
    fun getDmToken(): String? {
        if (useSharedPrefsOnly) {
            return if (sharedPrefs?.contains("dm_token") == true) {
                sharedPrefs?.getString("dm_token", null)
            } else null
        }

        if (sharedPrefs?.contains("dm_token") == true) {
            return sharedPrefs?.getString("dm_token", null)
        } else {
            // Move a token from the legacy store into the current one
            val tokenPrefs = tokenPrefs
            if (tokenPrefs != null && tokenPrefs.contains("dm_token")) {
                val value = tokenPrefs.getString("dm_token", null)
                // An empty stored value is returned but neither copied nor removed, so the older
                // store is checked again on the next call.
                value?.takeIf { it.isNotEmpty() }?.let {
                    saveDmToken(it)
                    initializedApp!!.removeKey("dm_token")
                }
                return value
            }
        }
        return null
    }

    @JvmStatic
    fun updateUserProfile(
        callback: ResponseListener,
        key: String?,
        firstValue: String?,
        secondValue: String?,
        thirdValue: String?,
        fourthValue: String?
    ) {
        // Always uses flag 14 and the secure client, passing key, "mobile" and the four values in
        // their given order.
        enqueueCall(
            getApi(true).getCheckOutSlots(key, "mobile", firstValue, secondValue, thirdValue, fourthValue),
            callback,
            14
        )
    }

    /**
     * Follows the same read-then-migrate pattern as getDmToken, using locationPrefs and
     * saveString.
     */
    @JvmStatic
    fun getUserLocation(): String? {
        if (useSharedPrefsOnly) {
            return if (sharedPrefs?.contains("user_location") == true) {
                sharedPrefs?.getString("user_location", null)
            } else null
        }

        if (sharedPrefs?.contains("user_location") == true) {
            return sharedPrefs?.getString("user_location", null)
        } else {
            // Move the location from the legacy store into the current one
            val locationPrefs = locationPrefs
            if (locationPrefs != null && locationPrefs.contains("user_location")) {
                val value = locationPrefs.getString("user_location", null)
                value?.takeIf { it.isNotEmpty() }?.let {
                    saveString("user_location", it)
                    initializedApp!!.removeKey("user_location")
                }
                return value
            }
        }
        return null
    }

    @JvmStatic
    fun fetchProductDetails(
        primary: String?,
        secondary: String?,
        extra: String?,
        callback: ResponseListener,
        flag: Int
    ) {
        // secondary is passed before primary in this call.
        enqueueCall(getApi(true).getInboxData("details", "30", secondary, primary, extra), callback, flag)
    }

    /**
     * A blank session id or secret on the application is filled from nativeLibHolder and stored
     * back there, so later calls reuse it.
     */
    @JvmStatic
    fun getApi(secure: Boolean): ApiService {
        val app = appInstance
        var secretVal: String? = ""
        var sessionIdVal: String? = ""

        app?.let {
            if (it.sessionId.isNullOrBlank()) {
                it.sessionId = it.nativeLibHolder.value.sId(it)
            }
            sessionIdVal = it.sessionId

            if (it.apiSecret.isNullOrBlank()) {
                it.apiSecret = it.nativeLibHolder.value.getApkPath(it)
            }
            secretVal = it.apiSecret
        }

        // Once built, a client keeps the baseUrl, session id and secret it was created with, even
        // if they change later.
        return if (secure) {
            if (authApiClient == null) {
                // The cache directory is used once while the flag is set, then the flag is cleared
                val cache = if (cacheCleared) {
                    cacheCleared = !cacheCleared
                    cacheDir
                } else null
                activeAppVersion = appVersion
                // The as cast turns createApiService's Any? result back into ApiService.
                authApiClient = createApiService(cache, baseUrl, apiSecret, sessionIdVal, secretVal) as ApiService?
            }
            authApiClient!!
        } else {
            // If both clients are unbuilt while cacheCleared is set, only the one requested first
            // gets cacheDir.
            if (apiClient == null) {
                val cache = if (cacheCleared) {
                    cacheCleared = !cacheCleared
                    cacheDir
                } else null
                activeAppVersion = appVersion
                apiClient = createApiService(cache, baseUrl, apiSecret, sessionIdVal, secretVal) as ApiService?
            }
            apiClient!!
        }
    }

    @JvmStatic
    fun fetchCategory(categoryId: String, levelId: String?, callback: ResponseListener, flag: Int) {
        enqueueCall(getApi(true).getPickUpStorePromotions(categoryId, "mobile", levelId), callback, flag)
    }

    /**
     * Sends Crashlytics an APINonFatalException carrying the URL, code, message and request body.
     * The progress dialog is dismissed first, and the report is recorded only if
     * rootState.progressDialog is still non-null afterwards.
     */
    @JvmStatic
    fun recordApiException(call: Call<*>, code: Int, message: String) {
        val url = call.request().url.toString()
        val body = call.request().body
        var requestBody = ""

        if (body != null) {
            val request = call.request()
            try {
                // The body is written into an okio Buffer and read as UTF-8; an IOException leaves
                // requestBody as "".
                val copy = request.newBuilder().build()
                val buffer = Buffer()
                copy.body!!.writeTo(buffer)
                requestBody = buffer.readUtf8()
            } catch (e: IOException) {
            }
        }

        val state = rootState!!
        state.dismissProgressDialog()

        if (state.progressDialog != null) {
            try {
                // Request bodies of sign-up and login calls are not reported
                if (url.contains("v1/secure/signup", false) ||
                    url.contains("v1/secure/login", false)
                ) {
                    FirebaseCrashlytics.getInstance().recordException(
                        APINonFatalException(code, call, url, null, message)
                    )
                } else {
                    FirebaseCrashlytics.getInstance().recordException(
                        APINonFatalException(code, call, url, requestBody, message)
                    )
                }
            } catch (ignored: Exception) {
                // Any exception thrown while building or recording the report is recorded in its
                // place.
                FirebaseCrashlytics.getInstance().recordException(ignored)
            }
        }
    }

    /**
     * Follows the same read-then-migrate pattern as getDmToken, using pincodePrefs and saveString.
     */
    @JvmStatic
    fun getPincodeWebService(): String? {
        val prefs = sharedPrefs
        if (useSharedPrefsOnly) {
            return if (prefs?.contains("pincodewebservice") == true) {
                prefs!!.getString("pincodewebservice", null)
            } else null
        }

        if (prefs?.contains("pincodewebservice") == true) {
            return prefs!!.getString("pincodewebservice", null)
        }

        if (pincodePrefs?.contains("pincodewebservice") == true) {
            val value = pincodePrefs?.getString("pincodewebservice", null)
            val valNotNull = value
            if (valNotNull != null && valNotNull.isNotEmpty()) {
                saveString("pincodewebservice", valNotNull)
                initializedApp!!.removeKey("pincodewebservice")
            }
            return valNotNull
        }

        return null
    }

    @JvmStatic
    fun <T> enqueueCall(apiCall: Call<T>, callback: ResponseListener, flag: Int) {
        // The call runs asynchronously; CallbackWrapper receives the listener, the flag and 0.
        apiCall.enqueue(CallbackWrapper<T>(callback, flag, 0))
    }

    @JvmStatic
    fun callWithCallback(
        url: String,
        callback: ResourceCallback,
        arg1: String?,
        arg2: String?,
        arg3: String?,
        arg4: String?
    ) {
        // A new client and Retrofit instance are built on every call, without the cache, timeouts
        // or shared interceptors that createApiService adds. arg1 goes to ResourceInterceptor, and
        // arg2 to arg4 go to SessionHeaders.
        val builder = OkHttpClient.Builder()

        val interceptor = ResourceInterceptor(arg1)
        builder.interceptors().add(interceptor)
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC
        builder.interceptors().add(p8.SessionHeaders(arg2, arg3, arg4).interceptor.value)
        builder.interceptors().add(logging)

        val retrofitBuilder = Retrofit.Builder()
        val baseUrlToUse = resourceBaseUrl
        retrofitBuilder.baseUrl(baseUrlToUse ?: "https://api.retail.example/api/")

        retrofitBuilder.client(builder.build())
        val service = retrofitBuilder.build().create(ApiService::class.java)
        val call = service.getDynamicResource(url)
        // If enqueue throws synchronously, the exception reaches the callback through onError
        // instead of being thrown to the caller.
        try {
            call.enqueue(CallbackAdapter(callback, 16))
        } catch (e: Exception) {
            callback.onError(e)
        }
    }

    /**
     * Removes items from an order with a raw JSON body (the remove-items request of the order
     * handler): device, version, session and secret go as headers, like the resource client's.
     */
    @JvmStatic
    fun cancelItemRequest(
        requestJson: String?,
        callback: okhttp3.Callback,
        deviceId: String?,
        appVersion: String?,
        sessionId: String?,
        apiSecret: String?
    ) {
        // Uses plain OkHttp. The URL is baseUrl plus the path, so baseUrl needs a trailing "/";
        // with baseUrl null, Request.Builder rejects the relative URL. Calling getDmToken here may
        // also copy a stored token into sharedPrefs.
        val builder = OkHttpClient.Builder()
        builder.interceptors().add(ResourceInterceptor(deviceId))
        builder.interceptors().add(p8.SessionHeaders(apiSecret, sessionId, null).interceptor.value)
        val body = okhttp3.RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), requestJson ?: "{}")
        val request = okhttp3.Request.Builder()
            .url((baseUrl ?: "") + "v3/secure/orders/cancelitem")
            .header("dm_token", getDmToken() ?: "")
            .header("app_version", appVersion ?: "")
            .post(body)
            .build()
        builder.build().newCall(request).enqueue(callback)
    }

    @JvmStatic
    fun saveDmToken(token: String?) {
        // A null token removes dm_token, as putString does with a null value; apply writes in the
        // background.
        sharedPrefs?.let { prefs ->
            prefs.edit().apply {
                putString("dm_token", token)
                apply()
            }
        }
    }

    @JvmStatic
    fun updateNotificationPanel(request: NotificationUpdateBody, callback: ResponseListener, flag: Int) {
        enqueueCall(getApi(true).updateInboxStatus(request), callback, flag)
    }

    /** A widget's own data from its url (the product page's widgets): as fetchOrderDetails. */
    @JvmStatic
    fun fetchWidgetData(callback: ResponseListener, flag: Int, url: String?) {
        // With a null url nothing is sent, and the callback is never invoked.
        if (url != null) fetchOrderDetails(callback, flag, url)
    }

    @JvmStatic
    fun fetchOrderDetails(callback: ResponseListener, flag: Int, orderId: String) {
        // orderId is used as a path: if "secure" appears anywhere in it, as in "v1/secure/x", the
        // secure client is used.
        if (orderId.contains("secure")) {
            enqueueCall(getApi(true).populateDynamicPage(orderId), callback, flag)
        } else {
            enqueueCall(getApi(false).populateDynamicPage(orderId), callback, flag)
        }
    }

    @JvmStatic
    fun saveString(key: String, value: String) {
        // An empty key is ignored; apply writes in the background.
        sharedPrefs?.let { prefs ->
            if (key.isNotEmpty()) {
                prefs.edit().apply {
                    putString(key, value)
                    apply()
                }
            }
        }
    }
}
