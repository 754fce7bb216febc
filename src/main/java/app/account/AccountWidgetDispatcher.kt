package app.account

import account.menu.HomeWidgetCallback
import app.core.AppHelpers
import app.dispatch2.ReorderActionCallback
import com.google.gson.Gson
import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dap.MyAccountWidgetResponse

class AccountWidgetDispatcher : ViewModel() {

  /**
   * Hands the page's theme to [onTheme] and its widgets, those that name a template and pass the
   * channel, profile and user type checks the other widget pages apply, to [onWidgets].
   */
  fun processResponse(onTheme: (Any?) -> Any?, response: MyAccountWidgetResponse, onWidgets: (Any?) -> Any?) {
    val data = response.myAccount?.data
    onTheme.invoke(data?.theming)
    onWidgets.invoke(AppHelpers.filterHomePageWidgets(data?.widgets.orEmpty()).filter { it?.context?.template != null })
  }

  companion object {

    @JvmStatic
    fun dispatch(
      runnable: AccountWidgetDispatcher,
      error: Boolean,
      errorBody: ErrorBody?,
      i: Int,
      tag: String?,
      successHandler: HomeWidgetCallback,
      errorHandler: ReorderActionCallback
    ) {
      // A non-blank tag is parsed as MyAccountWidgetResponse JSON. A parse failure, or a null
      // result (the !! throws inside the try), goes to errorHandler with the original error flag,
      // body and code.
      if (tag != null && !tag.isBlank()) {
        try {
          val response = Gson()
            .fromJson(tag, object : TypeToken<MyAccountWidgetResponse>() {}) as MyAccountWidgetResponse?
          successHandler.invoke(response!!)
        } catch (exception: Exception) {
          errorHandler.invoke(error, errorBody, i)
        }
      } else {
        errorHandler.invoke(error, errorBody, i)
      }
    }
  }

}
