/*
 * Adapts a Kotlin Function1 to the LiveData Observer interface. onChanged passes each value
 * straight to the function, and equals and hashCode delegate to it, so two wrappers around one
 * function compare as the same observer. Kinds 0 to 6 take identical branches in every method; any
 * other kind also casts the function to CallbackFunction before using it. getFunction exposes the
 * wrapped function, and equals reads it from the other observer.
 */
package address;

import androidx.lifecycle.Observer;

import app.callbacks2.CallbackFunction;
import kotlin.jvm.functions.Function1;

/**
 * Wraps a Function1 as an Observer. Equality and hash depend only on the wrapped function, so observers
 * with equal functions match even when their kinds differ.
 */
public final class FunctionObserver implements Observer {

    /**
     * Selects the switch branch in all four methods and is fixed at construction; it plays no part
     * in equality.
     */
    public final int kind;
    /**
     * Must be non-null, because onChanged, equals and hashCode call it without a check and would
     * throw NullPointerException.
     */
    public final Function1 function;

    /**
     * Defaults kind to 0, so the wrapped function is used without any cast.
     */
    public FunctionObserver(Function1 function) {
        this(function, 0);
    }

    public FunctionObserver(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * LiveData calls this with each new value; the function's return value is discarded.
     */
    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            case 0:
                function.invoke(data);
                return;
            case 1:
                function.invoke(data);
                return;
            case 2:
                function.invoke(data);
                return;
            case 3:
                function.invoke(data);
                return;
            case 4:
                function.invoke(data);
                return;
            case 5:
                function.invoke(data);
                return;
            case 6:
                function.invoke(data);
                return;
            // Any kind outside 0 to 6 casts here, so a plain Function1 with such a kind throws
            // ClassCastException on the first call.
            default:
                ((CallbackFunction) function).invoke(data);
        }
    }

    /**
     * Every branch returns the same reference; the default branch's cast only checks the type, and
     * throws ClassCastException if the function is not a CallbackFunction.
     */
    public final Function1 getFunction() {
        switch (kind) {
            case 0:
                return function;
            case 1:
                return function;
            case 2:
                return function;
            case 3:
                return function;
            case 4:
                return function;
            case 5:
                return function;
            case 6:
                return function;
            default:
                return (CallbackFunction) function;
        }
    }

    /**
     * For example, new FunctionObserver(f, 0) and new FunctionObserver(f, 3) are equal, because
     * each branch compares f with the other's getFunction() result and ignores the kind.
     */
    @Override
    public final boolean equals(Object other) {
        switch (kind) {
            case 0:
                // The FunctionObserver check already implies the Observer check. Null and other types
                // give false. The kind of the other observer is never compared.
                if ((other instanceof Observer) && (other instanceof FunctionObserver)) {
                    return function.equals(((FunctionObserver) other).getFunction());
                }
                return false;
            case 1:
                if ((other instanceof Observer) && (other instanceof FunctionObserver)) {
                    return function.equals(((FunctionObserver) other).getFunction());
                }
                return false;
            case 2:
                if ((other instanceof Observer) && (other instanceof FunctionObserver)) {
                    return function.equals(((FunctionObserver) other).getFunction());
                }
                return false;
            case 3:
                if ((other instanceof Observer) && (other instanceof FunctionObserver)) {
                    return function.equals(((FunctionObserver) other).getFunction());
                }
                return false;
            case 4:
                if ((other instanceof Observer) && (other instanceof FunctionObserver)) {
                    return function.equals(((FunctionObserver) other).getFunction());
                }
                return false;
            case 5:
                if ((other instanceof Observer) && (other instanceof FunctionObserver)) {
                    return function.equals(((FunctionObserver) other).getFunction());
                }
                return false;
            case 6:
                if ((other instanceof Observer) && (other instanceof FunctionObserver)) {
                    return function.equals(((FunctionObserver) other).getFunction());
                }
                return false;
            default:
                if ((other instanceof Observer) && (other instanceof FunctionObserver)) {
                    // The cast changes only the static type; the function's own equals still
                    // decides equality.
                    return ((CallbackFunction) function).equals(((FunctionObserver) other).getFunction());
                }
                return false;
        }
    }

    /**
     * Every branch's result comes from the function alone, so observers that equals treats as
     * equal share a hash, as hash-based collections require.
     */
    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                return function.hashCode();
            case 1:
                return function.hashCode();
            case 2:
                return function.hashCode();
            case 3:
                return function.hashCode();
            case 4:
                return function.hashCode();
            case 5:
                return function.hashCode();
            case 6:
                return function.hashCode();
            default:
                return ((CallbackFunction) function).hashCode();
        }
    }
}
