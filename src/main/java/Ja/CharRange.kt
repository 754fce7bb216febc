/*
 * An inclusive character range in which every empty range (first above last) equals every other
 * and hashes to -1, while nonempty ranges compare by both ends.
 */
package Ja

public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {
    override fun equals(other: Any?): Boolean {
        return other is CharRange && (first > last && other.first > other.last ||
            first == other.first && last == other.last)
    }
    
    override fun hashCode(): Int {
        return if (first > last) -1 else (31 * first.code + last.code)
    }
    
    override fun toString(): String = "$first..$last"

    companion object {
        /**
         * The start is above the end, so this range is empty.
         */
        val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
