/*
 * Turns a call object into the value a service method returns, with the result kind picked by
 * flags fixed at construction. f wraps the call in ObjectHolder layers, makes sure the shared h.e
 * plugin registry has its three hook slots filled, and then returns an Rx-style result, an async
 * result or the plain adapted wrapper. The slots are AtomicReferences shared by every adapter, so
 * whichever thread fills a slot first decides it for all later calls.
 */
package address.session;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicReference;

import rb.f_2;
import rb.z_2;

import orderstatus.util.d_2;
import orderstatus.util.e_2;
import orderstatus.util.g_2;
import orderstatus.util.h;
import orderstatus.util.i_2;

public final class ServiceCallAdapter implements f_2 {
    public final Type type;
    public final boolean isBody;
    public final boolean isNullable;
    public final boolean isRxStyle;
    public final boolean isAsyncCall;

    public ServiceCallAdapter(Type type, boolean isBody, boolean isNullable, boolean isRxStyle, boolean isAsyncCall) {
        this.type = type;
        this.isBody = isBody;
        this.isNullable = isNullable;
        this.isRxStyle = isRxStyle;
        this.isAsyncCall = isAsyncCall;
    }

    @Override
    public final Type c() {
        return this.type;
    }

    /**
     * isRxStyle is checked before isAsyncCall, so with both set the Rx-style branch wins; with
     * neither set, the vb.b_2 built around the holder is returned.
     */
    @Override
    public final Object f(z_2 call) {
        ObjectHolder objectHolder = new ObjectHolder(call);
        // isBody and isNullable each add one more ObjectHolder layer, but with both set only one
        // is added because of the else-if.
        if (this.isBody) {
            objectHolder = new ObjectHolder(objectHolder);
        } else if (this.isNullable) {
            objectHolder = new ObjectHolder(objectHolder);
        }
        h plugins = h.e;
        // Each hook is installed once: the registered one if found, otherwise the default.
        AtomicReference firstHookRef = plugins.b;
        // The lookup through h.a runs only while the slot still reads null.
        if (firstHookRef.get() == null) {
            Object service = h.a(e_2.class, h.b());
            if (service == null) {
                e_2 defaultHook = e_2.a;
                // Retries while the compare-and-set fails and the slot still reads null; it stops
                // once this thread wins or another thread has stored its own hook, which is then
                // kept.
                while (!firstHookRef.compareAndSet(null, defaultHook) && firstHookRef.get() == null) {
                }
            } else {
                e_2 foundHook = (e_2) service;
                while (!firstHookRef.compareAndSet(null, foundHook) && firstHookRef.get() == null) {
                }
            }
        }
        vb.b_2 adapted = new vb.b_2(objectHolder);
        if (this.isRxStyle) {
            vb.c_2 rxStyleResult = new vb.c_2(0);
            // Same fill-once pattern for the second slot, with i_2.a as the fallback.
            AtomicReference secondHookRef = plugins.c;
            if (secondHookRef.get() == null) {
                Object service = h.a(i_2.class, h.b());
                if (service == null) {
                    i_2 defaultHook = i_2.a;
                    while (!secondHookRef.compareAndSet(null, defaultHook) && secondHookRef.get() == null) {
                    }
                } else {
                    i_2 foundHook = (i_2) service;
                    while (!secondHookRef.compareAndSet(null, foundHook) && secondHookRef.get() == null) {
                    }
                }
            }
            return rxStyleResult;
        }
        if (this.isAsyncCall) {
            try {
                vb.a_2 asyncResult = new vb.a_2();
                // The third slot falls back to a fresh g_2 rather than a shared default instance.
                AtomicReference thirdHookRef = h.e.d;
                if (thirdHookRef.get() == null) {
                    Object service = h.a(g_2.class, h.b());
                    if (service == null) {
                        g_2 newHook = new g_2();
                        while (!thirdHookRef.compareAndSet(null, newHook) && thirdHookRef.get() == null) {
                        }
                    } else {
                        g_2 foundHook = (g_2) service;
                        while (!thirdHookRef.compareAndSet(null, foundHook) && thirdHookRef.get() == null) {
                        }
                    }
                }
                return asyncResult;
            } catch (NullPointerException nullPointer) {
                throw nullPointer;
            } catch (Throwable failure) {
                w1.a_2 errorHandler = d_2.a;
                try {
                    errorHandler.a(failure);
                } catch (Throwable handlerFailure) {
                    // If the handler itself throws, its failure is printed, then it and the
                    // original failure are passed, in that order, to the current thread's
                    // uncaught-exception handler.
                    System.err.println("The onError handler threw an Exception. It shouldn't. => " + handlerFailure.getMessage());
                    handlerFailure.printStackTrace();
                    Thread threadCurrentThread = Thread.currentThread();
                    threadCurrentThread.getUncaughtExceptionHandler().uncaughtException(threadCurrentThread, handlerFailure);
                    Thread threadCurrentThread2 = Thread.currentThread();
                    threadCurrentThread2.getUncaughtExceptionHandler().uncaughtException(threadCurrentThread2, failure);
                }
                // The original failure is set as the cause, so its stack trace stays reachable
                // through getCause.
                NullPointerException nullPointerException = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                nullPointerException.initCause(failure);
                throw nullPointerException;
            }
        }
        return adapted;
    }
}
