/*
 * Keeps fragments in the order addFragment receives them; the pager's page count and each
 * position's page come straight from that list.
 */
package app.reorder.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import `in`.dmart.dataprovider.model.dorromex.DorroMexStyling

/** Pages of the quick-reorder screen; each page gets the screen's [styling] under "styling". */
class TabFragmentsAdapter(activity: FragmentActivity, private val styling: DorroMexStyling?) :
    FragmentStateAdapter(activity) {
    private val fragments = ArrayList<Fragment>()

    fun addFragment(fragment: Fragment) {
        // Assigns a fresh Bundle, so any arguments the fragment already had are replaced by the
        // styling alone.
        fragment.arguments = Bundle().apply { putParcelable("styling", styling) }
        fragments.add(fragment)
    }

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
