/*
 * Drives a promotion nudge strip: a progress bar with a title, an optional add button and an icon
 * that shows how much more the cart needs for a promotion, or that one has been applied.
 * updatePromotions stores the promotions response and parses each popup promotion's minimum
 * threshold, and fetchEligibility requests that data after clearing state. updateNudge is the
 * per-refresh entry point: it checks the page and config, prunes the set of already-shown
 * promotions, picks the promotions that still need spend or are already reached, and passes them
 * to renderNudge. All state lives in this singleton object, so currentOffer must be set and
 * promotions loaded before updateNudge can show anything.
 */
package app.banner4

import address.DefaultValueProvider
import address.DynamicLinkPageFragment
import address.session.DmUiHelper
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import api.ApiManager
import app.base.BaseActivity
import app.base.HeaderMenuHelper
import app.click.DispatchClickListener
import app.dispatch2.ActionRunner
import app.dispatch2.ImageIconAction
import app.emptycart.ClickHandler
import app.handlers.ClickDispatcher
import app.home.HomePageFragment
import app.media.MediaHelper
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.text.StringUtils
import app.ui.binding.HomeScreenBinding2
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.bogo.BoGoActivity
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.promotions.OfferDetailsObj
import `in`.dmart.dataprovider.model.promotions.PromotionListItem
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2
import `in`.dmart.dlp.DynamicLinkPageActivityKT
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.home.HomeActivity
import `in`.dmart.product.ProductListActivity
import `in`.dmart.dorromex.DorroMexV3Activity
import kotlin.jvm.internal.Ref
import app.errors.AppUtils

/**
 * Manages promo nudge progress bar display and popup interaction.
 */
object PromoNudgeManager {

    /**
     * Only ever set to false in the shown code: updateNudge clears it when the cart total is zero
     * or below the smallest gap between a promotion's minimum threshold and its trigger window.
     */
    var thresholdMet = false

    /** Tracks promotions whose lottie nudge has already been shown */
    val shownPromoIds = HashSet<String>()

    /**
     * Last eligibility response, set by updatePromotions and reset to null by clearState; every
     * filter below reads its shipping-level and order-level lists.
     */
    var promotionsResponse: PromotionsResponseV2? = null

    /** Current offer data */
    var currentOffer: OffersItem? = null

    /**
     * Check if the promo nudge should be displayed.
     */
    fun isNudgeEnabled(layout: LinearLayout?, bar: ProgressBar?): Boolean {
        // A null layout is treated as disabled without hiding anything, because there is no view
        // to hide.
        if (layout == null) return false
        val ctx = layout.context ?: return false
        // Both gates must pass: the current page must be allowed and the config flag must be
        // exactly the string "true". Any other value, including null, disables the nudge.
        if (isNudgeAllowedOnPage(ctx) && currentOffer?.promoNudge?.config?.isEnabled == "true") {
            return true
        } else {
            // Disabling resets the bar to zero and hides the strip, so callers that only read the
            // return value still leave the UI cleared.
            bar?.setProgress(0)
            AppUtils.hideView(layout)
            return false
        }
    }

    /**
     * Update the nudge UI based on the current cart total.
     */
    fun updateNudge(
        layout: LinearLayout?,
        bar: ProgressBar?,
        titleView: TextView?,
        iconView: ImageView?,
        amountLayout: LinearLayout?,
        amountText: TextView?,
        amountIcon: ImageView?,
        activity: BaseActivity?,
        totalPriceView: HeaderMenuHelper?
    ) {
        // isNudgeEnabled has already reset and hidden the views when it returns false; these two
        // lines repeat that with null-safe calls.
        if (!isNudgeEnabled(layout, bar)) {
            bar?.progress = 0
            layout?.let { AppUtils.hideView(it) }
            return
        }

        // The cart total comes from the header helper as a string and is converted to a double
        // with 0.0 as the fallback, so a missing or unparsable total acts like an empty cart.
        val minAmountCondition = totalPriceView?.getCartTotal()?.let { SharedHelpers.toDoubleOrDefault(it, 0.0) } ?: 0.0

        if (minAmountCondition <= 0.0) {
            thresholdMet = false
        } else {
            val shippingLevelPromotions = filterByTriggerThreshold(promotionsResponse?.eligiblePromotions?.shippingLevelPromotions ?: emptyList())
            val orderLevelPromotions = filterByTriggerThreshold(promotionsResponse?.eligiblePromotions?.orderLevelPromotions ?: emptyList())
            // Picks the promotion with the smallest gap of minThresholdAmount minus its trigger
            // window. Example: a promotion with minimum 500 and window 150 gives a gap of 350, so
            // a total of 300 clears thresholdMet.
            val smallestThresholdDiff = shippingLevelPromotions.map { it }.plus(orderLevelPromotions.map { it }).minByOrNull { obj -> obj.minThresholdAmount - (obj.offerDetails?.triggerThresholdInNumber ?: 0.0) }
            // Negative gaps are clamped to zero on the next line, so a window wider than the
            // minimum never makes the comparison pass for a positive total.
            val thresholdDiff = (smallestThresholdDiff?.minThresholdAmount ?: 0.0) - (smallestThresholdDiff?.offerDetails?.triggerThresholdInNumber ?: 0.0)
            if (minAmountCondition < thresholdDiff.coerceAtLeast(0.0)) {
                thresholdMet = false
            }
        }
        // Runs before any rendering so that shownPromoIds is pruned against the current total
        // before playLottieAnimation checks it for promotions it has not seen yet.
        reVibrateAndLottie(totalPriceView)
        if (layout == null) return
        val context = layout.context ?: return
        if (!isNudgeAllowedOnPage(context) || currentOffer?.promoNudge?.config?.isEnabled != "true") return

        // Without a stored response there is nothing to choose from, so the strip is left as it is
        // rather than hidden.
        val promotionsResponse = promotionsResponse ?: return

        // These popup promotions only decide whether the strip may appear at all. The promotions
        // actually rendered are chosen separately below from the threshold-filtered lists.
        val popupPromotions = promotionsResponse.let { response ->
            val result = arrayListOf<PromotionsObj>()

            // Check order-level promotions first
            response.eligiblePromotions?.orderLevelPromotions?.let { promos ->
                for (promo in promos) {
                    // A promotion counts only when its offer details carry both a popup image path
                    // and a popup terms description.
                    if (hasPopupContent(promo.offerDetails)) {
                        result.add(promo)
                    }
                }
            }

            // If no order-level popups, check shipping-level
            if (result.isEmpty()) {
                // Shipping-level promotions are checked only when no order-level promotion has
                // popup content, so order-level promotions take precedence.
                response.eligiblePromotions?.shippingLevelPromotions?.let { promos ->
                    for (promo in promos) {
                        if (hasPopupContent(promo.offerDetails)) {
                            result.add(promo)
                        }
                    }
                }
            }

            result
        }

        // With no popup-capable promotion on either level, the strip is reset and hidden.
        if (popupPromotions.isEmpty()) {
            bar?.setProgress(0)
            AppUtils.hideView(layout)
            return
        }

        try {
            // The total is read again inside the try block, so a failure here hides the strip
            // through the outer catch instead of propagating.
            val totalAmount = totalPriceView?.getCartTotal()?.let { SharedHelpers.toDoubleOrDefault(it, 0.0) } ?: 0.0

            // filterByTriggerThreshold also writes triggerThresholdInNumber onto each offer, which
            // filterPromosNeedingAmount reads just below. It must therefore run before those
            // calls.
            val allShippingPromotions = filterByTriggerThreshold(promotionsResponse.eligiblePromotions?.shippingLevelPromotions ?: emptyList())
            val allOrderPromotions = filterByTriggerThreshold(promotionsResponse.eligiblePromotions?.orderLevelPromotions ?: emptyList())

            // Gather promotions already reached - the highest reached one per level
            val reachedPromotions = if (totalAmount <= 0 || (allShippingPromotions.isEmpty() && allOrderPromotions.isEmpty())) {
                null
            } else {
                try {
                    val filteredPromotions = arrayListOf<PromotionsObj>()

                    // Highest reached shipping-level promotion
                    val eligibleShipping = filterReachedPromos(allShippingPromotions, totalAmount)
                    // filterReachedPromos sorts ascending by minimum, so the last entry is the
                    // highest threshold reached. Example: total 600 with minimums 300, 500 and 800
                    // keeps 500.
                    eligibleShipping.lastOrNull()?.let { filteredPromotions.add(it) }

                    // Highest reached order-level promotion
                    val eligibleOrder = filterReachedPromos(allOrderPromotions, totalAmount)
                    eligibleOrder.lastOrNull()?.let { filteredPromotions.add(it) }

                    // An empty list is turned into null, so the when block below treats "none" and
                    // "failed" the same way.
                    if (filteredPromotions.isEmpty()) null else filteredPromotions
                } catch (e: Exception) {
                    null
                }
            }

            // Gather eligible promotions still needing more spend - the closest one per level
            val eligiblePromotions = if (totalAmount <= 0 || (allShippingPromotions.isEmpty() && allOrderPromotions.isEmpty())) {
                null
            } else {
                try {
                    val filteredEligible = arrayListOf<PromotionsObj>()

                    // Find closest eligible from shipping-level
                    filterPromosNeedingAmount(allShippingPromotions, totalAmount).firstOrNull()?.let {
                        filteredEligible.add(it)
                    }

                    // Find closest eligible from order-level
                    filterPromosNeedingAmount(allOrderPromotions, totalAmount).firstOrNull()?.let {
                        filteredEligible.add(it)
                    }

                    // At most two promotions are collected here, one per level, with shipping
                    // first.
                    if (filteredEligible.isEmpty()) null else filteredEligible
                } catch (e: Exception) {
                    null
                }
            }

            when {
                // Case 1: Eligible promotions exist - show amount notification
                eligiblePromotions != null && eligiblePromotions.isNotEmpty() -> {
                    renderNudge(context, layout, bar, titleView, iconView, amountLayout, amountText, amountIcon, activity, currentOffer, isEligible = true, promotions = eligiblePromotions)
                }

                // Case 2: Reached promotions exist - show applied state, trigger lottie
                reachedPromotions != null && reachedPromotions.isNotEmpty() -> {
                    // The animation is attempted before rendering; playLottieAnimation itself
                    // decides whether any of these promotions is new.
                    playLottieAnimation(activity?.baseBinding, reachedPromotions)
                    renderNudge(context, layout, bar, titleView, iconView, amountLayout, amountText, amountIcon, activity, currentOffer, isEligible = false, promotions = reachedPromotions)
                }

                // Case 3: No promotions to show
                else -> {
                    bar?.setProgress(0)
                    AppUtils.hideView(layout)
                }
            }
        } catch (e: Exception) {
            // Any failure while choosing promotions resets and hides the strip instead of leaving
            // a half-updated state.
            bar?.setProgress(0)
            AppUtils.hideView(layout)
        }
    }

    /**
     * Fills the strip for one of two states. isEligible true shows the amount still needed with an
     * incomplete bar, while false shows the applied state with the bar filled to 100. The config
     * block used for colours and icons is picked by the same flag.
     */
    fun renderNudge(context: Context, layout: LinearLayout?, bar: ProgressBar?, titleView: TextView?, iconView: ImageView?, amountLayout: LinearLayout?, amountText: TextView?, amountIcon: ImageView?, activity: BaseActivity?, currentOffer: OffersItem?, isEligible: Boolean, promotions: ArrayList<PromotionsObj>) {
        // An empty list leaves the views untouched.
        if (promotions.isEmpty()) return

        // The binding task runs only when the strip is currently gone, so it fires on a
        // hidden-to-visible change and not on every refresh; its failures are ignored.
        if (layout != null && AppUtils.isGone(layout)) {
            try {
                BannerBinding(0, context, promotions).invoke()
            } catch (e: Exception) {
            }
        }

        /** Show progress bar when popup promo is rendered */
        if (layout != null) {
            AppUtils.showView(layout)
        }

        // The title is produced through a shared reference that the text task fills in. If the
        // task throws, the element stays the empty string and the title is cleared.
        val displayTitle = Ref.ObjectRef<Any>()
        displayTitle.element = ""
        val config = if (isEligible) currentOffer?.promoNudge?.config?.eligibleOffer else currentOffer?.promoNudge?.config?.appliedOffer

        if (isEligible) {
            /** Show eligible state - progress starts as appearing/incomplete */
            try {
                PromoNudgeTextTask(promotions, displayTitle).invoke()
            } catch (e: Exception) {
            }

            try {
                // Bar progress for the eligible state is set by this runner rather than in this
                // method; a failure leaves the previous progress.
                ActionRunner(activity, promotions, bar, 5).invoke()
            } catch (e: Exception) {
            }

            /** Hide icon when showing progress bar */
            if (iconView != null) {
                AppUtils.hideView(iconView)
            }
            // The add-button row is offered only on the cart page; on every other page the amount
            // views are hidden and the strip click opens the promotion flow.
            if (context  is DynamicViewCartActivityKT) {
                if (config?.isAddButtonEnabled == "true") {

                    if (amountText != null) {
                        amountText.text = config?.addButtonText
                    }
                    try {
                        if (amountText != null) {
                            // Color.parseColor throws on a null or malformed colour string; the
                            // catch keeps the default text colour.
                            amountText.setTextColor(Color.parseColor(config?.addButtonTextColor))
                        }
                    } catch (e: Exception) {
                    }
                    ViewHelper.loadImageWithListeners(
                        DefaultValueProvider(28),
                        ImageIconAction(amountIcon, 4),
                        context,
                        amountIcon,
                        StringUtils.buildUrl(config?.addIconPath, StringBuilder())
                    )

                    // The add button needs a promotion with a non-empty action URL. The first such
                    // promotion is the one passed to the button's click listener.
                    val promotionItem = promotions.firstOrNull { obj: PromotionsObj -> !obj.offerDetails?.actionURL.isNullOrEmpty() }
                    if (promotionItem == null) {
                        if (amountLayout != null) {
                            AppUtils.hideView(amountLayout)
                        }
                        if (amountText != null) {
                            AppUtils.hideView(amountText)
                        }
                        if (amountIcon != null) {
                            AppUtils.hideView(amountIcon)
                        }
                    } else {
                        if (amountLayout != null) {
                            AppUtils.showView(amountLayout)
                        }
                        if (amountText != null) {
                            AppUtils.showView(amountText)
                        }
                        if (amountIcon != null) {
                            AppUtils.showView(amountIcon)
                        }
                    }

                    if (amountLayout != null) {
                        // The listener is attached even when promotionItem is null and the row is
                        // hidden, so it gets whatever promotionItem holds.
                        amountLayout.setOnClickListener(DispatchClickListener(27, promotionItem, context))
                    }
                    layout?.setOnClickListener(PromoClickListener(0, context, promotions))

                } else {
                    if (amountLayout != null) {
                        AppUtils.hideView(amountLayout)
                    }
                    if (amountText != null) {
                        AppUtils.hideView(amountText)
                    }
                    if (amountIcon != null) {
                        AppUtils.hideView(amountIcon)
                    }
                    // With the add button disabled in config, the strip gets a different click
                    // handler from the one used on other pages.
                    layout?.setOnClickListener(ClickHandler(4))
                }
            } else {
                if (amountLayout != null) {
                    AppUtils.hideView(amountLayout)
                }
                if (amountText != null) {
                    AppUtils.hideView(amountText)
                }
                if (amountIcon != null) {
                    AppUtils.hideView(amountIcon)
                }
                layout?.setOnClickListener(PromoClickListener(1, context, promotions))
            }
        } else {
            /** Show applied state - progress bar fills up completely */
            try {
                // The constructor argument order differs from the eligible call above, and that
                // order selects a different text task for the applied state.
                PromoNudgeTextTask(displayTitle, promotions).invoke()
            } catch (e: Exception) {
            }

            /** Animate progress bar to 100 with smooth animation */
            try {
                // The animation starts from the bar's current value, so a strip already at 100
                // does not visibly move.
                val startProgress = bar?.progress ?: 0
                // ObjectAnimator drives the bar through its progress property. A null bar makes
                // the animator fail, which the catch absorbs.
                ObjectAnimator.ofInt(bar, "progress", startProgress, 100).apply {
                    duration = 500
                    start()
                }
            } catch (e: Exception) {
            }
            if (amountLayout != null) {
                AppUtils.hideView(amountLayout)
            }
            if (amountText != null) {
                AppUtils.hideView(amountText)
            }
            if (amountIcon != null) {
                AppUtils.hideView(amountIcon)
            }
            // The applied state hides the amount row and uses its own click-listener variant.
            layout?.setOnClickListener(PromoClickListener(2, context, promotions))

            /** Show icon in applied state */
            if (iconView != null) {
                AppUtils.showView(iconView)
            }
            // The icon path is turned into a URL by StringUtils.buildUrl before loading; a null
            // path still reaches the loader.
            ViewHelper.loadImageWithListeners(
                DefaultValueProvider(28),
                DefaultValueProvider(28),
                context,
                iconView,
                StringUtils.buildUrl(config?.iconPath, StringBuilder())
            )

        }
        // Builds a top-rounded background from the chosen config's background and stroke colours;
        // the same shape is used for both states.
        val shape = AppUtils.createTopRoundedGradientDrawable(
            context,
            config?.bgColor,
            config?.strokeColor,
            0,
            8,
            GradientDrawable.Orientation.TOP_BOTTOM
        )
        // On the cart page the background goes on the cart binding's details layout instead of the
        // strip, so the whole details area takes the nudge colour.
        if (context is DynamicViewCartActivityKT) {
            context.cartBinding?.let { (it.detailsLayout as LinearLayout).setBackground(shape) }
        } else {
            layout?.background = shape
        }

        /** Set progress bar color */
        try {
            // A missing progress colour falls back to white. A malformed one makes parseColor
            // throw, and the catch leaves the bar's current tint.
            val progressColor = config?.progressBarColor ?: "#FFFFFF"

            /** Apply color to ProgressBar */
            if (bar != null) {
                val progressTintList = ColorStateList.valueOf(Color.parseColor(progressColor))
                bar.progressTintList = progressTintList
            }
        } catch (e: Exception) {
        }

        /**Always set the title*/
        titleView?.text = AppViewHelpers.fromHtml(displayTitle.element as String)
        /**Enable auto-scrolling marquee*/
        titleView?.isSelected = true

    }

    /** hasPopupContent, under the name the offers response handler calls it by. */
    fun hasDetails(offerDetails: OfferDetailsObj?): Boolean = hasPopupContent(offerDetails)

    /**
     * Both fields must be non-blank. A null offerDetails makes both checks see null, so the result
     * is false.
     */
    fun hasPopupContent(offerDetails: OfferDetailsObj?): Boolean {
        return !offerDetails?.popupImagePath.isNullOrBlank() && !offerDetails?.popupTncDescription.isNullOrBlank()
    }

    /**
     * Checks whether the nudge may be shown on the page of the given context.
     */
    fun isNudgeAllowedOnPage(context: Context): Boolean {
        /** Cart page always passes, other pages ask the savings nudge check */
        val shouldShowOnCurrentPage = if (context is DynamicViewCartActivityKT) {
            true
        } else {
            // The banner helper is created lazily in shared state the first time a non-cart page
            // is checked, and then reused.
            if (SharedAppState.paymentFailedBanner == null) {
                SharedAppState.paymentFailedBanner = PaymentFailedBanner()
            }
            SharedAppState.paymentFailedBanner?.shouldShowSavingsNudge(context) ?: false
        }

        if (!shouldShowOnCurrentPage) return false

        /** Check if current page is in the enabled pages list */
        val enabledPages = currentOffer?.promoNudge?.config?.enabledPages
        // A missing or empty enabled-pages list turns the nudge off everywhere, including the cart
        // page.
        if (enabledPages.isNullOrEmpty()) return false

        // Each page type maps to one exact, case-sensitive key in enabledPages. Unlisted activity
        // types fall through and return false.
        when (context) {
            is HomeActivity -> {
                // The home screen hosts several fragments, so its key depends on which fragment is
                // current; any other fragment returns false.
                val currentFragment = context.getCurrentFragment()
                if (currentFragment is HomePageFragment) {
                    return enabledPages.any { it == "home" }
                } else if (currentFragment is DynamicLinkPageFragment) {
                    return enabledPages.any { it == "dlp" }
                }
                return false
            }
            is ProductListActivity -> return enabledPages.any { it == "plp" }
            is DorroMexV3Activity -> return enabledPages.any { it == "dorroMex" }
            is DynamicViewCartActivityKT -> return enabledPages.any { it == "cart" }
            is BoGoActivity ->         return enabledPages.any { it == "clp" }
            is DynamicLinkPageActivityKT -> return enabledPages.any { it == "dlp" }
        }
        return false
    }

    /**
     * JvmStatic exposes this as a static method on the object for Java callers.
     */
    @JvmStatic
    fun clearState() {
        // Only the shown-ID set and the response are reset; currentOffer and thresholdMet keep
        // their values.
        shownPromoIds.clear()
        promotionsResponse = null
    }

    /**
     * Keeps shownPromoIds in step with the cart total so that dropping below a threshold and
     * crossing it again triggers the vibration and lottie once more.
     */
    fun reVibrateAndLottie(totalPriceView: HeaderMenuHelper?) {
        try {
            // The whole method is skipped unless the lottie flag is exactly "true", so the shown
            // set is pruned only while the animation is enabled.
            if (currentOffer?.promoNudge?.config?.isLottieEnabled != "true") return
        } catch (e: Exception) {
            return
        }

        /** Reset vibration flag when threshold drops -> re-vibrate when back above threshold */
        try {
            val totalAmount = totalPriceView?.getCartTotal()?.let { SharedHelpers.toDoubleOrDefault(it, 0.0) } ?: 0.0
            if (totalAmount <= 0) {
                // An empty cart forgets every shown promotion.
                shownPromoIds.clear()
            } else {
                val shippingLevelPromotions = filterByTriggerThreshold(promotionsResponse?.eligiblePromotions?.shippingLevelPromotions ?: emptyList())
                val orderLevelPromotions = filterByTriggerThreshold(promotionsResponse?.eligiblePromotions?.orderLevelPromotions ?: emptyList())
                val allPromotions = shippingLevelPromotions.map { it }.plus(orderLevelPromotions.map { it })
                val smallestThresholdDiff = allPromotions.minByOrNull { obj -> obj.minThresholdAmount }
                // Below the lowest minimum threshold of any filtered promotion, no promotion can
                // be reached, so the whole set is cleared.
                if (totalAmount < (smallestThresholdDiff?.minThresholdAmount ?: 0.0)) {
                    shownPromoIds.clear()
                } else {
                    /** Remove entries whose promotion has no threshold or whose threshold we've dropped below.
                     *  Keep the other shown IDs so we don't re-vibrate/re-trigger
                     *  animations for promotions that were already triggered before.
                     */
                    val iterator = shownPromoIds.iterator()
                    while (iterator.hasNext()) {
                        val uniqueId = iterator.next()
                        // An ID not found among the filtered promotions gets a threshold of 0 and
                        // is removed. Example: shown {A, B} with A at 500 and B at 900 and a total
                        // of 700 removes B, so crossing 900 again counts as new.
                        val promotion = allPromotions.firstOrNull { it.promoUniqueId == uniqueId }
                        val threshold = promotion?.minThresholdAmount ?: 0.0
                        if (threshold <= 0 || totalAmount < threshold) {
                            iterator.remove()
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Keeps only promotions whose offer nudge flag is "true" and whose trigger window is positive,
     * and writes the resolved window onto each offer as a side effect.
     */
    fun filterByTriggerThreshold(list: List<PromotionsObj>): ArrayList<PromotionsObj> {
        val eligibleForPopup = arrayListOf<PromotionsObj>()
        for (obj in list) {
            if (obj?.offerDetails?.showOfferNudge != "true") continue
            val triggerThreshold: String? = obj?.offerDetails?.triggerThreshold
            // A null trigger string is treated as 0; otherwise it is trimmed and converted with
            // 0.0 as the fallback.
            var triggerThresholdInNumber = if (triggerThreshold == null) 0.0 else SharedHelpers.toDoubleOrDefault(triggerThreshold.trim().toString(), 0.0)
            // A zero or negative window falls back to the config triggerDiff. Example: a trigger
            // of "0" with triggerDiff "200" gives 200, so the promotion is kept.
            if (triggerThresholdInNumber <= 0) triggerThresholdInNumber = currentOffer?.promoNudge?.config?.triggerDiff?.let { SharedHelpers.toDoubleOrDefault(it, 0.0) } ?: 0.0
            obj?.offerDetails?.triggerThresholdInNumber = triggerThresholdInNumber
            // The check reads back the value just stored, so a promotion is dropped only when both
            // its own trigger and the config fallback come to zero or less.
            if ((obj?.offerDetails?.triggerThresholdInNumber ?: 0.0) > 0) {
                eligibleForPopup.add(obj)
            }
        }
        return eligibleForPopup
    }

    /**
     * Play lottie animation when total has crossed a NEW promotion threshold.
     */

    fun playLottieAnimation(binding: HomeScreenBinding2?, promotions: ArrayList<PromotionsObj>) {
        // Without a binding there are no lottie or container views to work with.
        if (binding == null) return
        val fourthLabel: LottieAnimationView
        val enableLottie: Boolean
        try {
            // If the view cannot be cast or the config read fails, the lottie view is hidden and
            // nothing else runs.
            fourthLabel = binding.eleventhView as LottieAnimationView
            enableLottie = currentOffer?.promoNudge?.config?.isLottieEnabled == "true"
        } catch (e: Exception) {
            AppUtils.hideView(binding.fourthLabel as LottieAnimationView)
            return
        }

        /** Reuse the class-level shownPromoIds - do NOT create a local copy */
        val shownIds = shownPromoIds

        try {
            // A promotion counts as new when its ID is not in shownPromoIds. IDs that are null or
            // blank are never added below, so such promotions count as new on every call.
            val triggerAction =
                promotions.isNotEmpty() && promotions.any { !shownIds.contains(it.promoUniqueId) }

            if (triggerAction) {
                val context = (binding.thirdView as RelativeLayout).context
                if (context != null) {
                    try {
                        // The binding task runs for new promotions whether or not the lottie is
                        // enabled; its failures are ignored.
                        BannerBinding(1, context, promotions).invoke()
                    } catch (ve: Exception) {
                    }
                }
            }
            // Both checks come after the binding task, so a disabled lottie still allows that task
            // but never records IDs, vibrates or animates.
            if (!enableLottie) return
            if (!triggerAction) return

            /** Mark all current promotions as shown */
            for (promo in promotions) {
                // Recording every ID in the list prevents a repeat vibration for the same
                // promotions until reVibrateAndLottie prunes them.
                val id = promo.promoUniqueId
                if (!id.isNullOrBlank()) shownIds.add(id)
            }

            /** Play vibration */
            ViewHelper.vibrate(100L)

            /** Show lottie view and play animation */
            AppUtils.showView(fourthLabel)
            // The animation resource is set on each trigger before playing, so the view always
            // plays from that resource.
            fourthLabel.setAnimation(R.raw.layer)
            fourthLabel.playAnimation()

            /** Attach the animation listener */
            val listener = PromoLottieAnimatorListener(binding)
            // A new listener is added on each trigger; earlier listeners are not removed in this
            // method.
            fourthLabel.addAnimatorListener(listener)

            /** Set click listener */
            fourthLabel.setOnClickListener(ClickDispatcher(binding, 19))
        } catch (e: Exception) {
            AppUtils.hideView(binding.fourthLabel as LottieAnimationView)
        }
    }

    /**
     * Returns promotions with a positive minimum at or below the total, sorted ascending, so
     * callers take the last entry as the highest one reached.
     */
    fun filterReachedPromos(list: ArrayList<PromotionsObj>,totalAmount: Double): List<PromotionsObj> {
        val result = arrayListOf<PromotionsObj>()
        for (promo in list) {
            if (promo.minThresholdAmount > 0 && promo.minThresholdAmount <= totalAmount) {
                result.add(promo)
            }
        }
        // Sorting returns a new list, so the caller's list order is left unchanged.
        return result.sortedWith(Comparator { a: PromotionsObj, b: PromotionsObj -> a.minThresholdAmount.compareTo(b.minThresholdAmount) })
    }

    /**
     * Returns promotions whose minimum is above the total but within the offer's trigger window of
     * it, nearest first, and writes the remaining amount onto each one.
     */
    fun filterPromosNeedingAmount(list: ArrayList<PromotionsObj>, totalAmount: Double): List<PromotionsObj> {
        return try {
            val result = arrayListOf<PromotionsObj>()
            for (promo in list) {
                // Example: with a total of 400, a promotion at 500 with a window of 150 passes
                // because 500 is at most 550, while one at 700 is left out. The window must
                // already be set by filterByTriggerThreshold, otherwise it counts as 0 and nothing
                // passes.
                if (promo.minThresholdAmount > 0 && promo.minThresholdAmount > totalAmount && promo.minThresholdAmount <= totalAmount + (promo?.offerDetails?.triggerThresholdInNumber ?: 0.0)) {
                    result.add(promo)
                }
            }
            // Sort by amount still needed ascending (closest to reaching threshold first)
            val sorted = result.sortedWith(Comparator { a: PromotionsObj, b: PromotionsObj -> (a.minThresholdAmount - totalAmount).compareTo(b.minThresholdAmount - totalAmount) })
            // For each promo that needs more spend, set addAmount = minThresholdAmount - totalAmount
            for (promo in sorted) {
                // addAmount is written onto the shared promotion objects, so the value stays until
                // the next call recomputes it. In the example above it becomes 100.
                promo.addAmount = promo.minThresholdAmount - totalAmount
            }
            // Keep only promos that still need more spend (addAmount > 0)
            val eligible = sorted.filter { it.addAmount > 0 }
            eligible
        } catch (e: Exception) {
            // Any failure yields an empty list, which the caller turns into "no promotion needs
            // spend".
            emptyList()
        }
    }

    /** Fetches the eligible promotions again, so the nudges show the current cart. */
    fun refreshNudges() = fetchEligibility()

    /**
     * Fetch eligible promotions for progress bar display.
     */
    fun fetchEligibility() {
        // State is cleared before the preference checks, so old promotions disappear even when the
        // request is then skipped.
        clearState()
        // Login data read as null is what marks the user as logged out, and it also selects the
        // non-secure endpoint below.
        val userDetails = SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) as LoginData?
        val isLoggedOut = userDetails == null
        val offersItem = SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem::class.java) as OffersItem?
        if ((isLoggedOut && offersItem?.showForGuestUser != "true") || offersItem?.enableOffer != "true") {
            // The request is skipped when offers are not enabled, or when a logged-out user is not
            // allowed to see them. Both flags must be exactly "true" to pass.
            return
        }
        // The stored pin code is read only once the application instance exists; otherwise null is
        // sent.
        val pinCode = if (DmartApplication.instance != null) SharedPrefs.getString("pincodewebservice", "pincodewebservice", null) else null
        // Logged-in users hit the secure eligibility path and logged-out users the public one; the
        // response is handled by the callback object passed here.
        ApiManager.fetchCategory(
            if (isLoggedOut) "v1/promotions/eligibility" else "v1/secure/promotions/eligibility",
            pinCode,
            MediaHelper(4),
            0
        )
    }

    /** Store the promotions response and parse each popup promotion's minThresholdAmount. */
    fun updatePromotions(response: PromotionsResponseV2?) {
        // A new response resets the shown IDs, so promotions already reached under it vibrate and
        // animate again.
        shownPromoIds.clear()
        promotionsResponse = response

        val dynamicKeyForOrder = currentOffer?.promoNudge?.config?.dynamicKeyForOrder
        val dynamicKeyForShipping = currentOffer?.promoNudge?.config?.dynamicKeyForShipping

        // Parse minThresholdAmount for shipping-level promotions
        response?.eligiblePromotions?.shippingLevelPromotions?.forEach { promo ->
            if (hasPopupContent(promo?.offerDetails) && !dynamicKeyForShipping.isNullOrBlank()) {
                try {
                    // The config key is trimmed and prefixed with "#" to form the template key
                    // looked up in the promotion's dynamic data.
                    val key = "#${dynamicKeyForShipping.trim()}"
                    // The resolved template text is trimmed and converted with 0.0 as the
                    // fallback, and a zero minimum makes the reached and needing-spend filters
                    // skip the promotion. Exceptions leave the earlier value in place.
                    promo.minThresholdAmount = SharedHelpers.toDoubleOrDefault(ViewHelper.toSpannedFromTemplate(promo.dynamicData, key).toString().trim(), 0.0)
                } catch (e: Exception) {
                }
            }
        }

        // Parse minThresholdAmount for order-level promotions
        response?.eligiblePromotions?.orderLevelPromotions?.forEach { promo ->
            if (hasPopupContent(promo.offerDetails) && !dynamicKeyForOrder.isNullOrBlank()) {
                try {
                    // Same parsing as for shipping-level promotions, but using the order-level
                    // key.
                    val key = "#${dynamicKeyForOrder.trim()}"
                    promo.minThresholdAmount = SharedHelpers.toDoubleOrDefault(ViewHelper.toSpannedFromTemplate(promo?.dynamicData, key).toString().trim(), 0.0)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Open promotion products bottom sheet for the given unique IDs.
     */
    fun openPromoProducts(context: Context?, uniqueIdList: ArrayList<String?>) {
        // An empty ID list returns before any logging or UI work.
        if (uniqueIdList.isEmpty()) return

        val promotions: ArrayList<PromotionListItem?> = ArrayList()

        /** Create a temporary product to hold promo product IDs */
        val tempProduct = ProductSKU()
        tempProduct.promoProductId = null

        /** Build promotion list items from unique IDs */
        uniqueIdList.forEach { uniqueId ->
            if (!uniqueId.isNullOrBlank()) {
                val item = PromotionListItem()
                item.promoUniqueId = uniqueId.trim()
                promotions.add(item)
            }
        }

        /** Show promo bottom sheet if we have valid promotions */
        if (promotions.isNotEmpty()) {
            tempProduct.promotionList = promotions
            try {
                val bundle = Bundle()
                // The logged value joins the original, untrimmed list, so skipped null or blank
                // entries still appear in it.
                val uniqueId = uniqueIdList.joinToString(",")
                bundle.putString("uniqueId", uniqueId)
                SharedHelpers.logEventWithMask(context, null, null, "Promo_Nudge_Click", bundle)
            } catch (e: Exception) {
            }

            // A null context returns here, after the click event has already been logged, so the
            // sheet is simply not shown.
            DmUiHelper.showPromoBottomSheet(context ?: return, tempProduct) { DefaultValueProvider(28).invoke() }
        }
    }
}
