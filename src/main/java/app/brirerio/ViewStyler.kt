/*
 * Runs one deferred view-styling or binding action, chosen by an integer kind, when the object is
 * invoked as a no-argument function. The three untyped slots, first, second and third, are cast to
 * whatever the chosen branch expects, so whoever builds the object must pair each kind with
 * matching argument types. The chip-styling kinds share a pattern: they find the GradientDrawable
 * layer inside a RippleDrawable background, apply a white fill and a grey stroke as defaults, then
 * override both with colours parsed from data. Each of those steps has its own try block, so a bad
 * colour string keeps the earlier default. Kind 13 delegates to updateSavingsText, and the
 * secondary constructor builds exactly that kind.
 */
package app.brirerio

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activeorders.ui.EarliestSlotWidget
import app.bogo.WidgetBinder
import app.callback.CartHelper
import app.chips.adapter.ChipAdapter
import androidx.core.content.ContextCompat as ColorResolver
import app.coroutine.SavingsWidget
import widget.product.WidgetAdapter
import app.pref.ViewHelper
import app.search.chips.ChipsWidget
import app.spacing.SpacingItemDecoration
import app.task2.VariantWidgetHolder
import app.task2.VariantRowBinding
import app.ui.adapter.MultiViewTypeAdapter
import app.ui.binding.CompactLayoutBinding
import app.ui.binding.ImageRowBinding
import app.ui.binding.LinearRowBinding
import app.ui.binding.PageBinding
import app.ui.binding.SavingsBannerBinding
import app.ui.binding.TwoTextRowBinding
import addtocart.TaltaViaTask
import app.net.WidgetHandler as ChipStyleAdapter
import com.bumptech.glide.ListingProductHelper
import com.google.android.play.core.appupdate.SharedHelpers
import app.errors.AppUtils as ImageConfig
import `in`.dmart.R
import app.base.BaseActivity
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dpdp.TextImgSku
import `in`.dmart.dataprovider.model.dpdp.TextOnlySku
import `in`.dmart.dataprovider.model.dvc.BannerData
import `in`.dmart.dataprovider.model.homepage_nordetra.SavingsBanner
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipStyleData
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.mivoFenData.VideoData
import `in`.dmart.dataprovider.model.suggestions.SuggestionsModel
import `in`.dmart.landing.MivoFenLandingActivity
import java.math.RoundingMode
import java.text.DecimalFormat
import app.text.StringUtils
import mivofen.SlideAnimationListener
import mivofen.ReelClickListener
import app.splash.ReceiverDispatcher
import app.errors.AppUtils

/** Deferred view-styling work; [kind] selects the action run by [invoke]. */
class ViewStyler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function0<Unit> {

    /**
     * The parameters are stored in a different order from how they are declared: the text goes to
     * first, the widget to second and the TextView to third, with kind 13. updateSavingsText reads
     * the slots in that order, so the two must change together.
     */
    constructor(savingsText: String?, tvSavings: TextView, savingsWidget: SavingsWidget) :
        this(savingsText, savingsWidget, tvSavings, 13)

    /**
     * Hides tvSavings when the text is null or empty. Otherwise it shows the view and sets its
     * text in one of two ways. If the widget's roundOffValue is the literal string "true", the
     * price is compacted into whole rupees, K, L or Cr. If not, the raw text is passed to
     * formatRupeePrice.
     */
    private fun updateSavingsText() {
        val savingsText = first as String?
        val tvSavings = third as TextView
        if (savingsText != null && savingsText.isNotEmpty()) {
            AppUtils.showView(tvSavings)
            val savingDyanmicData = (second as SavingsWidget).savingsWidgetData
            // This must equal exactly "true". A null widget data, a null info or a null value
            // anywhere in the chain makes this false and takes the formatRupeePrice path.
            val savingsRoundOff = savingDyanmicData?.savingDynamicInfo?.roundOffValue == "true"
            if (savingsRoundOff) {
                var savingsPrice = 0.0
                savingsText.let {
                    val formatData = StringUtils.formatDecimal(savingsText)
                    // 0.0 is passed as the fallback value, so text that cannot be converted is
                    // treated as a price of zero and formats as "0".
                    savingsPrice = SharedHelpers.toDoubleOrDefault(formatData, 0.0)
                }
                // The ranges leave gaps, and every gap falls through to savingsPrice.toString()
                // with no rounding or suffix. For example, 999.995 lies between 999.99 and 1000.0
                // and is shown as "999.995". A negative price such as -5.0 matches no range and is
                // shown as "-5.0".
                val finalSavingsapp =
                    if (savingsPrice in 0.0..999.99) {
                        //in range 0-999
                        try {
                            // The "#" pattern with RoundingMode.DOWN drops the fraction instead of
                            // rounding it. For example, 999.99 gives "999" and 12.7 gives "12".
                            val f = DecimalFormat("#")
                            f.roundingMode = RoundingMode.DOWN
                            f.format(savingsPrice).toString()
                        } catch (e: Exception) {
                            ""
                        }
                    } else {
                        (
                            try {
                                when {
                                    //in range 1000-99999
                                    savingsPrice in 1000.0..99999.99 -> {
                                        // Dividing by 100 and then by 10 is the same as dividing
                                        // by 1000. For example, 12345.0 becomes 12.345, which is
                                        // handed to formatDoubleDown before " K" is appended.
                                        StringUtils.formatDoubleDown(((savingsPrice / 100) / 10)) + " K"
                                    }
                                    //in range 1lk-99lk
                                    savingsPrice in 100000.0..9999999.99 -> {
                                        // This divides by 100000 in total. For example, 2,500,000
                                        // becomes 25.0 before " L" is appended.
                                        StringUtils.formatDoubleDown(((savingsPrice / 10000) / 10)) + " L"
                                    }
                                    //in range above 1cr
                                    savingsPrice >= 10000000 -> {
                                        // This divides by 10,000,000 in total. For example,
                                        // 15,000,000 becomes 1.5 before " Cr" is appended. This
                                        // branch has no upper bound.
                                        StringUtils.formatDoubleDown(((savingsPrice / 1000000) / 10)) + " Cr"
                                    }
                                    else -> null
                                }
                            } catch (e: Exception) {
                                // A null result, whether from an exception or from the else
                                // branch, is replaced by the elvis operator with the unformatted
                                // double.
                                null
                            }
                        ) ?: savingsPrice.toString()
                    }
                // Both the rounded branch and the fallback pass through joinRupeeText, so every
                // round-off result gets the same rupee treatment.
                tvSavings.text = StringUtils.joinRupeeText(finalSavingsapp)
            } else {
                // The non-round-off path never parses the text. The original string goes straight
                // to formatRupeePrice.
                val savingsText1 = StringUtils.formatRupeePrice(savingsText)
                tvSavings.text = savingsText1
            }
        } else {
            AppUtils.hideView(tvSavings)
        }
    }

    /**
     * first, second and third hold different types for each kind and are cast without checks, so a
     * mismatched pairing throws ClassCastException. Kinds nothing creates stand in ViewStylerUnreached.kt.
     */
    override fun invoke() {
        // This when has no else branch, so kinds 7 and 12, and any other value, do nothing and
        // return Unit.
        when (kind) {
            // Kind 0: first is a BannerData?, second is a Context used only for the radius
            // dimension, and third is the TextView being styled.
            0 -> {
                val fab = third as TextView
                val iconColor = (first as BannerData?)?.btnTextColor
                val fabRadius = (second as Context).resources.getDimension(R.dimen.material_radius)
                // A null or empty btnTextColor falls back to text_primary. A colour string that
                // fails to parse is swallowed and leaves the text colour as it was.
                if (!iconColor.isNullOrEmpty()) {
                    try {
                        fab.setTextColor(Color.parseColor(iconColor))
                    } catch (e: Exception) {}
                } else {
                    StringUtils.setTextColorRes(fab, R.color.text_primary)
                }
                // A new drawable is built on every call and ends up as the background whether or
                // not the next step succeeds.
                val drawable = GradientDrawable()
                try {
                    // iconColor is passed as is and may be null here. The radius comes from
                    // R.dimen.material_radius, read through the second slot's resources.
                    TaltaViaTask(fab.context, drawable, fabRadius, iconColor, "#00000000").invoke()
                } catch (e: Exception) {}
                // The background is replaced by this drawable even when TaltaViaTask throws,
                // which leaves a plain GradientDrawable.
                fab.background = drawable
                return Unit
            }

            // Kind 1: first is a list of PLPProductResp, second is the MivoFenLandingActivity that
            // owns the list and views, and third is a VideoData?. Only products whose default SKU
            // passes isInStock are kept.
            1 -> {
                val validProducts =
                    (first as ArrayList<PLPProductResp>).filter { product ->
                        val sku =
                            ViewHelper.selectDefaultSku(
                                product,
                            )
                        ViewHelper.isInStock(sku)
                    }

                ((second as MivoFenLandingActivity).productList)?.addAll(validProducts)

                // Cleared when there is no presenter
                (second as MivoFenLandingActivity).productList =
                    (second as MivoFenLandingActivity).presenter2?.let {
                        (second as MivoFenLandingActivity).productList.also { list ->
                            CartHelper.markCartItemsInList(list)
                        }
                    }

                (second as MivoFenLandingActivity).productList = (
                    (second as MivoFenLandingActivity).productList?.toMutableList(
                    )
                )

                ((second as MivoFenLandingActivity).productList)?.let {
                    (second as MivoFenLandingActivity).adapter =
                        WidgetAdapter(
                            it,
                            second as MivoFenLandingActivity,
                            ReceiverDispatcher(17, second as MivoFenLandingActivity),
                        )

                    (second as MivoFenLandingActivity).binding?.itemList?.apply {
                        // This code is reached only when productList is non-null after the
                        // presenter check above. When it is null, no adapter is created, but the
                        // view-all handling below still runs.
                        this.adapter = (second as MivoFenLandingActivity).adapter
                        // Builds a horizontal, non-reversed list using the activity's application
                        // context instead of the RecyclerView's own context.
                        layoutManager = LinearLayoutManager(
                            (second as MivoFenLandingActivity).applicationContext,
                            RecyclerView.HORIZONTAL,
                            false,
                        )
                        // The spacing is read in pixels from R.dimen.spacing_xsmall, through the
                        // RecyclerView's context.
                        val spacing =
                            context.resources.getDimensionPixelSize(R.dimen.spacing_xsmall)
                        val includeEdge = false
                        // Each run of this branch calls addItemDecoration on the same
                        // RecyclerView.
                        addItemDecoration(SpacingItemDecoration(spacing, includeEdge))
                    }
                }

                // A null binding returns from invoke immediately, and so does any exception while
                // reading priceText. In both cases the view-all text is left untouched.
                val viewAllCTAs =
                    try {
                        (
                            (second as MivoFenLandingActivity).binding
                                ?: return
                            ).priceText
                    } catch (e: Exception) {
                        return
                    }
                // May be null. That case is treated the same as an empty viewAllText and hides the
                // CTA.
                val items = (third as VideoData?)
                try {
                    val text = items?.viewAllText

                    // The CTA is shown only when the VideoData exists and viewAllText is
                    // non-empty. Any exception thrown by the styling calls below is swallowed.
                    if (items != null && text != null && text.isNotEmpty()) {
                        ViewHelper.setTextOrHide(viewAllCTAs, items.viewAllText)
                        // Falls back to theme_blue_color, which is passed as the default colour
                        // resource for the viewAllTextColor value.
                        ViewHelper.setTextColorOrStyle(
                            viewAllCTAs,
                            items.viewAllTextColor,
                            R.color.theme_blue_color,
                        )
                        // The listener gets the activity, the VideoData and the value 0. Kind 2
                        // passes 1 for the same parameter.
                        viewAllCTAs.setOnClickListener(ReelClickListener(second as MivoFenLandingActivity, items, 0))
                    } else {
                        // Hides the CTA; this branch is reached when the VideoData is null or
                        // viewAllText is null or empty.
                        AppUtils.hideView(viewAllCTAs)
                    }
                } catch (e: Exception) {
                }
                return Unit
            }
            // Kind 2: first is a PageBinding, second is a non-null VideoData (a null value throws
            // on the cast), and third is the MivoFenLandingActivity. The footer is hidden and the
            // progress bar, label and content layout are shown before any data is bound.
            2 -> {
                val binding = (first as PageBinding)
                AppUtils.hideView(binding.footerLayout)
                AppUtils.showView(binding.progressBar)
                AppUtils.showView(binding.labelText)
                val mLayout = binding.contentLayout
                AppUtils.showView(mLayout)
                val ctaData = second as VideoData
                // When iconUrl is set, the image URL is built by appending getBannerImagePath()
                // and then iconUrl to a builder created from actionImage. When iconUrl is empty,
                // the image is hidden.
                if (ViewHelper.isNotEmpty(ctaData.iconUrl)) {
                    ViewHelper.loadImage(
                        null,
                        null,
                        binding.actionImage,
                        StringUtils.newBuilder(binding.actionImage).append(ImageConfig.getBannerImagePath())
                            .append(ctaData.iconUrl).toString(),
                    )
                } else {
                    AppUtils.hideView(binding.actionImage)
                }

                ViewHelper.setTextOrHide(binding.subtitleText, ctaData.title)
                // The radius comes from R.dimen.banner_radius. buttonBgColor is passed for both
                // colour arguments of setGradientBackground.
                val cornerRadius = (third as MivoFenLandingActivity).resources.getDimension(R.dimen.banner_radius)
                ViewHelper.setGradientBackground(
                    binding.rootView,
                    ctaData.buttonBgColor,
                    ctaData.buttonBgColor,
                    cornerRadius,
                )
                // The thumbnail is tinted with buttonBgColor, with white as the fallback resource.
                // The cast to ImageView throws if thumbnailImage is any other type.
                ViewHelper.tintImageView(binding.thumbnailImage as android.widget.ImageView, ctaData.buttonBgColor, R.color.white)
                ViewHelper.setTextOrHide(binding.titleText, ctaData.buttonTxt)
                try {
                    // Slides the layout down by 50 pixels over 600 ms with deceleration.
                    // SlideAnimationListener receives the same distance, 50f, so the two values
                    // must change together. Exceptions are swallowed, and the click listener below
                    // is set either way.
                    mLayout.animate()
                        .translationYBy(50f)
                        .setDuration(600)
                        .setInterpolator(DecelerateInterpolator())
                        .setListener(
                            SlideAnimationListener(
                                activity = (third as MivoFenLandingActivity),
                                view = mLayout,
                                distance = 50f,
                            ),
                        )
                } catch (e: Exception) {
                }
                // Uses the value 1 where kind 1 passes 0 to ReelClickListener.
                mLayout.setOnClickListener(ReelClickListener((third as MivoFenLandingActivity), ctaData, 1))
                return Unit
            }
            // Kind 3: first is the View that receives the background, and second and third are the
            // start and end colour strings.
            3 -> {
                val gradient =
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        // The corner radius is the pixel size of R.dimen.ctxt_12, read through the
                        // target view's context.
                        val dp10 =
                            (first as View).context.resources.getDimensionPixelSize(R.dimen.ctxt_12)

                        cornerRadius = dp10.toFloat()
                    }
                val startColor = second as String?
                val endColor = third as String?
                val colors: IntArray =
                    if (!startColor.isNullOrBlank() && !endColor.isNullOrBlank()) {
                        intArrayOf(
                            AppUtils.parseColorOrDefault(startColor, "#FFFFFF"),
                            AppUtils.parseColorOrDefault(endColor, "#FFFFFF"),
                        )
                    } else {
                        intArrayOf(
                            ColorResolver.getColor((first as View).context, R.color.grey_bbb),
                            AppUtils.parseColorOrDefault("#FFFFFF", "#FFFFFF"),
                        )
                    }
                // A linear left-to-right gradient, so colors[0] is on the left edge and colors[1]
                // on the right.
                gradient.gradientType = GradientDrawable.LINEAR_GRADIENT
                gradient.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                gradient.colors = colors
                (first as View).background = gradient

                return Unit
            }

            // Kind 4: first is a VariantRowBinding, second is a VariantWidgetHolder, and third is
            // a List<ProductSKU?>. The title colour falls back to text_secondary.
            4 -> {
                val binding = first as VariantRowBinding
                val textView = binding.titleText
                ViewHelper.setTextColorOrStyle(
                    textView,
                    (second as VariantWidgetHolder).variantData?.titleTextColor,
                    R.color.text_secondary,
                )
                val skuData = (third as List<ProductSKU?>)
                // Only the first SKU's variantType is read. An empty list throws
                // IndexOutOfBoundsException, and a null first element makes variantType null.
                val variantType = skuData[0]?.variantType

                // A null or unrecognised variantType uses the textOnly data, the same as
                // "textOnly".
                val variant: Any? = when (variantType) {
                    "imgOnly" -> (second as VariantWidgetHolder).variantData?.imgOnly
                    "textImg" -> (second as VariantWidgetHolder).variantData?.textImg
                    "textOnly" -> (second as VariantWidgetHolder).variantData?.textOnly
                    else -> (second as VariantWidgetHolder).variantData?.textOnly
                }

                // Only TextImgSku and TextOnlySku restyle valueText. A variant of any other type,
                // or null, leaves valueText unchanged, while the title colour set above still
                // applies.
                when (variant) {
                    is TextImgSku -> ViewHelper.setTextColorOrStyle(binding.valueText, variant.selectedTextColor, R.color.theme_blue_color)
                    is TextOnlySku -> ViewHelper.setTextColorOrStyle(binding.valueText, (variant).variantValueTextColor, R.color.text_dark)
                }
                return Unit
            }

            // Kind 5: first is a TwoTextRowBinding, second is a ChipAdapter, and third is a
            // ChipStyleData. The background must be a RippleDrawable with a GradientDrawable layer
            // under R.id.status_drawable. Otherwise these casts throw before any try block is
            // reached.
            5 -> {
                val binding = first as TwoTextRowBinding
                val chipView = binding.contentLayout
                val background = chipView.background
                val gradientDrawable =
                    (background as RippleDrawable).findDrawableByLayerId(R.id.status_drawable) as GradientDrawable

                // The defaults are applied first so that a bgColor or strokeColor that fails to
                // parse later still leaves a white fill and a grey stroke.
                try {
                    gradientDrawable.setColor(
                        ColorResolver.getColor(binding.contentLayout.context, R.color.white),
                    )
                } catch (e: Exception) {}

                // A null adapter context skips both stroke steps, so the chip gets no stroke at
                // all.
                val context = (second as ChipAdapter).context
                try {
                    context?.resources?.let {
                        gradientDrawable.setStroke(
                            it.getDimensionPixelSize(R.dimen.spacing_tiny),
                            ColorResolver.getColor(binding.contentLayout.context, R.color.grey_0ddd),
                        )
                    }
                } catch (e: Exception) {}
                // The data colours override the defaults. Color.parseColor throws on a null or
                // malformed string, and the exception is swallowed, keeping the earlier value.
                val chipData = third as ChipStyleData
                try {
                    gradientDrawable.setColor(Color.parseColor(chipData.bgColor))
                } catch (e: Exception) {}

                try {
                    context?.resources?.let {
                        // The colour is parsed inside the let block, so a bad strokeColor leaves
                        // the grey default stroke with the same spacing_tiny width.
                        val strokeColor = Color.parseColor(chipData.strokeColor)
                        gradientDrawable.setStroke(
                            it.getDimensionPixelSize(R.dimen.spacing_tiny),
                            strokeColor,
                        )
                    }
                } catch (e: Exception) {}

                return Unit
            }

            // Kind 6 runs the same steps as kind 5, with the same argument types:
            // TwoTextRowBinding, ChipAdapter and ChipStyleData.
            6 -> {
                val binding = first as TwoTextRowBinding
                val chipView = binding.contentLayout
                val background = chipView.background
                val gradientDrawable =
                    (background as RippleDrawable).findDrawableByLayerId(R.id.status_drawable) as GradientDrawable

                try {
                    gradientDrawable.setColor(
                        ColorResolver.getColor(binding.contentLayout.context, R.color.white),
                    )
                } catch (e: Exception) {}

                val context = (second as ChipAdapter).context
                try {
                    context?.resources?.let {
                        gradientDrawable.setStroke(
                            it.getDimensionPixelSize(R.dimen.spacing_tiny),
                            ColorResolver.getColor(binding.contentLayout.context, R.color.grey_0ddd),
                        )
                    }
                } catch (e: Exception) {}
                val chipData = third as ChipStyleData
                try {
                    gradientDrawable.setColor(Color.parseColor(chipData.bgColor))
                } catch (e: Exception) {}

                try {
                    context?.resources?.let {
                        val strokeColor = Color.parseColor(chipData.strokeColor)
                        gradientDrawable.setStroke(
                            it.getDimensionPixelSize(R.dimen.spacing_tiny),
                            strokeColor,
                        )
                    }
                } catch (e: Exception) {}

                return Unit
            }

            // Kind 8: first is a ChipsWidget, second is the chip label, and third is its action
            // URL. The suggestion is opened only when the widget's context is a BaseActivity.
            8 -> {
                val label = second as String?
                if ((first as ChipsWidget).context is BaseActivity) {
                    // A new SuggestionsModel carries the label as the term and the third slot as
                    // the action URL. It is passed together with the label and false.
                    val suggestion = SuggestionsModel()
                    suggestion.term = label
                    suggestion.actionURL = (third as String?)
                    AppViewHelpers.openSuggestion((first as ChipsWidget).context as BaseActivity, suggestion, label, false)
                }
                // orEmpty turns a missing widget context or variant into "", which the optionName
                // below reports as "group".
                val variant = (first as ChipsWidget).widgetContext?.variant.orEmpty()
                val context = (first as ChipsWidget).context
                val context1 = context
                val sourceValue = (second as String?)
                // The analytics bundle is built and logged whether or not the suggestion was
                // opened above. searchTerm reuses the label from the second slot.
                val data = Bundle().apply {
                    putString("title", (first as ChipsWidget).chipsData?.header?.displayText.orEmpty())

                    putString("searchTerm", sourceValue)

                    // "internal" is reported only when isReadFromInternal is exactly true. A false
                    // value or a null widget context both give "external".
                    putString(
                        "section",
                        if ((first as ChipsWidget).widgetContext?.isReadFromInternal == true) "internal" else "external",
                    )

                    putString("optionName", if (variant.isBlank()) "group" else variant)
                }
                // Logs "Chips_Click" with the bundle, using the widget's own context.
                SharedHelpers.logEventWithMask(
                    context1,
                    eventName = "Chips_Click",
                    bundle = data,
                )
                return Unit
            }

            // Kind 9: first is a LinearRowBinding, second is a WidgetBinder, and third is a
            // ChipItem. It follows the chip pattern of kind 5 on secondaryLayout, but the context
            // for stroke widths is binder.secondary cast to Context?.
            9 -> {
                val chipView = (first as LinearRowBinding).secondaryLayout
                val background = chipView.background
                val gradientDrawable =
                    (background as RippleDrawable).findDrawableByLayerId(R.id.status_drawable) as GradientDrawable

                try {
                    gradientDrawable.setColor(
                        ColorResolver.getColor(chipView.context, R.color.white),
                    )
                } catch (e: Exception) {}

                // A null binder.secondary skips both stroke steps. A non-Context value throws
                // inside the try blocks and is swallowed there.
                val binder = second as WidgetBinder
                try {
                    (binder.secondary as Context?)?.resources?.let {
                        gradientDrawable.setStroke(
                            it.getDimensionPixelSize(R.dimen.spacing_tiny),
                            ColorResolver.getColor(chipView.context, R.color.grey_0ddd),
                        )
                    }
                } catch (e: Exception) {}
                val itemData = third as ChipItem
                try {
                    gradientDrawable.setColor(Color.parseColor(itemData.bgColor))
                } catch (e: Exception) {}

                try {
                    (binder.secondary as Context?)?.resources?.let {
                        val strokeColor = Color.parseColor(itemData.strokeColor)
                        gradientDrawable.setStroke(
                            it.getDimensionPixelSize(R.dimen.spacing_tiny),
                            strokeColor,
                        )
                    }
                } catch (e: Exception) {}

                return Unit
            }

            10 -> {
                // Kind 10: first is a CompactLayoutBinding styled through secondLayout, second is
                // the imported ChipStyleAdapter alias whose context is cast to Context?, and third
                // is a ChipStyleData.
                val chipView = (first as CompactLayoutBinding).secondLayout
                val background = chipView.background
                val gradientDrawable =
                    (background as RippleDrawable).findDrawableByLayerId(R.id.status_drawable) as GradientDrawable

                try {
                    gradientDrawable.setColor(
                        ColorResolver.getColor(chipView.context, R.color.white),
                    )
                } catch (e: Exception) {}

                // A null context skips both stroke steps, leaving only the fill colours applied.
                val context = (second as ChipStyleAdapter).context as Context?
                context?.let {
                    try {
                        it.resources?.let { it1 ->
                            gradientDrawable.setStroke(
                                it1.getDimensionPixelSize(R.dimen.spacing_tiny),
                                ColorResolver.getColor(chipView.context, R.color.grey_0ddd),
                            )
                        }
                    } catch (e: Exception) {}
                }
                val chipStyleData = third as ChipStyleData
                try {
                    gradientDrawable.setColor(Color.parseColor(chipStyleData.bgColor))
                } catch (e: Exception) {}

                context?.let {
                    try {
                        it.resources?.let { it1 ->
                            val strokeColor = Color.parseColor(chipStyleData.strokeColor)
                            gradientDrawable.setStroke(
                                it1.getDimensionPixelSize(R.dimen.spacing_tiny),
                                strokeColor,
                            )
                        }
                    } catch (e: Exception) {}
                }

                return Unit
            }

            // Kind 11: first is an ImageRowBinding styled through detailLayout, second is a
            // MultiViewTypeAdapter whose items property is cast to Context? for stroke widths, and
            // third is a ChipItem.
            11 -> {
                val binding = first as ImageRowBinding
                val chipView = binding.detailLayout
                val background = chipView.background
                val gradientDrawable =
                    (background as RippleDrawable).findDrawableByLayerId(R.id.status_drawable) as GradientDrawable

                try {
                    gradientDrawable.setColor(
                        ColorResolver.getColor(binding.detailLayout.context, R.color.white),
                    )
                } catch (e: Exception) {}

                // The cast happens outside any try block, so a non-null items value that is not a
                // Context throws ClassCastException out of invoke before the stroke or colour
                // steps run.
                val context = (second as MultiViewTypeAdapter).items as Context?
                context?.let {
                    try {
                        it.resources?.let { it1 ->
                            gradientDrawable.setStroke(
                                it1.getDimensionPixelSize(R.dimen.spacing_tiny),
                                ColorResolver.getColor(binding.detailLayout.context, R.color.grey_0ddd),
                            )
                        }
                    } catch (e: Exception) {}
                }
                val chipData = third as ChipItem
                try {
                    gradientDrawable.setColor(Color.parseColor(chipData.bgColor))
                } catch (e: Exception) {}

                context?.let {
                    try {
                        it.resources?.let { it1 ->
                            val strokeColor = Color.parseColor(chipData.strokeColor)
                            gradientDrawable.setStroke(
                                it1.getDimensionPixelSize(R.dimen.spacing_tiny),
                                strokeColor,
                            )
                        }
                    } catch (e: Exception) {}
                }

                return Unit
            }

            // Kind 13: the arguments are laid out by the secondary constructor, text first, widget
            // second and TextView third.
            13 -> {
                updateSavingsText()

                return Unit
            }

            // Kind 14: first is a SavingsWidget used for its context, second is a SavingsBanner?
            // whose height may be null, and third is a SavingsBannerBinding. The placeholder gets
            // full width and the height computed by bannerHeight.
            14 -> {
                val layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        SharedHelpers.bannerHeight((first as SavingsWidget).context, (second as SavingsBanner?)?.height),
                    )
                // The proportional banner image is hidden and the placeholder is shown in its
                // place, with the new layout params applied to the placeholder only.
                AppUtils.hideView((third as SavingsBannerBinding).ivProportionalSavingBanner)
                AppUtils.showView((third as SavingsBannerBinding).ivSavingPlaceHolder)
                (third as SavingsBannerBinding).ivSavingPlaceHolder.layoutParams = layoutParams

                return Unit
            }

        }
    }
}
