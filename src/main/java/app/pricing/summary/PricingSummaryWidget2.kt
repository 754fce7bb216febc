/*
 * Binds a collapsible price-summary card from a payload that arrives either typed or as an
 * arbitrary object, which is converted through Gson. loadData is the entry point and needs
 * initialize to have run first: it decodes the payload, then either hides the divider row and
 * reports retry, or binds savings, total, breakdown, delivery charges, colours, click listeners
 * and margins in that order before handing the container to the callback. The binding, the decoded
 * widgetData and the expanded flag are state shared by the bind helpers, expand/collapse and the
 * click listeners. Every step reaches views through safe calls, so without a binding nothing is
 * bound and a null container is reported ready.
 */
package app.pricing.summary

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.homepage.quaretia2.WidgetCallback
import androidx.core.content.ContextCompat as ColorResolver
import app.widgets.WidgetDataMapper
import address.session.DmUiHelper
import app.extensions.hasText
import extensions.hideView
import extensions.showView
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.dmart.R
import `in`.dmart.dataprovider.model.slotSelection.widgetData.PricingSummaryWidgetData
import app.errors.AppUtils

/** True for an amount that parses to more than zero ("40", "12.50"); false for null, "0" or text. */
internal fun String?.isNonZeroAmount(): Boolean = (this?.trim()?.toDoubleOrNull() ?: 0.0) > 0.0

/** True for an amount that parses to zero ("0", "0.00"). */
internal fun String?.isZeroAmount(): Boolean = this?.trim()?.toDoubleOrNull() == 0.0

/**
 * A null value becomes empty text, so a view never keeps text from an earlier bind when the new
 * value is missing.
 */
private fun TextView.setSafeText(value: CharSequence?) {
    text = value ?: ""
}

/**
 * A null or blank colour uses defaultRes, and so does an unparseable one such as "xyz", because
 * parseColor throws and the empty catch falls through to the resource colour.
 */
private fun TextView.setTextColorOrDefault(color: String?, defaultRes: Int) {
    try {
        if (!color.isNullOrBlank()) {
            setTextColor(Color.parseColor(color))
            return
        }
    } catch (e: Exception) {
    }
    setTextColor(ColorResolver.getColor(context, defaultRes))
}

/**
 * A null radius gives square corners and the stroke is 1 px wide. If either colour fails to parse,
 * the exception stops the apply block before the assignment, so the view keeps its previous
 * background.
 */
private fun View.setRoundedBackground(strokeColor: String?, fillColor: String?, radius: Float?) {
    try {
        background = GradientDrawable().apply {
            cornerRadius = radius ?: 0f
            if (!fillColor.isNullOrBlank()) setColor(Color.parseColor(fillColor))
            if (!strokeColor.isNullOrBlank()) setStroke(1, Color.parseColor(strokeColor))
        }
    } catch (e: Exception) {
    }
}

/**
 * Stateful: one instance holds one inflated binding, and each loadData call overwrites widgetData
 * and rebinds the same views in place.
 */
class PricingSummaryWidget2 : WidgetDataMapper() {

    /**
     * The decoded payload from the last loadData call; bindPriceSummary reads isAddOnEligible from
     * here rather than from its argument.
     */
    var widgetData: PricingSummaryWidgetData? = null
    var binding: PricingSummaryRatingBinding? = null
    /**
     * Set to true by the rowView click listener just before expand() runs.
     */
    var expanded = false
    var loaded = false

    // Load data
    override fun loadData(data: Any?, listener: WidgetCallback) {
        try {

            // A payload already of the target type is used as is. Anything else, such as a generic
            // map, is serialised to JSON and parsed back so its keys map onto
            // PricingSummaryWidgetData fields. Bad JSON throws into the catch below and reports
            // retry.
            widgetData = if (data is PricingSummaryWidgetData) {
                data
            } else {
                val json = Gson().toJson(data)
                Gson().fromJson(
                    json,
                    TypeToken.get(PricingSummaryWidgetData::class.java)
                )
            }

            // Hide check
            if (widgetData?.hideWidgetForAndroid == "true") {
                binding?.dividerRow?.hideView()
                listener.onRetry()
                return
            } else {
                binding?.dividerRow?.showView()
            }

            // Savings
            bindSavings(
                widgetData?.yourSavings,
                widgetData?.dmartSavings
            )

            // Price
            binding?.priceText?.text = AppUtils.formatRupeePrice(widgetData?.priceSummary)

            // Summary
            bindPriceSummary(widgetData)

            // Runs after bindPriceSummary, so its label and colour settings are applied on top of
            // the values already bound.
            bindSummaryColors(widgetData)

            // Needs non-null data; with null data no listener is set or replaced.
            setClickListeners(widgetData)

            // Depends on widgetContext from the base class; without it the divider row keeps its
            // current layout params.
            applyLayoutParams()

            // Passes null when initialize has not run, because every step above was skipped.
            listener.onViewReady(binding?.container)

        } catch (e: Exception) {
            // Only exceptions that escape a bind step reach here. Views bound before the failure
            // keep their new values, yet the callback still gets retry and not ready.
            listener.onRetry()
        }
    }

    // Root view
    override fun getView(): View? {
        // Null until initialize has inflated the binding.
        return binding?.container
    }

    /**
     * Left empty on purpose: all binding happens in loadData.
     */
    override fun bindData(data: Any?) {}

    // Inflate layout and bind its views
    override fun initialize(context: Context) {
        // Must run before loadData, since every bind step returns or does nothing while binding is
        // null.
        binding = PricingSummaryRatingBinding.inflate(LayoutInflater.from(context))
    }

    /** While loading, the total and the breakdown are dimmed. */
    fun setLoading(loading: Boolean) {
        // For example, loading = true sets alpha 0.4 on the total and the breakdown only; titles
        // and savings stay fully opaque.
        val alpha = if (loading) 0.4f else 1f
        binding?.priceText?.alpha = alpha
        binding?.imageHolder?.priceDetailsLayout?.alpha = alpha
    }

    /**
     * Folds the breakdown away: the header shows the total on the right and the arrow points up.
     * (expanded is the flag of this folded state; the click listener unfolds it again.)
     */
    fun expand() {
        // With no binding it returns early, so no analytics event is logged.
        val row = binding?.container ?: return
        val context = row.context
        binding?.titleText?.gravity = Gravity.START
        binding?.innerView?.setImageResource(R.drawable.arrow_up)
        // Both states use the same arrow drawable; the rotation (180 here, 0 in collapse) is what
        // tells them apart.
        binding?.innerView?.rotation = 180f
        // rowView is the view whose click calls this method, so folding hides its own trigger.
        binding?.rowView?.visibility = View.GONE
        // Folding is animated over 300 ms, while collapse() shows the layout again by setting
        // visibility directly, without animation.
        binding?.imageHolder?.priceDetailsLayout?.let { AppUtils.collapseView(it, 300L) }
        SharedHelpers.logEventWithMask(context, null, null, "Payment_Summary_Collapse", null, 118)
    }

    /** Shows the breakdown again with the arrow pointing down. */
    fun collapse() {
        // Does not undo the rowView visibility or the title gravity that expand() changed.
        val row = binding?.container ?: return
        val context = row.context
        binding?.innerView?.setImageResource(R.drawable.arrow_up)
        binding?.innerView?.rotation = 0f
        binding?.imageHolder?.priceDetailsLayout?.visibility = View.VISIBLE
        SharedHelpers.logEventWithMask(context, null, null, "Payment_Summary_Expand", null, 118)
    }

    /**
     * Returns silently with no binding, no data or no imageHolder. In each of these cases the
     * analytics event at the end is not logged either.
     */
    fun bindPriceSummary(data: PricingSummaryWidgetData?) {
        val container = binding?.container ?: return
        val context = container.context
        data ?: return

        val price = AppUtils.formatRupeePrice(data.priceSummary)
        binding?.priceText?.text = price

        val imageHolder = binding?.imageHolder ?: return

        imageHolder.tvCartValue.text = AppUtils.formatRupeePrice(data.cartValue)

        // Tax line is shown only for a parsable amount above zero
        val hasTax = !data.taxAmount.isNullOrEmpty() && try {
            (data.taxAmount?.toDouble() ?: 0.0) > 0.0
        } catch (e: Exception) {
            // A value such as "12abc" throws NumberFormatException and counts as no tax; "0" and
            // "-5" parse but still hide the line.
            false
        }

        imageHolder.tvTaxAmount.apply {
            if (hasTax) {
                val formattedTax = AppUtils.formatRupeePrice(data.taxAmount)
                // The template's "#taxAmount" placeholder is replaced by the formatted amount. A
                // null template leaves the line visible with empty text.
                val str =
                    data.taxAmountText?.replace("#taxAmount", formattedTax) ?: ""
                visibility = View.VISIBLE
                // The template is read as HTML, so tags in taxAmountText style the tax line.
                text = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY)
            } else {
                visibility = View.GONE
            }
        }

        // Called after the tax line so the full breakdown is bound before the analytics event is
        // logged.
        bindDeliveryCharges(data)

        // Analytics
        try {
            // pageTitle falls back to an empty string; orderType comes from the stored widgetData,
            // which matches the argument when called from loadData.
            val bundle = Bundle().apply {
                putString("pageTitle", data.comingFrom ?: "")
                putString("orderType",
                    if (widgetData?.isAddOnEligible == true) "Add-on" else "Primary"
                )
            }
            SharedHelpers.logEventWithMask(context, null, null, "Payment_Summary", bundle, 102)
        } catch (e: Exception) {
            // Logging failures are recorded and not rethrown, so they never turn a successful bind
            // into a retry.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Picks one of three states. With null data or showDeliveryCharges false, the label and tick
     * show and the value hides. A waiver applies when oldDeliveryCharges parses above zero and
     * isDCWaiverEligible is "true". Otherwise the plain charge shows. Example: old "40", new "0",
     * eligible "true" gives the waiver state with both prices struck side by side.
     */
    fun bindDeliveryCharges(data: PricingSummaryWidgetData?) {
        val imageHolder = binding?.imageHolder ?: return

        val dmartPriceLabelText = imageHolder.dmartPriceLabelText
        val dmartPriceTick      = imageHolder.dmartPriceTick
        val dmartPriceVal       = imageHolder.tvDeliveryCharges

        // The label and tick used by the not-shown state are hidden first, so both charge states
        // start from the same base.
        if (data != null && data.showDeliveryCharges) {

            dmartPriceTick.hideView()
            dmartPriceLabelText.hideView()

            // Delivery charge waiver case
            if (data.oldDeliveryCharges.isNonZeroAmount() && data.isDCWaiverEligible == "true") {
                // In the waiver state tvDeliveryCharges is not written, so it keeps any earlier
                // text.
                val context = imageHolder.summaryContainer.context

                imageHolder.dcInfoIcon.hideView()
                imageHolder.freeDelTick.showView()

                // Special offer label
                val hasSpecialOffer = data.specialOfferAppliedText.hasText()
                val specialOfferLabel = imageHolder.tvSpecialOffer
                if (hasSpecialOffer) {

                    specialOfferLabel.showView()
                    specialOfferLabel.setSafeText(data.specialOfferAppliedText)

                    // Converts the dp_8 dimension to pixels; if resources is null the radius is
                    // null and the corners are square.
                    val radius = context.resources?.getDimension(R.dimen.dp_8)

                    specialOfferLabel.setRoundedBackground(null, data.specialOfferBgColor, radius)
                    // Fill only, no stroke; the text is white unless a parsable colour is
                    // supplied.
                    specialOfferLabel.setTextColorOrDefault(data.specialOfferAppliedTxtColor, R.color.white)

                } else {
                    specialOfferLabel.hideView()
                }

                // Old and new delivery charges
                if (data.oldDeliveryCharges.isNonZeroAmount() && data.deliveryCharges.hasText() &&
                    data.isDCWaiverEligible == "true") {

                    // The condition repeats the waiver check and adds deliveryCharges.hasText().
                    // With no new charge text, the old and new views keep their previous
                    // visibility and text.
                    val oldDeliveryCharges = imageHolder.tvOldDeliveryCharges
                    oldDeliveryCharges.showView()
                    val newDeliveryCharges = imageHolder.tvNewDeliveryCharges
                    newDeliveryCharges.showView()

                    oldDeliveryCharges.text = AppUtils.formatRupeePrice(data.oldDeliveryCharges)
                    newDeliveryCharges.text = AppUtils.formatRupeePrice(data.deliveryCharges)
                }
            } else {
                // Hides the waiver-only views so a rebind after a waiver payload does not leave
                // them showing.
                imageHolder.tvSpecialOffer.hideView()
                imageHolder.freeDelTick.hideView()
                imageHolder.dcInfoIcon.showView()

                // "0" or "0.00" shows deliveryChargesTextIfZero; null or non-numeric text goes to
                // the else branch and is formatted as a price.
                if (data.deliveryCharges.isZeroAmount()) {
                    dmartPriceVal.setSafeText(data.deliveryChargesTextIfZero)
                } else {
                    dmartPriceVal.setSafeText(AppUtils.formatRupeePrice(data.deliveryCharges))
                }
            }
        } else {
            // No data or delivery charges not shown
            dmartPriceTick.showView()
            // Restores the label and tick that the charge states hide.
            dmartPriceLabelText.showView()
            dmartPriceVal.hideView()
        }
    }

    /**
     * Null or empty savings returns before any visibility change, so the views keep their previous
     * state.
     */
    fun bindSavings(yourSavings: String?, dmartSavings: String?) {
        if (yourSavings.isNullOrEmpty()) return

        // "25" counts as savings; "0", "-3" and "abc" do not.
        val hasSavings = try {
            yourSavings.toDouble() > 0.0
        } catch (e: Exception) {
            false
        }

        // Hide all if no savings
        if (!hasSavings) {

            binding?.imageHolder?.savingsLayout?.hideView()

            binding?.ratingText?.visibility = View.GONE
            binding?.savingsAmountText?.visibility = View.GONE

        } else {

            // Show all when savings valid
            binding?.imageHolder?.savingsLayout?.showView()
            binding?.ratingText?.visibility = View.VISIBLE
            binding?.savingsAmountText?.visibility = View.VISIBLE
        }

        // Update texts
        binding?.savingsAmountText?.text = AppUtils.formatRupeePrice(yourSavings)
        binding?.imageHolder?.tvShoppingPrice?.text = AppUtils.formatRupeePrice(yourSavings)
        // Null dmartSavings sets null text, which clears the view.
        binding?.imageHolder?.tvShoppingSavings?.text = dmartSavings?.let { AppUtils.formatRupeePrice(it) }
    }

    /**
     * The text checked here comes from freeItemIncludedText in bindSummaryColors, so this gives
     * the intended result only after that has run.
     */
    fun setSubtitleVisible(visible: Boolean) {
        val subtitle = binding?.imageHolder?.tvCartValueSubTitleText ?: return

        val textContent = try {
            subtitle.text.toString()
        } catch (e: Exception) {
            ""
        }

        if (visible && !textContent.isBlank()) {
            subtitle.showView()
        } else {
            subtitle.hideView()
        }
    }

    /**
     * The whole body sits in one try. The first bad colour skips every later step, including arrow
     * visibility and rowView height. For example, an invalid savingsBgColor throws inside
     * bindSavingsColors before titleText is even set.
     */
    fun bindSummaryColors(
        data: PricingSummaryWidgetData?
    ) {
        val container = binding?.container ?: return
        val context = container.context

        if (context == null) return

        try {

            bindSavingsColors(data)
            binding?.titleText?.text = data?.priceSummaryText
            binding?.ratingText?.text = data?.savingsText
            binding?.imageHolder?.tvDeliveryChargesText?.text = data?.deliveryChargesText
            binding?.imageHolder?.tvCartValueText?.text = data?.cartValueText
            binding?.imageHolder?.tvCartValueSubTitleText?.text = data?.freeItemIncludedText ?: ""

            // The same colour, or the same fixed default, is passed for both colour arguments.
            val freeBg = AppUtils.createSolidRoundedDrawable(
                0,
                4,
                context,
                data?.freeItemIncludedBgColor ?: "#E8F6EC",
                data?.freeItemIncludedBgColor ?: "#E8F6EC"
            )

            binding?.imageHolder?.tvCartValueSubTitleText?.background = freeBg

            // A bad text colour here skips only this call, thanks to the inner catch.
            try {
                binding?.imageHolder?.tvCartValueSubTitleText?.setTextColor(
                    Color.parseColor(data?.freeItemIncludedTxtColor ?: "#25A541")
                )
            } catch (e: Exception) {}

            // Savings text
            if (data?.savingsTextColor.hasText()) {
                binding?.ratingText?.setTextColor(Color.parseColor(data?.savingsTextColor))
                binding?.savingsAmountText?.setTextColor(Color.parseColor(data?.savingsTextColor))

                // Drawable update
                val full =
                    (binding?.ratingText?.background as? LayerDrawable)
                        ?.findDrawableByLayerId(R.id.fullStarLayer)
                        // If the background is not a LayerDrawable with a GradientDrawable at
                        // fullStarLayer, full is null and the fill and stroke calls below do
                        // nothing.
                        as? GradientDrawable

                // With a background colour the stroke is 1 dp in the text colour; without one,
                // both the fill and the stroke come from resource colours.
                if (data?.savingsTextBgColor.hasText()) {
                    full?.setColor(Color.parseColor(data?.savingsTextBgColor))
                    full?.setStroke(
                        context.resources.getDimensionPixelSize(R.dimen.dp_1),
                        Color.parseColor(data?.savingsTextColor)
                    )
                } else {
                    full?.setColor(ColorResolver.getColor(context, R.color.ic_pckg_green_light))
                    full?.setStroke(
                        context.resources.getDimensionPixelSize(R.dimen.dp_1),
                        ColorResolver.getColor(context, R.color.ic_pckg_green_border)
                    )
                }
            }

            // Title
            if (data?.priceSummaryTitleColor.hasText()) {
                binding?.titleText?.setTextColor(Color.parseColor(data?.priceSummaryTitleColor))
            }

            // Price
            if (data?.priceSummaryTextColor.hasText()) {
                binding?.priceText?.setTextColor(Color.parseColor(data?.priceSummaryTextColor))
            }

            if (data?.deliveryChargesTextColor.hasText()) {
                binding?.imageHolder?.tvDeliveryChargesText?.setTextColor(Color.parseColor(data?.deliveryChargesTextColor))
                binding?.imageHolder?.tvDeliveryCharges?.setTextColor(Color.parseColor(data?.deliveryChargesTextColor))
            }

            if (data?.yourCartValueTextColor.hasText()) {
                binding?.imageHolder?.tvCartValueText?.setTextColor(Color.parseColor(data?.yourCartValueTextColor))
                binding?.imageHolder?.tvCartValue?.setTextColor(Color.parseColor(data?.yourCartValueTextColor))
            }

            // Arrow visibility
            if (data?.isPricingSummaryWidgetCollapsible == "true") {
                // Only "true" shows the arrow; otherwise INVISIBLE keeps the arrow's space, so the
                // header layout does not shift.
                binding?.innerView?.showView()
            } else {
                binding?.innerView?.visibility = View.INVISIBLE
            }

            // Height
            val height: Int = Resources.getSystem().displayMetrics.heightPixels
            // Uses the full device screen height in pixels, e.g. 2400 on a screen 2400 px tall,
            // taken from the system display metrics rather than this view's parent.
            binding?.rowView?.layoutParams?.height = height
            binding?.rowView?.requestLayout()

        } catch (ignore: Exception) {}
    }

    /**
     * Returns with no imageHolder, and then no savings text or colours are set.
     */
    fun bindSavingsColors(data: PricingSummaryWidgetData?) {
        val bindings = binding?.imageHolder ?: return

        // --- Background color of the savings layout ---
        val bgColor = Color.parseColor(data?.savingsBgColor ?: "#FFF6EE")
        // The parse just above is not guarded, so a bad savingsBgColor throws out to the catch in
        // bindSummaryColors.
        bindings.savingsLayout.setBackgroundColor(bgColor)

        // --- Text1 (your savings) ---
        bindings.tvYourSavings.text = data?.yourSavingsText

        // Each text colour is parsed once per view with its own catch, so a bad value leaves both
        // views at their previous colours without stopping the rest.
        try {
            val color = Color.parseColor(data?.yourSavingsTextColor ?: "#F9983E")
            bindings.tvYourSavings.setTextColor(color)
        } catch (e: Exception) {
        }

        try {
            val colorInText2 = Color.parseColor(data?.yourSavingsTextColor ?: "#F9983E")
            bindings.tvShoppingPrice.setTextColor(colorInText2)
        } catch (e: Exception) {
        }

        // --- Text2 (DMart savings) ---
        bindings.tvSavings.text = data?.dmartSavingText ?: ""

        try {
            val color = Color.parseColor(data?.dmartSavingTextColor ?: "#878787")
            bindings.tvSavings.setTextColor(color)
        } catch (e: Exception) {
        }

        try {
            val colorInText3 = Color.parseColor(data?.dmartSavingTextColor ?: "#878787")
            bindings.tvShoppingSavings.setTextColor(colorInText3)
        } catch (e: Exception) {
        }

        // --- Text3 (Offer Discount) ---
        bindings.tvOfferDiscount.text = data?.offerDiscount?.discountText ?: ""

        try {
            val color = Color.parseColor(data?.offerDiscount?.discountTextColor ?: "#878787")
            bindings.tvOfferDiscount.setTextColor(color)
        } catch (e: Exception) {
        }

        try {
            val color = Color.parseColor(data?.offerDiscount?.discountTextColor ?: "#878787")
            bindings.tvOfferDiscountValue.setTextColor(color)
        } catch (e: Exception) {
        }

    }

    /**
     * Listeners replace any set by an earlier load, except the info icon's, which is only set and
     * never cleared here.
     */
    fun setClickListeners(data: PricingSummaryWidgetData?) {
        if (data == null) return

        binding?.buttonRow?.setOnClickListener(PricingSummaryClickListener(
            data,
            this
        ))
        // Marks the state and folds the breakdown; expand() then hides rowView, so this listener
        // cannot fire again until rowView is shown by other code.
        binding?.rowView?.setOnClickListener {
            expanded = true
            expand()
        }

        // The info icon gets a listener only when showDeliveryCharges is true, when it shows. Nothing
        // here clears a listener set by an earlier call.
        if (data.showDeliveryCharges) {
            // The arguments are passed in the reverse order of the buttonRow listener.
            binding?.imageHolder?.dcInfoIcon?.setOnClickListener(PricingSummaryClickListener(
                this, data
            ))
        }
    }

    fun applyLayoutParams() {
        val row = binding?.container ?: return

        val context = row.context
        // widgetContext comes from the base class; when it is null the method returns and the
        // divider row keeps its params.
        val params = widgetContext?.let {
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                val marginValues = AppUtils.getWidgetMargins(context, it)
                // Left and right margins are zero; the top margin comes from the first value and
                // the bottom from the second.
                setMargins(
                    0, marginValues.first.toFloat().toInt(),
                    0, marginValues.second.toFloat().toInt()
                )

                // The theme is applied to the new params before they are assigned below.
                DmUiHelper.applyTheme(
                    context,
                    widgetContext?.setTheme,
                    this
                )
            }
        } ?: return

        // The margins go on dividerRow, not on the container returned by getView.
        binding?.dividerRow?.layoutParams = params
    }
}
