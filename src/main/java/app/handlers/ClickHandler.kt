package app.handlers

import activeorders.ItemListener
import additems.AddItemsDialog
import alerts.QuantityAlerts
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.f_2
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import announcements.AnnouncementClickListener
import bannergrid.BannerGridAdapter
import app.image.layout.BannerViews
import app.base.BaseActivity
import base.HeaderItem
import callbacks.ItemCallback
import chipactions.RemoveChipAction
import com.bumptech.glide.d_2
import com.google.android.material.chip.ChipGroup
import com.google.android.play.core.appupdate.b_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.CancelReasonBinding
import databinding.NotifyMeBinding
import databinding.OrderItemRowViewV3
import databinding.ProductCardBinding
import databinding.QuantityViewBinding
import databinding.ShipmentHeaderBinding
import databinding.ShoppingListItemBinding
import app.deeplink.DeepLinkRouter
import app.listing2.FilterChangeListener
import app.banner2.BannerRowViewHolder
import homewidgets.ProductGridViewHolder
import homewidgets.ProductRowViewHolder
import `in`.dmart.bogo.BoGoActivity
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderListItem
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderShipmentsItem
import `in`.dmart.dataprovider.model.activeorderdata.CustomActiveOrderFlatModel
import `in`.dmart.dataprovider.model.bogo.Banner
import `in`.dmart.dataprovider.model.cff.CFFMapping
import `in`.dmart.dataprovider.model.cff.CFFModel
import `in`.dmart.dataprovider.model.dpdp.GarveTixWidgetData
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.DynamicAlert
import `in`.dmart.dataprovider.model.homepage_nordetra.BannerActionUrlArrayItem
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.dataprovider.model.orders.ShipmentsItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.getDefaultVariantOrFirst
import `in`.dmart.dataprovider.model.product.GarveTix
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel
import `in`.dmart.dataprovider.model.suggestions.CategoriesSuggestionsModel
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity
import `in`.dmart.webhelpdmart.WebHelpDMartReadyActivity
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import cancelreason.ReasonHolder
import notifyme.ViewHolderTask
import orderactions.AddAllCallback
import orderactions.CartCallbackFn
import app.orders.ui.PupLocationCallback
import orderlisting.ActivityHolder
import paymentnudge.PaymentDialogClickListener
import app.banner4.PaymentFailedBanner
import com.google.android.exoplayer2.ExoPlayer as Toggle
import app.cart4.ProductListPresenter
import plpcart.AddToCartListener
import productdetails.ProductDetailsBS
import productrail.AutoSuggestProductVH
import app.homepage.quaretia.HomeTabsAdapter
import productrail.SkuHolder
import quantity.ProductQuantityHandler
import refund.RefundProductViewHolder
import sheets.SheetDialog
import sheetstate.ProductDetailsSheetHolder
import app.orders.ShipmentViewHolder
import app.shoppinglist.ShoppingListWidget
import sortfilter.ResetCallback
import suggestions.SuggestionListener
import app.text.StringUtils
import address.session.DmUiHelper
import variants.VariantCallbackHolder
import app.videoplayer.ui.ImageVideoPagerAdapter as Holder
import app.pref.ViewHelper
import androidx.viewbinding.ViewBindings as ViewLookup
import `in`.dmart.R

/**
 * A single listener type serves every click action. kind picks the branch, and first, second and
 * third carry that branch's values. Each branch casts them to its own types, so a mismatch shows
 * up as a ClassCastException on click, not at construction.
 */
class ClickHandler : View.OnClickListener {
    @JvmField
    val kind: Int

    // Values captured for the click action selected by [kind].
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    override fun onClick(view: View) {
        // Any kind outside 0..28 falls through to onQuantityPlusClick. Kinds 19 and 21 share
        // onSuggestionClick.
        when (kind) {
            0 -> onReasonSubmit(view)
            1 -> onAddAllItemsClick(view)
            2 -> onShowInfoClick(view)
            3 -> onRefundItemNotifyMe(view)
            4 -> onRefundPdpClick(view)
            5 -> onHelpOptionClick(view)
            6 -> onVideoPlayPause(view)
            7 -> onGarveTixClick(view)
            8 -> onDownloadInvoiceClick(view)
            9 -> onTrackOrderItemClick(view)
            10 -> onUpdatePupLocationClick(view)
            11 -> onVariantClick(view)
            12 -> onHomeTabsProductClick(view)
            13 -> onRowItemNotifyMe(view)
            14 -> onGridItemNotifyMe(view)
            15 -> onClickBannerStrip(view)
            16 -> onBannerItemClick(view)
            17 -> onShowPaymentFailDialog(view)
            18 -> onClearShoppingList(view)
            19 -> onSuggestionClick(view)
            20 -> onQuantityIncrease(view)
            21 -> onSuggestionClick(view)
            22 -> onNotifyMeClick(view)
            23 -> onDialogConfirm(view)
            24 -> onAddToCartClick(view)
            25 -> onCffDialogClick(view)
            26 -> onSortFilterReset(view)
            27 -> onSortFilterApply(view)
            28 -> onBannerClick(view)
            else -> onQuantityPlusClick(view)
        }
    }

    private fun onVariantClick(view: View) {
        val product = first as ProductSKU
        val isAvailable = product.invType == "A"
        val alpvh = second as AutoSuggestProductVH
        // && binds tighter than ||, so allowOutOfStock alone lets the variant be selected even
        // when invType is not "A" or the b_2.G test fails.
        if (isAvailable && b_2.G(0, product.invStatus) > 0 || alpvh.allowOutOfStock) {
            // The item view tag must be an Int index into productlist, or the cast or the list
            // access throws.
            val position = (third as SkuHolder).itemView.tag as Int
            val productlist = alpvh.productlist
            // The loop clears only the first selected entry, which assumes at most one SKU is
            // selected before the new one is marked.
            for (item in productlist) {
                val sku = item as ProductSKU
                if (sku.isSelected) {
                    sku.isSelected = false
                    break
                }
            }
            (productlist[position] as ProductSKU).isSelected = true
            alpvh.notifyDataSetChanged()
            alpvh.variantListener?.updateProductDetails(
                productlist[position] as ProductSKU,
                alpvh.productAddedClick
            )
            // Analytics failures are recorded and swallowed, so the selection change above stands
            // either way.
            try {
                val context = alpvh.context
                val bundle = Bundle()
                bundle.putString("productName", (productlist[position] as ProductSKU).name)
                bundle.putString("productVariant", (productlist[position] as ProductSKU).variantTextValue)
                bundle.putString("productId", (productlist[position] as ProductSKU).skuUniqueID)
                b_2.y(context, null, null, "Variant_Select", bundle, 102)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private fun onRefundItemNotifyMe(view: View) {
        val callback = ItemCallback(third as RefundProductViewHolder, 2)
        val mContext = first as Context?
        if (mContext is BaseActivity) {
            val product = second as ProductSKU
            try {
                val bundle = Bundle()
                bundle.putString("productName", product.name)
                bundle.putString("productVariant", product.variantTextValue)
                bundle.putString("uniqueId", product.skuUniqueID)
                bundle.putString("productId", product.skuUniqueID)
                bundle.putString("orderStatus", if (product.isNotified) "unsubscribed" else "subscribed")
                b_2.y(mContext, null, null, "Notify_Me_Click", bundle, 102)
            } catch (e: Exception) {
            }
            // The analytics event is sent before this check. Notify-me toggles only when the flag
            // is the string "true"; null or any other value skips it. orderStatus names the action
            // about to happen, so an already notified product reports "unsubscribed".
            if (product.isProductNotifiable == "true") {
                if (product.isNotified) {
                    mContext.unsubscribeNotifyMe(product, callback, null)
                } else {
                    mContext.subscribeNotifyMe(product, callback, null)
                }
            }
        }
    }

    private fun onRowItemNotifyMe(view: View) {
        val callback = ItemCallback(third as ProductRowViewHolder, 14)
        val mContext = first as Context?
        if (mContext is BaseActivity) {
            val product = second as ProductSKU
            try {
                val bundle = Bundle()
                bundle.putString("productName", product.name)
                bundle.putString("productVariant", product.variantTextValue)
                bundle.putString("uniqueId", product.skuUniqueID)
                bundle.putString("productId", product.skuUniqueID)
                bundle.putString("orderStatus", if (product.isNotified) "unsubscribed" else "subscribed")
                b_2.y(mContext, null, null, "Notify_Me_Click", bundle, 102)
            } catch (e: Exception) {
            }
            if (product.isProductNotifiable == "true") {
                if (product.isNotified) {
                    mContext.unsubscribeNotifyMe(product, callback, null)
                } else {
                    mContext.subscribeNotifyMe(product, callback, null)
                }
            }
        }
    }

    private fun onGridItemNotifyMe(view: View) {
        val callback = ItemCallback(third as ProductGridViewHolder, 16)
        val mContext = first as Context?
        if (mContext is BaseActivity) {
            val product = second as ProductSKU
            try {
                val bundle = Bundle()
                bundle.putString("productName", product.name)
                bundle.putString("productVariant", product.variantTextValue)
                bundle.putString("uniqueId", product.skuUniqueID)
                bundle.putString("productId", product.skuUniqueID)
                bundle.putString("orderStatus", if (product.isNotified) "unsubscribed" else "subscribed")
                b_2.y(mContext, null, null, "Notify_Me_Click", bundle, 102)
            } catch (e: Exception) {
            }
            if (product.isProductNotifiable == "true") {
                if (product.isNotified) {
                    mContext.unsubscribeNotifyMe(product, callback, null)
                } else {
                    mContext.subscribeNotifyMe(product, callback, null)
                }
            }
        }
    }

    private fun onRefundPdpClick(view: View) {
        val mContext = first as Context?
        if (mContext is BaseActivity) {
            // The ref's element is read again after tracking, so the intent uses whatever SKU it
            // holds at that point.
            val skuRef = third as Ref.ObjectRef<*>
            val selectedSku = skuRef.element as ProductSKU?
            val product = second as PLPProductResp?
            ReasonHolder.trackProductClick(mContext, "MyOrders_Refund_PDP_Click", product, selectedSku)
            val currentSku = skuRef.element as ProductSKU?
            try {
                val intent = Intent(mContext, DynamicProductDetailActivity::class.java)
                intent.putExtra("productid", product?.productId)
                intent.putExtra("selectedSkuUniqueId", currentSku?.skuUniqueID)
                mContext.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    private fun onShowPaymentFailDialog(view: View) {
        val bundle = Bundle()
        val dmsg = second as PaymentFailedBanner
        bundle.putString("uniqueId", dmsg.orderItem?.orderId)
        val mContext = first as Context
        b_2.y(mContext, null, null, "Payment_Fail_Nudge_Click", bundle, 102)
        // The payment-fail event is sent before this check, even when no order model is given and
        // no sheet is shown.
        val dlg = third as CustomActiveOrderFlatModel?
        if (dlg != null) {
            val bsDlg = SheetDialog(mContext, 2132017459)
            val root = LayoutInflater.from(mContext).inflate(2131558956, null, false)
            // missingId always holds the ID of the view being looked up next, so the first lookup
            // that returns null leaves its ID here for the exception message. The sheet is shown
            // only when all five views are found.
            var missingId = 2131362878
            val closeBtn = ViewLookup.findChildViewById(root, 2131362878) as ImageView?
            if (closeBtn != null) {
                missingId = 2131362982
                val imageLogo = ViewLookup.findChildViewById(root, 2131362982) as ImageView?
                if (imageLogo != null) {
                    missingId = 2131364923
                    val msg = ViewLookup.findChildViewById(root, 2131364923) as TextView?
                    if (msg != null) {
                        missingId = 2131364924
                        val title = ViewLookup.findChildViewById(root, 2131364924) as TextView?
                        if (title != null) {
                            missingId = 2131364989
                            val btnRePay = ViewLookup.findChildViewById(root, 2131364989) as TextView?
                            if (btnRePay != null) {
                                // root must be a RelativeLayout, or this cast throws.
                                bsDlg.setContentView(root as RelativeLayout)
                                PaymentFailedBanner.loadIcon(mContext, imageLogo, dmsg.paymentFailedModel?.bsIconUrl)
                                title.text = dmsg.paymentFailedModel?.bsTitle?.let { ViewHelper.formatText(dlg, it) }
                                msg.text = dmsg.paymentFailedModel?.bsDescriptionTxt?.let { ViewHelper.formatText(dlg, it) }
                                btnRePay.text = dmsg.paymentFailedModel?.btnText?.let { ViewHelper.formatText(dlg, it) }
                                ViewHelper.setTextColor(title, dmsg.paymentFailedModel?.titleTxtColor, 2131099888)
                                ViewHelper.setTextColor(msg, dmsg.paymentFailedModel?.descriptionTxtColor, 2131100633)
                                closeBtn.setOnClickListener(PaymentDialogClickListener(bsDlg, mContext, dmsg, 0))
                                btnRePay.setOnClickListener(PaymentDialogClickListener(bsDlg, mContext, dmsg, 1))
                                bsDlg.setCancelable(true)
                                bsDlg.show()
                                return
                            }
                        }
                    }
                }
            }
            // getResourceName throws Resources.NotFoundException if the ID is not a resource of
            // this package.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    private fun onDownloadInvoiceClick(view: View) {
        val mContext = second as Context?
        try {
            val bundle = Bundle()
            bundle.putString("screenClass", "MyOrderClass")
            b_2.y(mContext, null, null, "Downloadinvoice_Click", bundle, 102)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        val holder = third as ActivityHolder?
        if (holder != null) {
            val activity = holder as MyOrderListingV2Activity
            val orderItem = first as OrderItemV3
            // The loader is shown before the URL check. The download call is made only when
            // digitalInvoiceUrl is non-null.
            activity.showLoader()
            val digitalInvoiceUrl = orderItem.digitalInvoiceUrl
            val orderId = orderItem.orderId
            if (digitalInvoiceUrl != null) {
                activity.orderActions?.downloadInvoice(activity, orderId, digitalInvoiceUrl)
            }
        }
    }

    private fun onTrackOrderItemClick(view: View) {
        val b = first as OrderItemRowViewV3
        val visibility = (b.shipmentContainer as LinearLayout).visibility
        val viewStub = second as ShipmentViewHolder
        val vh = third as ShipmentsItem?
        val header = b.shipmentHeader as ShipmentHeaderBinding
        val container = b.shipmentContainer as LinearLayout
        // The flag tells toggleShipmentDetails whether the container was visible before the click.
        if (visibility == View.VISIBLE) {
            viewStub.toggleShipmentDetails(container, header.expandIcon, true, vh)
        } else {
            viewStub.toggleShipmentDetails(container, header.expandIcon, false, vh)
        }
    }

    private fun onAddAllItemsClick(view: View) {
        // The event is sent first, then the dialog is dismissed before the add-all callback runs.
        b_2.y(first as Context?, null, null, "Add_Items_Dialog_Add_All_Click", null, 118)
        (second as AddItemsDialog).dismissDialog()
        (third as AddAllCallback).invoke()
    }

    private fun onHelpOptionClick(view: View) {
        val b = first as ItemListener
        // The dialog is dismissed and the first event sent even when the context is null. The
        // help-page event and the activity launch need a context.
        b.dismissDialog()
        val bundle = Bundle()
        val shipment = third as ActiveOrderShipmentsItem?
        bundle.putString("uniqueId", shipment?.shipmentId)
        bundle.putString("optionName", shipment?.shipmentStatusText)
        val mContext = second as Context?
        b_2.y(mContext, null, null, "Track_Order_Help_Click", bundle, 102)
        if (mContext != null) {
            b_2.y(
                mContext, null, null, "HYBRID_HELP_PAGE",
                Bundle().apply { putString("comingFrom", "activeOrderDialog") }, 102
            )
            val intent = Intent(mContext, WebHelpDMartReadyActivity::class.java)
            intent.putExtra("intentContactUsOrderId", (b.orderItem as ActiveOrderListItem?)?.orderId)
            mContext.startActivity(intent)
        }
    }

    private fun onReasonSubmit(view: View) {
        val mHolder = second as CancelReasonBinding
        val data = (mHolder.rootLayout as ConstraintLayout).context
        val selectedReason = ReasonHolder.selectedReason
        if (selectedReason != null) {
            val displayText = selectedReason.displayText
            if (displayText != null && displayText.length > 0) {
                // The string-resource fallback is used only when the config list is null; an empty
                // config list is kept. A missing app context or a Gson parse failure yields an
                // empty list, so no alert can match.
                var rDlg: List<DynamicAlert?>? = DmUiHelper.getOrderCancelReason()?.dynamicAlert
                val alertListType: Type = object : TypeToken<List<DynamicAlert?>>() {}.type
                if (rDlg == null) {
                    rDlg = try {
                        val appContext = d_2.g_3
                        if (appContext != null) {
                            val alertsJson = appContext.getString(2131952852)
                            val parsed: List<DynamicAlert?> = Gson().fromJson(alertsJson, alertListType)
                            parsed
                        } else {
                            emptyList()
                        }
                    } catch (e: Exception) {
                        emptyList()
                    }
                }
                // Matches on reasonCode and takes the first hit. A null list entry yields a null
                // result and so no alert.
                val dobj = rDlg.firstOrNull { d1 -> d1?.reasonCode == ReasonHolder.selectedReason?.reasonCode }
                val orderItem = first as OrderItemV3?
                // The alert is shown only when every flag it lists is set on the order.
                val rAl = if (dobj != null) {
                    val checkForFlags = dobj.checkForFlags
                    if (checkForFlags != null && !checkForFlags.isEmpty()) {
                        dobj.checkForFlags?.all { vl ->
                            when (vl) {
                                "isPaymentFailed" -> orderItem?.isPaymentFailed == "true"
                                "isOrderItemCancelAllowed" -> orderItem?.isOrderItemCancelAllowed == "true"
                                "isRepayEnabled" -> orderItem?.isRepayEnabled == "true"
                                "isReorderEnabled" -> orderItem?.isReorderEnabled == "true"
                                "isAddOnEligible" -> orderItem?.isAddOnEligible == "true"
                                "isOrderCancelAllowed" -> orderItem?.isOrderCancelAllowed == "true"
                                else -> false
                            }
                        } ?: true
                    } else {
                        true
                    }
                } else {
                    false
                }
                val reasonInput = mHolder.reasonInput as EditText
                val textReason = reasonInput.text.toString()
                val reasonCallback = third as ReasonCallback
                // When a comment is required, empty text shows the error and leaves the dialog
                // open. Otherwise the comment is stored and the dialog dismissed before the alert
                // or the callback runs.
                if (ReasonHolder.isCommentRequired) {
                    if (textReason.length > 0) {
                        ReasonHolder.reasonComment = textReason
                        ReasonHolder.reasonDialog?.dismiss()
                        if (rAl) {
                            ReasonHolder.showDynamicAlert(data, dobj, reasonCallback)
                            return
                        }
                        reasonCallback.onReasonSelected(ReasonHolder.selectedReason, textReason)
                        return
                    }
                    // Error text comes from config when non-empty, else from the string resource.
                    // With no app context it stays empty.
                    var message = ""
                    val errorText = DmUiHelper.getOrderCancelReason()?.errorText
                    if (errorText != null && StringUtils.lengthOf(errorText) != 0) {
                        message = errorText
                    } else {
                        val appContext = d_2.g_3
                        if (appContext != null) {
                            message = appContext.getString(2131952783)
                        }
                    }
                    reasonInput.setBackgroundResource(2131230982)
                    val commentError = mHolder.commentErrorText as TextView
                    commentError.visibility = View.VISIBLE
                    commentError.text = message
                    return
                }
                // With no comment required, the text is stored even when empty.
                ReasonHolder.reasonComment = textReason
                ReasonHolder.reasonDialog?.dismiss()
                if (rAl) {
                    ReasonHolder.showDynamicAlert(data, dobj, reasonCallback)
                    return
                }
                reasonCallback.onReasonSelected(ReasonHolder.selectedReason, textReason)
                return
            }
        }
        // Reached when no reason is selected or its displayText is null or empty.
        var message = ""
        val validationText = DmUiHelper.getOrderCancelReason()?.validationText
        if (validationText != null && StringUtils.lengthOf(validationText) != 0) {
            message = validationText
        } else {
            val appContext = d_2.g_3
            if (appContext != null) {
                message = appContext.getString(2131952788)
            }
        }
        (mHolder.reasonLayout as LinearLayout).setBackgroundResource(2131230982)
        val reasonError = mHolder.reasonErrorText as TextView
        reasonError.visibility = View.VISIBLE
        reasonError.text = message
    }

    fun onClearShoppingList(v: View) {
        val subView = second as ChipGroup
        val shoppingListWidget = first as ShoppingListWidget
        // Outside delete mode a click does nothing.
        if (shoppingListWidget.isDeleteMode) {
            val holder = third as ShoppingListItemBinding
            try {
                // The delete event is sent only when a delete position is set. The chip is removed
                // either way.
                if (shoppingListWidget.deletePosition != null) {
                    val context = shoppingListWidget.context
                    val searchTerm = holder.itemName.text.toString()
                    val bundle = Bundle()
                    bundle.putString("searchTerm", searchTerm)
                    b_2.y(context, null, null, "Delete_Shopping_List_Item", bundle, 102)
                }
            } catch (e: Exception) {
            }
            // The chip shrinks to zero over 300 ms. Removal runs in the end action, so the chip
            // stays in the group until the animation finishes.
            holder.itemChip.animate().scaleX(0f).scaleY(0f).setDuration(300L)
                .withEndAction(RemoveChipAction(subView, holder, shoppingListWidget, 6))
        }
    }

    fun onClickBannerStrip(v: View) {
        val banner = third as BannerActionUrlArrayItem?
        val title = banner?.title
        val mContext = second as Context?
        val holder = first as BannerRowViewHolder
        BannerRowViewHolder.trackBannerClick(mContext, title)
        BannerViews.handleClick(v, holder)
    }

    fun onBannerItemClick(v: View) {
        // The tagged model only feeds the analytics. The listener receives the model passed in as
        // third.
        val tag = v.getTag(2131362745) as DataModel?
        val adapter = first as BannerGridAdapter
        val widgetContext = adapter.widgetContext
        b_2.l(widgetContext?.template, tag?.title)
        val bundle = Bundle()
        bundle.putString("bannerName", b_2.l(adapter.widgetContext?.template, tag?.title))
        bundle.putString("uniqueId", tag?.bannerUniqueId)
        b_2.y(second as Context?, null, null, "Banner_Click", bundle, 102)
        adapter.bannerClickListener?.onBannerClick(third as DataModel)
    }

    fun onUpdatePupLocationClick(v: View) {
        val a = second as MyOrderDetailsV2Activity?
        if (a != null) {
            val orderItem = first as OrderItemV3
            val shipmentsItem = third as ShipmentsItem?
            a.orderActions?.handleShipmentAction(
                orderItem,
                shipmentsItem,
                PupLocationCallback(a, orderItem)
            )
        }
    }

    fun onShowInfoClick(v: View) {
        val activity = first as MyOrderDetailsV2Activity
        val deliveryMode = activity.orderItem?.deliveryMode
        val bundle = Bundle().apply {
            putString("deliveryType", deliveryMode)
            putString("uniqueId", activity.orderItem?.orderId)
        }
        b_2.y(activity, null, null, "Show_QR_Info_Click", bundle, 102)
        DeepLinkRouter.handleDeepLink(
            activity,
            second as String?,
            third as String?
        )
    }

    fun onVideoPlayPause(v: View) {
        val w = first as Toggle
        w.playWhenReady = !w.isPlaying
        // Read after the toggle, so this names the new state: a paused video that is clicked logs
        // "Play".
        val optionName = if (w.isPlaying()) "Play" else "Pause"
        val context = (second as View).context
        val bundle = Bundle().apply { putString("optionName", optionName) }
        val holder = third as Holder
        bundle.putString("pageTitle", holder.pageTitle)
        bundle.putString("productName", holder.productName)
        b_2.y(context, null, null, "Video_Playback", bundle, 102)
    }

    fun onGarveTixClick(v: View) {
        val widgetData = first as GarveTixWidgetData?
        if (widgetData?.isWidgetClickable == "true") {
            val listener = second as AnnouncementClickListener?
            listener?.invoke(third as GarveTix)
        }
    }

    fun onHomeTabsProductClick(v: View) {
        val product = first as PLPProductResp?
        if (product != null) {
            // A null or empty config value is passed to b_2.D as an empty string with false as the
            // default.
            val enableProductRailsDetails = DmUiHelper.getProductRailsDetails()?.enableProductRailsDetails
            if (b_2.D(
                    if (enableProductRailsDetails == null || StringUtils.lengthOf(enableProductRailsDetails) <= 0) ""
                    else enableProductRailsDetails,
                    false
                )
            ) {
                val adapter = second as HomeTabsAdapter
                val productsWithSkus = ArrayList<PLPProductResp?>()
                // Only non-null products with a non-empty skusList go into the sheet.
                for (item in adapter.productList) {
                    val resp = item as PLPProductResp?
                    if (resp != null) {
                        val skusList = resp.skusList
                        if (skusList != null && !skusList.isEmpty()) {
                            productsWithSkus.add(resp)
                        }
                    }
                }
                val railProducts = ArrayList(productsWithSkus)
                // The sheet is created once and shared through the holder. selectedIndex is set to
                // -1 only on creation.
                if (ProductDetailsSheetHolder.productDetailsBS == null) {
                    val sheet = ProductDetailsBS()
                    sheet.selectedIndex = -1
                    ProductDetailsSheetHolder.productDetailsBS = sheet
                }
                val productDetailsBS = ProductDetailsSheetHolder.productDetailsBS!!
                val context = v.context
                val skuUniqueId = product.getDefaultVariantOrFirst()?.skuUniqueID
                val callback = ItemCallback(adapter, 9)
                productDetailsBS.show(context, adapter.widgetContext as WidgetContext?, railProducts, skuUniqueId, callback)
            } else {
                val itemView = (third as RecyclerView.ViewHolder).itemView
                val intent = Intent(itemView.context, DynamicProductDetailActivity::class.java)
                intent.putExtra("productid", product.productId)
                itemView.context.startActivity(intent)
            }
        }
    }

    fun onQuantityIncrease(v: View) {
        val data = first as ProductSKU
        val addedQuantity = data.addedQuantity
        val maxQuantity = data.maxQuantity
        val plpV2Presenter = second as ProductListPresenter
        // Only an exact match with maxQuantity blocks the increase, so a count already above the
        // maximum still takes the increase branch.
        if (addedQuantity == maxQuantity) {
            val context = plpV2Presenter.context
            val quantityView = (third as QuantityViewBinding).quantityView
            if (context != null) {
                quantityView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_it))
            }
            b_2.y(plpV2Presenter.context, null, null, "Productcard_maxerror", null, 118)
        } else {
            val context = plpV2Presenter.context
            val bundle = Bundle()
            bundle.putString("productName", data.name)
            bundle.putString("productVariant", data.variantTextValue)
            bundle.putString("uniqueId", "")
            bundle.putString("productId", data.skuUniqueID)
            b_2.y(context, null, null, "Qty_Increase", bundle, 102)
            // The view tag must be an Int, or the cast throws.
            val tag = v.tag as Int
            plpV2Presenter.changeQuantity(data, 1, tag, null)
        }
    }

    private fun onNotifyMeClick(v: View) {
        val mContext = v.context
        val productListView = second as LinearLayout
        val outHolder = third as NotifyMeBinding
        val product = first as ProductSKU?
        val holder = ViewHolderTask(productListView, v, product, outHolder, 3)
        // Needs a BaseActivity context and a non-null product. The subscribe calls are made on
        // that activity.
        if (mContext != null && mContext is BaseActivity && product != null) {
            try {
                val bundle = Bundle()
                bundle.putString("productName", product.name)
                bundle.putString("productVariant", product.variantTextValue)
                bundle.putString("uniqueId", product.skuUniqueID)
                bundle.putString("productId", product.skuUniqueID)
                bundle.putString("orderStatus", if (product.isNotified) "unsubscribed" else "subscribed")
                b_2.y(mContext, null, null, "Notify_Me_Click", bundle, 102)
            } catch (e: Exception) {
            }
            if (product.isProductNotifiable == "true") {
                if (product.isNotified) {
                    mContext.unsubscribeNotifyMe(product, holder, null)
                } else {
                    mContext.subscribeNotifyMe(product, holder, null)
                }
            }
        }
    }

    private fun onDialogConfirm(v: View) {
        val dlg = first as SheetDialog?
        dlg?.dismiss()
        val selector = (second as VariantCallbackHolder).selector
        if (selector != null) {
            val sku = selector.getSelectedSku()
            if (sku != null) {
                (third as CartCallbackFn).invoke(sku, sku.addedQuantity)
            }
        }
    }

    private fun onAddToCartClick(v: View) {
        val data = first as ProductSKU
        // At or above maxQuantity the click is ignored without feedback.
        if (data.addedQuantity < data.maxQuantity) {
            (second as AddToCartListener).invoke(third as PLPProductResp)
        }
    }

    private fun onSuggestionClick(v: View) {
        val firstSuggestion = second as CategoriesSuggestionsModel
        val totalSuggestions = third as ArrayList<*>
        (first as SuggestionListener).invoke(
            firstSuggestion, totalSuggestions
        )
    }

    private fun onCffDialogClick(v: View) {
        val activity = first as HeaderItem
        val context = activity.context
        context.startActivity(
            f_2.L(
                second as CFFMapping?,
                third as CFFModel?,
                context
            )
        )
    }

    private fun onSortFilterReset(v: View) {
        val mReset = first as ResetCallback
        // The sheet is closed before the listener runs. Every option is unchecked in place and the
        // same model is passed on; a null model is passed as null.
        mReset.close()
        val values = second as SortFilterOptionsModel?
        values?.filterOptions?.forEach {
            it.checked = false
        }
        (third as FilterChangeListener).invoke(values)
    }

    private fun onSortFilterApply(v: View) {
        val mReset = first as ResetCallback
        // The sheet is closed first, and the model in third is passed on as it is.
        mReset.close()
        (second as FilterChangeListener).invoke(
            third as SortFilterOptionsModel
        )
    }

    private fun onBannerClick(v: View) {
        val link = first as String?
        if (link != null && !link.isBlank()) {
            val trimmedLink = link.trim().toString()
            val activity = second as BoGoActivity
            val intent = DeepLinkRouter.handleDeepLink(activity, trimmedLink, (third as Banner).title)
            if (intent != null) {
                activity.startActivity(intent)
            }
        }
    }

    private fun onQuantityPlusClick(v: View) {
        val product = first as ProductSKU
        // Example: addedQuantity 4 and maxQuantity 5 give 5, which passes; addedQuantity 5 gives
        // 6, which fails and plays the animation on the quantity layout.
        val newQuantity = product.addedQuantity + 1
        if (newQuantity <= product.maxQuantity) {
            val bulkThresholdInInt = product.bulkThresholdInInt
            val quantityHandler = second as ProductQuantityHandler
            // A threshold of 0 turns the bulk check off. Example: threshold 5 and addedQuantity 4
            // give newQuantity 5, so the bulk alert is shown and the quantity is not changed. The
            // bulk check runs before the f_2.P limit check.
            if (bulkThresholdInInt != 0 && product.bulkThresholdInInt <= newQuantity) {
                DmUiHelper.showBulkOrderAlert(v.context, product, quantityHandler)
            } else {
                if (f_2.P(newQuantity, product)) {
                    QuantityAlerts.showLimitAlert(v.context, product, quantityHandler)
                } else {
                    val context = quantityHandler.context
                    val bundle = Bundle()
                    bundle.putString("productName", product.name)
                    bundle.putString("productVariant", product.variantTextValue)
                    bundle.putString("productId", product.skuUniqueID)
                    // This path uses a different event code, 98, and category "other", unlike the
                    // 102 used elsewhere.
                    b_2.y(context, null, "other", "INCREASE_PRODUCT_QUANTITY", bundle, 98)
                    quantityHandler.updateQuantity(1, product)
                }
            }
        } else {
            val context = v.context
            val quantityLayout = (third as ProductCardBinding).quantityLayout
            if (context != null) {
                quantityLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_it))
            }
        }
    }

    /**
     * Argument order differs from field order: the context goes to second, the holder to third and
     * the order item to first, matching the casts in onDownloadInvoiceClick.
     */
    constructor(context: Context?, holder: ActivityHolder?, orderItem: OrderItemV3?) {
        kind = 8
        second = context
        third = holder
        first = orderItem
    }

    /**
     * The activity goes to second and the order to first, matching the casts in
     * onUpdatePupLocationClick.
     */
    constructor(activity: MyOrderDetailsV2Activity?, orderItem: OrderItemV3?, shipmentsItem: ShipmentsItem?) {
        kind = 10
        second = activity
        first = orderItem
        third = shipmentsItem
    }

    /**
     * z is stored unchecked as kind. The caller must pass a, b and c in the types the selected
     * branch casts them to.
     */
    constructor(a: Any?, b: Any?, c: Any?, z: Int) {
        kind = z
        first = a
        second = b
        third = c
    }
}
