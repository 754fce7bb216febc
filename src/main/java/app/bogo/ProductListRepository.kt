/*
 * Turns a product-list action URL into an API request and reports the products to an ActionHandler
 * as a list and a total count. fetchProductsByUrl picks a path prefix. fetchProductsByPrefix
 * strips that prefix and the query string, builds the query map with paging and size, and enqueues
 * the matching API call with a ProductListCallback tagged 0, 1 or 2. Every path that cannot build
 * a request reports an empty list with total 0 instead. The companion maps a response onto the
 * handler call and holds color parsing and text truncation helpers.
 */
package app.bogo

import api.ApiManager
import androidx.lifecycle.ViewModel
import app.orders.ui.ActionHandler
import app.errors.AppUtils as AppUtils2
import android.graphics.Color
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp

class ProductListRepository : ViewModel() {

    /**
     * Only the first matching branch runs, so the order of checks matters; a url matching none of
     * the three gets an empty list with a total of 0.
     */
    fun fetchProductsByUrl(url: String?, page: Int, handler: ActionHandler) {
        if (url == null || url.isBlank()) {
            handler.invoke(emptyList<Any?>(), 0)
            return
        }

        when {
            url.startsWith("/espotproductlist") ->
                fetchProductsByPrefix("espotproductlist/", url, page, handler)

            url.startsWith("/plp") ->
                fetchProductsByPrefix("plp/", url, page, handler)

            url.startsWith("/productById") ->
                fetchProductsByPrefix("productById/", url, page, handler)

            else -> handler.invoke(emptyList<Any?>(), 0)
        }
    }

    companion object {
        @JvmStatic
        fun deliverProducts(
            repository: ProductListRepository,
            response: ProductListV2Resp?,
            handler: ActionHandler
        ) {
            // A missing response reports total 0, while a response with no products still passes
            // its own totalRecords alongside the empty list.
            if (response == null) {
                handler.invoke(emptyList<Any?>(), 0)
            } else {
                val products = response.products
                if (products.isNullOrEmpty()) {
                    handler.invoke(emptyList<Any?>(), response.totalRecords)
                } else {
                    handler.invoke(
                        products,
                        response.totalRecords
                    )
                }
            }
        }

        /** parseColorOrDefault under the name the bogo background task uses. */
        fun parseColorCode(colorStr: String?): Int = parseColorOrDefault(colorStr)

        fun parseColorOrDefault(colorStr: String?): Int {
            return try {
                // A null string and any string parseColor rejects both end up with the same
                // fallback color string.
                Color.parseColor(colorStr ?: "#00000000")
            } catch (e: Exception) {
                Color.parseColor("#00000000")
            }
        }

        /**
         * Null text, or text that isBlank accepts, gives "". A maxLength below 1 returns the text
         * as given, without the trim step. If take throws, the trim result is returned.
         */
        fun truncateText(maxLength: Int, text: String?): String {
            return when {
                text == null || text.isBlank() -> ""
                maxLength < 1 -> text
                else -> {
                    // Trimming comes before take, so surrounding spaces do not use up the limit: "
                    // abcdef " with maxLength 3 gives "abc".
                    val trimmed = text.trim().toString()
                    try {
                        trimmed.take(maxLength)
                    } catch (e: Exception) {
                        trimmed
                    }
                }
            }
        }
    }

    fun fetchProductsByPrefix(
        prefix: String,
        rawUrl: String,
        page: Int,
        handler: ActionHandler
    ) {
        // If the prefix is absent the whole url is kept; "/plp/abc?x=1" with "plp/" gives
        // "abc?x=1".
        val cleanedUrl = rawUrl.substringAfter(prefix)
        if (cleanedUrl.isBlank()) {
            handler.invoke(
                emptyList<Any?>(), 0
            )
            return
        }

        // Keeps the part before the first "?": "abc?x=1" becomes "abc". A url starting with "?"
        // becomes blank and is stopped at the blank check below.
        val queryStrippedUrl = try {
            if (cleanedUrl.contains("?")) {
                cleanedUrl.split("?").takeIf {
                    it.size > 1
                }?.get(0) ?: cleanedUrl
            } else {
                cleanedUrl
            }
        } catch (e: Exception) {
            cleanedUrl
        }

        // Parameters are read from the url before the query is stripped, so they are sent
        // alongside the bare path.
        val queryParams = AppUtils2.parseQueryParams(cleanedUrl) ?: HashMap()
        // quaretia endpoints take the page as "pagenumber", the others as "page". These keys and
        // "size" replace any same-named key from the url.
        if (prefix == "espotproductlist/") {
            queryParams["pagenumber"] = page.toString()
        } else {
            queryParams["page"] = page.toString()
        }
        // Every request sends size 100, whatever the url says.
        queryParams["size"] = "100"

        if (queryStrippedUrl.isBlank()) {
            handler.invoke(emptyList<Any?>(), 0)
            return
        }

        // The tag given to ProductListCallback (0, 1 or 2) follows the prefix, while the last
        // enqueueCall argument is 0 for all three.
        when (prefix) {
            "espotproductlist/" -> {
                ApiManager.enqueueCall(
                    ApiManager.getApi(false).getProductListByUrlPath(
                        queryStrippedUrl, queryParams
                    ), ProductListCallback(this, handler, 0), 0
                )
            }

            "plp/" -> {
                val urlClean = queryStrippedUrl.takeIf {
                    it.isBlank().not()
                } ?: run {
                    handler.invoke(emptyList<Any?>(), 0)
                    return
                }
                ApiManager.enqueueCall(
                    ApiManager.getApi(false).fetchProductDetails(
                        urlClean, queryParams
                    ), ProductListCallback(this, handler, 1), 0
                )
            }

            "productById/" -> {
                ApiManager.enqueueCall(
                    apiCall = ApiManager.getApi(false).getProductListByProductId(
                        queryStrippedUrl, queryParams
                    ), callback = ProductListCallback(this, handler, 2), 0
                )
            }

            else -> handler.invoke(emptyList<Any?>(), 0)
        }
    }
}
