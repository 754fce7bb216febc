/*
 * Receives the result of an account widget request as an ApiCallback and routes it. A non-null
 * MyAccountWidgetResponse body goes straight to the HomeWidgetCallback. An error or an empty body
 * goes to AccountWidgetDispatcher.dispatch, which tries to parse requestTag as a JSON
 * MyAccountWidgetResponse before falling back to the ReorderActionCallback. buildAuthToken
 * separately combines a persisted device UUID, the request tag and the user id into a Base64
 * value, reading legacy preferences when the current ones lack a value.
 */
package app.account

import account.menu.HomeWidgetCallback
import actions.TaggedAction
import api.ApiManager
import app.dispatch2.ReorderActionCallback
import network.ApiCallback
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dap.MyAccountWidgetResponse
import java.io.Serializable
import java.util.UUID
import network.ApiResponse
import android.util.Base64

class AccountWidgetClient : ApiCallback {

  @JvmField
  var successHandler: Any? = null

  @JvmField
  var endpoint: Any? = null

  /**
   * Used twice: as the middle part of the token from buildAuthToken, and in dispatch as JSON text
   * that is parsed into a fallback response.
   */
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
   * Passes error=true with the body and code, yet the success handler still receives a response if
   * requestTag parses as one.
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


  /**
   * Builds a Base64 token from the stored device UUID, the request tag and the stored user id,
   * moving both values out of the legacy preferences on first use.
   */
  fun buildAuthToken(): String {
    // Each branch ends with a uuid and writes it to ApiManager.prefs when that is non-null, so a
    // generated UUID is reused on later calls; with prefs null nothing is saved and a new random
    // UUID can appear on each call.
    var uuid: String?
    if (ApiManager.useSharedPrefsOnly) {
      val prefs = ApiManager.prefs
      if (prefs != null && prefs.contains("unique_uuid")) {
        uuid = prefs.getString("unique_uuid", null)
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
        // Reached only when useSharedPrefsOnly is false and prefs lacks the key: a non-null legacy
        // UUID is adopted and removeKey is called on ApiManager.initializedApp, which must be
        // non-null here or the !! throws.
        val legacyPrefs = ApiManager.legacyUuidPrefs
        if (legacyPrefs != null && legacyPrefs.contains("unique_uuid")) {
          uuid = legacyPrefs.getString("unique_uuid", null)
          if (uuid == null) {
            uuid = UUID.randomUUID().toString()
          } else {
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

    // The default "-1002" is kept when no store holds user_id, and in useSharedPrefsOnly mode the
    // legacy store is never consulted.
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
          // A non-empty legacy value is copied through ApiManager.saveString; an empty one saves
          // "-1002" instead and leaves userId at its default.
          val legacyUserId = legacyPrefs.getString("user_id", "-1002")!!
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

    // For example uuid "u1", requestTag "t" and the default user id give "u1||A-t||-1002"; a null
    // tag is interpolated as "A-null". NO_WRAP keeps the Base64 output on one line.
    val data = "$uuid||A-${requestTag as String?}||$userId"
    val bytes = data.toByteArray(Charsets.UTF_8)
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
  }

  override fun onResponse(
    data: ApiResponse?,
    code: Int,
  ) {
    // The also block yields the non-null response, so run executes only when data or its body is
    // null, and that dispatch carries error=false with no ErrorBody.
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
