/*
 * Bundles five UI actions behind one function object: the private constructor stores a kind code
 * and six untyped slots, each public constructor fills those slots in its own order, and invoke()
 * casts them back by position for the chosen kind. Kind 0 paints a search background as a colour
 * or a loaded image. Kind 1 styles a text-only variant chip and its savings or stock rows. Kinds 2
 * and 3 work as a pair: kind 2 inflates the filter bottom sheet and stores the dialog and binding
 * on the DynamicWidgetHolder, then builds and runs a kind 3 action that reads them back to fill
 * the sheet before kind 2 shows it. Kind 4 fades a row out before a card binder runs, and because
 * slot order differs per constructor, any change to a constructor's argument order must be matched
 * by the casts below.
 */
package app.dispatch2

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dpdp.ProductVariantWidgetData
import `in`.dmart.dataprovider.model.dpdp.TextOnlySku
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel
import app.dynamicui.holder.DynamicHolder
import app.dynamicui.holder.SortComparator
import app.dispatch.DynamicWidgetHolder
import app.handlers.ClickHandler
import app.checkout.slots.ClickDispatcher
import app.sortfilter2.FilterValuesAdapter as MultiViewTypeAdapter
import app.productview.DialogDismissListener
import app.sortfilter.FilterSheetShowListener
import app.sortfilter.SearchTextWatcher
import app.listing2.FilterChangeListener
import app.base.ActionClickListener
import app.cosmetic.ui.SkuViewHolder
import app.productcard.ProductCardController
import app.productcard.VariantCardBinder
import app.delegate.TaggedWrapper
import app.callback.CartHelper
import app.ui.binding.FilterSheetBinding as LayoutBinding
import app.ui.binding.ProductCardBinding4
import app.pref.ViewHelper
import address.session.DmUiHelper
import app.errors.AppUtils
import app.text.StringUtils
import app.errors.AppUtils as ViewUtils

// One class for several actions; `kind` picks the one that invoke() runs.
class SortFilterAction private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?
) : () -> Unit {

    // Case 0: background colour or background image
    constructor(
        searchBackgroundColor: String?, backgroundView: View, tracker: TaggedWrapper,
        imageView: ImageView, isImage: String?, context: Context?
    ) : this(0, isImage, context, backgroundView, searchBackgroundColor, tracker, imageView)

    // Case 1: text-only variant chip styling
    constructor(
        holder: ProductCardBinding4, skuView: ProductVariantWidgetData?,
        sku: ProductSKU?, selectedSKU: Any?,
        skuViewHolder: SkuViewHolder, variantList: List<*>?
    ) : this(1, skuView, variantList, sku, holder, selectedSKU, skuViewHolder)

    // Case 2: builds and shows the filter category dialog
    constructor(
        holder: DynamicWidgetHolder, context: Context,
        sortFilterJson: String?, dynamicWidget: String?,
        sortByFacetCode: FilterChangeListener?, selectedSKUs: FilterChangeListener?
    ) : this(2, dynamicWidget, context, holder, sortFilterJson, sortByFacetCode, selectedSKUs)

    // Case 3: binds the filter category dialog's views
    constructor(
        holder: DynamicWidgetHolder, context: Context,
        sortFilterCategoryCodeModel: SortFilterOptionsModel?, sortFilterCategoryCode: String?,
        sortByFacetCode: FilterChangeListener?, selectedSKUs: FilterChangeListener?
    ) : this(3, holder, context, sortFilterCategoryCodeModel, sortFilterCategoryCode, sortByFacetCode, selectedSKUs)

    // Case 4: fades the view out, then runs the card binder
    constructor(
        viewParent: LinearLayout?, productResp: PLPProductResp?, controller: ProductCardController?,
        context: Context?, cartHelper: CartHelper?, widgetContext: WidgetContext?
    ) : this(4, productResp, context, controller, viewParent, cartHelper, widgetContext)

    /**
     * Dispatches on kind; each branch casts the slots by the position its constructor assigned
     * them, so a mismatched cast throws ClassCastException at run time rather than failing to
     * compile.
     */
    override fun invoke() {
        when (kind) {
            // Slot map for kind 0: first is the isImage flag, second the context, third the
            // background view, fourth the colour or image name, sixth the image view.
            0 -> {
                val backgroundView = third as View
                val imageView = sixth as ImageView
                val searchBackgroundColor = fourth as String?

                if (searchBackgroundColor == null || searchBackgroundColor.isBlank()) {
                    // A null, empty or whitespace-only value falls back to a white background and
                    // hides the image view, so only the plain background shows.
                    backgroundView.setBackgroundColor(TaggedWrapper.parseColorOrDefault("#FFFFFF"))
                    ViewUtils.hideView(imageView)
                } else {
                    // Only the exact lowercase string "true" selects image mode; "True", "1" or
                    // null all take the colour branch.
                    val isImage = first as String?
                    if (isImage != "true") {
                        // Here the same string is parsed as a colour, e.g. "#EEEEEE", and the
                        // image view is hidden so the colour is not covered.
                        backgroundView.setBackgroundColor(TaggedWrapper.parseColorOrDefault(searchBackgroundColor))
                        ViewUtils.hideView(imageView)
                    } else {
                        // With no context neither the background nor the image is touched, so the
                        // view keeps whatever it showed before.
                        val context = second as Context?
                        if (context != null) {
                            // In image mode the value is a file name appended to the banner base
                            // path, e.g. a value of "promo.gif" gives that base path followed by
                            // "promo.gif".
                            val imagePath = AppUtils.getBannerImagePath() + searchBackgroundColor
                            // Two listeners built on the same image view, told apart only by the
                            // codes 0 and 1, go to the loader in its first and second callback
                            // positions.
                            val onSuccess = BadgeClickListener(imageView, 0)
                            val onFailure = BadgeClickListener(imageView, 1)
                            // The suffix test is case-sensitive, so a name ending in ".GIF" goes
                            // to the still-image loader.
                            if (imagePath.endsWith(".gif")) {
                                ViewHelper.loadGifImage(onSuccess, onFailure, context, imageView, imagePath)
                            } else {
                                ViewHelper.loadImage(onSuccess, onFailure, imageView, imagePath)
                            }
                        }
                    }
                }
            }
            // Slot map for kind 1: first is the variant widget data, second the variant list,
            // third this SKU, fourth the card binding, fifth the selected-SKU value, sixth the
            // SkuViewHolder.
            1 -> {
                val holder = fourth as ProductCardBinding4
                // Resources come from the ninth view's context; if they are null, the radius below
                // is null too and is passed on to every rounded background as null.
                val resources = (holder.ninthView as View).context?.resources
                // getDimension returns the dimension already converted to pixels for the current
                // display, not a dp value.
                val radiusInDp = resources?.getDimension(2131165921)
                val skuView = first as ProductVariantWidgetData?
                val textOnlySkuDataModel: TextOnlySku? = skuView?.textOnly
                // Variant text, info text and the info text colour are set on every call, before
                // the type check below, so they update even when no chip styling follows.
                ViewHelper.setTextValue(holder.secondView as TextView, (third as ProductSKU?)?.variantTextValue)
                val variantTextView = holder.thirdView as TextView
                ViewHelper.setTextValue(variantTextView, (third as ProductSKU?)?.variantInfoTxtValue)
                ViewHelper.setTextColor(variantTextView, skuView?.bottomTextColor, 2131099868)
                // The chip, border and message-row styling runs only when the selected-SKU slot
                // holds a TextOnlySku; any other value, including null, leaves them as they were.
                if (fifth is TextOnlySku) {
                    // Styling splits first on stock state and then on selection; each of the four
                    // combinations picks its own colour set from the text-only model.
                    val outOfStock = ViewHelper.isOutOfStock(third as ProductSKU?)
                    val tagTVMessage = holder.seventhView as LinearLayout
                    val viewSkuMessage = holder.eighthView as LinearLayout
                    val savingsView = holder.firstView as LinearLayout
                    // The message rows handled in the unselected branches come from this holder's
                    // binding, which can be a different card binding from the one in the fourth
                    // slot.
                    val data = sixth as SkuViewHolder
                    val skusList = second as List<*>?
                    val checkTextView = holder.secondView as TextView
                    if (outOfStock) {
                        // A selected out-of-stock chip gets the selected colours with a white fill
                        // behind the border, and both message rows are hidden through
                        // SkuViewHolder.hideView together with the variant list.
                        if ((third as ProductSKU?)?.isSelected == true) {
                            ViewHelper.setTextColor(checkTextView, textOnlySkuDataModel?.selectedTextColor, 2131099868)
                            ViewHelper.setRoundedBackground(checkTextView, null, textOnlySkuDataModel?.selectedBgColor, radiusInDp)
                            ViewHelper.setRoundedBackground(savingsView, textOnlySkuDataModel?.selectedBorderColor, "#ffffff", radiusInDp)
                            SkuViewHolder.hideView(viewSkuMessage, skusList)
                            SkuViewHolder.hideView(tagTVMessage, skusList)
                        } else {
                            // Out of stock and unselected uses the plain unselected colour fields,
                            // unlike the in-stock branch below, which uses the inStockUnselected
                            // fields.
                            ViewHelper.setTextColor(checkTextView, textOnlySkuDataModel?.unselectedTextColor, 2131099868)
                            ViewHelper.setRoundedBackground(checkTextView, null, textOnlySkuDataModel?.unselectedBgColor, radiusInDp)
                            ViewHelper.setRoundedBackground(savingsView, textOnlySkuDataModel?.unselectedBorderColor, "#ffffff", radiusInDp)
                            val holder2 = data.binding as ProductCardBinding4
                            val context = (holder2.ninthView as View).context
                            // Picks the first inventory-type entry whose type equals this SKU's
                            // invType; with no match or no list, item is null and the tag row gets
                            // null colours and text.
                            val item = skuView?.invTypes?.firstOrNull { it?.type == (third as ProductSKU?)?.invType }
                            // Repeats the stock check on the same SKU the outer test already found
                            // out of stock, so on this path the tag row is the one shown.
                            if (ViewHelper.isOutOfStock(third as ProductSKU?)) {
                                val tagTVMessage2 = holder2.seventhView as LinearLayout
                                val viewSkuMessage2 = holder2.eighthView as LinearLayout
                                // The savings row and the tag row are alternatives: one is hidden
                                // before the other is shown, so both never appear together here.
                                ViewUtils.hideView(viewSkuMessage2)
                                ViewUtils.showView(tagTVMessage2)
                                // context!! requires the second binding's view to have a context;
                                // the tag background is a top-to-bottom gradient built from the
                                // inventory type's background colour.
                                tagTVMessage2.background = ViewUtils.createCardGradientDrawable(context!!, item?.bgColor,
                                    1, GradientDrawable.Orientation.TOP_BOTTOM
                                )
                                val viewSkuValueTVMessge = holder2.fifthView as TextView
                                ViewHelper.setTextValue(viewSkuValueTVMessge, item?.text)
                                ViewHelper.setTextColor(viewSkuValueTVMessge, item?.textColor, 2131099693)
                            } else {
                                // With stock available on this re-check, both rows on the second
                                // binding are hidden through SkuViewHolder.hideView with the
                                // variant list.
                                SkuViewHolder.hideView(holder2.eighthView as LinearLayout, skusList)
                                SkuViewHolder.hideView(holder2.seventhView as LinearLayout, skusList)
                            }
                        }
                    } else {
                        // A selected in-stock chip is styled exactly like a selected out-of-stock
                        // one: selected colours, white fill behind the border, both message rows
                        // hidden.
                        if ((third as ProductSKU?)?.isSelected == true) {
                            ViewHelper.setTextColor(checkTextView, textOnlySkuDataModel?.selectedTextColor, 2131099868)
                            ViewHelper.setRoundedBackground(checkTextView, null, textOnlySkuDataModel?.selectedBgColor, radiusInDp)
                            ViewHelper.setRoundedBackground(savingsView,
                                textOnlySkuDataModel?.selectedBorderColor, "#ffffff", radiusInDp
                            )
                            SkuViewHolder.hideView(viewSkuMessage, skusList)
                            SkuViewHolder.hideView(tagTVMessage, skusList)
                        } else {
                            // In stock and unselected uses the inStockUnselected text, background
                            // and border colours.
                            ViewHelper.setTextColor(checkTextView,
                                textOnlySkuDataModel?.inStockUnselectedTextColor, 2131099868
                            )
                            ViewHelper.setRoundedBackground(checkTextView,
                                null, textOnlySkuDataModel?.inStockUnselectedBgColor, radiusInDp
                            )
                            ViewHelper.setRoundedBackground(savingsView,
                                textOnlySkuDataModel?.inStockUnselectedBorderColor, "#ffffff", radiusInDp
                            )
                            val holder2 = data.binding as ProductCardBinding4
                            val context = (holder2.ninthView as View).context
                            // Savings show only when showSavings is exactly "true" and
                            // ViewHelper.hasValue accepts the SKU's save price; otherwise both
                            // message rows on the second binding are hidden.
                            val rateSavingsTVMessage = skuView?.showSavings == "true"
                            val viewSkuMessage2 = holder2.eighthView as LinearLayout
                            val tagTVMessage2 = holder2.seventhView as LinearLayout
                            if (rateSavingsTVMessage && ViewHelper.hasValue((third as ProductSKU?)?.savePrice)) {
                                ViewUtils.hideView(tagTVMessage2)
                                ViewUtils.showView(viewSkuMessage2)
                                // The savings row background is a top-to-bottom gradient from the
                                // widget's savingsGradientBg; context!! requires the second
                                // binding's view to have a context.
                                viewSkuMessage2.background = ViewUtils.createCardGradientDrawable(context!!,
                                    skuView?.savingsGradientBg, 1, GradientDrawable.Orientation.TOP_BOTTOM
                                )
                                // The formatted save price goes to tenthView and the savings-off
                                // label to sixthView; note that savingsTextColor colours the price
                                // view and savingsOffTextColor the label view.
                                val savingsOffTextTVMessage = holder2.tenthView as TextView
                                val savingsTextTVMessage = holder2.sixthView as TextView
                                ViewHelper.setTextValue(savingsOffTextTVMessage, StringUtils.formatRupeePrice((third as ProductSKU?)?.savePrice))
                                ViewHelper.setTextValue(savingsTextTVMessage, textOnlySkuDataModel?.savingsOffText)
                                ViewHelper.setTextColor(savingsOffTextTVMessage, textOnlySkuDataModel?.savingsTextColor, 2131100671)
                                ViewHelper.setTextColor(savingsTextTVMessage, textOnlySkuDataModel?.savingsOffTextColor, 2131100671)
                            } else {
                                SkuViewHolder.hideView(viewSkuMessage2, skusList)
                                SkuViewHolder.hideView(tagTVMessage2, skusList)
                            }
                        }
                    }
                }
            }
            // Slot map for kind 2: first is the dynamic-widget string, second the context, third
            // the holder, fourth the sort-filter JSON, fifth and sixth the two listeners.
            2 -> {
                // Inflates the dialog layout, binds it and shows the dialog
                val context = second as Context
                val dynamicWidget = first as String?
                val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(context, 2132017695)
                val currentHolder = third as DynamicWidgetHolder
                // The dialog is stored on the holder as tertiary first, because the content view
                // and the listeners below are read back from that field rather than from this
                // local.
                currentHolder.tertiary = dialog
                // Inflated with no parent and not attached; the sheet becomes its parent only when
                // setContentView runs further down.
                val itemView = LayoutInflater.from(context).inflate(2131558629, null, false)
                // The layout root must be a RelativeLayout; the cast throws otherwise.
                val rootLayout = itemView as RelativeLayout
                // Each required child is looked up and, if absent, a NullPointerException names
                // the missing resource, so a layout change fails here at once instead of later
                // inside the kind 3 binding.
                val bodyView = AppUtils.findChildViewById(itemView, 2131362389) as EditText?
                if (bodyView == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(2131362389)))
                }
                val resolvedSkuView = AppUtils.findChildViewById(itemView, 2131362882) as ImageView?
                if (resolvedSkuView == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(2131362882)))
                }
                val resolvedVariantView = AppUtils.findChildViewById(itemView, 2131362883) as ImageView?
                if (resolvedVariantView == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(2131362883)))
                }
                val contentView = AppUtils.findChildViewById(itemView, 2131363435) as LinearLayout?
                if (contentView == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(2131363435)))
                }
                val footerView = AppUtils.findChildViewById(itemView, 2131363438) as LinearLayout?
                if (footerView == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(2131363438)))
                }
                val headerView = AppUtils.findChildViewById(itemView, 2131363464) as LinearLayout?
                if (headerView == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(2131363464)))
                }
                val mainView = AppUtils.findChildViewById(itemView, 2131363470) as LinearLayout?
                if (mainView == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(2131363470)))
                }
                val detailView = AppUtils.findChildViewById(itemView, 2131364195) as RecyclerView?
                if (detailView == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(2131364195)))
                }
                val messageView = AppUtils.findChildViewById(itemView, 2131364655) as TextView?
                if (messageView == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(2131364655)))
                }
                val titleView = AppUtils.findChildViewById(itemView, 2131364687) as TextView?
                if (titleView == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(2131364687)))
                }
                val subtitleView = AppUtils.findChildViewById(itemView, 2131365063) as TextView?
                if (subtitleView == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(2131365063)))
                }
                // This last child is checked only as a plain View, with no narrower cast.
                val titleViewSkuTest = AppUtils.findChildViewById<View>(itemView, 2131365556)
                if (titleViewSkuTest == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(2131365556)))
                }
                // rootLayout fills two constructor slots, as the root view and again as a
                // container.
                val binding = LayoutBinding(
                    rootLayout, rootLayout, bodyView, resolvedSkuView, resolvedVariantView, footerView, mainView,
                    detailView, messageView, titleView, subtitleView, titleViewSkuTest
                )
                // Must be stored before the kind 3 action runs, since that action reads the
                // binding from the holder, not from a parameter.
                currentHolder.filterCategoryViewBinding = binding
                // A null or empty JSON string gives a null model, while malformed JSON throws out
                // of invoke() before the sheet is built further.
                val sortFilterOptionsModel = com.google.gson.Gson().fromJson(fourth as String?,
                    TypeToken.get(SortFilterOptionsModel::class.java)
                ) as SortFilterOptionsModel?
                val sortFilterAction = SortFilterAction(
                    currentHolder, context, sortFilterOptionsModel,
                    dynamicWidget,
                    sixth as FilterChangeListener?, fifth as FilterChangeListener?
                )
                // The listeners cross over: this action's sixth slot becomes kind 3's fifth, which
                // goes to the clear-text view, and this action's fifth becomes kind 3's sixth,
                // which goes to the apply-text view; dynamicWidget is passed on as the category
                // code. An exception thrown while binding is swallowed so the sheet can still be
                // shown with whatever was bound.
                try {
                    sortFilterAction.invoke()
                } catch (e: Exception) {
                }
                // Reads the dialog back from the holder; if tertiary no longer holds it, no
                // content view is set.
                val sheet = currentHolder.tertiary as com.google.android.material.bottomsheet.BottomSheetDialog?
                if (sheet != null) {
                    val layoutBinding = currentHolder.filterCategoryViewBinding as LayoutBinding
                    // rootView must be the RelativeLayout inflated above for this cast to hold.
                    sheet.setContentView(layoutBinding.rootView as RelativeLayout)
                }
                // The model is taken with !! on the next line, so a null parse result throws
                // NullPointerException here, outside the try, before any listener is set or the
                // sheet is shown.
                val dialogInstance = currentHolder.tertiary as Dialog?
                val filterModel = sortFilterOptionsModel!!
                try {
                    // The show listener is set before show() so it receives the show event; the
                    // dismiss listener is added after show(), which still precedes any dismissal.
                    // Exceptions from showing or from setting the listeners are swallowed.
                    dialogInstance?.setOnShowListener(
                        FilterSheetShowListener(currentHolder, context, dynamicWidget, filterModel)
                    )
                    dialogInstance?.show()
                    dialogInstance?.setOnDismissListener(
                        DialogDismissListener(context, dynamicWidget, filterModel)
                    )
                } catch (e: Exception) {
                }
            }
            // Slot map for kind 3: first is the holder, second the context, third the parsed
            // options model, which may be null, fourth the category code, fifth and sixth the
            // listeners.
            3 -> {
                // Header, search box, option list and buttons of the dialog
                val holder = first as DynamicWidgetHolder
                // Requires the holder's binding to be set already, as kind 2 does before running
                // this; a missing or different binding makes the cast throw.
                val binding = holder.filterCategoryViewBinding as LayoutBinding
                val context = second as Context
                val sortFilterCategoryCode = fourth as String?
                val sortFilterCategoryCodeModel = third as SortFilterOptionsModel?
                val onClick = ClickDispatcher(context, holder, sortFilterCategoryCode, sortFilterCategoryCodeModel, 13)
                // The image view exposed as listView gets a ClickDispatcher built with the
                // category code, the model and action code 13.
                val listView = binding.listView as ImageView
                listView.setOnClickListener(onClick)

                // Header colours and button texts come from the sort-filter config when present,
                // else from the string resource given as the first argument.
                val headerColor = StringUtils.getStringOrDefault(2131953456, DmUiHelper.getSortFilter()?.titleBgColor)
                val headerTextColor = StringUtils.getStringOrDefault(2131953457, DmUiHelper.getSortFilter()?.titleTextColor)
                val clearTxt = StringUtils.getStringOrDefault(2131953435, DmUiHelper.getSortFilter()?.clearAllText)
                val applyTxt = StringUtils.getStringOrDefault(2131953428, DmUiHelper.getSortFilter()?.applyAllText)

                // 16dp converted to pixels and truncated to an Int; at a density of 2.75 that is
                // 44 px, at 1.5 it is 24 px.
                val noRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, context.getResources().getDisplayMetrics()).toInt()

                val radius = noRadius.toFloat()
                val cornerRadius0 = radius; val cornerRadius1 = radius; val cornerRadius2 = radius; val cornerRadius3 = radius
                // Read as GradientDrawable corner radii (x and y per corner, clockwise from
                // top-left), the first four values round the top two corners and the zeros leave
                // the bottom square.
                val floatArray0 = floatArrayOf(cornerRadius0, cornerRadius1, cornerRadius2, cornerRadius3, 0.0f, 0.0f, 0.0f, 0.0f)
                ViewHelper.setCornerBackground(binding.headerView as LinearLayout, 0, null, headerColor, floatArray0)

                val detailView = binding.detailView as TextView
                // The header title uses the config title colour with a colour resource as
                // fallback, and shows the model's filter name.
                ViewHelper.setTextColor(detailView, headerTextColor, 2131100704)
                ViewHelper.setTextValue(detailView, sortFilterCategoryCodeModel?.filterName)

                val subtitleView = binding.subtitleView as TextView
                ViewHelper.setTextValue(subtitleView, clearTxt)

                val titleView = binding.titleView as TextView
                ViewHelper.setTextValue(titleView, applyTxt)

                // Threshold taken from the config's showSearchBasedOnItems, with -1 given as the
                // default argument for a missing or non-numeric value.
                val filterOptionsCount = com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(-1, StringUtils.emptyIfBlank(DmUiHelper.getSortFilter()?.showSearchBasedOnItems))
                val filterOptionsCount1 = StringUtils.getStringOrDefault(2131953449, DmUiHelper.getSortFilter()?.searchHintPrefixTxt)
                // Option count; a null model or a null option list counts as zero.
                var filterOptionsCount2 = 0
                if (sortFilterCategoryCodeModel != null) {
                    filterOptionsCount2 = sortFilterCategoryCodeModel.filterOptions?.size ?: 0
                }

                // The search box shows only for a valid item threshold within the option count
                val footerView = binding.footerView as LinearLayout
                // Search shows when the threshold lies between 0 and the option count inclusive:
                // threshold 5 with 8 options shows it, threshold 10 with 8 hides it, and any
                // negative threshold hides it. With zero options only a threshold of 0 shows it.
                if (filterOptionsCount in 0..filterOptionsCount2) {
                    ViewUtils.showView(footerView)
                    val inputView = binding.inputView as EditText
                    // The hint is the prefix, a space, then the filter name; a null model or name
                    // makes the name part the text "null".
                    inputView.setHint(filterOptionsCount1 + " " + sortFilterCategoryCodeModel?.filterName)
                } else {
                    ViewUtils.hideView(footerView)
                }

                val imageView = binding.imageView as ImageView
                // This ActionClickListener, code 3, is built on the binding, whereas the code 4
                // listener below is built on the holder.
                imageView.setOnClickListener(ActionClickListener(binding, 3))

                if (sortFilterCategoryCodeModel != null) {
                    val filterOptions = sortFilterCategoryCodeModel.filterOptions
                    // Options are sorted in place with SortComparator(6) before the adapter is
                    // built, so adapter and model share the sorted list; lists of zero or one item
                    // are left as they are.
                    if (filterOptions != null && filterOptions.size > 1) {
                        filterOptions.sortWith(SortComparator(6))
                    }
                }

                // The adapter is kept on the holder as secondary and read back from there to
                // attach it and set its callback; it is created even when the option list is null.
                holder.secondary = MultiViewTypeAdapter(sortFilterCategoryCodeModel?.filterOptions)
                val actionView = binding.actionView as RecyclerView
                actionView.setAdapter(holder.secondary as RecyclerView.Adapter<*>)

                (holder.secondary as MultiViewTypeAdapter?)?.callback = DynamicHolder(sortFilterCategoryCodeModel, binding, context, sortFilterCategoryCode, 17)
                // The adapter callback is a DynamicHolder with code 17. The clear-text view takes
                // the fifth listener with code 26 and the apply-text view the sixth with code 27;
                // the two ClickHandler calls take the model and the listener in opposite argument
                // orders.
                subtitleView.setOnClickListener(ClickHandler(holder, sortFilterCategoryCodeModel, fifth as FilterChangeListener?, 26))
                titleView.setOnClickListener(ClickHandler(holder, sixth as FilterChangeListener?, sortFilterCategoryCodeModel, 27))

                // Clicks on the root container go to an ActionClickListener built on the holder
                // with code 4.
                val sortFilterCategoryCodeModelGetter = ActionClickListener(holder, 4)
                val container = binding.containerView as RelativeLayout
                container.setOnClickListener(sortFilterCategoryCodeModelGetter)

                // addTextChangedListener adds rather than replaces, so the input gains one watcher
                // per run of this branch; kind 2 runs it once per freshly inflated layout.
                val searchTextWatcher = SearchTextWatcher(0, binding, holder)
                val inputView = binding.inputView as EditText
                inputView.addTextChangedListener(searchTextWatcher)
            }
            else -> {
                // Fades the view out and runs the binder once the fade ends
                val container = fourth as LinearLayout?
                if (container != null) {
                    // Slot map for kind 4: first is the product response, second the context,
                    // third the controller, fourth the row, fifth the cart helper, sixth the
                    // widget context. A null row means nothing happens. Views are looked up now,
                    // before the fade, and a missing ID passes null for that argument; the row
                    // itself fills two slots, and the controller and cart-helper casts are
                    // non-null, so null in those slots throws.
                    val binding = VariantCardBinder(
                        first as PLPProductResp?,
                        third as ProductCardController,
                        second as Context,
                        container.findViewById<RelativeLayout?>(2131363917),
                        container.findViewById<TextView?>(2131363918),
                        container.findViewById<TextView?>(2131363920),
                        container.findViewById<ImageView?>(2131363911),
                        container.findViewById<TextView?>(2131363912),
                        container.findViewById<TextView?>(2131363992),
                        container.findViewById<TextView?>(2131363993),
                        container.findViewById<TextView?>(2131363846),
                        container.findViewById<TextView?>(2131363916),
                        container.findViewById<TextView?>(2131363830),
                        container.findViewById<RelativeLayout?>(2131363867),
                        container.findViewById<TextView?>(2131363869),
                        container.findViewById<TextView?>(2131363868),
                        container.findViewById<LinearLayout?>(2131363919),
                        container.findViewById<RelativeLayout?>(2131363975),
                        container.findViewById<RelativeLayout?>(2131363948),
                        container.findViewById<TextView?>(2131363985),
                        container.findViewById<ImageView?>(2131363964),
                        container.findViewById<ImageView?>(2131363974),
                        container.findViewById<LinearLayout?>(2131363238),
                        container.findViewById<TextView?>(2131364625),
                        container.findViewById<ImageView?>(2131363909),
                        container,
                        container,
                        container.findViewById<TextView?>(2131364974),
                        fifth as CartHelper,
                        sixth as WidgetContext?
                    )
                    // The row fades to fully transparent over 500 ms and the binder runs as the
                    // end action only if the animation ends normally, not on cancel; this branch
                    // does not restore the alpha afterwards.
                    container.animate().alpha(0.0f)
                        .setDuration(500L).withEndAction(binding)
                }
            }
        }
    }
}
