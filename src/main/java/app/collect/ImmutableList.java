/*
 * Base for read-only, random-access lists: every mutator throws UnsupportedOperationException, and
 * the static factories reject null elements before wrapping an array in a BatchResult, with zero
 * elements mapped to the shared BatchResult.EMPTY. Lookup, equality and hashing all go through
 * size() and get(i). subList returns an ImmutableSubList view instead of copying, and copyOf
 * copies such partial views but reuses other immutable lists.
 */
package app.collect;

import app.errors.AppUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * Shared iterator handed out for every empty list.
     */
    public static final BatchFactory EMPTY_ITERATOR = new BatchFactory(BatchResult.EMPTY, 0);

    public static BatchResult ofArray(int i, Object[] array) {
        return i == 0 ? BatchResult.EMPTY : new BatchResult(array, i);
    }

    public static ImmutableListBuilder builder() {
        return new ImmutableListBuilder();
    }

    /**
     * A partial view is copied into a new array sized to the view, and any other immutable list is
     * returned as is. Other collections are snapshotted with toArray and null-checked.
     */
    public static ImmutableList copyOf(Collection collection) {
        if (collection instanceof ImmutableCollection) {
            ImmutableCollection immutableCollection = (ImmutableCollection) collection;
            ImmutableList immutableListAsImmutableList = immutableCollection.asImmutableList();
            return immutableListAsImmutableList.isPartialView() ? ofArray(immutableListAsImmutableList.size(), immutableListAsImmutableList.toArray(EMPTY_ARRAY)) : immutableListAsImmutableList;
        }
        Object[] array = collection.toArray();
        Preconditions.checkElementsNotNull(array.length, array);
        return ofArray(array.length, array);
    }

    /**
     * Clones the array, so later writes to the caller's array do not reach the list.
     */
    public static BatchResult copyOfArray(Object[] array) {
        if (array.length == 0) {
            return BatchResult.EMPTY;
        }
        Object[] copy = (Object[]) array.clone();
        Preconditions.checkElementsNotNull(copy.length, copy);
        return ofArray(copy.length, copy);
    }

    public static BatchResult ofFiveLongs(Long l, Long l2, Long l3, Long l4, Long l5) {
        Object[] objArr = new Object[5];
        objArr[0] = l;
        objArr[1] = l2;
        objArr[2] = l3;
        objArr[3] = l4;
        objArr[4] = l5;
        Preconditions.checkElementsNotNull(5, objArr);
        return ofArray(5, objArr);
    }

    public static BatchResult ofSingle(Object obj) {
        Object[] objArr = {obj};
        Preconditions.checkElementsNotNull(1, objArr);
        return ofArray(1, objArr);
    }

    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ImmutableList asImmutableList() {
        return this;
    }

    /**
     * Writes the elements into objArr starting at index i and returns the next free index: size 3
     * at i=2 fills indexes 2 to 4 and returns 5. The caller must size objArr.
     */
    @Override
    public int copyIntoArray(int i, Object[] objArr) {
        int iSize = size();
        for (int i2 = 0; i2 < iSize; i2++) {
            objArr[i + i2] = get(i2);
        }
        return i + iSize;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int iSize = size();
        if (iSize != list.size()) {
            return false;
        }
        if (list instanceof RandomAccess) {
            for (int i = 0; i < iSize; i++) {
                if (!app.errors.AppUtils.equalsSafe(get(i), list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        // Lists without random access are walked with paired iterators instead of get(i); a size
        // mismatch was already ruled out above.
        Iterator iterator = iterator();
        Iterator otherIterator = list.iterator();
        while (iterator.hasNext()) {
            if (!otherIterator.hasNext() || !app.errors.AppUtils.equalsSafe(iterator.next(), otherIterator.next())) {
                return false;
            }
        }
        return !otherIterator.hasNext();
    }

    @Override
    public final int hashCode() {
        int iSize = size();
        int iHashCode = 1;
        for (int i = 0; i < iSize; i++) {
            // The double complement leaves the value unchanged, so this is the List hash 31*h plus
            // the element hash: Integers [1, 2] give 1*31+1=32, then 32*31+2=994. Elements must be
            // non-null.
            iHashCode = ~(~((iHashCode * 31) + get(i).hashCode()));
        }
        return iHashCode;
    }

    @Override
    public final int indexOf(Object obj) {
        // Null is reported absent without scanning; the factories reject null elements.
        if (obj == null) {
            return -1;
        }
        int iSize = size();
        for (int i = 0; i < iSize; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int iSize = size() - 1; iSize >= 0; iSize--) {
            if (obj.equals(get(iSize))) {
                return iSize;
            }
        }
        return -1;
    }

    @Override
    public final BatchFactory listIterator(int i) {
        AppUtils.checkIndex(i, size());
        // Empty lists share EMPTY_ITERATOR instead of allocating one.
        return isEmpty() ? EMPTY_ITERATOR : new BatchFactory(this, i);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList subList(int i, int i2) {
        AppUtils.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        // The full range returns this list and an empty range the shared empty list; otherwise a
        // view with offset i and length i2-i, so subList(1, 3) of five elements views two.
        return i3 == size() ? this : i3 == 0 ? BatchResult.EMPTY : new ImmutableSubList(this, i, i3);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }
}
