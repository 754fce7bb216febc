package `in`.dmart.product

import address.ActivityStubInflater
import api.ApiManager
import android.os.Bundle
import app.base.BottomNavBase
import app.cart.CartActionListener
import app.listing2.ProductListingFragment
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


    /**
     * Assumes the fragment manager's list order matches pager positions. Returns null on any
     * exception, an out-of-range index, or a fragment of another type.
     */
    override fun getScope(): ProductListingFragment? {
        return try {
            val tabindex = productListBinding.pager.currentItem
            supportFragmentManager.fragments.getOrNull(tabindex).also {
                if (it is ProductListingFragment) {
                    Objects.toString(it)
                }
            } as? ProductListingFragment
        }catch (e:Exception ){
            null
        }
    }


    /**
     * A null isCategoryList counts as false. Tabs and swiping are on only when it is true and
     * productList is set.
     */
    fun updateTabVisibility(isCategoryList: Boolean?) {
        val viewPager = productListBinding.pager
        val tabLayout = productListBinding.tabs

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
        // Refreshed on every resume, so it points at whichever screen came to the front last.
        ApiManager.rootState = this



    }

    override fun registerListeners() {
        registerListener(this)
    }


}
