/*
 * Collects non-null elements and turns them into an immutable set, choosing the empty set, a
 * singleton or an array-backed set by count.
 */
package app.collect;

import java.util.Objects;

public final class SetBuilder extends ArrayUtil {
    @Override
    public final ArrayUtil add(Object obj) {
        Objects.requireNonNull(obj);
        append(obj);
        return this;
    }

    public final ImmutableSet build() {
        int i = this.size;

        int i2 = ImmutableSet.MAX_SIZE;
        if (i != 0) {
            if (i != 1) {
                // Two or more elements go to ofArray; the builder then takes the result's size and
                // sets forceCopy.
                ImmutableSet immutableSetOfArray = ImmutableSet.ofArray(i, this.contents);
                this.size = immutableSetOfArray.size();
                this.forceCopy = true;
                return immutableSetOfArray;
            }
            Object obj = this.contents[0];
            Objects.requireNonNull(obj);
            return new SingletonImmutableSet(obj);
        }
        return EmptyImmutableSet.EMPTY;
    }
}
