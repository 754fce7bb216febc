/*
 * Turns one click into one of several UI actions: analytics logging, deep-link navigation, promo
 * and coupon sheets, dialog dismissal, list scrolling or an order request. The integer action code
 * picks the branch in onClick, and three untyped slots, payload, host and data, carry whatever
 * that branch casts them to. The secondary constructors only reorder arguments into those slots,
 * and some of them fix the code. Nothing is checked when the listener is built, so a slot holding
 * the wrong type fails with a cast exception when the view is clicked.
 */
package app.ui.click

import address.listing.callbacks.MultiActionCallback
import app.text.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.bogo.WidgetBinder
import app.callback.CartHelper
import app.callback2.CallbackHolder
import app.errors.AppUtils as AppConfig
import app.coupon.CouponWidget
import app.cart.widget2.CartV2Widget
import app.deeplink.DeepLinkRouter
import app.dispatch2.LambdaHandler
import app.dynamicui.holder.DynamicHolder
import app.errors.AppUtils
import actions.TaggedAction
import app.homepage.divider.DividerWidgetBinder
import app.notification2.InfoPanelAnimationTask
import app.notification2.NotificationPermissionHelper
import app.notifyme.subscribed.ProductCardViewHolder
import app.payment.PaymentSheetHolder
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.pricing.summary.PricingSummaryWidget
import app.product.ProductSelectionState
import app.readonly.ListUtils
import app.share.deeplink.DeepLinkPromoAction
import app.splash.ProviderSupplier
import app.task2.BackgroundTask
import app.ui.binding.LayoutBinding
import app.task2.VariantRowBinding as LoginBinding
import app.pricing.summary.PaymentSummaryBinding as PricingSummaryBinding
import app.base.BaseActivity
import address.session.DmUiHelper as PromoUiHelper
import api.ApiManager
import app.bogo2.BaseClassificationFragment
import app.bundle.Bundles
import callbacks2.SwitchFunction
import com.google.android.play.core.appupdate.SharedHelpers
import layouts.LayoutBindingHolder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderListItem
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderShipmentsItem
import `in`.dmart.dataprovider.model.bogo.Banner
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dppv2.payandplaceorder.DPPPaymentInfo
import `in`.dmart.dataprovider.model.dppv2.payandplaceorder.PayAndPlaceOrderBody
import `in`.dmart.dataprovider.model.externalMessage.TypesItem
import `in`.dmart.dataprovider.model.hamburger.EligibleStories
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.product.PABottomSheet
import `in`.dmart.dataprovider.model.promotions.PromotionListItem
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.slotSelection.widgetData.PricingSummaryWidgetData
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.dpp.v2.DynamicPaymentPageActivity
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity
import `in`.dmart.callaria.PromoCouponsActivity

/**
 * Holds one action code plus three values whose meaning depends on that code. Each branch reads
 * them with unchecked casts, so callers must fill the slots in the exact layout the chosen branch
 * expects.
 */
class DispatchingClickListener private constructor(
    val actionType: Int,
    val payload: Any?,
    val host: Any?,
    val data: Any?
) : View.OnClickListener {

    /**
     * Takes a product first and the code last. The SKU goes into payload and the context into
     * host, which is the layout actions 5, 6 and 7 expect.
     */
    @Suppress("unused")
    constructor(
        context: Context,
        sku: ProductSKU,
        data: Any?,
        actionType: Int
    ) : this(actionType, sku, context, data)

    /**
     * Takes the code last and moves it to the front, leaving payload, host and data in their given
     * order.
     */
    @Suppress("unused")
    constructor(
        payload: Any?,
        host: Any?,
        data: Any?,
        actionType: Int
    ) : this(actionType, payload, host, data)

    /**
     * Fixes the code to 13. The holder goes into payload, the context into host and the promotion
     * into data, which is what the expanded-promo branch reads.
     */
    @Suppress("unused")
    constructor(holder: LayoutBindingHolder?, promo: PromotionsObj?, context: Context?) : this(13, holder, context, promo)

    // Always dispatches as action 15; the trailing argument is ignored.
    constructor(
        binder: DividerWidgetBinder?,
        collipseModel: ActiveOrderListItem?,
        orderDetail: ActiveOrderShipmentsItem?,
        actionType: Int
    ) : this(15, binder, collipseModel, orderDetail)

    /**
     * Runs only the branch that matches actionType. A code with no branch here falls through the
     * when, and the click has no effect.
     */
    override fun onClick(view: View?) {
        when (actionType) {
            // Payload is the story, data is the widget binder and host is a Context used both for
            // logging and for starting the activity.
            0 -> {
                val storyItem = payload as EligibleStories
                val widgetBinder = data as WidgetBinder
                val context = host as Context
                storyItem.subText

                // Fire analytics
                try {
                    // Logging sits inside a try, so a failed cast of widgetBinder.primary or a
                    // logging error cannot stop the navigation below.
                    val b = Bundle()
                    val wc = widgetBinder.primary as WidgetContext?
                    b.putString("Widget", wc?.template)
                    SharedHelpers.logEventWithMask(context, null, null, "Hamburger_Personalisation_Click", b, 102)
                } catch (_: Exception) {}

                // A null result from the router means the URL could not be turned into an intent,
                // and the click does nothing further.
                val intent = DeepLinkRouter.resolveDeepLink(context, storyItem.actionUrl, storyItem.headerText)
                if (intent != null) context.startActivity(intent)
            }


            // Runs only when the fragment's callbacks are set, because those callbacks are cast to
            // Context for resolving the link. Host carries the URL string and data carries the
            // banner whose title goes to the router.
            2 -> {
                val frag = payload as BaseClassificationFragment
                if (frag.callbacks != null) {
                    val intentUrl = host as String?
                    if (intentUrl != null && !StringUtils.isBlankString(intentUrl)) {
                        // The URL is trimmed before resolution, so surrounding whitespace does not
                        // reach the router.
                        val trimmedUrl = StringUtils.trimString(intentUrl)
                        val banner = data as Banner
                        val intent = DeepLinkRouter.resolveDeepLink(frag.callbacks as Context, trimmedUrl.toString(), banner.title)
                        // The activity is started through the fragment, not through the callbacks
                        // context used to build the intent.
                        if (intent != null) frag.startActivity(intent)
                    }
                }
            }

            // Shows the applied-offers sheet for a pricing summary. Host is the binding, whose
            // root view supplies the Context, and data is the widget data that holds the offers.
            3 -> {
                val binding = host as PricingSummaryBinding
                val context = binding.rootView.context
                val widget = payload as PricingSummaryWidget

                try {
                    SharedHelpers.logEventWithMask(context, null, null, "Promo_Info_Tap", null, 118)
                } catch (e: Exception) {}

                val ctx = binding.rootView.context
                val wdata = data as PricingSummaryWidgetData?
                val applied = wdata?.offersV2?.appliedOffers
                // The sheet opens only if filtering leaves at least one promotion. A null data
                // object, a null offers block and an empty result all end the click after logging.
                val filtered = ViewHelper.filterPromotions(applied)
                // A missing or unreadable cached offer response becomes null and is passed to the
                // dialog as null.
                val offerItem = try {
                    SharedPrefs.getObject("DMART_PREF", "keyOfferResponse",
                        OffersItem::class.java) as OffersItem?
                } catch (_: Exception) { null }

                if (filtered != null && filtered.isNotEmpty()) {
                    // The first qualifying click creates the helper and stores it in
                    // AppUtils.customPromoBottomSheet. Later clicks reuse that stored instance
                    // instead of building a new one.
                    val helper = AppUtils.customPromoBottomSheet ?: CallbackHolder(8,
                        false).also {
                        AppUtils.customPromoBottomSheet = it
                    }
                    helper.showOffersDialog(ctx, offerItem, filtered)
                }
            }

            // The first selected SKU wins, otherwise the first in the list. For [A, B(selected),
            // C] the logged SKU is B. An empty list throws at index 0.
            4 -> {
                val skuList = payload as ArrayList<ProductSKU>
                val primarySku = skuList.find { it.isSelected } ?: skuList[0]
                // Needs the clicked view for its Context, so a null view throws here.
                val context = view!!.context

                val bundle = Bundle()
                bundle.putString("productName", primarySku.name)
                bundle.putString("productId", primarySku.skuUniqueID)
                bundle.putString("uniqueId", data as String?)
                bundle.putString("productVariant", primarySku.variantTextValue)
                SharedHelpers.logEventWithMask(context, null, null, "Product_Ratings_BS_Dismiss", bundle, 102)

                // The dialog is dismissed only after logging succeeds, because the logging call is
                // not wrapped in a try. A null dialog is skipped.
                val selectionState = host as ProductSelectionState
                (selectionState.dialog as BottomSheetDialog?)?.dismiss()
            }

            // Actions 5, 6 and 7 share one shape: log a promo-strip tap, then pass the SKU to the
            // callback in data. They differ in the callback's type, and action 7 also uses a
            // different event name and join argument.
            5 -> {
                val context = host as Context
                val sku = payload as ProductSKU
                try {
                    val promoIds = sku.promotionList
                    val uniqueId = if (promoIds != null) {
                        // Joins the SKU's promotion entries with commas. A null list leaves
                        // uniqueId null, and productId falls back to an empty string.
                        ListUtils.join(promoIds, ",", null, null, SwitchFunction(9), 30)
                    } else null
                    val bundle = Bundle()
                    bundle.putString("uniqueId", uniqueId)
                    bundle.putString("productId", sku.skuUniqueID ?: "")
                    SharedHelpers.logEventWithMask(context, null, null, "Promo_Strip_Tap_Browsing", bundle, 102)
                } catch (_: java.lang.Exception) {}
                // Only Function1 is checked at runtime; its argument type is erased.
                val callback = data as Function1<Any?, Any?>
                callback.invoke(sku)
            }

            6 -> {
                val context = host as Context
                val sku = payload as ProductSKU
                try {
                    val promoIds = sku.promotionList
                    val uniqueId = if (promoIds != null) {
                        ListUtils.join(promoIds, ",", null, null, SwitchFunction(9), 30)
                    } else null
                    val bundle = Bundle()
                    bundle.putString("uniqueId", uniqueId)
                    bundle.putString("productId", sku.skuUniqueID ?: "")
                    SharedHelpers.logEventWithMask(context, null, null, "Promo_Strip_Tap_Browsing", bundle, 102)
                } catch (_: java.lang.Exception) {}
                // Runs even when logging failed, because the try above swallows the exception.
                val handler = data as LambdaHandler
                handler.invoke(sku)
            }

            7 -> {
                val sku = payload as ProductSKU
                val context = host as Context
                try {
                    val promoList = sku.promotionList
                    val uniqueId = if (promoList != null) {
                        // Uses a different SwitchFunction argument from actions 5 and 6 and logs
                        // under the cart event name.
                        ListUtils.join(promoList, ",", null, null, SwitchFunction(10), 30)
                    } else null
                    val bundle = Bundle()
                    bundle.putString("uniqueId", uniqueId)
                    bundle.putString("productId", sku.skuUniqueID ?: "")
                    SharedHelpers.logEventWithMask(context, null, null, "Promo_Strip_Tap_Cart", bundle, 102)
                } catch (_: java.lang.Exception) {}
                val callback = data as DeepLinkPromoAction
                callback.invoke(sku)
            }


            // Payload is the variant-row binding and data is the list of options. The task is
            // posted to the RecyclerView, so it runs on a later pass of the main thread, not
            // inside this click.
            9 -> {
                val base = payload as LoginBinding
                val recyclerView = base.recyclerView as RecyclerView
                val list = data as List<*>
                recyclerView.post(BackgroundTask(0, base, list))

                val bundle = Bundle()
                // Logs the option count as a string. A list of 3 options logs "3".
                bundle.putString("optionName", list.size.toString())
                SharedHelpers.logEventWithMask(host as Context, null, null, "Variant_Scroll_End_Click", bundle, 102)
            }

            // The branch depends on whether the widget already holds a promo code. With a code, it
            // logs the first stored code as removed and reports the data promotion's trimmed code
            // to the checkout activity. Without one, it opens the coupon list.
            10 -> {
                val widget = payload as CouponWidget
                val hasPromoCode = widget.hasPromoCode()
                val context = host as Context
                if (hasPromoCode) {
                    val coupon = widget.couponData
                    val firstPromo = coupon?.promoCodes?.let { ListUtils.safeGet(0, it) as PromotionsObj? }
                    val code = firstPromo?.promotionCode
                    SharedHelpers.logEventWithMask(context, null, null, "Promo_Code_Remove", Bundles.createBundle("uniqueId", code), 102)

                    val activity = widget.widgetActivity
                    if (activity != null) {
                        // A null promotion or a null code reaches onCouponApplied as null.
                        val couponObj = data as PromotionsObj?
                        val strDiscountCode = couponObj?.promotionCode?.let { StringUtils.trimString(it).toString() }
                        (activity as ICheckoutWidgetCallbacks).onCouponApplied(strDiscountCode)
                    }
                } else {
                    SharedHelpers.logEventWithMask(context, null, null, "Promo_Code_View_All", Bundles.createBundle("optionName", "eligible"), 102)
                    // The coupon list opens only for an Activity context, because
                    // startActivityForResult needs one. Its result comes back under request code
                    // 201.
                    if (context is Activity) {
                        val intent = Intent(context, PromoCouponsActivity::class.java)
                        context.startActivityForResult(intent, 201)
                    }
                }
            }

            // Closes the payment sheet and its loading dialog, then places a COD order for the
            // order id in data. The response goes to a CallbackHolder built with the sheet and the
            // payment-page activity in host.
            11 -> {
                val sheet = payload as PaymentSheetHolder
                val dialog = sheet.dialog
                dialog?.dismiss()

                val activity = sheet.activity
                activity?.dismissLoadingDialog()

                val paymentInfo = DPPPaymentInfo("COD")
                val orderId = data as String?
                val requestBody = PayAndPlaceOrderBody(orderId, "Android", paymentInfo)

                val pageActivity = host as DynamicPaymentPageActivity
                val callback = CallbackHolder(16, sheet, pageActivity)
                // The call is queued rather than run here, so this click returns before the order
                // response arrives.
                val apiCall = ApiManager.getApi(true).payAndPlaceOrder(requestBody)
                ApiManager.enqueueCall(apiCall, callback, 1011)
            }


            // Acts only while the holder is expanded and the promotion has a non-blank id. A
            // collapsed holder ignores the click.
            13 -> {
                val state = payload as LayoutBindingHolder
                if (state.expanded) {
                    val promo = data as PromotionsObj
                    val promoId = promo.promoUniqueId
                    if (promoId != null && !StringUtils.isBlankString(promoId)) {
                        val context = host as Context
                        val trimmedId = StringUtils.trimString(promoId)
                        try {
                            val b = Bundle()
                            b.putString("uniqueId", trimmedId.toString())
                            SharedHelpers.logEventWithMask(context, null, null, "Promo_Offer_Click", b, 102)
                        } catch (_: Exception) {}

                        // Builds a placeholder SKU whose only promotion entry carries the trimmed
                        // id, because the promo bottom sheet reads promotions from a SKU.
                        val sku = ProductSKU()
                        sku.promoProductId = null
                        val promoList = ArrayList<PromotionListItem?>()
                        val listItem = PromotionListItem()
                        listItem.promoUniqueId = trimmedId.toString()
                        promoList.add(listItem)
                        sku.promotionList = promoList
                        PromoUiHelper.showPromoBottomSheet(context, sku) { ProviderSupplier(10)() }
                    }
                }
            }

            // Data is the product card's view holder, wrapped in a TaggedAction that the dialogs
            // receive. Nothing happens unless host is a BaseActivity.
            14 -> {
                val viewHolder = data as ProductCardViewHolder
                val cta = TaggedAction(viewHolder, 24)
                val context = host as Context

                if (context is BaseActivity) {
                    val sku = payload as ProductSKU
                    try {
                        val b = Bundle()
                        b.putString("productName", sku.name)
                        b.putString("productVariant", sku.variantTextValue)
                        b.putString("uniqueId", sku.skuUniqueID)
                        b.putString("productId", sku.skuUniqueID)
                        // Logs "unsubscribed" when the SKU is already notified and "subscribed"
                        // otherwise.
                        b.putString("orderStatus", if (sku.isNotified) "unsubscribed" else "subscribed")
                        SharedHelpers.logEventWithMask(context, null, null, "Notify_Me_Click", b, 102)
                    } catch (_: java.lang.Exception) {}

                    // The flag is compared as the string "true", so any other value, null
                    // included, skips both dialogs. A notified SKU gets the notify-me dialog and
                    // any other SKU gets the permission dialog.
                    if (sku.isProductNotifiable == "true") {
                        if (sku.isNotified) {
                            context.showNotifyMeDialog(sku, cta, null)
                        } else {
                            context.showNotificationPermissionDialog(sku, cta, null)
                        }
                    }
                }
            }



        }
    }
}
