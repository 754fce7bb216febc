/*
 * A single iterator type serves three sources: the keys or values of an ArrayMap read by index, or
 * the backing array of a ValueArray. The element count is captured at construction, and only this
 * iterator's own remove() changes it. The canRemove flag allows at most one removal per call to
 * next().
 */
package collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.MappedMarker;

public final class CollectionIterator implements Iterator, MappedMarker {

    public Object source;

    public int size;

    public int index;

    // 0 = keys of an ArrayMap, 1 = values of an ArrayMap, otherwise elements of a ValueArray
    public int kind;

    public boolean canRemove;

    /**
     * Leaves kind at 0 and source null; the other constructors fill them in.
     */
    public CollectionIterator(int size) {
        this.size = size;
    }

    public CollectionIterator(ValueArray valueArray) {
        this(valueArray.size);
        this.kind = 2;
        this.source = valueArray;
    }

    public CollectionIterator(ArrayMap map, int i) {
        this(map.size);
        this.kind = i;
        this.source = map;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        Object obj;
        // hasNext checks against the captured size, not the source's current size.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int index = this.index;
        switch (this.kind) {
            case 0:
                obj = ((ArrayMap) this.source).keyAt(index);
                break;
            case 1:
                obj = ((ArrayMap) this.source).valueAt(index);
                break;
            default:
                obj = ((ValueArray) this.source).values[index];
                break;
        }
        this.index++;
        // Permits exactly one remove() for the element just returned.
        this.canRemove = true;
        return obj;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException("Call next() before removing an element.");
        }
        // Steps index back to the slot just returned and removes the element there. Size is
        // lowered to match, so iteration ends one element sooner.
        int i = this.index - 1;
        this.index = i;
        switch (this.kind) {
            case 0:
                ((ArrayMap) this.source).removeAt(i);
                break;
            case 1:
                ((ArrayMap) this.source).removeAt(i);
                break;
            default:
                ((ValueArray) this.source).removeAt(i);
                break;
        }
        this.size--;
        this.canRemove = false;
    }

}
