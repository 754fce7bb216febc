/*
 * Tabbed, bottom-navigation screen whose tab strip and swipe paging are switched on and off
 * together. The fragment on the current page is reached through the pager's adapter. It registers
 * a ViewStub inflate listener before it sets the toolbar-and-pager layout. The CartActionListener
 * scope it exposes is that page fragment, or null when it can't be resolved.
 */
package `in`.dmart.curated

import android.os.Bundle
import app.belmero.BelmeRoPagerAdapter as CuratedRailPagerAdapter
import app.base.BottomNavBase
import com.ogaclejapan.smarttablayout.SmartTabLayout
import app.ui.binding.SmartTabPagerBinding
import app.inflate.ViewStubBinder
import `in`.dmart.R
import `in`.dmart.util.NonSwipeableViewPager
import app.cart.CartActionListener
import app.listing2.ProductListingFragment
import app.errors.AppUtils

class BelmeRoActivity : BottomNavBase() , CartActionListener {
    lateinit var binding: SmartTabPagerBinding
    private var railItems: ArrayList<Any>? = ArrayList()

    companion object {
        const val INITIAL_PAGE_INDEX = 0
    }

    override fun getScope(): ProductListingFragment? {
        // Null when the adapter or the current page is not of the expected type
        return try {
            // The page is resolved through the adapter's createFragment at the current index. Any
            // exception in the block, not only the cast, falls to the catch and returns null.
            val fragment =
            (binding.viewPager.adapter as CuratedRailPagerAdapter).createFragment(binding.viewPager.currentItem)
            fragment.toString()
            fragment as ProductListingFragment
        }catch (e:Exception){
            null
        }
    }

    // The name ProductListingFragment calls it by.
    fun updateFilterState(isEnable: Boolean) = updateSwipeAndTabs(isEnable)

    /**
     * Only an explicit true, with railItems non-null, shows the tabs and allows swiping. False or
     * null hides the strip and locks paging, so the two never get out of step.
     */
    fun updateSwipeAndTabs(isEnable: Boolean?) {
            val viewPager: NonSwipeableViewPager = binding.viewPager
            val tabLayout: SmartTabLayout = binding.tabLayout

            if (isEnable == true && railItems != null) {
                AppUtils.showView(tabLayout)
                viewPager.setSwipePagingEnabled(true)

            } else {
                AppUtils.hideView(tabLayout)
                viewPager.setSwipePagingEnabled(false)
            }
        }

    override fun getScreenName(): String {
        return "belmeRo"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is attached before setContentView runs. If viewStub is null, the safe call
        // skips registration.
        viewStub?.setOnInflateListener(ViewStubBinder(this,
            15
        )
        )
        setContentView(R.layout.layout_smart_toolbar_viewpager)
    }

    override fun navigateBack() {
         navigateBack(this)
    }
}
