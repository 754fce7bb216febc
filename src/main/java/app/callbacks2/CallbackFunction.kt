/*
 * Dispatches a one-argument callback to one of many screens, chosen by kind, and casts both the
 * argument and the bound receiver to the types that branch expects. Each branch works on the
 * receiver and then returns Unit: it may toggle an FAQ item, show an address or cart dialog,
 * rebind the app update widget, open an order, update the menu or start checkout. A wrong cast in
 * any branch throws ClassCastException, so kind, receiver and argument type must match when the
 * reference is created. The message branches share one fallback order: a server-provided text,
 * then a bundled string, then an empty string when SharedAppState holds no application.
 */
package app.callbacks2

import address.session.DmUiHelper
import android.content.Intent
import app.base.ActionClickListener
import app.cart.widget2.CartV2Widget
import app.cart4.ProductListPresenter
import app.cart6.CartExceptionV2Widget
import app.dialog.listeners.CartDialogHelper
import app.externalmessage.ExternalMessageCache
import app.homepage.quaretia2.HeaderBannerViews
import app.handlers.TaggedHandler
import app.listing2.HamburgerMenuFragment
import app.fenvevio.widget.FenveVioWidgetView
import app.pref.ViewHelper
import app.bundle.Bundles
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.SharedHelpers
import app.errors.AppUtils as DialogUtils
import `in`.dmart.R
import `in`.dmart.address.v5.activities.AddressListingV5Activity
import `in`.dmart.dataprovider.model.AppBasicInfoRequest
import `in`.dmart.dataprovider.model.actionhub.ActionHubOrderItem
import `in`.dmart.dataprovider.model.cart.validate.ValidateCartResponse
import `in`.dmart.dataprovider.model.faqwidget.FaqArrayItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity
import `in`.dmart.userVerification.UserLoginVerification
import kotlin.jvm.internal.FunctionReferenceImpl
import app.errors.AppUtils
import app.text.StringUtils
import widget.appupdate.AppUpdateWidget
import widget.appupdate.ClickHandler

// kind selects which bound function of the receiver this reference invokes
class CallbackFunction(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    functionName: String,
    javaDescriptor: String,
    signatureFlags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, ownerClass, functionName, javaDescriptor, signatureFlags), Function1<Any?, Any?> {

    /**
     * Every branch returns Unit, so callers use this only for its side effects. kind 4 has no
     * branch of its own, so it reaches the else branch like any unlisted value and must then get a
     * Boolean argument with a CartV2Widget receiver.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Toggles the expansion of the FAQ item at position p1 and asks the adapter to redraw
            // only that position. The loop walks every item and compares a running counter to the
            // index, so an index of 2 flips only the third item, and an index outside the list
            // changes nothing.
            0 -> {
                val index = p1 as Int
                val fragment = this.receiver as FaqAdapter
                var counter = 0
                for (item in fragment.items) {
                    // The counter can only go negative after Int overflow, and that case throws
                    // ArithmeticException rather than going on with a wrong position.
                    if (counter < 0) throw ArithmeticException()
                    val typedItem = item as FaqArrayItem
                    if (counter == index) {
                        typedItem.isExpanded = !typedItem.isExpanded
                        // refreshItem gets the same position and the item after the flip, so the
                        // adapter sees the new isExpanded value.
                        fragment.refreshItem(counter, typedItem)
                    }
                    counter++
                }
                return Unit
            }
            // The delete confirmation text comes from the cached external message, else the
            // bundled string, else empty when SharedAppState.application is null. targetUrl is handed to the dialog's
            // handler.
            1 -> {
                val targetUrl = p1 as String?
                val activity = this.receiver as AddressListingV5Activity
                var message: String? = null
                val cachedExternalMessage = ExternalMessageCache.getCachedMessage()
                val addressPage = if (cachedExternalMessage != null) cachedExternalMessage.addressPage else null
                // The cache and its addressPage can each be null, and either case leaves message
                // null, which triggers the fallback below.
                if (addressPage != null) {
                    message = addressPage.deleteAddress
                }
                if (message == null || StringUtils.isNotEmpty(message) == 0) {
                    val application = SharedAppState.application
                    message = if (application != null) application.getString(R.string.generic_delete_address) else ""
                }
                DialogUtils.showAlertDialog(
                    activity,
                    null,
                    message,
                    activity.getString(R.string.delete_text),
                    activity.getString(R.string.action_cancel),
                    true,
                    TaggedHandler(26, activity, targetUrl)
                )
                return Unit
            }
            // Reports the failure with a generic toast and never shows the exception itself. The
            // text is the shared somethingWentWrong message, or the bundled string when that is
            // null or empty, or an empty string when SharedAppState.application is null.
            2 -> {
                val ex = p1 as Exception
                val activity = this.receiver as AddressListingV5Activity
                var message: String? = null
                val errorValidations = DmUiHelper.getCommonErrorsValidations()
                if (errorValidations != null) {
                    message = errorValidations.somethingWentWrong
                }
                if (message == null || StringUtils.isNotEmpty(message) == 0) {
                    val application = SharedAppState.application
                    message = if (application != null) application.getString(R.string.str_something_went_wrong_error) else ""
                }
                AppUtils.showToast(message, 0)
                return Unit
            }
            3 -> {
                val validateResponse = p1 as ValidateCartResponse?
                val activity = this.receiver as DynamicViewCartActivityKT
                // The dialog helper is created lazily and kept in SharedAppState, so every later
                // cart validation reuses the same instance instead of building a new one.
                if (SharedAppState.cartDialogHelper == null) {
                    SharedAppState.cartDialogHelper = CartDialogHelper()
                }
                val helper = SharedAppState.cartDialogHelper
                if (helper != null) {
                    // A null validation response still shows the dialog, with orderId,
                    // deltaProducts and cartValue passed as null. The activity goes in both as the
                    // context and as the last argument.
                    helper.showCartUpdateDialog(
                        activity,
                        true,
                        if (validateResponse != null) validateResponse.orderId else null,
                        if (validateResponse != null) validateResponse.deltaProducts else null,
                        if (validateResponse != null) validateResponse.cartValue else null,
                        activity as DynamicViewCartActivityKT
                    )
                }
                return Unit
            }
            // Kinds 5, 6 and 7 behave the same way: each passes the Int position on to the
            // presenter's onPositionChanged.
            5 -> {
                val index = p1 as Int
                (this.receiver as ProductListPresenter).onPositionChanged(index)
                return Unit
            }
            6 -> {
                val index = p1 as Int
                (this.receiver as ProductListPresenter).onPositionChanged(index)
                return Unit
            }
            7 -> {
                val index = p1 as Int
                (this.receiver as ProductListPresenter).onPositionChanged(index)
                return Unit
            }
            // Stores the update info on the widget, then fills and shows the widget when an update
            // is available, or hides it otherwise. Nothing is drawn when the widget has no binding
            // yet, but the info is still stored.
            8 -> {
                val appUpdateInfo = p1 as AppUpdateInfo?
                val updateWidget = this.receiver as AppUpdateWidget
                updateWidget.appUpdateManager = appUpdateInfo
                val binding = updateWidget.binding
                if (binding != null) {
                    val layout = binding.appUpdateWidgetParent
                    // updateAvailability() returning 2 is Play Core's UPDATE_AVAILABLE. Any other
                    // state, or null info, takes the else branch, which hides the main layout
                    // only.
                    if (appUpdateInfo != null && appUpdateInfo.updateAvailability() == 2) {
                        val context = binding.cardRoot.context
                        // The main card is styled only when its context is present. The expanded
                        // binding below is filled whenever it exists, whatever this check finds.
                        if (context != null) {
                            AppUtils.showView(layout)
                            val headerView = binding.headerBinding
                            val updateHeaderData = updateWidget.updateData?.header

                            // Header, theming, icons, background, title and button all come from
                            // updateData. When updateData is null, each value goes to the helpers
                            // as null, along with the default colour resources passed here.
                            HeaderBannerViews.bindHeaderView(headerView, updateHeaderData, updateWidget.widgetContext, null, false, 24)
                            val theming = updateWidget.updateData?.widgetTheming
                            val imageBg = binding.bgImage
                            HeaderBannerViews.applyThemeRounded(imageBg, layout, theming, binding.animationView, 8)
                            val data = updateWidget.updateData?.updateData
                            updateWidget.loadImage(binding.startIcon, data?.startIconUrl)
                            updateWidget.loadImage(binding.endIcon, data?.endIconUrl)
                            ViewHelper.setBackgroundFromColor(binding.background, data?.bgColor, R.color.bg_app_update_widget)
                            val titleView = binding.titleView
                            titleView.text = data?.title
                            ViewHelper.setTextColorOrStyle(titleView, data?.titleColor, R.color.text_app_update)
                            val buttonDrawable = AppUtils.createSolidRoundedDrawable(0, 4, context, data?.buttonBgColor, null)
                            val buttonView = binding.buttonView
                            buttonView.background = buttonDrawable
                            buttonView.text = data?.buttonText
                            ViewHelper.setTextColorOrStyle(buttonView, data?.buttonTextColor, R.color.text_app_update_button)
                            buttonView.setOnClickListener(ClickHandler(updateWidget, 0))
                        }

                        // The expanded layout repeats the same binding steps on its own views. It
                        // reads the same updateData as the main card, so both show the same title,
                        // icons and colours. Its button gets ClickHandler with 1, where the main
                        // button gets 0.
                        val expandedBinding = updateWidget.expandedBinding
                        if (expandedBinding != null) {
                            val context = expandedBinding.badgeView.context
                            if (context != null) {
                                val layout2 = expandedBinding.priceView
                                AppUtils.showView(layout2)
                                val headerView2 = expandedBinding.header
                                val updateHeaderData2 = updateWidget.updateData?.header

                                HeaderBannerViews.bindHeaderView(headerView2, updateHeaderData2, updateWidget.widgetContext, null, false, 24)
                                val theming2 = updateWidget.updateData?.widgetTheming
                                val imageBg2 = expandedBinding.animationView
                                HeaderBannerViews.applyThemeRounded(imageBg2, layout2, theming2, expandedBinding.actionView, 8)
                                val data2 = updateWidget.updateData?.updateData
                                updateWidget.loadImage(expandedBinding.thumbView, data2?.startIconUrl)
                                updateWidget.loadImage(expandedBinding.iconView, data2?.endIconUrl)
                                ViewHelper.setBackgroundFromColor(expandedBinding.rootLayout, data2?.bgColor, R.color.bg_app_update_widget)
                                val titleView2 = expandedBinding.extraView
                                titleView2.text = data2?.title
                                ViewHelper.setTextColorOrStyle(titleView2, data2?.titleColor, R.color.text_app_update)
                                val buttonDrawable2 = AppUtils.createSolidRoundedDrawable(0, 4, context, data2?.buttonBgColor, null)
                                val buttonView2 = expandedBinding.titleView
                                buttonView2.background = buttonDrawable2
                                buttonView2.text = data2?.buttonText
                                val buttonTextColor = data2?.buttonTextColor
                                ViewHelper.setTextColorOrStyle(buttonView2, buttonTextColor, R.color.text_app_update_button)
                                buttonView2.setOnClickListener(ClickHandler(updateWidget, 1))
                            }
                        }
                    } else {
                        AppUtils.hideView(layout)
                    }
                }
                return Unit
            }
            // The String argument is ignored; the call only hides the update widget's main layout
            // when the binding exists.
            9 -> {
                val message = p1 as String?
                val binding = (this.receiver as AppUpdateWidget).binding
                if (binding != null) {
                    val layout = binding.appUpdateWidgetParent
                    if (layout != null) {
                        AppUtils.hideView(layout)
                    }
                }
                return Unit
            }
            // Logs an Action_Hub_Order_Click event with uniqueId activeOrderList, then opens the
            // details screen for the tapped active order. The badge view supplies the context, so
            // nothing happens when there is no binding or context.
            10 -> {
                val activeOrderItem = p1 as ActionHubOrderItem?
                val binding = (this.receiver as FenveVioWidgetView).binding
                if (binding != null) {
                    val layout = binding.badgeView
                    if (layout != null) {
                        val context = layout.context
                        if (context != null) {
                            SharedHelpers.logEventWithMask(
                                context, null, null, "Action_Hub_Order_Click",
                                Bundles.pair("uniqueId", "activeOrderList"), 102
                            )
                            val intent = Intent(context, MyOrderDetailsV2Activity::class.java)
                            // A null order item still starts the activity, with null order_id and
                            // isArchivalOrder extras.
                            intent.putExtra("order_id", if (activeOrderItem != null) activeOrderItem.orderId else null)
                            intent.putExtra("isArchivalOrder", if (activeOrderItem != null) activeOrderItem.isArchivalOrder else null)
                            context.startActivity(intent)
                        }
                    }
                }
                return Unit
            }
            // Stores the update info on the menu fragment. The label is shown and made clickable
            // only when the state is 2, and hidden otherwise. setVersionText runs afterwards in
            // both cases.
            11 -> {
                val appUpdateInfo = p1 as AppUpdateInfo?
                val menuFragment = this.receiver as HamburgerMenuFragment
                menuFragment.appUpdateInfo = appUpdateInfo

                if (appUpdateInfo != null && appUpdateInfo.updateAvailability() == 2) {
                    val binding = menuFragment.binding
                    if (binding != null) {
                        val labelText = binding.labelObject.labelText
                        AppUtils.showView(labelText)
                    }
                    val binding2 = menuFragment.binding
                    if (binding2 != null) {
                        val clickedView = binding2.labelObject.labelText
                        // Each such call attaches a fresh ActionClickListener with 1, which
                        // replaces any earlier listener on the label.
                        clickedView.setOnClickListener(ActionClickListener(menuFragment, 1))
                    }
                } else {
                    val binding = menuFragment.binding
                    if (binding != null) {
                        val labelText = binding.labelObject.labelText
                        AppUtils.hideView(labelText)
                    }
                }
                menuFragment.setVersionText()
                return Unit
            }
            // The String argument is ignored; the call only refreshes the version text.
            12 -> {
                val appUpdateManager = p1 as String?
                val menuFragment = this.receiver as HamburgerMenuFragment
                menuFragment.setVersionText()
                return Unit
            }
            // Kinds 13 and 14 do the same thing: each passes the receiver and the request body,
            // which may be null, to the static submitAuthRequest.
            13 -> {
                val requestBody = p1 as AppBasicInfoRequest?
                UserLoginVerification.submitAuthRequest((this.receiver as UserLoginVerification), requestBody)
                return Unit
            }
            14 -> {
                val requestBody = p1 as AppBasicInfoRequest?
                UserLoginVerification.submitAuthRequest((this.receiver as UserLoginVerification), requestBody)
                return Unit
            }
            else -> {
                // Only true starts checkout; false, or a widget whose host is null, does nothing.
                // A host that is not an ICheckoutWidgetCallbacks throws ClassCastException.
                val clicked = p1 as Boolean
                val cartWidget = this.receiver as CartV2Widget
                if (clicked) {
                    val callbacks = cartWidget.host
                    if (callbacks != null) {
                        (callbacks as ICheckoutWidgetCallbacks).onCheckoutClicked()
                    }
                }
                return Unit
            }
        }
    }
}
