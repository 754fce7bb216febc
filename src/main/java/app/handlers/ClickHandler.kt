/*
 * Dispatches a View click to one of many actions chosen by an integer kind. The action reads its
 * inputs from three untyped slots that are set once at construction. onClick selects a private
 * handler by kind. Each handler casts first, second and third to the types it expects, so the
 * caller must pass objects that match the kind, or the click throws ClassCastException. Most
 * handlers log an analytics event through SharedHelpers.logEventWithMask and then act: they start
 * an activity, change a cart quantity, toggle playback, update a list selection, or call a
 * listener.
 */
package app.handlers

import app.core.AppHelpers as QuantityAlerts
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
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
import app.banner3.MediaBannerRowWidget as BannerGridAdapter
import app.image.layout.BannerViews
import app.base.BaseActivity
import callbacks.ItemCallback
import chipactions.RemoveChipAction
import com.bumptech.glide.SharedAppState
import com.google.android.material.chip.ChipGroup
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import addtocart.AddToCartSheetBinding.CartActions as NotifyMeBinding
import databinding.OrderItemRowViewV3
import app.cart.widget.CartButtonsBinding as ProductCardBinding
import app.ui.binding.FullItemBinding as QuantityViewBinding
import databinding.ShipmentHeaderBinding
import app.ui.binding.FooterLayoutBinding as ShoppingListItemBinding
import app.deeplink.DeepLinkRouter
import app.listing2.FilterChangeListener
import app.banner2.BannerRowViewHolder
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
import notifyme.ViewHolderTask
import app.orders.ui.PupLocationCallback
import paymentnudge.PaymentDialogClickListener
import app.banner4.PaymentFailedBanner
import com.google.android.exoplayer2.ExoPlayer as Toggle
import app.cart4.ProductListPresenter
import addtocart.AddToCartSheet as ProductDetailsBS
import app.homepage.quaretia.SkuAdapter as AutoSuggestProductVH
import app.homepage.quaretia.HomeTabsAdapter
import app.homepage.quaretia.SkuViewHolder as SkuHolder
import app.cart.widget.ProductCartWidget as ProductQuantityHandler
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import app.errors.AppUtils as ProductDetailsSheetHolder
import app.orders.ShipmentViewHolder
import app.shoppinglist.ShoppingListWidget
import app.dispatch.DynamicWidgetHolder as ResetCallback
import app.list.base.SearchScopeSelector as SuggestionListener
import app.text.StringUtils
import address.session.DmUiHelper
import app.videoplayer.ui.ImageVideoPagerAdapter as Holder
import app.pref.ViewHelper
import androidx.viewbinding.ViewBindings as ViewLookup
import `in`.dmart.R

/**
 * One listener class serves many unrelated click targets. kind chooses the behaviour and the three
 * Any? slots carry its arguments; all four are read-only after construction.
 */
class ClickHandler : View.OnClickListener {
    /**
     * Chooses the handler in onClick. Any value not listed there, including 0, falls through to
     * onQuantityPlusClick.
     */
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
        // Kinds 19 and 21 both go to onSuggestionClick, so the same argument layout applies to
        // both.
        when (kind) {
            2 -> onShowInfoClick(view)
            4 -> onRefundPdpClick(view)
            6 -> onVideoPlayPause(view)
            9 -> onTrackOrderItemClick(view)
            11 -> onVariantClick(view)
            12 -> onHomeTabsProductClick(view)
            15 -> onClickBannerStrip(view)
            16 -> onBannerItemClick(view)
            17 -> onShowPaymentFailDialog(view)
            18 -> onClearShoppingList(view)
            19 -> onSuggestionClick(view)
            20 -> onQuantityIncrease(view)
            21 -> onSuggestionClick(view)
            22 -> onNotifyMeClick(view)
            26 -> onSortFilterReset(view)
            27 -> onSortFilterApply(view)
            28 -> onBannerClick(view)
            else -> onQuantityPlusClick(view)
        }
    }

    /**
     * Selects the tapped variant as the only selected SKU in the adapter list, refreshes the
     * adapter, notifies the variant listener and logs Variant_Select. first is the tapped
     * ProductSKU, second the adapter, third the holder whose itemView tag gives the list position.
     */
    private fun onVariantClick(view: View) {
        val product = first as ProductSKU
        val isAvailable = product.invType == "A"
        val alpvh = second as AutoSuggestProductVH
        // && binds tighter than ||, so allowOutOfStock alone lets the variant be selected even
        // when invType is not "A" or the SharedHelpers.toIntOrDefault test fails.
        if (isAvailable && SharedHelpers.toIntOrDefault(0, product.invStatus) > 0 || alpvh.allowOutOfStock) {
            // The holder's itemView tag must be an Int index into productlist; a missing or
            // non-Int tag makes the cast throw.
            val position = (third as SkuHolder).itemView.tag as Int
            val productlist = alpvh.productlist
            // Only the first selected entry is cleared before break, so this relies on at most one
            // selected item. Example: [A selected, B, C] with a tap at position 2 clears A and
            // then marks C.
            for (item in productlist) {
                val sku = item as ProductSKU
                if (sku.isSelected) {
                    sku.isSelected = false
                    break
                }
            }
            (productlist[position] as ProductSKU).isSelected = true
            // Rebinding all rows redraws both the old and the new selection state, not just the
            // tapped row.
            alpvh.notifyDataSetChanged()
            alpvh.variantListener?.updateProductDetails(
                productlist[position] as ProductSKU,
                alpvh.productAddedClick
            )
            // Errors while building or logging the event go to Crashlytics and do not undo the
            // selection already made.
            try {
                val context = alpvh.context
                val bundle = Bundle()
                bundle.putString("productName", (productlist[position] as ProductSKU).name)
                bundle.putString("productVariant", (productlist[position] as ProductSKU).variantTextValue)
                bundle.putString("productId", (productlist[position] as ProductSKU).skuUniqueID)
                SharedHelpers.logEventWithMask(context, null, null, "Variant_Select", bundle, 102)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Opens the product detail screen for a refund item after tracking the click. It runs only
     * when first is a BaseActivity; any other context, or null, does nothing.
     */
    private fun onRefundPdpClick(view: View) {
        val mContext = first as Context?
        if (mContext is BaseActivity) {
            // The SKU comes through a Ref.ObjectRef, so the handler sees whatever element the ref
            // holds at click time, not at construction.
            val skuRef = third as Ref.ObjectRef<*>
            val selectedSku = skuRef.element as ProductSKU?
            val product = second as PLPProductResp?
            app.errors.AppUtils.trackProductEvent(mContext, "MyOrders_Refund_PDP_Click", product, selectedSku)
            // The ref is read again after tracking, so the intent gets the element current at that
            // moment.
            val currentSku = skuRef.element as ProductSKU?
            try {
                // Any exception while building or starting the intent is swallowed, so a failed
                // launch is silent.
                val intent = Intent(mContext, DynamicProductDetailActivity::class.java)
                intent.putExtra("productid", product?.productId)
                intent.putExtra("selectedSkuUniqueId", currentSku?.skuUniqueID)
                mContext.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Logs Payment_Fail_Nudge_Click with the order ID taken from second. Only when third is
     * non-null does it build a bottom sheet whose icon, texts and colours come from
     * paymentFailedModel, with the texts formatted against the order model.
     */
    private fun onShowPaymentFailDialog(view: View) {
        val bundle = Bundle()
        val dmsg = second as PaymentFailedBanner
        bundle.putString("uniqueId", dmsg.orderItem?.orderId)
        val mContext = first as Context
        SharedHelpers.logEventWithMask(mContext, null, null, "Payment_Fail_Nudge_Click", bundle, 102)
        // With third null, only the event is logged and no sheet is shown.
        val dlg = third as CustomActiveOrderFlatModel?
        if (dlg != null) {
            val bsDlg = SheetDialog(mContext, 2132017459)
            val root = LayoutInflater.from(mContext).inflate(2131558956, null, false)
            // missingId holds the ID about to be looked up. Each successful lookup moves it
            // forward, so if any lookup returns null the code falls through to the throw with the
            // ID of the first missing view.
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
                                // The cast requires the inflated root to be a RelativeLayout.
                                bsDlg.setContentView(root as RelativeLayout)
                                PaymentFailedBanner.loadIcon(mContext, imageLogo, dmsg.paymentFailedModel?.bsIconUrl)
                                // Each text becomes null when paymentFailedModel or its field is
                                // null, which leaves that TextView empty.
                                title.text = dmsg.paymentFailedModel?.bsTitle?.let { ViewHelper.formatText(dlg, it) }
                                msg.text = dmsg.paymentFailedModel?.bsDescriptionTxt?.let { ViewHelper.formatText(dlg, it) }
                                btnRePay.text = dmsg.paymentFailedModel?.btnText?.let { ViewHelper.formatText(dlg, it) }
                                ViewHelper.setTextColor(title, dmsg.paymentFailedModel?.titleTxtColor, 2131099888)
                                ViewHelper.setTextColor(msg, dmsg.paymentFailedModel?.descriptionTxtColor, 2131100633)
                                // Close and repay use the same PaymentDialogClickListener type,
                                // told apart by the last argument, 0 or 1.
                                closeBtn.setOnClickListener(PaymentDialogClickListener(bsDlg, mContext, dmsg, 0))
                                btnRePay.setOnClickListener(PaymentDialogClickListener(bsDlg, mContext, dmsg, 1))
                                bsDlg.setCancelable(true)
                                bsDlg.show()
                                // Returning here skips the throw below once every view was found
                                // and the sheet is shown.
                                return
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; the resource name makes the missing view
            // identifiable in the crash.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Toggles the shipment section of an order row. It passes true when shipmentContainer is
     * currently VISIBLE and false for any other visibility, together with the header's expand icon
     * and the shipment item.
     */
    private fun onTrackOrderItemClick(view: View) {
        val b = first as OrderItemRowViewV3
        // Visibility is read before toggleShipmentDetails runs, so the flag reflects the state at
        // the moment of the click.
        val visibility = (b.shipmentContainer as LinearLayout).visibility
        val viewStub = second as ShipmentViewHolder
        val vh = third as ShipmentsItem?
        val header = b.shipmentHeader as ShipmentHeaderBinding
        val container = b.shipmentContainer as LinearLayout
        if (visibility == View.VISIBLE) {
            viewStub.toggleShipmentDetails(container, header.expandIcon, true, vh)
        } else {
            viewStub.toggleShipmentDetails(container, header.expandIcon, false, vh)
        }
    }


    /**
     * Acts only when the widget's isAnimated is true. It logs Delete_Shopping_List_Item with the
     * chip's text, then shrinks the chip before RemoveChipAction takes it out of the ChipGroup.
     */
    fun onClearShoppingList(v: View) {
        val subView = second as ChipGroup
        val shoppingListWidget = first as ShoppingListWidget
        if (shoppingListWidget.isAnimated) {
            val holder = third as ShoppingListItemBinding
            try {
                // The delete event is sent only when the image loader is set. The chip is removed
                // either way.
                if (shoppingListWidget.viewHelper != null) {
                    val context = shoppingListWidget.context
                    val searchTerm = holder.itemName.text.toString()
                    val bundle = Bundle()
                    bundle.putString("searchTerm", searchTerm)
                    SharedHelpers.logEventWithMask(context, null, null, "Delete_Shopping_List_Item", bundle, 102)
                }
            } catch (e: Exception) {
            }
            // The end action runs only after the 300 ms shrink to zero scale finishes, so the chip
            // disappears visually before it is removed.
            holder.itemChip.animate().scaleX(0f).scaleY(0f).setDuration(300L)
                .withEndAction(RemoveChipAction(subView, holder, shoppingListWidget, 6))
        }
    }

    /**
     * Tracks the click with the banner title, which is null when third is null, then hands the
     * view and row holder to BannerViews.handleClick.
     */
    fun onClickBannerStrip(v: View) {
        val banner = third as BannerActionUrlArrayItem?
        val title = banner?.title
        val mContext = second as Context?
        val holder = first as BannerRowViewHolder
        BannerRowViewHolder.trackBannerClick(mContext, title)
        BannerViews.handleClick(v, holder)
    }

    /**
     * Event data comes from the DataModel stored in the clicked view's tag, while the click
     * listener receives third. The two may be different objects.
     */
    fun onBannerItemClick(v: View) {
        val tag = v.getTag(2131362745) as DataModel?
        val adapter = first as BannerGridAdapter
        val widgetContext = adapter.widgetContext
        SharedHelpers.joinEventName(widgetContext?.template, tag?.title)
        val bundle = Bundle()
        bundle.putString("bannerName", SharedHelpers.joinEventName(adapter.widgetContext?.template, tag?.title))
        bundle.putString("uniqueId", tag?.bannerUniqueId)
        // The logged banner name joins the widget template and the tag's title. The listener call
        // is skipped when bannerClickListener is null.
        SharedHelpers.logEventWithMask(second as Context?, null, null, "Banner_Click", bundle, 102)
        adapter.bannerClickListener?.onBannerClick(third as DataModel)
    }

    /**
     * Logs Show_QR_Info_Click with the order's delivery mode and ID, then resolves second and
     * third through DeepLinkRouter.handleDeepLink. Nothing is started when it returns null.
     */
    fun onShowInfoClick(v: View) {
        val activity = first as MyOrderDetailsV2Activity
        val deliveryMode = activity.orderItem?.deliveryMode
        val bundle = Bundle().apply {
            putString("deliveryType", deliveryMode)
            putString("uniqueId", activity.orderItem?.orderId)
        }
        SharedHelpers.logEventWithMask(activity, null, null, "Show_QR_Info_Click", bundle, 102)
        val intent = DeepLinkRouter.handleDeepLink(
            activity,
            second as String?,
            third as String?
        )
        if (intent != null) {
            activity.startActivity(intent)
        }
    }

    /**
     * Sets playWhenReady to the opposite of isPlaying. The logged option name is taken from
     * isPlaying read after that change, along with the page title and product name from the pager
     * holder.
     */
    fun onVideoPlayPause(v: View) {
        val w = first as Toggle
        w.playWhenReady = !w.isPlaying
        val optionName = if (w.isPlaying()) "Play" else "Pause"
        val context = (second as View).context
        val bundle = Bundle().apply { putString("optionName", optionName) }
        val holder = third as Holder
        bundle.putString("pageTitle", holder.pageTitle)
        bundle.putString("productName", holder.productName)
        SharedHelpers.logEventWithMask(context, null, null, "Video_Playback", bundle, 102)
    }

    /**
     * Does nothing for a null product. When the enableProductRailsDetails flag parses as true, it
     * opens the shared product-details sheet over every rail product that has SKUs. Otherwise it
     * opens the product detail activity.
     */
    fun onHomeTabsProductClick(v: View) {
        val product = first as PLPProductResp?
        if (product != null) {
            // A null or empty config value is passed to SharedHelpers.toBooleanOrDefault as an empty string with false as the
            // default.
            val enableProductRailsDetails = DmUiHelper.getProductRailsDetails()?.enableProductRailsDetails
            if (SharedHelpers.toBooleanOrDefault(
                    if (enableProductRailsDetails == null || StringUtils.lengthOf(enableProductRailsDetails) <= 0) ""
                    else enableProductRailsDetails,
                    false
                )
            ) {
                val adapter = second as HomeTabsAdapter
                // Products that are null or have a null or empty skusList are left out. Example:
                // rail [P1 with 2 SKUs, P2 with none, null] gives [P1].
                val productsWithSkus = ArrayList<PLPProductResp?>()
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
                // The sheet is created once and kept in a static holder, so later clicks reuse the
                // same instance; selectedIndex is set to -1 only on creation.
                if (ProductDetailsSheetHolder.productDetailsBS == null) {
                    val sheet = ProductDetailsBS()
                    sheet.selectedIndex = -1
                    ProductDetailsSheetHolder.productDetailsBS = sheet
                }
                val productDetailsBS = ProductDetailsSheetHolder.productDetailsBS!!
                val context = v.context
                // The SKU ID passed to the sheet is null when getDefaultVariantOrFirst returns
                // null.
                val skuUniqueId = product.getDefaultVariantOrFirst()?.skuUniqueID
                val callback = ItemCallback(adapter, 9)
                productDetailsBS.show(context, adapter.widgetContext as WidgetContext?, railProducts, skuUniqueId, callback)
            } else {
                // This route uses the holder's itemView context, not the clicked view's, to start
                // the detail activity.
                val itemView = (third as RecyclerView.ViewHolder).itemView
                val intent = Intent(itemView.context, DynamicProductDetailActivity::class.java)
                intent.putExtra("productid", product.productId)
                itemView.context.startActivity(intent)
            }
        }
    }

    /**
     * first is the SKU, second the presenter, third the binding holding the quantity view.
     * Example: addedQuantity 3 and maxQuantity 3 shake the view and log Productcard_maxerror;
     * addedQuantity 2 logs Qty_Increase and changes the quantity by 1.
     */
    fun onQuantityIncrease(v: View) {
        val data = first as ProductSKU
        val addedQuantity = data.addedQuantity
        val maxQuantity = data.maxQuantity
        val plpV2Presenter = second as ProductListPresenter
        // A count at or above maxQuantity blocks the increase.
        if (addedQuantity >= maxQuantity) {
            val context = plpV2Presenter.context
            val quantityView = (third as QuantityViewBinding).quantityView
            // The shake needs a non-null context, but the max-error event is logged either way.
            if (context != null) {
                quantityView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_it))
            }
            SharedHelpers.logEventWithMask(plpV2Presenter.context, null, null, "Productcard_maxerror", null, 118)
        } else {
            val context = plpV2Presenter.context
            val bundle = Bundle()
            bundle.putString("productName", data.name)
            bundle.putString("productVariant", data.variantTextValue)
            bundle.putString("uniqueId", "")
            bundle.putString("productId", data.skuUniqueID)
            SharedHelpers.logEventWithMask(context, null, null, "Qty_Increase", bundle, 102)
            // The clicked view's tag must be an Int; it is passed to changeQuantity with a delta
            // of 1.
            val tag = v.tag as Int
            plpV2Presenter.changeQuantity(data, 1, tag, null)
        }
    }

    /**
     * Toggles the notify-me subscription for a SKU on a BaseActivity. The event's orderStatus
     * names the action about to happen: isNotified true logs "unsubscribed".
     */
    private fun onNotifyMeClick(v: View) {
        val mContext = v.context
        val productListView = second as LinearLayout
        val outHolder = third as NotifyMeBinding
        val product = first as ProductSKU?
        val holder = ViewHolderTask(productListView, v, product, outHolder, 3)
        if (mContext != null && mContext is BaseActivity && product != null) {
            try {
                val bundle = Bundle()
                bundle.putString("productName", product.name)
                bundle.putString("productVariant", product.variantTextValue)
                bundle.putString("uniqueId", product.skuUniqueID)
                bundle.putString("productId", product.skuUniqueID)
                bundle.putString("orderStatus", if (product.isNotified) "unsubscribed" else "subscribed")
                SharedHelpers.logEventWithMask(mContext, null, null, "Notify_Me_Click", bundle, 102)
            } catch (e: Exception) {
            }
            // The flag is compared to the string "true". Any other value, including null, leaves
            // the subscription unchanged even though the event was already logged.
            if (product.isProductNotifiable == "true") {
                if (product.isNotified) {
                    mContext.unsubscribeNotifyMe(product, holder, null)
                } else {
                    mContext.subscribeNotifyMe(product, holder, null)
                }
            }
        }
    }

    /**
     * Forwards second and third to the listener held in first. This layout serves both kinds 19
     * and 21.
     */
    private fun onSuggestionClick(v: View) {
        val firstSuggestion = second as CategoriesSuggestionsModel
        // The star projection means the element type of the list is not checked here.
        val totalSuggestions = third as ArrayList<*>
        (first as SuggestionListener).invoke(
            firstSuggestion, totalSuggestions
        )
    }

    /**
     * Closes first, unchecks every filter option, then passes the same model to the listener. A
     * null model skips the unchecking and is passed on as null.
     */
    private fun onSortFilterReset(v: View) {
        val mReset = first as ResetCallback
        mReset.close()
        val values = second as SortFilterOptionsModel?
        values?.filterOptions?.forEach {
            it.isChecked = false
        }
        (third as FilterChangeListener).invoke(values)
    }

    /**
     * Closes first, then passes third unchanged to the listener. The cast requires a non-null
     * model here, unlike the reset path.
     */
    private fun onSortFilterApply(v: View) {
        val mReset = first as ResetCallback
        mReset.close()
        (second as FilterChangeListener).invoke(
            third as SortFilterOptionsModel
        )
    }

    /**
     * Ignores a null or blank link. Otherwise it routes the trimmed link with the banner's title
     * and starts the returned intent only when it is non-null.
     */
    private fun onBannerClick(v: View) {
        val link = first as String?
        if (link != null && !link.isBlank()) {
            // Trimming lets a link with surrounding whitespace route the same as the bare link.
            val trimmedLink = link.trim().toString()
            val activity = second as BoGoActivity
            val intent = DeepLinkRouter.handleDeepLink(activity, trimmedLink, (third as Banner).title)
            if (intent != null) {
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Default handler for every unmatched kind. It checks, in order, the max quantity, the bulk
     * threshold and the max-qty popup, and only then adds 1. Example: addedQuantity 5 with
     * maxQuantity 5 gives newQuantity 6, so the quantity layout shakes instead.
     */
    private fun onQuantityPlusClick(v: View) {
        val product = first as ProductSKU
        val newQuantity = product.addedQuantity + 1
        if (newQuantity <= product.maxQuantity) {
            val bulkThresholdInInt = product.bulkThresholdInInt
            val quantityHandler = second as ProductQuantityHandler
            // A threshold of 0 turns the bulk check off. Example: threshold 5 and addedQuantity 4
            // give newQuantity 5, so the bulk alert is shown and the quantity is not changed. The
            // bulk check runs before the AppViewHelpers.needsMaxQtyPopup limit check.
            if (bulkThresholdInInt != 0 && product.bulkThresholdInInt <= newQuantity) {
                DmUiHelper.showBulkOrderAlert(v.context, product, quantityHandler)
            } else {
                if (AppViewHelpers.needsMaxQtyPopup(newQuantity, product)) {
                    QuantityAlerts.showLimitAlert(v.context, product, quantityHandler)
                } else {
                    // This event uses the handler's context and a different event name, category
                    // and mask from the other quantity handler above.
                    val context = quantityHandler.context
                    val bundle = Bundle()
                    bundle.putString("productName", product.name)
                    bundle.putString("productVariant", product.variantTextValue)
                    bundle.putString("productId", product.skuUniqueID)
                    SharedHelpers.logEventWithMask(context, null, "other", "INCREASE_PRODUCT_QUANTITY", bundle, 98)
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
     * Arguments map in order to first, second and third, with kind last. Nothing is checked here,
     * so a mismatch only shows as a cast failure on click.
     */
    constructor(a: Any?, b: Any?, c: Any?, z: Int) {
        kind = z
        first = a
        second = b
        third = c
    }
}
