package app.home.widgets

/**
 * kind 3: fills [ProductListWidget]'s shown list from the products of the answer it just read
 * (cart quantities marked), ahead of its views being set up.
 */
class ItemsListLoader(val widget: ProductListWidget, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 3) widget.fillProductList()
    }
}
