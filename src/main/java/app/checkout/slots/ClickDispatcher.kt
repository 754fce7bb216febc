/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the integer kind
 * picks a branch in onClick and decides how the four untyped slots (bound, context, data, extra)
 * are cast. The secondary constructors pack typed arguments into those slots for particular kinds,
 * sometimes in a different order than their parameters, so each branch's casts must match the
 * constructor that builds it. Most branches log an analytics event through
 * SharedHelpers.logEventWithMask and then dismiss a dialog, call back into a holder or listener,
 * or enqueue an ApiManager request. Kinds 15 and 19 validate typed quantity text first. Any kind
 * without its own branch runs the else branch.
 */
package app.checkout.slots

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.Barrier
import address.listing.adapter.AddressSuggestionAdapter
import api.ApiManager
import app.banner2.SponsoredProductViewHolder
import app.base.BaseActivity
import app.bogo.WidgetBinder
import bottomsheet.BottomSheetShowListener
import app.popup.MaxQtyPopupCallback as BulkAddCallback
import app.bundle.Bundles
import app.callback.CartHelper
import app.brirerio.BrireRioWidget
import com.google.common.primitives.Ints
import app.errors.AppUtils
import network.ApiErrorCodes
import app.core.AppHelpers
import app.delegate.TaggedDelegate
import com.google.android.material.bottomsheet.BottomSheetDialog as AppBottomSheetDialog
import app.dispatch2.ActionRunner
import app.dynamicui.holder.DynamicHolder
import app.emptycart.ClickHandler
import app.homepage.quaretia2.QuaretiaDataListener
import app.handlers.OrderActionView
import app.handlers.TaggedHandler
import app.home.widgets.WidgetTask
import app.homepage.quaretia.ProductActionListener
import app.homepage.quaretia.SkuViewHolder
import app.image.layout.BannerViews
import callbacks.OrderApiCallback as ApiResponseHandler
import app.notification2.InfoPanelAnimationTask
import app.notification2.NotificationPermissionHelper
import app.notification2.SelectionListener
import app.banner4.NudgeActionTask
import `in`.dmart.orders.v2.activity.RemoveItemsV2Activity as RemoveItemsCallback
import address.listing.callbacks.MultiActionCallback
import com.google.android.exoplayer2.ExoPlayer as VideoPlayer
import app.videoplayer.ui.ImageVideoPagerAdapter
import app.cart4.ProductListPresenter
import app.task2.VariantWidgetHolder
import app.productview.QuickViewController
import app.product.ProductSelectionState
import address.session.DmUiHelper
import app.pref.SharedPrefs
import app.pref.ViewHelper as ImageLoader
import app.dispatch.DynamicWidgetHolder
import app.tags.TagsWidgetHolder
import app.text.StringUtils
import app.ui.binding.BulkSheetBinding
import app.ui.binding.FullItemBinding
import app.ui.binding.NotificationDenialBinding as LayoutBinding
import app.task2.VariantRowBinding as LoginBinding
import app.ui.binding.ProductCardBinding4 as QuickViewProductBinding
import app.ui.binding.ProductCardBinding5 as RatingSheetBinding
import app.ui.binding.StoreItemBinding
import app.cart5.ShadeSheet
import app.errors.AppUtils as ViewUtils
import app.widget.actions.ViewUpdateTask
import app.net.WidgetHandler
import com.bumptech.glide.SharedAppState
import com.google.android.material.datepicker.RowViews
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.actionhub.ActionHubOrderItem
import `in`.dmart.dataprovider.model.address.v4.response.AddressAutoSuggestionResponse
import `in`.dmart.dataprovider.model.cancelitem.CancelItemRequestBody
import `in`.dmart.dataprovider.model.cancelitem.OrderItems
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dpdp.TagsItem
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentOptionsItem
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentSubOptionsItem
import `in`.dmart.dataprovider.model.dvc.LookUpItem
import `in`.dmart.dataprovider.model.dvc.PopUp
import `in`.dmart.dataprovider.model.externalMessage.NotificationType
import `in`.dmart.dataprovider.model.homepage_nordetra.BannerActionUrlArrayItem
import `in`.dmart.dataprovider.model.homepage_nordetra.MultiBannersItem
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.ButtonsUIModel
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.LastOrderItem
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.getFirstProductSku
import `in`.dmart.dataprovider.model.productratings.PostProductRatings
import `in`.dmart.dataprovider.model.slotSelection.ShipModeData
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import `in`.dmart.orders.v2.activity.RemoveItemsV2Activity
import `in`.dmart.R

/**
 * Shared click listener; [kind] selects which handler runs and how the four
 * payload slots are interpreted.
 */
class ClickDispatcher(val bound: Any?, val context: Any?, val data: Any?, val extra: Any?, val kind: Int) : View.OnClickListener {

    /**
     * Used by kind 19. Checks the quantity typed in the bulk sheet against the SKU's limits and
     * either shows a shaken error or reports the change and closes the sheet. It expects bound to
     * be the BulkSheetBinding, context the ProductSKU, data the optional sheet dialog and extra
     * the BulkAddCallback. Kind 15 runs the same flow but uses DmUiHelper.bulkMinQuantity and the
     * bulk sheet's message instead of AppHelpers.maxQtyThreshold and the max-qty popup's message.
     */
    private fun validateMaxQuantity(view: View) {
        val binding = bound as BulkSheetBinding
        val quantityInput = binding.quantityInput
        val input = quantityInput.text.toString()
        val errorView = binding.errorText
        // An empty field skips parsing and goes straight to the "Enter order quantity" error
        // below.
        if (input.length > 0) {
            // The text must parse as an Int. toInt throws NumberFormatException on any other
            // non-empty text.
            val enteredCount = quantityInput.text.toString().toInt()
            val sku = context as ProductSKU
            val maxQuantity = sku.maxQuantity
            // This is the difference from what is already in the cart, not the typed total. For
            // example, typing 5 with 3 already added gives 2, and typing 3 with 3 added gives 0.
            val addedCount = enteredCount - sku.addedQuantity
            // A value is rejected when it is above the SKU's max or below the shared threshold. A
            // typed 0 fails the first test, skips validation and goes to the else branch. For
            // example, with max 10 and threshold 2, 11 and 1 are rejected, 5 is accepted, and 0
            // with 3 added is passed on as -3.
            if (enteredCount > 0 && (enteredCount > maxQuantity || enteredCount < AppHelpers.maxQtyThreshold)) {
                val maxQtyPopupBottomSheet = DmUiHelper.getMaxQtyPopupBottomSheet()
                val sheetErrorText = maxQtyPopupBottomSheet?.errorText
                // The popup's own error text wins when it is non-empty. Otherwise a string
                // resource from the application is used, or "" if no application is available.
                val message = if (sheetErrorText == null || StringUtils.lengthOf(sheetErrorText) == 0) {
                    val appContext = SharedAppState.application
                    if (appContext == null) "" else appContext.getString(2131952546)
                } else {
                    sheetErrorText
                }
                // Same background resource as the empty-input path, so both error cases look the
                // same.
                quantityInput.setBackgroundResource(2131230897)
                // Fills the placeholders. With threshold 2 and max 10, a template containing $MIN
                // and $MAX shows 2 and 10 in their places.
                errorView.text = message
                    .replace("\$MIN", "" + AppHelpers.maxQtyThreshold)
                    .replace("\$MAX", "" + maxQuantity)
                // The shake only runs when the clicked view still has a context.
                val viewContext = view.context
                if (viewContext != null) {
                    errorView.startAnimation(AnimationUtils.loadAnimation(viewContext, R.anim.shake_it))
                }
            } else {
                val dialog = data as AppBottomSheetDialog?
                if (addedCount == 0) {
                    dialog?.dismiss()
                } else {
                    (extra as BulkAddCallback).onQuantitySelected(addedCount, sku)
                    dialog?.dismiss()
                }
            }
        } else {
            quantityInput.setBackgroundResource(2131230897)
            // Hard-coded message, unlike the template-based range error above.
            errorView.text = "Enter order quantity"
            val viewContext = view.context
            if (viewContext != null) {
                errorView.startAnimation(AnimationUtils.loadAnimation(viewContext, R.anim.shake_it))
            }
        }
    }

    override fun onClick(view: View) {
        // Each branch casts the slots to the types its constructor put there. A mismatch throws
        // ClassCastException at the cast.
        when (kind) {
            0 -> {
                // Kind 0: data holds a nudge code string, extra optional ShipModeData, bound a
                // ShipModeWidget and context the Context used for logging.
                val shipModeData = extra as ShipModeData?
                val addressId = shipModeData?.defaultShippingData?.addressId
                val widget = bound as ShipModeWidget
                val bundle = Bundle()
                val nudgeType = data as String
                // Maps code "1" to "SOFT" and "2" to "HARD". Any other string, including a
                // null-safe miss, logs an empty searchTerm. A null data fails at the String cast
                // above.
                bundle.putString("searchTerm", if (nudgeType == "1") "SOFT" else if (nudgeType == "2") "HARD" else "")
                bundle.putString("uniqueId", addressId)
                bundle.putString("title", "CheckoutPage")
                SharedHelpers.logEventWithMask(context as Context?, null, null, "Address_Update_From_Nudge_Click", bundle, 102)
                // The callback only fires when the widget has an owner. It passes the widget's
                // order id, address id, home-delivery ship-mode id and selected slot id, each
                // possibly null.
                val callbacks = widget.owner
                if (callbacks != null) {
                    val widgetData = widget.widgetData
                    (callbacks as ICheckoutWidgetCallbacks).onWalletLinked(widgetData?.orderId, widget.addressId, widget.hdShipMode?.shipModeId, widget.selctedSlotId)
                }
            }
            // Kind 1 toggles the video sound: bound is the pager adapter, context the mute icon,
            // data the player and extra the item view whose context is used for logging.
            1 -> {
                val pagerAdapter = bound as ImageVideoPagerAdapter
                val isSoundOn = pagerAdapter.isSoundOn
                val muteIcon = context as ImageView
                val videoPlayer = data as VideoPlayer
                val itemView = extra as View

                val productName = pagerAdapter.productName
                val pageTitle = pagerAdapter.pageTitle
                // The adapter's isSoundOn flag is the single source of truth. Icon, volume and
                // flag are switched together, so they stay in step across clicks.
                if (isSoundOn) {
                    muteIcon.setImageResource(2131231315)
                    // Volume 0.0 mutes and 1.0 restores full volume. The logged optionName records
                    // which way the toggle went.
                    videoPlayer.setVolume(0.0f)
                    pagerAdapter.isSoundOn = false
                    val bundle1 = StringUtils.createBundle("optionName", "Mute", "pageTitle", pageTitle)
                    bundle1.putString("productName", productName)
                    SharedHelpers.logEventWithMask(
                        itemView.context,
                        null,
                        null,
                        "Video_Volume",
                        bundle1,
                        102
                    )
                } else {
                    muteIcon.setImageResource(2131231316)
                    videoPlayer.setVolume(1.0f)
                    pagerAdapter.isSoundOn = true
                    val bundle2 = StringUtils.createBundle("optionName", "Unmute", "pageTitle", pageTitle)
                    bundle2.putString("productName", productName)
                    SharedHelpers.logEventWithMask(
                        itemView.context,
                        null,
                        null,
                        "Video_Volume",
                        bundle2,
                        102
                    )
                }
            }
            // Kind 2 logs the close of the tags bottom sheet with the tag title and the holder's
            // product name, then dismisses the sheet held in bound.
            2 -> {
                val bundle = Bundle()
                val itemData = data as TagsItem?
                bundle.putString("title", itemData?.tagTitleText)
                val widgetData = (extra as TagsWidgetHolder).widgetData
                bundle.putString("productName",
                    widgetData?.productName
                )
                SharedHelpers.logEventWithMask(context as Context?,
                    null,
                    null,
                    "Tags_Widget_Bs_Close",
                    bundle,
                    102)
                // Dismissal comes after logging, so the event is sent even though the sheet goes
                // away.
                val modelDialog = bound as AppBottomSheetDialog
                modelDialog.dismiss()
            }
            // Kind 3 submits item removals for an order. bound wraps the sheet, context is the
            // order, data the product list and extra the screen that sends the request.
            3 -> {
                // The sheet is closed before the request is built, so it is gone even if no
                // callback follows.
                val dialog = (bound as TaggedHandler).payload as AppBottomSheetDialog?
                if (dialog != null) {
                    dialog.dismiss()
                }
                val cancelItem = CancelItemRequestBody()
                cancelItem.orderId = (context as OrderItemV3?)?.orderId
                val arrayList2: ArrayList<OrderItems> = ArrayList<OrderItems>()
                (data as ArrayList<PLPProductResp?>).forEach { plpProductResp ->
                    val productSKU = if (plpProductResp != null) getFirstProductSku(plpProductResp) else null
                    val updatedQty = productSKU?.modifiedQuantity ?: 0
                    // An item is sent when its modified quantity, as text, differs from the
                    // quantity string. For example, quantity "3" with modifiedQuantity 1 is sent
                    // with updatedQty "1", while 3 and "3" is skipped. A null SKU compares null
                    // with null and is skipped. A null modifiedQuantity against quantity "2" is
                    // sent with a null updatedQty.
                    if (updatedQty >= 0 && productSKU?.modifiedQuantity?.toString() != productSKU?.quantity) {
                        val orderItems = OrderItems()
                        orderItems.articleId = productSKU?.articleNumber
                        orderItems.orderItemId = productSKU?.orderItemId
                        orderItems.uniqueId = productSKU?.skuUniqueID
                        orderItems.updatedQty = productSKU?.modifiedQuantity?.toString()
                        arrayList2.add(orderItems)
                    }
                }
                cancelItem.orderItems = arrayList2
                // Without a callback the request is built but never sent. The callback is also
                // expected to be a RemoveItemsV2Activity, which the next line casts to.
                val callback = extra as RemoveItemsCallback?
                if (callback != null) {
                    val activity = callback as RemoveItemsV2Activity
                    SharedHelpers.logEventWithMask(
                        activity,
                        null,
                        null,
                        "REMOVE_ITEMS_FROM_ORDER",
                        null,
                        118
                    )
                    val command = activity.formatter
                    // The request is only sent when the activity's formatter exists.
                    if (command != null) {
                        // The completion delegate is set before the call is enqueued, so it is in
                        // place for the response.
                        command.onComplete = TaggedDelegate(activity, 4)
                        val widget = command.view as OrderActionView?
                        widget?.onLoadingStarted()
                        val responseHandler = command.responseHandler as ApiResponseHandler
                        // The response handler gets the formatter's context before the call is
                        // enqueued.
                        responseHandler.context = command.context as Context?
                        val retryCount = (ApiErrorCodes.retryCount.value as Number).toInt()
                        val call = ApiManager
                            .getApi(true)
                            .cancelItem(cancelItem)
                        ApiManager.enqueueCall(call, responseHandler, retryCount)
                    }
                }
            }
            // Kind 5 handles the notify-me button on a SKU card. bound is the SKU, context the
            // screen, data the view the dialog is anchored to and extra the card holder.
            5 -> {
                val skuViewHolder = extra as SkuViewHolder
                val dispatchHolder =
                    ViewUpdateTask(skuViewHolder, 7)
                val activity = context as Context?
                if (activity is BaseActivity) {
                    val productSKU = bound as ProductSKU
                    // Logging failures are swallowed so they cannot stop the dialog from opening.
                    try {
                        val bundle = Bundle()
                        bundle.putString("productName", productSKU.name)
                        bundle.putString("productVariant", productSKU.variantTextValue)
                        bundle.putString("uniqueId", productSKU.skuUniqueID)
                        bundle.putString("productId", productSKU.skuUniqueID)
                        // The status is the opposite of the current flag: "subscribed" is logged
                        // when the SKU is not yet notified, because the click is about to
                        // subscribe.
                        bundle.putString("orderStatus", if (!productSKU.isNotified) "subscribed" else "unsubscribed")
                        SharedHelpers.logEventWithMask(activity,
                            null,
                            null,
                            "Notify_Me_Click",
                            bundle,
                            102)
                    } catch (ignored: Exception) {
                    }
                    // The flag is compared as the exact string "true". Null, "TRUE" or "false"
                    // leave the click doing nothing beyond the log.
                    if (productSKU.isProductNotifiable == "true") {
                        val notified = productSKU.isNotified
                        val destination = data as View?
                        if (notified) {
                            activity.showNotifyMeDialog(productSKU, dispatchHolder,
                                destination
                            )
                        } else {
                            activity.showNotificationPermissionDialog(productSKU,
                                dispatchHolder,
                                destination
                            )
                        }
                    }
                }
            }
            // Kind 6 is the increase button on a sponsored product card. bound is the SKU, data
            // the view holder, extra an optional ProductActionListener, and the clicked view's tag
            // must be an Int.
            6 -> {
                val productSKU = bound as ProductSKU
                val quantity = productSKU.addedQuantity
                val maxQuantity = productSKU.maxQuantity
                val activity = context as Context?
                if (quantity == maxQuantity) {
                    val viewHolder = data as SponsoredProductViewHolder
                    viewHolder.binding.quantityView.startAnimation(
                        AnimationUtils.loadAnimation(
                            activity,
                            R.anim.shake_it
                        )
                    )
                    SharedHelpers.logEventWithMask(
                        activity,
                        null,
                        null,
                        "Productcard_maxerror",
                        null,
                        118
                    )
                    return
                }
                val bundle = Bundle()
                // Product name and variant go into the bundle through StringUtils under the two
                // given keys.
                StringUtils.putProductDetails(productSKU, bundle, "productName", "productVariant")
                // The uniqueId is the fixed string "sponsorProduct", not the SKU id. The SKU id
                // goes under productId.
                bundle.putString("uniqueId", "sponsorProduct")
                bundle.putString("productId", productSKU.skuUniqueID)
                SharedHelpers.logEventWithMask(activity,
                    null,
                    null,
                    "Qty_Increase",
                    bundle,
                    102)
                (extra as ProductActionListener?)?.onQuantityChanged(productSKU,
                    1,
                    view.tag as Int, null)
            }

            // Kind 8 is a click on an item inside a multi-banner. bound supplies the row view
            // whose context is used for logging, context the banner and data the clicked array
            // item.
            8 -> {
                val itemContext = ((bound as RowViews).questionOrRow as View).context

                val multiBannersItem = context as MultiBannersItem?
                val title = multiBannersItem?.title
                val arrItem = data as BannerActionUrlArrayItem?
                val isProduct = arrItem?.isProduct
                val bannerId = Bundles.createBundleOfString("title", title)
                // Only the exact string "false" counts as a static item. Null or any other value
                // logs PB_Item_Click.
                if (isProduct == "false") {
                    SharedHelpers.logEventWithMask(
                        itemContext,
                        null, null, "PB_Static_Item_Click", bannerId, 102
                    )
                } else {
                    SharedHelpers.logEventWithMask(
                        itemContext,
                        null, null, "PB_Item_Click", bannerId, 102
                    )
                }
                // Logging happens first. Then the shared banner helper takes over the click with
                // the QuaretiaDataListener from extra.
                BannerViews.handleTaggedBannerClick(view, extra as QuaretiaDataListener)
            }
            // Kind 9 opens a product from a list card. bound is the presenter, context the product
            // response, data its SKU and extra the card binding.
            9 -> {
                val presenter = bound as ProductListPresenter
                val presenterContext = presenter.context
                val bundle = Bundle()
                val productSKU = data as ProductSKU
                bundle.putString("productName", productSKU.name)
                bundle.putString("productVariant", productSKU.variantTextValue)
                bundle.putString("productId", productSKU.skuUniqueID)
                SharedHelpers.logEventWithMask(
                    presenterContext,
                    null,
                    null,
                    "Product_Card_Click",
                    bundle,
                    102
                )
                // The adapter position is read from the image container's tag, which must hold an
                // Int.
                val adapterPosition = (extra as FullItemBinding).imageContainer.tag as Int
                presenter.onProductClicked(presenterContext, context as PLPProductResp, productSKU, adapterPosition)
            }
            // Kind 12 is the notify-me flow of kind 5 inside the quick-view dialog. The dialog's
            // decor view is the anchor instead of a card view.
            12 -> {
                val viewHolder = data as QuickViewController
                val quickViewDialog = viewHolder.dialog
                val view1 = quickViewDialog?.window?.decorView
                val binding = extra as QuickViewProductBinding?
                val activity = context as Context?
                val productSKU = bound as ProductSKU?
                val dispatchHolder =
                    WidgetTask(binding, activity, productSKU, viewHolder, 7)

                if (activity is BaseActivity) {
                    try {
                        val bundle = Bundle()
                        // A null SKU throws here inside the try and is swallowed. The !! on the
                        // SKU after the try then throws uncaught, so bound must hold a SKU.
                        bundle.putString("productName", productSKU!!.name)
                        bundle.putString("productVariant", productSKU.variantTextValue)
                        bundle.putString("uniqueId", productSKU.skuUniqueID)
                        bundle.putString("productId", productSKU.skuUniqueID)
                        bundle.putString("orderStatus", if (!productSKU.isNotified) "subscribed" else "unsubscribed")
                        SharedHelpers.logEventWithMask(activity,
                            null,
                            null,
                            "Notify_Me_Click",
                            bundle,
                            102)
                    } catch (ignored: Exception) {
                    }
                    if (productSKU!!.isProductNotifiable == "true") {
                        if (productSKU.isNotified) {
                            activity.showNotifyMeDialog(productSKU, dispatchHolder, view1)
                        } else {
                            activity.showNotificationPermissionDialog(productSKU,
                                dispatchHolder,
                                view1
                            )
                        }
                    }
                }
            }
            // Kind 13 logs closing the sort/filter sheet with the search term from data and the
            // filter name from extra, then asks the holder to dismiss the sheet.
            13 -> {
                val bundle = Bundle()
                bundle.putString("searchTerm", data as String?)
                val sortFilterItem = extra as SortFilterOptionsModel?
                bundle.putString("pageTitle", sortFilterItem?.filterName)
                SharedHelpers.logEventWithMask(context as Context?,
                    null,
                    null,
                    "Sort_Filter_Close",
                    bundle,
                    102)
                (bound as DynamicWidgetHolder).dismissFilterSheet()
            }
            // Kind 11 forwards its three slots unchanged to the lambda in bound, as built by the
            // matching constructor. A null lambda makes the click do nothing.
            11 -> {
                val lambda =
                    bound as ((ButtonsUIModel?, ActionHubOrderItem?, LastOrderItem?) -> Unit)?
                if (lambda != null) {
                    val actionHubOrderItem = data as ActionHubOrderItem?
                    val lastOrderItem = extra as LastOrderItem?
                    lambda.invoke(context as ButtonsUIModel?, actionHubOrderItem, lastOrderItem)
                }
            }

            // Kind 14 reports a payment sub-option choice. First the MultiActionCallback in bound
            // gets the option pair, then the optional checkout callbacks get the same pair.
            14 -> {
                val lambda = bound as MultiActionCallback
                val iSubOption = context as PaymentOptionsItem?
                val widgetOption = data as PaymentSubOptionsItem?
                lambda.invoke(iSubOption, widgetOption)
                val callbacks = extra as ICheckoutWidgetCallbacks?
                if (callbacks != null) {
                    SharedHelpers.toBooleanOrDefault(iSubOption?.isEnabled, false)
                    callbacks.onSubOptionSelected(iSubOption, widgetOption)
                }
            }

            // Kind 15 repeats validateMaxQuantity, but uses DmUiHelper.bulkMinQuantity as the
            // lower bound and the bulk sheet's error template.
            15 -> {
                val binding = bound as BulkSheetBinding
                val quantityInput = binding.quantityInput
                val input = quantityInput.text.toString()
                val errorView = binding.errorText
                if (input.length > 0) {
                    // Must parse as an Int, or toInt throws NumberFormatException.
                    val parseInt = quantityInput.text.toString().toInt()
                    val productSKU = context as ProductSKU
                    val digits = productSKU.maxQuantity
                    // The difference from the quantity already added is what gets reported. For
                    // example, typing 8 with 2 added reports 6.
                    val unit = parseInt - productSKU.addedQuantity

                    // For example, with bulkMinQuantity 5 and max 20, the values 3 and 25 are
                    // rejected, 10 is accepted, and 0 skips validation.
                    if (parseInt > 0 && (parseInt > digits || parseInt < DmUiHelper.bulkMinQuantity)) {
                        val bulkBottomSheet = DmUiHelper.getBulkBottomSheet()
                        val sheetBulkError = bulkBottomSheet?.bulkError
                        // The bulk sheet's message wins when it is non-empty. Otherwise an
                        // application string is used, or "" when no application exists.
                        val bulkError = if (sheetBulkError == null || StringUtils.lengthOf(sheetBulkError) == 0) {
                            val appContext = SharedAppState.application
                            if (appContext == null) "" else appContext.getString(2131951856)
                        } else {
                            sheetBulkError
                        }
                        quantityInput.setBackgroundResource(2131230897)
                        val textReplacement = bulkError
                            .replace("\$MIN", "" + DmUiHelper.bulkMinQuantity)
                            .replace("\$MAX", "" + digits)
                        errorView.text = textReplacement

                        val viewContext = view.context
                        if (viewContext != null) {
                            val animationShake = AnimationUtils.loadAnimation(
                                viewContext,
                                R.anim.shake_it
                            )
                            errorView.startAnimation(animationShake)
                        }
                    } else {
                        val dialog = data as AppBottomSheetDialog?
                        if (unit != 0) {
                            (extra as BulkAddCallback).onQuantitySelected(unit, productSKU)
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                        } else {
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                        }
                    }
                } else {
                    quantityInput.setBackgroundResource(2131230897)
                    errorView.text = "Enter order quantity"

                    val viewContext = view.context
                    if (viewContext != null) {
                        val shakeAnimationConfig =
                            AnimationUtils.loadAnimation(viewContext, R.anim.shake_it)
                        errorView.startAnimation(shakeAnimationConfig)
                    }
                }
            }
            // Kind 16 shows an info bottom sheet for a cart band. bound is the optional PopUp,
            // data the widget carrying the add-on max threshold and extra the lookup item being
            // logged.
            16 -> {
                val activity = context as Context?
                val lookUpItem = extra as LookUpItem?
                try {
                    val bundle = Bundle()
                    // A null lookup item throws here and the catch drops it, so the sheet can
                    // still open without the log.
                    bundle.putString("optionName", lookUpItem!!.lookUpType)
                    bundle.putString("screenClass", "ViewCartClass")
                    SharedHelpers.logEventWithMask(
                        activity,
                        null,
                        null,
                        "Cart_Band_Info_Click",
                        bundle,
                        102
                    )
                } catch (ignored: Exception) {
                }
                val viewContext = view.context
                // The threshold may be null. It is passed on as "" in that case.
                val addonCartMaxThreshold = (data as BrireRioWidget).brireRioData?.addonCartMaxThreshold
                val popUp = bound as PopUp?
                if (popUp != null) {
                    val subTitle = popUp.subTitle
                    // Nothing is shown without a popup or with an empty subtitle.
                    if (subTitle != null && subTitle.length > 0) {
                        val shownDialog = AppUtils.infoDialog
                        // AppUtils.infoDialog is shared state. While a previous info sheet is
                        // still showing, further clicks do nothing, so sheets never stack.
                        if ((shownDialog == null || !shownDialog.isShowing) && viewContext != null) {
                            val rootView = LayoutInflater.from(viewContext).inflate(2131558710, null, false)
                            // id of the first child view found missing, reported below
                            var missingId = 2131361967
                            // Each required child is checked in order, and missingId moves forward
                            // only after a check passes. If a child is absent, the exception below
                            // names the first missing id.
                            if (ViewUtils.findChildViewById(rootView, 2131361967) as Barrier? != null) {
                                missingId = 2131362634
                                val imageView = ViewUtils.findChildViewById(rootView, 2131362634) as ImageView?
                                if (imageView != null) {
                                    missingId = 2131365186
                                    val buttonView = ViewUtils.findChildViewById(rootView, 2131365186) as TextView?
                                    if (buttonView != null) {
                                        missingId = 2131365187
                                        val titleView = ViewUtils.findChildViewById(rootView, 2131365187) as TextView?
                                        if (titleView != null) {
                                            missingId = 2131365190
                                            val subTitleView = ViewUtils.findChildViewById(rootView, 2131365190) as TextView?
                                            if (subTitleView != null) {
                                                val layout = rootView as LinearLayout
                                                // The new dialog is stored in AppUtils.infoDialog
                                                // before it is configured. That way the showing
                                                // check above sees it on the next click.
                                                val newDialog = AppBottomSheetDialog(viewContext, 2132017451)
                                                AppUtils.infoDialog = newDialog
                                                newDialog.setContentView(layout)
                                                val d2 = AppUtils.infoDialog
                                                d2?.setCancelable(true)
                                                buttonView.setOnClickListener(ClickHandler(15))
                                                titleView.text = popUp.title
                                                // Fills the subtitle from the popup's two subtitle
                                                // fields and the threshold text.
                                                app.errors.AppUtils.setMaxThresholdText(
                                                    subTitleView,
                                                    popUp.subTitle,
                                                    popUp.subTitleV2,
                                                    addonCartMaxThreshold ?: ""
                                                )
                                                buttonView.text = popUp.btnText
                                                val imgPath = popUp.imgPath
                                                // The image is only loaded for a non-empty path,
                                                // which is appended to the shared image base URL.
                                                if (imgPath != null && imgPath.length > 0) {
                                                    ImageLoader.loadImage(
                                                        null,
                                                        null,
                                                        imageView,
                                                        ViewUtils.getImageBaseUrl() + imgPath
                                                    )
                                                }
                                                val d3 = AppUtils.infoDialog
                                                d3?.setOnShowListener(BottomSheetShowListener(11))
                                                val d4 = AppUtils.infoDialog
                                                d4?.show()
                                                // Returning here skips the throw, which is reached
                                                // only when a required child view was not found.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                            // Reports the missing view by its resource name, looked up from the
                            // inflated root's resources.
                            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources
                                .getResourceName(missingId)))
                        }
                    }
                }
            }
            // Kind 17 submits a product rating. bound is the rating state, context the SKU, data
            // the product id and extra an optional task handed to the response handler.
            17 -> {
                val viewContext = view.context
                val widget = bound as ProductSelectionState

                if (viewContext != null) {
                    try {
                        // Hides the soft keyboard for the clicked view's window. Failures are
                        // ignored so the submit still goes ahead.
                        val systemService: Any = viewContext.getSystemService("input_method")
                        (systemService as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
                    } catch (ignored: Exception) {
                    }
                }
                val productRatings = PostProductRatings()
                val productSKU = context as ProductSKU
                productRatings.uniqueId = productSKU.skuUniqueID
                val productId = data as String?
                productRatings.productId = productId
                productRatings.articleId = productSKU.articleNumber
                productRatings.articleName = productSKU.name
                // toInt drops any fraction, so a rating of 4.5 would be sent as "4".
                productRatings.ratings = widget.rating.toInt().toString()

                val reviewBinding = widget.binding as RatingSheetBinding?
                val reviewText = (reviewBinding?.reviewInput as AppCompatEditText?)?.text?.toString()?.trim()?.toString() ?: ""
                productRatings.reviewText = reviewText
                productRatings.reviewTitle = ""
                val layoutBinding = widget.binding as RatingSheetBinding?
                val relativeLayout = layoutBinding?.priceInfo as RelativeLayout?
                val context2 = relativeLayout?.context
                // The loading dialog is dismissed only when the price-info layout's context is a
                // BaseActivity.
                if (context2 is BaseActivity) {
                    context2.dismissLoadingDialog()
                }
                // The response handler gets the activity, rating state, task, SKU and product id
                // so it can act on the result.
                val dispatchHolder = WidgetHandler(
                    context2, widget, extra as NudgeActionTask?,
                    productSKU, productId, 14
                )
                // Retry count 0.
                ApiManager.enqueueCall(
                    ApiManager.getApi(true).postProductRating(productRatings),
                    dispatchHolder, 0
                )
            }
            // Kind 18 opens the all-variants sheet. bound is the SKU list shown, context the
            // screen, data the variant holder and extra an optional row binding.
            18 -> {
                val skuList = bound as List<ProductSKU?>
                // Only the first selected SKU is logged. With none selected, all three logged
                // values are null.
                val isSelectedSku = skuList.firstOrNull { it?.isSelected == true }
                val bundle = Bundle()
                bundle.putString("productName", isSelectedSku?.name)
                bundle.putString("productVariant", isSelectedSku?.variantTextValue)
                bundle.putString("productId", isSelectedSku?.skuUniqueID)
                val activity = context as Context?
                SharedHelpers.logEventWithMask(
                    activity,
                    null,
                    null,
                    "Variant_Show_All_Clicked",
                    bundle,
                    102
                )
                val shadeBottomSheet = ShadeSheet(3)
                val variantHolder = data as VariantWidgetHolder
                // The "addToCart" preferences are loaded once and kept in SharedAppState.cartPrefs. Later clicks
                // reuse them.
                if (SharedAppState.cartPrefs == null) {
                    val appContext = DmartApplication.appContext
                    SharedAppState.cartPrefs = appContext?.getSharedPreferences("addToCart", 0)
                }
                // Must run before getCartObject, which reads the cart from the helper set up here.
                CartHelper.getInstance(SharedAppState.cartPrefs, SharedPrefs.prefs, variantHolder, SharedPrefs.isReady())
                val cartObject = CartHelper.getCartObject()
                val cartItemsList = cartObject?.cartItemsList
                val variantSkus = variantHolder.widgetData?.skuList
                if (variantSkus != null) {
                    // Updates the holder's SKUs in place to match the cart, matching cart skuId
                    // against skuUniqueID. For example, a SKU with a cart line of quantity 2 gets
                    // isAddedToCart true, addedQuantity 2 and the cart's prices.
                    for (sku in variantSkus) {
                        val cartItem = cartItemsList?.firstOrNull { it.skuId == sku?.skuUniqueID }
                        if (cartItem != null && cartItem.quantity > 0) {
                            sku?.isAddedToCart = true
                            sku?.addedQuantity = cartItem.quantity
                            sku?.addedSavePrice = cartItem.finalSavingsPrice
                            sku?.addedDMartPrice = cartItem.finalDmartPrice
                            continue
                        }
                        // With no cart line, or quantity 0, only the added flag and quantity are
                        // reset. Earlier saved prices stay as they were.
                        sku?.isAddedToCart = false
                        sku?.addedQuantity = 0
                    }
                }
                // The sheet gets the list from bound, not the holder's list that was just updated.
                shadeBottomSheet.show(activity, skuList)
                // The item-click handler is attached after show, so it binds the chosen variant
                // back into the row binding and holder.
                shadeBottomSheet.onItemClick = WidgetBinder(
                    extra as LoginBinding?,
                    variantHolder,
                    activity,
                    22
                )
            }
            19 -> validateMaxQuantity(view)
            else -> {
                val tag = "notificationPanel" == data as String?
                val helper = context as AlertDialog?
                val fragment = extra as SelectionListener?
                if (tag) {
                    // Looks for the first notification type whose type is "notificationPanel". If
                    // none exists, item stays null.
                    var item: NotificationType? = null
                    val iterator: Iterator<*> = AppUtils.getNotificationTypeList().iterator()
                    while (true) {
                        if (iterator.hasNext()) {
                            val next = iterator.next() as NotificationType?
                            if (next?.type == "notificationPanel") {
                                item = next
                                break
                            }
                        } else {
                            break
                        }
                    }
                    val concurrent = bound as LayoutBinding
                    // Matches only when the action button currently shows that type's negative
                    // message. With no matching type, the comparison is against null and fails, so
                    // the dialog is dismissed.
                    if ((concurrent.actionText as TextView).text == item?.negativeActionMsg) {
                        // Fills the denial list and texts before the panels fade, so the content
                        // is ready when InfoPanelAnimationTask runs.
                        NotificationPermissionHelper.bindDenialList(concurrent)
                        NotificationPermissionHelper.bindDenialTexts(concurrent)
                        (concurrent.permissionLayout as LinearLayout).animate().alpha(0.0f).setDuration(1L)
                        (concurrent.infoLayout as LinearLayout).animate().alpha(0.0f).setDuration(400L)
                            .withEndAction(InfoPanelAnimationTask(
                                concurrent,
                                1
                            ))
                    } else {
                        // The dialog and listener must be non-null on this path, or !! throws.
                        helper!!.dismiss()
                        fragment!!.onSelect()
                    }
                } else {
                    helper!!.dismiss()
                    fragment!!.onSelect()
                }
            }
        }
    }

    /**
     * Same as the primary constructor with context first. The caller chooses kind and slot
     * contents.
     */
    constructor(context: Context?, bound: Any?, data: Any?, extra: Any?, kind: Int)
            : this(
        bound, context, data, extra, kind
    )

    /**
     * The callback goes to extra and the id string to data. Nothing calls it; kind 20's branch
     * (confirmPromoSheet) is in ClickDispatcherUnreached.kt, so here kind 20 runs the else branch.
     */
    constructor(a: DynamicHolder?, b: Context?, c: Function1<*, *>?, d: String?)
            : this(
        a, b, d, c, 20
    )

    /**
     * For kind 11: the lambda goes to bound, and the button model, action-hub item and last order
     * item go to context, data and extra, which is the order the lambda gets them.
     */
    constructor(a: ((ButtonsUIModel?, ActionHubOrderItem?, LastOrderItem?) -> Unit)?, b: ButtonsUIModel?, c: ActionHubOrderItem?, d: LastOrderItem?)
            : this(
        a, b, c, d, 11
    )

    /**
     * For kind 14: the callback to bound, the option to context, the sub-option to data and the
     * checkout callbacks to extra.
     */
    constructor(a: MultiActionCallback?, b: PaymentOptionsItem?, c: PaymentSubOptionsItem?, d: ICheckoutWidgetCallbacks?)
            : this(
        a, b, c, d, 14
    )

    /**
     * For kind 17 the arguments swap places: the SKU c goes to context and the product-id string b
     * goes to data, matching that branch's casts.
     */
    constructor(a: ProductSelectionState?, b: String?, c: ProductSKU?, d: NudgeActionTask?)
            : this(
        a, c, b, d, 17
    )

    /**
     * Kind 21 has no branch of its own, so these clicks run the else branch. The tag string goes
     * to data, the binding to bound, the dialog to context and the listener to extra.
     */
    constructor(a: String?, b: LayoutBinding?, c: AlertDialog?, d: SelectionListener?)
            : this(
        b, c, a, d, 21
    )

    /**
     * For kind 18. The Int argument c is not stored and plays no part in the click.
     */
    constructor(a: List<ProductSKU?>?, b: Context?, c: Int, d: VariantWidgetHolder?, e: LoginBinding?)
            : this(
        a, b, d,
        e, 18
    )

}
