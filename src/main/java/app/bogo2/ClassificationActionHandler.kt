/*
 * Turns a tap on a classification item into updates on the host fragment, and the kind given at
 * construction picks the behaviour. Kind 0 records a level-one pick, rebuilds the host's carousel
 * and pager lists from that item's level-two children, and scrolls to the position. Kind 1 and any
 * other value pass the item to a host callback, refresh the selection and log a click. Kind 2 only
 * scrolls.
 */
package app.bogo2

import android.os.Bundle
import app.errors.AppUtils as ViewUtils
import `in`.dmart.dataprovider.model.bogo.BoGoResponse
import `in`.dmart.dataprovider.model.bogo.ClassificationItem
import kotlin.jvm.functions.Function3

/**
 * The instance is itself the three-argument callback, so one class serves every click path and
 * kind alone decides which branch runs.
 */
class ClassificationActionHandler(
    val host: ClassificationFragment2,
    val kind: Int,
) : Function3<ClassificationItem, BoGoResponse, Int, Unit> {
    override fun invoke(classificationItem: ClassificationItem, resp: BoGoResponse, position: Int) {
        val item = classificationItem
        val bogoResponse = resp
        val resolvedPosition = position
        when (kind) {
            0 -> {
                val result = item

                host.selectedL1Item = result
                ViewUtils.hide(host.binding.titleText)
                ViewUtils.hide(host.binding.imageBadge)

                host.bindImages(result, host.binding.titleText, host.binding.imageBadge)

                val l2 = result.classificationL2Items

                val list = host.pagerItems

                val carouselItems = host.items

                // With no level-two children, the carousel is emptied and hidden, and the pager
                // gets a single page: the level-one item itself.
                if (l2 == null || l2.isEmpty()) {
                    carouselItems.clear()
                    host.l2Adapter?.notifyDataSetChanged()

                    ViewUtils.hide(host.binding.rootLayout)

                    list.clear()
                    list.add(result)

                    host.setupPager(host.binding.extraLayout, bogoResponse)

                } else {
                    ViewUtils.show(host.binding.rootLayout)

                    carouselItems.clear()
                    // Every child is cleared first so that only the first ends up selected; a null
                    // first entry leaves none selected.
                    l2.forEach { l2item ->
                        l2item?.isSelected = false
                    }
                    l2.get(0)?.isSelected = true
                    carouselItems.addAll(l2)
                    host.l2Adapter?.notifyDataSetChanged()

                    // The first child goes through the host's page-change callback at position 0,
                    // as if it had been tapped; if it is null, the call is skipped.
                    val currentL2Items = result.classificationL2Items
                    if (currentL2Items != null) {
                        val first = currentL2Items.firstOrNull()
                        if (first != null) {
                            host.onPageChanged.invoke(first, bogoResponse, 0)
                        }
                    }

                    // The pager gets one page per level-two child, in the same order as the
                    // carousel.
                    list.clear()
                    list.addAll(l2)
                    host.setupPager(host.binding.extraLayout, bogoResponse)
                }

                // A negative position skips the scroll, and any exception from scrolling is
                // dropped, so the selection above still stands.
                if (resolvedPosition >= 0) {
                    try {
                        host.binding.priceText.smoothScrollToPosition(resolvedPosition)
                    } catch (_: Exception) {
                    }
                }
            }

            1 -> {
                val clp1 = item

                host.onItemSelected.invoke(clp1, bogoResponse, resolvedPosition)

                host.onSelectionChanged()

                val provider = host.baseActivity
                val pageTitle = clp1.titleText

                try {
                    val extras = Bundle()
                    // A blank title falls back to the position as text: a title of null or spaces
                    // at position 3 logs "3".
                    if (pageTitle == null || pageTitle.isBlank()) {
                        extras.putString("pageTitle", resolvedPosition.toString())
                    } else {
                        extras.putString("pageTitle", pageTitle)
                    }
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(provider, null, null, "CLP_L1_Click", extras, 102)
                } catch (_: Exception) {
                }
            }

            2 -> {
                try {
                    host.binding.extraLayout.b(resolvedPosition)
                } catch (_: Exception) {
                }
                // Each step has its own try, so a failure in the first does not stop the second
                // scroll, which runs only when the carousel list holds items.
                try {
                    if (!host.items.isEmpty()) {
                        host.binding.discountText.smoothScrollToPosition(resolvedPosition)
                    }
                } catch (_: Exception) {
                }
            }

            else -> {
                val clp2 = item

                // Mirrors kind 1, but it reports through the page-change callback and logs the
                // level-two click event.
                host.onPageChanged.invoke(clp2, bogoResponse, resolvedPosition)

                host.onSelectionChanged()

                val provider = host.baseActivity
                val pageTitle = clp2.titleText

                try {
                    val extras = Bundle()
                    if (pageTitle == null || pageTitle.isBlank()) {
                        extras.putString("pageTitle", resolvedPosition.toString())
                    } else {
                        extras.putString("pageTitle", pageTitle)
                    }
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(provider, null, null, "CLP_L2_Click", extras, 102)
                } catch (_: Exception) {
                }
            }
        }
    }
}
