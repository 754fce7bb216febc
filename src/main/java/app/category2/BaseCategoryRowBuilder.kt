/*
 * Fills a category screen hosted by a CategoryBrowsingFragment, with the int given at construction
 * choosing the job. With type 0 it takes a list of CatArray and its TopCategory. It ends the
 * loading state, passes the TopCategory to retryListener and lays the list out two cards per
 * inflated row. Each row binding is appended to itemHolders, and the size of that list decides the
 * spacing of later header rows. Any other type starts a DelayedCategoryLoad on the fragment's
 * lifecycleScope. The call always returns Unit.
 */
package app.category2

import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import base.GlobalLayoutListener
import app.click2.ActionClickListener
import app.ui.binding.CardListItemBinding
import app.pref.ViewHelper
import `in`.dmart.dataprovider.model.topcat.CatArray
import `in`.dmart.dataprovider.model.topcat.TopCategory
import kotlinx.coroutines.launch
import app.errors.AppUtils

/**
 * Implements a two-argument function type, so callers pass data and position untyped; each branch
 * casts them, and a wrong type throws ClassCastException.
 */
class BaseCategoryRowBuilder(
    private val p: CategoryBrowsingFragment,
    private val type: Int
) : (Any?, Any?) -> Any {
    override fun invoke(
        data: Any?,
        position: Any?
    ): Any {
        when (type) {
            0 -> {
                val section = data as ArrayList<CatArray>
                val row = position as TopCategory
                p.apply {
                    setLoading(false)
                    // Rows are built only while host is non-null; with none, loading is still
                    // switched off but nothing is inflated.
                    host?.let { context ->
                        retryListener.invoke(row)
                        // Each row shows two categories side by side
                        for (data in 0 until section.size step 2) {
                            val rowBinding = CardListItemBinding.inflate(
                                LayoutInflater.from(context),
                                binding.secondView as LinearLayoutCompat
                            )
                            val imageUrl = AppUtils.getCategoryL2ImageUrl(section[data].thumbnail)
                            val isFirst = section[data].isFirstItem

                            // Alias for the fragment's itemHolders; each row is added only at the
                            // end of this loop body, so the emptiness check below sees earlier
                            // rows, never the current one.
                            val l1Views = itemHolders

                            rowBinding.list.run {
                                if (isFirst) {
                                    // Not the first group: add spacing around its header
                                    if (l1Views.isNotEmpty()) {
                                        (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                            topMargin = AppViewHelpers.dpToPx(4f, context)
                                            bottomMargin = AppViewHelpers.dpToPx(16f, context)
                                        }
                                    }
                                    AppViewHelpers.setVisible(this)
                                    rowBinding.price.text = section[data].parentL1Name
                                } else AppViewHelpers.setGone(this)
                            }
                            ViewHelper.loadImageWithListeners(
                                null, null, context, rowBinding.image1,
                                imageUrl
                            )
                            rowBinding.title.text = section[data].name
                            rowBinding.leftRow.tag =
                                section[data].parentUniqueId?.trim()
                            // The left card uses the fully qualified
                            // app.category2.ActionClickListener with the list and index, unlike
                            // the right card's imported app.click2 listener, which gets only its
                            // own CatArray.
                            rowBinding.card1.setOnClickListener(
                                app.category2.ActionClickListener(p, section, data, 0)
                            )
                            val oid = data + 1
                            // With an odd-sized list the last row has no right item, and card2 is
                            // left as inflated.
                            if (oid < section.size) {
                                val category = section[oid]
                                if (category.isCategoryEmpty) {
                                    // Invisible rather than gone, so the empty slot still holds
                                    // its place beside the left card.
                                    AppViewHelpers.setInvisible(rowBinding.card2)
                                } else {
                                    AppViewHelpers.setVisible(rowBinding.card2)
                                    val imageUrl2 =
                                        AppUtils.getCategoryL2ImageUrl(category.thumbnail)
                                    ViewHelper.loadImageWithListeners(
                                        null, null, context, rowBinding.image2,
                                        imageUrl2
                                    )
                                    rowBinding.subtitle.text = category.name
                                    rowBinding.card2.setOnClickListener(
                                        ActionClickListener(
                                            18,
                                            p,
                                            category
                                        )
                                    )
                                }
                            }
                            l1Views.add(rowBinding)
                            rowBinding.rightRow.viewTreeObserver.addOnGlobalLayoutListener(
                                GlobalLayoutListener(3, p, rowBinding)
                            )
                        }
                    }
                }


            }
            else -> {
                val r = data as CatArray
                val row = position as Int
                // Launched on the fragment's lifecycleScope, so the load is cancelled when that
                // lifecycle is destroyed.
                p.lifecycleScope.launch {
                    DelayedCategoryLoad(p, r, row)()
                }
            }
        }

        return Unit
    }
}
