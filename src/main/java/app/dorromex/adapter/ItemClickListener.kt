/*
 * Routes clicks from many lists, tab strips and screens through one View.OnClickListener. Each
 * constructor stores a target object, an extra object, an integer (usually a list position) and a
 * kind, and onClick switches on kind to cast target and extra to the types that branch expects.
 * Most branches follow one pattern: clear a selection flag across a list, set it at the clicked
 * position, refresh the owning adapter or holder, then pass the clicked item and position to a
 * callback held by that adapter or holder. Other branches log an event through
 * SharedHelpers.logEventWithMask and then open a zoom view, switch a sort-filter facet or show a
 * notify-me dialog, and any unlisted kind falls through to a category screen. Nothing is checked
 * when the listener is built, so a kind paired with the wrong target or extra type fails with a
 * ClassCastException only when the view is clicked.
 */
package app.dorromex.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import app.base.BaseActivity
import app.banner2.ProductViewHolder
import app.chips.DelayedTabSelection
import app.chips.FixedWidthTabViewHolder
import app.chips.TabViewHolder
import app.chips.ThemedTabViewHolder
import app.cosmetic.ui.SkuViewHolder
import app.cosmetic.ui.VariantImageAdapter
import app.home.widgets.ActionTask
import app.homepage.quaretia.DispatchFunction
import app.listing2.VariantStyleTask
import app.orders.ui.ActionHandler
import app.productview.MediaPagerAdapter
import app.sortfilter.FilterListViewHolder
import app.ui.binding.SortFilterDialogBinding as SectionBinding2
import app.videoplayer.ui.ImageVideoPagerAdapter
import bogo.BoGoAdapter
import bogo.BoGoItemAdapter
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.category.CategoryBrowseActivity
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderShipmentsItem
import `in`.dmart.dataprovider.model.bogo.ClassificationItem
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.Tab
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.SuggestedPinCodeItem
import `in`.dmart.dataprovider.model.dorromex.OrderListItem
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel
import `in`.dmart.dataprovider.model.suggestions.CategoriesSuggestionsModel
import `in`.dmart.dataprovider.model.topcat.CatArray
import `in`.dmart.plp.sortfilterBottomSheet.SortFilterDialogActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import notifyme.NotifyMeHolder
import app.errors.AppUtils

// Shared click listener; `kind` selects which target/extra combination is handled.
class ItemClickListener : View.OnClickListener {
    /**
     * The object the chosen branch casts and acts on: an adapter, view holder, handler, view or
     * activity, depending on kind.
     */
    @JvmField val target: Any?
    @JvmField val extra1: Any?
    @JvmField val extra2: Int
    /**
     * Selects the branch in onClick; values 0 to 28 have their own case, and every other value
     * takes the default category branch.
     */
    @JvmField val kind: Int

    /**
     * Used when the caller passes the extra object second and the integer third; both are stored
     * as given.
     */
    constructor(target: Any?, extra1: Any?, extra2: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.extra1 = extra1
        this.extra2 = extra2
    }
    /**
     * Takes the integer before the extra object and swaps them into extra2 and extra1, so onClick
     * reads the same fields whichever constructor built the listener. Example:
     * ItemClickListener(adapter, 3, item, 13) leaves extra1 = item and extra2 = 3.
     */
    constructor(target: Any?, extra1: Int, extra2: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.extra1 = extra2
        this.extra2 = extra1
    }

    /**
     * Dispatches on kind. Only cases 6 and 11 dereference the view argument, and both require it
     * to be non-null.
     */
    override fun onClick(view: View?) {
        // Only case 12 uses this; it ends up holding the first selected filter option, or null
        // when none is selected.
        var item: SortFilterOptionsModel? = null
        when (this.kind) {

            // Single selection for the CategoryAdapter: every non-null entry is cleared, then the
            // one at extra2 is marked. Example: with three items and extra2 = 1, items 0 and 2 end
            // unselected and item 1 selected.
            0 -> { // CategoryAdapter
                val adapter = this.target as CategoryAdapter
                val count = adapter.items.size
                val pos = this.extra2
                for (i in 0 until count) {
                    val target = adapter.items[i]
                    if (target != null) {
                        target.isSelected = false
                    }
                }
                val item = adapter.items[pos]
                if (item != null) item.isSelected = true
                adapter.notifyDataSetChanged()
                // The adapter is refreshed before this check, so a null extra1 still moves the
                // highlight but skips the listener callback.
                val selectedItem = this.extra1 as OrderListItem? ?: return
                adapter.listener.invoke(selectedItem, pos)
            }

            // Kinds 1 to 5 repeat kind 0 step for step, so a change to one of these six branches
            // has to be copied to the others to keep them behaving alike.
            1 -> { // CategoryAdapter
                val adapter = this.target as CategoryAdapter
                val count = adapter.items.size
                val pos = this.extra2
                for (i in 0 until count) {
                    val target = adapter.items[i]
                    if (target != null) {
                        target.isSelected = false
                    }
                }
                val item = adapter.items[pos]
                if (item != null) item.isSelected = true
                adapter.notifyDataSetChanged()
                val selectedItem = this.extra1 as OrderListItem? ?: return
                adapter.listener.invoke(selectedItem, pos)
            }

            2 -> { // CategoryAdapter
                val adapter = this.target as CategoryAdapter
                val count = adapter.items.size
                val pos = this.extra2
                for (i in 0 until count) {
                    val target = adapter.items[i]
                    if (target != null) {
                        target.isSelected = false
                    }
                }
                val item = adapter.items[pos]
                if (item != null) item.isSelected = true
                adapter.notifyDataSetChanged()
                val selectedItem = this.extra1 as OrderListItem? ?: return
                adapter.listener.invoke(selectedItem, pos)
            }

            3 -> { // CategoryAdapter
                val adapter = this.target as CategoryAdapter
                val count = adapter.items.size
                val pos = this.extra2
                for (i in 0 until count) {
                    val target = adapter.items[i]
                    if (target != null) {
                        target.isSelected = false
                    }
                }
                val item = adapter.items[pos]
                if (item != null) item.isSelected = true
                adapter.notifyDataSetChanged()
                val selectedItem = this.extra1 as OrderListItem? ?: return
                adapter.listener.invoke(selectedItem, pos)
            }

            4 -> { // CategoryAdapter
                val adapter = this.target as CategoryAdapter
                val count = adapter.items.size
                val pos = this.extra2
                for (i in 0 until count) {
                    val target = adapter.items[i]
                    if (target != null) {
                        target.isSelected = false
                    }
                }
                val item = adapter.items[pos]
                if (item != null) item.isSelected = true
                adapter.notifyDataSetChanged()
                val selectedItem = this.extra1 as OrderListItem? ?: return
                adapter.listener.invoke(selectedItem, pos)
            }

            5 -> { // CategoryAdapter
                val adapter = this.target as CategoryAdapter
                val count = adapter.items.size
                val pos = this.extra2
                for (i in 0 until count) {
                    val target = adapter.items[i]
                    if (target != null) {
                        target.isSelected = false
                    }
                }
                val item = adapter.items[pos]
                if (item != null) item.isSelected = true
                adapter.notifyDataSetChanged()
                val selectedItem = this.extra1 as OrderListItem? ?: return
                adapter.listener.invoke(selectedItem, pos)
            }

            // Here target is the clicked View, used only for its context, while extra1 carries the
            // pager adapter whose title is logged as productName before the zoom screen opens at
            // position extra2.
            6 -> { // ImageVideoPagerAdapter
                val ctx = (this.target as View).context

                val params = Bundle()
                val imageAdapter = this.extra1 as ImageVideoPagerAdapter
                params.putString("productName", imageAdapter.title)
                SharedHelpers.logEventWithMask(ctx, null, null, "Video_Full_Screen_Click", params, 102)
                // The view argument must be non-null here; a null view throws NullPointerException
                // after the event has already been logged.
                imageAdapter.openZoomActivity(view!!, this.extra2)
            }

            // Passes the shipment item and the position to the handler in that order; extra1 may
            // be null and is passed on as it is.
            7 -> { // ActiveOrderShipmentsItem
                (this.target as ActionHandler).invoke(this.extra1 as ActiveOrderShipmentsItem?, this.extra2)
            }

            // Picks a variant in the VariantImageAdapter and asks its click listener to rebuild
            // the dependent SKU rows; clicking a variant that is already selected does nothing.
            8 -> { // VariantImageAdapter
                val imageAdapter = this.target as VariantImageAdapter
                val variants = imageAdapter.items
                if (variants != null && variants.size >= this.extra2) {
                    val current = variants[this.extra2]
                    // A null entry at the index is treated like an unselected one, so the branch
                    // still runs and ends with nothing marked selected at that index.
                    if (current == null || !current.isSelected) {
                        // viewMode is read once. Above 0 it triggers the sub-variant event, and
                        // below it supplies both the child index to restyle (size) and the value
                        // passed to refreshVariants (size + 1).
                        val size = imageAdapter.viewMode
                        if (size > 0) {
                            SharedHelpers.logEventWithMask((this.extra1 as SkuViewHolder).itemView.context, null, null, "PDP_SUB_VARIANT_CLICK", null, 118)
                        }
                        // only the selection side effect matters; the mapped list is discarded
                        variants.mapIndexed { offset, variant ->
                            if (variant != null) {
                                // Inside mapIndexed, every non-null variant is cleared and only
                                // the one at extra2 is set, which leaves exactly one selected when
                                // that entry is non-null.
                                variant.isSelected = false
                            }
                            if (offset == this.extra2 && variant != null) {
                                variant.isSelected = true
                            }
                        }
                        val clickListener = imageAdapter.clickListener
                        if (clickListener != null) {
                            // Worked example: viewMode 2 gives position 3, so refreshVariants
                            // receives 3 along with the SKUs of the clicked variant.
                            val position = size + 1
                            val selected = variants[this.extra2]
                            val nearbySkus = variants[this.extra2]?.sKUs
                            clickListener.refreshVariants(position, nearbySkus)
                            var shouldAnimate = false
                            val binding = clickListener.binding
                            if (binding != null) {
                                // The branch animates only when the row container holds more than
                                // position children. With viewMode 2 that needs at least 4
                                // children, and the child restyled below is the one at index 2,
                                // not index 3.
                                shouldAnimate = (binding.seventhView as LinearLayout).childCount > position
                            }
                            if (shouldAnimate && clickListener.binding != null) {
                                // The binding is read again and forced non-null; shouldAnimate can
                                // only be true when it was non-null above.
                                val child = (clickListener.binding!!.seventhView as LinearLayout).getChildAt(size)
                                if (child != null) {
                                    val task = VariantStyleTask(selected, clickListener, child, this.extra2)
                                    // Any exception from the style task is swallowed, so the
                                    // selectVariant check and the adapter refresh below still run.
                                    try {
                                        task.invoke()
                                    } catch (ex: Exception) {
                                    }
                                }
                            }

                            // selectVariant runs only when the clicked variant has null or empty
                            // SKUs, or is itself null (it then receives null). Variants with SKUs
                            // are handled only through refreshVariants above.
                            val alternateSkus = variants[this.extra2]?.sKUs
                            if (alternateSkus == null || alternateSkus.isEmpty()) {
                                clickListener.selectVariant(this.extra2, variants[this.extra2])
                            }
                        }
                        // Runs whether or not the adapter has a click listener, so the selection
                        // change is redrawn in both cases.
                        imageAdapter.notifyDataSetChanged()
                    }
                }
            }

            // Note the argument order: the DispatchFunction takes the position first and the
            // suggested pincode second, the reverse of the ActionHandler calls in cases 7 and 10.
            9 -> { // SuggestedPinCodeItem
                (this.target as DispatchFunction).invoke(this.extra2, this.extra1 as SuggestedPinCodeItem?)
            }

            // Same shape as case 7, with a category suggestion as the item.
            10 -> { // CategoriesSuggestionsModel
                (this.target as ActionHandler).invoke(this.extra1 as CategoriesSuggestionsModel?, this.extra2)
            }

            // Unlike case 6, target is the MediaPagerAdapter and extra1 is a nullable String
            // logged as uniqueId, and the view argument itself must be non-null.
            11 -> { // MediaPagerAdapter
                val view = view!!
                val ctx = view.context

                val params = Bundle()
                val galleryAdapter = this.target as MediaPagerAdapter
                params.putString("productName", galleryAdapter.title)
                params.putString("uniqueId", this.extra1 as String?)
                SharedHelpers.logEventWithMask(ctx, null, null, "QuickView_Zoom_View_Click", params, 102)
                galleryAdapter.openZoomActivity(view, this.extra2)
            }

            // Does nothing unless the holder has a listener. Its primary must be a
            // SortFilterDialogActivity and its secondary the screen's binding.
            12 -> { // FilterListViewHolder
                // Switches to a new facet in a fixed order: hide the keyboard, log the click,
                // reset the search box, update the hint, move selectedIndex, mark the option
                // selected, refresh, then rebuild the option panel.
                val listener = (this.target as FilterListViewHolder).listener
                if (listener != null) {
                    val pos = this.extra2
                    val dialog = listener.primary as SortFilterDialogActivity

                    // Hiding the keyboard is best effort. Failures are swallowed, and nothing
                    // happens when no view has focus or the service is not an InputMethodManager.
                    try {
                        val focused = dialog.getCurrentFocus()
                        if (focused != null) {
                            val svc = dialog.getSystemService("input_method")
                            val imm = if (svc is InputMethodManager) svc else null
                            if (imm != null) imm.hideSoftInputFromWindow(focused.getWindowToken(), 0)
                        }
                    } catch (ex: Exception) {
                    }
                    // Logs the dialog's current search text and the clicked option's name; a null
                    // option gives a null optionName.
                    val params = Bundle()
                    params.putString("searchTerm", dialog.selectedText)
                    val opt = this.extra1 as SortFilterOptionsModel?
                    params.putString("optionName", opt?.filterName)
                    SharedHelpers.logEventWithMask(dialog, null, null, "Facet_Click", params, 102)
                    val binding = listener.secondary as SectionBinding2
                    (binding.searchEditText as EditText).text.clear()
                    // Radio-button options hide the search container and skip updateSearchHint.
                    // Other options pass the new position and the name of the option being left.
                    if (opt?.showRadioButton == true) {
                        AppUtils.hideView(binding.searchContainer as LinearLayout)
                    } else {
                        val list = dialog.filterOptionsList
                        // Reads selectedIndex before it is overwritten below, so it yields the
                        // option being left. getOrNull gives null for an out-of-range index, and a
                        // null list also gives a null name.
                        val oldItem = if (list != null) list.getOrNull(dialog.selectedIndex) else null
                        val oldName = if (oldItem != null) oldItem.filterName else null
                        dialog.updateSearchHint(pos, oldName)
                    }
                    // This must come after updateSearchHint, which needs the old index to find the
                    // previous option.
                    dialog.selectedIndex = pos
                    val hintName = opt?.filterName
                    // String concatenation turns a null filterName into the literal text Search
                    // null.
                    val hint = "Search " + hintName
                    (binding.searchEditText as EditText).hint = hint
                    val options = dialog.filterOptionsList
                    if (options != null) {
                        // clear every selection; the mapped list is discarded
                        options.map { option -> option.isOptionSelected = false }
                        // Every option was cleared just above, so only the one at pos is marked; a
                        // pos outside the list leaves all options unselected.
                        val selectedOption = options.getOrNull(pos)
                        if (selectedOption != null) {
                            selectedOption.isOptionSelected = true
                        }
                    }
                    // optionsController may be null; the option list is then not redrawn, but
                    // setupFilterOptions still runs.
                    val controller = dialog.optionsController
                    if (controller != null) {
                        controller.notifyDataSetChanged()
                    }
                    // Finds the first selected option, which after the step above is the one at
                    // pos. With none selected, item stays null and setupFilterOptions receives
                    // null.
                    if (options != null) {
                        for (obj in options) {
                            val opt = obj as SortFilterOptionsModel
                            if (opt.isOptionSelected) {
                                item = opt
                                break
                            }
                        }
                    }
                    dialog.setupFilterOptions(item)
                }
            }

            // Kinds 13, 15, 16, 18 and 22 to 27 run this same sequence on a BoGoAdapter: clear
            // every flag, select the entry at extra2, call onItemClick with the clicked item, the
            // adapter's response and the position when extra1 is non-null, then refresh.
            13 -> { // BoGoAdapter
                val bogoAdapter = this.target as BoGoAdapter
                val list = bogoAdapter.items

                for (item in list) { // for each item
                    if (item != null) {
                        item.isSelected = false
                    }
                }
                // The clicked entry is looked up again by position; extra1 is passed separately to
                // the callback and is not compared against it.
                val listItem = bogoAdapter.items.get(this.extra2)
                if (listItem != null) {
                    listItem.isSelected = true
                }

                val selectedItem = this.extra1 as ClassificationItem?
                if (selectedItem != null) {
                    val clickListener = bogoAdapter.onItemClick
                    val position = this.extra2
                    clickListener.invoke(selectedItem, bogoAdapter.response, position)
                }
                // The refresh runs whether or not the callback fired, so a null extra1 still
                // redraws the new selection.
                bogoAdapter.notifyDataSetChanged()
            }

            // Differs from case 13 only in order: the adapter is refreshed before onItemClick
            // runs, so the callback runs after notifyDataSetChanged has already been called.
            14 -> { // BoGoAdapter
                val bogoAdapter = this.target as BoGoAdapter
                val list = bogoAdapter.items

                for (item in list) { // for each item
                    if (item != null) {
                        item.isSelected = false
                    }
                }
                val listItem = bogoAdapter.items.get(this.extra2)
                if (listItem != null) {
                    listItem.isSelected = true
                }
                bogoAdapter.notifyDataSetChanged()
                val selectedItem = this.extra1 as ClassificationItem?
                if (selectedItem != null) {
                    val clickListener = bogoAdapter.onItemClick
                    val position = this.extra2
                    clickListener.invoke(selectedItem, bogoAdapter.response, position)
                }
            }

            // Same steps and order as case 13.
            15 -> { // BoGoAdapter
                val bogoAdapter = this.target as BoGoAdapter
                val list = bogoAdapter.items

                for (item in list) { // for each item
                    if (item != null) {
                        item.isSelected = false
                    }
                }
                val listItem = bogoAdapter.items.get(this.extra2)
                if (listItem != null) {
                    listItem.isSelected = true
                }
                val selectedItem = this.extra1 as ClassificationItem?
                if (selectedItem != null) {
                    val clickListener = bogoAdapter.onItemClick
                    val position = this.extra2
                    clickListener.invoke(selectedItem, bogoAdapter.response, position)
                }
                bogoAdapter.notifyDataSetChanged()
            }

            16 -> { // BoGoAdapter
                val bogoAdapter = this.target as BoGoAdapter
                val list = bogoAdapter.items
                for (item in list) { // for each item
                    if (item != null) {
                        item.isSelected = false
                    }
                }
                val listItem = bogoAdapter.items.get(this.extra2)
                if (listItem != null) {
                    listItem.isSelected = true
                }

                val selectedItem = this.extra1 as ClassificationItem?
                if (selectedItem != null) {
                    val clickListener = bogoAdapter.onItemClick
                    val position = this.extra2
                    clickListener.invoke(selectedItem, bogoAdapter.response, position)
                }
                bogoAdapter.notifyDataSetChanged()
            }

            // The same steps as case 13, but on a BoGoItemAdapter; its onItemClick receives the
            // item, that adapter's response and the position.
            17 -> { // BoGoItemAdapter
                val bogoAdapter = this.target as BoGoItemAdapter
                val list = bogoAdapter.items

                for (item in list) { // for each item
                    if (item != null) {
                        item.isSelected = false
                    }
                }
                val listItem = bogoAdapter.items.get(this.extra2)
                if (listItem != null) {
                    listItem.isSelected = true
                }
                val selectedItem = this.extra1 as ClassificationItem?
                if (selectedItem != null) {
                    val clickListener = bogoAdapter.onItemClick
                    val position = this.extra2
                    clickListener.invoke(selectedItem, bogoAdapter.response, position)
                }
                bogoAdapter.notifyDataSetChanged()
            }

            // Same steps and order as case 13.
            18 -> { // BoGoAdapter
                val bogoAdapter = this.target as BoGoAdapter
                val list = bogoAdapter.items

                for (item in list) { // for each item
                    if (item != null) {
                        item.isSelected = false
                    }
                }
                val listItem = bogoAdapter.items.get(this.extra2)
                if (listItem != null) {
                    listItem.isSelected = true
                }
                val selectedItem = this.extra1 as ClassificationItem?
                if (selectedItem != null) {
                    val clickListener = bogoAdapter.onItemClick
                    val position = this.extra2
                    clickListener.invoke(selectedItem, bogoAdapter.response, position)
                }
                bogoAdapter.notifyDataSetChanged()
            }

            // Selects a tab in the TabViewHolder and sets animation flags so the old tab can exit
            // and the new one enter from the correct side; clicking the already selected tab does
            // nothing.
            19 -> { // TabViewHolder
                val tabViewHolder = this.target as TabViewHolder
                val tab = this.extra1 as Tab
                if (!tab.isSelected) {
                    try {
                        val tabs = tabViewHolder.tabs
                        for (item in tabs) { // for each item
                            // Direction flags from the previous switch are cleared first, so after
                            // these passes only the outgoing and clicked tabs carry one.
                            item.leftDirectionSlide = null
                        }

                        val tabs2 = tabViewHolder.tabs
                        // Index of the tab selected before this click, or -1 when none was. It
                        // must be read before the last pass reassigns isSelected.
                        val index = tabs2.indexOfFirst { it.isSelected }
                        val tabs3 = tabViewHolder.tabs
                        val position = this.extra2
                        // Every tab may animate, and the outgoing tab gets exitAnim and slides
                        // left when it sits before the clicked position. Example: with tab 3
                        // selected and a click on 1, the old tab gets leftDirectionSlide = false.
                        tabs3.forEachIndexed { idx2, item ->
                            item.exitAnim = item.isSelected
                            item.canAnimate = true
                            if (item.isSelected) {
                                item.leftDirectionSlide = idx2 < position
                            }
                        }
                        val tabs4 = tabViewHolder.tabs
                        // The clicked tab slides left when it sits before the old one: a click on
                        // 1 with tab 3 selected gives true, and with no earlier selection (index
                        // -1) it gives false. isSelected ends true only at position.
                        tabs4.forEachIndexed { idx3, item ->
                            if (idx3 == position) {
                                item.leftDirectionSlide = idx3 < index
                            }
                            item.isSelected = idx3 == position
                        }

                        // onNotifyChange runs only if every step above succeeded; an exception
                        // skips it, but the click callback below still runs.
                        tabViewHolder.onNotifyChange.invoke()

                    } catch (ex: Exception) {
                    }
                    // Without a lifecycleOwner the click callback runs at once. Otherwise
                    // DelayedTabSelection runs, with the same tab and position, inside a coroutine
                    // launched on lifecycleOwner.
                    val lifecycle = tabViewHolder.lifecycleOwner
                    if (lifecycle == null) {
                        tabViewHolder.onTabClick.invoke(tab, this.extra2)
                    } else {
                        lifecycle.launch { DelayedTabSelection(tabViewHolder, tab, this@ItemClickListener.extra2).run() }
                    }
                }
            }

            // A simpler tab switch than case 19: no animation flags, just single selection by
            // index, notifyChange, then onTabClick. Clicking the selected tab does nothing.
            20 -> { // ThemedTabViewHolder
                val themedTabViewHolder = this.target as ThemedTabViewHolder
                val tab = this.extra1 as Tab
                if (!tab.isSelected) {
                    try {
                        val tabs = themedTabViewHolder.tabs

                        // A null tabs list or a non-Tab entry throws inside the try and is
                        // swallowed, which also skips notifyChange, yet onTabClick below still
                        // fires.
                        for((idx, item) in tabs!!.withIndex()) {
                            val currentItem = item as Tab
                            currentItem.isSelected = idx == this.extra2
                        }
                        themedTabViewHolder.notifyChange.invoke()

                    } catch (ex: Exception) {
                    }
                    themedTabViewHolder.onTabClick.invoke(tab, this.extra2)
                }
            }

            // Identical steps to case 20, on a FixedWidthTabViewHolder.
            21 -> { // FixedWidthTabViewHolder
                val fixedWidthTabViewHolder = this.target as FixedWidthTabViewHolder
                val tab = this.extra1 as Tab
                if (!tab.isSelected) {
                    try {
                        val tabs = fixedWidthTabViewHolder.tabs

                        for((idx, item) in tabs!!.withIndex()) {
                            val currentItem = item as Tab
                            currentItem.isSelected = idx == this.extra2
                        }
                        fixedWidthTabViewHolder.notifyChange.invoke()

                    } catch (ex: Exception) {
                    }
                    fixedWidthTabViewHolder.onTabClick.invoke(tab, this.extra2)
                }
            }

            22 -> { // BoGoAdapter
                val bogoAdapter = this.target as BoGoAdapter
                val list = bogoAdapter.items

                for (item in list) { // for each item
                    if (item != null) {
                        item.isSelected = false
                    }
                }
                val listItem = bogoAdapter.items.get(this.extra2)
                if (listItem != null) {
                    listItem.isSelected = true
                }
                val selectedItem = this.extra1 as ClassificationItem?
                if (selectedItem != null) {
                    val clickListener = bogoAdapter.onItemClick
                    val position = this.extra2
                    clickListener.invoke(selectedItem, bogoAdapter.response, position)
                }
                bogoAdapter.notifyDataSetChanged()
            }

            23 -> { // BoGoAdapter
                val bogoAdapter = this.target as BoGoAdapter
                val list = bogoAdapter.items

                for (item in list) { // for each item
                    if (item != null) {
                        item.isSelected = false
                    }
                }
                val listItem = bogoAdapter.items.get(this.extra2)
                if (listItem != null) {
                    listItem.isSelected = true
                }
                val selectedItem = this.extra1 as ClassificationItem?
                if (selectedItem != null) {
                    val clickListener = bogoAdapter.onItemClick
                    val position = this.extra2
                    clickListener.invoke(selectedItem, bogoAdapter.response, position)
                }
                bogoAdapter.notifyDataSetChanged()
            }

            24 -> { // BoGoAdapter
                val bogoAdapter = this.target as BoGoAdapter
                val list = bogoAdapter.items

                for (item in list) { // for each item
                    if (item != null) {
                        item.isSelected = false
                    }
                }
                val listItem = bogoAdapter.items.get(this.extra2)
                if (listItem != null) {
                    listItem.isSelected = true
                }
                val selectedItem = this.extra1 as ClassificationItem?
                if (selectedItem != null) {
                    val clickListener = bogoAdapter.onItemClick
                    val position = this.extra2
                    clickListener.invoke(selectedItem, bogoAdapter.response, position)
                }
                bogoAdapter.notifyDataSetChanged()
            }

            25 -> { // BoGoAdapter
                val bogoAdapter = this.target as BoGoAdapter
                val list = bogoAdapter.items

                for (item in list) { // for each item
                    if (item != null) {
                        item.isSelected = false
                    }
                }
                val listItem = bogoAdapter.items.get(this.extra2)
                if (listItem != null) {
                    listItem.isSelected = true
                }
                val selectedItem = this.extra1 as ClassificationItem?
                if (selectedItem != null) {
                    val clickListener = bogoAdapter.onItemClick
                    val position = this.extra2
                    clickListener.invoke(selectedItem, bogoAdapter.response, position)
                }
                bogoAdapter.notifyDataSetChanged()
            }

            // The same steps as case 17, again on a BoGoItemAdapter.
            26 -> { // BoGoItemAdapter
                val bogoAdapter = this.target as BoGoItemAdapter
                val list = bogoAdapter.items

                for (item in list) { // for each item
                    if (item != null) {
                        item.isSelected = false
                    }
                }
                val listItem = bogoAdapter.items.get(this.extra2)
                if (listItem != null) {
                    listItem.isSelected = true
                }
                val selectedItem = this.extra1 as ClassificationItem?
                if (selectedItem != null) {
                    val clickListener = bogoAdapter.onItemClick
                    val position = this.extra2
                    clickListener.invoke(selectedItem, bogoAdapter.response, position)
                }
                bogoAdapter.notifyDataSetChanged()
            }

            27 -> { // BoGoAdapter
                val bogoAdapter = this.target as BoGoAdapter
                val list = bogoAdapter.items

                for (item in list) { // for each item
                    if (item != null) {
                        item.isSelected = false
                    }
                }
                val listItem = bogoAdapter.items.get(this.extra2)
                if (listItem != null) {
                    listItem.isSelected = true
                }
                val selectedItem = this.extra1 as ClassificationItem?
                if (selectedItem != null) {
                    val clickListener = bogoAdapter.onItemClick
                    val position = this.extra2
                    clickListener.invoke(selectedItem, bogoAdapter.response, position)
                }
                bogoAdapter.notifyDataSetChanged()
            }

            // Notify-me button: does nothing without a handler. Otherwise it logs the click and
            // opens one of two dialogs on the BaseActivity held as the handler's payload.
            28 -> { // NotifyMeHolder
                val handler = (this.target as NotifyMeHolder).handler
                if (handler != null) {
                    // extra1 must be a Ref.ObjectRef. Its element is read at click time, so it
                    // reflects whatever SKU was last stored in it rather than the one present at
                    // construction.
                    val skuPair = this.extra1 as Ref.ObjectRef<*>
                    val sku = skuPair.element as ProductSKU?
                    val actionTask = ActionTask(handler.state as ProductViewHolder?, this.extra2, sku, 1)
                    // The ActionTask is built before the checks below and handed to whichever
                    // dialog opens. The payload must be a BaseActivity and the SKU non-null for
                    // anything further to happen.
                    val payload = handler.payload as Context?
                    if (payload != null && payload is BaseActivity && sku != null) {
                        // Logging failures are swallowed so the dialogs below can still open.
                        try {
                            val params = Bundle()
                            params.putString("productName", sku.name)
                            params.putString("productVariant", sku.variantTextValue)
                            params.putString("uniqueId", sku.skuUniqueID)
                            params.putString("productId", sku.skuUniqueID)
                            // A SKU with isNotified true logs unsubscribed; any other logs
                            // subscribed.
                            params.putString("orderStatus", if (sku.isNotified) "unsubscribed" else "subscribed")
                            SharedHelpers.logEventWithMask(payload, null, null, "Notify_Me_Click", params, 102)
                        } catch (ex: Exception) {
                        }
                        // isProductNotifiable is compared with the string true exactly, so any
                        // other value, including null, opens no dialog.
                        if (sku.isProductNotifiable == "true") {
                            // An already notified SKU gets showNotifyMeDialog; otherwise
                            // showNotificationPermissionDialog is shown. Both receive the same
                            // ActionTask and a null third argument.
                            if (sku.isNotified) {
                                (payload as BaseActivity).showNotifyMeDialog(sku, actionTask, null)
                            } else {
                                (payload as BaseActivity).showNotificationPermissionDialog(sku, actionTask, null)
                            }
                        }
                    }
                }
            }

            else -> { // CategoryBrowseActivity
                // Every kind not matched above lands here, so a listener built with any other kind
                // needs a CategoryBrowseActivity as its target.
                val activity = this.target as CategoryBrowseActivity

                // extra1 must be the ArrayList of CatArray the screen lists, and extra2 indexes
                // into it. The selected category is passed straight to onCategorySelected.
                val category = (this.extra1 as ArrayList<CatArray>).get(this.extra2)
                activity.onCategorySelected(category)
            }
        }
    }
}
