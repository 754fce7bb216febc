/*
 * Fills a CategoryBrowseActivity's category screen, with the int given at construction choosing
 * the job. Type 0 treats the argument as a TopCategory and hands it to
 * AppViewHelpers.deliverTopCategories. With it go the activity's parentUniqueId, a
 * CallbackDispatcher, a ProviderSupplier and a callback that opens a chosen category after a
 * delay. Any other type treats the argument as a list of CatArray and lays it out two cards per
 * inflated row in secondView. Each row binding is appended to l1ItemViews. The call always returns
 * Unit.
 */
package app.category2

import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import base.GlobalLayoutListener
import app.click2.ActionClickListener
import app.ui.binding.CardListItemBinding
import app.pref.ViewHelper
import app.home.CallbackDispatcher
import `in`.dmart.category.CategoryBrowseActivity
import `in`.dmart.dataprovider.model.topcat.CatArray
import `in`.dmart.dataprovider.model.topcat.TopCategory
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.dorromex.adapter.ItemClickListener
import app.splash.ProviderSupplier
import app.errors.AppUtils

class CategoryRowBuilder(
    private val t: CategoryBrowseActivity,
    private val type: Int
) : (Any?) -> Any {
    override fun invoke(
        data: Any?
    ): Any {
        when (type) {
            0 -> {
                val category = data as TopCategory
                AppViewHelpers.deliverTopCategories(
                    category,
                    t.parentUniqueId,
                    CallbackDispatcher(5, t, category),
                    ProviderSupplier(6),
                    { cat: Any?, i: Any? -> t.lifecycleScope.launch { t.openCategoryDelayed(cat as CatArray, i as Int) } }
                )
            }
            else -> {
                val list = data as ArrayList<CatArray>
                // Each row shows two categories side by side
                for (data in 0 until list.size step 2) {
                    val rowBinding = CardListItemBinding.inflate(
                        LayoutInflater.from(t),
                        t.binding.secondView as LinearLayoutCompat
                    )
                    val imageUrl = AppUtils.getCategoryL2ImageUrl(list[data].thumbnail)
                    val isFirst = list[data].isFirstItem

                    val l1Views = t.l1ItemViews

                    rowBinding.list.run {
                        if (isFirst) {
                            // Not the first group: add spacing around its header
                            if (l1Views.size > 0) {
                                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    topMargin = AppViewHelpers.dpToPx(4f, t)
                                    bottomMargin = AppViewHelpers.dpToPx(16f, t)
                                }
                            }
                            AppViewHelpers.setVisible(this)
                            rowBinding.price.text = list[data].parentL1Name
                        } else AppViewHelpers.setGone(this)
                    }
                    ViewHelper.loadImageWithListeners(
                        null, null, t, rowBinding.image1,
                        imageUrl
                    )
                    rowBinding.title.text = list[data].name
                    rowBinding.leftRow.tag =
                        list[data].parentUniqueId?.trim()
                    // The left card's listener gets the whole list and the index, while the right
                    // card's listener gets only its own CatArray.
                    rowBinding.card1.setOnClickListener(
                        ItemClickListener(t, list, data, 29)

                    )
                    val oid = data + 1
                    if (oid < list.size) {
                        val category = list[oid]
                        if (category.isCategoryEmpty) {
                            // Kept invisible rather than gone, so the empty slot still holds its
                            // place in the row.
                            AppViewHelpers.setInvisible(rowBinding.card2)
                        } else {
                            AppViewHelpers.setVisible(rowBinding.card2)
                            val imageUrl2 = AppUtils.getCategoryL2ImageUrl(category.thumbnail)
                            ViewHelper.loadImageWithListeners(
                                null, null, t, rowBinding.image2,
                                imageUrl2
                            )
                            rowBinding.subtitle.text = category.name
                            rowBinding.card2.setOnClickListener(
                                ActionClickListener(
                                    17, t, category
                                )
                            )
                        }
                    }
                    l1Views.add(rowBinding)
                    rowBinding.rightRow.viewTreeObserver.addOnGlobalLayoutListener(
                        GlobalLayoutListener(
                            2,
                            t,
                            rowBinding
                        )
                    )
                }
            }
        }
        return Unit
    }
}
