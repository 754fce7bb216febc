package base

import android.view.View
import android.view.ViewTreeObserver
import app.category2.CategoryBrowsingFragment
import app.ui.binding.CardListItemBinding
import `in`.dmart.category.CategoryBrowseActivity

/**
 * Layout listener of a category row: once the row is laid out, the height of its group header
 * becomes the offset the category screen ([kind] 2: CategoryBrowseActivity, 3:
 * CategoryBrowsingFragment) subtracts when it finds the row at the top of the scroll view.
 */
class GlobalLayoutListener(private val kind: Int, private val owner: Any, private val row: CardListItemBinding) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        row.rightRow.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (row.list.visibility != View.VISIBLE) return
        val header = row.list.height
        when (kind) {
            2 -> (owner as CategoryBrowseActivity).topOffset = header
            else -> (owner as CategoryBrowsingFragment).scrollOffset = header
        }
    }
}
