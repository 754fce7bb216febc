/*
 * Shared empty lazy sequence: dropping any count returns the same instance, and iteration yields
 * nothing.
 */
package app.sequence;

import java.util.Iterator;

import app.iterators.NoElementsIterator;

public final class EmptySequence implements LazySequence, SkippableSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final LazySequence drop(int n) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return NoElementsIterator.INSTANCE;
    }
}
