/*
 * Turns callback-style results into resumptions of a PaymentView continuation, so each delivered
 * outcome resumes it with a value, a failure or a cancellation. API calls arrive through
 * onResponse or onFailure, and Play services tasks through onComplete. kind only affects
 * onResponse: 1 unwraps and checks the body, and any other value hands over the whole response.
 */
package app.callbacks4

import api.ApiResponse
import api.Call
import api.Callback
import api.Invocation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import coroutine.PaymentView
import http.HttpException

class ContinuationCallback(
  @JvmField public val continuation: PaymentView,
  @JvmField public val kind: Int
) : Callback<Any?>, OnCompleteListener<Any> {
  public override fun onResponse(call: Call<Any?>, response: ApiResponse<Any?>): Unit {
    when (kind) {
      1 -> {
        if (response.rawResponse.isSuccessful()) {
          val body = response.body
          // A successful response with a null body fails with KotlinNullPointerException, naming
          // the service and method taken from the request's Invocation tag.
          if (body == null) {
            val request = call.request()
            // The Invocation is stored in the request's tag map, keyed by its class
            val invocation = Invocation::class.java.cast((request.tags as Map<*, *>)[Invocation::class.java])!!
            val e =
                KotlinNullPointerException("Response from ${invocation.service.name}.${invocation.method.name} was null but response body type was declared as non-null")
            val exception = Result.failure<Any?>(e)
            continuation.resumeWith(exception)
          } else {
            continuation.resume(body as Any)
          }
        } else {
          // A non-success HTTP status fails the continuation with an HttpException that wraps the
          // response.
          val exception = Result.failure<Any?>(HttpException(response))
          continuation.resumeWith(exception)
        }
      }
      else -> continuation.resume(response as Any)
    }
  }

  public override fun onFailure(call: Call<Any?>, t: Throwable): Unit {
    val exception = Result.failure<Any?>(t)
    continuation.resumeWith(exception)
  }

  public override fun onComplete(task: Task<Any>) {
    // An exception wins over cancellation. A cancelled task without an exception cancels the
    // continuation instead of failing it.
    val exception = task.getException()
    if (exception == null) {
      if (task.isCanceled()) {
        continuation.cancel(null)
      } else {
        continuation.resume(task.getResult())
      }
    } else {
      val result = Result.failure<Any?>(exception)
      continuation.resumeWith(result)
    }
  }
}
