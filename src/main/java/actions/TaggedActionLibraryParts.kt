// Library code (the Play Core in-app review request, inlined; kind 15 now calls ReviewManagerFactory;
// kinds 2, 20 and 22: lifecycle saved-state and Retrofit lazy values) that
// the build merged into TaggedAction (actions/TaggedAction.kt) and that nothing in the app
// calls; it stays here as it stood there, out of the build (build-excludes.txt).
package actions

import android.util.Log
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import common.ReviewCompleteListener
import dispatch.CallbackDispatcher
import java.util.Locale
import playcore.PlayCoreLogger
import playservice.ServiceTaskRunnable
import reviewmodel.ReviewErrors
import app.account.AccountWidgetClient
import androidx.lifecycle.S_2
import androidx.lifecycle.c0_2
import api.ApiRequest
import observers.LifecycleObserverAction
import observers.ScopedLifecycleOwner


                        /**
                         * Two separate kind-11 dispatchers are made; ReviewCompleteListener
                         * receives both, one as its listener and one as its completion listener.
                         */
                        val listener = CallbackDispatcher(11)
                        val completeListener =
                            CallbackDispatcher(11)
                        /**
                         * The application context is preferred, and the activity stands in only
                         * when applicationContext returns null.
                         */
                        val context = activity.applicationContext ?: activity
                        val reviewService = com.google.android.play.core.review.f_2(context)
                        val manager = com.google.android.play.core.review.c_2(reviewService)
                        val service = manager.a
                        val logger = com.google.android.play.core.review.f_2.c
                        /**
                         * The request is logged before the connection check, so it appears in the
                         * log on both paths.
                         */
                        logger.log("requestInAppReview (%s)", service.b)
                        val connection = service.a
                        val request: Task<Any?>
                        /**
                         * With no connection the request fails at once: the Task already holds the
                         * exception, yet the listener attached below still runs for it.
                         */
                        if (connection == null) {
                            // Priority 6 is Log.ERROR, so this line is written only when the
                            // PlayCore tag allows error level; the failed Task is built either
                            // way.
                            if (Log.isLoggable("PlayCore", 6)) {
                                Log.e(
                                    "PlayCore",
                                    PlayCoreLogger.format(
                                        logger.prefix,
                                        "Play Store app is either not installed or not the official version"
                                    )
                                )
                            }
                            val messages = ReviewErrors.messages
                            // The text reads "Review Error(-1): ". When ReviewErrors.messages has
                            // an entry for -1, that message and the code's name from codeNames
                            // follow; without one the text ends there. The Status below keeps code
                            // -1 with this text.
                            val errorMessage = String.format(
                                Locale.getDefault(),
                                "Review Error(%d): %s",
                                -1,
                                if (messages.containsKey(-1))
                                    (messages[-1] as String) +
                                        " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                                        (ReviewErrors.codeNames[-1] as String) + ")"
                                else ""
                            )
                            val status = Status(-1, errorMessage)
                            request = Tasks.forException(
                                com.google.android.play.core.review.a_2(status)
                            )
                        } else {
                            // One TaskCompletionSource serves as both the success and the error
                            // sink, and its task completes only when the posted work sets a result
                            // or an exception.
                            val source = TaskCompletionSource<Any?>()
                            val reviewRequest =
                                com.google.android.play.core.review.d_2(service, source, source)
                            // The work is posted to the connection's handler, so it runs on that
                            // handler's thread and this method returns before the request
                            // finishes.
                            connection.getHandler().post(
                                ServiceTaskRunnable(connection, source, source, reviewRequest)
                            )
                            request = source.task
                        }
                        /**
                         * Both branches set request, so the listener is attached the same way
                         * whether the task has already failed or is still pending; a task that is
                         * already complete calls it right away.
                         */
                        request.addOnCompleteListener(
                            ReviewCompleteListener(
                                listener,
                                activity,
                                manager,
                                completeListener
                            )
                        )
            2 -> {
                val owner = target as c0_2
                return S_2.f(owner)
            }

            20 -> {
                val client = target as AccountWidgetClient
                return ApiRequest(client)
            }

            22 -> {
                val owner = target as ScopedLifecycleOwner
                // Registers a kind-0 LifecycleObserverAction made from the owner on the owner's
                // own lifecycle; this branch returns no value.
                owner.lifecycle.a(
                    LifecycleObserverAction(
                        owner,
                        0
                    )
                )
            }

