package app.sequence;

import java.util.Iterator;

/**
 * Sequence that skips the first {@code count} elements of its source.
 */
public final class RepeatedSequence implements LazySequence, SkippableSequence {
    public final int count;
    public final LazySequence source;

    public RepeatedSequence(LazySequence source, int count) {
        this.source = source;
        this.count = count;
        // A count of zero is allowed and skips nothing.
        if (count < 0) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + count + '.').toString());
        }
    }

    @Override
    public final LazySequence drop(int n) {
        // Consecutive drops merge, e.g. count 3 then drop(2) gives one sequence over source with
        // count 5.
        int i2 = this.count + n;
        // On overflow, wrap this sequence instead of merging the counts.
        return i2 < 0 ? new RepeatedSequence(this, n) : new RepeatedSequence(this.source, i2);
    }

    @Override
    public final Iterator iterator() {
        return new ListIteratorAdapter(this);
    }
}
