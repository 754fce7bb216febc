/*
 * Read-only window over a parent list, given by an offset and a length; reads map index i to
 * parent index offset+i, and the array bounds are the parent's start shifted by the offset.
 */
package app.collect;

import app.errors.AppUtils;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList extends ImmutableList {
    public final transient int length;
    public final transient int offset;
    public final ImmutableList parent;

    public ImmutableSubList(ImmutableList immutableList, int i, int i2) {
        this.parent = immutableList;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final Object[] getBackingArray() {
        return this.parent.getBackingArray();
    }

    @Override
    public final Object get(int i) {
        // The index is checked against the window's length, not the parent's, so reads cannot
        // reach parent elements past the window.
        AppUtils.checkElementIndex(i, this.length);

        int offset = this.offset;

        return this.parent.get(i + offset);
    }

    @Override
    public final int getArrayEnd() {
        int arrayStart = this.parent.getArrayStart();

        // Parent start 0, offset 2 and length 3 give an end of 5.
        return arrayStart + this.offset + this.length;
    }

    @Override
    public final int getArrayStart() {
        return this.parent.getArrayStart() + this.offset;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final ImmutableList subList(int i, int i2) {
        AppUtils.checkPositionIndexes(i, i2, this.length);

        ImmutableList immutableList = this.parent;
        int i3 = this.offset;

        // Bounds are mapped back to parent coordinates, so views never nest: offset 2 with
        // subList(1, 2) becomes parent.subList(3, 4).
        return immutableList.subList(i + i3, i2 + i3);
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }
}
