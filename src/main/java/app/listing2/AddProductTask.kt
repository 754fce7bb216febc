/*
 * Inserts one suggested product into a listing fragment's data at the index given by position, or
 * appends it when that index is not inside the list and append is true. When mode is 0, the flat
 * products list is always used. Any other mode checks the adapter's useNewLayout flag: when it is
 * true, the product goes into productRows as a row of its own, otherwise into products. After any
 * insert or append, listingConf is marked as added and the suggestion is reported through
 * trackSuggestionFound. If neither happens, nothing changes.
 */
package app.listing2

import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.productsuggestioncard.ProductListingConf

class AddProductTask(val position: String, val fragment: ProductListingFragment, val append: Boolean, val product: PLPProductResp, val listingConf: ProductListingConf, val mode: Int) : Function0<Unit> {
    override fun invoke() {
        if (mode == 0) {
            // The text is trimmed before parsing, so " 3 " gives 3, while any non-numeric text
            // makes toInt throw NumberFormatException.
            val pos = position.trim().toInt()
            // Only an existing index counts: with 5 products, pos 3 puts the product before the
            // current fourth item, which moves to index 4, while pos 5 or -1 goes to the append
            // branch.
            if (pos >= 0 && pos < fragment.products?.size!!) {
                fragment.products?.let { products ->
                    if (pos !in products.indices) return
                    products.add(pos, product)
                    listingConf.isAddedToMainList = true
                    fragment.trackSuggestionFound(listingConf.pageType, listingConf.displayType, listingConf.variant)
                }
            } else if (append) {
                fragment.products?.add(product)
                listingConf.isAddedToMainList = true
                fragment.trackSuggestionFound(listingConf.pageType, listingConf.displayType, listingConf.variant)
            }
        } else {
            val pos = position.trim().toInt()
            // The flag picks which of the fragment's two collections holds the displayed data, so
            // the product has to go into that one.
            if (fragment.listAdapter?.useNewLayout == true) {
                if (pos >= 0 && pos < fragment.productRows?.size!!) {
                    fragment.productRows?.let { rows ->
                        if (pos !in rows.indices) return
                        // The product is wrapped in a one-element list because each entry of
                        // productRows is itself a list of products.
                        rows.add(pos, arrayListOf(product))
                        listingConf.isAddedToMainList = true
                        fragment.trackSuggestionFound(listingConf.pageType, listingConf.displayType, listingConf.variant)
                    }
                } else if (append) {
                    fragment.productRows?.add(arrayListOf(product))
                    listingConf.isAddedToMainList = true
                    fragment.trackSuggestionFound(listingConf.pageType, listingConf.displayType, listingConf.variant)
                }
            } else {
                if (pos >= 0 && pos < fragment.products?.size!!) {
                    fragment.products?.let { products ->
                        if (pos !in products.indices) return
                        products.add(pos, product)
                        listingConf.isAddedToMainList = true
                        fragment.trackSuggestionFound(listingConf.pageType, listingConf.displayType, listingConf.variant)
                    }
                } else if (append) {
                    fragment.products?.add(product)
                    listingConf.isAddedToMainList = true
                    fragment.trackSuggestionFound(listingConf.pageType, listingConf.displayType, listingConf.variant)
                }
            }
        }
    }
}
