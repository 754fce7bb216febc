/*
 * Turns product ratings data into a ratings card on a product page, and can open a bottom-sheet
 * review dialog for it. initialize must run first: it inflates the card and fills binding, and
 * until then every binding?. call does nothing. loadData takes the input, stores it in
 * ratingsWidgetData and picks a SKU. It then either sends a review-eligibility request whose
 * answer goes to CallbackHolder(5, this, callback), binds the "showRatings" state straight away,
 * or hides the card through hideWidget. bindState chooses which sub-layouts are visible for each
 * state string, and showReviewDialog builds the sheet from filteredSkus and dialogHolder.
 */
package app.product

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.RatingsListAdapter
import app.errors.AppUtils as BindingUtils
import bottomsheet.BottomSheetShowListener
import app.callback2.CallbackHolder
import app.checkout.slots.ClickDispatcher
import app.text.StringUtils
import app.dialog2.DialogDismissListener
import app.home.widgets.WidgetTask
import app.homepage.quaretia2.TaltaVia
import app.homepage.quaretia2.WidgetCallback
import address.DefaultValueProvider as ImageLoadListener
import com.google.gson.Gson
import address.session.DmUiHelper as ErrorMessages
import api.ApiManager
import app.pincode2.FocusChangeHandler
import app.pref.SharedPrefs
import app.pref.ViewHelper as UiHelpers
import app.banner4.NudgeActionTask as ReviewResultCallback
import app.readonly.CollectionUtils
import app.product.ProductSelectionState as ReviewDialogHolder
import sku.SkuUtils as SkuSelector
import app.ui.binding.ProductCardBinding
import app.ui.binding.ProductCardBinding5
import app.ui.click.DispatchingClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog as SlideDialog
import R.MultiCallback as DialogInsetsListener
import androidx.core.view.ViewCompat as InsetsHelper
import androidx.core.view.ViewCompat as ViewElevationUtils
import app.errors.AppUtils
import com.google.android.material.card.MaterialCardView
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.dpdp.ProductData
import `in`.dmart.dataprovider.model.dpdp.ProductRatingsWidgetData
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dpdp.RatingsData
import `in`.dmart.dataprovider.model.dpdp.RatingsObj
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.productratings.EligibleSKUs
import `in`.dmart.dataprovider.model.productratings.ProductReviewEligibilityResponse
import `in`.dmart.ui.CustomStarRatingView

class ProductRatingsWidget : TaltaVia() {

    /**
     * Null until initialize runs; the loadData and applyMargins paths treat null as nothing to
     * draw.
     */
    var binding: ProductCardBinding? = null
    /**
     * Set by loadData from the product's SKUs and replaced by onSkuChanged; nothing in this class
     * reads it after that.
     */
    @JvmField
    var selectedSku: ProductSKU? = null
    /**
     * Holds the last parsed input. bindState and showReviewDialog take the state texts and colours
     * from it, not from their ProductData argument.
     */
    @JvmField
    var ratingsWidgetData: ProductRatingsWidgetData? = null
    /**
     * Created lazily by showReviewDialog and reused after that, so a second call can find and
     * dismiss the sheet that is already open.
     */
    var dialogHolder: ReviewDialogHolder? = null
    /**
     * showReviewDialog reads this list as the SKUs to review, and refuses to open the sheet while
     * it is empty.
     */
    val filteredSkus = ArrayList<ProductSKU>()

    /** The names the eligibility answer (CallbackHolder 5) reads. */
    val widgetData: ProductRatingsWidgetData? get() = ratingsWidgetData
    val eligibleSkus: ArrayList<ProductSKU> get() = filteredSkus

    fun hasRatings(): Boolean = hasRatingsToShow()

    /**
     * Public entry to bindState with the same arguments, so eligibility results can choose a
     * state.
     */
    fun renderWidget(binding: ProductCardBinding, state: String, productData: ProductData?, review: ProductReviewEligibilityResponse?, callback: WidgetCallback) =
        bindState(binding, state, productData, review, callback)

    override fun initialize(context: Context) {
        // Inflated without a parent, so the host must attach the view returned by getView itself.
        val view = LayoutInflater.from(context).inflate(2131558801, null, false)

        // Looks up a child view and fails with its resource name when the layout lacks it
        fun requireView(id: Int): View =
            BindingUtils.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The root is used twice in the binding: once as the root and once as the widget layout,
        // so showing or hiding productRatingsWidgetLayout affects the whole card.
        val rootLayout = view as LinearLayout
        binding = ProductCardBinding(
            rootLayout,
            requireView(2131361906) as LinearLayout,
            requireView(2131361907) as TextView,
            requireView(2131362068) as TextView,
            requireView(2131362069) as TextView,
            requireView(2131362708) as ImageView,
            requireView(2131362738) as ImageView,
            requireView(2131363986) as LinearLayout,
            rootLayout,
            requireView(2131364024) as LinearLayout,
            requireView(2131364025) as TextView,
            requireView(2131364032) as LinearLayout,
            requireView(2131364241) as RecyclerView,
            requireView(2131364347),
            requireView(2131364612) as CustomStarRatingView,
            requireView(2131365240) as TextView,
            requireView(2131365274) as TextView,
            requireView(2131365313) as TextView,
            requireView(2131365356) as TextView,
            requireView(2131365357) as TextView,
            requireView(2131365427) as TextView,
            requireView(2131365513) as LinearLayout
        )
    }

    /**
     * The flow is parse, then style, then gate on login and a config flag, then bind or hide; each
     * step that cannot go on ends in hideWidget.
     */
    override fun loadData(input: Any?, callback: WidgetCallback) {
        try {
            var parsedData = input as? ProductRatingsWidgetData
            if (parsedData == null) {
                // When the input is not already the model type, it is serialized to JSON and read
                // back as ProductRatingsWidgetData. A map of the same fields therefore becomes the
                // model.
                parsedData = Gson().fromJson(
                    Gson().toJson(input),
                    object : TypeToken<ProductRatingsWidgetData>() {}
                ) as ProductRatingsWidgetData?
            }
            ratingsWidgetData = parsedData

            // Ratings must be enabled on the product, with false used when the flag is missing.
            // Otherwise the card is hidden and the host is told through onRetry.
            if (SharedHelpers.toBooleanOrDefault(parsedData?.productData?.ratingsEnabled, false)) {
                // The SKU is chosen before the container is styled, so onSkuChanged can later
                // replace it.
                selectedSku = SkuSelector.selectSku(parsedData?.productData?.sKUs)
                TaltaVia.applyVariantMargins(binding?.widgetContainer, widgetContext, null)
                TaltaVia.applyWidgetContext(binding?.widgetContainer, widgetContext)
                applyMargins(widgetContext)

                // A stored login record is needed before eligibility is asked for. Without it the
                // card only shows public ratings.
                val userSharedPrefs = SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) as LoginData?

                if (userSharedPrefs != null && SharedHelpers.toBooleanOrDefault(SharedPrefs.getString("DMART_PREF", "isPREnabled_Config", ""), false)) {
                    val productId = ratingsWidgetData?.productData?.productId
                    // The eligibility answer goes to CallbackHolder with code 5, holding this
                    // widget and the host callback. The card stays as it is until that answer
                    // arrives.
                    val eligibilityCallback = CallbackHolder(5, this, callback)
                    val purchaseCall = ApiManager.getService(true).getProductReviewEligibility(productId)
                    ApiManager.enqueue(purchaseCall, eligibilityCallback, 0)
                } else {
                    // Without a login or the config flag, public ratings are shown only when
                    // showRating is true and ratingsData has entries; otherwise the card is
                    // hidden.
                    if (hasRatingsToShow()) {
                        binding?.productRatingsWidgetLayout?.let { AppUtils.show(it) }
                        binding?.let {
                            bindState(it, "showRatings", ratingsWidgetData?.productData, null, callback)
                        }
                    } else {
                        hideWidget(callback)
                    }
                }
            } else {
                hideWidget(callback)
            }
        } catch (e: Exception) {
            // Any failure while parsing or binding hides the widget and reports it through
            // onRetry, so the host is never left holding a half-bound card.
            hideWidget(callback)
        }
    }

    override fun onSkuChanged(sku: ProductSKU?) {
        // Null is ignored, so the previous SKU stays selected.
        if (sku is ProductSKU) {
            selectedSku = sku
        }
    }

    fun hasRatingsToShow(): Boolean {
        // Both checks must pass: showRating counts as true (false when missing), and ratingsData
        // is neither null nor empty.
        return SharedHelpers.toBooleanOrDefault(
            ratingsWidgetData?.productData?.showRating,
            false
        ) && !ratingsWidgetData?.productData?.ratingsView?.ratingsData.isNullOrEmpty()
    }

    /**
     * The widget is hidden before onRetry runs, so the host sees it already gone.
     */
    fun hideWidget(callback: WidgetCallback) {
        // Hides only the card. If binding is still null, onRetry still runs.
        binding?.productRatingsWidgetLayout?.let { AppUtils.hide(it) }
        callback.onRetry()
    }

    override fun bindData(data: Any?) {
    }

    /**
     * Shows the card, then applies one of five state strings. Any other string hides the card
     * again through hideWidget, which calls onRetry. Returns early when the root has no context.
     */
    fun bindState(
        binding: ProductCardBinding,
        state: String,
        productData: ProductData?,
        review: ProductReviewEligibilityResponse?,
        callback: WidgetCallback
    ) {
        val context = binding.root.context ?: return
        val widgetLayout = binding.productRatingsWidgetLayout
        AppUtils.show(widgetLayout)
        filteredSkus.size

        val rl1 = binding.alreadyRatedLayout
        val rl2 = binding.rateFirstLayout
        val btnText = binding.ratingText as TextView
        val ratingIcon = binding.thumbnail
        val headerText = binding.headerText
        val rl3 = binding.writeReviewButton
        val res: View = binding.ratedLayout as LinearLayout
        val str = binding.ratingsLayout as LinearLayout

        // The four states that show ratings call bindRatingsSummary, which hides the rate-first
        // and already-rated layouts. "rateFirst" and "alreadyRated" toggle those layouts and the
        // summary themselves.
        when (state) {
            "showRatings" -> {
                // Plain ratings: both the write-review button and the rated badge stay hidden.
                bindRatingsSummary(binding, productData, ratingsWidgetData?.ratingsObj)
                AppUtils.hide(rl3)
                AppUtils.hide(res)
            }

            "rateFirst" -> {
                val rateFirst = ratingsWidgetData?.rateFirst
                headerText.text = rateFirst?.headerText
                // Takes the colour from the data or falls back to the given colour resource. The
                // button text further down uses the same fallback.
                UiHelpers.setTextColorOrDefault(
                    headerText,
                    rateFirst?.headerTextColor,
                    2131100633
                )
                AppUtils.show(rl2)
                AppUtils.hide(rl1)
                AppUtils.hide(str)
                AppUtils.hide(res)
                val buttonText = binding.rateFirstText
                buttonText.text = rateFirst?.text
                val btnWrite = binding.rateFirstButton
                btnWrite.text = rateFirst?.btnText

                UiHelpers.setTextColorOrDefault(
                    buttonText,
                    rateFirst?.textColor,
                    2131100633
                )
                // Mode 0 marks the rate-first button. The write-review button uses mode 1 with the
                // same listener class.
                btnWrite.setOnClickListener(
                    BannerClickListener(
                        this@ProductRatingsWidget,
                        productData,
                        0
                    )
                )
            }

            "showRatingsWithWrite" -> {
                val ratingsObj = ratingsWidgetData?.ratingsObj
                bindRatingsSummary(binding, productData, ratingsObj)
                AppUtils.show(rl3)
                AppUtils.hide(res)
                // The button label comes from ratingsObj.writeBtnText, and tapping it goes through
                // BannerClickListener in mode 1.
                rl3.text = ratingsObj?.writeBtnText
                rl3.setOnClickListener(BannerClickListener(this@ProductRatingsWidget, productData, 1))
            }

            "showRatingsWithRated" -> {
                val ratingsObj = ratingsWidgetData?.ratingsObj
                bindRatingsSummary(binding, productData, ratingsObj)
                AppUtils.hide(rl3)
                AppUtils.show(res)

                // The icon URL is the image base URL followed by the relative path. A null path is
                // appended as text, so the URL is still built.
                val path = BindingUtils.getImageBaseUrl() + ratingsObj?.ratingIcon
                // Paths ending in ".gif" go to the GIF loader and all others to the static loader.
                // The check passes false to endsWith, which skips the GIF loader only when the
                // suffix is not ".gif".
                if (StringUtils.endsWith(path, ".gif", false)) {
                    UiHelpers.loadGif(ImageLoadListener(9), ImageLoadListener(9), context, ratingIcon, path)
                } else {
                    UiHelpers.loadImage(ImageLoadListener(9), ImageLoadListener(9), ratingIcon, path)
                }

                // Uses the first eligible SKU whose alreadyRated flag is true. When no SKU has the
                // flag, both placeholders are replaced with empty text.
                val selectedReview = review?.sKUs?.firstOrNull { SharedHelpers.toBooleanOrDefault(it.alreadyRated, false) }
                val buttonString = ratingsObj?.ratingText
                // For example, "#rating stars" with a rating of "4" becomes "4 stars". "#date" is
                // replaced with reviewDate in the same way.
                val replacedStr = buttonString?.let { s ->
                    val sRated = StringUtils.replace(s, "#rating", selectedReview?.rating ?: "")
                    StringUtils.replace(sRated, "#date", selectedReview?.reviewDate ?: "")
                }
                // A null template leaves replacedStr null, so setTextOrHide is given nothing to
                // show.
                AppUtils.setTextOrHide(btnText, replacedStr)
                // A missing background colour falls back to the literal colour used here and in
                // "alreadyRated".
                val ratingBg = ratingsObj?.ratingBgColor ?: "#fffae7"
                res.background =
                    AppUtils.createRoundedDrawable(0, 4, context, ratingBg, "")
            }

            "alreadyRated" -> {
                AppUtils.hide(rl2)
                AppUtils.show(rl1)
                AppUtils.hide(str)
                val alreadyRated = ratingsWidgetData?.alreadyRated
                headerText.text = alreadyRated?.headerText
                val headerTextColor = alreadyRated?.headerTextColor
                // Only a non-empty colour is parsed. A colour that fails to parse is ignored and
                // the text keeps its current colour; an empty or null colour uses the resource
                // default.
                if (headerTextColor != null && headerTextColor.length > 0) {
                    try {
                        headerText.setTextColor(Color.parseColor(headerTextColor))
                    } catch (e: Exception) {
                    }
                } else {
                    StringUtils.setTextColorRes(headerText, 2131100633)
                }

                // The already-rated icon and the rating badge icon each get their own URL and
                // follow the same GIF-or-static rule.
                val iconPath = BindingUtils.getImageBaseUrl() + alreadyRated?.iconPath
                val alreadyRatedIcon = binding.alreadyRatedIcon
                if (StringUtils.endsWith(iconPath, ".gif", false)) {
                    UiHelpers.loadGif(ImageLoadListener(9), ImageLoadListener(9), context, alreadyRatedIcon, iconPath)
                } else {
                    UiHelpers.loadImage(ImageLoadListener(9), ImageLoadListener(9), alreadyRatedIcon, iconPath)
                }

                AppUtils.setTextOrHide(binding.alreadyRatedText, alreadyRated?.text)
                // The rated badge is shown here even though the ratings summary stays hidden.
                AppUtils.show(res)

                val ratingIconPath = BindingUtils.getImageBaseUrl() + alreadyRated?.ratingIcon
                if (StringUtils.endsWith(ratingIconPath, ".gif", false)) {
                    UiHelpers.loadGif(ImageLoadListener(9), ImageLoadListener(9), context, ratingIcon, ratingIconPath)
                } else {
                    UiHelpers.loadImage(ImageLoadListener(9), ImageLoadListener(9), ratingIcon, ratingIconPath)
                }

                // Same rule as "showRatingsWithRated": the first SKU marked alreadyRated fills
                // #rating and #date.
                val selectedReview =
                    review?.sKUs?.firstOrNull { SharedHelpers.toBooleanOrDefault(it.alreadyRated, false) }
                val buttonString = alreadyRated?.ratingText
                val replacedStr = buttonString?.let { s ->
                    val sRated = StringUtils.replace(s, "#rating", selectedReview?.rating ?: "")
                    StringUtils.replace(sRated, "#date", selectedReview?.reviewDate ?: "")
                }
                AppUtils.setTextOrHide(btnText, replacedStr)
                val ratingBg = alreadyRated?.ratingBgColor ?: "#fffae7"
                res.background =
                    AppUtils.createRoundedDrawable(0, 4, context, ratingBg, "")
            }

            else -> hideWidget(callback)
        }
    }

    /**
     * Gives the margin container equal left and right margins. They are the dimension resource
     * only when setTheme is exactly the string "true", and 0 otherwise (for example "TRUE" gives
     * 0).
     */
    fun applyMargins(context: WidgetContext?) {
        val holder = binding ?: return
        val root = holder.root ?: return
        val ctx = root.context ?: return
        // Any failure here, such as a container without LinearLayout parameters, is swallowed and
        // the margins stay as they were.
        try {
            val margin =
                if (context?.setTheme == "true") ctx.resources.getDimensionPixelSize(2131165873) else 0
            val container = binding?.marginContainer
            val params = container?.layoutParams as LinearLayout.LayoutParams
            params.setMargins(margin, 0, margin, 0)
            binding?.marginContainer?.layoutParams = params
        } catch (e: Exception) {
        }
    }

    override fun getView(): View? {
        return binding?.root
    }

    /**
     * Closes a sheet that is already showing, then builds and shows a new one for filteredSkus.
     * With a null context nothing is built.
     */
    fun showReviewDialog(
        mContext: Context?,
        productData: ProductRatingsWidgetData?
    ) {
        dialogHolder?.let { dh ->
            try {
                val dialog = dh.dialog as SlideDialog?
                val context = dialog?.context
                // The open sheet is dismissed only when it is showing and its context is an
                // Activity that is not finishing. Exceptions are swallowed.
                if ((dh.dialog as SlideDialog?)?.isShowing == true && context is Activity && !context.isFinishing) {
                    (dh.dialog as SlideDialog?)?.dismiss()
                }
            } catch (e: Exception) {
            }
        }
        if (dialogHolder == null) {
            dialogHolder = ReviewDialogHolder()
        }
        // dialogHolder was just filled if it was empty, so this null check only satisfies the
        // nullable type.
        val holder = dialogHolder
        if (holder != null) {
            val productId =
                productData?.productData?.productId
            val filteredSKUList = filteredSkus
            // Null only when the context is null, and the branch below runs only with a non-null
            // context, so the submit listener always gets a non-null callback.
            val dialogCallback = mContext?.let { ReviewResultCallback(it, 5) }

            if (mContext != null) {
                val existingDialog = holder.dialog as SlideDialog?
                if (existingDialog == null || !existingDialog.isShowing) {
                    // With no SKUs to review, a toast is shown instead of the sheet. The text
                    // comes from the common error validations, or from a string resource when that
                    // text is null or empty.
                    if (filteredSKUList.isEmpty()) {
                        val commonErrorValidations = ErrorMessages.getCommonErrorValidations()
                        var errorMessage = commonErrorValidations?.somethingWentWrong

                        if (errorMessage == null || StringUtils.length(errorMessage) == 0) {
                            errorMessage = com.bumptech.glide.SharedAppState.application?.getString(2131953425) ?: ""
                        }
                        AppUtils.showToast(errorMessage, 0)
                        return
                    }

                    // The holder keeps a reference to the new sheet, so the next call can find it
                    // and dismiss it.
                    holder.dialog = SlideDialog(mContext, 2132017461)
                    val rootView = LayoutInflater.from(mContext).inflate(2131558814, null, false)

                    // Looks up a child view and fails with its resource name when the layout lacks it
                    fun requireView(id: Int): View =
                        BindingUtils.findChildViewById(rootView, id)
                            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

                    val handleView = requireView(2131361988)
                    val submitButton = requireView(2131362088) as TextView
                    val reviewEditText = requireView(2131362424) as AppCompatEditText
                    val modalSheetCrossImg = requireView(2131362660) as ImageView
                    val scrollView = requireView(2131363695) as NestedScrollView
                    val productImage = requireView(2131363957) as ImageView
                    // Some lookups are made only so that a layout without these views fails right
                    // away; their results are not kept.
                    requireView(2131363958) as MaterialCardView
                    val productName = requireView(2131363967) as TextView
                    requireView(2131363977) as RelativeLayout
                    val dialogRoot = rootView as RelativeLayout
                    val ratingLayout = requireView(2131364027) as LinearLayout
                    val ratingBar = requireView(2131364028) as CustomStarRatingView
                    requireView(2131364030) as LinearLayout
                    val recyclerView = requireView(2131364261) as RecyclerView
                    requireView(2131364523) as RelativeLayout
                    val titleText = requireView(2131365221) as TextView
                    val subtitleText = requireView(2131365222) as TextView
                    val messageText = requireView(2131365332) as TextView
                    val counterText = requireView(2131365416) as TextView

                    val allViews = ProductCardBinding5(
                        dialogRoot,
                        handleView,
                        submitButton,
                        reviewEditText,
                        modalSheetCrossImg,
                        scrollView,
                        productImage,
                        productName,
                        ratingLayout,
                        ratingBar,
                        recyclerView,
                        titleText,
                        subtitleText,
                        messageText,
                        counterText
                    )

                    // Stored before the listeners are built, since the listener objects below all
                    // receive this holder.
                    holder.binding = allViews

                    (holder.dialog as SlideDialog?)?.setContentView(dialogRoot)

                    val dialog = holder.dialog as SlideDialog?
                    try {
                        // Failures while setting the show and dismiss listeners are swallowed, so
                        // the sheet can still open.
                        dialog?.setOnShowListener(BottomSheetShowListener(12))
                        dialog?.setOnDismissListener(DialogDismissListener())
                    } catch (e: Exception) {
                    }

                    // Runs a WidgetTask built from the holder, the new views, the product id and
                    // the SKU list. Its failures are swallowed, so the listeners are still set and
                    // the sheet is still shown.
                    val bottomSheetTask = WidgetTask(holder, allViews, productId, filteredSKUList)
                    try {
                        bottomSheetTask.invoke()
                    } catch (e: Exception) {
                    }

                    try {
                        // Window insets on the sheet root go to this listener with code 25, and
                        // requestApplyInsets asks for a first pass right away.
                        val insetsListener = DialogInsetsListener(holder, 25)
                        val dialogRootLayout = allViews.root as RelativeLayout
                        ViewElevationUtils.setOnApplyWindowInsetsListener(dialogRootLayout, insetsListener)
                        InsetsHelper.requestApplyInsets(dialogRootLayout)
                    } catch (e: Exception) {
                    }

                    modalSheetCrossImg.setOnClickListener(DispatchingClickListener(filteredSKUList, holder, productId, 4))

                    // Preselect the chosen SKU, falling back to the first one
                    val sku = filteredSKUList.firstOrNull { it.isSelected } ?: filteredSKUList[0]
                    // The submit listener receives the SKU chosen on the line above, so a SKU
                    // marked isSelected takes priority over the first one.
                    val submitBtnClickListener = ClickDispatcher(holder, productId, sku, dialogCallback)
                    (allViews.submitButton as TextView).setOnClickListener(submitBtnClickListener)

                    val focusHandler = FocusChangeHandler(holder, 6)
                    (allViews.reviewEditText as AppCompatEditText).onFocusChangeListener = focusHandler

                    (holder.dialog as SlideDialog?)?.show()
                }
            }
        }
    }

    companion object {

        // Finds the first SKU that has a matching review-eligible entry, preferring an eligible nested variant
        @JvmStatic
        fun findEligibleSku(skus: List<ProductSKU?>?, eligibleSkus: List<EligibleSKUs>?): ProductSKU? {
            if (skus == null) {
                return null
            }
            val match = skus.firstOrNull { sku ->
                eligibleSkus?.firstOrNull { it.uniqueId == sku?.skuUniqueID } != null
            }
            val nested = findEligibleSku(match?.sKUs, eligibleSkus)
            return nested ?: match
        }

        /**
         * Fills the summary views: header, average, stars, a five-row breakdown and the user
         * count. It also hides the rate-first and already-rated layouts, which the "rateFirst" and
         * "alreadyRated" branches of bindState handle instead.
         */
        @JvmStatic
        fun bindRatingsSummary(
            binding: ProductCardBinding,
            productData: ProductData?,
            ratingsObj: RatingsObj?
        ) {
            AppUtils.hide(binding.rateFirstLayout)
            AppUtils.hide(binding.alreadyRatedLayout)
            AppUtils.show(binding.ratingsLayout as LinearLayout)

            val headerText = binding.headerText
            headerText.text = ratingsObj?.headerText
            UiHelpers.setTextColorOrDefault(headerText, ratingsObj?.headerTextColor, 2131100633)

            // The average text sets the star fill. For example, "4.3" gives 4.3 stars, while text
            // that does not parse or a missing value gives 0. The text view shows the raw string
            // either way.
            val ratingStar = productData?.ratingsView?.avgRating?.let {
                try {
                    it.toFloat()
                } catch (e: Exception) {
                    0f
                }
            } ?: 0f

            (binding.avgRatingText as TextView).text =
                productData?.ratingsView?.avgRating

            (binding.outOfRatingText as TextView).apply {
                // When no text is given, the out-of label falls back to " / 5".
                text = ratingsObj?.outOfRatingText ?: " / 5"
                UiHelpers.setTextColorOrDefault(
                    this,
                    ratingsObj?.outOfRatingTextColor,
                    2131099868
                )
            }

            // The stars are display-only: disabled, in indicator mode, with five 14 dp stars 4 dp
            // apart.
            val customStarRatingView = binding.ratingStars as CustomStarRatingView
            customStarRatingView.apply {
                isEnabled = false
                setIndicator(true)
                rating = ratingStar
                starSizeDp = 14
                starSpacingDp = 4
                maxStars = 5
            }

            // Fixed rows from 5 down to 1 keep the breakdown complete and in order, even when the
            // data skips a star level.
            val ratingNoList: List<RatingsData> = CollectionUtils.listOf(
                RatingsData("5", "0", ""),
                RatingsData("4", "0", ""),
                RatingsData("3", "0", ""),
                RatingsData("2", "0", ""),
                RatingsData("1", "0", "")
            )

            for (ratingNo in ratingNoList) {
                // Stars are compared as numbers, so "5.0" in the data matches row "5". Text that
                // does not parse counts as 0.0, so it matches no row. Rows without a match keep
                // count and percent as "0".
                val ratingData =
                    productData?.ratingsView?.ratingsData?.firstOrNull {
                        SharedHelpers.toDoubleOrDefault(it.star, 0.0) == SharedHelpers.toDoubleOrDefault(ratingNo.star, 0.0)
                    }
                ratingNo.count = ratingData?.count ?: "0"
                ratingNo.percent = ratingData?.percent ?: "0"
            }

            val mAdapter = RatingsListAdapter(ratingNoList, 2)
            (binding.ratingsRecyclerView as RecyclerView).adapter = mAdapter

            // For example, "#numberOfUsers ratings" with reviewCount "120" becomes "120 ratings".
            // A missing count gives "0", and a missing template leaves the text null.
            val customerText = ratingsObj?.usersText?.let {
                val users = productData?.ratingsView?.reviewCount ?: "0"
                StringUtils.replace(it, "#numberOfUsers", users)
            }
            (binding.usersText as TextView).text = customerText
            (binding.usersSubText as TextView).text = ratingsObj?.usersSubText
        }
    }
}
