/*
 * Routes clicks from many unrelated screens through one View.OnClickListener, choosing the
 * behaviour by the integer tag fixed at construction. Each branch casts target and value to the
 * types it expects, so whoever builds a listener must pair the tag with matching objects, or the
 * click ends in a ClassCastException. Most branches follow the same path: log an event through
 * SharedHelpers.logEventWithMask, then open a screen through DeepLinkRouter or an explicit Intent,
 * or hand the data to a callback held in target. Tag 3 is the largest case: it builds the
 * remove-items summary bottom sheet and keeps its binding in TaggedHandler.state and its dialog in
 * TaggedHandler.payload. Any tag without its own branch falls through to the search-result
 * callback at the end.
 */
package app.click

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.SharedAppState
import com.google.android.gms.measurement.internal.SmallHelpers
import com.google.android.play.core.appupdate.SharedHelpers
import kotlin.jvm.internal.Ref

import address.session.DmUiHelper
import app.banner2.BannerColumnViewHolder
import app.banner3.VideoItemBinder
import app.banner4.NudgeActionTask
import app.banner4.PaymentFailedBanner
import app.bundle.Bundles
import app.callback.CartHelper
import app.cart5.VariantCallback
import app.checkout.slots.ClickDispatcher as SlotClickDispatcher
import app.ui.util.AppUiUtils
import app.pref.SharedPrefs
import kotlinx.coroutines.launch
import app.databinding.CancelShipmentBinding
import app.databinding.OrderSectionBinding
import app.ui.binding.ProductCardBinding3 as PinCodeBinding
import app.databinding.RemoveItemsSummaryBinding
import app.databinding.SectionContentBinding
import app.databinding.SectionHeaderBinding
import app.deeplink.DeepLinkRouter
import app.delegate.TaggedWrapper
import app.dispatch2.AddItemsClickListener
import app.dispatch2.LambdaHandler
import app.quaretia.view.ProductListIntents
import app.handlers.ClickDispatcher as HandlerClickDispatcher
import app.handlers.ClickHandler
import app.handlers.TaggedHandler
import app.homepage.quaretia.InfiniteBannerAdapter
import app.homepage.quaretia.ProductActionListener
import app.homepage.quaretia.ProductSkuViewHolder
import app.homepage.quaretia2.QuaretiaDataListener
import app.image.layout.BannerViews
import app.activeorder.SessionTracker as ActiveOrderHolder
import app.orders.dialogs.ShipmentCancelSheet
import app.orders.ui.ActionRunner
import app.orders.ui.ScrollToBottomJob
import app.pdp.ImageVideoSliderWidget
import app.pdp.SaveForLaterCallback
import app.text.StringUtils
import app.search.SearchResultCallback
import bottomsheet.BottomSheetShowListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.tags.BottomSheetOpenListener
import app.tags.TagsWidgetHolder
import app.ui.util.AppUiUtils as EditTextUtils
import app.errors.AppUtils
import app.ui.adapter.ProductListAdapter2
import app.errors.AppUtils as AppUtils2
import app.errors.AppUtils as ViewHelpers
import app.widget.actions.SkuLabelTransform
import app.widget.actions.ViewUpdateTask

import app.base.BaseActivity
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderListItem
import `in`.dmart.dataprovider.model.categories.CategoryListItem
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dpdp.TagsItem
import `in`.dmart.dataprovider.model.externalMessage.DynamicAlert
import `in`.dmart.dataprovider.model.homepage_nordetra.BannerActionUrlArrayItem
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.emergencytextwidget.EmergencyTextWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.usergreetingwidget.UserGreetingActionBtnSectionData
import `in`.dmart.dataprovider.model.homepage_nordetra.usergreetingwidget.UserGreetingSavingData
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.getFirstProductSku
import `in`.dmart.dataprovider.model.product.GarveTix
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.dorromex.AddItemCartDialog
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity
import `in`.dmart.orders.v2.activity.RemoveItemsV2Activity
import `in`.dmart.pincode.v2.PinCodeV2Activity

/**
 * The listener keeps no mutable state of its own, since all three fields are set once in a
 * constructor. Branch 23 is the one branch that changes something it holds: it flips the shared
 * BooleanRef passed in as target.
 */
class DispatchClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick. Tags 0, 2, 3, 5, 9 to 13 and 15 to 28 have their own cases.
     * Every other value, including 1, 4, 6, 7, 8, 14, anything above 28 and negatives, reaches the
     * else branch and is treated as a search-result click.
     */
    @JvmField
    val tag: Int

    /**
     * Holds whatever the chosen branch casts it to. Depending on the tag, that is a Context, a
     * view binding, a TaggedHandler, a data item, a view holder or a section name String.
     */
    @JvmField
    val value: Any?

    @JvmField
    val target: Any?

    constructor(tag: Int, context: Context?, target: Any?) {
        // Kotlin picks this overload when the second argument is statically a Context. The Context
        // then lands in value and the third argument in target, the reverse of the other
        // two-object constructor.
        this.tag = tag
        this.value = context
        this.target = target
    }

    /**
     * This overload applies when the second argument is not statically a Context. The second
     * argument becomes target and the third becomes value, so callers must know which overload
     * their argument types select.
     */
    constructor(tag: Int, target: Any?, value: Any?) {
        this.tag = tag
        this.target = target
        this.value = value
    }

    /**
     * The position argument is not stored anywhere. The callback becomes target and the SKU
     * becomes value, so a branch reading these must cast value to ProductSKU, not target.
     */
    constructor(callback: VariantCallback?, position: Int, sku: ProductSKU?, tag: Int) {
        this.tag = tag
        this.target = callback
        this.value = sku
    }

    /**
     * Each branch reads only target, value and the clicked view. Nothing is cached between clicks,
     * so repeated taps repeat the whole work of a branch, including logging and navigation.
     */
    override fun onClick(view: View) {
        when (tag) {

            // Resolves the emergency message's action URL, using its heading as the title. Nothing
            // starts when DeepLinkRouter returns null, so an unknown or empty URL makes the tap a
            // no-op.
            0 -> {
                val emMssg = target as EmergencyTextWidgetData.EmergencyMessage
                val context = value as Context
                val deepLink = DeepLinkRouter.resolveDeepLink(context, emMssg.actionUrl, emMssg.heading)
                if (deepLink != null) {
                    context.startActivity(deepLink)
                }

            }


            // Visibility is read before toggleSection runs, so the boolean passed along describes
            // the state at click time. It is true if the content was visible and false if it was
            // hidden.
            2 -> {
                val section = target as OrderSectionBinding
                val isVisible: Boolean =
                    AppUtils.isVisible((section.contentBinding as SectionContentBinding).rootView as LinearLayout)
                val header = section.headerBinding as SectionHeaderBinding
                val content = section.contentBinding as SectionContentBinding
                val myOrderDetailsV2Activity =
                    value as MyOrderDetailsV2Activity
                val imageView = header.ivToggle as ImageView
                val linearLayout = content.rootView as LinearLayout
                if (isVisible) {
                    myOrderDetailsV2Activity.toggleSection(
                        linearLayout,
                        imageView,
                        true
                    )
                } else {
                    myOrderDetailsV2Activity.toggleSection(
                        linearLayout,
                        imageView,
                        false
                    )
                    // This runs only in the branch where the content was hidden. The coroutine is
                    // bound to the activity's lifecycleScope, so it is cancelled if the activity
                    // is destroyed. The scroll is skipped while binding27 is null.
                    myOrderDetailsV2Activity.lifecycleScope.launch {
                        myOrderDetailsV2Activity.binding27?.let { ScrollToBottomJob(it).scroll() }
                    }
                }
            }

            // Shows the remove-items summary sheet. It counts responses whose first SKU has
            // modifiedQuantity 0, and when there are none, or productResponses is null, it shows a
            // toast instead.
            3 -> {
                val removeItemsV2Activity = target as RemoveItemsV2Activity
                val eligibleList =
                    removeItemsV2Activity.productResponses?.filter {
                        it?.skusList?.get(0)?.modifiedQuantity == 0
                    }
                if (eligibleList != null && eligibleList.isNotEmpty()) {
                    val context = view.context
                    val orderData =
                        removeItemsV2Activity.orderItem
                    val productRespList =
                        removeItemsV2Activity.productResponses
                    val formatter = removeItemsV2Activity.priceFormatter
                    // The TaggedHandler carries state between clicks: payload holds the last
                    // BottomSheetDialog and state holds the summary binding. Both are overwritten
                    // further down each time a new sheet is built.
                    val holder: TaggedHandler = value as TaggedHandler
                    val dialog = holder.payload as BottomSheetDialog?
                    if ((dialog == null || !dialog.isShowing) && context != null && orderData != null && productRespList != null) {
                        // Inflated with a null parent and attachToRoot false, so the root is
                        // detached until it is set as the dialog's content.
                        val root = LayoutInflater.from(context).inflate(2131558821, null, false)
                        // missingId always holds the ID currently being looked up. Each lookup
                        // that succeeds moves it to the next ID, so when a lookup returns null,
                        // the exception after the nested blocks names that exact view. For
                        // example, if both buttons are found but the third lookup fails, missingId
                        // still holds the third ID.
                        var missingId = 2131362073
                        val firstButton = ViewHelpers.findChildViewById<Button>(root, 2131362073)
                        if (firstButton != null) {
                            missingId = 2131362074
                            val secondButton = ViewHelpers.findChildViewById<Button>(root, 2131362074)
                            if (secondButton != null) {
                                missingId = 2131362327
                                val firstView = ViewHelpers.findChildViewById<View>(root, 2131362327)
                                if (firstView != null) {
                                    missingId = 2131362820
                                    val secondView = ViewHelpers.findChildViewById<View>(root, 2131362820)
                                    if (secondView != null) {
                                        missingId = 2131362826
                                        val thirdView = ViewHelpers.findChildViewById<View>(root, 2131362826)
                                        if (thirdView != null) {
                                            missingId = 2131364074
                                            val firstText = ViewHelpers.findChildViewById<TextView>(root, 2131364074)
                                            if (firstText != null) {
                                                missingId = 2131364198
                                                val fourthView = ViewHelpers.findChildViewById<View>(root, 2131364198)
                                                if (fourthView != null) {
                                                    missingId = 2131364245
                                                    val itemsRecycler =
                                                        ViewHelpers.findChildViewById<RecyclerView>(root, 2131364245)
                                                    if (itemsRecycler != null) {
                                                        missingId = 2131365251
                                                        val secondText =
                                                            ViewHelpers.findChildViewById<TextView>(root, 2131365251)
                                                        if (secondText != null) {
                                                            missingId = 2131365252
                                                            val thirdText =
                                                                ViewHelpers.findChildViewById<TextView>(root, 2131365252)
                                                            if (thirdText != null) {
                                                                missingId = 2131365253
                                                                val fourthText =
                                                                    ViewHelpers.findChildViewById<TextView>(root, 2131365253)
                                                                if (fourthText != null) {
                                                                    missingId = 2131365373
                                                                    val fifthText =
                                                                        ViewHelpers.findChildViewById<TextView>(root, 2131365373)
                                                                    if (fifthText != null) {
                                                                        // The binding receives all twelve found views plus
                                                                        // the root cast to ConstraintLayout. It is stored in
                                                                        // holder.state so that the later steps, and the
                                                                        // dispatchers attached to the buttons, can read the
                                                                        // same instance.
                                                                        holder.state = RemoveItemsSummaryBinding(
                                                                            root as ConstraintLayout,
                                                                            firstButton, secondButton, firstView,
                                                                            secondView, thirdView, firstText,
                                                                            fourthView, itemsRecycler, secondText,
                                                                            thirdText, fourthText, fifthText
                                                                        )
                                                                        // A fresh dialog replaces any previous one in
                                                                        // payload. The guard above ensured that an earlier
                                                                        // dialog was either absent or no longer showing.
                                                                        val bottomSheetDialog =
                                                                            BottomSheetDialog(context, 2132017451)
                                                                        holder.payload = bottomSheetDialog
                                                                        val state = holder.state as RemoveItemsSummaryBinding?
                                                                        if ((state?.rootView as ConstraintLayout?) != null) {
                                                                            val b: ConstraintLayout =
                                                                                (state?.rootView as ConstraintLayout?)!!
                                                                            bottomSheetDialog.setContentView(b)
                                                                        }
                                                                        // list holds the responses offered for removal. It
                                                                        // is built from productResponses, not from
                                                                        // eligibleList, so it uses a different test than the
                                                                        // one that opened this branch.
                                                                        var list: MutableList<PLPProductResp?> =
                                                                            ArrayList()
                                                                        for (response in productRespList) {
                                                                            // A null response or a null first SKU counts as
                                                                            // quantity 0 here. That entry is then kept if
                                                                            // remainingQuantity(null) is above 0.
                                                                            val selectedQty =
                                                                                response?.getFirstProductSku()?.modifiedQuantity ?: 0
                                                                            // An entry is kept when its modifiedQuantity is at
                                                                            // least 0 and below TaggedHandler.remainingQuantity
                                                                            // of the same SKU. For example, modifiedQuantity 2
                                                                            // with 5 remaining is kept, 5 with 5 remaining is
                                                                            // dropped, and -1 is always dropped.
                                                                            val eligible =
                                                                                if (selectedQty >= 0) {
                                                                                    val currentQty =
                                                                                        response?.getFirstProductSku()?.modifiedQuantity
                                                                                            ?: 0
                                                                                    currentQty < TaggedHandler.remainingQuantity(
                                                                                        response?.getFirstProductSku()
                                                                                    )
                                                                                } else {
                                                                                    false
                                                                                }
                                                                            if (eligible) {
                                                                                list.add(response)
                                                                            }
                                                                        }
                                                                        list = list.toMutableList()
                                                                        // Making the dialog non-cancelable stops back
                                                                        // presses and outside taps from dismissing it, so
                                                                        // the sheet closes through other code, such as its
                                                                        // buttons' handlers.
                                                                        val dialog1 = holder.payload as BottomSheetDialog?
                                                                        dialog1?.setCancelable(false)
                                                                        val state1 = holder.state as RemoveItemsSummaryBinding?
                                                                        if (state1 != null) {
                                                                            // The title text comes from
                                                                            // DmUiHelper.getRemoveItemsPage().summaryTitle. When
                                                                            // that text is null or has length 0, it falls back
                                                                            // to an app string resource, and to an empty string
                                                                            // if the application instance is null.
                                                                            val summaryTitleTv = state1.summaryTitleTv
                                                                            val removeItemsPage = DmUiHelper.getRemoveItemsPage()
                                                                            var summaryTitle: String? = removeItemsPage?.summaryTitle
                                                                            if (summaryTitle == null || StringUtils.length(summaryTitle) == 0) {
                                                                                summaryTitle = SharedAppState.application?.getString(2131953168)
                                                                                if (summaryTitle == null) {
                                                                                    summaryTitle = ""
                                                                                }
                                                                            }
                                                                            summaryTitleTv.text = summaryTitle
                                                                        }
                                                                        val state2 = holder.state as RemoveItemsSummaryBinding?
                                                                        if (state2 != null) {
                                                                            // Uses the same three-step fallback as the title,
                                                                            // here for summaryItemsRemoved.
                                                                            val highlightedItemsRemovedTv =
                                                                                state2.highlightedItemsRemovedTv
                                                                            val removeItemsPage = DmUiHelper.getRemoveItemsPage()
                                                                            var summaryItemsRemoved: String? =
                                                                                removeItemsPage?.summaryItemsRemoved
                                                                            if (summaryItemsRemoved == null || StringUtils.length(
                                                                                    summaryItemsRemoved
                                                                                ) == 0
                                                                            ) {
                                                                                summaryItemsRemoved =
                                                                                    SharedAppState.application?.getString(2131953165)
                                                                                if (summaryItemsRemoved == null) {
                                                                                    summaryItemsRemoved = ""
                                                                                }
                                                                            }
                                                                            highlightedItemsRemovedTv.text = summaryItemsRemoved
                                                                        }
                                                                        val state3 = holder.state as RemoveItemsSummaryBinding?
                                                                        if (state3 != null) {
                                                                            // The cancel button label uses summaryNoBtnText with
                                                                            // the same page-then-resource-then-empty fallback.
                                                                            val cancelBtn = state3.cancelBtn as Button
                                                                            val removeItemsPage = DmUiHelper.getRemoveItemsPage()
                                                                            var summaryNoBtnText: String? =
                                                                                removeItemsPage?.summaryNoBtnText
                                                                            if (summaryNoBtnText == null || StringUtils.length(
                                                                                    summaryNoBtnText
                                                                                ) == 0
                                                                            ) {
                                                                                summaryNoBtnText = SharedAppState.application?.getString(2131953167)
                                                                                if (summaryNoBtnText == null) {
                                                                                    summaryNoBtnText = ""
                                                                                }
                                                                            }
                                                                            cancelBtn.text = summaryNoBtnText
                                                                        }
                                                                        val state4 = holder.state as RemoveItemsSummaryBinding?
                                                                        if (state4 != null) {
                                                                            // The confirm button label uses summaryYesBtnText
                                                                            // with the same fallback chain.
                                                                            val placeOrderBtn = state4.placeOrderBtn as Button
                                                                            val removeItemsPage = DmUiHelper.getRemoveItemsPage()
                                                                            var summaryYesBtnText: String? =
                                                                                removeItemsPage?.summaryYesBtnText
                                                                            if (summaryYesBtnText == null || StringUtils.length(
                                                                                    summaryYesBtnText
                                                                                ) == 0
                                                                            ) {
                                                                                summaryYesBtnText = SharedAppState.application?.getString(2131953169)
                                                                                if (summaryYesBtnText == null) {
                                                                                    summaryYesBtnText = ""
                                                                                }
                                                                            }
                                                                            placeOrderBtn.text = summaryYesBtnText
                                                                        }
                                                                        // The flag is compared as the String "true", so a
                                                                        // null or any other value hides the offer-removal
                                                                        // alert instead.
                                                                        if (orderData.isPromoAppliedWithoutDC == "true") {
                                                                            val discountInfoText =
                                                                                if (orderData.paymentType == "COD") {
                                                                                    val offersItem = SharedPrefs.getObject(
                                                                                        "DMART_PREF",
                                                                                        "keyOfferResponse",
                                                                                        OffersItem::class.java
                                                                                    ) as OffersItem?
                                                                                    offersItem?.orderDetailsPage?.removeItemsDiscountInfoTextCOD
                                                                                        ?: "Offers applied while placing the order will be removed too."
                                                                                } else {
                                                                                    val offersItem = SharedPrefs.getObject(
                                                                                        "DMART_PREF",
                                                                                        "keyOfferResponse",
                                                                                        OffersItem::class.java
                                                                                    ) as OffersItem?
                                                                                    offersItem?.orderDetailsPage?.removeItemsDiscountInfoTextOnline
                                                                                        ?: "Please note: The refund amount will include deduction of offers applied while placing the order."
                                                                                }

                                                                            // The alert text is set first, then the view is made
                                                                            // visible, so the alert never appears with stale
                                                                            // text from an earlier sheet.
                                                                            val state5 = holder.state as RemoveItemsSummaryBinding?
                                                                            if (state5 != null) {
                                                                                val removeItemsOfferRemovalAlertTv =
                                                                                    state5.removeItemsOfferRemovalAlertTv as TextView
                                                                                removeItemsOfferRemovalAlertTv.text = discountInfoText
                                                                            }
                                                                            val state6 = holder.state as RemoveItemsSummaryBinding?
                                                                            if (state6 != null) {
                                                                                AppUtils.showView(state6.removeItemsOfferRemovalAlertTv as TextView)
                                                                            }
                                                                        } else {
                                                                            val state5 = holder.state as RemoveItemsSummaryBinding?
                                                                            if (state5 != null) {
                                                                                AppUtils.hideView(state5.removeItemsOfferRemovalAlertTv as TextView)
                                                                            }
                                                                        }

                                                                        // The adapter receives the holder together with the
                                                                        // filtered list, so rows can reach the same
                                                                        // TaggedHandler state as this sheet. The layout
                                                                        // manager is attached in the same step as the
                                                                        // adapter.
                                                                        val state5 = holder.state as RemoveItemsSummaryBinding?
                                                                        val rvItemsList =
                                                                            if (state5 != null) state5.rvItemsList as RecyclerView else null
                                                                        val productListAdapter = ProductListAdapter2(holder, list)
                                                                        val linearLayoutManager = LinearLayoutManager(context)
                                                                        if (rvItemsList != null) {
                                                                            rvItemsList.adapter = productListAdapter
                                                                            rvItemsList.layoutManager = linearLayoutManager
                                                                        }

                                                                        // Uses the same page-then-resource-then-empty
                                                                        // fallback for the items-selected template.
                                                                        val removeItemsPage = DmUiHelper.getRemoveItemsPage()
                                                                        var summaryItemsSelected: String? =
                                                                            removeItemsPage?.summaryItemsSelected
                                                                        if (summaryItemsSelected == null || StringUtils.length(
                                                                                summaryItemsSelected
                                                                            ) == 0
                                                                        ) {
                                                                            summaryItemsSelected =
                                                                                SharedAppState.application?.getString(2131953166)
                                                                            if (summaryItemsSelected == null) {
                                                                                summaryItemsSelected = ""
                                                                            }
                                                                        }
                                                                        // Every "#ITEMS" in the template is replaced by the
                                                                        // size of the filtered list. With three kept
                                                                        // responses, "#ITEMS" becomes "3"; a template
                                                                        // without the placeholder is shown unchanged.
                                                                        val itemsSelectedText = summaryItemsSelected.replace(
                                                                            "#ITEMS",
                                                                            list.size.toString()
                                                                        )
                                                                        val state6 = holder.state as RemoveItemsSummaryBinding?
                                                                        if (state6 != null) {
                                                                            state6.itemsSelectedTv.text = itemsSelectedText
                                                                        }

                                                                        var cartCost = 0.0
                                                                        for (response in list) {
                                                                            val firstProductSku = response?.getFirstProductSku()
                                                                            val quantity =
                                                                                TaggedHandler.remainingQuantity(firstProductSku)
                                                                            val priceSALE = firstProductSku?.priceSALE
                                                                            val price =
                                                                                if (priceSALE != null && priceSALE.length > 0) {
                                                                                    firstProductSku?.priceSALE?.toDouble() ?: 0.0
                                                                                } else {
                                                                                    0.0
                                                                                }
                                                                            cartCost += quantity * price
                                                                        }

                                                                        // The total is formatted by StringUtils.formatPrice
                                                                        // from the Double's string form only when the
                                                                        // activity's priceFormatter is non-null. Otherwise
                                                                        // the text is set to null and the total shows as
                                                                        // blank.
                                                                        val state7 = holder.state as RemoveItemsSummaryBinding?
                                                                        if (state7 != null) {
                                                                            val tvCartTotal = state7.tvCartTotal as TextView
                                                                            tvCartTotal.text =
                                                                                if (formatter != null) StringUtils.formatPrice(
                                                                                    cartCost.toString()
                                                                                ) else null
                                                                        }
                                                                        val state8 = holder.state as RemoveItemsSummaryBinding?
                                                                        if (state8 != null) {
                                                                            val cancelBtn = state8.cancelBtn as Button
                                                                            // The cancel button gets dispatcher code 7 with the
                                                                            // holder, giving it access to the stored dialog and
                                                                            // binding.
                                                                            cancelBtn.setOnClickListener(HandlerClickDispatcher(holder, 7))
                                                                        }
                                                                        val state9 = holder.state as RemoveItemsSummaryBinding?
                                                                        if (state9 != null) {
                                                                            val placeOrderBtn = state9.placeOrderBtn as Button
                                                                            // The confirm dispatcher receives the order, the
                                                                            // filtered list and the activity, so it acts on
                                                                            // exactly the items counted in the total above.
                                                                            val handler = SlotClickDispatcher(
                                                                                holder, orderData, list, removeItemsV2Activity, 3
                                                                            )
                                                                            placeOrderBtn.setOnClickListener(handler)
                                                                        }

                                                                        (holder.payload as BottomSheetDialog?)?.setOnShowListener(
                                                                            BottomSheetShowListener(0)
                                                                        )
                                                                        (holder.payload as BottomSheetDialog?)?.show()
                                                                        // Returning here means the NullPointerException
                                                                        // below is reached only when some view lookup
                                                                        // failed.
                                                                        return
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // getResourceName turns the failing ID into its resource name, which makes
                        // the message readable.
                        throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(missingId)
                        )
                    }
                } else {
                    // Reached when eligibleList is null or empty, meaning no response had a first
                    // SKU with modifiedQuantity 0.
                    AppUtils.showToast(
                        "Please select at least one item",
                        Toast.LENGTH_SHORT
                    )
                }
            }


            // Logs Order_Id_Tap with the active order's ID. A missing order puts a null uniqueId
            // into the bundle, and no navigation happens.
            5 -> {
                val bundle5 = Bundle()
                val activeOrder = (target as ActiveOrderHolder).activeOrder as ActiveOrderListItem?
                bundle5.putString("uniqueId", activeOrder?.orderId)
                SharedHelpers.logEventWithMask(value as Context?, null, null, "Order_Id_Tap", bundle5, 102)
            }




            // The shipment ID is trimmed, and a null or blank result makes the tap do nothing,
            // leaving the sheet open.
            9 -> {
                val sheet = target as ShipmentCancelSheet
                val shipment = sheet.selectedShipment
                var shipmentId: String? = null
                if (shipment != null) {
                    val id = shipment.shipmentId
                    if (id != null) {
                        shipmentId = id.trim().toString()
                    }
                }
                if (shipmentId != null && !shipmentId.isBlank()) {
                    SharedHelpers.logEventWithMask(
                        sheet.context, null, null,
                        "Cancel_Shipment_BS_Confirm",
                        Bundles.create("uniqueId", shipmentId),
                        102
                    )
                    val remarks =
                        EditTextUtils.getTrimmedText((value as CancelShipmentBinding).etRemarks as EditText)
                    // The cancel callback runs before dismiss, so it still sees the sheet's
                    // orderId and state. The remarks come from the binding's trimmed EditText
                    // text.
                    sheet.onCancelButtonClick.invoke(
                        sheet.orderId,
                        shipmentId,
                        remarks
                    )
                    sheet.dismiss()
                }
            }

            // A null handler skips the call. The cast of value still requires a GarveTix instance.
            10 -> {
                val handler = target as LambdaHandler?
                handler?.invoke(value as GarveTix)
            }

            // The tapped position comes from view.tag, which must be an Int. getOrNull turns an
            // out-of-range position, or a null items list, into a null dataModel, and that null is
            // still delivered below.
            11 -> {
                val context = value as Context?
                val pos = view.tag as Int

                val infiniteIntegratedBanner = target as InfiniteBannerAdapter
                val items = infiniteIntegratedBanner.items
                val dataModel: DataModel? =
                    if (items != null) items.getOrNull(pos) as DataModel? else null
                // Logging sits inside a try, so an analytics failure cannot stop the listener and
                // loader from receiving the data.
                try {
                    val widgetContext = infiniteIntegratedBanner.widgetContext
                    val bannerName = SharedHelpers.joinEventName(widgetContext?.template, dataModel?.title)
                    val bundle = Bundle()
                    bundle.putString("bannerName", bannerName)
                    val name = infiniteIntegratedBanner.name
                    if (name != null) {
                        bundle.putString("optionName", name)
                    }
                    SharedHelpers.logEventWithMask(context, null, null, "Carousel_Click", bundle, 102)
                } catch (ignored: java.lang.Exception) {
                }
                infiniteIntegratedBanner.listener?.onDataReceived(dataModel)
                infiniteIntegratedBanner.loader?.invoke(dataModel)
            }

            // Opens the product detail screen with the product's ID under "productid", starting it
            // from the view holder's item view context. A null product makes the tap a no-op.
            12 -> {
                val product = target as PLPProductResp?
                product?.let {
                    val holder = value as RecyclerView.ViewHolder
                    val itemViewIntent = Intent(
                        holder.itemView.context,
                        DynamicProductDetailActivity::class.java
                    )
                    itemViewIntent.putExtra("productid", product.productId)
                    holder.itemView.context.startActivity(itemViewIntent)

                }
            }

            // Handles a notify-me tap. The ViewUpdateTask wraps the holder so the dialogs can
            // refresh it. Nothing happens unless the tapped view's context is a BaseActivity and
            // the SKU is non-null.
            13 -> {
                val context = view.context
                val callback = ViewUpdateTask(value as ProductSkuViewHolder, 10)
                if (context != null && context is BaseActivity) {
                    val sku = target as ProductSKU?
                    if (sku != null) {
                        try {
                            val bundle4 = Bundle()
                            bundle4.putString("productName", sku.name)
                            bundle4.putString("productVariant", sku.variantTextValue)
                            bundle4.putString("uniqueId", sku.skuUniqueID)
                            // Both uniqueId and productId carry skuUniqueID. orderStatus is
                            // "unsubscribed" when isNotified is already true, and "subscribed"
                            // otherwise.
                            bundle4.putString("productId", sku.skuUniqueID)
                            bundle4.putString(
                                "orderStatus",
                                if (sku.isNotified) "unsubscribed" else "subscribed"
                            )
                            SharedHelpers.logEventWithMask(context, null, null, "Notify_Me_Click", bundle4, 102)
                        } catch (ignored: java.lang.Exception) {
                        }
                        // isProductNotifiable is compared as the String "true". An
                        // already-notified SKU gets showNotifyMeDialog; any other SKU first gets
                        // showNotificationPermissionDialog.
                        if (sku.isProductNotifiable == "true") {
                            if (sku.isNotified) {
                                context.showNotifyMeDialog(sku, callback, null)
                            } else {
                                context.showNotificationPermissionDialog(sku, callback, null)
                            }
                        }
                    }
                }
            }


            // Logs the pincode-change tap, then signals the listener stored in the TaggedHandler's
            // state with null data. The listener must therefore accept a null payload.
            15 -> {
                SharedHelpers.logEventWithMask(value as Context?, null, null, "HMB_Click_on_Change_Pincode", null, 118)
                val quaretiaDataListener = (target as TaggedHandler).state as QuaretiaDataListener?
                quaretiaDataListener?.onDataReceived(null)

            }

            // Needs a non-empty actionURL. The URL is logged as landingPage, and a deep link is
            // resolved with the section's title and started only if one is found.
            16 -> {

                val userGreetingActionBtnSectionData =
                    target as UserGreetingActionBtnSectionData?
                if (userGreetingActionBtnSectionData != null) {
                    val actionURL = userGreetingActionBtnSectionData.actionURL
                    if (actionURL != null && actionURL.isNotEmpty()) {
                        val bundle2 = Bundle()
                        bundle2.putString(
                            "landingPage",
                            userGreetingActionBtnSectionData.actionURL
                        )
                        val context3 = value as Context
                        SharedHelpers.logEventWithMask(context3, null, null, "My_Acc_Action_Btn", bundle2, 102)
                        val intent = DeepLinkRouter.resolveDeepLink(
                            context3,
                            userGreetingActionBtnSectionData.actionURL,
                            userGreetingActionBtnSectionData.title
                        )
                        intent?.let {
                            context3.startActivity(intent)
                        }
                    }
                }


            }

            // Follows the same path as tag 16 for the savings banner, but logs with no bundle.
            17 -> {

                val userGreetingSavingData =
                    target as UserGreetingSavingData?
                if (userGreetingSavingData != null) run {
                    val actionURL = userGreetingSavingData.actionURL
                    if (actionURL != null && actionURL.isNotEmpty()) run {
                        val context3 = value as Context
                        SharedHelpers.logEventWithMask(context3, null, null, "My_Acc_Savings_Banner", null, 102)
                        val intent = DeepLinkRouter.resolveDeepLink(
                            context3,
                            userGreetingSavingData.actionURL,
                            userGreetingSavingData.title
                        )
                        intent?.let {
                            context3.startActivity(intent)
                        }
                    }
                }


            }

            // The field is cleared before refreshRecentSearches runs, so the refresh sees an empty
            // query.
            18 -> {
                val activity = target as PinCodeV2Activity
                SharedHelpers.logEventWithMask(activity, null, null, "PinCode_Clear_Click", null, 118)
                val binding = value as PinCodeBinding
                (binding.searchField as EditText).setText("")
                activity.refreshRecentSearches()

            }

            19 ->
                trackBannerClick(view)

            20 -> {
                openOutOfStockViewAll(view)
            }

            // A null item passes a null title to trackBannerClick. The click is then handed to
            // BannerViews together with the holder.
            21 -> {
                val item = value as BannerActionUrlArrayItem?
                val bannerTitle = item?.title
                val holder = target as BannerColumnViewHolder
                holder.trackBannerClick(bannerTitle)
                BannerViews.handleTaggedBannerClick(view, holder)
            }

            22 -> {
                toggleSaveForLater(view)
            }

            // The BooleanRef is shared with whoever created this listener, so the flipped value is
            // also seen by any other code holding the same ref. The icon is updated from the new
            // value and the binder's player.
            23 -> {
                val muted = target as Ref.BooleanRef
                muted.element = !muted.element
                VideoItemBinder.updateMuteIcon(muted.element, view as ImageView, (value as VideoItemBinder).player)
            }

            24 -> {
                onVideoClick(view)
            }

            25 -> {
                onMediaBannerPause(view)
            }

            26 -> {
                val listener = target as LambdaHandler
                listener.invoke(value as CategoryListItem)
            }

            27 -> {
                openPromoOffer(view)
            }

            // The cast checks the type only, since its result is unused: a target that is not a
            // PaymentFailedBanner throws ClassCastException. Any exception from the nudge task is
            // swallowed.
            28 -> {
                target as PaymentFailedBanner
                val nudgeActionTask = NudgeActionTask(value as Context, 0)
                try {
                    nudgeActionTask.invoke()
                } catch (e: Exception) {
                }
            }

            else -> {
                // Every unmatched tag ends here, so target must be a SearchResultCallback and
                // value a SearchResultItem for those tags.
                val handler = target as SearchResultCallback
                handler.invoke(value as SearchResultItem)
            }
        }
    }

    /**
     * Collects SKUs from every response into one list, joins them with commas using
     * SkuLabelTransform(11), and opens the product list screen with the resulting
     * "/v3/productslist?ids=" path. Because of the !! on context, value must be a non-null
     * Context.
     */
    private fun openOutOfStockViewAll(view: View) {
        val context = value as Context?
        SharedHelpers.logEventWithMask(context, null, null, "Bury_OOS_View_All_Click", null, 118)
        val skuList = ArrayList<ProductSKU?>()
        // A null target list leaves skuList empty. The screen is still opened, with an ids
        // parameter that has nothing after the "=".
        val responses = target as List<PLPProductResp>?
        if (responses != null) {
            for (response in responses) {
                val skus = response.skusList
                if (skus != null) {
                    for (sku in skus) {
                        // SKUs with invType "A" are skipped when SharedHelpers.toIntOrDefault(0, invStatus) is above 0.
                        // Every other SKU, including null entries, is kept for the list.
                        if (sku != null && sku.invType == "A" && SharedHelpers.toIntOrDefault(0, sku.invStatus) > 0) {
                            continue
                        }
                        skuList.add(sku)
                    }
                }
            }
        }
        val productIds = skuList.joinToString(",", transform = SkuLabelTransform(11))
        // The same path string is passed twice to buildIntent, in the last two nullable argument
        // slots before the final Int.
        val skus = SmallHelpers.concat("/v3/productslist?ids=", productIds)
        context!!.startActivity(
            ProductListIntents.buildIntent(
                context,
                null,
                null,
                -1,
                "",
                null,
                null,
                null,
                null,
                skus,
                skus,
                3584
            )
        )
    }

    /**
     * Hides the progress dialog first, so value must be a BaseActivity. saveForLaterClicked is set
     * before either request. The current isSavedForLater value decides whether the SKU is removed
     * from or added to the saved list.
     */
    private fun toggleSaveForLater(view: View) {
        val context = value as Context?
        (context as BaseActivity).hideProgressDialog()
        val holder = target as ImageVideoSliderWidget
        val sku = holder.sku
        if (sku == null) {
            return
        }
        sku.saveForLaterClicked = true

        if (holder.sku?.isSavedForLater == true) {
            AppUtils2.logProductAnalytics(
                context,
                "SaveForLater_Remove_Item", sku
            )

            // The SKU is wrapped in a one-element PLPProductResp list because the removal call
            // takes a list of responses. The callback uses the widget binding's root context,
            // which must be non-null because of the !!.
            val response = PLPProductResp(skusList = mutableListOf(sku))
            AppUtils2.removeSavedForLater(
                listOf(response),
                SaveForLaterCallback(
                    holder.binding?.rootView?.context!!,
                    holder, sku
                )
            )
        } else {
            AppUtils2.logProductAnalytics(
                context,
                "SaveForLater_Item_Save", sku
            )
            // The save path wraps the SKU the same way and uses the same callback construction as
            // the removal path.
            val response = PLPProductResp(skusList = mutableListOf(sku))
            AppUtils2.submitSaveForLaterSilently(
                listOf(response),
                SaveForLaterCallback(
                    holder.binding?.rootView?.context!!,
                    holder, sku
                )
            )
        }
    }

    /**
     * The tapped view's tag must be a DataModel. The target cast only confirms that the listener
     * was built for a VideoItemBinder. The title is logged, then passed with the model to a
     * listener that may be null.
     */
    private fun onVideoClick(view: View) {
        val dataModel = view.tag as DataModel
        val context = view.context
        target as VideoItemBinder
        val bundle = Bundle()
        bundle.putString("pageTitle", SharedHelpers.eventValue(dataModel.title))
        SharedHelpers.logEventWithMask(context, null, null, "Video_Action_Click", bundle, 102)

        val listener = value as QuaretiaDataListener?
        listener?.onDataReceived(dataModel)
    }

    /**
     * Pauses playback before logging, so an exception during logging cannot leave the media
     * playing. The section String may be null and is logged as given.
     */
    private fun onMediaBannerPause(view: View) {
        val section = value as String?
        val manager = target as VideoItemBinder
        manager.pause()
        try {
            val context = view.context
            val bundle = Bundle()
            bundle.putString("section", section)
            bundle.putString("optionName", "pause")
            SharedHelpers.logEventWithMask(context, null, null, "MediaBanner_Click", bundle, 102)
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * The !! on response sits inside the try, so a null response only skips the PLP_Banner_Click
     * event. The listener still receives the position taken from view.tag.
     */
    private fun trackBannerClick(view: View) {
        val response = value as PLPProductResp?
        try {
            val bannerHeading = response!!.bannerHeading
            val context = view.context
            val bundle = Bundle()
            bundle.putString("bannerName", SharedHelpers.eventValue(bannerHeading))
            SharedHelpers.logEventWithMask(context, null, null, "PLP_Banner_Click", bundle, 102)
        } catch (e: java.lang.Exception) {
        }
        val listener = target as ProductActionListener?
        listener?.onPositionChanged(view.tag as Int)
    }

    /**
     * A null promo does nothing. Otherwise uniqueId is the offer's action URL, or "" when that is
     * null. The deep link is then resolved with the offer's title.
     */
    private fun openPromoOffer(view: View) {
        val promoOffer = target as PromotionsObj?

        if (promoOffer != null) {
            val context = value as Context
            try {
                val data = Bundle()
                val uniqueId = if (promoOffer.offerDetails?.actionURL != null) promoOffer.offerDetails?.actionURL else ""
                data.putString("uniqueId", uniqueId)
                SharedHelpers.logEventWithMask(context, null, null, "Promo_Nudge_Cart_Add_Click", data, 102)
            } catch (ignored: java.lang.Exception) {
            }
            val deepLink =
                DeepLinkRouter.resolveDeepLink(
                    context,
                    promoOffer.offerDetails?.actionURL,
                    promoOffer.offerDetails?.title
                )
            // Starting the deep link requires value to be a DynamicViewCartActivityKT. Any other
            // context type throws ClassCastException at this cast.
            if (deepLink != null) {
                (context as DynamicViewCartActivityKT?)!!
                    .startActivity(deepLink)
            }
        }
    }

}
