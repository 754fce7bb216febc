/*
 * Adds the java.util.Map interface on top of SimpleArrayMap's index-based storage, which exposes
 * size, keyAt, valueAt, removeAt and indexOfKey. The key, value and entry views are each created
 * on first request and cached in a field, so later calls return the same live view object. The
 * key-collection helpers here back the bulk operations of MapKeySet. The functional Map methods
 * run the interface defaults.
 */
package collections;

import androidx.datastore.preferences.protobuf.a0_2;


import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public class ArrayMap extends SimpleArrayMap implements Map {

    /**
     * Cached values() view; stays null until values() is first called.
     */
    public MapValues valuesView;

    public a0_2 entrySetView;

    public MapKeySet keySetView;

    public ArrayMap() {
        super(0);
    }

    /**
     * Starts empty with capacity zero, then fills from the given map through copyFrom.
     */
    public ArrayMap(ArrayMap map) {
        super(0);
        copyFrom(map);
    }

    public ArrayMap(int i) {
        super(i);
    }

    @Override
    public final Object compute(Object obj, BiFunction biFunction) {
        return Map.super.compute(obj, biFunction);
    }

    @Override
    public final Object computeIfAbsent(Object obj, Function function) {
        return Map.super.computeIfAbsent(obj, function);
    }

    @Override
    public final Object computeIfPresent(Object obj, BiFunction biFunction) {
        return Map.super.computeIfPresent(obj, biFunction);
    }

    @Override
    public final Set entrySet() {
        a0_2 entries = this.entrySetView;
        if (entries != null) {
            return entries;
        }
        a0_2 newEntries = new a0_2(this, 2);
        this.entrySetView = newEntries;
        return newEntries;
    }

    @Override
    public final void forEach(BiConsumer biConsumer) {
        Map.super.forEach(biConsumer);
    }

    /**
     * Returns true only if every element is a key here, so an empty collection gives true. It
     * stops at the first missing key.
     */
    public final boolean containsAllKeys(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Set keySet() {
        MapKeySet mapKeySet = this.keySetView;
        if (mapKeySet != null) {
            return mapKeySet;
        }
        MapKeySet mapKeySet2 = new MapKeySet(this);
        this.keySetView = mapKeySet2;
        return mapKeySet2;
    }

    /**
     * A change is detected by comparing size before and after, so absent or repeated keys add
     * nothing. For example, with size 5, removing {a, a, z} where only a is present leaves size 4
     * and returns true.
     */
    public final boolean removeAllKeys(Collection collection) {
        int i = this.size;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            super.remove(it.next());
        }
        return i != this.size;
    }

    public final boolean retainAllKeys(Collection collection) {
        int i = this.size;
        // Walks from the last index down, so indices still to be visited always lie below any slot
        // just removed.
        for (int i2 = i - 1; i2 >= 0; i2--) {
            if (!collection.contains(keyAt(i2))) {
                removeAt(i2);
            }
        }
        return i != this.size;
    }

    @Override
    public final Object merge(Object obj, Object obj2, BiFunction biFunction) {
        return Map.super.merge(obj, obj2, biFunction);
    }

    @Override
    public final void putAll(Map map) {
        int i = this.size;
        // Grows storage once to the combined size instead of on each put. The sum overcounts when
        // keys overlap, which only reserves spare room.
        ensureCapacity(map.size() + i);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final void replaceAll(BiFunction biFunction) {
        Map.super.replaceAll(biFunction);
    }

    @Override
    public final Collection values() {
        MapValues mapValues = this.valuesView;
        if (mapValues != null) {
            return mapValues;
        }
        MapValues mapValues2 = new MapValues(this);
        this.valuesView = mapValues2;
        return mapValues2;
    }

}
