package dorromex

import app.cart.DorroMexFragment

/** Typed text of the past-orders search box (kind 3): filters the products by it. */
class SearchTextHandler(private val fragment: DorroMexFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(text: Any?): Any? {
        fragment.filterProducts(text as String)
        return Unit
    }
}
