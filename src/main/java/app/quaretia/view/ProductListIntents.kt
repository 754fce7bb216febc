package app.quaretia.view

import android.content.Context
import android.content.Intent
import `in`.dmart.dataprovider.model.topcat.CatArray
import `in`.dmart.product.ProductListActivity
import java.io.Serializable

/**
 * Intents that open the product list screen. [source] tells what it lists: 1001 a category among
 * the sub-categories of [parentCategoryId] in [categories], 12 and 123 the search results for
 * [searchTerm], 121 a brand ([searchTerm] is the brand), -1 a link: a category id, a search term
 * or a product-list [urlPath]. The trailing int of the callers ([defaults]) is not read.
 */
object ProductListIntents {

    @JvmStatic
    @JvmOverloads
    fun buildIntent(
        context: Context,
        parentCategoryId: String? = null,
        categoryId: String? = null,
        source: Int = -1,
        pageTitle: String? = null,
        searchTerm: String? = null,
        categories: List<CatArray>? = null,
        imageUrl: String? = null,
        shopByCategory: ArrayList<*>? = null,
        urlPath: String? = null,
        apiUrl: String? = null,
        defaults: Int = 0,
    ): Intent {
        val intent = Intent(context, ProductListActivity::class.java)
        intent.putExtra("parentCategoryId", parentCategoryId)
        intent.putExtra("categoryId", categoryId)
        intent.putExtra("source", source)
        intent.putExtra("pageTitle", pageTitle)
        intent.putExtra("searchterm", searchTerm)
        if (categories != null) intent.putExtra("categoryList", ArrayList(categories) as Serializable)
        intent.putExtra("imageUrl", imageUrl)
        if (shopByCategory != null) intent.putExtra("shopByCategory", shopByCategory as Serializable)
        intent.putExtra("urlPath", urlPath ?: apiUrl)
        return intent
    }

    @JvmStatic
    @JvmOverloads
    fun newIntent(
        context: Context,
        parentCategoryId: String? = null,
        categoryId: String? = null,
        source: Int = -1,
        pageTitle: String? = null,
        searchTerm: String? = null,
        categories: List<CatArray>? = null,
        imageUrl: String? = null,
        shopByCategory: ArrayList<*>? = null,
        urlPath: String? = null,
        apiUrl: String? = null,
        defaults: Int = 0,
    ): Intent = buildIntent(
        context, parentCategoryId, categoryId, source, pageTitle, searchTerm, categories, imageUrl, shopByCategory,
        urlPath, apiUrl
    )
}
