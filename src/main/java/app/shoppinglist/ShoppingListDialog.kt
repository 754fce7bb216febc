/*
 * A dialog in which the user builds a shopping list as rows in a chip group and then saves it.
 * onCreate inflates the layout and binds its views into binding. It then wires the input field,
 * suggestion list and buttons to ShoppingListInputHandler, ShoppingListClickHandler and
 * EditorActionHandler. The shown handlers call back into addFromInput, containsItem, addChip,
 * refreshAdapter and items here. binding and mAdapter are assigned only in onCreate, so these
 * methods depend on it having run first.
 */
package app.shoppinglist

import address.listing.adapter.ActionClickListener
import address.session.DmUiHelper
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.cart.EditorActionHandler
import app.handlers.SwitchingTextWatcher
import app.recycler.SuggestionChipAdapter
import app.segment.ActionRunnable
import app.ui.binding.LoadingBinding
import app.ui.binding.ProductCardBinding4
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.material.chip.ChipGroup
import `in`.dmart.dataprovider.model.homepage_nordetra.multisearchwidget.MultiSearchWidgetData
import java.util.Locale
import `in`.dmart.R
import listener.ShoppingListReadyListener
import app.shoppinglist.ImageLoader as CartHandler

class ShoppingListDialog(
    val activity: Activity,
    val host: CartHandler?,
    val baseCount: Int,
    val popupData: MultiSearchWidgetData.ShoppingListData.PopupData?,
    val onShoppingListReady: ShoppingListReadyListener
) : Dialog(activity) {

    /**
     * Reading this before onCreate throws. The exception is containsItem, whose catch turns that
     * failure into false.
     */
    lateinit var binding: ProductCardBinding4
    /**
     * Suggestion texts given to SuggestionChipAdapter. They are cleared before refreshAdapter when
     * input is added or becomes too short.
     */
    val items = ArrayList<String>()
    /**
     * A kind-0 handler passed to SuggestionChipAdapter. Kind 0 empties the input and adds the
     * given text as a chip unless it is a duplicate.
     */
    val inputHandler = ShoppingListInputHandler(this, 0)
    lateinit var mAdapter: SuggestionChipAdapter

    /**
     * Clears the suggestions first. It then adds the typed text unless a chip already matches it,
     * and empties the field either way. A duplicate or blank entry therefore just vanishes from
     * the input without adding a row.
     */
    fun addFromInput() {
        items.clear()
        refreshAdapter()
        val text = (binding.itemInput as EditText).text.toString()
        if (!containsItem(text)) {
            addChip(binding, text)
        }
        (binding.itemInput as EditText).setText("")
    }

    /**
     * Checks every LinearLayout child's R.id.text against the trimmed value, ignoring case, so "
     * MILK " matches a row showing "milk". The loop does not stop at the first match. Any
     * exception makes the result false.
     */
    fun containsItem(value: String): Boolean {
        return try {
            var found = false
            val group = binding.chipGroup as ChipGroup
            val count = group.childCount
            for (i in 0 until count) {
                val child = group.getChildAt(i)
                if (child is LinearLayout) {
                    val textView = child.findViewById<TextView>(R.id.text)
                    if (textView?.text.toString().equals(value.trim(), ignoreCase = true)) {
                        found = true
                    }
                }
            }
            found
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Notifies the adapter of a full data change and hides the suggestion card. Callers clear
     * items first, so the list shows as empty.
     */
    fun refreshAdapter() {
        mAdapter.notifyDataSetChanged()
        AppViewHelpers.setGone(binding.suggestionContainer as CardView)
    }

    // Adds the text as a chip unless the list is full, then logs the addition
    fun addChip(binding: ProductCardBinding4, value: String?) {
        var limit: Int
        val warningText: String
        // This counts every child of the chip group, not only chip rows, plus baseCount. For
        // example, 28 children and a baseCount of 3 give a total of 31.
        val totalItems = (this.binding.chipGroup as ChipGroup).childCount + baseCount
        // The limit is the search landing page's shoppingListSize when that is non-blank,
        // otherwise the shopping_list_size string resource. Zero, negative or unparsable values,
        // and any exception, give 30.
        val maxAllowed = try {
            val sp = DmUiHelper.getSearchLandingPage()
            val listSize = sp?.shoppingListSize
            val limitStr = if (listSize != null && listSize.trim().isNotEmpty()) {
                listSize
            } else {
                val app = com.bumptech.glide.SharedAppState.application
                app?.getString(R.string.shopping_list_size) ?: ""
            }
            limitStr.toInt().let { if (it > 0) it else 30 }
        } catch (e: Exception) {
            30
        }
        // The check runs before the new row is added and uses a strict comparison. With a limit of
        // 30, a total of 30 passes and a total of 31 is refused.
        if (totalItems > maxAllowed) {
            try {
                val popup = popupData
                val rawMessage = popup?.maxItemsExceedError
                // The #maxAllowedItems placeholder is later replaced by the limit. With a limit of
                // 30, the built-in text becomes "Max 30 item(s) are allowed."
                warningText = if (rawMessage == null || rawMessage.isBlank()) {
                    "Max #maxAllowedItems item(s) are allowed."
                } else {
                    rawMessage.trim()
                }
                // The limit is read again by the same rules as maxAllowed, so the toast normally
                // shows the value that caused the refusal.
                try {
                    val sp = DmUiHelper.getSearchLandingPage()
                    val listSize = sp?.shoppingListSize
                    val limitStr = if (listSize != null && listSize.trim().isNotEmpty()) {
                        listSize
                    } else {
                        val app = com.bumptech.glide.SharedAppState.application
                        app?.getString(R.string.shopping_list_size) ?: ""
                    }
                    limit = limitStr.toInt().let { if (it > 0) it else 30 }
                } catch (e: Exception) {
                    limit = 30
                }
                Toast.makeText(activity, warningText.replace("#maxAllowedItems", limit.toString()), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                // Any failure while building the warning falls back to this fixed message. Either
                // way, no row is added.
                Toast.makeText(activity, "Shopping list maximum limit reached.", Toast.LENGTH_SHORT).show()
            }
            return
        }
        // A null or blank value adds no row. Other values are trimmed and lowercased with the root
        // locale, e.g. " Milk " becomes "milk".
        val chipValue = if (value != null && !value.isBlank()) value.trim().lowercase(Locale.ROOT) else null
        run addChipView@{
            if (chipValue != null) {
                val group = binding.chipGroup as ChipGroup
                val inflater = LayoutInflater.from(group.context)
                // Each item is a freshly inflated row. Its icon, R.id.syncProgressBar container
                // and R.id.text label must all exist, or a NullPointerException naming the first
                // missing resource is thrown.
                val chipRow = inflater.inflate(R.layout.layout_product_variant, null as ViewGroup?, false)
                val chipIcon = ViewFinder.findChildViewById(chipRow, R.id.icon) as AppCompatImageView?
                if (chipIcon != null) {
                    val chipText = ViewFinder.findChildViewById(chipRow, R.id.syncProgressBar) as LinearLayout?
                    if (chipText != null) {
                        val chipLabel = ViewFinder.findChildViewById(chipRow, R.id.text) as TextView?
                        if (chipLabel != null) {
                            val chipBinding = LoadingBinding(chipRow as LinearLayout, chipText, chipLabel)
                            chipLabel.text = chipValue
                            // The row's inner container gets an ActionClickListener built from the
                            // chip group and this row's binding.
                            chipText.setOnClickListener(ActionClickListener(4, group, chipBinding))
                            // Inserting at childCount - 1 places the row just before the group's
                            // last child, which stays last. With three children the row goes to
                            // index 2. An empty group gives index -1, which appends.
                            group.addView(chipRow, (binding.chipGroup as ChipGroup).childCount - 1)
                            return@addChipView
                        }
                        val chipId = R.id.text
                        val chipName = chipRow.resources.getResourceName(chipId)
                        throw NullPointerException("Missing required view with ID: ".plus(chipName))
                    }
                    val chipId2 = R.id.syncProgressBar
                    val chipName2 = chipRow.resources.getResourceName(chipId2)
                    throw NullPointerException("Missing required view with ID: ".plus(chipName2))
                }
                val chipId3 = R.id.icon
                val chipName3 = chipRow.resources.getResourceName(chipId3)
                throw NullPointerException("Missing required view with ID: ".plus(chipName3))
            }
        }
        // This runs for every call that passes the limit check, even when a blank value added no
        // row. The event carries the untrimmed value under title, or "" for null.
        if (host != null) {
            val context = context
            val params = Bundle()
            params.putString("title", value ?: "")
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Shopping_List_Item_Added", params, 102)
        }
    }

    /**
     * requestWindowFeature must come before setContentView, which is why the title is removed
     * first.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = layoutInflater
        val root = inflater.inflate(R.layout.bottom_imagelist_layout, null as ViewGroup?, false)
        // The required views are looked up one after another. The first missing one throws a
        // NullPointerException with its resource name, so binding is assigned only when all eight
        // are found.
        val headerOne = ViewFinder.findChildViewById(root, 2131362016) as TextView?
        if (headerOne != null) {
            val headerTwo = ViewFinder.findChildViewById(root, 2131362033) as TextView?
            if (headerTwo != null) {
                val chipGroup = ViewFinder.findChildViewById(root, 2131362196) as ChipGroup?
                if (chipGroup != null) {
                    val suggestionContainer = ViewFinder.findChildViewById(root, 2131362266) as CardView?
                    if (suggestionContainer != null) {
                        val input = ViewFinder.findChildViewById(root, 2131362430) as EditText?
                        if (input != null) {
                            val listView = ViewFinder.findChildViewById(root, R.id.productcard_label_layout) as RecyclerView?
                            if (listView != null) {
                                val addButton = ViewFinder.findChildViewById(root, R.id.productcard_model_no) as TextView?
                                if (addButton != null) {
                                    val saveButton = ViewFinder.findChildViewById(root, R.id.productcard_name) as TextView?
                                    if (saveButton != null) {
                                        binding = ProductCardBinding4(root as LinearLayout, headerOne, headerTwo, chipGroup, suggestionContainer, input, listView, addButton, saveButton)
                                        setContentView(root)
                                        // Back or an outside tap closes the dialog without going
                                        // through the save button's path.
                                        setCancelable(true)
                                        val context = activity
                                        val popup = popupData
                                        // Popup texts are applied only when popupData exists. Each
                                        // null or blank field falls back to its string resource.
                                        if (popup != null) {
                                            val headerTitle = popup.headerTitleOne
                                            val header1 = if (headerTitle != null && !headerTitle.isBlank()) popup.headerTitleOne else context.getString(R.string.productcard_marketplace_layout)
                                            (binding.headerTitleOne as TextView).text = header1
                                            val headerTwoText = popup.headerTitleTwo
                                            val header2 = if (headerTwoText != null && !headerTwoText.isBlank()) popup.headerTitleTwo else context.getString(R.string.productcard_edit_text)
                                            (binding.headerTitleTwo as TextView).text = header2
                                            val saveText = popup.saveListBtnText
                                            val saveBtnText = if (saveText != null && !saveText.isBlank()) popup.saveListBtnText else context.getString(R.string.shopping_list_save_button_text)
                                            (binding.saveListButton as TextView).text = saveBtnText
                                            val addText = popup.addItemBtnText
                                            val addBtnText = if (addText != null && !addText.isBlank()) popup.addItemBtnText else context.getString(R.string.add_item_button_text)
                                            (binding.addItemButton as TextView).text = addBtnText
                                            val hint = popup.hint
                                            val hintText = if (hint != null && !hint.isBlank()) popup.hint else context.getString(R.string.shopping_list_hint)
                                            (binding.itemInput as EditText).hint = hintText
                                            // A null or unparsable colour string is ignored, and
                                            // the card keeps its layout colour.
                                            try {
                                                val bgColor = Color.parseColor(popup.suggestionChipContainerColor)
                                                (binding.suggestionContainer as CardView).setCardBackgroundColor(bgColor)
                                            } catch (e: Exception) {
                                            }
                                        }
                                        // The adapter receives items, the popup's suggestion chip
                                        // data (null when there is no popup) and inputHandler.
                                        mAdapter = SuggestionChipAdapter(context, items, popup?.suggestionChipData, inputHandler)
                                        // Suggestions are laid out in two rows that scroll
                                        // horizontally.
                                        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
                                        val recycler = binding.thirdView as RecyclerView
                                        recycler.setLayoutManager(layoutManager)
                                        recycler.setAdapter(mAdapter)
                                        (binding.itemInput as EditText).addTextChangedListener(SwitchingTextWatcher(ShoppingListInputHandler(this, 1), 6))
                                        (binding.addItemButton as TextView).setOnClickListener(ShoppingListClickHandler(this, 0))
                                        (binding.saveListButton as TextView).setOnClickListener(ShoppingListClickHandler(this, 1))
                                        (binding.itemInput as EditText).setOnEditorActionListener(EditorActionHandler(this, 2))
                                        // Above, text changes reach a kind-1
                                        // ShoppingListInputHandler through SwitchingTextWatcher.
                                        // The add and save buttons get ShoppingListClickHandler
                                        // kinds 0 and 1, and the keyboard action goes to
                                        // EditorActionHandler. The ActionRunnable is posted to the
                                        // main looper, so it runs 50 ms later, after onCreate has
                                        // returned.
                                        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(this, 18), 50L)
                                        return
                                    }
                                    val saveId = R.id.productcard_name
                                    val saveName = root.resources.getResourceName(saveId)
                                    throw NullPointerException("Missing required view with ID: ".plus(saveName))
                                }
                                val addId = R.id.productcard_model_no
                                val addName = root.resources.getResourceName(addId)
                                throw NullPointerException("Missing required view with ID: ".plus(addName))
                            }
                            val listId = R.id.productcard_label_layout
                            val listName = root.resources.getResourceName(listId)
                            throw NullPointerException("Missing required view with ID: ".plus(listName))
                        }
                        val inputId = 2131362430
                        val inputName = root.resources.getResourceName(inputId)
                        throw NullPointerException("Missing required view with ID: ".plus(inputName))
                    }
                    val containerId = 2131362266
                    val containerName = root.resources.getResourceName(containerId)
                    throw NullPointerException("Missing required view with ID: ".plus(containerName))
                }
                val chipId = 2131362196
                val chipName = root.resources.getResourceName(chipId)
                throw NullPointerException("Missing required view with ID: ".plus(chipName))
            }
            val headerTwoId = 2131362033
            val headerTwoName = root.resources.getResourceName(headerTwoId)
            throw NullPointerException("Missing required view with ID: ".plus(headerTwoName))
        }
        val headerOneId = 2131362016
        val headerOneName = root.resources.getResourceName(headerOneId)
        throw NullPointerException("Missing required view with ID: ".plus(headerOneName))
    }
}
