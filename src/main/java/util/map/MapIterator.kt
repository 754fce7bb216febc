/*
 * Iterates a MapBuilder's backing arrays, yielding MapEntry views, keys or values according to
 * kind. The cursor fields index, lastReturned and expectedModCount come from MapIteratorBase; the
 * constructor records the map's modCount and calls initNext. Every branch of next follows the same
 * steps: check for comodification, bound-check, advance index, record lastReturned, read the slot,
 * then call initNext again.
 */
package util.map

import app.ui.view.MapIteratorBase

// kind 0 iterates entries, 1 keys, anything else values
internal class MapIterator<K, V>(map: MapBuilder<K, V>, private val kind: Int) : MapIteratorBase(0), MutableIterator<Any?> {

    init {
        this.map = map
        // -1 marks that next has not returned anything yet.
        this.lastReturned = -1
        this.expectedModCount = map.modCount
        initNext()
    }

    override fun next(): Any? {
        when (kind) {
            0 -> {
                checkForComodification()
                val current = index
                @Suppress("UNCHECKED_CAST")
                val builder = map as MapBuilder<K, V>
                // The bound is the builder's length, not the array size: with length 3, an index
                // of 3 throws NoSuchElementException.
                if (current >= builder.length) {
                    throw NoSuchElementException()
                }
                index = current + 1
                lastReturned = current
                // The entry refers back to this slot, so it becomes unusable once the map's
                // modCount changes.
                val entry = MapEntry(builder, current)
                initNext()
                return entry
            }

            1 -> {
                checkForComodification()
                val current = index
                @Suppress("UNCHECKED_CAST")
                val builder = map as MapBuilder<K, V>
                if (current >= builder.length) {
                    throw NoSuchElementException()
                }
                index = current + 1
                lastReturned = current
                val key = builder.keys[current]
                initNext()
                return key
            }

            else -> {
                checkForComodification()
                val current = index
                @Suppress("UNCHECKED_CAST")
                val builder = map as MapBuilder<K, V>
                if (current >= builder.length) {
                    throw NoSuchElementException()
                }
                index = current + 1
                lastReturned = current
                // lastReturned equals current at this point, so this reads the same slot that the
                // key branch would.
                val value = builder.values!![lastReturned]
                initNext()
                return value
            }
        }
    }
}
