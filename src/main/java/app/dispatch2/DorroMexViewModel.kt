package app.dispatch2

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dorromex.DorroMexStyling
import app.text.StringUtils
import api.ApiManager
import network.ApiCallback
import network.ApiResponse

class DorroMexViewModel : ViewModel() {

    /**
     * Asks for the quick-reorder styling (v3/espots/conf/quickReorderData); the answer goes through
     * applyStyling to [onSuccess], a failed request to [onFailure] with the error.
     */
    fun fetchStyling(onSuccess: LambdaHandler, onFailure: ReorderActionCallback) {
        val model = this
        ApiManager.enqueue(ApiManager.getService(false).getDorroMexData(), object : ApiCallback {
            override fun onResponse(response: ApiResponse?, requestCode: Int) =
                applyStyling(model, false, null, requestCode, response?.body?.let { Gson().toJson(it) }, onSuccess, onFailure)

            override fun onError(errorBody: ErrorBody?, errorCode: Int) =
                applyStyling(model, true, errorBody, errorCode, null, onSuccess, onFailure)
        }, 0)
    }

    /**
     * Asks for the saved-for-later summary (the saved product IDs); the answer goes to [onResult],
     * a failed request to [onError] as (error, code) (TaggedHandler 4, as LoadSummaryCoroutine).
     */
    fun loadSummary(onResult: Any?, onError: Any?) {
        ApiManager.enqueueCall(ApiManager.getApi(true).getSaveForLaterItems("summary"), app.handlers.TaggedHandler(4, onResult, onError), 125)
    }

    /** A tab title cut to [maxLen] characters (see truncate). */
    fun trimToLimit(maxLen: Int, text: String) = truncate(maxLen, text)

    companion object {

        /** Parses [rawStyle] for [onSuccess]; blank or unparsable input goes to [onFailure]. */
        @JvmStatic
        fun applyStyling(
            fallback: DorroMexViewModel,
            isError: Boolean,
            errorBody: ErrorBody?,
            code: Int,
            rawStyle: String?,
            onSuccess: LambdaHandler,
            onFailure: ReorderActionCallback,
        ) {
            // Null and blank input skip parsing and go straight to onFailure with the same three
            // error values.
            if (rawStyle != null && !StringUtils.isBlankString(rawStyle)) {
                try {
                    val parsed = Gson().fromJson<DorroMexStyling>(
                        rawStyle,
                        object : TypeToken<DorroMexStyling>() {}
                    )
                    // A null parse result fails the !! check, and anything thrown by onSuccess is
                    // also caught, so both end in onFailure.
                    onSuccess.invoke(parsed!!)
                } catch (e: Exception) {
                    onFailure.invoke(
                        isError as Any?,
                        errorBody as Any?,
                        code as Any?
                    )
                }
            } else {
                onFailure.invoke(
                    isError as Any?,
                    errorBody as Any?,
                    code as Any?
                )
            }
        }

        /** Cuts [text] to [maxLen] characters and appends an ellipsis when it is longer. */
        @JvmStatic
        fun truncate(maxLen: Int, text: String): String {
            // With maxLen 5, "Reorder now" becomes "Reord...", which is maxLen plus three
            // characters. A negative maxLen throws inside, and the text is returned unchanged.
            var result = text
            try {
                if (text.length > maxLen) {
                    val trimmed = text.substring(0, maxLen)
                    result = "$trimmed..."
                }
            } catch (e: Exception) {
                // swallow
            }
            return result
        }
    }
}
