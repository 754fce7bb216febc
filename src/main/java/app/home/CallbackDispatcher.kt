/*
 * Implements one function object that several screens pass as a callback, with the integer kind
 * fixed at construction choosing what a call does. invoke casts target, payload and the call
 * argument to the types that kind expects, then drives views, adapters or helper calls on those
 * objects. The kinds cover in-app update checks, the splash image, promo and bulk bottom sheets, a
 * rating button, L1 category lists, cart quantity changes and two savings widgets. Nothing is kept
 * between calls except what a branch writes back into its target, such as adapters, category lists
 * or the savings widget's timer fields. Callers must pair each kind with matching target and
 * payload types, because a mismatch only shows up as a cast failure when invoke runs.
 */
package app.home

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.R
import `in`.dmart.category.CategoryBrowseActivity
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.remoteconfig.InAppUpdate
import `in`.dmart.dataprovider.model.savingsWidgetResponse.SavingsWidgetResponse
import `in`.dmart.dataprovider.model.splash.SplashImageConfigurationObj
import `in`.dmart.dataprovider.model.topcat.CatArray
import `in`.dmart.dataprovider.model.topcat.TopCategory
import `in`.dmart.home.HomeActivity
import `in`.dmart.splash.SplashActivity
import java.io.File
import java.util.Timer
import kotlin.jvm.internal.Ref
import app.category2.CategoryBrowsingFragment
import app.ui.binding.ProductCardBinding5
import app.category2.CategoryL1Adapter as MultiViewTypeAdapter
import app.splash.ProviderSupplier
import app.splash.ReceiverDispatcher
import androidx.core.content.ContextCompat as ColorResolver
import app.pref.ViewHelper
import app.brirerio.ViewStyler
import app.core.AppHelpers
import app.clicks.SavingsOrderWidget
import app.clicks.ImageCallback
import app.coroutine.SavingsWidget
import app.plp.bogo.ClassificationViewHolder
import app.promo.ui.FormPromoViewHolder
import app.notifyme.subscribed.ProductCardViewHolder
import app.errors.AppUtils
import app.errors.AppUtils as UrlConfig
import app.product.ProductSelectionState
import app.cart.CartUpdateSheet
import app.cart.action.CartUpdateCallback
import actions.TaggedAction
import app.base.BaseActivity as InAppUpdateActivity
import app.update.requestAppUpdateInfo
import app.errors.AppUtils as ViewUtils
import widget.product.PlpProductViewHolder
import address.session.DmUiHelper
import address.DefaultValueProvider

/**
 * One callback type shared by several screens; [kind] selects the behaviour and
 * [target] / [payload] are the values captured for that behaviour.
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : (Any?) -> Unit {

    /**
     * Dispatches on kind with a when that has no else branch, so kind 3 and any value above 11
     * make the call a silent no-op. Each branch casts with as, so a wrong or null value where a
     * non-null type is expected throws instead of being skipped.
     */
    override fun invoke(arg: Any?) {
        when (kind) {

            // Expects a HomeActivity target, an InAppUpdate payload and an Int argument.
            0 -> {
                // In-app update result: 0 and 1 request the update info with different flags
                val activity = target as HomeActivity
                val update = payload as InAppUpdate
                // Only 0 and 1 are handled; any other Int does nothing, and a null or non-Int
                // argument throws at this cast.
                when (arg as Int) {
                    0 -> {
                        // Both handlers share the activity's appUpdateManager, the activity and
                        // the same update object; the two arms differ only in the boolean passed
                        // to each handler, true here and false for argument 1.
                        requestAppUpdateInfo(
                            activity.appUpdateManager,
                            InAppUpdateHandler(activity, true, update),
                            InAppUpdateHandler(true, activity, update, 1)
                        )
                    }
                    1 -> {
                        requestAppUpdateInfo(
                            activity.appUpdateManager,
                            InAppUpdateHandler(activity, false, update),
                            InAppUpdateHandler(false, activity, update, 1)
                        )
                    }
                }
            }

            // Expects a SplashActivity target, the image File as the argument and the image
            // configuration as payload.
            1 -> {
                // Shows the cached splash image
                val activity = target as SplashActivity
                val file = arg as File
                val configuration = payload as SplashImageConfigurationObj
                // configurationObj is the same reference as configuration, given an explicit type;
                // no copy is made.
                val configurationObj: SplashImageConfigurationObj =
                    configuration
                // The splash image view may be null if splashViews is null; the last lambda builds
                // a new ProviderSupplier(0) on each call and invokes it.
                activity.showSplashImage(
                    file,
                    activity.splashViews?.splashImage,
                    configurationObj.backgroundType,
                    { ProviderSupplier(0).invoke() }
                )
            }

            // Expects a ProductSKU argument, a ClassificationViewHolder payload and a Context
            // target.
            2 -> {
                val sku = arg as ProductSKU
                val holder = payload as ClassificationViewHolder
                // The target is cast to a nullable Context but forced non-null on the next line,
                // so a null target throws before any bottom sheet is shown.
                val context = target as Context?
                DmUiHelper.showPromoBottomSheet(context!!, sku, holder.onCartUpdate)
            }

            // Expects a ProductSelectionState target, a ProductCardBinding5 payload and a Float
            // rating argument.
            4 -> {
                // Rating changed: the submit button is enabled only for a rating above zero
                val selectionState = target as ProductSelectionState
                val holder         = payload as ProductCardBinding5
                val rating = arg as Float
                // The rating is written to the selection state before the context check, so it is
                // kept even when the button is not restyled.
                selectionState.rating = rating
                // The context comes from the price view of the same binding, so it is available
                // only while that view exists.
                val ctx = (holder.priceInfo as android.view.View).context
                if (ctx != null) {
                    val btn = holder.btnSubmitRating
                    // The threshold is strictly above zero: a rating of 0.5 enables and restyles
                    // the button, while 0.0 or a negative value disables it with the inactive
                    // background and text color.
                    if (rating > 0.0f) {
                        btn.isEnabled = true
                        btn.setBackgroundResource(R.drawable.bg_cta_account_active_safe_pdv)
                        btn.setTextColor(ColorResolver.getColor(ctx, R.color.white))
                    } else {
                        btn.isEnabled = false
                        btn.setBackgroundResource(R.drawable.bg_cta_account_safe_pdv)
                        val c = R.color.account_actionbar_background
                        btn.setTextColor(ColorResolver.getColor(ctx, c))
                    }
                }
            }

            // Expects a List<CatArray> argument, a TopCategory payload and a
            // CategoryBrowseActivity target.
            5 -> {
                // Fills the L1 category list of the category browse screen
                val list = arg as List<CatArray>
                // Two lists are involved: categoryList is built from the payload's catArray, but
                // the adapter shows the argument list, so the two need not hold the same items.
                val catArray = (payload as TopCategory).catArray
                val activity = target as CategoryBrowseActivity
                // ArrayList(catArray) gives the activity its own list instance, so later changes
                // to the response's list do not alter it; a null catArray leaves categoryList
                // null.
                activity.categoryList = if (catArray != null) ArrayList(catArray) else null
                // The click handler is a bound reference to the activity's own method; the 13 is
                // passed to the adapter unchanged.
                activity.categoryL1Adapter = MultiViewTypeAdapter(
                    activity, list, activity::onCategoryL1ItemClicked, 13
                )
                val manager = LinearLayoutManager(activity)
                val recyclerView = activity.binding.categoryRecyclerView
                recyclerView.layoutManager = manager
                recyclerView.setHasFixedSize(true)
                // The adapter is read back from the activity field just set, so the list and the
                // field always hold the same instance.
                recyclerView.adapter = activity.categoryL1Adapter
                // Asks the RecyclerView to run its layout animation on the next layout pass, after
                // the adapter has been attached.
                recyclerView.scheduleLayoutAnimation()
            }

            // Same steps as kind 5, but for a CategoryBrowsingFragment target.
            6 -> {
                // Fills the L1 category list of the category fragment once it is attached
                val list = arg as List<CatArray>
                val fragment = target as CategoryBrowsingFragment
                val parentActivity = fragment.host
                // When the fragment has no host, nothing is changed, including categoryList, so a
                // call made after detach leaves the fragment untouched.
                if (parentActivity != null) {
                    val catArray = (payload as TopCategory).catArray
                    fragment.categoryList = if (catArray != null) ArrayList(catArray) else null
                    // The host activity supplies the context while the click handler is the
                    // fragment's own method.
                    fragment.categoryL1Adapter = MultiViewTypeAdapter(
                        parentActivity, list, fragment::onCategoryL1ItemClicked, 13
                    )
                    val manager = LinearLayoutManager(parentActivity)
                    val recyclerView = fragment.binding.categoryRecyclerView
                    recyclerView.layoutManager = manager
                    recyclerView.setHasFixedSize(true)
                    recyclerView.adapter = fragment.categoryL1Adapter
                    recyclerView.scheduleLayoutAnimation()
                }
            }

            // Expects a ProductSKU argument, a FormPromoViewHolder payload and a non-null Context
            // target; the true flag and the holder's listener go to fetchPromoAndShow unchanged.
            7 -> {
                val sku    = arg as ProductSKU
                val holder = payload as FormPromoViewHolder
                DmUiHelper.fetchPromoAndShow(target as Context, sku, true,
                    holder.onUpdateListener)
            }

            // Expects a nullable Int argument, an InAppUpdateActivity target and an InAppUpdate
            // payload.
            8 -> {
                // No update available: close any open dialog and show the local alert if configured
                val result = arg as Int?
                if (result != null && result == 0) {
                    // Target and payload are cast only after the argument equals 0, so for null or
                    // any other value they are never inspected.
                    val activity = target as InAppUpdateActivity
                    val update = payload as InAppUpdate
                    // The flag is nullable, so both null and false skip the local alert.
                    if (update.showLocalAlertIfUpdateNotAvailable == true) {
                        // A failure while dismissing the shared dialog is sent to Crashlytics and
                        // does not stop the local alert from being shown.
                        try {
                            val dialog = AppUtils.alertDialog
                            if (dialog != null && dialog.isShowing) {
                                AppUtils.alertDialog?.dismiss()
                            }
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        // Runs only when the flag is true; the false argument is passed through
                        // unchanged.
                        activity.showLocalUpdateAlert(update, false)
                    }
                }
            }

            // Expects a PLPProductResp argument, a CartUpdateSheet target and a Context payload.
            9 -> {
                // Add to cart: bulk sheet, max quantity popup or direct quantity update
                val resp = arg as PLPProductResp
                val sheet = target as CartUpdateSheet
                val adapter = sheet.adapter
                val skus = resp.skusList
                if (skus != null) {
                    // Only the first SKU is used; a null or empty list, or a null first entry,
                    // ends the call with no change.
                    val sku = skus.getOrNull(0)
                    if (sku != null) {
                        // The new quantity is one above what is already in the cart, e.g.
                        // addedQuantity 4 gives qty 5.
                        val qty = sku.addedQuantity + 1
                        val bulkThreshold = sku.bulkThresholdInInt
                        val context = payload as Context
                        // A threshold of 0 turns the bulk check off. With threshold 5 and qty 5, 5
                        // <= 5 opens the bulk sheet; with threshold 6 the max quantity check is
                        // tried next.
                        if (bulkThreshold != 0 && sku.bulkThresholdInInt <= qty) {
                            // The callback built here uses 0, and the max quantity popup's
                            // callback uses 1, both over the same sheet, response and adapter.
                            DmUiHelper.showBulkBottomSheet(
                                context, sku,
                                CartUpdateCallback(sheet, resp, adapter, 0)
                            )
                        } else if (android.support.v4.media.session.AppViewHelpers.needsMaxQtyPopup(qty, sku)) {
                            AppHelpers.showMaxQtyPopup(
                                context, sku, CartUpdateCallback(sheet, resp, adapter, 1)
                            )
                        } else {
                            // Reached only when neither the bulk sheet nor the max quantity popup
                            // applies, so the new quantity is applied straight away.
                            CartUpdateSheet.applyQuantity(qty, sku, resp, adapter)
                        }
                    }
                }
            }

            // Expects a Boolean argument, a SavingsOrderWidget target and a nullable
            // SavingsWidgetResponse payload; false does nothing.
            10 -> {
                // Savings order widget: fills the saved value and title, then the Lottie or image
                if (arg as Boolean) {
                    // A null response leaves dynamic null, and that null is passed on to
                    // formatPrice.
                    val response = payload as SavingsWidgetResponse?
                    val dynamic = response?.dynamic
                    val widget = target as SavingsOrderWidget
                    val views = widget.views
                    // With no views bound, nothing is shown and the payload's values are not used.
                    if (views != null) {
                        val savingsData = widget.savingsOrderData?.savingsData

                        // ViewUtils and UrlConfig are import aliases of AppUtils, so these calls
                        // go to the same object as AppUtils.formatPrice.
                        ViewUtils.showView(views.savingsContainer)

                        val youSavedFormatted = AppUtils.formatPrice(dynamic?.youSavedValue)
                        // The value and title each fall back to a fixed green color resource when
                        // the server supplies no color.
                        ViewHelper.setTextOrHide(
                            views.savingsValueText,
                            AppUtils.joinRupeeText(youSavedFormatted)
                        )
                        ViewHelper.setTextColorOrStyle(
                            views.savingsValueText, savingsData?.savingsColor, R.color.android_green_25A541
                        )

                        ViewHelper.setTextOrHide(views.savingsTitleText, savingsData?.savingTitle)
                        ViewHelper.setTextColorOrStyle(
                            views.savingsTitleText, savingsData?.savingTitleColor, R.color.status_green
                        )

                        // Lottie or image
                        val savingsData2 = widget.savingsOrderData?.savingsData
                        // savingsData2 and views2 re-read the same widget fields as savingsData
                        // and views.
                        val views2 = widget.views
                        if (views2 != null) {
                            val context = views2.root.context
                            val lottieJsonUrl = savingsData2?.lottieJsonUrl
                            // A null or empty Lottie URL selects the static image path; any other
                            // value hides the image view and plays the animation instead.
                            if (lottieJsonUrl == null || lottieJsonUrl.isEmpty()) {
                                ViewUtils.hideView(views2.lottieView)
                                ViewUtils.showView(views2.imageView)
                                // Replaces the image view's layout params with full width and a
                                // height of the margin_max dimension, so any earlier size on that
                                // view is lost.
                                val margin = context.resources.getDimensionPixelSize(R.dimen.margin_max)
                                views2.imageView.setLayoutParams(LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, margin))

                                val bannerImagePath = UrlConfig.getBannerImagePath()
                                val imagePath = bannerImagePath + savingsData2?.imagePath
                                if (imagePath.length > 0) {
                                    // The extension check is case sensitive, so a path ending in
                                    // ".GIF" takes the curved image branch.
                                    if (imagePath.endsWith(".gif", false)) {
                                        // Each ImageCallback pair gets the widget and its views,
                                        // with 6 and 7 for the GIF path and 0 and 1 for the curved
                                        // image.
                                        ViewHelper.loadImageWithListeners(
                                            ImageCallback(6, widget, views2),
                                            ImageCallback(7, widget, views2),
                                            context, views2.imageView, imagePath
                                        )
                                    } else {
                                        ViewHelper.loadCurvedImage(
                                            context, imagePath, views2.imageView, widget.widgetContext, 0, 0,
                                            ImageCallback(0, widget, views2),
                                            ImageCallback(1, widget, views2)
                                        )
                                    }
                                }
                            } else {
                                ViewUtils.hideView(views2.imageView)
                                ViewUtils.showView(views2.lottieView)
                                // The Lottie view gets the same full width and margin_max height
                                // as the image view in the other branch.
                                val margin2 = context.resources.getDimensionPixelSize(R.dimen.margin_max)
                                views2.lottieView.setLayoutParams(LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, margin2))
                                // The null and 12 are passed to playLottie unchanged.
                                ViewHelper.playLottie(views2.lottieView, savingsData2?.lottieJsonUrl, null, 12)
                            }
                        }
                    }
                }
            }

            // Expects a Boolean argument, a SavingsWidget target and a nullable
            // SavingsWidgetResponse payload.
            11 -> {
                // Savings widget: fills all sections on success, resets it otherwise
                val showSavings = arg as Boolean
                val widget = target as SavingsWidget
                if (showSavings) {
                    val binding = widget.binding
                    if (binding != null) {
                        val dyn = widget.savingsWidgetData?.savingDynamicInfo

                        // The banner is set up before its layout is made visible and before any
                        // text is filled.
                        widget.showBanner(dyn?.banner)

                        ViewUtils.showView(binding.bannerLayout)

                        val titleText = binding.titleText
                        ViewHelper.setTextOrHide(titleText, dyn?.savingTitle)

                        val response = payload as SavingsWidgetResponse?
                        val youSavedValue = response?.dynamic?.youSavedValue
                        val youSavedFormatted = AppUtils.formatPrice(youSavedValue)
                        val youSavedPercentage = response?.dynamic?.youSavedPercentage
                        // A missing or unreadable flag counts as false, so the percentage is shown
                        // only when it is switched on.
                        val showPercentage = com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault(
                            dyn?.showSavingsPercentage, false
                        )

                        val percentTextView = binding.percentText
                        // A null or blank percentage falls back to the static rupee amount even
                        // when the flag is on.
                        if (showPercentage && youSavedPercentage != null && !youSavedPercentage.isBlank()) {
                            // Alternates the text between the saved amount and the saved percentage
                            val items = arrayListOf(
                                AppUtils.joinRupeeText(youSavedFormatted),
                                youSavedPercentage + "%"
                            )
                            // A new Timer and a Handler on the main looper are stored on the
                            // widget, where the timer task can reach them.
                            widget.timer = Timer()
                            widget.handler = Handler(Looper.getMainLooper())
                            // The rupee amount is shown at once and the counter starts at 1; the
                            // task gets the widget, the text view, the counter, both items and the
                            // 5.
                            percentTextView.text = items[0]
                            val counter = Ref.IntRef()
                            counter.element = 1
                            val task21 = TextSwitchTimerTask(widget, percentTextView, counter, items, 5)
                            widget.task = task21
                            // The task first runs 4500 ms after scheduling and then repeats about
                            // every 4500 ms, e.g. at 4.5 s, 9 s and 13.5 s.
                            widget.timer?.schedule(task21, 4500L, 4500L)
                        } else {
                            ViewHelper.setTextOrHide(
                                percentTextView,
                                AppUtils.joinRupeeText(youSavedFormatted)
                            )
                        }

                        val subtitleText = binding.subtitleText
                        ViewHelper.setTextOrHide(subtitleText, dyn?.savingSubTitle)

                        // Each text falls back to its own color resource when the server sends no
                        // color.
                        ViewHelper.setTextColorOrStyle(titleText, dyn?.savingTitleColor, R.color.status_green)
                        ViewHelper.setTextColorOrStyle(percentTextView, dyn?.colorSaving, R.color.android_green_25A541)
                        ViewHelper.setTextColorOrStyle(subtitleText, dyn?.savingSubTitleColor, R.color.color222222)

                        // dyn2 holds the same data as dyn and dyn3 the same as response?.dynamic;
                        // the later sections read both.
                        val dyn2 = widget.savingsWidgetData?.savingDynamicInfo
                        val dyn3 = response?.dynamic
                        val binding2 = widget.binding
                        if (binding2 != null) {
                            val ctx = binding2.root.context

                            // Spends and MRP section
                            val showSpends = dyn2?.showSpendsAndMRP == "true"
                            val spendsLayout = binding2.spendsLayout
                            if (showSpends && ViewHelper.isNonZeroNumber(dyn3?.youPaidValue) &&
                                ViewHelper.isNonZeroNumber(dyn3?.totalMRPValue)) {
                                ViewUtils.showView(spendsLayout)

                                val imgSpends = dyn2?.imgSpends
                                SavingsWidget.loadImage(binding2.spendsIcon, imgSpends)
                                SavingsWidget.loadImage(binding2.mrpIcon, dyn2?.imgMRP)

                                val spendsText = binding2.spendsText
                                ViewHelper.setTextOrHide(spendsText, dyn2?.txtSpends)
                                val mrpText = binding2.mrpText
                                ViewHelper.setTextOrHide(mrpText, dyn2?.txtMRP)

                                val youPaidValue = dyn3?.youPaidValue
                                // Each styler has its own try block, so a failure on the paid
                                // value still lets the MRP value be styled, and the colors below
                                // are still applied.
                                try {
                                    ViewStyler(youPaidValue, binding2.spendsValueText, widget).invoke()
                                } catch (ignored: Exception) {}
                                try {
                                    ViewStyler(dyn3?.totalMRPValue, binding2.mrpValueText, widget).invoke()
                                } catch (ignored: Exception) {}

                                ViewHelper.setTextColorOrStyle(spendsText, dyn2?.txtSpendsColor, R.color.color222222)
                                ViewHelper.setTextColorOrStyle(mrpText, dyn2?.txtMRPColor, R.color.color222222)
                                ViewHelper.setTextColorOrStyle(binding2.spendsValueText, dyn2?.colorSpends, R.color.android_green_25A541)
                                ViewHelper.setTextColorOrStyle(binding2.mrpValueText, dyn2?.colorMRP, R.color.android_green_25A541)
                            } else {
                                ViewUtils.hideView(spendsLayout)
                            }

                            // Order count and average savings section
                            val showAvgSavings = dyn2?.showOrderCountAndAverageSavings == "true"
                            val orderCountLayout = binding2.orderCountLayout
                            if (showAvgSavings && ViewHelper.isNonZeroNumber(dyn3?.averageSavings) &&
                                ViewHelper.isNonZeroNumber(dyn3?.totalOrderCount)) {
                                ViewUtils.showView(orderCountLayout)

                                SavingsWidget.loadImage(binding2.orderCountIcon, dyn2?.imgOrderCount)
                                SavingsWidget.loadImage(binding2.avgSavingIcon, dyn2?.imgAvgSaving)

                                val orderCountText = binding2.orderCountText
                                ViewHelper.setTextOrHide(orderCountText, dyn2?.txtOrderCount)
                                val avgSavingText = binding2.avgSavingText
                                ViewHelper.setTextOrHide(avgSavingText, dyn2?.txtAvgSaving)
                                val avgSavingSuffix = binding2.avgSavingSuffixText
                                ViewHelper.setTextOrHide(avgSavingSuffix, dyn2?.avgSavingsSuffixTxt)

                                val averageSavings = dyn3?.averageSavings
                                try {
                                    ViewStyler(averageSavings, binding2.avgSavingValueText, widget).invoke()
                                } catch (ignored: Exception) {}
                                // A null order count stays null and is handed to setTextOrHide
                                // without formatting.
                                val totalOrderCountFormatted = dyn3?.totalOrderCount?.let {
                                    AppUtils.formatDecimal(it)
                                }
                                ViewHelper.setTextOrHide(binding2.orderCountValueText, totalOrderCountFormatted)

                                ViewHelper.setTextColorOrStyle(orderCountText, dyn2?.txtOrderCountColor, R.color.color222222)
                                ViewHelper.setTextColorOrStyle(avgSavingText, dyn2?.txtAvgSavingColor, R.color.color222222)
                                ViewHelper.setTextColorOrStyle(avgSavingSuffix, dyn2?.avgSavingsSuffixTxtColor, R.color.color222222)
                                ViewHelper.setTextColorOrStyle(binding2.orderCountValueText, dyn2?.colorOrderCount, R.color.android_green_25A541)
                                ViewHelper.setTextColorOrStyle(binding2.avgSavingValueText, dyn2?.colorAvgSaving, R.color.android_green_25A541)
                            } else {
                                ViewUtils.hideView(orderCountLayout)
                            }

                            // Recent savings section
                            val recentSavedDouble = com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(
                                dyn3?.recentSavedValue, 0.0
                            )
                            val recentLayout = binding2.recentLayout
                            // Both checks must pass: "120.5" with showRecentSavings on shows the
                            // section, while "0" or the flag off hides it.
                            val showRecent = recentSavedDouble > 0.0 &&
                                    com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault(dyn2?.showRecentSavings, false)
                            if (showRecent) {
                                val recentSavedFormatted = AppUtils.formatPrice(dyn3?.recentSavedValue)
                                ViewUtils.showView(recentLayout)

                                // White background and green stroke are used when the server omits
                                // these colors.
                                val bgColor = dyn2?.recentSavingsBgColor ?: "#ffffff"
                                val strokeColor = dyn2?.recentSavingsStrokeColor ?: "#25a541"
                                try {
                                    // A failure while building the drawable, including a null
                                    // context at ctx!!, is swallowed and leaves the layout's
                                    // previous background in place.
                                    val bgDrawable = ViewUtils.buildGradientDrawableFloat(
                                        ctx!!, bgColor, strokeColor, 0.5f, 6.0f, GradientDrawable.Orientation.TOP_BOTTOM
                                    )
                                    recentLayout.background = bgDrawable
                                } catch (ignored: Exception) {}

                                // The icon path is the shared icons base path joined with the
                                // configured file name; a ".gif" ending (case sensitive) selects
                                // the listener-based loader that also takes the context.
                                val iconPath = UrlConfig.getIconsImagePath() +
                                        dyn2?.recentSavingsIconPath
                                val isGif = iconPath.endsWith(".gif", false)
                                val recentIcon = binding2.recentIcon
                                if (isGif) {
                                    ViewHelper.loadImageWithListeners(
                                        DefaultValueProvider(9), DefaultValueProvider(9),
                                        ctx, recentIcon, iconPath
                                    )
                                } else {
                                    ViewHelper.loadImage(
                                        DefaultValueProvider(9), DefaultValueProvider(9),
                                        recentIcon, iconPath
                                    )
                                }

                                // Replaces every occurrence of the placeholder with the formatted
                                // amount, e.g. "You saved #recentSavedValue" becomes "You saved "
                                // followed by the formatted value; a null template stays null.
                                val recentTextFinal = dyn2?.recentSavingsText?.replace(
                                    "#recentSavedValue", recentSavedFormatted
                                )
                                val recentText = binding2.recentText
                                ViewUtils.setTextOrEmpty(recentText, recentTextFinal)
                            } else {
                                ViewUtils.hideView(recentLayout)
                            }
                        }
                    }
                } else {
                    // When the argument is false, the widget is handed to TaggedAction with 18,
                    // and any exception it throws is swallowed.
                    try {
                        TaggedAction(widget, 18).invoke()
                    } catch (ignored: Exception) {}
                }
            }

        }
    }
}
