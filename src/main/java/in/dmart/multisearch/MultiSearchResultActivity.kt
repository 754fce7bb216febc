/*
 * Shows one page of product results for each search term, with a tab above each page. onCreate
 * reads the terms from the "searchList" intent extra and turns each term into a CatArray whose
 * name and uniqueId are that term. It hands that list to SearchResultsPagerAdapter, and
 * TabLayoutMediator then labels each tab with the term at its position. getScope returns the
 * fragment of the page now shown, and updateTabVisibility shows or hides the tab row.
 */
package `in`.dmart.multisearch

import app.home.adapter.SearchResultsPagerAdapter
import android.os.Bundle
import app.base.BottomNavBase
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TabLayoutBinding
import app.inflate.ViewStubBinder
import `in`.dmart.R
import `in`.dmart.dataprovider.model.topcat.CatArray
import app.listing2.ProductListingFragment
import androidx.viewpager2.widget.ViewPager2
import app.errors.AppUtils as AppUtil
import java.util.Objects

class MultiSearchResultActivity : BottomNavBase() {
    lateinit var binding: TabLayoutBinding
    var searchList: ArrayList<String>? = null
    private val tabsView get() = binding.tabsView as TabLayout
    private val pagerView get() = binding.pagerView as ViewPager2
    override fun getScreenName(): String {
        return "multiSearch"
    }

    override fun getScope(): ProductListingFragment? {
        run {
            try {
                // ViewPager2's FragmentStateAdapter tags its fragments as "f" + position
                val fragment = supportFragmentManager.
                        findFragmentByTag("f" + pagerView.currentItem)
                // With currentItem 1 the lookup uses "f1". A page not yet created, or of another
                // type, gives null, as does any exception caught below.
                if (fragment is ProductListingFragment) {
                    Objects.toString(fragment)
                    return fragment
                }
            } catch (ignored: Exception) {

            }
            return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must be set before the tabsView and pagerView getters below are read, because both
        // go through this lateinit binding.
        binding = TabLayoutBinding.bind(layoutInflater.inflate(2131558458, null, false))
        viewStub?.setOnInflateListener(ViewStubBinder(this, 10))
        setContentView(2131558458)
        searchList = intent.getStringArrayListExtra("searchList")
        if(searchList.isNullOrEmpty()){
            AppUtil.showToast(getString(R.string.something_went_wrong), 0)
            // finish() does not end onCreate, so the rest still runs. For a null list the let
            // block is skipped, and an empty list gives an adapter with no pages.
            finish()
        }
        tabsView.tabRippleColor = null
        searchList?.let {
            val tabs = ArrayList<CatArray>()
            searchList?.forEach { name ->
                val category = CatArray()
                category.name = name
                category.uniqueId = name
                tabs.add(category)
            }
            // Swiping between pages is turned off, but the tabs still switch pages through the
            // mediator.
            pagerView.isUserInputEnabled = false
            binding.apply {
                this@MultiSearchResultActivity.pagerView.adapter = SearchResultsPagerAdapter(this@MultiSearchResultActivity, tabs)
                TabLayoutMediator(this@MultiSearchResultActivity.tabsView, this@MultiSearchResultActivity.pagerView) { tab: TabLayout.Tab, position: Int ->
                    tab.text = it[position]
                }.attach()
            }
        }
        tabsView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /** The filtered list of a page hides the tabs; the unfiltered one shows them again. */
    fun updateFilterState(unfiltered: Boolean) = updateTabVisibility(unfiltered)

    fun updateTabVisibility(showTab: Boolean?) {
        // The tabs show only for true with a search list, and false or null hides them.
        if (showTab == true && searchList != null) {
            AppUtil.showView(tabsView)
        } else {
            AppUtil.hideView(tabsView)
        }
    }
    companion object {

        const val DEFAULT_INT: Int = 0
  }

}
