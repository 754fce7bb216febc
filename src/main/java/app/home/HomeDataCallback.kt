/*
 * Handles the asynchronous results that feed the home page, choosing a branch by the `code` given
 * at construction and writing the results into the shared `presenter`. The order-config branch
 * stores `offerItem`, which the promotions branch later reads for its dynamic threshold keys and
 * its offer-strip styling. The promotions branch also refreshes the global `PromoNudgeManager`
 * state, the shared payment-failed banner and the cached browsing offers. The nudge branch
 * reconciles fresh nudge configs with the copy stored in `SharedPrefs`. Any code not listed in the
 * companion falls to the default branch, which renders the widget list and finishes page loading.
 */
package app.home

import app.dispatch2.ActionRunner
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import app.errors.AppUtils as UrlConfig
import app.databinding.OfferNudgeBinding
import app.callbacks3.HomeUiHelper
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudge
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeConfigItem
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeConfigModel
import `in`.dmart.dataprovider.model.notificationpanel.NotificationPanelResponse
import `in`.dmart.dataprovider.model.offerData.OfferDataResponse
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2
import com.google.gson.Gson
import app.banner4.PaymentFailedBanner
import app.banner4.PromoNudgeManager
import app.errors.AppUtils
import app.pref.SharedPrefs
import app.pref.ViewHelper

/**
 * One instance serves one result type: `code` is fixed at construction and selects the branch, and
 * `presenter` is the fragment every branch reads from and writes to.
 */
class HomeDataCallback(
    val presenter: HomePageFragment,
    val code: Int,
) : (Any?) -> Unit {
    /**
     * Each branch casts `value` to the type it expects, so a caller must pair each code with the
     * matching result type; a non-nullable cast such as `as Boolean` throws when it receives null.
     */
    override fun invoke(value: Any?) {
        when (code) {
            CODE_ACCOUNT_REQUIRED -> {
                val required = value as Boolean
                if (required) {
                    val host = presenter.host
                    if (host != null) {
                        // The runner is built only while the fragment has a host, and any
                        // exception it throws is swallowed, so this branch never propagates a
                        // failure.
                        val runner = ActionRunner(host, "", null, 27)
                        try {
                            runner.invoke()
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            CODE_ORDER_CONFIG -> {
                val outer = value as OfferDataResponse?
                presenter.activeOrderConfig = outer?.activeOrderConfig
                presenter.offerItem = outer!!.offersItem
                // This is called only after both presenter fields have been assigned from the
                // response.
                presenter.fetchActiveOrders(true)
            }

            CODE_PROMOTIONS -> {
                // The pair carries the promotions response, which may be null, and a flag that
                // gates the offer-strip styling further down.
                val pair = value as Pair<PromotionsResponseV2?, Boolean>
                val response = pair.first
                val offerQualified = pair.second
                // If any link in the chain is null, the key is null and threshold resolution is
                // skipped for that promotion level.
                val promoKeyOrder: String? = presenter.offerItem?.promoNudge?.config?.dynamicKeyForOrder
                val promoKeyShipping: String? = presenter.offerItem?.promoNudge?.config?.dynamicKeyForShipping
                // Only promotions with popup content are collected, in a fixed order: shipping
                // level first, then order level, then product level.
                val qualifiedPromos = ArrayList<PromotionsObj>()
                val shippingLevelPromotions = response?.eligiblePromotions?.shippingLevelPromotions
                if (shippingLevelPromotions != null) {
                    for (promo in shippingLevelPromotions) {
                        if (HomeUiHelper.hasPopupContent(promo.offerDetails)) {
                            // A null or blank key skips threshold resolution, but the promotion is
                            // still added to the list.
                            if (promoKeyShipping != null && !promoKeyShipping.isBlank()) {
                                try {
                                    // For example, a configured key of " minOrder " becomes
                                    // "#minOrder" before the lookup in the promotion's dynamic
                                    // data.
                                    val resolvedKey: String = "#" + promoKeyShipping.trim()
                                    val value: Double = com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(
                                        ViewHelper.getDynamicValue(
                                            promo.dynamicData,
                                            resolvedKey
                                        ).toString().trim(),
                                        0.0
                                    )
                                    // If the lookup or the parse throws, the catch leaves
                                    // `minThresholdAmount` at its previous value, and the
                                    // promotion is still added below.
                                    promo.minThresholdAmount = value
                                } catch (ignored: Exception) {
                                }
                            }
                            qualifiedPromos.add(promo)
                        }
                    }
                }

                // This loop repeats the shipping-level logic but uses the order-level dynamic key.
                val orderLevelPromotions = response?.eligiblePromotions?.orderLevelPromotions
                if (orderLevelPromotions != null) {
                    for (promo in orderLevelPromotions) {
                        if (HomeUiHelper.hasPopupContent(promo.offerDetails)) {
                            if (promoKeyOrder != null && !promoKeyOrder.isBlank()) {
                                try {
                                    val resolvedKey: String = "#" + promoKeyOrder.trim()
                                    val value: Double = com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(
                                        ViewHelper.getDynamicValue(
                                            promo.dynamicData,
                                            resolvedKey
                                        ).toString().trim(),
                                        0.0
                                    )
                                    promo.minThresholdAmount = value
                                } catch (ignored: Exception) {
                                }
                            }
                            qualifiedPromos.add(promo)
                        }
                    }
                }

                // Product-level promotions get no threshold resolution and only need popup content
                // to be included.
                val productLevelPromotions = response?.eligiblePromotions?.productLevelPromotions
                if (productLevelPromotions != null) {
                    for (promo in productLevelPromotions) {
                        if (HomeUiHelper.hasPopupContent(promo.offerDetails)) {
                            qualifiedPromos.add(promo)
                        }
                    }
                }

                // This assignment replaces any earlier list, even with an empty one, and the empty
                // check below then decides whether the offer strip is shown or hidden.
                presenter.pendingViews = qualifiedPromos
                val newOffer = presenter.offerItem
                val promoIds = PromoNudgeManager.shownPromoIds
                // The shown-ID set is cleared and the manager is pointed at the current offer and
                // response before either display branch runs.
                promoIds.clear()
                PromoNudgeManager.currentOffer = newOffer
                PromoNudgeManager.promotionsResponse = response
                val pendingViews = presenter.pendingViews
                // A non-empty list shows the strip, updates the nudge and banner, and logs
                // analytics. An empty or null list only hides `guideBody`.
                if (pendingViews != null && !pendingViews.isEmpty()) {
                    val currentOffer = presenter.offerItem
                    // The strip is styled only when an offer item exists and the response was
                    // flagged as qualified. The nudge, banner and analytics steps below run either
                    // way.
                    if (currentOffer != null && offerQualified) {
                        val binding = presenter.binding
                        if (binding != null) {
                            val ctx: Context = binding.headerRow.context
                            AppUtils.showView(binding.guideBody as ConstraintLayout)
                            val layoutBinding = presenter.binding
                            if (layoutBinding != null) {
                                val viewTreeObserver = layoutBinding.shippingRow.viewTreeObserver
                                if (viewTreeObserver != null) {
                                    // A new global-layout listener is added to `shippingRow` on
                                    // every pass through this branch.
                                    viewTreeObserver.addOnGlobalLayoutListener(ConnectivityListener(presenter, 0))
                                }
                            }
                            // `getDimension` returns the dimension already converted to pixels,
                            // and that value is used as the corner radius.
                            val radius: Float = ctx.resources.getDimension(2131165431)
                            ViewHelper.setRoundedBackground(
                                binding.shippingRow,
                                currentOffer.offerStrokeColor,
                                currentOffer.offerBgColor,
                                radius
                            )
                            ViewHelper.loadImage(
                                null, null, binding.iconAlt as ImageView,
                                UrlConfig.getIconsImagePath() + currentOffer.offerIconUrl
                            )
                            val subtitle = binding.subtitleText
                            ViewHelper.setTextOrHide(subtitle, currentOffer.offerText)
                            ViewHelper.setTextColorOrStyle(
                                subtitle,
                                currentOffer.offerTextColor,
                                2131100748
                            )
                            val tagOffer = presenter.offerItem
                            val tagBinding = presenter.binding
                            if (tagOffer != null && tagBinding != null) {
                                val tagRadius: Float =
                                    tagBinding.headerRow.context.resources
                                        .getDimension(2131165866)
                                val discountText = tagBinding.discountText
                                ViewHelper.setRoundedBackground(
                                    discountText, null,
                                    currentOffer.offerTagBgColor, tagRadius
                                )
                                val badgeView = tagBinding.badgeView
                                ViewHelper.setRoundedBackground(
                                    badgeView, null,
                                    currentOffer.offerTagBgColor, tagRadius
                                )
                                // A tag type of "text" shows the discount label with its text and
                                // colour, and "dot" shows only the badge. Any other value,
                                // including null, hides both views.
                                val tagType: String? = tagOffer.offerTagType
                                if ("text" == tagType) {
                                    AppUtils.hideView(badgeView)
                                    AppUtils.showView(discountText)
                                    ViewHelper.setTextOrHide(
                                        discountText,
                                        currentOffer.offerTagText
                                    )
                                    ViewHelper.setTextColorOrStyle(
                                        discountText,
                                        currentOffer.offerTagTextColor,
                                        2131100748
                                    )
                                } else if ("dot" == tagType) {
                                    AppUtils.hideView(discountText)
                                    AppUtils.showView(badgeView)
                                } else {
                                    AppUtils.hideView(discountText)
                                    AppUtils.hideView(badgeView)
                                }
                            }
                        }
                    }
                    val offer = presenter.offerItem
                    promoIds.clear()
                    PromoNudgeManager.currentOffer = offer
                    PromoNudgeManager.promotionsResponse = response
                    val ctx = presenter.host
                    // Each of these views is non-null only when the host's `tenthView` is an
                    // `OfferNudgeBinding`; otherwise all seven stay null and are passed on as
                    // null.
                    val group: LinearLayout? = ctx?.baseBinding?.let {
                        (it.tenthView as? OfferNudgeBinding)?.banner as LinearLayout?
                    }
                    val layoutRecycler: ProgressBar? = ctx?.baseBinding?.let {
                        (it.tenthView as? OfferNudgeBinding)?.subtitleView as ProgressBar?
                    }
                    val textView: TextView? = ctx?.baseBinding?.let {
                        (it.tenthView as? OfferNudgeBinding)?.recycler as TextView?
                    }
                    val imageView: ImageView? = ctx?.baseBinding?.let {
                        (it.tenthView as? OfferNudgeBinding)?.badgeView as ImageView?
                    }
                    val linear: LinearLayout? = ctx?.baseBinding?.let {
                        (it.tenthView as? OfferNudgeBinding)?.header as LinearLayout?
                    }
                    val loader: TextView? = ctx?.baseBinding?.let {
                        (it.tenthView as? OfferNudgeBinding)?.countView as TextView?
                    }
                    val image: ImageView? = ctx?.baseBinding?.let {
                        (it.tenthView as? OfferNudgeBinding)?.actionView as ImageView?
                    }
                    // The nudge views are updated only when `isNudgeEnabled` accepts the group and
                    // progress views.
                    val canShowNudge: Boolean = PromoNudgeManager.isNudgeEnabled(group, layoutRecycler)
                    if (canShowNudge) {
                        val nudgeHost = presenter.host
                        PromoNudgeManager.updateNudge(
                            group,
                            layoutRecycler,
                            textView,
                            imageView,
                            linear,
                            loader,
                            image,
                            nudgeHost,
                            nudgeHost?.presenter
                        )
                    }
                    // The banner is created lazily the first time it is needed and then reused on
                    // later calls. It is bound to the host's base binding, which is null when the
                    // fragment has no host.
                    if (com.bumptech.glide.SharedAppState.paymentFailedBanner == null) {
                        com.bumptech.glide.SharedAppState.paymentFailedBanner = PaymentFailedBanner()
                    }
                    val failedBanner = com.bumptech.glide.SharedAppState.paymentFailedBanner
                    if (failedBanner != null) {
                        val bannerHost = presenter.host
                        failedBanner.bindBannerSafely(bannerHost?.baseBinding)
                    }
                    // One "Promo_Eligible_Offer_Load" event is logged for each pending promotion,
                    // carrying its `promoUniqueId` under "uniqueId".
                    val promos = presenter.pendingViews
                    if (promos != null) {
                        for (promo in promos) {
                            val context = presenter.context
                            val bundle = Bundle()
                            bundle.putString("uniqueId", promo.promoUniqueId)
                            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                                context,
                                null,
                                null,
                                "Promo_Eligible_Offer_Load",
                                bundle,
                                70
                            )
                        }
                    }
                } else {
                    val binding = presenter.binding
                    if (binding != null) {
                        AppUtils.hideView(binding.guideBody as ConstraintLayout)
                    }
                }
                // This runs for both display outcomes. When the list is null, `Gson.toJson` stores
                // the string "null". Any exception here is swallowed, so the in-memory
                // `cachedBrowsingOffers` is reset only after the preference write succeeds.
                val browsingOffers = response?.eligiblePromotions?.browsingLevelPromotions
                try {
                    SharedPrefs.putString(
                        "keyBrowsingOffers",
                        Gson().toJson(browsingOffers)
                    )
                    com.bumptech.glide.ListingProductHelper.cachedBrowsingOffers = null
                } catch (ignored: Exception) {
                }
            }

            CODE_IN_APP_NUDGE -> {
                // The nudge work runs only while the fragment has a host, and `nudgeCountdown` is
                // reset to 0 before the configs are counted.
                val body = value as InAppNudgeConfigModel?
                if (presenter.host != null) {
                    presenter.nudgeCountdown = 0
                    presenter.inAppNudge = body?.inAppNudge
                    // This is the nudge saved by an earlier run; its config list decides which of
                    // the two paths below is taken.
                    val cachedNudge = SharedPrefs.getObject(
                        "keyInAppNudgeObj",
                        "keyInAppNudgeObj",
                        InAppNudge::class.java
                    ) as InAppNudge?
                    val cachedConfigs: ArrayList<InAppNudgeConfigItem>? = cachedNudge?.configurationsList
                    val activeNudge = presenter.inAppNudge
                    val nudgeCopy: InAppNudge? = activeNudge?.copy()
                    // With no cached configs, every new config increments the countdown. For
                    // example, three configs give `nudgeCountdown` 3. Configs marked
                    // `readFromInternal` are shown directly and the rest are fetched by position.
                    if (cachedConfigs == null || cachedConfigs.isEmpty()) {
                        if (nudgeCopy != null) {
                            val configs = nudgeCopy.configurationsList
                            configs?.forEachIndexed { position, currentItem ->
                                presenter.nudgeCountdown++
                                val endpoint: String =
                                    HomeUiHelper.stripLeadingSlash(currentItem.widgetDataUrl) ?: ""
                                if (currentItem.readFromInternal == true) {
                                    presenter.showNudge(currentItem, endpoint, position, null)
                                } else {
                                    presenter.fetchWithParams(position, endpoint, null)
                                }
                            }
                        }
                    } else {
                        val newConfigs = nudgeCopy?.configurationsList
                        val newSize = newConfigs?.size ?: 0
                        // When cached configs exist, the countdown equals the new config count. An
                        // empty new list sets it to 1 and dismisses the nudge instead.
                        presenter.nudgeCountdown = newSize
                        if (newSize == 0) {
                            presenter.nudgeCountdown = newSize + 1
                            presenter.dismissNudge()
                        } else if (nudgeCopy != null) {
                            val merged = nudgeCopy.configurationsList
                            merged?.forEachIndexed { idx, current ->
                                var cached: InAppNudgeConfigItem? = null
                                // The cached counterpart is the first cached config with the same
                                // `notificationId`, or null if none has it.
                                for (candidate in cachedConfigs) {
                                    if (candidate.notificationId == current.notificationId) {
                                        cached = candidate
                                        break
                                    }
                                }
                                val endpoint: String =
                                    HomeUiHelper.stripLeadingSlash(current.widgetDataUrl) ?: ""
                                if (current.readFromInternal == true) {
                                    presenter.showNudge(current, endpoint, idx, cached)
                                } else if (cached != null) {
                                    // A changed config is fetched again. An unchanged one gets its
                                    // counter, last-shown time and widget data copied from the
                                    // cache into the presenter's live list at the same index, and
                                    // then the nudge is dismissed.
                                    if (HomeUiHelper.isNudgeChanged(cached, current)) {
                                        presenter.fetchWithParams(idx, endpoint, null)
                                    } else {
                                        val target = presenter.inAppNudge?.configurationsList?.getOrNull(idx)
                                        if (target != null) {
                                            target.counter = cached.counter
                                            target.lastShownTime = cached.lastShownTime
                                            target.widgetData = cached.widgetData
                                        }
                                        presenter.dismissNudge()
                                    }
                                } else {
                                    // A config with no cached match is always fetched.
                                    presenter.fetchWithParams(idx, endpoint, null)
                                }
                            }
                        }
                    }
                }
            }

            CODE_NOTIFICATION -> {
                val panelResponse = value as NotificationPanelResponse?
                try {
                    val host = presenter.host
                    if (host != null) {
                        // `badgeAnimationPending` takes the result of updating the notification
                        // counts, and then the options menu is invalidated so it can redraw.
                        // Exceptions from either step are swallowed.
                        host.badgeAnimationPending = AppUtils.updateNotificationCounts(panelResponse)
                    }
                    val menuHost = presenter.host
                    menuHost?.invalidateOptionsMenu()
                } catch (ignored: Exception) {
                }
            }

            CODE_CART_REFRESH -> {
                val gridWidget = presenter.gridWidget
                if (gridWidget != null) {
                    // The cart summary is redrawn from the grid widget's own data; nothing happens
                    // when no grid widget is set.
                    gridWidget.updateCartSummary(gridWidget.widgetData)
                }
            }

            else -> {
                // Every code outside the companion constants lands here with a list of widgets.
                val list = value as List<HomePageDataWidgets>?
                HomeUiHelper.stopShimmer(presenter.binding)
                list!!
                // The trace is stopped after the try block, so an exception while adding widgets
                // is swallowed and the trace still ends.
                val trace: Trace = FirebasePerformance.startTrace("home_page_widgets_load")
                try {
                    for (widgets in list) {
                        presenter.addWidget(widgets)
                    }
                    presenter.addBottomLine()
                    val binding = presenter.binding
                    if (binding != null) {
                        (binding.scrollArea as NestedScrollView).post(HomeDeferredTask(presenter, 2))
                    }
                    // `isStarted` works as a one-shot flag: the first completed load clears it and
                    // marks the fragment visible.
                    if (presenter.isStarted) {
                        presenter.isStarted = false
                        presenter.setUserVisible(true)
                    }
                } catch (e: Exception) {
                }
                trace.stop()
                // The page-load trace is stopped only when `loadStep` is 0.
                if (presenter.loadStep == 0) {
                    try {
                        val loadTrace = presenter.loadTrace
                        if (loadTrace != null) {
                            loadTrace.stop()
                        }
                    } catch (e: Exception) {
                    }
                }
                // Loading is marked finished, and deferred task 1 is posted, before deep links are
                // handled.
                presenter.isLoading = false
                val rowBinding = presenter.binding
                if (rowBinding != null) {
                    rowBinding.priceRow.post(HomeDeferredTask(presenter, 1))
                }
                presenter.handleDeepLink()
            }
        }
    }

    /**
     * Each code selects one branch of `invoke`, and an unlisted value selects the widget-list
     * branch.
     */
    companion object {
        const val CODE_IN_APP_NUDGE: Int = 0
        const val CODE_ACCOUNT_REQUIRED: Int = 1
        const val CODE_ORDER_CONFIG: Int = 2
        const val CODE_PROMOTIONS: Int = 3
        const val CODE_NOTIFICATION: Int = 4
        const val CODE_CART_REFRESH: Int = 5
    }
}
