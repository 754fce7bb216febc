/*
 * Routes a click to one of many behaviours, chosen by the integer kind fixed at construction, and
 * casts the untyped source and data to whatever that branch expects. A branch either forwards to a
 * holder, adapter, activity or callback, logs an analytics event through
 * SharedHelpers.logEventWithMask, starts an activity from a resolved deep link, or dismisses a
 * dialog, and several branches do more than one of these. Because source and data are Any?, the
 * caller must pair each kind with matching types. A mismatch shows up as a ClassCastException at
 * click time, not at construction. Any kind without its own branch runs the banner-click branch at
 * the end.
 */
package app.click2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListingProductHelper
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.pref.SharedPrefs
import app.errors.AppUtils
import app.errors.AppUtils as AppUtils2
import app.deeplink.DeepLinkRouter
import app.orders.ui.ActionRunner
import app.plp.bogo.ProductCardViewHolder
import app.plp.bogo.ClassificationViewHolder
import app.homepage.quaretia2.QuaretiaDataListener
import app.nudge.NudgeViewHolder
import app.callbacks2.CallbackFunction
import app.home.banner.TooltipCallbacks
import app.cart.widget2.CartV2Widget
import app.ui.binding.PageBinding
import app.clicks.SavingsOrderWidget
import app.ui.adapter.MultiViewTypeAdapter
import app.search.chips.ChipsWidget
import app.bogo.WidgetBinder
import app.listing.ResultListAdapter
import app.sizechart.SizeChartDialog
import app.category2.CategoryBrowsingFragment
import app.coupon.CouponWidget
import app.billsummary.BillSummaryHolder
import app.image.layout.BannerViews
import app.externalmessage.ExternalMessageCache
import app.net.WidgetHandler
import app.errors.AppUtils as CommonUtils
import saved.cards.SavedCardsAdapter
import address.session.DmUiHelper as UiHelper
import android.app.Dialog as ActionSheetDialog
import app.bundle.Bundles
import app.task2.VariantWidgetHolder
import `in`.dmart.category.CategoryBrowseActivity
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.BannerActionUrlArrayItem
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeConfigItem
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeWidgetDataItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.pricingwidget.ActionUrlArrayItem
import `in`.dmart.dataprovider.model.product.ButtonOptionsItem
import `in`.dmart.dataprovider.model.product.GarveTix
import `in`.dmart.dataprovider.model.search.SearchHistoryData
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.TimeSlot
import `in`.dmart.dataprovider.model.topcat.CatArray
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import `in`.dmart.landing.MivoFenLandingActivity
import `in`.dmart.login.LoginActivity
import `in`.dmart.callaria.PromoCouponsActivity

// Click listener shared by many views; [kind] selects which behaviour runs.
class ActionClickListener(val kind: Int, val source: Any?, val data: Any?) : View.OnClickListener {
    /**
     * The holder becomes source and klass is not stored; kind and data are passed on to the
     * primary constructor in a different order.
     */
    constructor(holder: RecyclerView.ViewHolder, klass: Int, data: Any?, kind: Int) : this(
        kind, holder, data
    )

    /**
     * view is nullable: branches 2, 3, 4, 5 and the final banner branch assert it with !! and
     * throw on null, while branch 20 just does nothing.
     */
    override fun onClick(view: View ?) {
        when (kind) {
            // The items dialog opens only when the holder already has a selection helper assigned;
            // otherwise the click is ignored.
            0 -> {
                (source as ShipmentViewHolder2).shipmentSelectionHelper ?.showItemsDialog(data as Shipment)
            }

            1 -> {
                val holder = source as TimeSlotViewHolder
                val slot20 = data as TimeSlot?
                val isSlotAvailable: Boolean = try {
                    slot20 ?.availability != 0
                } catch (e: java.lang.Exception) {
                    false
                }
                if (isSlotAvailable) {
                    // wrapper's target must be a SlotDayViewHolder; with no wrapper or no listener
                    // the click is dropped without feedback.
                    holder.wrapper ?.let {
                        (it.target as SlotDayViewHolder).slotListener ?.onSlotSelected(slot20)
                    }
                } else {
                    // Toast text precedence: the cached slot-not-available message if it is
                    // non-empty, else a string resource from the application, else an empty
                    // string.
                    AppUtils.showToast(
                        ExternalMessageCache.cachedMessage ?.slotSelectionPopup ?.slotNotAvailable
                        ?.takeIf { CommonUtils.lengthOf(it) != 0 }
                        ?: SharedAppState.application ?.getString(2131953422)
                        ?: "",
                        1
                    )
                }
            }

            2 -> {
                // The nudge's actionUrl is resolved with an empty third argument; only a non-null
                // intent starts an activity from the clicked view's context and dismisses the
                // shared nudge dialog, so a null result leaves the dialog open.
                val deepLink = DeepLinkRouter.resolveDeepLink(
                    source as Context, (data as InAppNudgeConfigItem).actionUrl, ""
                )
                if (deepLink != null) {
                    view !!.context.startActivity(deepLink)
                    ListingProductHelper.nudgeDialog ?.dismiss()
                }
            }

            3 -> {
                (source as ProductCardViewHolder).onProductTapped(
                    view !!.context, data as ProductSKU
                )
            }

            4 -> {
                (source as ClassificationViewHolder).onProductTapped(
                    view !!.context, data as ProductSKU
                )
            }

            5 -> {
                // The item comes from the view's tag, not from data; data is the listener that
                // receives a DataModel copying just the item's action URL and title.
                val tag19 = view !!.tag
                val current19 = tag19 as ActionUrlArrayItem
                val dataModel = DataModel()
                dataModel.actionURL = current19.actionURL
                dataModel.title = current19.title
                // context is null when source is null, and logEventWithMask then receives a null
                // context.
                val context = (source as RelativeLayout ?) ?.context
                val paramsBundle = Bundle()
                paramsBundle.putString("title", dataModel.title)
                SharedHelpers.logEventWithMask(
                    context, null, null, "PB_Item_Click", paramsBundle, 102
                )
                (data as QuaretiaDataListener).onDataReceived(dataModel)
            }

            6 -> {
                (source as NudgeViewHolder).listener ?.handleClick(data as InAppNudgeWidgetDataItem)
            }


            8 -> {
                val context21 = source as Context
                // The undo event is logged everywhere except inside DynamicProductDetailActivity;
                // the dialog in data is dismissed in both cases, and a null dialog is skipped.
                if (context21 !is DynamicProductDetailActivity) {
                    SharedHelpers.logEventWithMask(
                        context21, null, null, "Productcard_undobulk", null, 118
                    )
                }
                (data as ActionSheetDialog?) ?.dismiss()
            }

            // Confirms the tapped option's action URL and title, with false as the third argument;
            // a null holder makes the click a no-op.
            9 -> {
                (source as BillSummaryHolder ?) ?.let {
                    val buttonOptionsItem = data as ButtonOptionsItem
                    it.onSelectionConfirmed(
                        buttonOptionsItem.actionURL,
                        buttonOptionsItem.actionURLTitle,
                        false
                    )
                }
            }



            10 -> {
                val landingActivity = source as MivoFenLandingActivity
                val currentButtonBinding = data as PageBinding
                // isReady is toggled on each tap. When it is true, the first icon is shown,
                // bannerAd is muted (volume 0) and isReady is cleared; otherwise the second icon
                // is shown, volume goes to 1 and isReady is set. Two taps return to the starting
                // state.
                if (landingActivity.isReady) {
                    (currentButtonBinding.badgeImage as ImageView).setImageResource(
                        2131231318
                    )
                    landingActivity.bannerAd ?.volume = 0.0f
                    landingActivity.isReady = false
                } else {
                    (currentButtonBinding.badgeImage as ImageView).setImageResource(
                        2131231319
                    )
                    landingActivity.bannerAd ?.volume = 1.0f
                    landingActivity.isReady = true
                }
            }

            12 -> {
                val tooltipCallbacks = source as TooltipCallbacks
                // Dismissing the tooltip dialog is guarded so that a failed cast or dismiss is
                // only recorded; the ActionRunner below still runs.
                try {
                    val activityRef = tooltipCallbacks.target as AlertDialog ?
                    if (activityRef != null && activityRef.isShowing) {
                        (tooltipCallbacks.target as AlertDialog ?) ?.dismiss()
                    }
                } catch (e2: java.lang.Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e2)
                }
                (data as ActionRunner).invoke()
            }

            13 -> {
                (source as CallbackFunction ?) ?.invoke(data as PLPProductResp)
            }

            14 -> {
                (source as CallbackFunction ?) ?.invoke(data as PLPProductResp)
            }

            15 -> {
                val loginActivity = source as LoginActivity
                // comingFromDvc chooses the comingFrom value, "viewCart" or "menuClick"; a logging
                // failure is recorded and does not stop navigation.
                val fromViewCart = loginActivity.comingFromDvc
                try {
                    val trackingParams = Bundle()
                    trackingParams.putString(
                        "comingFrom", if (fromViewCart) "viewCart" else "menuClick"
                    )
                    SharedHelpers.logEventWithMask(
                        loginActivity, null, null, "TERMS_AND_CONDITIONS_CLICK", trackingParams, 102
                    )
                } catch (e3: java.lang.Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e3)
                }
                // The configured refund-terms URL is used when non-empty; otherwise a string
                // resource, else "". data must be a String, since it is passed as the third
                // argument to resolveDeepLink.
                val refundTermsPolicyUrl = UiHelper.getLoginWithOtpPage() ?.refundTermsPolicyUrl
                    ?.takeIf { CommonUtils.lengthOf(it) != 0 }
                    ?: SharedAppState.application ?.getString(2131952423) ?: ""
                val deepLink = DeepLinkRouter.resolveDeepLink(
                    loginActivity, refundTermsPolicyUrl, data as String
                )
                if (deepLink != null) {
                    // The "source" extra is set to an empty string before launch; nothing starts
                    // when no intent is resolved.
                    deepLink.putExtra("source", "")
                    loginActivity.startActivity(deepLink)
                }
            }

            16 -> {
                // After logging, onLoginRequired is called only when host is non-null; a non-null
                // host of another type throws at the cast.
                SharedHelpers.logEventWithMask(
                    source as Context, null, null, "SHARE_BTN_VIEW_CART_CLICKED", null, 118
                )
                ((data as CartV2Widget).host as ICheckoutWidgetCallbacks?) ?.onLoginRequired()
            }

            17 -> {
                val cData = CategoryBrowseActivity.DEFAULT_POSITION
                val parent = source as CategoryBrowseActivity
                // The chosen category goes straight to the activity.
                parent.onCategorySelected(data as CatArray)
            }

            18 -> {
                (source as CategoryBrowsingFragment).openProductList(data as CatArray)
            }

            // The adapter's listener may be unset, in which case the tap is ignored.
            19 -> {
                (source as ResultListAdapter).listener ?.invoke(data as GarveTix)
            }

            20 -> {
                val viewHolder = source as VariantWidgetHolder
                // The size chart opens only when the view has a context, the holder has
                // variantData with non-empty sizeChartData, and that context is an
                // AppCompatActivity.
                view ?.context ?.let { ctx ->
                    viewHolder.variantData ?.let { vData ->
                        vData.sizeChartData ?.let { sizeChartData ->
                            if (sizeChartData.isNotEmpty() && ctx is AppCompatActivity) {
                                SharedHelpers.logEventWithMask(
                                    ctx, null, null, "PDP_SIZE_CHART_CLICKED", Bundles.singleEntry(
                                        "quaretiaName", sizeChartData
                                    ), 102
                                )
                                // data is a URL template: with sizeChartData "shirts",
                                // "/chart/#SizeChartName" becomes "/chart/shirts".
                                val replaced = (data as String).replace(
                                    "#SizeChartName", sizeChartData
                                )
                                val header = viewHolder.variantData ?.sizeChartHeaderText
                                // The path and the header text reach the dialog only as fragment
                                // arguments; it is shown with an empty tag.
                                val dialog = SizeChartDialog()
                                dialog.arguments = Bundle().apply {
                                    putString("urlPath", replaced)
                                    putString("headerText", header)
                                }
                                dialog.show(
                                    (ctx as AppCompatActivity).supportFragmentManager, ""
                                )
                            }
                        }
                    }
                }
            }

            // The card identifier string in data is handed to the adapter's delete callback.
            21 -> {
                (source as SavedCardsAdapter).onCardDeleteClick.invoke(data as String)
            }

            22 -> {
                val trackingParams21 = Bundles.singleEntry(
                    "optionName", "applied"
                )
                val contextRef = source as Context
                SharedHelpers.logEventWithMask(
                    contextRef, null, null, "Promo_Code_View_All", trackingParams21, 102
                )
                // The cast only checks data's type and throws if it does not match; the widget
                // itself is not used.
                data as CouponWidget
                // Non-Activity contexts log the event but open nothing; an Activity receives the
                // result in onActivityResult under request code 201.
                if (contextRef is Activity) {
                    contextRef.startActivityForResult(
                        Intent(contextRef, PromoCouponsActivity::class.java), 201
                    )
                }
            }


            24 -> {
                SharedHelpers.logEventWithMask(
                    source as Context, null, null, "Chips_Clear_All", null, 118
                )
                // Deletes the stored search history key, then collapses the chips input view over
                // 500 ms if the binding and view are present.
                SharedPrefs.removeKeyFromFile(
                    "DMART_PREF", "keySearchHistory"
                )
                ((data as ChipsWidget).binding ?.inputView as RelativeLayout ?) ?.let {
                    AppUtils2.collapseView(
                        it, 500L
                    )
                }
            }

            25 -> {
                ((source as WidgetBinder).tertiary as (Any?, Any?) -> Any?).invoke(
                    (data as ChipItem).text!!, data.actionUrl
                )
            }

            26 -> {
                ((source as WidgetHandler).callback as (Any?, Any?) -> Any?).invoke(
                    (data as SearchHistoryData).searchItem!!, null
                )
            }



            else -> {
                val item = data as BannerActionUrlArrayItem?
                val currentTitle = item ?.title
                // The cast also smart-casts source for the rest of the branch, so its views,
                // widgetContext and mClickListener can be read.
                source as SavingsOrderWidget
                // The anchor view supplies the context and may be null, in which case the event is
                // logged with a null context.
                val ctx2 = source.views ?.anchorView ?.context
                val trackingParams2 = Bundle()
                // bannerName joins the widget template and the item title; both may be null.
                trackingParams2.putString(
                    "bannerName", SharedHelpers.joinEventName(source.widgetContext ?.template, currentTitle)
                )
                SharedHelpers.logEventWithMask(
                    ctx2, null, null, "Banner_Click", trackingParams2, 102
                )
                SharedHelpers.joinEventName(source.widgetContext ?.template, currentTitle)
                // Handling of the banner tap is delegated with the widget's own click listener.
                BannerViews.handleTaggedBannerClick(view!!, source.mClickListener)
            }
        }
    }
}
