package app.listing

import app.homepage.quaretia.ProductListAdapter

/** The load-more row of [adapter] was tapped: the listing's load-more step runs ([kind] 8). */
class LoadMoreAction(private val adapter: ProductListAdapter, private val kind: Int) : () -> Unit {
    override fun invoke() {
        adapter.eventListener?.invoke()
    }
}
