/*
 * Reacts to scroll changes in a view tree by calling into the screen it was registered for, chosen
 * by screen. For the category activity and fragment, it keeps the highlighted left-hand item in
 * step with the scroll position. The last item is chosen at the end of the content, the first at
 * the top, and the first visible one otherwise. scrollToSelected runs only when the selected tag
 * actually changes. The other screens just refresh the visibility of a sticky cart or a bottom
 * layout.
 */
package app.layout

import account.menu.MyAccountFragment
import android.view.ViewTreeObserver
import app.category2.CategoryBrowsingFragment
import app.ui.binding.CardListItemBinding
import `in`.dmart.category.CategoryBrowseActivity
import `in`.dmart.dpdp.DynamicProductDetailActivity

// screen selects which kind of target this listener was registered for
class ScrollListener(val target: Any, val screen: Int, ) :
    ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        // screen 0 is the product detail activity, 1 the category activity, 2 the category
        // fragment, and any other value the account fragment.
        when(screen){
            0-> (target as DynamicProductDetailActivity).updateStickyCartVisibility()
            1 -> {
                val activity = target as CategoryBrowseActivity
                // Any exception, such as one from an empty item list or a missing scroll child, is
                // caught and ignored, so that scroll step skips the update instead of crashing.
                try {
                    // Syncing happens only while isFirstLoad is true.
                    if (!activity.isFirstLoad) return

                    val scrollView = activity.binding.fifthView ?: return


                    val bottom = scrollView.getChildAt(0).bottom
                    val visibleHeight = scrollView.height
                    val scroll = scrollView.scrollY
                    // Example: a child bottom of 2000, height 800 and scrollY 1200 give 2000, so
                    // the end of the content is in view and the last item is chosen. With scrollY
                    // 1000 the sum is 1800, so the top rule or the first-visible rule applies
                    // instead.
                    val scrollViewBottom = visibleHeight + scroll

                    val itemList = activity.l1ItemViews

                    if (bottom <= scrollViewBottom) {
                        val lastView = itemList[itemList.size - 1] as CardListItemBinding
                        val tag = lastView.leftRow.tag.toString()
                        // Comparing tags stops scrollToSelected from being called again while the
                        // selection stays the same.
                        if (tag != activity.selectedUniqueId) {
                            activity.selectedUniqueId = tag
                            activity.scrollToSelected()
                        }
                    } else {
                        if (scrollView.scrollY == 0) {
                            val tag =
                                (itemList[0] as CardListItemBinding).leftRow.tag.toString()
                            if (tag != activity.selectedUniqueId) {
                                activity.selectedUniqueId = tag
                                activity.scrollToSelected()
                            }
                        } else {
                            // When findFirstVisibleIndex returns a value past the end of the list,
                            // the selection stays as it is.
                            val firstVisibleIndex = activity.findFirstVisibleIndex()
                            if (firstVisibleIndex < itemList.size) {
                                val view =
                                    itemList[firstVisibleIndex] as CardListItemBinding
                                val tag = view.leftRow.tag.toString()
                                if (tag != activity.selectedUniqueId) {
                                    activity.selectedUniqueId = tag
                                    activity.scrollToSelected()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }

            }
            2 -> {
                val fragment = target as CategoryBrowsingFragment
                // Applies the same rules as the activity branch to the fragment's itemHolders and
                // its own selectedUniqueId, and also swallows any exception.
                try {
                    if (!fragment.isFirstLoad) return

                    val scrollView = fragment.binding.fifthView ?: return


                    val bottom = scrollView.getChildAt(0).bottom
                    val visibleHeight = scrollView.height
                    val scroll = scrollView.scrollY
                    val scrollViewBottom = visibleHeight + scroll

                    val itemList: List<Any> = fragment.itemHolders

                    if (bottom <= scrollViewBottom) {
                        val lastView = itemList[itemList.size - 1] as CardListItemBinding
                        val tag = lastView.leftRow.tag.toString()
                        if (tag != fragment.selectedUniqueId) {
                            fragment.selectedUniqueId = tag
                            fragment.scrollToSelected()
                        }
                    } else {
                        if (scrollView.scrollY == 0) {
                            val tag =
                                (itemList[0] as CardListItemBinding).leftRow.tag.toString()
                            if (tag != fragment.selectedUniqueId) {
                                fragment.selectedUniqueId = tag
                                fragment.scrollToSelected()
                            }
                        } else {
                            val firstVisibleIndex = fragment.findFirstVisibleIndex()
                            if (firstVisibleIndex < itemList.size) {
                                val view =
                                    itemList[firstVisibleIndex] as CardListItemBinding
                                val tag = view.leftRow.tag.toString()
                                if (tag != fragment.selectedUniqueId) {
                                    fragment.selectedUniqueId = tag
                                    fragment.scrollToSelected()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            else -> (target as MyAccountFragment).updateBottomLayoutVisibility()
        }

    }
}
