/*
 * Runs one of several unrelated deferred actions, chosen by kind, on whatever thread or executor
 * this runnable is posted to. receiver and argument are untyped, and each case casts them to the
 * types it expects, so a wrong pairing fails with ClassCastException at run time. Most cases make
 * one call and return. Kind 8 is a worker loop that keeps replacing receiver with the next queued
 * task and may re-post itself. toString describes kind 0 only.
 */
package app.background;

import compat.ActivityRecreateCompat;
import compat.LifecycleCallbacks;

import font.TypefaceCallback;
import fontload.TypefaceRequest;

import async.DispatchFailure;
import async.ExceptionHandling;
import async.StateEvent;
import async.StateHandler;
import async.TaskDispatcher;

import dispatch.DispatchUtils;
import dispatch.LimitedTaskDispatcher;

import android.app.Application;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import bitmap.HardwareBitmapState;
import draw.DrawListener;
import function.ValueConsumer;
import futures.FutureUtils;
import helper.HelperEntry;
import result.ResultUtils;
import transform.ImageTransformation;

import executor.ExecutorHolder;

import widget.DynamicListWidget;

import app.errors.AppUtils;

import rb.w_2;

import ua.i_2;

import util.HashUtils;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutionException;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run and toString; any value outside 0 to 10 takes the default branch.
     */
    public final int kind;
    /**
     * Not final because kind 8 overwrites it with each next task, so a re-posted instance resumes
     * with the pending one.
     */
    public Object receiver;
    public final Object argument;

    public TaskRunnable(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Stores the same fields as the three-argument constructor but takes argument before receiver;
     * the boolean is not stored.
     */
    public TaskRunnable(int kind, Object argument, Object receiver, boolean swapped) {
        this.kind = kind;
        this.argument = argument;
        this.receiver = receiver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                BannerClickListener callback = (BannerClickListener) this.argument;
                ResultFuture future = (ResultFuture) this.receiver;
                Object value;
                try {
                    // An ExecutionException means the future failed, so its cause is reported
                    // instead of the wrapper. Other runtime exceptions and errors are reported as
                    // they are, and onSuccess runs only when nothing was thrown.
                    value = FutureUtils.getDone(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(value);
                return;
            }
            case 1:
                // Rethrows the stored exception, wrapped with the transformation key, so the crash
                // surfaces on the thread running this task.
                throw new RuntimeException("Transformation " + ((ImageTransformation) this.receiver).key() + " crashed with exception.",
                        (RuntimeException) this.argument);
            case 2:
                ((LifecycleCallbacks) this.receiver).pendingToken = this.argument;
                return;
            case 3:
                ((Application) this.receiver).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) this.argument);
                return;
            case 4:
                try {
                    // Prefers the stop method that also takes a reason string and falls back to
                    // the two-argument variant when it was not found; both pass false.
                    Method method = ActivityRecreateCompat.stopWithReasonMethod;
                    if (method != null) {
                        method.invoke(this.receiver, this.argument, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreateCompat.stopMethod.invoke(this.receiver, this.argument, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain "Unable to stop" failure is passed on
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    // Reflection failures and errors end here and are only logged, so run returns
                    // normally.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                return;
            case 5: {
                // The request's callback may have been cleared before this runs; then the typeface
                // is dropped.
                TypefaceCallback callback = (TypefaceCallback) ((TypefaceRequest) this.receiver).callback;
                if (callback != null) {
                    callback.onTypefaceReady((Typeface) this.argument);
                }
                return;
            }
            case 6:
                ((ValueConsumer) this.receiver).accept(this.argument);
                return;
            case 7:
                ((StateHandler) this.argument).handleState((StateEvent) this.receiver);
                return;
            case 8: {
                // Runs queued tasks; after 16 in a row it hands back to the dispatcher when asked to
                int runs = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable) this.receiver).run();
                        } catch (Throwable t) {
                            // A failing task is reported and the loop moves on to the next one
                            // rather than ending the worker.
                            ExceptionHandling.handleException(t, i_2.a);
                        }
                        LimitedTaskDispatcher dispatcher = (LimitedTaskDispatcher) this.argument;
                        Runnable next = dispatcher.nextTask();
                        if (next == null) {
                            return;
                        }
                        // The next task is stored before any re-dispatch, so the re-posted
                        // instance runs it first.
                        this.receiver = next;
                        runs++;
                        // runs is never reset, so from the 16th task on the dispatcher is asked
                        // after every task. With 20 queued tasks and needsDispatch false, it is
                        // asked after tasks 16 to 19, and the loop ends when nextTask returns null
                        // after task 20.
                        if (runs >= 16) {
                            TaskDispatcher inner = dispatcher.dispatcher;
                            boolean needed;
                            try {
                                needed = inner.needsDispatch(dispatcher);
                            } catch (Throwable t) {
                                // A failing check is wrapped together with both dispatchers; the
                                // outer catch then releases this worker.
                                throw new DispatchFailure(t, inner, dispatcher);
                            }
                            if (needed) {
                                // Re-posting this same instance hands the thread back and
                                // continues with the stored task later.
                                DispatchUtils.safeDispatch(dispatcher.dispatcher, dispatcher, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable t) {
                    LimitedTaskDispatcher dispatcher = (LimitedTaskDispatcher) this.argument;
                    // A throwable leaving the loop lowers the running-worker count under the
                    // dispatcher's lock before propagating, so the dispatcher stops counting this
                    // worker.
                    synchronized (dispatcher.workerLock) {
                        LimitedTaskDispatcher.RUNNING_WORKERS.decrementAndGet(dispatcher);
                    }
                    // run cannot declare checked throwables, so sneakyThrow rethrows them; the
                    // throw keyword only satisfies the compiler.
                    throw sneakyThrow(t);
                }
            }
            case 9: {
                ExecutorHolder holder = (ExecutorHolder) this.argument;
                // With strictNetwork set, any network access on this thread kills the process, and
                // the policy stays on the thread after the task.
                if (holder.strictNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork()
                            .penaltyDeath().build());
                }
                try {
                    ((Runnable) this.receiver).run();
                } catch (Throwable t) {
                    // The task's throwables never propagate; they are logged only when error level
                    // 6 is loggable for the tag.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                    }
                }
                return;
            }
            case 10: {
                HardwareBitmapState state = HardwareBitmapState.getInstance();
                HashUtils.checkMainThread();
                // Marks the app state ready, flags the listener's state as drawn, detaches the
                // receiver as draw listener, and drops pending callbacks.
                state.appStateReady.set(true);
                DrawListener listener = (DrawListener) this.argument;
                listener.state.drawn = true;
                View view = listener.view;
                view.getViewTreeObserver().removeOnDrawListener((DrawListener) this.receiver);
                listener.state.callbacks.clear();
                return;
            }
            default:
                // Resumes the receiver's intercepted continuation with a failure result carrying
                // argument as its throwable.
                kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted((w_2) this.receiver).resumeWith(ResultUtils.failureOf((Throwable) this.argument));
                return;
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 0:
                // Names the class and adds the callback as a new entry at the chain's tail: the
                // old tail is linked to it, then it becomes the tail.
                DynamicListWidget toStringHelper = new DynamicListWidget(TaskRunnable.class.getSimpleName());
                HelperEntry entry = new HelperEntry(7);
                ((HelperEntry) toStringHelper.binder).next = entry;
                toStringHelper.binder = entry;
                entry.value = (BannerClickListener) this.argument;
                return toStringHelper.toString();
            default:
                return super.toString();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
