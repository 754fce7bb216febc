package flow.internal;

import kotlin.coroutines.Continuation;

/**
 * Receives the values emitted by a {@link Flow}.
 */
public interface FlowCollector {
    /**
     * The Continuation argument makes this a suspend-style call, which may return
     * COROUTINE_SUSPENDED.
     */
    Object emit(Object obj, Continuation continuation);
}
