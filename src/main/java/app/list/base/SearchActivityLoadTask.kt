package app.list.base

import addtocart.AddToCartSheet
import android.view.View
import android.widget.TextView
import app.orders.ui.ActionRunner
import app.pdp.TabPageChangeListener
import address.session.DmUiHelper
import app.errors.AppUtils
import `in`.dmart.R
import `in`.dmart.search.SearchActivity
import app.text.StringUtils
import ui.reel.ReelPagerAdapter

/**
 * The kind decides how target is cast. 0 expects SearchActivity, 1 expects AddToCartSheet, and any
 * other kind expects TextView. A mismatched target throws ClassCastException.
 */
class SearchActivityLoadTask(
    val target: Any?,
    val flag: Boolean,
    val kind: Int,
) : () -> Any? {

    // Kind 0: shows or hides the search progress indicator
    constructor(showProgress: Boolean, activity: SearchActivity) : this(
        activity, showProgress, 0
    )

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val activity = target as SearchActivity
            if (flag) {
                AppUtils.showView(activity.binding.homeContentIcon as View)
            } else {
                AppUtils.setInvisible(activity.binding.homeContentIcon as View)
            }
            Unit
        }
        1 -> {
            val sheet = target as AddToCartSheet
            val binding = sheet.binding
            val adapter = ReelPagerAdapter(sheet.items, flag, sheet)
            binding.sizeOptionThree.setAdapter(adapter)
            val itemCount = sheet.items?.size ?: 1
            // Keeps as many pages offscreen as there are items, or 1 when items is null.
            binding.sizeOptionThree.setOffscreenPageLimit(itemCount)
            binding.sizeOptionThree.b(TabPageChangeListener(adapter, sheet, binding, 1))
            val count = sheet.items?.size ?: 0
            if (count > 0 && adapter.getCount() > 1) {
                // Start near the middle of the looping pager, aligned to the first real page
                val initialIndex = (adapter.getCount() - 2) / 2 - ((adapter.getCount() - 2) / 2) % adapter.getRealCount() + 1
                binding.sizeOptionThree.setCurrentItem(initialIndex)
            }
            Unit
        }
        else -> {
            val tvRecentlyCategory = target as TextView
            val context = tvRecentlyCategory.context
            if (flag) {
                val rbEnabled = DmUiHelper.getRecentlyBought()?.isRBEnabled
                // A null or empty rbEnabled is passed as "".
                if (com.google.android.play.core.appupdate.b_2.D(
                        if (rbEnabled == null || StringUtils.length(rbEnabled) <= 0) "" else rbEnabled,
                        false
                    )
                ) {
                    AppUtils.showView(tvRecentlyCategory)
                    tvRecentlyCategory.setText(
                        DmUiHelper.getRecentlyBought()?.rbTagText?.takeIf {
                            StringUtils.length(it) != 0
                        } ?: com.bumptech.glide.d_2.g_3?.getString(
                            R.string.recently_bought_tag_text
                        ).orEmpty()
                    )
                    // Failures here are ignored, so the tag stays visible with its text.
                    try {
                        ActionRunner(20, tvRecentlyCategory, context).invoke()
                    } catch (e: Exception) {
                    }
                } else {
                    AppUtils.hideView(tvRecentlyCategory)
                }
            } else {
                AppUtils.hideView(tvRecentlyCategory)
            }
            Unit
        }
    }

}
