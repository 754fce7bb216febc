package app.concurrent.list

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Node of a lock-free doubly linked list.
 */
abstract class ListNode(prev: ListSegment?) {
    /**
     * The updaters find the fields by their exact names. Renaming a field makes newUpdater throw
     * when the class is loaded.
     */
    companion object {
        @JvmField
        val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_next\$volatile")

        @JvmField
        val prevUpdater = AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_prev\$volatile")
    }

    // Accessed only through the updaters, which look these fields up by name
    @Volatile
    private var `_next$volatile`: Any? = null

    @Volatile
    private var `_prev$volatile`: Any? = prev

    abstract val isRemoved: Boolean

    fun getNext(): ListNode? {
        val value = nextUpdater.get(this)
        // A next slot holding ClosedMarker.marker reads as null, the same as the last node.
        return if (value === ClosedMarker.marker) null else value as ListNode?
    }

    fun clearPrev() {
        prevUpdater.set(this, null)
    }

    /**
     * Links the nearest live neighbours of this node to each other; the last node is never bypassed.
     */
    fun unlink() {
        // A node with no next, whether it is the last node or closed, is never unlinked.
        if (getNext() == null) return
        while (true) {
            // Nearest live node on the left
            var prev = prevUpdater.get(this) as ListNode?
            while (prev != null && prev.isRemoved) {
                prev = prevUpdater.get(prev) as ListNode?
            }
            // Nearest live node on the right
            var next = getNext()!!
            // The loop stops at the last node even if that node is removed, so the tail is never
            // bypassed.
            while (next.isRemoved) {
                next = next.getNext() ?: break
            }
            // A null prev pointer stays null
            while (true) {
                val current = prevUpdater.get(next)
                // Retries until next's prev is swapped with no concurrent change in between.
                if (prevUpdater.compareAndSet(next, current, if (current == null) null else prev)) break
            }
            if (prev != null) {
                // A plain write, not a CAS; a concurrent change is detected by the removal check
                // that follows.
                nextUpdater.set(prev, next)
            }
            // Retry if a neighbour got removed meanwhile
            if (next.isRemoved && next.getNext() != null || prev != null && prev.isRemoved) continue
            return
        }
    }
}
