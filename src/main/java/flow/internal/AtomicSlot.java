/*
 * Holds one reference, initially null, in an AtomicReference for atomic get, set and swap.
 */
package flow.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSlot {

    public final AtomicReference value = new AtomicReference<>(null);
}
