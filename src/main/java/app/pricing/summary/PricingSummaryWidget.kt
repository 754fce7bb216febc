/*
 * Builds and fills a payment price summary panel. initialize inflates a layout and collects its
 * child views into a PaymentSummaryBinding. loadData turns the incoming object into
 * PricingSummaryWidgetData and runs the bind steps in a fixed order, then hands the root view to
 * the callback. The bind methods read the shared binding and summaryData fields and write text,
 * colours, visibility, images and a click listener onto the bound views. initialize must succeed
 * before loadData, since every bind step returns early or skips its work while binding is null.
 */
package app.pricing.summary

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.errors.AppUtils
import app.homepage.quaretia2.WidgetCallback
import address.DefaultValueProvider as ImageLoadCallback
import com.google.gson.Gson
import app.pref.ViewHelper
import app.text.StringUtils
import address.session.DmUiHelper as UiHelper

import app.ui.click.DispatchingClickListener
import app.errors.AppUtils as ViewUtils
import app.widgets.WidgetDataMapper
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.slotSelection.widgetData.PricingSummaryWidgetData
import `in`.dmart.util.CustomStrikeTextView

/**
 * Holds its state in two fields: binding, set once by initialize, and summaryData, set by each
 * loadData call and read again by bindDiscount and bindTaxAndDelivery.
 */
class PricingSummaryWidget : WidgetDataMapper() {
    /**
     * Stays null until every required child view is found; a failed initialize leaves it
     * unchanged.
     */
    var binding: PaymentSummaryBinding? = null
    /**
     * bindDiscount takes the store saving value from here, not from its parameter, and
     * bindTaxAndDelivery reads isAddOnEligible from here.
     */
    var summaryData: PricingSummaryWidgetData? = null

    /**
     * Inflates without a parent view, then either builds the binding from the found children or
     * throws naming the first child that is absent.
     */
    override fun initialize(context: Context) {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(2131558986, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362154
        // Each failed lookup returns from this block with missingId still holding the id just
        // tried. Only a full pass reaches the return below, so the code after the block runs only
        // on failure. Some lookups only check that a view exists and do not keep it.
        run {
            if ((AppUtils.findChildViewById(root, 2131362154) as LinearLayout?) == null) return@run
            missingId = 2131362212
            if ((AppUtils.findChildViewById(root, 2131362212) as ConstraintLayout?) == null) return@run
            missingId = 2131362279
            if ((AppUtils.findChildViewById(root, 2131362279) as LinearLayout?) == null) return@run
            missingId = 2131362281
            val newDeliveryRow = AppUtils.findChildViewById(root, 2131362281) as LinearLayout? ?: return@run
            missingId = 2131362282
            val oldDeliveryRow = AppUtils.findChildViewById(root, 2131362282) as LinearLayout? ?: return@run
            missingId = 2131362315
            val discountInfoIcon = AppUtils.findChildViewById(root, 2131362315) as ImageView? ?: return@run
            missingId = 2131362330
            if ((AppUtils.findChildViewById(root, 2131362330) as ImageView?) == null) return@run
            missingId = 2131362487
            val cartTotalRow = AppUtils.findChildViewById(root, 2131362487) as RelativeLayout? ?: return@run
            missingId = 2131362488
            if ((AppUtils.findChildViewById(root, 2131362488) as LinearLayout?) == null) return@run
            missingId = 2131362722
            if ((AppUtils.findChildViewById(root, 2131362722) as ImageView?) == null) return@run
            missingId = 2131362893
            val firstImage = AppUtils.findChildViewById(root, 2131362893) as ImageView? ?: return@run
            missingId = 2131363008
            val secondImage = AppUtils.findChildViewById(root, 2131363008) as ImageView? ?: return@run
            missingId = 2131363066
            val thirdImage = AppUtils.findChildViewById(root, 2131363066) as ImageView? ?: return@run
            missingId = 2131363286
            val discountRow = AppUtils.findChildViewById(root, 2131363286) as LinearLayout? ?: return@run
            missingId = 2131363366
            val discountClickArea = AppUtils.findChildViewById(root, 2131363366) as LinearLayout? ?: return@run
            // A root of any other type makes this cast throw ClassCastException rather than report
            // a missing id.
            val rootLayout = root as LinearLayout
            missingId = 2131363940
            if ((AppUtils.findChildViewById(root, 2131363940) as RelativeLayout?) == null) return@run
            missingId = 2131364161
            val taxRow = AppUtils.findChildViewById(root, 2131364161) as RelativeLayout? ?: return@run
            missingId = 2131364301
            val savingsBackground = AppUtils.findChildViewById(root, 2131364301) as LinearLayout? ?: return@run
            missingId = 2131364526
            if ((AppUtils.findChildViewById(root, 2131364526) as LinearLayout?) == null) return@run
            missingId = 2131364716
            val deliveryCharges = AppUtils.findChildViewById(root, 2131364716) as TextView? ?: return@run
            missingId = 2131364717
            val deliveryChargesValue = AppUtils.findChildViewById(root, 2131364717) as TextView? ?: return@run
            missingId = 2131364718
            val offerRow = AppUtils.findChildViewById(root, 2131364718) as TextView? ?: return@run
            missingId = 2131364749
            val storeSavingText = AppUtils.findChildViewById(root, 2131364749) as TextView? ?: return@run
            missingId = 2131364750
            val storeSavingValue = AppUtils.findChildViewById(root, 2131364750) as TextView? ?: return@run
            missingId = 2131364846
            val cartTotalMrp = AppUtils.findChildViewById(root, 2131364846) as TextView? ?: return@run
            missingId = 2131364847
            val cartTotalMrpValue = AppUtils.findChildViewById(root, 2131364847) as TextView? ?: return@run
            missingId = 2131364857
            val newDeliveryCharges = AppUtils.findChildViewById(root, 2131364857) as TextView? ?: return@run
            missingId = 2131364882
            val offerDiscountText = AppUtils.findChildViewById(root, 2131364882) as TextView? ?: return@run
            missingId = 2131364883
            val discountAmount = AppUtils.findChildViewById(root, 2131364883) as TextView? ?: return@run
            missingId = 2131364885
            val oldDeliveryCharges =
                AppUtils.findChildViewById(root, 2131364885) as CustomStrikeTextView? ?: return@run
            missingId = 2131364934
            val cartTotal = AppUtils.findChildViewById(root, 2131364934) as TextView? ?: return@run
            missingId = 2131364935
            val priceSummary = AppUtils.findChildViewById(root, 2131364935) as TextView? ?: return@run
            missingId = 2131364995
            val yourSavingsLabel = AppUtils.findChildViewById(root, 2131364995) as TextView? ?: return@run
            missingId = 2131365005
            val yourSavingsValue = AppUtils.findChildViewById(root, 2131365005) as TextView? ?: return@run
            missingId = 2131365065
            val specialOfferText = AppUtils.findChildViewById(root, 2131365065) as TextView? ?: return@run
            missingId = 2131365090
            val taxAmountText = AppUtils.findChildViewById(root, 2131365090) as TextView? ?: return@run
            // The binding is stored only after all lookups succeed, so a partial binding is never
            // kept.
            binding = PaymentSummaryBinding(
                rootLayout, newDeliveryRow, oldDeliveryRow, discountInfoIcon,
                cartTotalRow, firstImage, secondImage, thirdImage, discountRow,
                discountClickArea, rootLayout, taxRow, savingsBackground,
                deliveryCharges, deliveryChargesValue, offerRow, storeSavingText, storeSavingValue,
                cartTotalMrp, cartTotalMrpValue, newDeliveryCharges, offerDiscountText, discountAmount,
                oldDeliveryCharges, cartTotal, priceSummary, yourSavingsLabel, yourSavingsValue,
                specialOfferText, taxAmountText
            )
            return
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Binds all sections and reports success or failure to the callback exactly once per call.
     */
    override fun loadData(data: Any?, widgetCallback: WidgetCallback) {
        try {

            // Data already of the right type is used as is. Anything else is serialised to JSON
            // and read back, so a map with matching keys becomes a PricingSummaryWidgetData. A
            // null input serialises to "null" and reads back as null.
            summaryData = if (data is PricingSummaryWidgetData) data else Gson().fromJson(
                Gson().toJson(data), object : TypeToken<PricingSummaryWidgetData>() {}
            ) as PricingSummaryWidgetData?

            binding?.container?.visibility = View.VISIBLE
            // Savings go first because they show or hide offerInfoIcon, which bindPriceDetails
            // later loads an image into. bindPriceDetails also calls bindDiscount.
            bindYourSavings(summaryData?.yourSavings, summaryData)
            bindTaxAndDelivery(summaryData)
            bindPriceDetails(summaryData)
            applyLayoutParams()
            // Reached only if no step above threw, so the callback gets the root only after it has
            // been filled.
            widgetCallback.onViewReady(binding?.root)
        } catch (e: Exception) {
            // Any exception from conversion or binding lands here, and onViewReady is not called.
            widgetCallback.onRetry()
        }
    }


    /**
     * Returns before doing anything if there is no binding or root. Any exception not caught by an
     * inner try ends the method silently, leaving the later views as they were.
     */
    fun bindPriceDetails(data: PricingSummaryWidgetData?) {
        val ctx = binding?.root?.context ?: return
        try {
            // Runs first, so discount labels and visibility are set even if a later colour fails
            // to parse.
            bindDiscount(data)
            binding?.let { ViewUtils.showView(it.cartTotalRow as RelativeLayout) }
            binding?.cartTotal?.text = data?.paymentPage?.cartTotalText
            binding?.yourSavingsLabel?.text = data?.yourSavingsText
            binding?.deliveryCharges?.text = data?.deliveryChargesText

            val savingsTextColor = data?.yourSavingsTextColor
            // A malformed non-empty colour throws from parseColor here with no inner try. The
            // outer catch then skips everything below, including the MRP text and the info icon.
            if (!savingsTextColor.isNullOrEmpty()) {
                binding?.yourSavingsLabel?.setTextColor(
                    Color.parseColor(
                        data?.yourSavingsTextColor ?: "#F9983E"
                    )
                )
                binding?.yourSavingsValue?.setTextColor(
                    Color.parseColor(
                        data?.yourSavingsTextColor ?: "#F9983E"
                    )
                )
            }
            // Only null falls back to the default colour. An empty or malformed value makes
            // parseColor throw IllegalArgumentException, which the try here catches, so the
            // background keeps its colour and the later steps still run.
            try {
                binding?.savingsBackground?.setBackgroundColor(
                    Color.parseColor(
                        data?.paymentPage?.savingsBgColor
                            ?: "#FFF6EE"
                    )
                )
            } catch (e: Exception) {

            }

            binding?.cartTotalMrp?.text = data?.paymentPage?.cartTotalMRPText
            binding?.cartTotalMrpValue?.text = AppUtils.formatRupeePrice(data?.cartTotalMRP)
            // Same as the savings colour: a malformed value here ends the method through the outer
            // catch.
            if (!data?.paymentPage?.cartTotalMRPTextColor.isNullOrEmpty()) {
                binding?.cartTotalMrp?.setTextColor(
                    Color.parseColor(data?.paymentPage?.cartTotalMRPTextColor)
                )
                binding?.cartTotalMrpValue?.setTextColor(
                    Color.parseColor(
                        data?.paymentPage?.cartTotalMRPTextColor
                    )
                )
            }

            // A null colour falls back to grey. A malformed one is caught here and leaves the
            // current colour, and the steps after still run.
            try {
                binding?.cartTotal?.setTextColor(
                    Color.parseColor(
                        data?.paymentPage?.cartTotalTextColor ?: "#878787"
                    )
                )
            } catch (e: Exception) {

            }

            val priceSummaryTextColor = data?.paymentPage?.cartTotalAmountTextColor
            if (!priceSummaryTextColor.isNullOrEmpty()) {
                binding?.priceSummary?.setTextColor(
                    Color.parseColor(
                        data?.paymentPage?.cartTotalAmountTextColor
                    )
                )
            }
            // The delivery charge label and value reuse the MRP text colour, not a colour of their
            // own.
            val deliveryChargesLabelTextColor = data?.paymentPage?.cartTotalMRPTextColor
            if (!deliveryChargesLabelTextColor.isNullOrEmpty()) {
                binding?.deliveryCharges?.setTextColor(
                    Color.parseColor(
                        data?.paymentPage?.cartTotalMRPTextColor
                    )
                )
                binding?.deliveryChargesValue?.setTextColor(
                    Color.parseColor(
                        data?.paymentPage?.cartTotalMRPTextColor
                    )
                )
            }
            // Kotlin string concatenation appends the text "null" when the icon path is null.
            val infoIconUrl =
                AppUtils.getIconsImagePath() + data?.paymentPage?.offerDiscountInfoIconPath
            // Loads into offerInfoIcon, whose visibility bindYourSavings has already decided.
            ViewHelper.loadImageWithListeners(
                ImageLoadCallback(9), ImageLoadCallback(9), ctx, binding?.offerInfoIcon as ImageView?, infoIconUrl
            )
        } catch (e: Exception) {

        }
    }

    /**
     * The local binding shadows the field, so the rest of the method works on a non-null value.
     */
    fun bindDiscount(data: PricingSummaryWidgetData?) {

        val binding = binding ?: return

        val discountAmountTextView = binding.discountAmount
        val storeSavingTextView = binding.storeSavingValue

        val text = data?.paymentPage?.dmartSavingText
        val textText = binding.storeSavingText
        textText.text = text
        // Each colour is parsed in its own try, so a bad label colour cannot stop the value colour
        // or the discount row logic below.
        try {
            textText.setTextColor(
                Color.parseColor(
                    data?.paymentPage?.dmartSavingTextColor ?: "#878787"
                )
            )
        } catch (e: Exception) {

        }
        try {
            storeSavingTextView.setTextColor(
                Color.parseColor(
                    data?.paymentPage?.dmartSavingTextColor ?: "#878787"
                )
            )
        } catch (e: Exception) {

        }

        // A null offer text becomes empty, so the view shows nothing rather than stale text.
        val offerText = data?.paymentPage?.offerDiscountText ?: ""
        val offerDiscountTextTextView = binding.offerDiscountText
        offerDiscountTextTextView.text = offerText
        try {
            offerDiscountTextTextView.setTextColor(
                Color.parseColor(
                    data?.paymentPage?.offerDiscountTextColor ?: "#878787"
                )
            )
        } catch (e: Exception) {

        }
        try {
            discountAmountTextView.setTextColor(
                Color.parseColor(
                    data?.paymentPage?.offerDiscountTextColor ?: "#878787"
                )
            )
        } catch (e: Exception) {

        }

        // A null discount counts as 0.0 and hides the row. For example, 25.5 shows the row with
        // formatRupeePrice("25.5"), while 0.0 or any negative value hides it.
        val amount = data?.discountAmountWithoutDC ?: 0.0
        val bgIcon = binding.discountInfoIcon
        val row = binding.discountRow
        val info3 = binding.discountClickArea
        if (amount > 0.0) {
            ViewUtils.showView(row)
            ViewUtils.showView(info3)
            ViewUtils.showView(bgIcon)
            discountAmountTextView.text = AppUtils.formatRupeePrice(amount.toString())
            // If dmartSavings is null, the text is set to null. Through loadData, summaryData and
            // data are the same object.
            storeSavingTextView.text = summaryData?.dmartSavings?.let { AppUtils.formatRupeePrice(it) }
            // The listener is attached only when the discount is positive. The hidden branch
            // leaves any listener from an earlier call in place on the hidden view.
            info3.setOnClickListener(DispatchingClickListener(this, binding, data, 3))
        } else {
            ViewUtils.hideView(row)
            ViewUtils.hideView(info3)
            ViewUtils.hideView(bgIcon)
        }
    }

    /**
     * Returns early without logging the analytics event if there is no binding or no data.
     */
    fun bindTaxAndDelivery(data: PricingSummaryWidgetData?) {
        val b = binding ?: return
        val ctx = b.root.context
        data ?: return

        b.priceSummary.text = AppUtils.formatRupeePrice(data.priceSummary)
        b.cartTotalMrpValue.text = AppUtils.formatRupeePrice(data.cartTotalMRP)

        val row = b.taxRow as RelativeLayout
        // The tax row is shown only when taxAmount counts as positive to ViewHelper. Otherwise it
        // is hidden and the tax image is not loaded.
        if (ViewHelper.isPositiveNumber(data.taxAmount)) {
            val url = AppUtils.getBannerImagePath() + data.paymentPage?.taxBgImage
            ViewHelper.loadImageWithListeners(
                ImageLoadCallback(9), ImageLoadCallback(9), ctx, b.taxBgImage as ImageView, url
            )

            val amtText = AppUtils.formatRupeePrice(data.taxAmount)
            // The template's "#taxAmount" placeholder is replaced by the formatted amount. A null
            // template gives an empty string, so the row still shows but with no text.
            val tpl = data.taxAmountText
            val formatted = tpl?.let {
                StringUtils.replacePlaceholder(it, "#taxAmount", amtText)
            } ?: ""

            ViewUtils.showView(row)
            // The result is parsed as HTML, so tags in the template style the text.
            b.taxAmountText.text = android.text.Html.fromHtml(formatted, android.text.Html.FROM_HTML_MODE_LEGACY)
        } else {
            ViewUtils.hideView(row)
        }

        val info3 = binding
        if (info3 != null) {
            // The separator and offer row are hidden on every call with data, whichever delivery
            // branch follows.
            ViewUtils.hideView(info3.discountSeparator)
            ViewUtils.hideView(info3.offerRow)

            // Needs a non-zero old charge and isDCWaiverEligible equal to the exact string "true".
            // Any other value, including null, takes the else branch.
            if (ViewHelper.isNonZeroNumber(data.oldDeliveryCharges) && data.isDCWaiverEligible == "true") {
                val info1 = binding
                if (info1 != null) {
                    val context = info1.root.context

                    // The waived layout swaps rows: the old delivery row is hidden and the new one
                    // shown.
                    ViewUtils.hideView(info1.oldDeliveryRow)
                    ViewUtils.showView(info1.newDeliveryRow)

                    val hasOfferText = ViewHelper.isNotEmpty(data.specialOfferAppliedText)
                    val specialOfferTextView = info1.specialOfferText

                    if (hasOfferText) {
                        ViewUtils.showView(specialOfferTextView)
                        ViewHelper.setTextOrHide(specialOfferTextView, data.specialOfferAppliedText)
                        val radius = context.resources?.getDimension(2131165902)
                        ViewHelper.setGradientBackground(specialOfferTextView, null, data.specialOfferBgColor, radius)
                        ViewHelper.setTextColorOrStyle(
                            specialOfferTextView,
                            data.specialOfferAppliedTxtColor,
                            2131100706,
                        )
                    } else {
                        ViewUtils.hideView(specialOfferTextView)
                    }
                    // Also needs a non-empty deliveryCharges. Without it, the old and new charge
                    // views keep whatever text and visibility they had before.
                    if (ViewHelper.isNonZeroNumber(data.oldDeliveryCharges) && ViewHelper.isNotEmpty(data.deliveryCharges) && data.isDCWaiverEligible == "true") {
                        val oldDeliveryChargesTextView = info1.oldDeliveryCharges
                        ViewUtils.showView(oldDeliveryChargesTextView)
                        val newDeliveryChargesTextView = info1.newDeliveryCharges
                        ViewUtils.showView(newDeliveryChargesTextView)

                        // The old charge goes into a CustomStrikeTextView next to the new charge.
                        oldDeliveryChargesTextView.text =
                            AppUtils.formatRupeePrice(data.oldDeliveryCharges)
                        newDeliveryChargesTextView.text = AppUtils.formatRupeePrice(data.deliveryCharges)
                    }
                }
            } else {
                // Without the waiver, the special offer text and new row are hidden and only the
                // old row shows.
                ViewUtils.hideView(info3.specialOfferText)
                ViewUtils.hideView(info3.newDeliveryRow)
                ViewUtils.showView(info3.oldDeliveryRow)
                // A zero charge shows the data's deliveryChargesTextIfZero instead of a formatted
                // amount. Any other charge shows through formatRupeePrice.
                if (ViewHelper.isZeroNumber(data.deliveryCharges)) {
                    ViewHelper.setTextOrHide(info3.deliveryChargesValue, data.deliveryChargesTextIfZero)
                } else {
                    ViewHelper.setTextOrHide(
                        info3.deliveryChargesValue,
                        AppUtils.formatRupeePrice(data.deliveryCharges)
                    )
                }
            }
        }
        // The analytics event is sent after the views are bound. A failure is recorded to
        // Crashlytics and not rethrown, so binding is never undone by logging.
        try {
            val bundle = Bundle()
            bundle.putString(
                "pageTitle",
                data.comingFrom ?: ""
            )
            // Reads summaryData, not the parameter: true gives "Add-on", and false or null gives
            // "Primary".
            bundle.putString("orderType", if (summaryData?.isAddOnEligible == true) "Add-on" else "Primary")
            SharedHelpers.logEventWithMask(ctx, null, null, "Payment_Summary", bundle, 102)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * A positive savings value shows the savings background with the formatted amount. Any other
     * value hides the background but leaves the value text and offerInfoIcon as they were.
     */
    fun bindYourSavings(savings: String?, data: PricingSummaryWidgetData?) {
        if (ViewHelper.isPositiveNumber(savings)) {
            binding?.savingsBackground?.let { ViewUtils.showView(it) }
            binding?.yourSavingsValue?.text =
                savings?.let { AppUtils.formatRupeePrice(it) }
            // The info icon is shown only when filtering the applied offers leaves at least one
            // entry. A null or empty result hides it.
            val promoList = ViewHelper.filterPromotions(data?.offersV2?.appliedOffers)
            if (!promoList.isNullOrEmpty()) {
                binding?.let { ViewUtils.showView(it.offerInfoIcon as ImageView) }
            } else {
                binding?.let { ViewUtils.hideView(it.offerInfoIcon as ImageView) }
            }
        } else {
            binding?.savingsBackground?.let { ViewUtils.hideView(it) }
        }
    }

    /**
     * Returns without change if the binding, its context or the inherited widgetContext is
     * missing.
     */
    fun applyLayoutParams() {
        val b = binding ?: return
        val context = b.root?.context ?: return
        val setting = widgetContext ?: return

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // getWidgetMargins yields a pair: the first value becomes the top margin and the
            // second the bottom. Going through Float to Int drops any fraction, so 12.7 becomes
            // 12. Left and right start at 0 before applyHorizontalMargin gets the params.
            val margins = AppUtils.getWidgetMargins(context, setting)
            setMargins(
                0, (margins.first as Number).toFloat().toInt(),
                0, (margins.second as Number).toFloat().toInt()
            )
        }.also {
            UiHelper.applyHorizontalMargin(context, widgetContext?.setTheme, it)
        }

        // The params go on container, which loadData has already made visible.
        binding?.container?.layoutParams = params
    }

    /**
     * Null until initialize has built the binding.
     */
    override fun getView(): View? {
        return binding?.root
    }

    /**
     * Left empty: data reaches this widget through loadData.
     */
    override fun bindData(data: Any?) {}
}
