/*
 * Extension properties that give the pincode screen's callbacks their own names for views inside
 * the shared generated bindings. Each getter reads one binding field and, where needed, casts it
 * to the type callers use. Several names read the same field, so a change made through one alias
 * shows through all the others. If a layout variant holds a different view type, the cast throws
 * ClassCastException on first access.
 */
package app.pincode2

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardRowBinding
import app.ui.binding.ProductCardBinding3
import app.ui.binding.TabLayoutBinding

/*
 * The pincode screen's layout as its callbacks name it. PinCodeV2Activity binds it as a
 * TabLayoutBinding (variant 6) holding the search part, a ProductCardBinding3 (variant 1), in
 * pagerView and the result card, a CardRowBinding (variant 1), in tabsView.
 */

val TabLayoutBinding.searchLayout: ProductCardBinding3 get() = pagerView as ProductCardBinding3
/**
 * container reads the same pagerView as searchLayout, so both names reach the one search part.
 */
val TabLayoutBinding.container: ProductCardBinding3 get() = pagerView as ProductCardBinding3
/**
 * resultLayout, actionView and bottomLayout all read tabsView, so they are one card under three
 * names.
 */
val TabLayoutBinding.resultLayout: CardRowBinding get() = tabsView as CardRowBinding
val TabLayoutBinding.actionView: CardRowBinding get() = tabsView as CardRowBinding
val TabLayoutBinding.bottomLayout: CardRowBinding get() = tabsView as CardRowBinding

/** The whole search section, hidden while the result card shows. */
val ProductCardBinding3.searchLayout: LinearLayout get() = guideline as LinearLayout
/**
 * searchField must be an EditText in this layout, or this getter throws ClassCastException.
 */
val ProductCardBinding3.searchInput: EditText get() = searchField as EditText
val ProductCardBinding3.searchCloseImage: ImageView get() = badgeIcon
val ProductCardBinding3.headerView: View get() = imageOverlay
val ProductCardBinding3.optionsLayout: LinearLayout get() = listContainer
val ProductCardBinding3.resultsLayout: LinearLayout get() = buttonRow
val ProductCardBinding3.suggestionList: RecyclerView get() = primaryList
val ProductCardBinding3.emptyStateLayout: View get() = cardLayout
/**
 * savedAddressSection and addressRadioText both return sideBar, so hiding or showing one does the
 * same to the other.
 */
val ProductCardBinding3.savedAddressSection: View get() = sideBar
val ProductCardBinding3.addressRadioText: View get() = sideBar
val ProductCardBinding3.savedAddressDivider: View get() = shadowView
val ProductCardBinding3.savedAddressTitle: TextView get() = quantityText

/**
 * detailsCard and contentPanel are both headerRow.
 */
val CardRowBinding.detailsCard: View get() = headerRow
val CardRowBinding.contentPanel: View get() = headerRow
val CardRowBinding.confirmButton: TextView get() = subtitleText
val CardRowBinding.serviceableLayout: View get() = bottomPanel
val CardRowBinding.serviceableText: TextView get() = titleText
val CardRowBinding.unserviceableLayout: View get() = topPanel
val CardRowBinding.noSuggestionsText: TextView get() = captionText
/**
 * buttonTwo must hold a RecyclerView here, or the cast throws.
 */
val CardRowBinding.suggestedPincodeList: RecyclerView get() = buttonTwo as RecyclerView
