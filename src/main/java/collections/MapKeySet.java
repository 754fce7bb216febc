/*
 * Live Set view over an ArrayMap's keys. Lookups, removals and clear go straight to the map, while
 * add and addAll throw UnsupportedOperationException. Iteration uses CollectionIterator in key
 * mode, and equals and hashCode follow the java.util.Set contracts.
 */
package collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {

    public final ArrayMap map;

    public MapKeySet(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAllKeys(collection);
    }

    @Override
    public final boolean equals(Object object) {
        boolean z = true;
        if (this != object) {
            if (object instanceof Set) {
                Set set = (Set) object;
                ArrayMap map = this.map;
                try {
                    // Sets are equal when sizes match and every element of the other set is a key
                    // here. Any NullPointerException or ClassCastException raised while checking
                    // is treated as not equal.
                    if (map.size != set.size() || !map.containsAllKeys(set)) {
                        z = false;
                    }
                } catch (NullPointerException | ClassCastException unused) {
                    z = false;
                }
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Sums the keys' hash codes, with null counting as 0, so the result does not depend on key
        // order. For example, keys "a" and null give "a".hashCode().
        for (int i2 = this.map.size - 1; i2 >= 0; i2--) {
            Object keyAt = this.map.keyAt(i2);
            i += keyAt == null ? 0 : keyAt.hashCode();
        }
        return i;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new CollectionIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        ArrayMap map = this.map;
        // A negative index means the key is absent, so nothing changes and false is returned.
        int indexOfKey = map.indexOfKey(obj);
        if (indexOfKey < 0) {
            return false;
        }
        map.removeAt(indexOfKey);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return this.map.retainAllKeys(collection);
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final Object[] toArray() {
        ArrayMap map = this.map;
        int i = map.size;
        Object[] objArr = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = map.keyAt(i2);
        }
        return objArr;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        ArrayMap map = this.map;
        int i = map.size;
        // An array that is too small is replaced by a new one of the same component type and
        // exactly size long. The caller's array is then left untouched.
        if (objArr.length < i) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), i);
        }
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = map.keyAt(i2);
        }
        // When the array has spare room, the slot just after the last key is set to null to mark
        // the end, as Collection.toArray specifies. For example, size 2 in a length-4 array writes
        // null at index 2 only.
        if (objArr.length > i) {
            objArr[i] = null;
        }
        return objArr;
    }

}
