/*
 * Handles every click for a set of screens and widgets through one listener class, where the
 * integer type picks the branch and the target is cast to the object that branch needs. Each
 * branch reads or changes state on its target, such as opening a screen, dismissing a dialog,
 * clearing a search box, toggling a widget or sending an API request with a result handler. Many
 * branches log an analytics event through SharedHelpers before they act. The type and target must
 * be paired correctly when the listener is created, because a mismatched target fails with a
 * ClassCastException only when the view is clicked.
 */
package app.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import api.ApiManager
import api.CallbackWrapper as ApiResultHandler
import app.banner6.BannerPagerAdapter
import app.ui.binding.FilterSheetBinding as SearchBoxBinding
import app.ui.binding.LayoutBinding as SortFilterBinding
import app.belvinia.BelviNiaHolder
import app.cart6.CartExceptionV2Widget
import app.cart.widget2.CartV2Widget
import app.color.ColorParser
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.pref.MessageDialogFragment
import androidx.fragment.app.DialogFragment as PromptDialogFragment
import app.dispatch.DynamicWidgetHolder as QuabeTixHolder
import app.deeplink.DeepLinkRouter
import app.listing2.HamburgerMenuFragment
import app.text.StringUtils
import app.home.banner.TooltipCallbacks
import app.quaretia.view.ProductListIntents
import app.nudge.WidgetViewHolder
import app.payment.PaymentSheetHolder
import app.pricing.summary.PricingSummaryWidget2
import app.widget.productinfo.ProductPropertiesInfoWidget
import profile.PhoneChangeDialogAction
import app.coroutine.SavingsWidget
import app.sizechart.SizeChartDialog
import app.tooltip.TooltipBuilder
import android.widget.PopupWindow as TooltipPopup
import app.traffic.HighTrafficRunnable
import app.ui.util.AppUiUtils
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.dpdp.ProductPropertiesInfoWidgetData
import `in`.dmart.dataprovider.model.dppv2.widgetdata.BannerOffersItem
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeWidgetDataItem
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import `in`.dmart.hightraffic.HighTrafficActivity
import `in`.dmart.home.HomeActivity
import `in`.dmart.landing.MivoFenLandingActivity
import `in`.dmart.maintenance.MaintenanceActivity
import `in`.dmart.callaria.PromoCouponsActivity
import java.util.regex.Pattern

// The type selects which click action runs against the target.
class ActionClickListener(val target: Any?, val type: Int) : View.OnClickListener {

    /**
     * Builds the listener for branch 6, storing only the widget data as the target, so the click
     * reads the data and not the widget.
     */
    constructor(widget: ProductPropertiesInfoWidget, data: ProductPropertiesInfoWidgetData?) : this(data, 6)

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Opens the cart screen from the header. It does nothing when the current activity
                // is already the cart screen, so a second copy is not stacked.
                val context = target as HeaderMenuHelper
                val currentActivity = context.activity
                if (currentActivity !is DynamicViewCartActivityKT) {
                    // A logging failure is recorded to Crashlytics and does not stop the
                    // navigation that follows.
                    try {
                        val cartBundle = Bundle()
                        cartBundle.putString("screenClass", "ViewCartClass")
                        cartBundle.putString("pageTitle", "Cart")
                        cartBundle.putString("comingFrom", "toolbar")
                        SharedHelpers.logEventWithMask(context.activity, null, null, "View_Cart_Click", cartBundle, 102)
                    } catch (ex: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                    val intent = Intent(currentActivity, DynamicViewCartActivityKT::class.java)
                    currentActivity.startActivity(intent)
                }
            }
            1 -> {
                val menuFragment = target as HamburgerMenuFragment
                // Starts the in-app update flow only when the fragment's attached context is a
                // BaseActivity that has an update manager, update info is present and the fragment
                // is attached to an activity. Any exception is swallowed, so a failed update
                // request leaves the menu unchanged.
                try {
                    SharedHelpers.logEventWithMask(menuFragment.context, null, null, "Hamburger_UpdateNow_Click", null, 118)
                    if (menuFragment.attachedContext is BaseActivity && menuFragment.appUpdateInfo != null && menuFragment.activity != null) {
                        val fragmentActivity = menuFragment.activity
                        if (fragmentActivity != null) {
                            val baseActivity = menuFragment.attachedContext as BaseActivity?
                            if (baseActivity != null && baseActivity.appUpdateManager != null) {
                                baseActivity.appUpdateManager?.startUpdateFlowForResult(menuFragment.appUpdateInfo!!, 1, fragmentActivity, 1)
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // Do nothing
                }
            }
            2 -> {
                val trafficActivity = target as HighTrafficActivity
                // The loader is shown in both cases. A retry enqueues an access check whose result
                // goes to the handler. Otherwise a HighTrafficRunnable is posted to run after 1000
                // ms.
                trafficActivity.showLoader()
                if (trafficActivity.isRetryAllowed) {
                    SharedHelpers.logEventWithMask(trafficActivity, "", "", "HEAVY_TRAFFIC_RETRY_CLICKED", null, 112)
                    ApiManager.getApi(true).checkAccess().enqueue(ApiResultHandler(trafficActivity, 0, 1))
                } else {
                    // Handler() binds to the looper of the thread that handles the click, so the
                    // runnable later runs on that same thread.
                    Handler().postDelayed(HighTrafficRunnable(trafficActivity, 1), 1000L)
                }
            }
            3 -> {
                // Branches 3 and 5 do the same thing: each clears the text of its binding's search
                // input.
                val searchBox = target as SearchBoxBinding
                (searchBox.searchInput as EditText).text.clear()
            }
            4 -> {
                val widgetHolder = target as QuabeTixHolder
                widgetHolder.openSortFilter()
            }
            5 -> {
                val sortFilterBinding = target as SortFilterBinding
                (sortFilterBinding.searchInput as EditText).text.clear()
            }
            6 -> {
                val data = target as ProductPropertiesInfoWidgetData?
                val ctx = v?.context ?: return
                val quaretiaName = data?.quaretiaName ?: ""
                var navigateUrl = data?.quaretiaUrl
                // The size-chart sheet needs a supportFragmentManager, so contexts that are not
                // AppCompatActivity do nothing.
                if (ctx is AppCompatActivity) {
                    if (navigateUrl != null) {
                        // quaretiaName falls back to an empty string when the data has none. A
                        // missing quaretiaUrl is passed on as a null urlPath.
                        navigateUrl = StringUtils.replacePlaceholder(navigateUrl, "#quaretiaName", quaretiaName)
                    }
                    val title = data?.bottomSheetHeader
                    val bf = SizeChartDialog()
                    val args = Bundle()
                    args.putString("urlPath", navigateUrl)
                    args.putString("headerText", title)
                    bf.arguments = args
                    bf.show(ctx.supportFragmentManager, "")
                }
            }
            7 -> {
                val brandHolder = target as BelviNiaHolder
                // A holder with no context skips both the analytics event and the navigation.
                val brandContext = brandHolder.context ?: return
                SharedHelpers.logEventWithMask(
                    brandContext,
                    null,
                    brandHolder.belviNiaData?.text,
                    "PDP_Brand_Click",
                    null,
                    114
                )
                // The brand text is passed as the search text of the product-list intent, so a
                // brand tap opens a list for that brand.
                val searchText = brandHolder.belviNiaData?.text
                val intent1 = ProductListIntents.buildIntent(
                    brandContext,
                    null,
                    null,
                    121,
                    null,
                    searchText,
                    null,
                    null,
                    null
                )
                brandContext.startActivity(intent1)
            }
            8 -> {
                val offerItem = target as BannerOffersItem?
                if (AppUtils.isBottomSheetOrDialogUrl(offerItem?.actionURL)) {
                    val viewContext = v!!.context
                    val offerCode = offerItem?.offerCode
                    try {
                        val properties = Bundle()
                        properties.putString("optionName", "banner")
                        properties.putString("uniqueId", offerCode)
                        SharedHelpers.logEventWithMask(viewContext, null, null, "Payment_Offer_Click", properties, 102)
                    } catch (ex: Exception) {
                        // Do nothing
                    }
                    val deepLink2 = offerItem?.actionURL
                    // The deep link is resolved even if the analytics call above threw, because
                    // that exception is caught and ignored.
                    DeepLinkRouter.resolveDeepLink(v.context, deepLink2, "")
                }
            }
            9 -> {
                val tooltipBuilder = target as TooltipBuilder
                val bindingObj = tooltipBuilder.config
                if (bindingObj != null) {
                    // The popup to dismiss is kept as the target of the config's primary callbacks
                    // object; a null config or null popup makes this a no-op.
                    val tooltip = (bindingObj.primary as TooltipCallbacks).target as TooltipPopup?
                    tooltip?.dismiss()
                }
            }
            14 -> {
                // The nudge item comes from the view's tag, so the tag must be set to an
                // InAppNudgeWidgetDataItem (or null) before this runs.
                val cardTag = v!!.tag as InAppNudgeWidgetDataItem?
                val listener = (target as WidgetViewHolder).listener
                if (listener != null) {
                    listener.handleClick(cardTag)
                }
            }
            15 -> {
                val troller = target as PricingSummaryWidget2
                // The expanded flag is set before expand() runs, so expand() sees the new state.
                troller.expanded = true
                troller.expand()
            }
            16 -> {
                val reelsActivity = target as MivoFenLandingActivity
                // The close event is reported with the current video before back navigation
                // removes the screen.
                reelsActivity.navigateTo("Reel_Detail_Close", reelsActivity.currentVideo)
                reelsActivity.onBackPressed()
            }
            17 -> {
                val bottomSheetHolder = target as ColorParser
                try {
                    // The bottom sheet is dismissed only when the host activity is not finishing
                    // and the sheet is showing; any exception is ignored.
                    val ctx = v!!.context ?: return
                    if (ctx is Activity) {
                        val activity = ctx
                        if (activity.isFinishing) return
                        if (bottomSheetHolder.widgetHolder != null && bottomSheetHolder.widgetHolder!!.isShowing) {
                            SharedHelpers.logEventWithMask(ctx, null, null, "CLP_BS_Dismiss", null, 118)
                            bottomSheetHolder.widgetHolder?.dismiss()
                        }
                    }
                } catch (ex: Exception) {
                    // Do nothing
                }
            }
            18 -> {
                val exceptionHolder = target as CartExceptionV2Widget
                val currentExpanded = exceptionHolder.expanded
                // Flips the state and passes the new value on. Example: expanded false becomes
                // true and updateExpanded(true) is called.
                exceptionHolder.expanded = !currentExpanded
                exceptionHolder.updateExpanded(exceptionHolder.expanded)
            }
            19 -> {
                val messageDialog = target as MessageDialogFragment
                messageDialog.dismiss()
            }
            20 -> {
                val phoneChangeAction = target as PhoneChangeDialogAction
                phoneChangeAction.invoke()
            }
            21 -> {
                val phoneDialogAction = target as PhoneChangeDialogAction
                phoneDialogAction.invoke()
            }
            22 -> {
                val promptDialog = target as PromptDialogFragment
                promptDialog.dismiss()
            }
            23 -> {
                val cartV2Widget = target as CartV2Widget
                val callbacks = cartV2Widget.callback
                if (callbacks != null) {
                    (callbacks as ICheckoutWidgetCallbacks).onRetry()
                }
            }
            24 -> {
                val maintenanceActivity = target as MaintenanceActivity
                SharedHelpers.logEventWithMask(maintenanceActivity, null, null, "Maintenance_Page_Check_Again", null, 118)
                // The retry button is disabled before the ping is enqueued; the handler receives
                // the result.
                maintenanceActivity.disableRetryButton()
                ApiManager.getApi(false).pingServer().enqueue(ApiResultHandler(maintenanceActivity, 1, 1))
            }
            25 -> {
                // Branches 25 and 26 act the same way: each dismisses the holder's dialog when one
                // exists.
                val paymentSheetHolder = target as PaymentSheetHolder
                val bottomSheetDialog = paymentSheetHolder.dialog
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss()
                }
            }
            26 -> {
                val paymentSheetHolder2 = target as PaymentSheetHolder
                val bottomSheetDialog2 = paymentSheetHolder2.dialog
                if (bottomSheetDialog2 != null) {
                    bottomSheetDialog2.dismiss()
                }
            }
            27 -> {
                val promoCouponsActivity = target as PromoCouponsActivity
                val binding = promoCouponsActivity.promoCouponsBinding
                val editText = binding.eighthView as EditText
                // Validates the trimmed coupon code before it is sent. The code must be no longer
                // than applyBtnMaxCharLimit, which becomes 0 when it is missing, and the whole
                // code must match the page's allowed-character regex.
                val couponCode = AppUiUtils.getTrimmedText(editText)
                SharedHelpers.logEventWithMask(promoCouponsActivity, null, null, "Promo_Code_Apply",
                    StringUtils.bundleOf("uniqueId", couponCode, "comingFrom", "textfield"), 102)
                promoCouponsActivity.dismissLoadingDialog()
                val couponsResp = promoCouponsActivity.promoCouponsPage
                val maxCharLimit = SharedHelpers.toIntOrDefault(0, couponsResp?.applyBtnMaxCharLimit)
                var validationPassed = false
                // Example: a limit of 10 and the pattern "[A-Z0-9]+" let "SAVE10" pass, while
                // "SAVE 10" fails the regex. A null page or a null pattern always fails
                // validation.
                if (couponCode.length <= maxCharLimit) {
                    val couponsResp2 = promoCouponsActivity.promoCouponsPage
                    if (couponsResp2 != null) {
                        val regAllowValue = couponsResp2.androidApplyBtnAllowedSpecialChar
                        if (regAllowValue != null) {
                            // Pattern.compile throws on an invalid regex from the page, and
                            // nothing in this branch catches it.
                            val compiledPattern = Pattern.compile(regAllowValue)
                            validationPassed = compiledPattern.matcher(couponCode).matches()
                        }
                    }
                }
                if (validationPassed) {
                    // A valid code is applied through the view model, which receives the
                    // activity's remove and retry listeners.
                    promoCouponsActivity.viewModel.applyPromoCode(couponCode, false, promoCouponsActivity.removeCouponListener, promoCouponsActivity.retryListener)
                } else {
                    // On a failed validation the progress dialog is hidden and the page's error
                    // text is shown; that text may be null.
                    promoCouponsActivity.hideProgressDialog()
                    val couponsResp3 = promoCouponsActivity.promoCouponsPage
                    val errorMsg = couponsResp3?.applyBtnValidationErrorMsgText
                    promoCouponsActivity.showApplyError(errorMsg)
                }
            }
            28 -> {
                // The clicked view's tag must hold the rail position as an Int; a missing tag
                // fails the cast.
                val pos = v!!.tag as Int
                val bannerPagerAdapter = target as BannerPagerAdapter
                val clickAction = bannerPagerAdapter.listener
                if (clickAction != null) {
                    clickAction.onRailClick(pos)
                }
            }
            else -> {
                // Every type without its own branch, including 10 to 13 and anything above 28, is
                // handled as the savings widget. Those types therefore need a SavingsWidget
                // target.
                val widget = target as SavingsWidget
                SharedHelpers.logEventWithMask(widget.context, null, null, "SavingsWidget_Shop_Now", null, 118)
                val homeIntent = Intent(widget.context, HomeActivity::class.java)
                // The flags are added before the intent is started, so they control how the home
                // screen is placed relative to the existing task.
                homeIntent.addFlags(335577088)
                widget.context?.startActivity(homeIntent)
            }
        }
    }

}
