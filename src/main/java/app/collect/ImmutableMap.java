/*
 * Base for read-only maps: put, putAll, remove and clear throw UnsupportedOperationException, and
 * the entry, key and value views are built lazily from a RegularImmutableMap's table and size,
 * then cached in transient fields. Several members cast this to RegularImmutableMap, so they work
 * only when the instance is one. containsKey and getOrDefault treat a null from the abstract get
 * as an absent key.
 */
package app.collect;

import app.callback.CartHelper;


import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public abstract class ImmutableMap implements Map, Serializable {
    /**
     * Transient caches of the views, left out of the serialized form and rebuilt on first use.
     */
    public transient ImmutableMapEntrySet entrySetCache;
    public transient ImmutableMapKeySet keySetCache;
    public transient ImmutableMapValues valuesCache;

    public static CartHelper builder() {
        return new CartHelper(4);
    }

    /**
     * An immutable map that is not a SortedMap is returned unchanged; anything else is copied
     * entry by entry through a CartHelper sized to the entry count, then built.
     */
    public static ImmutableMap copyOf(Map map) {
        if (map instanceof ImmutableMap) {
            ImmutableMap immutableMap = (ImmutableMap) map;
            if (!(immutableMap instanceof SortedMap)) {
                immutableMap.getClass();
                return immutableMap;
            }
        }
        Collection<Map.Entry> collectionEntrySet = map.entrySet();
        int iMax = 4;
        if (collectionEntrySet instanceof Collection) {
            iMax = collectionEntrySet.size();
        }
        CartHelper cartHelper = new CartHelper(iMax);
        cartHelper.putAll(collectionEntrySet);
        return cartHelper.build();
    }

    @Override
    public final ImmutableSet entrySet() {
        // Reuses the cached view; the first call builds one over the table and size and stores it.
        ImmutableMapEntrySet immutableMapEntrySet = this.entrySetCache;
        if (immutableMapEntrySet != null) {
            return immutableMapEntrySet;
        }
        RegularImmutableMap regularImmutableMap = (RegularImmutableMap) this;
        ImmutableMapEntrySet immutableMapEntrySet2 = new ImmutableMapEntrySet(regularImmutableMap, regularImmutableMap.table, regularImmutableMap.size);
        this.entrySetCache = immutableMapEntrySet2;
        return immutableMapEntrySet2;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object compute(Object obj, BiFunction biFunction) {
        // Map's default compute reads with get and writes with put or remove, which throw here, so
        // it fails whenever it would change a mapping and otherwise returns without effect.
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
    public abstract Object get(Object obj);

    @Override
    public final boolean containsKey(Object obj) {
        // Presence means get returns non-null.
        return get(obj) != null;
    }

    @Override
    public final boolean containsValue(Object obj) {
        // The values view starts at index 1 of the table, while keySet builds its view from index
        // 0 of the same table.
        ImmutableList immutableList = this.valuesCache;
        if (immutableList == null) {
            RegularImmutableMap regularImmutableMap = (RegularImmutableMap) this;
            immutableList = new ImmutableMapValues(regularImmutableMap.table, 1, regularImmutableMap.size);
            this.valuesCache = (ImmutableMapValues) immutableList;
        }
        return immutableList.contains(obj);
    }

    @Override
    public final ImmutableSet keySet() {
        ImmutableMapKeySet immutableMapKeySet = this.keySetCache;
        if (immutableMapKeySet == null) {
            RegularImmutableMap regularImmutableMap = (RegularImmutableMap) this;
            immutableMapKeySet = new ImmutableMapKeySet(regularImmutableMap, new ImmutableMapValues(regularImmutableMap.table, 0, regularImmutableMap.size));
            this.keySetCache = immutableMapKeySet;
        }
        return immutableMapKeySet;
    }

    @Override
    public final boolean equals(Object obj) {
        return Preconditions.mapEquals(this, obj);
    }

    @Override
    public final void forEach(BiConsumer biConsumer) {
        Map.super.forEach(biConsumer);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        Object obj3 = get(obj);
        return obj3 != null ? obj3 : obj2;
    }

    @Override
    public final int hashCode() {
        // The hash comes from the entry set, so this call builds and caches that view.
        return Preconditions.mapHashCode(entrySet());
    }

    @Override
    public final boolean isEmpty() {
        return ((RegularImmutableMap) this).size() == 0;
    }

    @Override
    public final Object merge(Object obj, Object obj2, BiFunction biFunction) {
        return Map.super.merge(obj, obj2, biFunction);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object putIfAbsent(Object obj, Object obj2) {
        // Returns the existing value when the key is present; otherwise the default calls put,
        // which throws.
        return Map.super.putIfAbsent(obj, obj2);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        return Map.super.remove(obj, obj2);
    }

    @Override
    public final Object replace(Object obj, Object obj2) {
        return Map.super.replace(obj, obj2);
    }

    @Override
    public final void replaceAll(BiFunction biFunction) {
        Map.super.replaceAll(biFunction);
    }

    @Override
    public final String toString() {

        int size = ((RegularImmutableMap) this).size;

        Preconditions.checkNonNegative(size, "size");

        // The product is taken in long so large sizes cannot overflow int, then capped at 2^30:
        // size 3 reserves 24 chars, size 200,000,000 is capped at 1073741824.
        StringBuilder sb = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
        sb.append('{');
        boolean z = true;
        Iterator it = ((ImmutableMapEntrySet) entrySet()).iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();

            // The separator goes before every entry but the first, giving {a=1, b=2}.
            if (!z) {
                sb.append(", ");
            }
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());

            z = false;
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final Collection values() {
        // Fills the same cache containsValue uses, so either call builds it only once.
        ImmutableMapValues immutableList = this.valuesCache;
        if (immutableList == null) {
            RegularImmutableMap regularImmutableMap = (RegularImmutableMap) this;
            immutableList = new ImmutableMapValues(regularImmutableMap.table, 1, regularImmutableMap.size);
            this.valuesCache = immutableList;
        }
        return immutableList;
    }

    @Override
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean replace(Object obj, Object obj2, Object obj3) {
        return Map.super.replace(obj, obj2, obj3);
    }
}
