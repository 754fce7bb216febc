/*
 * Adapts several kinds of source object into a LazySequence and builds an iterator on demand from
 * the stored source according to kind.
 */
package app.sequence;

import app.coroutines.CoroutineHelpers;
import app.functions.TwoArgFunction;
import app.text.StringCharIterator;

import coroutine.internal.BinaryLambda;

import java.util.Iterator;
import java.util.List;

/**
 * Sequence over a source chosen by kind: 1 = coroutine block, 2 = iterator,
 * 3 = characters of a string, other kinds = list.
 */
public final class IterableSource implements LazySequence {
    public final int kind;
    public final Object source;

    public IterableSource(Object list, int kind) {
        this.kind = kind;
        this.source = list;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // Kind 0 does not read the source directly; it hands this sequence to an
                // IterableSourceIterator.
                return new IterableSourceIterator(this);
            case 1:
                BinaryLambda block = (BinaryLambda) this.source;
                SequenceBuilder sequenceBuilder = new SequenceBuilder();
                // Each call builds a new SequenceBuilder and a new coroutine from the block,
                // passing the builder in both slots, so every iterator runs the block from its
                // start.
                sequenceBuilder.nextStep = CoroutineHelpers.createCoroutine((TwoArgFunction) block, sequenceBuilder, sequenceBuilder);
                return sequenceBuilder;
            case 2:
                // The same stored iterator is returned on every call, so a second traversal
                // resumes where the first one stopped.
                return (Iterator) this.source;
            case 3:
                return new StringCharIterator((String) this.source);
            default:
                return ((List) this.source).iterator();
        }
    }

    public IterableSource(TwoArgFunction block) {
        this.kind = 1;
        this.source = (BinaryLambda) block;
    }
}
