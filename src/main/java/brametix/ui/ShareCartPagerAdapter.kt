package brametix.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import `in`.dmart.dataprovider.model.brametix.BrameTixDBData

/**
 * One BrameTixFragment page per shared cart; the tab title is the sharer's name (or "Shared cart
 * N" without one).
 */
class ShareCartPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {
    var data: List<BrameTixDBData> = emptyList()

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): Fragment = BrameTixFragment().apply {
        arguments = Bundle().apply { putParcelable("share_cart_data", data[position]) }
    }

    override fun getPageTitle(position: Int): CharSequence {
        val name = data.getOrNull(position)?.username
        return if (name.isNullOrBlank()) "Shared cart ${position + 1}" else name
    }
}
