/*
 * Shows one of three product-page strips, chosen by the widget context's type: a "usp" text, an
 * "offer" delivery text, or a "promo" browsing strip built from the selected SKU's promotions.
 * initialize inflates the binding and must run first, because every view access goes through the
 * nullable binding and silently does nothing without it. loadData turns its input into
 * OfferUspWidgetData, stores the selected SKU, renders, adjusts spacing and then reports either
 * onViewReady or onRetry. onSkuChanged swaps the stored SKU and renders again from the offer data
 * kept by loadData.
 */
package app.offers.ui

import address.DefaultValueProvider
import app.dispatch2.LambdaHandler
import app.emptycart.ClickHandler
import app.homepage.quaretia2.QuaretiaDataListener
import app.homepage.quaretia2.TaltaVia
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.pref.setTextOrHide
import app.ui.binding.ProductCardBinding4
import app.ui.click.DispatchingClickListener
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.OfferUspWidgetData
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.offerData.OffersItem
import app.errors.AppUtils
import app.errors.AppUtils.Companion.gone
import app.errors.AppUtils.Companion.visible

class OfferUspWidget : TaltaVia() {
    /**
     * Stays null until initialize receives a non-null context, so getView returns null before
     * then.
     */
    private var binding: OfferUspBinding? = null
    /**
     * Set by loadData and reused by onSkuChanged, which receives no offer data of its own.
     */
    private var offerData: OfferUspWidgetData? = null
    var context: Context? = null

    /**
     * bindData sets this; it becomes null when the argument is not a QuaretiaDataListener.
     */
    private var listener: QuaretiaDataListener? = null
    /**
     * Seeded from the offer data's selectedSku and replaced by onSkuChanged; the promo branch
     * reads it to build the strip.
     */
    private var sku: ProductSKU? = null

    override fun bindData(data: Any?) {
        // The safe cast overwrites any earlier listener with null for an argument of another type.
        this.listener = data as? QuaretiaDataListener
    }

    override fun getView(): View? {
        return this.binding?.root
    }

    /**
     * A null context is ignored, keeping any earlier binding and context.
     */
    override fun initialize(context: Context?) {
        if (context != null) {
            this.context = context
            this.binding = OfferUspBinding.inflate(LayoutInflater.from(context))
        }
    }

    override fun loadData(data: Any?, listener: WidgetCallback) {
        try {
            // Input that is not already OfferUspWidgetData is serialised with Gson and parsed
            // back, so a map with matching keys becomes the model; a null input becomes the JSON
            // "null" and parses back to null.
            offerData = if (data is OfferUspWidgetData) {
                data
            } else {
                Gson().fromJson(
                    Gson().toJson(data),
                    TypeToken.get(OfferUspWidgetData::class.java))
            }
            // The SKU must be stored before rendering because the promo branch reads it.
            sku = this.offerData?.selectedSku
            renderWidget(offerData, widgetContext)

            // The two text containers get the widget's background colour, while the promo layout
            // gets null.
            applyMargins(binding?.deliveryWidget, widgetContext, offerData?.bgColor)
            applyMargins(binding?.widgetContainer, widgetContext, offerData?.bgColor)
            applyMargins(binding?.promoLayout, widgetContext, null)
            applyThemePadding(binding?.deliveryWidget, widgetContext)
            applyThemePadding(binding?.widgetContainer, widgetContext)
            applyThemePadding(binding?.promoLayout, widgetContext)
            // The theme flag is compared as the string "true".
            if (widgetContext?.setTheme == "true") {
                binding?.let {
                    // The bare return leaves loadData itself, so onViewReady is not called in that
                    // case.
                    val parentContext = it.pdOfferUspParentLayout?.context ?: return
                    // The default padding becomes both start and end margins; null or non-linear
                    // layout params make these casts throw, which the catch below turns into
                    // onRetry.
                    val marginSlide = parentContext.resources.getDimensionPixelSize(R.dimen.Default_Padding)
                    (binding?.widgetContainer
                        ?.layoutParams as LinearLayout.LayoutParams).setMarginStart(marginSlide)
                    (binding?.viewedTogetherLayout
                        ?.layoutParams as LinearLayout.LayoutParams).setMarginStart(marginSlide)
                    (binding?.widgetContainer
                        ?.layoutParams as LinearLayout.LayoutParams).setMarginEnd(marginSlide)
                    (binding?.viewedTogetherLayout
                        ?.layoutParams as LinearLayout.LayoutParams).setMarginEnd(marginSlide)
                }
            }

            // The parent layout is reported even when rendering has hidden it.
            listener.onViewReady(binding?.pdOfferUspParentLayout)
        } catch (exception: Exception) {
            // Any failure in parsing, rendering or the margin casts ends here, and the view is not
            // reported ready.
            listener.onRetry()
        }
    }

    private fun renderWidget(
        isData: OfferUspWidgetData?,
        widgetContext: WidgetContext?
    ) {
        binding?.let { binding ->
            if (ViewHelper.hasText(isData?.text)) {
                binding.pdOfferUspParentLayout.visibility = View.VISIBLE

                // Any other widget type, including null, hides the parent layout.
                when (widgetContext?.widgetType) {
                    "usp" -> {
                        // Only the usp container is shown, and its text view gets the text and
                        // colours.
                        binding.widgetContainer.visible()
                        binding.deliveryWidget.gone()
                        binding.promoLayout.gone()
                        binding.viewedTogetherLayout.gone()
                        binding.textText.let {
                            it.setTextOrHide(isData?.text)
                            applyColors(it, isData)
                        }
                    }

                    "offer" -> {
                        // Only the delivery container is shown, and the offer text goes into its
                        // delivery text view.
                        binding.deliveryWidget.visible()
                        binding.widgetContainer.gone()
                        binding.promoLayout.gone()
                        binding.viewedTogetherLayout.gone()
                        binding.textDelivery.let {
                            it.setTextOrHide(isData?.text)
                            applyColors(it, isData)
                        }

                    }

                    "promo" -> {
                        // Both promo layouts become visible even if the strip inside them is later
                        // hidden.
                        binding.promoLayout.visible()
                        binding.viewedTogetherLayout.visible()
                        binding.widgetContainer.gone()
                        binding.deliveryWidget.gone()

                        // Without a context the strip keeps whatever state it had from an earlier
                        // render.
                        if (context != null) {
                            this.binding?.let { currentBinding ->
                                val itemLayoutBinding = currentBinding.itemLayout
                                val sku = sku
                                val actionButton = itemLayoutBinding.actionButton
                                // Handed to the strip's click listener below.
                                val viewAllClick = LambdaHandler(this, 7)
                                val promotionList = sku?.promotionList
                                val promo1plus = itemLayoutBinding.viewAllWidget
                                // This return leaves renderWidget entirely.
                                val stripContext = promo1plus.context ?: return
                                val offersItem =
                                    SharedPrefs.getObject(
                                        "DMART_PREF", "keyOfferResponse",
                                        OffersItem::class.java
                                    )

                                // The strip shows only when the stored offer response enables it
                                // with the string "true", the SKU's invType is "A", SharedHelpers.toIntOrDefault(0,
                                // invStatus) is positive and the SKU has at least one promotion.
                                // Otherwise the strip is hidden.
                                if (offersItem?.promoBrowsingStrip?.isEnabled == "true"
                                    && sku?.invType == "A" &&
                                    SharedHelpers.toIntOrDefault(0, sku.invStatus) > 0 && !promotionList.isNullOrEmpty()
                                ) {
                                    // The offer response is read from the preferences again for the strip's styling
                                    val promoBrowsingStrip =
                                        SharedPrefs.getObject(
                                            "DMART_PREF", "keyOfferResponse",
                                            OffersItem::class.java
                                        )?.promoBrowsingStrip
                                    // Each value is null when the strip or that field is absent.
                                    val bgColor = promoBrowsingStrip?.gradientBg?.trim()
                                    val borderColor = promoBrowsingStrip?.strokeColor?.trim()
                                    val textColor = promoBrowsingStrip?.textColor?.trim()

                                    promo1plus.background = AppUtils.makeBackgroundGradient(
                                        stripContext,
                                        bgColor,
                                        borderColor,
                                        1,
                                        10,
                                        GradientDrawable.Orientation.TOP_BOTTOM
                                    )


                                     val tvText = itemLayoutBinding.offerTitle
                                     tvText.apply {
                                        // A null or malformed colour throws here and is swallowed,
                                        // leaving the previous text colour.
                                        try {
                                            setTextColor(Color.parseColor(textColor))
                                     }catch (e:Exception){}
                                    }

                                     val  ivImage = itemLayoutBinding.ivOffer
                                     val iconPath = app.errors.AppUtils.getIconsImagePath() +
                                             promoBrowsingStrip?.leftIconPath
                                     ViewHelper.loadImageWithListeners(
                                         DefaultValueProvider(9),
                                         DefaultValueProvider(9),
                                         stripContext,
                                         ivImage,
                                         iconPath
                                     )
                                    promo1plus.visible()


                                    // With three promotions the action button and the
                                    // multiple-offers title and text show; with one, the button is
                                    // hidden and that promotion's browsing text shows instead.
                                    val promoNumber = promotionList.size
                                    if (promoNumber > 1) {
                                        itemLayoutBinding.offerTv.gone()
                                        actionButton.visible()
                                        // A missing title falls back to an empty string.
                                        tvText.text = promoBrowsingStrip?.pdpMultipleOffersTitleText
                                            ?: ""
                                        itemLayoutBinding.offerText.text =
                                            promoBrowsingStrip?.pdpMultipleOffersText ?: ""
                                    } else {
                                        actionButton.gone()
                                        itemLayoutBinding.offerTv.visible()
                                        // Index 0 exists because the condition above required a
                                        // non-empty list.
                                        itemLayoutBinding.offerTv.text =
                                            promotionList.get(0)?.offerTextForBrowsing
                                    }

                                    // The listener carries the current SKU, so a later SKU change
                                    // that passes the check installs a fresh one.
                                    promo1plus.setOnClickListener(
                                        DispatchingClickListener(
                                            stripContext,
                                            sku,
                                            viewAllClick,
                                            6
                                        ))
                                } else {
                                    // The click listener is replaced as well, so one set while an
                                    // earlier SKU qualified does not stay attached to the hidden
                                    // strip.
                                    promo1plus.gone()
                                    promo1plus.setOnClickListener(ClickHandler(9))
                                }
                            }

                        }

                    }

                    else -> binding.pdOfferUspParentLayout.gone()
                }
            } else {
                binding.pdOfferUspParentLayout.gone()

            }
        }
    }

    companion object {
        /**
         * Empty or null colours are skipped; the background colour is applied only when the view's
         * background is a layer list whose SHAPE_id layer is a gradient. Any failed cast or parse
         * is swallowed, so the text colour may already be set when the background is not.
         */
        private fun applyColors(View: TextView, data: OfferUspWidgetData?) {
            try {
                if (data?.textColor?.isNotEmpty() == true)
                    View.setTextColor(Color.parseColor(data?.textColor))

                if (data?.textBgColor?.isNotEmpty() == true) {
                    (View.background as LayerDrawable?)?.findDrawableByLayerId(R.id.SHAPE_id)
                        ?.let { (it as GradientDrawable).setColor(Color.parseColor(data?.textBgColor)) }
                }
            } catch (e: Exception) {
            }

        }
    }

    /**
     * A null SKU fails the type check and is ignored; otherwise the widget renders again from the
     * stored offer data, without reapplying spacing or calling onViewReady.
     */
    override fun onSkuChanged(data: ProductSKU?) {
        if (data is ProductSKU) {
            sku = data
            bindOfferUsp(offerData, data, widgetContext)
            renderWidget(offerData, widgetContext)
        }
    }
}
