// Library code that the build merged into DynamicHolder (app/dynamicui/holder/DynamicHolder.kt)
// and that nothing in the app creates: the one-int constructor's kinds (4: fragment-state maps,
// 18: the HTTP client's call queues with runningCallsCount, the rest: the layout dependency graph
// with collectSorted). They stay here as they stood there, out of the build (build-excludes.txt).
package app.dynamicui.holder

    fun runningCallsCount(): Int {
        // Counts both running deques (payload and listener); the ready deque in state is not
        // included.
        return (payload as ArrayDeque<*>).size + (listener as ArrayDeque<*>).size
    }


    // Depth-first visit that appends nodes after their dependencies
    fun collectSorted(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Nodes already in result are skipped, so a dependency shared by several nodes appears
        // once. The visiting set catches a node reached again on its own path and throws. For
        // edges A→B, A→C and C→B, visiting A yields [B, C, A].
        if (result.contains(node)) {
            return
        }
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        val edges = (state as androidx.collection.SimpleArrayMap<Any?, Any?>).get(node) as ArrayList<*>?
        if (edges != null) {
            val size = edges.size
            for (index in 0 until size) {
                collectSorted(edges[index], result, visiting)
            }
        }
        // The node leaves visiting before it is appended, so reaching it later from another branch
        // is not mistaken for a cycle.
        visiting.remove(node)
        result.add(node)
    }


    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                host = androidx.collection.ArrayMap<Any?, Any?>(0)
                state = SparseArray<Any?>()
                payload = androidx.collection.LongSparseArray<Any?>()
                listener = androidx.collection.ArrayMap<Any?, Any?>(0)
            }
            // Kind 18 call queues: state holds ready calls, and payload and listener hold running
            // calls.
            18 -> {
                state = ArrayDeque<Any?>()
                payload = ArrayDeque<Any?>()
                listener = ArrayDeque<Any?>()
            }
            else -> {
                // Default kind: state maps each node to its list of dependencies for
                // collectSorted.
                host = androidx.core.util.Pools.SimplePool<Any?>(10)
                state = androidx.collection.SimpleArrayMap<Any?, Any?>(0)
                payload = ArrayList<Any?>()
                listener = HashSet<Any?>()
            }
        }
    }

