package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentMethodWidgetData
import `in`.dmart.dataprovider.model.externalMessage.TimeCodeLookupItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.TimeSlot
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import app.billsummary.BillSummaryHolder
import app.errors.AppUtils
import androidx.core.content.ContextCompat as ColorResolver
import address.session.DmUiHelper as UiConfigHelper
import app.dispatch2.LambdaHandler
import app.dynamic.DynamicWidgetActivity
import app.externalmessage.ExternalMessageCache
import app.pref.ViewHelper
import app.readonly.ListUtils
import address.listing.adapter.ActionClickListener
import app.orders.ProductClickListener
import app.payment.PaymentViewHolder
import product.ProductViewHolder
import slots.SlotClickListener
import app.click2.TimeSlotViewHolder
import app.slot.selection.MultiTypeWrapper
import app.sortfilter.SortFilterViewHolder
import app.text.StringUtils
import views.buildPlpImageUrl
import extensions.hideView
import extensions.setInvisible
import extensions.showView

/**
 * Each bind method casts the holder, listener and items to fixed types for its row kind, and the
 * roles swap between kinds. Move-to-cart, time-slot and payment rows read their list from
 * listener; sort-filter rows read theirs from items. A row bound with the wrong pairing throws
 * ClassCastException.
 */
class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Holds the row data or the click callback, depending on the row type
    @JvmField
    var listener: Any? = null

    // Holds the row data or the click callback, depending on the row type
    @JvmField
    var items: Any? = null

    private fun bindMoveToCartItem(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val mHolder = holder as ProductViewHolder
        // When the list, the element, its SKU list or its first SKU is null, nothing in the row is
        // rebound.
        val element: PLPProductResp? = (listener as List<PLPProductResp?>?)?.get(position)
        val mListener = items as LambdaHandler
        val mBinding = mHolder.binding

        if (element != null) {
            val skuList: MutableList<ProductSKU?>? = element.skusList
            if (skuList != null) {
                // Only the first SKU is shown, so the SKU list must hold at least one entry.
                val sku: ProductSKU? = skuList[0]
                if (sku != null) {
                    val context: Context = mBinding.root.context
                    var mName: String = ""
                    val temp = sku.name
                    if (temp != null) {
                        mName = temp
                    }
                    mBinding.name.text = mName
                    mBinding.variant.text = sku.variantTextValue
                    var variant: String = ""
                    val temp2 = sku.variantInfoTxtValue
                    val varTxt = mBinding.variantInfo
                    if (temp2 != null && temp2.isNotEmpty()) {
                        varTxt.showView()
                        variant = temp2
                        varTxt.text = variant
                    } else {
                        varTxt.setInvisible()
                    }

                    val image = buildPlpImageUrl(sku)
                    ViewHelper.loadImageWithListeners(
                        null,
                        null,
                        context,
                        mBinding.image,
                        image
                    )

                    var salePrice = ""
                    if (sku.priceSALE != null) {
                        sku.priceSALE?.let {
                            salePrice = AppUtils.formatRupeePrice(it) ?: ""
                        }
                    }
                    mBinding.salePrice.text = salePrice

                    var mrpPrice = ""
                    if (sku.priceMRP != null) {
                        sku.priceMRP?.let {
                            mrpPrice = AppUtils.formatRupeePrice(it) ?: ""
                        }
                    }
                    val mrpGroup = mBinding.mrpPrice
                    mrpGroup.text = mrpPrice

                    // Savings show only when savePrice parses to a number above zero. For example,
                    // "12.5" shows, while "0", "0.00", "" and "abc" hide the layout.
                    var bool = false
                    sku.savePrice.let {
                        bool =
                            if (it != null && it.isNotEmpty()) {
                                try {
                                    it.toDouble() > 0.0
                                } catch (e: Exception) {
                                    false
                                }
                            } else {
                                false
                            }
                    }
                    val savingLayout: RelativeLayout = mBinding.savingsLayout
                    if (bool) {
                        savingLayout.showView()
                        sku.savePrice.let {
                            val text = if (it != null) AppUtils.formatRupeePrice(it) else null
                            mBinding.savingsText.text = text
                        }
                        mBinding.savingsLabel.text = "Off"
                    } else {
                        savingLayout.setInvisible()
                    }

                    // Both branches set the flags explicitly, so a recycled view never keeps a
                    // strike-through from an earlier row. The MRP is struck only when it differs
                    // from the sale price.
                    if (sku.priceSALE != sku.priceMRP) {
                        mrpGroup.setPaintFlags(
                            Paint.STRIKE_THRU_TEXT_FLAG
                        )
                    } else {
                        mrpGroup.setPaintFlags(0)
                    }

                    val mrpTaxMsg: String? = UiConfigHelper.getPlpV2()?.mrpTaxMsg
                    // The configured message is used when it has text; otherwise the string from
                    // d_2.g_3 is used, and an empty string when that is null.
                    val customExciseDutyMsg =
                        if (mrpTaxMsg != null && StringUtils.textLength(mrpTaxMsg) != 0) mrpTaxMsg
                        else d_2.g_3?.getString(2131952992) ?: ""
                    val customExciseDutyTxtView = mBinding.taxInfo
                    customExciseDutyTxtView.text = customExciseDutyMsg

                    val addText = mBinding.addText
                    addText.text = "Move To Cart"
                    val addListener = ActionClickListener(
                        12,
                        mListener,
                        element
                    )
                    mBinding.addLayout.setOnClickListener(addListener)

                    c_2.d0(mBinding.groceryImage, sku)
                    val picassoLoader = ProductClickListener(
                        context,
                        element,
                        sku,
                        1
                    )
                    mBinding.cardLayout.setOnClickListener(picassoLoader)
                }
            }
        }
    }

    private fun bindTimeSlot(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val slotHolder = holder as TimeSlotViewHolder
        // getOrNull gives null rather than throwing for a position outside the list, and a null
        // slot still binds with empty text.
        val slot: TimeSlot? = if (listener != null) {
            ListUtils.getOrNull(
                position,
                listener as List<TimeSlot?>
            ) as TimeSlot?
        } else {
            null
        }
        val binding = slotHolder.binding

        binding.fourthView.text = slot?.slotText

        var bool: Boolean
        try {
            val availability = slot?.availability
            // A null availability counts as available. Only exactly 0 marks a slot unavailable, so
            // 1 or -1 are both available.
            bool = availability == null || availability != 0
        } catch (e: Exception) {
            bool = false
        }
        val contentPercentGuideLine = binding.sixthView
        val timeTxt = binding.fourthView
        val statusTxt = binding.fifthView
        val statusRootLayout = binding.rootView
        val fadingTimeChip = binding.thirdView
        val fadingDateChip = binding.firstView
        val parent = slotHolder.itemView
        // The available and unavailable branches each reset the background, text colors, chip
        // visibility and guideline. This matters because the same view is reused for both states.
        if (bool) {
            val outResourceId = TypedValue()
            fadingDateChip.getContext().theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outResourceId,
                true
            )
            statusRootLayout.setBackgroundResource(outResourceId.resourceId)
            timeTxt.setTextColor(
                ColorResolver.getColor(
                    parent.context,
                    2131100633
                )
            )
            fadingTimeChip.showView()
            // The guideline sits at 0.6 while the status chip is shown. When there is no status
            // text it moves to 1.0, giving the time text the full width.
            contentPercentGuideLine.setGuidelinePercent(0.6f)
            fadingDateChip.getContext()

            val msg = ExternalMessageCache.getCachedMessage()
            // The lookup table comes from the cached external message, or from the fallback tied
            // to the resource id when that is absent. It is parsed again on every bind.
            val lookups =
                AppUtils.parseListOrFallback(
                    msg?.slotSelectionPopup?.timeCodeLookup,
                    object : TypeToken<List<TimeCodeLookupItem?>>() {}.type,
                    2131953423
                )

            // The slot's own timeCode entry wins only when its text is non-empty. Otherwise the
            // "AV" entry is used, and if that also has no text, the chip is hidden.
            val timeCodeData = lookups.find {
                it?.code == slot?.timeCode
            }

            val nullableText = timeCodeData?.text.isNullOrEmpty()

            if (timeCodeData != null && (!nullableText)) {
                TimeSlotViewHolder.setStatusIcon(
                    binding,
                    timeCodeData.iconPath
                )
                statusTxt.text = timeCodeData.text

                val statusSetColor = timeCodeData.textColor

                if (!statusSetColor.isNullOrEmpty()) {
                    try {
                        // Color.parseColor throws for strings such as "#12" or "blue-ish". That is
                        // why each lookup color is wrapped in try/catch.
                        statusTxt.setTextColor(Color.parseColor(statusSetColor))
                    } catch (e: Exception) {
                        // An unparseable color keeps the current text color
                    }
                } else {
                    StringUtils.setTextColorRes(statusTxt, 2131100633)
                }
            } else {
                // Fall back to the entry for the default 'AV' code
                val sAvailableData = lookups.find { it?.code == "AV" }

                // Check that the entry exists and has text
                if (sAvailableData != null && sAvailableData.text?.isNotEmpty() == true) {
                    TimeSlotViewHolder.setStatusIcon(
                        binding,
                        sAvailableData.iconPath
                    )

                    // Set the parsed color, or the fallback color resource when none is given
                    val statusSetColor = sAvailableData.textColor

                    if (!statusSetColor.isNullOrEmpty()) {
                        try {
                            statusTxt.setTextColor(Color.parseColor(statusSetColor))
                        } catch (e: Exception) {
                            // An unparseable color keeps the current text color
                        }
                    } else {
                        StringUtils.setTextColorRes(statusTxt, 2131100633)
                    }
                    statusTxt.text = sAvailableData.text
                } else {
                    fadingTimeChip.hideView()
                    contentPercentGuideLine.setGuidelinePercent(1.0f)
                }
            }


        } else {
            // Setting resource 0 removes the selectable background that an available binding may
            // have left.
            statusRootLayout.setBackgroundResource(0)
            statusTxt.setTextColor(
                ColorResolver.getColor(
                    parent.context,
                    2131099868
                )
            )
            timeTxt.setTextColor(
                ColorResolver.getColor(
                    parent.context,
                    2131100723
                )
            )
            fadingTimeChip.showView()
            contentPercentGuideLine.setGuidelinePercent(0.6f)
            fadingDateChip.getContext()

            val msg = ExternalMessageCache.getCachedMessage()
            val lookups =
                AppUtils.parseListOrFallback(
                    msg?.slotSelectionPopup?.timeCodeLookup,
                    object : TypeToken<List<TimeCodeLookupItem?>>() {}.type,
                    2131953423
                )

            // Look up the entry for unavailable slots
            val unAvailableData = lookups.find { it?.code == "UN" }

            // Check if the text was actually found in the list
            if (unAvailableData != null && unAvailableData.text?.isNotEmpty() == true) {
                TimeSlotViewHolder.setStatusIcon(
                    binding,
                    unAvailableData.iconPath
                )

                // Resolve the textColor safely
                val statusSetColor = unAvailableData.textColor

                // Apply the color
                if (!statusSetColor.isNullOrEmpty()) {
                    try {
                        statusTxt.setTextColor(Color.parseColor(statusSetColor))
                    } catch (e: Exception) {
                        // An unparseable color keeps the current text color
                    }
                } else {
                    StringUtils.setTextColorRes(statusTxt, 2131099868)
                }
                statusTxt.text = unAvailableData.text
            } else {
                fadingTimeChip.hideView()
                contentPercentGuideLine.setGuidelinePercent(1.0f)
            }
        }
        // The click listener is attached in both states and may receive a null slot.
        statusRootLayout.setOnClickListener(
            SlotClickListener(
                1,
                slotHolder,
                slot
            )
        )
        // The wrapper is assigned after all views are bound.
        slotHolder.wrapper = items as MultiTypeWrapper?
    }

    private fun bindPaymentMethod(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val paymentHolder = holder as PaymentViewHolder
        val dataToUse = listener as List<PaymentMethodWidgetData?>?
        val paymentSize = dataToUse?.size ?: 0
        val data = dataToUse?.get(position)
        val binding = paymentHolder.binding

        val context = binding.secondView.context
        if (context != null) {
            val text = data?.mainText
            val value = text ?: ""
            val textView = binding.thirdView
            textView.text = value

            val txtLabel = binding.labelObject
            // 8 is View.GONE and 0 is View.VISIBLE. The label is hidden only on the last row: with
            // 3 methods, position 2 hides it. With a null list the size is 0, so no position
            // matches.
            if (position == paymentSize - 1) {
                txtLabel.setVisibility(8)
            } else {
                txtLabel.setVisibility(0)
            }

            // isEnabled() is compared to the exact string "true". "True", "1" or null all render
            // the method as disabled.
            var bool2 = data?.isEnabled() == "true"
            val dataElement = binding.rootGroup
            if (bool2) {
                dataElement.setEnabled(true)
                textView.setTextColor(ColorResolver.getColor(context, 2131100636))

                val paymentLayoutWrapper = ColorResolver.getDrawable(
                    context,
                    2131230905
                )
                dataElement.setBackground(paymentLayoutWrapper)

                // Only enabled methods get a click listener, built from the callbacks held in
                // items.
                dataElement.setOnClickListener(
                    ActionClickListener(
                        items as DynamicWidgetActivity? as ICheckoutWidgetCallbacks?,
                        data
                    )
                )
            } else {
                dataElement.setEnabled(false)
                textView.setTextColor(ColorResolver.getColor(context, 2131100729))

                val gradientDrawable = ColorResolver.getDrawable(
                    context,
                    2131230906
                )
                dataElement.setBackground(gradientDrawable)
            }

            var bool5 = data?.infoMsg
            val textView_ = binding.firstView
            // The info message is shown only when it has at least one character.
            if (bool5 != null && bool5.length > 0) {
                textView_.setVisibility(0)
                textView_.setText(data?.infoMsg)
            } else {
                textView_.setVisibility(8)
            }

        }
    }

    private fun bindSortFilterChip(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val mHolder = holder as SortFilterViewHolder
        val element: SortFilterOptionsModel? =
            if (items != null) {
                ListUtils.getOrNull(
                    position,
                    items as ArrayList<SortFilterOptionsModel?>
                ) as SortFilterOptionsModel?
            } else {
                null
            }
        // The background, stroke and title colors are each read from the chips-filter config, with
        // a string resource as the alternative value.
        val getChipsFilter = UiConfigHelper.getSortFilter()?.chipsFilter
        val correctBgColor = AppUtils.getStringOrDefault(
            2131953432,
            getChipsFilter?.bgColor
        )

        val getChipsFilter_ = UiConfigHelper.getSortFilter()?.chipsFilter
        val correctChipStroke = AppUtils.getStringOrDefault(
            2131953433,
            getChipsFilter_?.strokeColor
        )

        val getChipsFilter_2 = UiConfigHelper.getSortFilter()?.chipsFilter
        val correctChipTxt = AppUtils.getStringOrDefault(
            2131953434,
            getChipsFilter_2?.titleColor
        )

        val sortFilterItemInfo = mHolder.binding
        val context = sortFilterItemInfo.root.context

        //Value Creation
        val xf1: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            14.0f,
            context.resources?.displayMetrics
        )
        val radius = xf1.toInt().toFloat()
        // The eight values are an x/y radius pair for each of the four corners, in the form
        // Android corner-radius arrays take.
        val rad = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)

        //Sort and filter list
        val chipList = sortFilterItemInfo.list
        ViewHelper.setCornerBackground(
            chipList,
            correctChipStroke,
            correctBgColor,
            rad,
            1.0f
        )

        val selectedFilter = sortFilterItemInfo.label
        ViewHelper.setTextOrHide(selectedFilter, element?.filterName)
        ViewHelper.setTextColorOrStyle(
            selectedFilter,
            correctChipTxt,
            2131100633
        )

        val applyStrokeColor = sortFilterItemInfo.root.context
        val returnBool = element?.filterOptions

        // This counts options whose isChecked is exactly true, so a null isChecked is not counted.
        // A null element or null option list gives 0.
        val selectedSortFilterVal = element?.let { sortFilterModel ->
            returnBool?.count { it.isChecked == true } ?: 0
        } ?: 0

        // The count badge is styled and filled only when at least one option is checked.
        if (selectedSortFilterVal > 0) {
            val getChipsFilter_3 = UiConfigHelper.getSortFilter()?.chipsFilter
            val correctChipStroke = AppUtils.getStringOrDefault(
                2131953433,
                getChipsFilter_3?.strokeColor
            )

            val getTitleCountColor = UiConfigHelper.getSortFilter()?.chipsFilter
            val getTitleCountColor_ = AppUtils.getStringOrDefault(
                2131953431,
                getTitleCountColor?.titleCountColor
            )

            // 5dp is truncated the same way; at density 3 it gives 15.
            val xf2: Float = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5.0f,
                applyStrokeColor?.resources?.displayMetrics
            )
            val radiusTextView = xf2.toInt().toFloat()
            val strokeFilledCircleRadius = floatArrayOf(
                radiusTextView,
                radiusTextView,
                radiusTextView,
                radiusTextView,
                radiusTextView,
                radiusTextView,
                radiusTextView,
                radiusTextView
            )
            val filledCircle = sortFilterItemInfo.searchField

            // for adding circular background for count view
            ViewHelper.setShapeBackground(
                filledCircle,
                1,
                null,
                correctChipStroke,
                strokeFilledCircleRadius
            )
            ViewHelper.setTextColorOrStyle(
                filledCircle,
                getTitleCountColor_,
                2131100748
            )

            // The badge text is the checked count, so two checked options show "2".
            ViewHelper.setTextOrHide(filledCircle, selectedSortFilterVal.toString())
        }
        chipList.setOnClickListener(
            ActionClickListener(
                mHolder,
                element,
                position
            )
        )
        // For sort-filter rows the callback comes from listener, while the row data comes from
        // items.
        mHolder.callback = listener as BillSummaryHolder?
    }
}
