/*
 * Routes a click to one of many unrelated actions, picked by the integer given at construction, on
 * a target object whose real type depends on that integer. Each branch casts the target to the
 * type it expects, then dismisses a dialog or sheet, logs an analytics event through
 * SharedHelpers, or starts an activity from a context it reaches through the target. Branches
 * share no state with one another. The only other shared state is AppUtils' currentDialog, read by
 * two branches.
 */
package app.handlers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import `in`.dmart.address.v5.activities.AddressListingV5Activity
import `in`.dmart.dataprovider.model.homepage_nordetra.CategoryListData
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.featureeligibilitywidget.FeatureEligibilityWidgetData
import `in`.dmart.dataprovider.model.topcat.CatArray
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.firebaserealtimedb.DeviceDisabledActivity
import `in`.dmart.forwardOrder.ForwardOrderActivity
import `in`.dmart.home.HomeActivity
import `in`.dmart.slotSelection.DynamicSlotSelectionActivity
import app.bundle.Bundles
import app.callbacks.PendingAction
import callbacks2.SwitchFunction
import app.cart.SavedListFragment
import app.cart5.VariantDialog
import app.errors.AppUtils
import androidx.core.content.ContextCompat as ColorResolver
import app.dialogs.ActionHandler as DialogRef
import app.dialogs.ActionHandler as DialogHolder
import app.dispatch.DynamicWidgetHolder
import app.dynamicui.holder.DynamicHolder
import app.errors.AppUtils as ViewExt
import app.homepage.quaretia.HomeTabsAdapter
import app.homepage.quaretia2.QuaretiaDataListener
import app.landing.CustomAlertDialogLanding
import app.errors.AppUtils as LoaderDialogs
import app.orders.dialogs.ShipmentCancelSheet
import app.pref.ViewHelper
import app.taltavia.ProductListWidget
import app.callback2.CallbackHolder
import app.readonly.ListUtils
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import app.sizechart.SizeChartDialog
import app.text.StringUtils
import app.ui.adapter.MultiViewTypeAdapter
import ui.backinstock.BackInStockWidget
import app.ui.binding.CardBinding
import app.ui.binding.HomeScreenBinding2 as PromoBinding
import app.activeorder.SessionTracker as CartCallback
import app.errors.AppUtils as WidgetUtils
import app.view.navigation.CategoryFragmentHost
import app.widget.actions.ViewUpdateTask
import minicart.MiniCartWidget

/** Click listener that runs one of several actions on [target], chosen by [actionId]. */
class ClickDispatcher(val target: Any, val actionId: Int) : View.OnClickListener {

    /**
     * Each branch casts target without checking it, so pairing an actionId with an object of the
     * wrong type throws ClassCastException on click. Ids with no branch, such as 11 to 15, make
     * the click do nothing.
     */
    override fun onClick(view: View) {
        when (actionId) {
            1 -> (target as RrnInfoDialog).dismiss()
            2 -> {
                val dialog = target as AlertDialog
                if (dialog.isShowing == true) dialog.dismiss()
            }
            3 -> (target as CartCallback).notifyCart()
            4 -> {
                val fragment = target as SavedListFragment
                // The event is logged before the context is checked, so it is still sent when the
                // fragment is detached and its context is null.
                SharedHelpers.logEventWithMask(fragment.context, null, null, "Products_Empty_Category_Click", null, 118)
                // Inside HomeActivity the category fragment opens in place. From any other context
                // HomeActivity is started and handed the same arguments, which it must read back
                // from the extra below.
                fragment.context?.let { ctx ->
                    if (ctx is HomeActivity) {
                        ctx.openCategoryFragment(Bundle().apply {
                            putString("title", null)
                            putBoolean("isFromHamburger", false)
                        })
                    } else {
                        val intent = Intent(ctx, HomeActivity::class.java)
                        val bundle = Bundle().apply {
                            putString("title", null)
                            putBoolean("isFromHamburger", false)
                        }
                        // The arguments travel as one nested Bundle under this key, not as
                        // separate extras, so the receiving side has to unwrap that Bundle.
                        intent.putExtra("navigateToCategoryFragment", bundle)
                        ctx.startActivity(intent)
                    }
                }
            }
            5 -> {
                val sheet = target as ShipmentCancelSheet
                val ctx = sheet.context
                // The sheet's orderId goes into the event bundle as uniqueId, so the close event
                // can be tied to its order.
                val bundle = Bundle().apply { putString("uniqueId", sheet.orderId) }
                SharedHelpers.logEventWithMask(ctx, null, null, "Cancel_Shipment_BS_Close", bundle, 102)
                sheet.dismiss()
            }
            6 -> {
                // Nothing runs unless the primary binding's root gives a context. The clicked
                // view's tag must hold a FeatureEligibilityWidgetData, or the cast throws. The
                // action URL and title are copied into a DataModel, which is both named in the
                // event and passed to the tertiary listener.
                val holder = target as DynamicWidgetHolder
                (holder.primary as CardBinding?)?.rootLayout?.context?.let { ctx ->
                    val data = view.tag as FeatureEligibilityWidgetData
                    val model = DataModel().apply {
                        actionURL = data.actionUrl
                        title = data.titleText
                    }
                    val template = (holder.secondary as WidgetContext?)?.template
                    // The name passed to SharedHelpers.logEventWithMask has its non-word characters stripped.
                    SharedHelpers.logEventWithMask(ctx, null, null, WidgetUtils.stripNonWordChars(SharedHelpers.joinEventName(template, model.title)), null, 118)
                    (holder.tertiary as QuaretiaDataListener?)?.onDataReceived(model)
                }
            }
            7 -> {
                // The dialog is read as nullable, so a holder without a sheet makes this a no-op.
                // Ids 24 and 26 do the same thing.
                val dialog = (target as DialogHolder).dialog as SheetDialog?
                dialog?.dismiss()
            }
            8 -> {
                // Any exception from dismissing the shared loader dialog is sent to Crashlytics
                // and swallowed, so the pending action below still runs.
                try {
                    val ad = LoaderDialogs.currentDialog
                    if (ad?.isShowing == true) LoaderDialogs.currentDialog?.dismiss()
                } catch (e: Exception) { FirebaseCrashlytics.getInstance().recordException(e) }
                (target as PendingAction).invoke()
            }
            // Same steps as id 8: close the shared loader dialog if it is showing, then run the
            // pending action.
            9 -> {
                try {
                    val ad = LoaderDialogs.currentDialog
                    if (ad?.isShowing == true) LoaderDialogs.currentDialog?.dismiss()
                } catch (e: Exception) { FirebaseCrashlytics.getInstance().recordException(e) }
                (target as PendingAction).invoke()
            }
            10 -> CategoryFragmentHost.handleClick(target as CategoryFragmentHost)
            16 -> {
                // The click only opens the product list when the focused slide is a
                // ProductListWidget whose binding gives a context and whose product response has
                // loaded. Otherwise nothing is logged or started.
                val slide = (target as HomeTabsAdapter).onFocusSlide as ProductListWidget?
                slide?.binding?.root?.context?.let { ctx ->
                    if (slide.productListResp != null) {
                        val wc = slide.widgetContext
                        SharedHelpers.logEventWithMask(ctx, wc?.headerText, "Count", SharedHelpers.joinEventName(slide.widgetContext?.headerText, slide.widgetContext?.footerText), null, 112)
                        // Header text, savings type and the loaded response are handed on
                        // together, so the list screen gets data already fetched, not just a
                        // title.
                        val plpIntent = WidgetUtils.createPlpIntent(ctx, slide.widgetContext?.headerText, slide.widgetContext?.savingsType, slide.productListResp)
                        ctx.startActivity(plpIntent)
                    }
                }
            }
            17 -> (target as SizeChartDialog).dismiss()
            18 -> (target as ViewUpdateTask).invoke()
            // The promo view is cast to LottieAnimationView before it is hidden, so the binding
            // must hold that view type here.
            19 -> ViewExt.hideView((target as PromoBinding).lottiePromo as LottieAnimationView)
            20 -> {
                // The context is looked up twice from the same root. If the binding or its root is
                // null, neither the View_Cart_Click event nor the cart screen happens.
                val widget = target as MiniCartWidget
                (widget.binding?.root as RelativeLayout?)?.context?.let { ctx ->
                    SharedHelpers.logEventWithMask(ctx, null, null, "View_Cart_Click", Bundles.withString("comingFrom", "widget"), 102)
                }
                (widget.binding?.root as RelativeLayout?)?.context?.let { ctx ->
                    val intent = Intent(ctx, DynamicViewCartActivityKT::class.java)
                    ctx.startActivity(intent)
                }
            }
            21 -> (target as AddressListingV5Activity).onAddAddressClicked()
            22 -> (target as VariantDialog).dismissDialog()
            23 -> {
                val widget = target as BackInStockWidget
                // The flag is flipped first and then applied, so each click moves the section
                // between expanded and collapsed.
                widget.expanded = !widget.expanded
                widget.setSectionExpanded(widget.expanded)
            }
            24 -> {
                val dialog = (target as DialogRef).dialog as SheetDialog?
                dialog?.dismiss()
            }
            25 -> {
                // The alert is only dismissed when the clicked view sits in an Activity that is
                // not finishing and the dialog is showing. Any exception is silently ignored.
                val dialog = target as CustomAlertDialogLanding
                try {
                    val ctx = view.context
                    if (ctx is Activity && !ctx.isFinishing && dialog.alertDialog?.isShowing == true) {
                        dialog.alertDialog?.dismiss()
                    }
                } catch (e: Exception) {}
            }
            26 -> {
                val dialog = (target as DialogRef).dialog as SheetDialog?
                dialog?.dismiss()
            }
            27 -> {
                // The action button is disabled and restyled from resources, but only when the
                // binding and its button exist.
                val activity = target as DeviceDisabledActivity
                activity.binding?.actionButton?.let { button ->
                    button.isEnabled = false
                    button.setBackgroundResource(2131230901)
                    button.setTextColor(ColorResolver.getColor(activity, 2131100729))
                }
                Firebase.database.reference
                // devicePath is never initialized, so this always throws
                throw UninitializedPropertyAccessException("lateinit property devicePath has not been initialized")
            }
            28 -> {
                val activity = target as ForwardOrderActivity
                val title = activity.refundStatusPage?.rrnDialog?.titleText ?: ""
                val body = activity.refundStatusPage?.rrnDialog?.bodyText ?: ""
                // Null title or body fall back to empty text. The dialog opens when at least one
                // of them is not blank, so a dialog with just a title or just a body is allowed.
                if (!StringUtils.isBlank(title) || !StringUtils.isBlank(body)) {
                    val rrnDialog = RrnInfoDialog(activity, title, body)
                    rrnDialog.window?.attributes?.windowAnimations = 2132017478
                    rrnDialog.show()
                    // A ColorDrawable of 0 is fully transparent, so the dialog's own layout draws
                    // its background. These window changes come after show().
                    rrnDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog fills the screen
                    // width and is only as tall as its content.
                    rrnDialog.window?.setLayout(-1, -2)
                }
            }
        }
    }
}
