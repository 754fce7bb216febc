/*
 * Routes one result value to one of many screen actions, chosen by the integer kind given at
 * construction, with owner and extra carrying whatever that action needs. Each branch casts
 * result, owner and extra to the exact types it expects, so a caller must pair a kind with
 * matching arguments or a ClassCastException is thrown. Most product kinds open the promo bottom
 * sheet with a refresh callback taken from a view holder. Other kinds show an order QR dialog,
 * finish address and map flows, share dynamic links, step a cart quantity, or fill category
 * suggestions. Kinds without a branch, such as 13, fall to the else branch.
 */
package app.orders.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.banner2.ProductCardViewHolder
import app.cart.update.AddToCartCallback
import app.cart.CartUpdateSheet
import app.core.AppHelpers
import app.deeplink.DeepLinkRouter
import app.dispatch2.DispatchRunnable
import dvc.cart.CartDialogListener
import dvc.cart.CartErrorCallback2
import app.handlers.ClickDispatcher
import app.home.adapter.ProductCardViewHolder as HomeProductCardViewHolder
import app.banner2.ProductCardHolder
import app.banner2.ProductCardViewHolder2 as ProductTileViewHolder
import app.banner2.SponsoredProductViewHolder
import app.homepage.quaretia.ProductSkuViewHolder
import app.listing2.ProductListingFragment
import app.plp.card.PromoCardHolder
import app.plp.card.SingleCardHolder
import app.text.StringUtils
import app.ui.binding.AddressMapBinding
import databinding.ForwardOrderBinding as ListItemBinding2
import address.session.DmUiHelper as UiConfigHelper
import app.pref.ViewHelper.setBackgroundFromColor
import app.pref.ViewHelper.setTextColorOrStyle
import app.errors.AppUtils
import app.errors.AppUtils as AppUtils2
import callbacks.OrderHeaderAction
import callbacks.ReferralLinkAction
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ShortDynamicLink
import `in`.dmart.R
import `in`.dmart.address.v5.activities.AddAddressV5Activity
import `in`.dmart.address.v5.activities.AddressMapActivity
import `in`.dmart.dataprovider.model.address.v4.response.AddUserAddressResponse
import `in`.dmart.dataprovider.model.categories.CategoriesResponse
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.InnerHeaderModel
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.LastOrderItem
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.suggestions.CategoriesSuggestionsModel
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.forwardOrder.ForwardOrderActivity
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity
import `in`.dmart.pincode.v3.PinCodeMapActivity
import widget.product.PlpProductViewHolder

/**
 * Single-argument callback shared by several screens; [kind] selects the action,
 * [owner] and [extra] are the values it works on.
 */
class SwitchCallback(
    private val kind: Int,
    private val owner: Any?,
    private val extra: Any?,
) : (Any?) -> Unit {

    /**
     * Shortcut for kind 12: the context becomes owner and the lambda becomes extra, which kind 12
     * passes straight to the promo bottom sheet as its callback.
     */
    constructor(context: Context, callback: () -> Unit) : this(12, context, callback)

    /**
     * Every branch ends with return, so exactly one action runs per call. The type of result
     * depends on the kind, for example a Bitmap for 0 and a ProductSKU for the promo kinds.
     */
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // A null bitmap means QR generation produced nothing; the progress dialog is
                // hidden in both outcomes.
                val bitmap = result as Bitmap?
                val activity = owner as MyOrderListingV2Activity
                activity.hideProgressDialog()
                if (bitmap != null) {
                    // Each text and colour below comes from the remote order-page config when it
                    // is set, else from a string resource through getStringOrDefault.
                    val orderPage = UiConfigHelper.getOrderPage()
                    val qrHeadingTxt = orderPage?.qrCode?.qrTitleMsg
                    val orderIdNewDisplay = StringUtils.getStringOrDefault(R.string.qr_code_header, qrHeadingTxt)
                    val order = extra as OrderItemV3
                    // The header template holds a #orderId placeholder that is replaced with this
                    // order's id; for example "QR for #orderId" with id 1234 becomes "QR for
                    // 1234".
                    val formattedTitle = StringUtils.replace(orderIdNewDisplay, "#orderId", order.orderId.toString())

                    // Only the two exact mode strings get a message; any other delivery mode,
                    // including a different spelling or case, shows an empty message.
                    val msg = when (order.deliveryMode) {
                        "Pickup Point" -> {
                            val orderPage1 = UiConfigHelper.getOrderPage()
                            val qrCodePupMsg = orderPage1?.qrCode?.qrCodePupMsg

                          StringUtils.getStringOrDefault(R.string.pickup_msg,qrCodePupMsg)
                        }
                        "Home Delivery" -> {
                            val orderPage1 = UiConfigHelper.getOrderPage()
                            val qrCodeHdMsg = orderPage1?.qrCode?.qrCodeHdMsg
                        StringUtils.getStringOrDefault(R.string.qr_code,qrCodeHdMsg)}
                        else -> ""
                    }
                    val orderPage1 = UiConfigHelper.getOrderPage()
                    val qrTitleBgColor = orderPage1?.qrCode?.qrTitleBgColor

                    val bgColor = StringUtils.getStringOrDefault(R.string.qr_code_title,qrTitleBgColor)
                    val orderPage2 = UiConfigHelper.getOrderPage()
                    val qrCodeMsgTxtColor = orderPage2?.qrCode?.qrCodeMsgTxtColor

                    val textColor = StringUtils.getStringOrDefault(R.string.qr_code_tv,qrCodeMsgTxtColor)

                    val builder = AlertDialog.Builder(activity)
                    // The view is inflated with a null parent because the dialog built from it
                    // supplies the container.
                    val view: View = LayoutInflater.from(activity).inflate(R.layout.qr_code_dialog, null)
                    builder.setView(view)

                    val alertDialog: AlertDialog = builder.create()
                    val qrHeading = view.findViewById<TextView>(R.id.qr_header_txt)
                    qrHeading.setText(AppViewHelpers.fromHtml(formattedTitle))
                    val imageView = view.findViewById<ImageView>(R.id.qr_code_image)
                    imageView.setImageBitmap(bitmap)

                    val qrHeader = view.findViewById<LinearLayout>(R.id.qr_code_header)
                    setBackgroundFromColor(qrHeader, bgColor, R.color.orange)

                    val qrText = view.findViewById<TextView>(R.id.qr_code_info)
                    qrText.setText(AppViewHelpers.fromHtml(msg))
                    setTextColorOrStyle(qrText, textColor, R.color.white)

                    val close = view.findViewById<ImageView>(R.id.close_qr_dialog)
                    // The close icon's listener is given the dialog instance created above.
                    close.setOnClickListener(ClickDispatcher(alertDialog, 2))
                    // Showing a dialog on a finishing activity can throw a window-token error, so
                    // the show is skipped in that case and when the dialog is already up.
                    if (!alertDialog.isShowing && !activity.isFinishing) {
                        alertDialog.show()
                    }
                }
                else {
                    activity.hideProgressDialog()
                    // A non-fatal is recorded, so empty QR results are tracked without crashing
                    // the screen.
                    FirebaseCrashlytics.getInstance().recordException(Exception("QRCode Bitmap Empty"))
                }
                return
            }

            1 -> {
                val product = result as ProductSKU
                val host = extra as ProductCardViewHolder
                // The promo sheet receives the holder's callback so the card can refresh after the
                // sheet acts on the product.
                UiConfigHelper.showPromoBottomSheet(owner as Context, product, host.callback as () -> Unit)
                return
            }
            // Kinds 2, 3, 22, 24 and 27 all expect a PlpProductViewHolder as extra and behave the
            // same way.
            2, 3, 22, 24, 27 -> {
                val product = result as ProductSKU
                UiConfigHelper.showPromoBottomSheet(owner as Context, product, (extra as PlpProductViewHolder).callback as () -> Unit)
                return
            }
            4 -> {
                val product = result as ProductSKU
                // ProductSkuViewHolder exposes promoCallback already typed, so no cast is needed
                // here, unlike the other holders.
                UiConfigHelper.showPromoBottomSheet(owner as Context, product, (extra as ProductSkuViewHolder).promoCallback)
                return
            }
            5 -> {
                val product = result as ProductSKU
                UiConfigHelper.showPromoBottomSheet(owner as Context, product, (extra as HomeProductCardViewHolder).callback as () -> Unit)
                return
            }
            6 -> {
                val product = result as ProductSKU
                UiConfigHelper.showPromoBottomSheet(owner as Context, product, (extra as ProductCardHolder).promoCallback as () -> Unit)
                return
            }
            7 -> {
                val product = result as ProductSKU
                UiConfigHelper.showPromoBottomSheet(owner as Context, product, (extra as ProductTileViewHolder).callback as () -> Unit)
                return
            }
            8 -> {
                val product = result as ProductSKU
                UiConfigHelper.showPromoBottomSheet(owner as Context, product, (extra as SponsoredProductViewHolder).callback as () -> Unit)
                return
            }
            9 -> {
                val resp = result as AddUserAddressResponse
                val activity = owner as AddAddressV5Activity
                // The save response is handed back together with the activity's current isEditMode
                // flag.
                activity.onAddressSaved(resp, activity.isEditMode)
                return
            }
            10 -> {
                val district = result as PinCodeDetailsResponse
                val binding = extra as AddressMapBinding
                (owner as AddressMapActivity).city = district.storePincodeDetails?.region
                owner.state = district.storePincodeDetails?.state
                // Replaces the loading shimmer with the confirm-location UI and hides the
                // unserviceable panel.
                AppUtils.setGone(binding.shimmerLayout)
                AppUtils.showView(binding.llBottomLayout)
                AppUtils.showView(binding.cardConfirmLocation)
                AppUtils.showView(binding.btnShadow)
                AppUtils.setGone(binding.llUnserviceableLayout)
                return
            }
            11 -> {
                // result is expected to be a latitude/longitude pair of numbers; a null pair or
                // any zero coordinate counts as a failed lookup.
                val value = result as Pair<*, *>?
                val activity = owner as PinCodeMapActivity
                if (value != null) {
                    // Example: (19.07, 72.87) moves the map there, while (0.0, 72.87) or (19.07,
                    // 0.0) falls through to the logged fallback.
                    val latitude = value.first as Number
                    if (latitude.toDouble() != 0.0) {
                        val longitude = value.second as Number
                        if (longitude.toDouble() != 0.0) {
                            activity.moveMapToLocation(latitude.toDouble(), longitude.toDouble())
                            return
                        }
                    }
                }
                // Reverse geocoding gave no usable location: log it and fall back to the default position
                val bundle = Bundle()
                // extra is the search term behind the failed lookup; a null term is logged as an
                // empty string.
                val searchTerm = extra as String?
                bundle.putString("searchTerm", searchTerm ?: "")
                SharedHelpers.logEventWithMask(activity, null, null, "PinCode_Reverse_Geocode_Failed", bundle)
                // Falling back to the activity's default coordinates leaves the map on some
                // location even when the lookup fails.
                activity.moveMapToLocation(activity.defaultLatitude, activity.defaultLongitude)
                return
            }
            12 -> {
                val product = result as ProductSKU
                UiConfigHelper.showPromoBottomSheet(owner as Context, product, extra as () -> Unit)
                return
            }
            14 -> {
                val link = result as ShortDynamicLink
                (owner as CartDialogListener).onShareLinkReady()
                val activity = extra as DynamicViewCartActivityKT
                SharedHelpers.logEventWithMask(activity, null, null, "CART_SHARE_LINK_CREATED_SUCCESS", null, 118)
                // createShareIntent returns null when nothing can take the share, and the else
                // branch reports this with a toast.
                val intent = AppUtils2.createShareIntent(activity, link.getShortLink())
                if (intent != null) {
                    activity.startActivity(intent)
                    return
                } else {
                    // Kind 14 shows this fixed text, while kind 17 reads its message from config.
                    AppUtils.showToast("You don't have application to handle share functionality.", 0)
                    return
                }
            }
            15 -> {
                // Kinds 15 and 18 do the same work; 15 takes the short link out of a
                // ShortDynamicLink, and 18 receives the Uri directly.
                val link = result as ShortDynamicLink
                (owner as OrderHeaderAction).invoke(false)
                (extra as ReferralLinkAction).invoke(link.getShortLink())
                return
            }
            16 -> {
                // Here result is the builder for the link's social preview; owner supplies the
                // description and extra the image URL string.
                val builder = result as DynamicLink.SocialMetaTagParameters.Builder
                val brameTix = UiConfigHelper.getBrameTix()
                // The configured title is used only if it is non-null and non-empty. Otherwise the
                // title comes from the string resource, and it stays empty when SharedAppState.application is null.
                val mTitle = if (brameTix == null) null else brameTix.deeplinkTitle
                var title = ""
                if (mTitle != null && StringUtils.textLength(mTitle) != 0) {
                    title = mTitle
                } else {
                    val appContext = SharedAppState.application
                    if (appContext != null) {
                        title = appContext.getString(R.string.share_action_title)
                    }
                }
                builder.setTitle(title)
                builder.setDescription(owner as String)
                // Uri.parse does not validate its input, so any string in extra becomes the image
                // URL.
                builder.setImageUrl(Uri.parse(extra as String))
                return
            }
            17 -> {
                // Same flow as kind 14, but result is already a Uri and the ready notice goes to a
                // CartErrorCallback2.
                val deepLink = result as Uri
                (owner as CartErrorCallback2).onShareLinkReady()
                val activity = extra as DynamicViewCartActivityKT
                SharedHelpers.logEventWithMask(activity, null, null, "CART_SHARE_LINK_CREATED_SUCCESS", null, 118)
                val intent = AppUtils2.createShareIntent(activity, deepLink)
                if (intent != null) {
                    activity.startActivity(intent)
                    return
                } else {
                    val linkMasterDetail = UiConfigHelper.getLinkMaster()
                    val mToastMessage = linkMasterDetail?.appLinks?.applicationNotInstalledMessage
                    var toastMessage = ""
                    // The configured message wins unless it is null or empty. If SharedAppState.application is also
                    // null, the toast shows an empty string.
                    if (mToastMessage != null && StringUtils.textLength(mToastMessage) != 0) {
                        toastMessage = mToastMessage
                    } else {
                        val appContext = SharedAppState.application
                        if (appContext != null) {
                            toastMessage = appContext.getString(R.string.no_such_activity_error)
                        }
                    }
                    AppUtils.showToast(toastMessage, 0)
                    return
                }
            }
            18 -> {
                val link = result as Uri
                (owner as OrderHeaderAction).invoke(false)
                (extra as ReferralLinkAction).invoke(link)
                return
            }
            19 -> {
                val productListItem = result as PLPProductResp
                // owner is the sheet whose adapter gets refreshed, and extra is the Context for
                // any dialog or bottom sheet opened below.
                val holder = owner as CartUpdateSheet
                val adapter = holder.adapter
                val skusList = productListItem.skusList
                if (skusList != null) {
                    // Only the first SKU is acted on; a null list or a null first entry ends the
                    // call without any change.
                    val product = skusList[0]
                    if (product != null) {
                        // The new quantity is always one more than the quantity already in the
                        // cart.
                        val desiredQuantity = product.addedQuantity + 1
                        // A threshold of 0 means no bulk limit; otherwise the normal path is taken
                        // only while the threshold is strictly above the new quantity. Example:
                        // added 4 with threshold 10 gives 5 and the normal path, while added 4
                        // with threshold 5 gives 5 > 5, which is false, so the bulk sheet opens.
                        if ((if (product.bulkThresholdInInt == 0) 1 else 0) != 0 || product.bulkThresholdInInt > desiredQuantity) {
                            // When AppViewHelpers.needsMaxQtyPopup returns true for the new quantity, the quantity-limit
                            // dialog takes over with callback mode 1, and the quantity is not
                            // updated here.
                            if (AppViewHelpers.needsMaxQtyPopup(desiredQuantity, product)) {
                                AppHelpers.showQuantityLimitDialog(extra as Context, product, AddToCartCallback(holder, productListItem, adapter, 1))
                            } else {
                                // With no popup needed, the quantity is written directly and the
                                // sheet's adapter is passed along.
                                CartUpdateSheet.updateQuantity(desiredQuantity, product, productListItem, adapter)
                            }
                        } else {
                            // The bulk sheet gets an AddToCartCallback in mode 0, while the
                            // quantity-limit dialog above uses mode 1.
                            UiConfigHelper.showBulkBottomSheet(extra as Context, product, AddToCartCallback(holder, productListItem, adapter, 0))
                        }
                    }
                }
                return
            }
            20 -> {
                // result is the tapped header and extra the last-order item; either may be null,
                // which leaves the matching logged fields and the link target null.
                val headerData = result as InnerHeaderModel?
                val bundle = Bundle()
                val item = extra as LastOrderItem?
                bundle.putString("uniqueId", if (item == null) null else item.type)
                bundle.putString("landingPage", if (headerData == null) null else headerData.actionURL)
                // The click is logged before navigation, so it is recorded even when no intent
                // resolves.
                SharedHelpers.logEventWithMask(owner as Context, null, null, "Action_Hub_Order_Header_Click", bundle, 102)
                // The header's actionURL and title are resolved into an intent; when none
                // resolves, the tap does nothing more.
                val intent = DeepLinkRouter.resolveIntent(owner as Context, if (headerData == null) null else headerData.actionURL, if (headerData == null) null else headerData.title)
                if (intent != null) {
                    (owner as Context).startActivity(intent)
                    return
                }
                return
            }
            21 -> {
                // A null error is replaced below by a generic exception, so a record always
                // reaches Crashlytics.
                val error = result as Exception?
                (owner as ForwardOrderActivity).onError()
                val binding = extra as ListItemBinding2
                // The QR area is hidden after the activity has been told about the error.
                AppUtils.setGone(binding.rlQrParent)
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.recordException(error ?: Exception("QRCode Config Failure"))
                return
            }
            23, 25 -> {
                val product = result as ProductSKU
                // Kinds 23 and 25 take a PromoCardHolder and kind 26 a SingleCardHolder; both pass
                // their updateCallback to the sheet.
                UiConfigHelper.showPromoBottomSheet(owner as Context, product, (extra as PromoCardHolder).updateCallback as () -> Unit)
                return
            }
            26 -> {
                val product = result as ProductSKU
                UiConfigHelper.showPromoBottomSheet(owner as Context, product, (extra as SingleCardHolder).updateCallback as () -> Unit)
                return
            }
            else -> {
                // Reached by kind 13 and by any kind without its own branch; result is the
                // categories response for a scope search and may be null.
                val result1 = result as CategoriesResponse?
                val data = if (result1 == null) null else result1.categoryList
                val fragment = owner as ProductListingFragment
                if (data != null && !data.isEmpty()) {
                    // The selected suggestion from extra is added first, so it leads the chip row
                    // ahead of the fetched categories.
                    val list2 = fragment.categorySuggestions
                    list2?.add(extra as CategoriesSuggestionsModel)

                    for (category in data) {
                        // categorySuggestions is read on each pass; if it is null nothing is
                        // added, but the chips are still set up afterwards.
                        val list = fragment.categorySuggestions
                        list?.add(
                            CategoriesSuggestionsModel(
                                categoryId = category?.uniqueId,
                                categoryName = category?.name,
                                type = "scopeSearchCategory",
                            )
                        )
                    }

                    fragment.showCategorySuggestions()
                } else {
                    // A null or empty list adds nothing, not even the selected suggestion from
                    // extra.
                    fragment.onCategoriesEmpty()
                }

                return
            }
        }
    }
}

// The promo sheet's refresh of the home product cards (kinds 5 and 7).
private val HomeProductCardViewHolder.callback: () -> Unit get() = onUpdateFormPromoBottomSheet
/**
 * Both extensions expose onUpdateFormPromoBottomSheet under the callback name that kinds 5 and 7
 * read.
 */
private val ProductTileViewHolder.callback: () -> Unit get() = onUpdateFormPromoBottomSheet

// The else kind (categories of the selected scope loaded): the chips row shows them, or hides with
// only the selected suggestion left.
private fun ProductListingFragment.showCategorySuggestions() = setupCategoryChips()
/**
 * Both outcomes call setupCategoryChips; they differ only in whether suggestions were added before
 * the call.
 */
private fun ProductListingFragment.onCategoriesEmpty() = setupCategoryChips()
