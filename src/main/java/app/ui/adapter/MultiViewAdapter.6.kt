package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView

import address.listing.adapter.ActionClickListener
import address.listing.adapter.CardRowHolder
import address.session.DmUiHelper
import app.base.BaseActivity
import app.category.holder.CategoryViewHolder
import app.categorylist.LinearItemViewHolder
import app.click.DispatchClickListener
import app.click2.SlotDayViewHolder
import androidx.core.content.ContextCompat as ColorResolver
import app.dispatch2.LambdaHandler
import app.ext.createSolidRoundedDrawable
import extensions.dpToPx
import extensions.hideView
import app.ext.setTextOrEmpty
import extensions.showView
import app.handlers.ClickHandler
import app.homepage.quaretia.DispatchFunction
import app.html.wrapInTags
import app.image.ImageUrlUtils
import app.list.base.SearchScopeSelector
import app.notification2.ListenerViewHolder
import app.orders.ui.ActionHandler
import app.pref.SharedPrefs
import app.pref.loadImage
import app.pref.loadImageWithListeners
import app.pref.setGradientBackground
import app.pref.setTextColorOrStyle
import app.pref.setTextOrHide
import app.dorromex.adapter.ItemClickListener
import app.readonly.ListUtils
import app.search.brands.BrandsViewHolder
import viewholder.PinCodeViewHolder
import app.search.result.SearchResultViewHolder
import pincode.scope.ScopeSearchViewHolder
import app.brametix.BrameTixViewHolder
import app.slot.selection.MultiTypeWrapper
import app.text.StringUtils
import app.errors.AppUtils

import `in`.dmart.R
import `in`.dmart.dataprovider.model.categories.CategoryListItem
import `in`.dmart.dataprovider.model.externalMessage.AddressTypeLookup
import `in`.dmart.dataprovider.model.externalMessage.InfoArray
import `in`.dmart.dataprovider.model.externalMessage.BrameTixInfoMessages
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.offerData.refund.RrnStatusColorCode
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.SuggestedPinCodeItem
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.refundstatus.Refund
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.AvailableSlot
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment
import `in`.dmart.dataprovider.model.suggestions.CategoriesSuggestionsModel
import `in`.dmart.orders.v2.activity.RemoveItemsV2Activity

/**
 * One adapter class serves many row kinds, and the constructor's viewType picks the single bind
 * branch used for every row. The adapter never checks that items, listener and the holder type
 * match that branch, so the caller must set them to what that branch expects.
 */
class MultiViewAdapter(val viewType: Int = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Untyped on purpose. Depending on viewType this holds the row list, a string, a dispatch
     * function or a wrapper. Branches 2, 4, 12 and 14 read their rows from listener instead.
     */
    var items: Any? = null
    var listener: Any? = null

    /**
     * Each branch casts holder, items and listener without checking them. A wrong holder or
     * container type throws ClassCastException here. Because of erasure, a list holding the wrong
     * element type fails only when an element is read.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {

            // ITEM (refunds)
            0 -> {
                val holderItem = holder as ItemViewHolder
                val list = items as ArrayList<Refund>

                val refundItem = list[position]
                val status = refundItem.refundStatus

                val rowBinding = holderItem.binding

                val imageView = rowBinding.banner as ImageView

                val offerResponse = SharedPrefs.getObject(
                    "DMART_PREF",
                    "keyOfferResponse",
                    OffersItem::class.java
                )

                val statusColors = offerResponse
                    ?.refundStatusPage
                    ?.rrnStatusColorCode

                // The default icon is used when the status is blank, the colour table is empty, or
                // no entry matches.
                val statusIcon = RrnStatusColorCode().apply {
                    this.status = ""
                    this.iconPath = "/ic_rupee_green.png"
                }
                // Matching trims both sides and ignores case, so a status of " Processed " matches
                // a table entry "processed". A null table entry never matches.
                if (!status.isNullOrBlank() && !statusColors.isNullOrEmpty()) {
                    val matchedColor = statusColors
                        .find { it?.status?.trim().equals(status.trim(), true) }
                    if (matchedColor != null) {
                        statusIcon.status = matchedColor.status
                        statusIcon.iconPath = matchedColor.iconPath
                    }
                }
                val iconViewPath = StringUtils.joinPath(statusIcon.iconPath, StringBuilder())
                loadImageWithListeners(
                    context = listener as BaseActivity, imageView = imageView,
                    imageUrl = iconViewPath,
                )

                val subtext = rowBinding.titleView as TextView

                // The subtext is hidden only when amount, status text and date are all blank. If
                // any one is present, the row shows whichever parts exist, joined by spaces.
                if (refundItem.refundAmount.isNullOrBlank() &&
                    refundItem.refundStatusText.isNullOrBlank() &&
                    refundItem.refundDateTime.isNullOrBlank()
                ) {
                    subtext.hideView()
                } else {
                    var combinedText = ""

                    // Bold amount
                    if (!refundItem.refundAmount.isNullOrBlank()) {
                        val amount = refundItem.refundAmount?.let { AppUtils.formatRupeePrice(it) }
                        combinedText = wrapInTags(
                            text = amount,
                            endTag = "</font></b>",
                            builder = StringBuilder("<b><font color='#373737'>")
                        )
                    }
                    // The status text is trimmed and followed by " on", so the date can come after
                    // it.
                    if (!refundItem.refundStatusText.isNullOrBlank()) {
                        combinedText = wrapInTags(
                            text = refundItem.refundStatusText?.trim(),
                            endTag = " on",
                            builder = StringBuilder().append(combinedText).append(" ")
                        )
                    }

                    if (!refundItem.refundDateTime.isNullOrBlank()) {
                        combinedText = StringBuilder()
                            .append(combinedText).append(" ").append(refundItem.refundDateTime?.trim()).toString()
                    }

                    subtext.showView()
                    subtext.setTextOrEmpty(combinedText)
                }

                // The offer response is read from preferences a second time, here for the
                // refund-type table.
                val rrn = SharedPrefs.getObject(
                    "DMART_PREF",
                    "keyOfferResponse",
                    OffersItem::class.java
                )
                    ?.refundStatusPage
                    ?.rrnRefundType

                // The match ignores case. An entry with a null type never matches, so the action
                // icon stays hidden.
                val matchedRrn = rrn
                    ?.find { it.type?.equals(refundItem.refundType, true) == true }

                val icon = rowBinding.actionView as ImageView
                // The icon is hidden when no refund type matched or the matched entry has no icon
                // path.
                if (matchedRrn?.iconPath.isNullOrEmpty()) {
                    icon.hideView()
                } else {
                    loadImage(
                        iconView = icon, imagePath =
                            StringUtils.newPathBuilder(icon)
                                .append(ImageUrlUtils.iconsImagePath)
                                .append(matchedRrn?.iconPath)
                                .toString(),
                    )
                }

                val powerd = rowBinding.countView as TextView
                powerd.setTextOrHide(refundItem.addedToText)

                val addtext = rowBinding.recycler as TextView
                addtext.setTextOrHide(refundItem.subText)

                val rrnValue = refundItem.rrnValue
                val rrnText = rowBinding.subtitleView as TextView
                // The RRN line appears only for a non-blank value and shows it trimmed, e.g. "RRN
                // - 1234".
                if (rrnValue.isNullOrBlank()) {
                    rrnText.hideView()
                } else {
                    rrnText.showView()
                    rrnText.text = "RRN - ${rrnValue.trim()}"
                }

                val headerLayout = rowBinding.llRefundTimeLine
                val params = headerLayout.layoutParams as ViewGroup.MarginLayoutParams
                // The last row gets no bottom margin and every other row gets 12 (through
                // StringUtils.toPx), so spacing appears only between rows. Both cases assign the
                // margin, so a recycled view never keeps an old value.
                if (position == list.size - 1) {
                    params.bottomMargin = StringUtils.toPx(0, 1).toInt()
                } else {
                    params.bottomMargin = StringUtils.toPx(12, 1).toInt()
                }
                headerLayout.layoutParams = params
            }

            // LINEAR (remove items)
            1 -> {
                val holderLinear = holder as ProductViewHolder
                val list = items as ArrayList<PLPProductResp?>?

                try {
                    val item = list?.get(position)
                    // Only the first SKU of the product is bound.
                    val sku = list?.get(position)?.skusList?.get(0)
                    holderLinear.bindSku(position, item, sku, listener as RemoveItemsV2Activity)
                } catch (e: Exception) {
                }
            }

            // FOOTER (shipments)
            2 -> {
                val holderFooter = holder as FooterViewHolder
                // In this branch the shipment list comes from listener, not items.
                val shipments = listener as List<Shipment>
                val shipment = shipments[position]
                val footerBinding = holderFooter.binding

                val context = footerBinding.rootLayout.context
                (footerBinding.firstView as TextView).text = shipment.shipmentName

                // If building the title throws, the exception is swallowed and the view keeps its
                // previous text.
                try {
                    val bsTitle = DmUiHelper.getRescheduleAndCancellation()?.orderDetailBsTitle
                    val rescheduleAndCancellationData =
                        if (bsTitle == null || bsTitle.trim().isEmpty()) {
                            // The bundled string is used only when the remote title is blank. If
                            // this value is null, the title is empty.
                            val appContext = com.bumptech.glide.d_2.g_3
                            if (appContext == null) {
                                ""
                            } else {
                                appContext.getString(R.string.pick_time_slot_for_your_order)
                            }
                        } else {
                            // The "#hour" placeholder is replaced by the shipment's remaining
                            // time, or removed when that is null.
                            bsTitle
                        }
                    (footerBinding.secondView as MaterialTextView).text =
                        rescheduleAndCancellationData.replace("#hour", shipment.remainingTime ?: "")

                } catch (e: Exception) {

                }

                // A shipment counts as having a chosen slot only when the updated slot has a
                // non-null slotId. An updated slot object without an id still shows the
                // current-slot layout.
                val hasSlotSelected = shipment.updatedSelectedSlot?.slotId != null
                val subtitleView = footerBinding.subtitleView
                val containerLayout = footerBinding.header
                val infoContainer = footerBinding.badgeRow
                val actionContainer = footerBinding.actionRow
                val actionButtonContainer = footerBinding.labelRow
                val actionLabelView = footerBinding.titleText

                // With no slot chosen, the row shows the current slot and a tap-to-select action.
                // The change-slot button row is hidden.
                if (!hasSlotSelected) {
                    // The fourth argument is the fill colour and the fifth the stroke, the same
                    // order used for address-type cards.
                    infoContainer.background =
                        createSolidRoundedDrawable(
                            1,
                            2,
                            context,
                            "#f7f7f7",
                            "#25a541",
                        )
                    val verticalMargin = dpToPx(4, context)

                    // A failed cast of the layout params is ignored, and the margins stay as they
                    // were.
                    try {
                        val topParams =
                            containerLayout.layoutParams as ViewGroup.MarginLayoutParams
                        topParams.setMargins(0, verticalMargin, 0, 0)
                        containerLayout.layoutParams = topParams
                    } catch (e: Exception) {
                    }

                    actionLabelView.showView()
                    actionLabelView.text = AppUtils.getStringOrDefault(
                        R.string.current_shipment_slot_is,
                        DmUiHelper.getRescheduleAndCancellation()?.orderDetailBsCurrentShipmentText
                    )
                    subtitleView.text = shipment.currentSlot

                    // Show CTA layout
                    actionContainer.showView()
                    val actionBtnLabel = footerBinding.countView as TextView
                    actionBtnLabel.text = AppUtils.getStringOrDefault(
                        R.string.back_tap_to_select,
                        DmUiHelper.getRescheduleAndCancellation()?.orderDetailBsTapToSelectText
                    )

                    actionButtonContainer.hideView()

                    val iconUrl =
                        StringBuilder().append(ImageUrlUtils.iconsImagePath)
                            .append(
                                AppUtils.getStringOrDefault(
                                    R.string.forward_icon_ordershelf_svg, DmUiHelper.getRescheduleAndCancellation()
                                        ?.orderDetailBsTapToSelectIconPath
                                )
                            )
                            .toString()
                    loadImageWithListeners(
                        context = context,
                        imageView = footerBinding.iconImage as ImageView,
                        imageUrl = iconUrl,
                    )

                    //CLICK ACTION
                    actionContainer.setOnClickListener(
                        ShipmentClickListener(context, this, shipment, 0)
                    )

                } else {
                    // A chosen slot gets a white fill instead of light grey, with the same green
                    // stroke.
                    infoContainer.background =
                        createSolidRoundedDrawable(
                            1,
                            2,
                            context,
                            "#ffffff", "#25a541"
                        )

                    //Margin for when slot is selected
                    val marginTop = dpToPx(10, context)
                    val marginBottom = dpToPx(4, context)

                    try {
                        val topParams =
                            containerLayout.layoutParams as ViewGroup.MarginLayoutParams
                        // A chosen slot gets a larger top margin (10 vs 4) and a bottom margin of
                        // 4. The other layout sets the bottom to 0.
                        topParams.setMargins(0, marginTop, 0, marginBottom)
                        containerLayout.layoutParams = topParams
                    } catch (e: Exception) {
                    }

                    actionLabelView.hideView()
                    // The chosen slot's display text replaces the current slot text.
                    subtitleView.text = shipment.updatedSelectedSlot?.displayDateTime
                    actionContainer.hideView()
                    actionButtonContainer.showView()

                    val changeSlotText = DmUiHelper.getRescheduleAndCancellation()?.orderDetailBsChangeSlotText
                    // The remote change-slot label is used unless it is null or has zero trimmed
                    // length. Otherwise the bundled string is used, or an empty label when the
                    // context value is null.
                    val label = if (changeSlotText == null || StringUtils.trimmedLength(changeSlotText) == 0) {
                        val appContext = com.bumptech.glide.d_2.g_3
                        if (appContext == null) {
                            ""
                        } else {
                            appContext.getString(R.string.change_time_slot)
                        }
                    } else {
                        changeSlotText
                    }
                    footerBinding.thirdView.text = label

                    //CLICK ACTION
                    actionButtonContainer.setOnClickListener(
                        ShipmentClickListener(context, this, shipment, 1)
                    )
                }

                val lastIndex = shipments.size - 1
                // The divider is hidden after the last shipment only.
                if (position == lastIndex) {
                    footerBinding.rowView.hideView()
                } else {
                    footerBinding.rowView.showView()
                }
            }

            // CATEGORIES
            3 -> {
                val categoryHolder = holder as LinearItemViewHolder

                val list = items as ArrayList<CategoryListItem?>
                val item = list[position]
                val listenerObj = listener as LambdaHandler
                val rowBinding = categoryHolder.binding
                val context = rowBinding.root.context
                //TEXT
                rowBinding.titleText.text = item?.name
                //IMAGE
                loadImageWithListeners(
                    null,
                    null,
                    context,
                    rowBinding.iconView,
                    ImageUrlUtils.getCategoryL1ImageUrl(item?.thumbnail)
                )
                // The category item is passed as given, including null.
                val categoryClickListener = DispatchClickListener(26, listenerObj, item)
                rowBinding.contentLayout.setOnClickListener(categoryClickListener)
            }

            // PIN CODE
            4 -> {
                val pinHolder = holder as CategoryViewHolder

                // Here the pin code list comes from listener and the dispatch function from items,
                // the reverse of most branches.
                val adapterItems = listener as List<SuggestedPinCodeItem?>?
                val pinCodeItem = adapterItems?.let { ListUtils.getItemAt(position, it) }

                val dispatch = items as DispatchFunction
                val pinBinding = pinHolder.binding
                val context = pinBinding.thirdView.context

                (pinBinding.titleText as TextView).text = pinCodeItem?.pincode
                val pinLabel = pinBinding.fourthView as TextView
                pinLabel.text = pinCodeItem?.area

                val pinCard = pinBinding.rootGroup

                // The selected pin gets the gradient card and white text. Both branches set
                // background and text colour, so recycled rows never keep the selected look.
                if (pinCodeItem?.isSelected == true) {
                    pinCard.background = ColorResolver.getDrawable(context, R.drawable.pin_card_bg_gradient)
                    pinLabel.setTextColor(ColorResolver.getColor(context, R.color.white))
                } else {
                    pinCard.background =
                        ColorResolver.getDrawable(context , R.drawable.pinlayer_button_bg)
                    pinLabel.setTextColor(ColorResolver.getColor(context , R.color.md_theme_primary))
                }

                // The click carries the adapter position captured at bind time.
                val pinClickListener = ItemClickListener(dispatch, position, pinCodeItem, 9)
                pinBinding.firstView.setOnClickListener(pinClickListener)


            }

            // BRANDS
            5 -> {
                val holderBrands = holder as BrandsViewHolder
                val list = items as ArrayList<CategoriesSuggestionsModel?>?
                val item = list?.let { ListUtils.getItemAt(position, it) }
                // Brand chips use the brandsChipStyle colours. Branch 6 is identical apart from
                // using categoriesChipStyle and categoryName.
                val brandListener = listener as SearchScopeSelector
                val chipBinding = holderBrands.binding
                val radius = chipBinding.root.context.resources.getDimension(R.dimen.plpCornerRadius)

                val strokeColor = AppUtils.getStringOrDefault(
                    R.string.search_landing_color_string,
                    DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.chipsStrokeColor,
                )

                val bgColor = AppUtils.getStringOrDefault(
                    R.string.search_landing_color_dark_string,
                    DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.chipsBgColor,
                )

                val textColor = AppUtils.getStringOrDefault(
                    R.string.search_landing_color_string_brand,
                    DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.chipsTextColor,
                )

                val parentLayout = chipBinding.parentLayout
                parentLayout.setGradientBackground(strokeColor, bgColor, radius)
                chipBinding.titleText.setTextOrHide(item?.brandName)
                chipBinding.titleText.setTextColorOrStyle(textColor, R.color.search_chip_text_color)
                // The whole list is passed along with the tapped item.
                val brandClickListener = ClickHandler(brandListener, item, list, 19)
                parentLayout.setOnClickListener(brandClickListener)
            }

            6 -> {
                val holderpin = holder as PinCodeViewHolder
                val list = items as ArrayList<CategoriesSuggestionsModel?>?
                val item = list?.let { ListUtils.getItemAt(position, it) }
                val categoryListener = listener as SearchScopeSelector


                val chipBinding = holderpin.binding
                val radius = chipBinding.root.context.resources.getDimension(R.dimen.plpCornerRadius)
                val strokeColor = AppUtils.getStringOrDefault(
                    R.string.search_landing_color_string_category,
                    DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.chipsStrokeColor,
                )

                val bgColor = AppUtils.getStringOrDefault(
                    R.string.search_landing_color_dark_string_category,
                    DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.chipsBgColor,
                )

                val textColor = AppUtils.getStringOrDefault(
                    R.string.search_landing_color_string_category_brand,
                    DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.chipsTextColor,
                )


                val parentLayout = chipBinding.parentLayout
                parentLayout.setGradientBackground(strokeColor, bgColor, radius)
                chipBinding.titleText.setTextOrHide(item?.categoryName)
                chipBinding.titleText.setTextColorOrStyle(textColor, R.color.search_chip_text_color)
                val categoryClickListener = ClickHandler(categoryListener, item, list, 21)
                parentLayout.setOnClickListener(categoryClickListener)
            }

            7 -> {
                val scopeHolder = holder as ScopeSearchViewHolder
                val list = items as ArrayList<CategoriesSuggestionsModel?>?

                val item = list?.let { ListUtils.getItemAt(position, it) }
                val scopeListener = listener as ActionHandler
                item?.brandName
                item?.type

                val binding = scopeHolder.binding
                val radius = binding.root.context.resources
                    .getDimension(R.dimen.plpCornerRadius)

                val type = item?.type
                // The type decides the style set. For a type that is neither "scopeSearchCategory"
                // nor "scopeSearchBrand", nothing below sets a style or label, and the click
                // listener is still attached.
                val isCategory = type == "scopeSearchCategory"
                val labelList = binding.titleText

                if (isCategory) {
                    val strokeColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_string_category,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.chipsStrokeColor,
                    )

                    val bgColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_dark_string_category,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.chipsBgColor,
                    )

                    val textColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_string_category_brand,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.chipsTextColor,
                    )

                    val selectedStrokeColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_string_category_selected,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.selectedChipsStrokeColor,
                    )

                    val selectedBgColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_white_string_category_selected,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.selectedChipsBgColor,
                    )

                    val selectedTextColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_string_category_brand_selected,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.selectedChipsTextColor,
                    )

                    // Selected chips use the separate selected colour set from the same config
                    // section.
                    if (item?.isSelected == true) {

                        ScopeSearchViewHolder.applyScopeStyle(
                            binding, selectedStrokeColor,
                            selectedBgColor, selectedTextColor, radius
                        )
                    } else {
                        ScopeSearchViewHolder.applyScopeStyle(
                            binding, strokeColor, bgColor,
                            textColor, radius
                        )
                    }
                    labelList.text = item?.categoryName

                } else if (type == "scopeSearchBrand") {
                    val strokeColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_string,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.chipsStrokeColor,
                    )

                    val bgColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_dark_string,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.chipsBgColor,
                    )

                    val textColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_string_brand,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.chipsTextColor,
                    )

                    val selectedStrokeColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_dark_string_selected,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.selectedChipsStrokeColor,
                    )

                    val selectedBgColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_string_selected,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.selectedChipsBgColor,
                    )

                    val selectedTextColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_dark_string_brand_selected,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.selectedChipsTextColor,
                    )

                    if (item?.isSelected == true) {

                        ScopeSearchViewHolder.applyScopeStyle(
                            binding, selectedStrokeColor,
                            selectedBgColor, selectedTextColor, radius
                        )
                    } else {
                        ScopeSearchViewHolder.applyScopeStyle(
                            binding, strokeColor, bgColor,
                            textColor, radius
                        )
                    }
                    labelList.text = item?.brandName


                }
                // The argument order here is (listener, item, position, code), unlike branch 4's
                // (listener, position, item, code).
                val scopeClickListener = ItemClickListener(scopeListener, item, position, 10)
                binding.parentLayout.setOnClickListener(scopeClickListener)
            }

            // ADDRESS TYPE
            8 -> {
                val cardHolder = holder as CardRowHolder
                val list = items as ArrayList<AddressTypeLookup>
                val item = list[position]

                val rowBinding = cardHolder.binding
                val context = rowBinding.root.context
                val titleText = rowBinding.titleText
                titleText.text = item.title

                // Both states load an icon, set a text colour and set a background, so a recycled
                // row never keeps the other state's look.
                val isSelected = item.isSelected
                val iconView = rowBinding.iconView
                val contentLayout = rowBinding.contentLayout
                if (isSelected) {
                    val iconUrl =
                        ImageUrlUtils.iconsImagePath + item.iconPathSelected
                    loadImageWithListeners(context = context, imageUrl = iconUrl, imageView = iconView)
                    // A failure to resolve the colour is swallowed and the previous text colour
                    // stays. A null colour falls back to green.
                    try {
                        titleText.setTextColor(
                            item.titleColorSelected?.let {
                                com.google.android.play.core.appupdate.b_2.E(it, "#25a541")
                            } ?: Color.parseColor("#25a541")
                        )
                    } catch (e: Exception) {
                    }

                    // Fill and stroke come from the item for each state, not from fixed values.
                    contentLayout.background = createSolidRoundedDrawable(
                        1,
                        4,
                        context,
                        item.bgColorSelected,
                        item.strokeColorSelected,
                    )
                } else {
                    val iconUrl =
                        ImageUrlUtils.iconsImagePath + item.iconPathUnselected
                    loadImageWithListeners(context = context, imageUrl = iconUrl, imageView = iconView)

                    // For unselected rows, a null colour falls back to dark grey. A failure leaves
                    // the colour unchanged.
                    try {
                        titleText.setTextColor(
                            item.titleColorUnselected?.let {
                                com.google.android.play.core.appupdate.b_2.E(it, "#373737")
                            } ?: Color.parseColor("#373737")
                        )
                    } catch (e: Exception) {
                    }

                    contentLayout.background = createSolidRoundedDrawable(
                        1,
                        4,
                        context,
                        item.bgColorUnselected,
                        item.strokeColorUnselected,
                    )
                }
                contentLayout.setOnClickListener(
                    ActionClickListener(0, this, item),
                )
            }

            9 -> {
                val holderSearch = holder as SearchResultViewHolder

                val list = items as ArrayList<SearchResultItem?>
                val item = list[position]

                val resultBinding = holderSearch.binding

                (resultBinding.titleText as MaterialTextView).text = item?.primaryText
                (resultBinding.firstView as MaterialTextView).text = item?.secondaryText

                try {

                    val suggestionIconPath = DmUiHelper.getPinCodeMapPage()
                        ?.addressSuggestionIconPath
                    // The remote suggestion icon is used unless it is blank. Otherwise the bundled
                    // search icon is used. Any exception skips the icon load and leaves the image
                    // view as it was.
                    val iconUrl = if (suggestionIconPath == null || suggestionIconPath.trim().isEmpty()) {
                        val appContext = com.bumptech.glide.d_2.g_3
                        if (appContext == null) {
                            ""
                        } else {
                            appContext.getString(R.string.icon_path_search)
                        }
                    } else {
                        suggestionIconPath
                    }

                    val iconFullPath = ImageUrlUtils.iconsImagePath + iconUrl
                    val context = resultBinding.rootGroup.context
                    val imageView = resultBinding.thirdView as ImageView
                    loadImageWithListeners(
                        context = context, imageView = imageView, imageUrl = iconFullPath)
                } catch (e: Exception) {
                }

                val innerLayout = resultBinding.fourthView
                // The argument order here is (code, item, adapter), unlike branch 8's (code,
                // adapter, item).
                val resultClickListener = ActionClickListener(5, item, this)
                innerLayout.setOnClickListener(resultClickListener)
            }

            10 -> {
                 bindCartHolder(holder, position)
            }

            11 -> {
                bindRailProduct(holder, position)
            }

            // SHARE CART INFO MESSAGES
            12 -> {
                val shareHolder = holder as BrameTixViewHolder
                // Messages come from listener, while items holds the title text shown when a
                // message asks for cart items.
                val list = listener as List<BrameTixInfoMessages>?

                val item = list?.get(position)

                val cardBinding = shareHolder.binding
                cardBinding.root.context

                cardBinding.subtitle.text = item?.text

                // Only the exact lowercase string "true" shows the title. "True" or "1" hides it.
                val showItemsText = item?.showCartItems == "true"
                val titleView = cardBinding.title

                if (showItemsText) {
                    titleView.visibility = View.VISIBLE
                    titleView.text = items as String?
                } else {
                    titleView.visibility = View.GONE
                }

                // The icon loads only for a non-empty path. Otherwise the icon view is not
                // touched.
                if (!item?.imgPath.isNullOrEmpty()) {
                    val iconUrl = ImageUrlUtils.iconsImagePath + item?.imgPath
                    loadImage(imagePath = iconUrl, iconView = cardBinding.icon)
                }
            }

            13 -> {
               bindProductItem(holder, position)
            }

            14 -> {
                val slotHolder = holder as SlotDayViewHolder

                val slotList = listener as List<AvailableSlot?>?
                val slotItem = slotList?.let { ListUtils.getItemAt(position, it) }

                val slotBinding = slotHolder.binding
                (slotBinding.titleText as TextView).text = slotItem?.dayOfTheWeek
                (slotBinding.labelObject as TextView).text = slotItem?.slotDate

                // Each bind builds a new inner adapter for that day's time slots, using inner type
                // 15.
                val innerAdapter = MultiViewAdapter(slotItem?.timeSlots, 15)

                // The inner adapter is kept on the holder so it can be reached after this bind.
                slotHolder.innerAdapter = innerAdapter
                (slotBinding.rootGroup as RecyclerView).adapter = innerAdapter

                // The inner adapter's items is set to a wrapper around this holder, and the outer
                // items is handed to the holder as its slot listener.
                slotHolder.innerAdapter?.items =
                    MultiTypeWrapper(slotHolder, 2)
                slotHolder.slotListener = items as MultiTypeWrapper?
            }

            15 -> {
                bindTimeSlotItem(holder, position)
            }

            16 -> {
                bindPaymentMethodItem(holder, position)
            }

            17 -> {
                bindSortFilterItem(holder, position)
            }

            18 -> {
                bindSortFilter(holder, position)
            }

            19 -> {
               bindInAppNudge(holder, position)
            }

            20 -> {
                bindButtonOptions(holder, position)
            }

            21 -> {
                bindVariantShades(holder, position)
            }

            22 -> {
               bindProductCard(holder, position)
            }

            23 -> {
               bindPromotion(holder, position)
            }

            24 -> {
                bindNotification(holder, position)
            }

            25 -> {
                bindMarketingNotification(holder, position)
            }

            else -> {
                // Default branch: items must be a List<InfoArray?> and listener a Context. A null
                // icon is appended as the text "null" to the icon path.
                val holderSimpleText = holder as ListenerViewHolder

                val list = items as List<InfoArray?>
                val item = list[position]

                val iconUrl = ImageUrlUtils.iconsImagePath + item?.icon

                val rowBinding = holderSimpleText.binding
                loadImageWithListeners(
                    context = listener as Context, imageView = rowBinding.iconImage,
                    imageUrl = iconUrl,)

                rowBinding.labelText.text = item?.text
            }
        }
    }
}
