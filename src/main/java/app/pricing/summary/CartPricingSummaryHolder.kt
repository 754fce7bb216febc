/*
 * Fills a cart pricing summary widget. initialize inflates the layout and builds an
 * ItemLayoutBinding. loadData then turns the incoming data into CartPricingSummaryWidgetData,
 * writes the cart value and savings lines, sets margins and a shadow, styles the offers stripe and
 * hands the root to the WidgetCallback. initialize must run before loadData, because every later
 * step reads binding and silently does nothing while it is null. Missing or unusable data hides
 * the root and asks the callback to retry instead of showing a half-filled widget.
 */
package app.pricing.summary

import address.DefaultValueProvider
import address.session.DmUiHelper as UiHelper
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.ui.binding.ItemLayoutBinding
import app.widgets.WidgetDataMapper
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.dvc.CartPricingSummaryWidgetData
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dvc.DynamicViewCartActivityKT
import app.text.StringUtils
import androidx.viewbinding.ViewBindings as ViewBindingUtils

// The views of widget_cart_pricing_summary inside the shared ItemLayoutBinding: the root, the
// savings and cart-value lines, and the offers stripe (icon and text) under them.
private val ItemLayoutBinding.summaryRoot: LinearLayout get() = rootView as LinearLayout
private val ItemLayoutBinding.savingsLine: TextView get() = fourthView as TextView
private val ItemLayoutBinding.cartValueLine: TextView get() = fifthView as TextView
private val ItemLayoutBinding.stripeIcon: ImageView get() = secondView as ImageView
private val ItemLayoutBinding.stripe: LinearLayout get() = thirdView as LinearLayout
private val ItemLayoutBinding.stripeText: TextView get() = sixthView as TextView

class CartPricingSummaryHolder : WidgetDataMapper() {

    /**
     * Null until initialize succeeds; every other method checks it and then returns early or skips
     * its view updates.
     */
    var binding: ItemLayoutBinding? = null
    /**
     * Last data parsed by loadData; it is kept even when the widget ends up hidden.
     */
    var pricingSummaryData: CartPricingSummaryWidgetData? = null


    override fun initialize(context: Context?) {
        // The view is inflated without a parent, so it has no layout params until
        // applyLayoutParams sets them.
        val view = LayoutInflater.from(context).inflate(2131558714, null, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = 2131362148
        // Each required child is looked up in turn; the guideline and the constraint layout are
        // only checked for presence and are not kept in the binding.
        if ((ViewBindingUtils.findChildViewById(view, 2131362148) as Guideline?) != null) {
            missingId = 2131362149
            if ((ViewBindingUtils.findChildViewById(view, 2131362149) as ConstraintLayout?) != null) {
                // The root itself must be a LinearLayout; otherwise this cast throws
                // ClassCastException instead of the missing-view error below.
                val layout = view as LinearLayout
                missingId = 2131362151
                val firstTextView = ViewBindingUtils.findChildViewById(view, 2131362151) as TextView?
                if (firstTextView != null) {
                    missingId = 2131362152
                    val secondTextView = ViewBindingUtils.findChildViewById(view, 2131362152) as TextView?
                    if (secondTextView != null) {
                        missingId = 2131362993
                        val imageView = ViewBindingUtils.findChildViewById(view, 2131362993) as ImageView?
                        if (imageView != null) {
                            missingId = 2131363393
                            val innerLayout = ViewBindingUtils.findChildViewById(view, 2131363393) as LinearLayout?
                            if (innerLayout != null) {
                                missingId = 2131364947
                                val thirdTextView = ViewBindingUtils.findChildViewById(view, 2131364947) as TextView?
                                if (thirdTextView != null) {
                                    // The root layout is passed twice, and the extension
                                    // properties at the top read the views back from this binding.
                                    binding = ItemLayoutBinding(
                                        layout,
                                        layout,
                                        firstTextView,
                                        secondTextView,
                                        imageView,
                                        innerLayout,
                                        thirdTextView
                                    )
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the first absent view,
        // and getResourceName turns it into a readable name for the exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun bindData(data: Any?) {
        // No implementation
    }

    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            // Data that is already the model is used as is. Anything else, such as a generic map,
            // is serialised to JSON and parsed into the model, and a mismatch throws into the
            // catch below.
            pricingSummaryData = if (data is CartPricingSummaryWidgetData) {
                data
            } else {
                Gson().fromJson(
                    Gson().toJson(data),
                    object : TypeToken<CartPricingSummaryWidgetData>() {}
                ) as CartPricingSummaryWidgetData?
            }

            val cartValue = pricingSummaryData?.cartValue
            val yourSavings = pricingSummaryData?.yourSavings

            // Both amounts must be non-empty to go on; if either is missing, the widget is hidden
            // and a retry is requested.
            if (ViewHelper.isNotEmpty(cartValue) && ViewHelper.isNotEmpty(yourSavings)) {
                // Texts and visibility are set before the root gets its params and shadow and
                // before it is handed over. setSummaryTexts may still hide the root, for example
                // when both amounts are "0", and that hidden root is still passed to onViewReady.
                setSummaryTexts(pricingSummaryData, cartValue, yourSavings)
                applyLayoutParams()
                ViewHelper.applyCurveShadow(binding?.summaryRoot, widgetContext, null)
                // The add-on flag is true only when containsAddOn is exactly true; null counts as
                // false.
                updateRenviNor(
                    pricingSummaryData?.isOfferApplicable,
                    pricingSummaryData?.containsAddOn == true
                )
                callback.onViewReady(binding?.summaryRoot)
            } else {
                binding?.summaryRoot?.visibility = View.GONE
                callback.onRetry()
            }
        } catch (e: Exception) {
            // Any exception from parsing or binding ends the same way as missing data.
            binding?.summaryRoot?.visibility = View.GONE
            callback.onRetry()
        }
    }

    fun setSummaryTexts(
        data: CartPricingSummaryWidgetData?,
        cartValue: String?,
        yourSavings: String?
    ) {
        // Stops when there is no binding or root yet.
        binding?.summaryRoot?.context ?: return

        // The root is hidden only when neither amount is a positive number; one positive amount is
        // enough to show it.
        if (!ViewHelper.isPositiveNumber(cartValue) && !ViewHelper.isPositiveNumber(yourSavings)) {
            binding?.summaryRoot?.visibility = View.GONE
            return
        }

        binding?.summaryRoot?.visibility = View.VISIBLE

        // Example: cartValue "250" and yourSavings "0" leave the root visible. The cart line gets
        // the label text, a space and the price formatted by formatPrice, and the savings line is
        // cleared.
        binding?.cartValueLine?.text = if (ViewHelper.isPositiveNumber(cartValue)) {
            "${data?.cartPricingSummaryWidgetUiData?.cartValueText} ${app.errors.AppUtils.formatPrice(cartValue)}"
        } else {
            ""
        }

        binding?.savingsLine?.text = if (ViewHelper.isPositiveNumber(yourSavings)) {
            "${data?.cartPricingSummaryWidgetUiData?.yourSavingsText} ${app.errors.AppUtils.formatPrice(yourSavings)}"
        } else {
            ""
        }
    }


    fun applyLayoutParams() {
        // Returns without any change if the view, its context or widgetContext is missing.
        val root = binding?.summaryRoot ?: return
        val context = root.context ?: return
        val widgetContext = widgetContext ?: return

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Top and bottom margins come as a pair and are truncated to whole pixels by toInt.
        val (top, bottom) = app.errors.AppUtils.getWidgetMargins(context, widgetContext)
        params.setMargins(0, top.toInt(), 0, bottom.toInt())

        // Horizontal margins are added to the same params according to the widget theme before the
        // params are applied.
        UiHelper.applyHorizontalMargin(
            context,
            widgetContext.setTheme,
            params
        )

        binding?.summaryRoot?.layoutParams = params
    }

    /**
     * Shows and styles the offers stripe under the summary, or hides it.
     */
    fun updateRenviNor(isApplicable: String?, isAddOn: Boolean) {
        val context = binding?.summaryRoot?.context

        // The stripe appears only inside DynamicViewCartActivityKT; in any other host it is
        // hidden.
        if (context !is DynamicViewCartActivityKT) {
            binding?.let { app.errors.AppUtils.hideView(it.stripe) }
            return
        }

        // The flag is a string and must equal "true" exactly; null or "True" hides the stripe.
        if (isApplicable != "true") {
            binding?.let { app.errors.AppUtils.hideView(it.stripe) }
            return
        }

        val binding = binding ?: return

        app.errors.AppUtils.showView(binding.stripe)

        // Offer texts and colours come from a cached OffersItem read from shared preferences; when
        // it or any field is absent, the literals below are used.
        val offersItem = SharedPrefs.getObject(
            "DMART_PREF",
            "keyOfferResponse",
            OffersItem::class.java
        ) as OffersItem?

        val cartPage = offersItem?.cartPage
        val stripe = cartPage?.stripe

        // Each value comes from the add-on branch or the offer branch, each with its own default.
        // Example: an add-on order with nothing cached gets the no-dc icon, the add-on warning
        // text, dark text and a matching pink fill and stroke.
        val iconPath =
            if (isAddOn) stripe?.addOn?.iconPath ?: "/ic_no_dc.png" else stripe?.offer?.iconPath
                ?: "/ic_you_save.png"
        val text = if (isAddOn) stripe?.addOn?.text
            ?: "Offers will not be applicable to the add-on order." else stripe?.offer?.text
            ?: "View available offers on checkout."
        val textColor = if (isAddOn) stripe?.addOn?.textColor ?: "#373737" else stripe?.offer?.textColor ?: "#373737"
        val bg = if (isAddOn) stripe?.addOn?.bgColor ?: "#f9e1e1" else stripe?.offer?.bgColor ?: "#fff8e3"
        val stroke = if (isAddOn) stripe?.addOn?.strokeColor ?: "#f9e1e1" else stripe?.offer?.strokeColor ?: "#fff8e3"

        ViewHelper.loadImageWithListeners(
            DefaultValueProvider(9),
            DefaultValueProvider(9),
            context,
            binding.stripeIcon,
            StringUtils.buildImageUrl(iconPath, StringBuilder())
        )

        binding.stripeText.let { textView ->
            textView.text = text
            try {
                // A colour string that Color.parseColor cannot read throws; the exception is
                // ignored and the text keeps its current colour.
                textView.setTextColor(Color.parseColor(textColor))
            } catch (_: Exception) {
            }
        }

        // The background is rebuilt on every call from the chosen fill and stroke colours.
        binding.stripe.background = app.errors.AppUtils.createSolidRoundedDrawable(
            1,
            0,
            context,
            bg,
            stroke
        )
    }

    /**
     * Null until initialize has built the binding.
     */
    override fun getView(): View? {
        return binding?.summaryRoot
    }

}
