/*
 * Passes an exception to the handler returned by Thread's static getUncaughtExceptionPreHandler
 * method, which is found by reflection on first use and cached in one volatile field.
 */
package app.compat2;

import Oa.w_2;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import ua.a_2;
import ua.f_2;

public final class UncaughtExceptionPreHandler extends a_2 implements f_2 {
    /**
     * Holds this object until the lookup runs, and afterwards the found Method or null. Because
     * the self-reference is the marker for a pending lookup, a null result is cached too and never
     * retried.
     */
    private volatile Object _preHandler;

    public UncaughtExceptionPreHandler() {
        super(w_2.a);
        this._preHandler = this;
    }

    // On API 26-27 the exception is passed to the thread's pre-handler, looked up once by reflection.
    public final void reportUncaught(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method method;
        int i = Build.VERSION.SDK_INT;
        if (26 > i || i >= 28) {
            return;
        }
        Object obj = this._preHandler;
        if (obj == this) {
            try {
                Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                // The method is invoked with a null receiver, so only a public static declaration
                // is accepted.
                if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                    method = declaredMethod;
                } else {
                    method = null;
                }
            } catch (Throwable th) {
                method = null;
            }
            this._preHandler = method;
        } else {
            method = (Method) obj;
        }
        // A failure inside the invoked method reaches the caller as an InvocationTargetException;
        // a result that is not an UncaughtExceptionHandler is ignored.
        Object invoke = method != null ? method.invoke(null, new Object[0]) : null;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
