/*
 * Live entry over one slot of a MapBuilder: it reads the map's key and value arrays at a fixed
 * index instead of holding its own copy. It stores the map's modCount when created. key, value,
 * setValue, and through them equals, hashCode and toString, throw ConcurrentModificationException
 * once the map's count has changed.
 */
package util.map

import java.util.ConcurrentModificationException

internal class MapEntry<K, V>(
    private val map: MapBuilder<K, V>,
    private val index: Int
) : MutableMap.MutableEntry<K, V> {

    private val modCount: Int = map.modCount

    private fun checkModCount() {
        if (map.modCount != modCount) {
            throw ConcurrentModificationException("The backing map has been modified after this entry was obtained.")
        }
    }

    override fun equals(other: Any?): Boolean =
            other is Map.Entry<*, *> && other.key == key && other.value == value

    override val key: K get() {
        checkModCount()
        @Suppress("UNCHECKED_CAST")
        return map.keys[index] as K
    }

    override val value: V get() {
        checkModCount()
        @Suppress("UNCHECKED_CAST")
        return map.values!![index] as V
    }

    override fun hashCode(): Int = key.hashCode() xor value.hashCode()

    /**
     * The map must be mutable. If the values array does not exist yet, one of keys' size is
     * created and stored on the map, and the value returned is then null.
     */
    override fun setValue(newValue: V): V {
        checkModCount()
        with (map) {
            checkIsMutable()
            var oldValue = values
            if (oldValue == null) {
                val capacity = keys.size
                if (capacity < 0) {
                    throw IllegalArgumentException("capacity must be non-negative.")
                }
                oldValue = arrayOfNulls<Any>(capacity)
                values = oldValue
            }
            @Suppress("UNCHECKED_CAST")
            val result = oldValue[index] as V
            oldValue[index] = newValue
            return result
        }
    }

    override fun toString(): String = "$key=$value"
}
