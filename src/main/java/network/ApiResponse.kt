package network

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * A finished call as its ApiCallback gets it: the HTTP response, the body the converter parsed,
 * and the unread error body when the server answered with an error.
 */
class ApiResponse(response: Response<*>) {
    @JvmField
    val httpResponse: okhttp3.Response = response.raw()
    @JvmField
    val body: Any? = response.body()
    @JvmField
    val errorBody: ResponseBody? = response.errorBody()

    @JvmField
    val raw: okhttp3.Response = httpResponse
    val rawResponse: okhttp3.Response get() = httpResponse
    @JvmField
    val data: Any? = body
}
