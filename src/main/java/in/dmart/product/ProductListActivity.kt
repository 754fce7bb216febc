/*
 * Hosts a product listing in a ViewPager with one ProductListingFragment page per category.
 * onBaseLayoutReady reads the intent, chooses either the parent category's sub-categories as pages
 * or one page built from the title or search term, labels where the page came from, and wires the
 * pager to the tab strip. updateTabVisibility and updateFilterState show the tabs and allow
 * swiping only for a multi-page list. getScope returns the fragment of the current page, or null.
 */
package `in`.dmart.product

import address.ActivityStubInflater
import api.ApiManager
import android.os.Bundle
import app.base.BottomNavBase
import app.cart.CartActionListener
import app.category.CategoryPagerAdapter
import app.listing2.ProductListingFragment
import com.google.android.material.tabs.TabLayout
import app.text.StringUtils
import app.ui.binding.ProductListBinding
import `in`.dmart.dataprovider.model.topcat.CatArray
import java.util.Objects
import app.errors.AppUtils

class ProductListActivity : BottomNavBase(), CartActionListener {

    override fun getScreenName(): String = "productListing"


    lateinit var productListBinding: ProductListBinding
    var productList: ArrayList<*>? = null
    var categoryId: String? = null
    var isFromDeepLink = false
    var isFromSearch = false
    var isFromNotification = false
    var categoryName: String? = null
    var isTabLoaded = false
    var isReloadRequired = false
    var searchKeyword: String? = null
    var subCategoryList: ArrayList<*>? = null
    var sourcePage: String? = null
    var parentCategoryId: String? = null
    var selectedTabId: String? = null
    var isOfferPage = false
    var isBackHandled = false
    var categories: ArrayList<CatArray>? = null
    var sourceUrl: String? = null


    override fun getScope(): ProductListingFragment? {
        return try {
            val tabindex = productListBinding.pager.currentItem
            // Assumes the fragment manager lists page fragments in pager order; anything other
            // than a ProductListingFragment at that index, or any exception, gives null.
            supportFragmentManager.fragments.getOrNull(tabindex).also {
                if (it is ProductListingFragment) {
                    Objects.toString(it)
                }
            } as? ProductListingFragment
        }catch (e:Exception ){
            null
        }
    }


    fun updateTabVisibility(isCategoryList: Boolean?) {
        val viewPager = productListBinding.pager
        val tabLayout = productListBinding.tabs

        // Both conditions are needed: a caller passing true still gets hidden tabs while
        // productList is null.
        if (isCategoryList == true && productList != null) {
            AppUtils.showView(tabLayout)
            viewPager.setSwipePagingEnabled(true)
        } else {
            AppUtils.hideView(tabLayout)
            viewPager.setSwipePagingEnabled(false)
        }
    }




    companion object {
        @JvmField
        var shouldReload: Boolean = false

        @JvmStatic
        fun findCategoryById(id: String?, list: ArrayList<*>?): CatArray? {
            // Returns null for a null or empty list or id; otherwise every element is cast to
            // CatArray, and the first one whose uniqueId matches is returned.
            if (list.isNullOrEmpty() || StringUtils.isNullOrEmpty(id)) {
                return null
            }

            for (obj in list) {
                val category = obj as CatArray
                if (category.uniqueId == id) {
                    return category
                }
            }

            return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(ActivityStubInflater(this, 26))
        setContentView(2131558468)
    }

    override fun onResume() {
        super.onResume()
        ApiManager.rootState = this



    }

    /** The filtered list of a page hides the tabs; the unfiltered one shows them again. */
    fun updateFilterState(unfiltered: Boolean) = updateTabVisibility(unfiltered && (productList?.size ?: 0) > 1)

    /**
     * Reads what the intent of ProductListIntents asks for: the sub-categories of the parent
     * category as tabs (the asked category selected), or a single page for a search, a brand, a
     * category id or a product-list url.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onBaseLayoutReady() {
        val source = intent.getIntExtra("source", -1)
        parentCategoryId = intent.getStringExtra("parentCategoryId")
        categoryId = intent.getStringExtra("categoryId")
        searchKeyword = intent.getStringExtra("searchterm")
        sourceUrl = intent.getStringExtra("urlPath")
        categories = intent.getSerializableExtra("categoryList") as ArrayList<CatArray>?
        val parent = findCategoryById(parentCategoryId, categories)
        // Example: source 12 or 123 is always a search; otherwise it is a search when there is no
        // categoryId and a non-blank keyword, unless source is 121, the brand page.
        isFromSearch = source == 12 || source == 123 || (categoryId == null && !searchKeyword.isNullOrBlank() && source != 121)
        val scopeType = intent.getStringExtra("scopeSearchSuggestionType")
        // Order decides ties: a scoped search wins over a brand page, which wins over a plain
        // search.
        sourcePage = when {
            scopeType != null -> "scopedSearch"
            source == 121 -> "brandingPage"
            isFromSearch -> "Search"
            categoryId?.contains("espotproductlist") == true -> "hybriPageSource"
            else -> "plp"
        }
        val tabs = parent?.subCatArray
        var selected = 0
        if (!tabs.isNullOrEmpty()) {
            productList = tabs
            // indexOfFirst gives -1 when the asked category is not among the tabs, and that is
            // raised to 0, the first tab.
            selected = tabs.indexOfFirst { it.uniqueId == categoryId }.coerceAtLeast(0)
        } else {
            // Single page: named by pageTitle or else the keyword, with categoryId or else the
            // keyword or else "" as its id.
            productList = arrayListOf(CatArray().apply {
                name = intent.getStringExtra("pageTitle") ?: searchKeyword
                uniqueId = categoryId ?: searchKeyword ?: ""
            })
        }
        // Title priority: the intent's pageTitle, then the parent category's name, then the name
        // of the selected page.
        categoryName = intent.getStringExtra("pageTitle") ?: parent?.name ?: (productList?.get(selected) as CatArray?)?.name
        setToolbarTitle(categoryName)
        val pager = productListBinding.pager
        pager.adapter = CategoryPagerAdapter(supportFragmentManager, productList, sourcePage, false, scopeType,
            intent.getSerializableExtra("scopeSearchSuggestionList") as ArrayList<*>?, sourceUrl, false, false, 0)
        (productListBinding.tabs as TabLayout).setupWithViewPager(pager)
        // Set after setupWithViewPager so the tab strip opens on the same page as the pager.
        pager.currentItem = selected
        isTabLoaded = true
        // Example: three sub-categories show the tabs and allow swiping; a single search page
        // hides both.
        updateTabVisibility((productList?.size ?: 0) > 1)
    }


}
