package chipactions

import app.shoppinglist.ShoppingListWidget
import app.ui.binding.FooterLayoutBinding
import com.google.android.material.chip.ChipGroup

/**
 * End action of a shopping list chip's delete animation (ClickHandler kind 18, [kind] 6): the chip
 * leaves the group and the list is saved from the chips left. With no chip left the widget shows
 * its empty state.
 */
class RemoveChipAction(
    private val group: ChipGroup,
    private val holder: FooterLayoutBinding,
    private val widget: ShoppingListWidget,
    private val kind: Int
) : Runnable {

    override fun run() {
        group.removeView(holder.rootLayout)
        widget.saveShoppingList()
        if (group.childCount == 0) {
            widget.isAnimated = false
            widget.renderChips(false)
        }
    }
}
