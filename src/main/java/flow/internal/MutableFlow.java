package flow.internal;

/**
 * A {@link Flow} that can also be emitted into as a {@link FlowCollector}.
 */
public interface MutableFlow extends Flow, FlowCollector {
}
