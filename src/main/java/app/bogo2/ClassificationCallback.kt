/*
 * Routes a classification event on a ClassificationFragment to one of four behaviours, chosen by
 * the kind fixed at construction. Each event carries an item, the response and a position. Kinds 1
 * and 3 pass the event to the L1 or L2 selection handler and log a click event. Kind 2 moves the
 * pager and thumbnail list to the position. Any other kind makes the item the selected L1, reloads
 * its banners, rebuilds thumbnails and pager pages from its L2 items, and sets up the pager again.
 */
package app.bogo2

import android.os.Bundle
import com.google.android.play.core.appupdate.SharedHelpers
import extensions.gone
import extensions.visible
import `in`.dmart.dataprovider.model.bogo.BoGoResponse
import `in`.dmart.dataprovider.model.bogo.ClassificationItem

class ClassificationCallback(
    private val fragment: ClassificationFragment,
    private val kind: Int
) : Function3<ClassificationItem, BoGoResponse, Int, Unit> {
    override fun invoke(p1: ClassificationItem, p2: BoGoResponse, p3: Int) {
        with(fragment) {
            when (kind) {
                1 -> {
                    l1SelectionHandler.invoke(p1, p2, p3)
                    getViewModel()
                    val titleText = p1.titleText
                    try {
                        val bundle = Bundle()
                        // The page title falls back to the position when titleText is null or
                        // blank, so a blank title at position 3 logs "3". A logging failure is
                        // caught after the handler has already run.
                        bundle.putString("pageTitle", if (titleText.isNullOrBlank()) p3.toString() else titleText)
                        SharedHelpers.logEventWithMask(context, null, null, "CLP_L1_Click", bundle, 102)
                    } catch (e: Exception) {
                    }
                }
                2 -> {
                    try {
                        // The pager and thumbnail moves sit in separate try blocks, so a failure
                        // in one does not skip the other.
                        binding.extraLayout.currentItem = p3
                    } catch (e: Exception) {
                    }
                    try {
                        if (thumbnailItems.isNotEmpty())
                            binding.thumbnailList.smoothScrollToPosition(p3)
                    } catch (e: Exception) {
                    }
                }
                3 -> {
                    l2SelectionHandler.invoke(p1, p2, p3)
                    getViewModel()
                    val titleText = p1.titleText
                    try {
                        val bundle = Bundle()
                        bundle.putString("pageTitle", if (titleText.isNullOrBlank()) p3.toString() else titleText)
                        SharedHelpers.logEventWithMask(context, null, null, "CLP_L2_Click", bundle, 102)
                    } catch (e: Exception) {
                    }
                }
                else -> {
                    // Set before setupPager, which reads its tooltip, offer message, badge flag
                    // and savings range.
                    selectedL1Item = p1
                    // Both banner views are hidden first, so a view that gets no banner from the
                    // new item stays hidden.
                    binding.imageBadge.gone()
                    binding.imageMain.gone()
                    loadBanners(p1, binding.imageBadge, binding.imageMain)
                    val l2s = p1.classificationL2Items
                    // update l2 thumbnails
                    if (!l2s.isNullOrEmpty()) {
                        binding.ratingView.visible()
                        thumbnailItems.clear()
                        l2s.forEach {
                            it?.isSelected = false
                        }
                        // Only the first L2 item is marked selected and then sent to
                        // l2SelectionHandler at position 0. If that first entry is null,
                        // firstOrNull returns null and the handler is not called.
                        l2s[0]?.isSelected = true
                        thumbnailItems.addAll(l2s)
                        thumbnailAdapter?.notifyDataSetChanged()
                        p1.classificationL2Items?.firstOrNull()?.let {
                            l2SelectionHandler.invoke(it, p2, 0)
                        }
                        pagerItems.clear()
                        pagerItems.addAll(l2s)
                        setupPager(binding.extraLayout, p2)
                    } else {
                        //hide l2s carousel
                        thumbnailItems.clear()
                        thumbnailAdapter?.notifyDataSetChanged()
                        binding.ratingView.gone()
                        pagerItems.clear()
                        // With no L2 items, the L1 item itself becomes the only page, so
                        // setupPager still gets a non-empty list.
                        pagerItems.add(p1)
                        setupPager(binding.extraLayout, p2)
                    }
                    // A negative position skips the scroll.
                    if (p3 >= 0)
                        try {
                            binding.priceText.smoothScrollToPosition(p3)
                        } catch (e: Exception) {
                        }
                }
            }
        }
    }
}
