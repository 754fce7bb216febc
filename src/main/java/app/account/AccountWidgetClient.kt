package app.account

import account.menu.HomeWidgetCallback
import actions.TaggedAction
import api.ApiManager
import app.dispatch2.ReorderActionCallback
import app.net.WidgetHandler
import network.ApiCallback
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dap.MyAccountWidgetResponse
import holder.ArrayHolder
import http.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import http.OkHttpClient
import http.OkHttpClientBuilder
import java.io.Serializable
import java.util.Collections
import java.util.Objects
import java.util.UUID
import network.ApiResponse
import rest.IndexInterceptor
import rest.RetrofitDefaults
import android.util.Base64

/**
 * Each constructor gives the four fields different types, and every method casts them back. A
 * method only works on an instance from the matching constructor; otherwise it throws
 * ClassCastException.
 */
class AccountWidgetClient : ApiCallback {

  @JvmField
  var successHandler: Any? = null

  @JvmField
  var endpoint: Any? = null

  @JvmField
  val requestTag: Serializable?

  @JvmField
  val errorHandler: Any?

  constructor(requestTag: String?, successHandler: String?, endpoint: String?) {
    this.requestTag = requestTag
    this.successHandler = successHandler
    this.endpoint = endpoint
    val a = TaggedAction(this, 20)
    this.errorHandler = lazy(a)
  }

  constructor(
    successHandler: HomeWidgetCallback,
    endpoint: AccountWidgetDispatcher,
    requestTag: String?,
    errorHandler: ReorderActionCallback,
  ) {
    this.successHandler = successHandler
    this.endpoint = endpoint
    this.requestTag = requestTag
    this.errorHandler = errorHandler
  }

  /**
   * build() reads these empty lists: requestTag as extra converter entries and errorHandler as
   * call adapter factories.
   */
  constructor() {
    requestTag = ArrayList<Any?>()
    errorHandler = ArrayList<Any?>()
  }

  /**
   * Both flag arrays are sized to holder.size, one slot per holder element.
   */
  constructor(holder: ArrayHolder, flags: BooleanArray) {
    successHandler = holder
    endpoint = flags
    val size = holder.size
    requestTag = BooleanArray(size)
    errorHandler = BooleanArray(size)
  }

  /**
   * Reports failure with error = true. The dispatcher can still succeed from the request tag.
   */
  override fun onError(error: ErrorBody?, code: Int) {
    AccountWidgetDispatcher.dispatch(
      endpoint as AccountWidgetDispatcher,
      true,
      error,
      code,
      requestTag as String?,
      successHandler as HomeWidgetCallback,
      errorHandler as ReorderActionCallback,
    )
  }


  fun setBaseUrl(baseUrl: String) {
    Objects.requireNonNull(baseUrl, "baseUrl == null")
    val httpUrl = baseUrl.toHttpUrl()
    val paths = httpUrl.pathSegments

    // A URL not ending in "/" has a non-empty last path segment and is rejected.
    if ("" != paths[paths.size - 1]) {
      throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
    }
    endpoint = httpUrl
  }

  fun build(): WidgetHandler {
    if (endpoint as HttpUrl? == null) {
      throw IllegalStateException("Base URL required.")
    }
    // If no client was supplied, each build() call makes a new one from a default builder.
    var client = successHandler as OkHttpClient?
    if (client == null) {
      client = OkHttpClient(OkHttpClientBuilder())
    }

    val callbackExecutor = RetrofitDefaults.callbackExecutor
    val platform = RetrofitDefaults.platform
    // This is a copy, so the platform defaults added next never reach this builder's list, and the
    // user factories stay ahead of the defaults.
    val callAdapterFactories = ArrayList<Any?>(errorHandler as ArrayList<*>)
    val defaultCallAdapterFactories = platform.defaultCallAdapterFactories(callbackExecutor)
    callAdapterFactories.addAll(defaultCallAdapterFactories)

    val builtInConverters = platform.defaultConverterFactories()

    val converterFactories = requestTag as ArrayList<*>

    // The capacity is exact: the index interceptor, then the user entries, then the built-in ones,
    // in that order.
    val interceptors = ArrayList<Any?>(converterFactories.size + 1 + builtInConverters.size)
    interceptors.add(IndexInterceptor(0))
    interceptors.addAll(converterFactories)
    interceptors.addAll(builtInConverters)

    defaultCallAdapterFactories.size
    // The handler gets read-only lists that this builder does not hold, so later changes to the
    // builder do not reach it.
    return WidgetHandler(
      client,
      endpoint as HttpUrl,
      Collections.unmodifiableList(interceptors),
      Collections.unmodifiableList(callAdapterFactories),
      callbackExecutor)

  }

  /**
   * Builds a Base64 token from the stored device UUID, the request tag and the stored user id,
   * moving both values out of the legacy preferences on first use.
   */
  fun buildAuthToken(): String {
    var uuid: String?
    if (ApiManager.useSharedPrefsOnly) {
      val prefs = ApiManager.prefs
      if (prefs != null && prefs.contains("unique_uuid")) {
        uuid = prefs.getString("unique_uuid", null)
        // A key that is present but holds null is treated as missing and replaced.
        if (uuid == null) {
          uuid = UUID.randomUUID().toString()
        }
      } else {
        uuid = UUID.randomUUID().toString()
      }
      val savedPrefs = ApiManager.prefs
      if (savedPrefs != null) {
        val editor = savedPrefs.edit()
        editor.putString("unique_uuid", uuid)
        editor.apply()
      }
    } else {
      val prefs = ApiManager.prefs
      if (prefs != null && prefs.contains("unique_uuid")) {
        uuid = prefs.getString("unique_uuid", null)
        if (uuid == null) {
          uuid = UUID.randomUUID().toString()
        }
        val savedPrefs = ApiManager.prefs
        if (savedPrefs != null) {
          val editor = savedPrefs.edit()
          editor.putString("unique_uuid", uuid)
          editor.apply()
        }
      } else {
        val legacyPrefs = ApiManager.legacyUuidPrefs
        if (legacyPrefs != null && legacyPrefs.contains("unique_uuid")) {
          uuid = legacyPrefs.getString("unique_uuid", null)
          if (uuid == null) {
            uuid = UUID.randomUUID().toString()
          } else {
            // The legacy entry is removed only when a value was taken from it. The value is then
            // saved to the current preferences below.
            ApiManager.initializedApp!!.removeKey("unique_uuid")
          }
        } else {
          uuid = UUID.randomUUID().toString()
        }
        val savedPrefs = ApiManager.prefs
        if (savedPrefs != null) {
          val editor = savedPrefs.edit()
          editor.putString("unique_uuid", uuid)
          editor.apply()
        }
      }
    }

    // "-1002" is used when no stored id is found.
    var userId: String? = "-1002"
    if (ApiManager.useSharedPrefsOnly) {
      val prefs = ApiManager.prefs
      if (prefs != null && prefs.contains("user_id")) {
        userId = prefs.getString("user_id", "-1002")
      }
    } else {
      val prefs = ApiManager.prefs
      if (prefs != null && prefs.contains("user_id")) {
        userId = prefs.getString("user_id", "-1002")
      } else {
        val legacyPrefs = ApiManager.legacyUserPrefs
        if (legacyPrefs != null && legacyPrefs.contains("user_id")) {
          val legacyUserId = legacyPrefs.getString("user_id", "-1002")!!
          // An empty legacy id stores "-1002" and leaves the legacy entry in place.
          if (legacyUserId.isNotEmpty()) {
            ApiManager.saveString("user_id", legacyUserId)
            ApiManager.initializedApp!!.removeKey("user_id")
          } else {
            ApiManager.saveString("user_id", "-1002")
          }
          if (legacyUserId.isNotEmpty()) {
            userId = legacyUserId
          }
        }
      }
    }

    // Example: uuid "u1", tag "t" and no user id give "u1||A-t||-1002". A null tag appears as
    // "null". NO_WRAP keeps the Base64 output on one line.
    val data = "$uuid||A-${requestTag as String?}||$userId"
    val bytes = data.toByteArray(Charsets.UTF_8)
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
  }

  override fun onResponse(
    data: ApiResponse?,
    code: Int,
  ) {
    // A null body goes through the dispatcher with error = false. A body of another type throws
    // ClassCastException here.
    val response = data?.body as MyAccountWidgetResponse?
    response?.also {
      (successHandler as HomeWidgetCallback).invoke(response)
    } ?: run {
      AccountWidgetDispatcher.dispatch(
        endpoint as AccountWidgetDispatcher,
        false,
        null,
        code,
        requestTag as String?,
        (successHandler as HomeWidgetCallback),
        errorHandler as ReorderActionCallback,
      )
    }
  }

}
