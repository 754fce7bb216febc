/*
 * Supplies a ViewPager2 with one ProductListFragment per ClassificationItem tab. The adapter
 * passes every setting through the fragment's arguments Bundle, which FragmentStateAdapter keeps
 * when it destroys and recreates pages.
 */
package app.listeners

import android.os.Bundle

import androidx.viewpager2.adapter.FragmentStateAdapter
import app.bogo2.ProductListFragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.android.play.core.appupdate.SharedHelpers

import `in`.dmart.dataprovider.model.bogo.ClassificationItem
import `in`.dmart.dataprovider.model.bogo.Selection
import `in`.dmart.dataprovider.model.bogo.Tooltip

/** Creates one child Fragment per tab */
class OfferTabsPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val isGrid: Boolean,
    private val selection: Selection?,
    private val tooltips: List<Tooltip?>?,
    private val mList: ArrayList<ClassificationItem?>,
    private val offerMsg: String?,
    private val showSavingsFlag: String?,
    private val noProductsMsg: String?,
    private val minSavePercent: String?,
    private val maxSavePercent: String?,
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = mList.size

    /**
     * A null tab yields a fragment with no arguments at all.
     */
    override fun createFragment(position: Int): Fragment {
        val t = mList[position] ?: return ProductListFragment() // safe fallback
        val args = Bundle().apply {
            putString("actionUrl",t.actionURL)
            putBoolean("isGrid",isGrid)
            // A null tooltips list becomes an empty ArrayList, the type putParcelableArrayList
            // needs.
            putParcelableArrayList("tooltip", ArrayList(tooltips.orEmpty()))
            putParcelable("navStyle",selection)
            // With 3 tabs at position 2, isSinglePage is false, isFirstPage is false and
            // isLastPage is true. With 1 tab, all three are true.
            putBoolean("isSinglePage", mList.size == 1)
            putBoolean("isFirstPage", position == 0)
            putBoolean("isLastPage", position == mList.size-1)
            putString("offerMsg",offerMsg?:"")
            // Only the exact string "true" enables the badge. "TRUE" and null both give false.
            putBoolean("showSavingsBadge",showSavingsFlag=="true")
            putString("noProductsMsg",noProductsMsg)
            putString("tabName",t.titleText?:"")
            putInt("minSavePercent", SharedHelpers.toIntOrDefault(0, minSavePercent))
            putInt("maxSavePercent", SharedHelpers.toIntOrDefault(0, maxSavePercent))
        }
        return ProductListFragment().apply { arguments = args }
    }
}
