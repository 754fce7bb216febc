package flow.internal;

import kotlin.coroutines.Continuation;

/**
 * A source of values that are handed to a {@link FlowCollector}.
 */
public interface Flow {
    /**
     * The Continuation argument makes this a suspend-style call, which may return
     * COROUTINE_SUSPENDED.
     */
    Object collect(FlowCollector flowCollector, Continuation continuation);
}
