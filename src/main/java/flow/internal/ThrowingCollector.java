package flow.internal;

import kotlin.coroutines.Continuation;

// Collector that rethrows the given throwable on every emit.
public final class ThrowingCollector implements FlowCollector {

    public final Throwable error;

    public ThrowingCollector(Throwable th) {
        this.error = th;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        try {
            throw this.error;
        } catch (Throwable thrown) {
            // The throwable is rethrown unwrapped, even when checked, so callers see the original
            // type.
            throw sneakyThrow(thrown);
        }
    }

    // Throws a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is wrapped. The return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
