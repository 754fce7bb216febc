/*
 * Iterates character codes from first toward last by step, stopping after it returns the code
 * equal to last.
 */
package Ja

class CharProgressionIterator(first: Char, last: Char, val step: Int) : CharIterator() {
    val end: Int = last.code
    
    // If hasMore is false, nextChar starts at last
    var hasMore = if (step > 0) first <= last else first >= last
    var nextChar: Int = if (!hasMore) last.code else first.code
    
    override fun hasNext(): Boolean = hasMore

    override fun nextChar(): Char {
        val value = nextChar
        // Reaching end returns that code once and clears hasMore, so a further call throws.
        if (value == end) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            nextChar += step
        }
        return value.toChar()
    }
}
