package app.pricing.summary

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.support.v4.media.session.f_2
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ActionClickListener
import app.emptycart.ClickHandler
import com.google.gson.Gson
import app.homepage.quaretia2.WidgetCallback
import app.orders.ui.AnimationEndListener
import app.orders.ui.AnimatorUpdateHandler
import androidx.core.content.ContextCompat as ColorResolver
import app.widgets.WidgetDataMapper
import app.errors.AppUtils as AppUtils2
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import address.session.DmUiHelper
import app.extensions.hasText
import app.extensions.isNonZeroAmount
import app.extensions.isZeroAmount
import app.extensions.setRoundedBackground
import app.extensions.setSafeText
import app.extensions.setTextColorOrDefault
import app.ui.binding.MultiVariantBinding
import app.ui.binding.PricingSummaryBinding
import app.ui.binding.PanelLabelHolder
import app.view.createSolidRoundedDrawable
import extensions.hideView
import app.view.invisibleView
import extensions.showView
import com.google.android.play.core.appupdate.b_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import `in`.dmart.R
import `in`.dmart.dataprovider.model.slotSelection.widgetData.PricingSummaryWidgetData
import `in`.dmart.util.CustomStrikeTextView
import app.errors.AppUtils

/**
 * Maps PricingSummaryWidgetData onto the inflated pricing summary layout. Call initialize before
 * loadData; until then binding is null and every bind step returns or does nothing.
 */
class PricingSummaryWidget2 : WidgetDataMapper() {

    var widgetData: PricingSummaryWidgetData? = null
    var binding: MultiVariantBinding? = null
    /**
     * Set to true only when the expand background animation ends, so it stays false while that
     * animation runs.
     */
    var expanded = false
    var loaded = false

    // Load data
    override fun loadData(data: Any?, listener: WidgetCallback) {
        try {

            // A typed model is used as is. Any other shape is written to JSON and read back as
            // PricingSummaryWidgetData, and a conversion failure lands in the catch below.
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
                binding?.dividerRow?.let { f_2.S(it) }
                // Only the exact string "true" hides the widget. A hidden widget reports onRetry
                // instead of onViewReady and skips every binding step below.
                listener.onRetry()
                return
            } else {
                binding?.dividerRow?.let { f_2.U(it) }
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

            // Runs after bindPriceSummary and bindSavings. It writes titleText, ratingText and the
            // row labels, and it swallows its own errors, so a bad color here never reaches
            // onRetry.
            bindSummaryColors(widgetData)

            setClickListeners(widgetData)

            applyLayoutParams()

            // Reached only when every step above finishes. An exception anywhere goes to onRetry
            // instead, so the listener never receives a half-bound view.
            listener.onViewReady(binding?.container)

        } catch (e: Exception) {
            listener.onRetry()
        }
    }

    // Root view
    override fun getView(): View? {
        // Null until initialize has run.
        return binding?.container
    }

    override fun bindData(data: Any?) {}

    // Inflate layout and bind its views
    override fun initialize(context: Context) {

        // Inflated without a parent and not attached. The view reaches the screen only through
        // getView or onViewReady.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_pricing_summary_rating, null, false)

        // Error for a required child view the layout lacks
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // The result is discarded, but the lookup still makes initialize throw when the layout
        // lacks this view. The same holds for the other discarded lookups below.
        ViewBindingUtils.findChildViewById<ConstraintLayout>(view, 2131362212)
            ?: throw missingView(view, 2131362212)
        val topSpacer = ViewBindingUtils.findChildViewById<View>(view, 2131362332)
            ?: throw missingView(view, 2131362332)
        val arrowImage = ViewBindingUtils.findChildViewById<ImageView>(view, 2131363062)
            ?: throw missingView(view, 2131363062)
        val summaryView = ViewBindingUtils.findChildViewById<View>(view, 2131363936)
            ?: throw missingView(view, 2131363936)

        ViewBindingUtils.findChildViewById<LinearLayout>(summaryView, 2131362154)
            ?: throw missingView(summaryView, 2131362154)
        ViewBindingUtils.findChildViewById<LinearLayout>(summaryView, 2131362279)
            ?: throw missingView(summaryView, 2131362279)
        val offerLabelView = ViewBindingUtils.findChildViewById<View>(summaryView, 2131362280)
            ?: throw missingView(summaryView, 2131362280)
        // These casts throw ClassCastException if the layout changes the view's type, just as a
        // missing id throws.
        val offerLabelLayout = offerLabelView as RelativeLayout
        val offerLabelText = ViewBindingUtils.findChildViewById<TextView>(offerLabelView, 2131365424)
            ?: throw missingView(offerLabelView, 2131365424)
        val offerLabelHolder = PanelLabelHolder(offerLabelLayout, offerLabelLayout, offerLabelText, 1)
        val firstChargesLayout = ViewBindingUtils.findChildViewById<LinearLayout>(summaryView, 2131362281)
            ?: throw missingView(summaryView, 2131362281)
        val secondChargesLayout = ViewBindingUtils.findChildViewById<LinearLayout>(summaryView, 2131362282)
            ?: throw missingView(summaryView, 2131362282)
        val tickImage = ViewBindingUtils.findChildViewById<ImageView>(summaryView, 2131362315)
            ?: throw missingView(summaryView, 2131362315)
        val firstSeparator = ViewBindingUtils.findChildViewById<View>(summaryView, 2131362330)
            ?: throw missingView(summaryView, 2131362330)
        val secondSeparator = ViewBindingUtils.findChildViewById<View>(summaryView, 2131362331)
            ?: throw missingView(summaryView, 2131362331)
        val thirdSeparator = ViewBindingUtils.findChildViewById<View>(summaryView, 2131362334)
            ?: throw missingView(summaryView, 2131362334)
        val summaryLayout = summaryView as LinearLayout
        ViewBindingUtils.findChildViewById<ConstraintLayout>(summaryView, 2131362488)
            ?: throw missingView(summaryView, 2131362488)
        ViewBindingUtils.findChildViewById<ImageView>(summaryView, 2131362722)
            ?: throw missingView(summaryView, 2131362722)
        val infoImage = ViewBindingUtils.findChildViewById<ImageView>(summaryView, 2131362893)
            ?: throw missingView(summaryView, 2131362893)
        val cartRowLayout = ViewBindingUtils.findChildViewById<LinearLayout>(summaryView, 2131363286)
            ?: throw missingView(summaryView, 2131363286)
        val deliveryRowLayout = ViewBindingUtils.findChildViewById<LinearLayout>(summaryView, 2131363366)
            ?: throw missingView(summaryView, 2131363366)
        val savingsRowLayout = ViewBindingUtils.findChildViewById<LinearLayout>(summaryView, 2131364297)
            ?: throw missingView(summaryView, 2131364297)
        val tvCartValueSubTitleText = ViewBindingUtils.findChildViewById<TextView>(summaryView, 2131364676)
            ?: throw missingView(summaryView, 2131364676)
        val tvCartValueText = ViewBindingUtils.findChildViewById<TextView>(summaryView, 2131364677)
            ?: throw missingView(summaryView, 2131364677)
        val tvCartValue = ViewBindingUtils.findChildViewById<TextView>(summaryView, 2131364678)
            ?: throw missingView(summaryView, 2131364678)
        val tvDeliveryChargesText = ViewBindingUtils.findChildViewById<TextView>(summaryView, 2131364716)
            ?: throw missingView(summaryView, 2131364716)
        val tvDeliveryCharges = ViewBindingUtils.findChildViewById<TextView>(summaryView, 2131364717)
            ?: throw missingView(summaryView, 2131364717)
        val dmartPriceLabelText = ViewBindingUtils.findChildViewById<TextView>(summaryView, 2131364718)
            ?: throw missingView(summaryView, 2131364718)
        val tvSavings = ViewBindingUtils.findChildViewById<TextView>(summaryView, 2131364749)
            ?: throw missingView(summaryView, 2131364749)
        val tvShoppingSavings = ViewBindingUtils.findChildViewById<TextView>(summaryView, 2131364750)
            ?: throw missingView(summaryView, 2131364750)
        val tvShoppingPrice = ViewBindingUtils.findChildViewById<TextView>(summaryView, 2131364769)
            ?: throw missingView(summaryView, 2131364769)
        val tvOfferText = ViewBindingUtils.findChildViewById<TextView>(summaryView, 2131364798)
            ?: throw missingView(summaryView, 2131364798)
        val tvOldDeliveryCharges = ViewBindingUtils.findChildViewById<TextView>(summaryView, 2131364857)
            ?: throw missingView(summaryView, 2131364857)
        val tvNewDeliveryCharges = ViewBindingUtils.findChildViewById<TextView>(summaryView, 2131364882)
            ?: throw missingView(summaryView, 2131364882)
        val tvOfferDiscount = ViewBindingUtils.findChildViewById<TextView>(summaryView, 2131364883)
            ?: throw missingView(summaryView, 2131364883)
        val tvOfferDiscountValue = ViewBindingUtils.findChildViewById<CustomStrikeTextView>(summaryView, 2131364885)
            ?: throw missingView(summaryView, 2131364885)
        val tvYourSavings = ViewBindingUtils.findChildViewById<TextView>(summaryView, 2131365003)
            ?: throw missingView(summaryView, 2131365003)
        val tvSpecialOffer = ViewBindingUtils.findChildViewById<TextView>(summaryView, 2131365065)
            ?: throw missingView(summaryView, 2131365065)
        val tvTaxAmount = ViewBindingUtils.findChildViewById<TextView>(summaryView, 2131365090)
            ?: throw missingView(summaryView, 2131365090)
        // Arguments are positional and must follow the PricingSummaryBinding constructor order.
        // summaryLayout is passed twice on purpose of that signature.
        val summaryBinding = PricingSummaryBinding(
            summaryLayout, offerLabelHolder, firstChargesLayout,
            secondChargesLayout, tickImage, firstSeparator, secondSeparator, thirdSeparator,
            summaryLayout, infoImage, cartRowLayout, deliveryRowLayout,
            savingsRowLayout, tvCartValueSubTitleText, tvCartValueText, tvCartValue, tvDeliveryChargesText,
            tvDeliveryCharges, dmartPriceLabelText, tvSavings, tvShoppingSavings, tvShoppingPrice,
            tvOfferText, tvOldDeliveryCharges, tvNewDeliveryCharges, tvOfferDiscount, tvOfferDiscountValue,
            tvYourSavings, tvSpecialOffer, tvTaxAmount
        )

        val rootLayout = view as LinearLayout
        val headerRow = ViewBindingUtils.findChildViewById<LinearLayout>(view, 2131363938)
            ?: throw missingView(view, 2131363938)
        val detailsRow = ViewBindingUtils.findChildViewById<LinearLayout>(view, 2131363940)
            ?: throw missingView(view, 2131363940)
        val savingsRow = ViewBindingUtils.findChildViewById<LinearLayout>(view, 2131364301)
            ?: throw missingView(view, 2131364301)
        val bottomSpacer = ViewBindingUtils.findChildViewById<View>(view, 2131364381)
            ?: throw missingView(view, 2131364381)
        ViewBindingUtils.findChildViewById<RelativeLayout>(view, 2131364526)
            ?: throw missingView(view, 2131364526)
        val titleText = ViewBindingUtils.findChildViewById<TextView>(view, 2131364934)
            ?: throw missingView(view, 2131364934)
        val priceText = ViewBindingUtils.findChildViewById<TextView>(view, 2131364935)
            ?: throw missingView(view, 2131364935)
        val ratingText = ViewBindingUtils.findChildViewById<TextView>(view, 2131364995)
            ?: throw missingView(view, 2131364995)
        val savingsAmountText = ViewBindingUtils.findChildViewById<TextView>(view, 2131365005)
            ?: throw missingView(view, 2131365005)

        // Positional as well. rootLayout fills two slots.
        binding = MultiVariantBinding(
            rootLayout, topSpacer, arrowImage, summaryBinding, rootLayout,
            headerRow, detailsRow, savingsRow, bottomSpacer,
            titleText, priceText, ratingText, savingsAmountText
        )
    }

    fun expand() {
        val row = binding?.container ?: return
        val context = row.context

        binding?.actionRow?.visibility = View.VISIBLE
        binding?.titleText?.gravity = Gravity.END
        binding?.innerView?.setImageResource(R.drawable.up_arrow)
        binding?.innerView?.rotation = 180f

        // The background animates only while rowView is not GONE. When rowView is GONE, expanded
        // is left unchanged because only the animation's end callback sets it.
        if (binding?.rowView?.visibility != View.GONE) {
            animateBackground(
                ColorResolver.getColor(context, R.color.color_E6EAF2),
                ColorResolver.getColor(context, R.color.color_E4E4E4)
            ) { expanded = true }
        }

        // priceDetailsLayout collapses over 500 ms, which runs alongside the 100 ms color
        // animation.
        binding?.imageHolder?.priceDetailsLayout?.let { AppUtils2.collapseView(it, 500L) }

        b_2.y(context, null, null, "Payment_Summary_Collapse", null, 118)
    }

    /**
     * ArgbEvaluator interpolates packed ARGB ints channel by channel from `from` to `to` over 100
     * ms. onEnd runs once, when the animation finishes.
     */
    fun animateBackground(from: Int, to: Int, onEnd: () -> Unit) {
        ValueAnimator.ofObject(ArgbEvaluator(), from, to).apply {
            duration = 100
            addUpdateListener(AnimatorUpdateHandler(this@PricingSummaryWidget2, 7))
            addListener(AnimationEndListener(onEnd, 1))
        }.start()
    }

    fun bindPriceSummary(data: PricingSummaryWidgetData?) {
        val container = binding?.container ?: return
        val context = container.context
        // Without a container or data, nothing is bound and no analytics event is sent.
        data ?: return

        val price = AppUtils.formatRupeePrice(data.priceSummary)
        binding?.priceText?.text = price

        // Without imageHolder, the cart value, tax, delivery charges and analytics are all
        // skipped.
        val imageHolder = binding?.imageHolder ?: return

        imageHolder.tvCartValue.text = AppUtils.formatRupeePrice(data.cartValue)

        // Tax line is shown only for a parsable amount above zero
        val hasTax = !data.taxAmount.isNullOrEmpty() && try {
            (data.taxAmount?.toDouble() ?: 0.0) > 0.0
        } catch (e: Exception) {
            // A non-numeric amount hides the tax line. For example, "12.50" shows it, "0" hides
            // it, "abc" hides it, and an empty string is rejected before parsing.
            false
        }

        imageHolder.tvTaxAmount.apply {
            if (hasTax) {
                val formattedTax = AppUtils.formatRupeePrice(data.taxAmount)
                // The "#taxAmount" placeholder is replaced by the formatted amount. A null
                // taxAmountText leaves the line visible but with empty text.
                val str =
                    data.taxAmountText?.replace("#taxAmount", formattedTax) ?: ""
                visibility = View.VISIBLE
                text = f_2.q(str)
            } else {
                visibility = View.GONE
            }
        }

        bindDeliveryCharges(data)

        // Analytics
        try {
            // pageTitle becomes an empty string when comingFrom is null. orderType reads the
            // widgetData field, not the data parameter.
            val bundle = Bundle().apply {
                putString("pageTitle", data.comingFrom ?: "")
                putString("orderType",
                    if (widgetData?.isAddOnEligible == true) "Add-on" else "Primary"
                )
            }
            b_2.y(context, null, null, "Payment_Summary", bundle, 102)
        } catch (e: Exception) {
            // An analytics failure is recorded and never interrupts binding.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun bindDeliveryCharges(data: PricingSummaryWidgetData?) {
        val imageHolder = binding?.imageHolder ?: return

        val dmartPriceLabelText = imageHolder.dmartPriceLabelText
        val dmartPriceTick      = imageHolder.dmartPriceTick
        val dmartPriceVal       = imageHolder.tvDeliveryCharges

        // There are three states: waiver, normal charge, and no data or charges not shown. In the
        // last state the tick and label are shown and the amount is hidden.
        if (data != null && data.showDeliveryCharges) {

            dmartPriceTick.hideView()
            dmartPriceLabelText.hideView()

            // Delivery charge waiver case
            if (data.oldDeliveryCharges.isNonZeroAmount() && data.isDCWaiverEligible == "true") {
                val context = imageHolder.summaryContainer.context

                imageHolder.dcInfoIcon.hideView()
                imageHolder.freeDelTick.showView()

                // Special offer label
                val hasSpecialOffer = data.specialOfferAppliedText.hasText()
                val specialOfferLabel = imageHolder.tvSpecialOffer
                if (hasSpecialOffer) {

                    specialOfferLabel.showView()
                    specialOfferLabel.setSafeText(data.specialOfferAppliedText)

                    val radius = context.resources?.getDimension(R.dimen.dp_8)

                    specialOfferLabel.setRoundedBackground(null, data.specialOfferBgColor, radius)
                    specialOfferLabel.setTextColorOrDefault(data.specialOfferAppliedTxtColor, R.color.white)

                } else {
                    specialOfferLabel.hideView()
                }

                // Old and new delivery charges
                if (data.oldDeliveryCharges.isNonZeroAmount() && data.deliveryCharges.hasText() &&
                    data.isDCWaiverEligible == "true") {

                    val oldDeliveryCharges = imageHolder.tvOldDeliveryCharges
                    oldDeliveryCharges.showView()
                    val newDeliveryCharges = imageHolder.tvNewDeliveryCharges
                    newDeliveryCharges.showView()

                    oldDeliveryCharges.text = AppUtils.formatRupeePrice(data.oldDeliveryCharges)
                    newDeliveryCharges.text = AppUtils.formatRupeePrice(data.deliveryCharges)
                }
            } else {
                // The old and new charge views are not touched here, so they keep whatever an
                // earlier waiver binding set.
                imageHolder.tvSpecialOffer.hideView()
                imageHolder.freeDelTick.hideView()
                imageHolder.dcInfoIcon.showView()

                // A zero charge shows the configured deliveryChargesTextIfZero text rather than a
                // formatted zero amount.
                if (data.deliveryCharges.isZeroAmount()) {
                    dmartPriceVal.setSafeText(data.deliveryChargesTextIfZero)
                } else {
                    dmartPriceVal.setSafeText(AppUtils.formatRupeePrice(data.deliveryCharges))
                }
            }
        } else {
            // No data or delivery charges not shown
            dmartPriceTick.showView()
            dmartPriceLabelText.showView()
            dmartPriceVal.hideView()
        }
    }

    fun bindSavings(yourSavings: String?, dmartSavings: String?) {
        // A null or empty value returns before any view changes, so the previous visibility and
        // texts remain.
        if (yourSavings.isNullOrEmpty()) return

        // For example, "45" shows the savings views, while "0", "-5" or "abc" hide them.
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
        // The texts are written even when the savings views are hidden, so they are ready once the
        // views become visible.
        binding?.imageHolder?.tvShoppingPrice?.text = AppUtils.formatRupeePrice(yourSavings)
        // A null dmartSavings sets the text to null instead of keeping the old value.
        binding?.imageHolder?.tvShoppingSavings?.text = dmartSavings?.let { AppUtils.formatRupeePrice(it) }
    }

    fun setSubtitleVisible(visible: Boolean) {
        val subtitle = binding?.imageHolder?.tvCartValueSubTitleText ?: return

        val textContent = try {
            subtitle.text.toString()
        } catch (e: Exception) {
            ""
        }

        // The subtitle shows only when requested and its current text is non-blank. A blank
        // freeItemIncludedText therefore keeps it hidden even when visible is true.
        if (visible && !textContent.isBlank()) {
            subtitle.showView()
        } else {
            subtitle.hideView()
        }
    }

    fun bindSummaryColors(
        data: PricingSummaryWidgetData?
    ) {
        val container = binding?.container ?: return
        val context = container.context

        if (context == null) return

        // One try covers everything below. The first malformed color string, or an unexpected
        // background type, stops all remaining steps silently while earlier ones stay applied.
        try {

            // savingsBgColor is parsed without its own try inside bindSavingsColors. A malformed
            // value there skips every step after this call.
            bindSavingsColors(data)
            binding?.titleText?.text = data?.priceSummaryText
            binding?.ratingText?.text = data?.savingsText
            binding?.imageHolder?.tvDeliveryChargesText?.text = data?.deliveryChargesText
            binding?.imageHolder?.tvCartValueText?.text = data?.cartValueText
            binding?.imageHolder?.tvCartValueSubTitleText?.text = data?.freeItemIncludedText ?: ""

            // The same color is passed twice, falling back to a fixed default when
            // freeItemIncludedBgColor is null.
            val freeBg = createSolidRoundedDrawable(
                0,
                4,
                context,
                data?.freeItemIncludedBgColor ?: "#E8F6EC",
                data?.freeItemIncludedBgColor ?: "#E8F6EC"
            )

            binding?.imageHolder?.tvCartValueSubTitleText?.background = freeBg

            // Has its own try so that a bad text color does not abort the steps after it.
            try {
                binding?.imageHolder?.tvCartValueSubTitleText?.setTextColor(
                    Color.parseColor(data?.freeItemIncludedTxtColor ?: "#25A541")
                )
            } catch (e: Exception) {}

            // Savings text
            if (data?.savingsTextColor.hasText()) {
                // Parsed without a local guard, so a malformed savingsTextColor ends this method
                // here.
                binding?.ratingText?.setTextColor(Color.parseColor(data?.savingsTextColor))
                binding?.savingsAmountText?.setTextColor(Color.parseColor(data?.savingsTextColor))

                // Drawable update
                val full =
                    (binding?.ratingText?.background as LayerDrawable?)
                        ?.findDrawableByLayerId(R.id.fullStarLayer)
                        as GradientDrawable?

                if (data?.savingsTextBgColor.hasText()) {
                    // The star layer is recolored only when ratingText's background is a
                    // LayerDrawable with that layer. A null background or a missing layer makes
                    // these calls do nothing.
                    full?.setColor(Color.parseColor(data?.savingsTextBgColor))
                    full?.setStroke(
                        context.resources.getDimensionPixelSize(R.dimen.dp_1),
                        Color.parseColor(data?.savingsTextColor)
                    )
                } else {
                    // Without savingsTextBgColor, the layer falls back to the app's green fill and
                    // border.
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
                // Only the exact string "true" shows the arrow. Any other value makes it invisible
                // instead of GONE.
                binding?.innerView?.showView()
            } else {
                binding?.innerView?.invisibleView()
            }

            // Height
            val height: Int = Resources.getSystem().displayMetrics.heightPixels
            // rowView gets the full physical screen height in pixels from the system display
            // metrics, for example 2340 on a 1080×2340 display.
            binding?.rowView?.layoutParams?.height = height
            binding?.rowView?.requestLayout()

        } catch (ignore: Exception) {}
    }

    fun bindSavingsColors(data: PricingSummaryWidgetData?) {
        val bindings = binding?.imageHolder ?: return

        // --- Background color of the savings layout ---
        val bgColor = Color.parseColor(data?.savingsBgColor ?: "#FFF6EE")
        // The parse above has no try, so a malformed savingsBgColor throws to the caller before
        // any text here is set.
        bindings.savingsLayout.setBackgroundColor(bgColor)

        // --- Text1 (your savings) ---
        bindings.tvYourSavings.text = data?.yourSavingsText

        // Each color parse has its own try. A bad value leaves only that view's color unchanged,
        // and the rest still run.
        try {
            val color = Color.parseColor(data?.yourSavingsTextColor ?: "#F9983E")
            bindings.tvYourSavings.setTextColor(color)
        } catch (e: Exception) {
        }

        // tvShoppingPrice reuses the color of tvYourSavings, so the two always match.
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

        // tvShoppingSavings follows the color of tvSavings in the same way.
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

        // tvOfferDiscountValue shares the discount text color of tvOfferDiscount.
        try {
            val color = Color.parseColor(data?.offerDiscount?.discountTextColor ?: "#878787")
            bindings.tvOfferDiscountValue.setTextColor(color)
        } catch (e: Exception) {
        }

    }

    fun setClickListeners(data: PricingSummaryWidgetData?) {
        // A null data sets no listeners, and any attached earlier stay in place.
        if (data == null) return

        binding?.buttonRow?.setOnClickListener(PricingSummaryClickListener(
            data,
            this
        ))
        binding?.imageHolder?.priceDetailsLayout?.setOnClickListener(ActionClickListener(9))
        binding?.rowView?.setOnClickListener(ClickHandler(this, 15))

        // The info icon gets a listener only when showDeliveryCharges is false. Nothing here
        // clears a listener set by an earlier call.
        if (!data.showDeliveryCharges) {
            binding?.imageHolder?.dcInfoIcon?.setOnClickListener(PricingSummaryClickListener(
                this, data
            ))
        }
    }

    fun applyLayoutParams() {
        val row = binding?.container ?: return

        val context = row.context
        // Without widgetContext the method returns, and the existing layout params are kept.
        val params = widgetContext?.let {
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The first margin value becomes the top margin and the second the bottom margin.
                // Left and right are always 0.
                val marginValues = AppUtils.getWidgetMargins(context, it)
                setMargins(
                    0, marginValues.first.toFloat().toInt(),
                    0, marginValues.second.toFloat().toInt()
                )

                // The theme is applied to these params before they are assigned below.
                DmUiHelper.applyTheme(
                    context,
                    widgetContext?.setTheme,
                    this
                )
            }
        } ?: return

        binding?.dividerRow?.layoutParams = params
    }
}
