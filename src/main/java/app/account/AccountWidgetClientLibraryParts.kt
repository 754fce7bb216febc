// Decompiled library internals (Retrofit's Builder: base url, build, its converter and call
// adapter lists, and an array holder's constructor) that were merged into
// app.account.AccountWidgetClient. Nothing in the app calls them (api.ApiManager uses Retrofit's own
// Builder); kept here, out of the build (build-excludes.txt), as they came.
import holder.ArrayHolder
import http.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import http.OkHttpClient
import http.OkHttpClientBuilder
import rest.IndexInterceptor
import rest.RetrofitDefaults
import app.net.WidgetHandler
import java.util.Collections
import java.util.Objects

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

