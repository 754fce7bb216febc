// Parts of ClickHandler (app/handlers/ClickHandler.kt) that nothing in the app creates: kind 1 (the
// add-items dialog, whose builder stands in DispatchClickListenerUnreached) and kinds 0
// (cancel-reason sheet), 3, 13 and 14 (refund and home-row notify-me), 5 (active-order help), 7
// (GarveTix), 8 and 10 with their constructors (order listing invoice, pick-up point change), 23,
// 24 and 25 (variant sheet confirm, PLP add-to-cart, CFF dialog). Their classes (cancelreason,
// refund, homewidgets, activeorders, orderlisting, variants, plpcart, ...) are missing. They stay
// here as they stood there, out of the build (build-excludes.txt).
package app.handlers

import activeorders.ItemListener
import announcements.AnnouncementClickListener
import base.HeaderItem
import databinding.CancelReasonBinding
import homewidgets.ProductGridViewHolder
import homewidgets.ProductRowViewHolder
import cancelreason.ReasonHolder
import orderactions.CartCallbackFn
import orderlisting.ActivityHolder
import plpcart.AddToCartListener
import refund.RefundProductViewHolder
import variants.VariantCallbackHolder
import additems.AddItemsDialog
import orderactions.AddAllCallback

            /**
             * Each kind decides what the shared fields first, second and third hold, so the casts
             * in a handler are valid only for the kind that filled them.
             */
            1 -> onAddAllItemsClick(view)

            /**
             * Kind 0 reads the order from first, the cancel-reason binding from second and a
             * ReasonCallback from third.
             */
            0 -> onReasonSubmit(view)
            /**
             * Kinds 3, 13 and 14 run the same notify-me toggle. They differ only in the holder
             * type cast from third and the number passed to ItemCallback (2, 14 and 16).
             */
            3 -> onRefundItemNotifyMe(view)
            5 -> onHelpOptionClick(view)
            7 -> onGarveTixClick(view)
            /**
             * Kinds 8 and 10 are filled by the two constructors further down.
             */
            8 -> onDownloadInvoiceClick(view)
            10 -> onUpdatePupLocationClick(view)
            13 -> onRowItemNotifyMe(view)
            14 -> onGridItemNotifyMe(view)
            23 -> onDialogConfirm(view)
            24 -> onAddToCartClick(view)
            25 -> onCffDialogClick(view)

    /**
     * The third holder is cast before the context check, so a wrong holder type throws even when
     * first is not a BaseActivity. Nothing else runs unless first is a BaseActivity.
     */
    private fun onRefundItemNotifyMe(view: View) {
        val callback = ItemCallback(third as RefundProductViewHolder, 2)
        val mContext = first as Context?
        if (mContext is BaseActivity) {
            val product = second as ProductSKU
            // The event is built and logged inside a try whose catch is empty, so a failure while
            // logging never stops the subscribe step. orderStatus names the state the click moves
            // to, so an already-notified product logs "unsubscribed".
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
            // Only the exact string "true" counts. Null or any other value skips both calls, so
            // the click is only logged. For example, a notifiable product with isNotified true
            // calls unsubscribeNotifyMe.
            if (product.isProductNotifiable == "true") {
                if (product.isNotified) {
                    mContext.unsubscribeNotifyMe(product, callback, null)
                } else {
                    mContext.subscribeNotifyMe(product, callback, null)
                }
            }
        }
    }

    /**
     * This is the same flow as onRefundItemNotifyMe for a row card, with ItemCallback given 14.
     */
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
                SharedHelpers.logEventWithMask(mContext, null, null, "Notify_Me_Click", bundle, 102)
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

    /**
     * This is the grid-card form of the same toggle, with ItemCallback given 16.
     */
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
                SharedHelpers.logEventWithMask(mContext, null, null, "Notify_Me_Click", bundle, 102)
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

    /**
     * The analytics event is logged first, even when second is null. A failure here is recorded to
     * Crashlytics and the download still proceeds.
     */
    private fun onDownloadInvoiceClick(view: View) {
        val mContext = second as Context?
        try {
            val bundle = Bundle()
            bundle.putString("screenClass", "MyOrderClass")
            SharedHelpers.logEventWithMask(mContext, null, null, "Downloadinvoice_Click", bundle, 102)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Nothing more happens without a holder. The holder must be a MyOrderListingV2Activity,
        // and first must be non-null here even though the constructor accepts null; otherwise the
        // cast throws.
        val holder = third as ActivityHolder?
        if (holder != null) {
            val activity = holder as MyOrderListingV2Activity
            val orderItem = first as OrderItemV3
            // The loader is shown before the URL check. downloadInvoice runs only when the order
            // has a digitalInvoiceUrl and the activity has orderActions.
            activity.showLoader()
            val digitalInvoiceUrl = orderItem.digitalInvoiceUrl
            val orderId = orderItem.orderId
            if (digitalInvoiceUrl != null) {
                activity.orderActions?.downloadInvoice(activity, orderId, digitalInvoiceUrl)
            }
        }
    }

    /**
     * Kind 5 dismisses the listener's dialog first and logs the shipment id and status text, which
     * are null when third is null. It opens the help screen only when a context exists, passing
     * the order id of the listener's order item.
     */
    private fun onHelpOptionClick(view: View) {
        val b = first as ItemListener
        b.dismissDialog()
        val bundle = Bundle()
        val shipment = third as ActiveOrderShipmentsItem?
        bundle.putString("uniqueId", shipment?.shipmentId)
        bundle.putString("optionName", shipment?.shipmentStatusText)
        val mContext = second as Context?
        SharedHelpers.logEventWithMask(mContext, null, null, "Track_Order_Help_Click", bundle, 102)
        if (mContext != null) {
            SharedHelpers.logEventWithMask(
                mContext, null, null, "HYBRID_HELP_PAGE",
                Bundle().apply { putString("comingFrom", "activeOrderDialog") }, 102
            )
            val intent = Intent(mContext, WebHelpDMartReadyActivity::class.java)
            intent.putExtra("intentContactUsOrderId", (b.orderItem as ActiveOrderListItem?)?.orderId)
            mContext.startActivity(intent)
        }
    }

    /**
     * Kind 0 checks the selected reason and the comment, then either shows a dynamic alert or
     * hands the reason to the ReasonCallback. A missing reason, or one whose display text is null
     * or empty, falls through to the reason error at the end.
     */
    private fun onReasonSubmit(view: View) {
        val mHolder = second as CancelReasonBinding
        val data = (mHolder.rootLayout as ConstraintLayout).context
        val selectedReason = ReasonHolder.selectedReason
        if (selectedReason != null) {
            val displayText = selectedReason.displayText
            if (displayText != null && displayText.length > 0) {
                // Alerts come from the cancel-reason config first. When it has none, they are
                // parsed from a JSON string resource. A missing application or a parse failure
                // gives an empty list, so rDlg is non-null from here on.
                var rDlg: List<DynamicAlert?>? = DmUiHelper.getOrderCancelReason()?.dynamicAlert
                val alertListType: Type = object : TypeToken<List<DynamicAlert?>>() {}.type
                if (rDlg == null) {
                    rDlg = try {
                        val appContext = SharedAppState.application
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
                // The alert is matched by reasonCode. With duplicate codes the first entry wins,
                // and a null entry never matches.
                val dobj = rDlg.firstOrNull { d1 -> d1?.reasonCode == ReasonHolder.selectedReason?.reasonCode }
                val orderItem = first as OrderItemV3?
                // The alert is shown only when every flag it lists is set on the order.
                val rAl = if (dobj != null) {
                    val checkForFlags = dobj.checkForFlags
                    if (checkForFlags != null && !checkForFlags.isEmpty()) {
                        // An unrecognised flag name yields false, so a single unknown flag
                        // suppresses the alert. A null or empty flag list shows the matched alert,
                        // and no match gives false. For example, the list ["isRepayEnabled"] on an
                        // order whose isRepayEnabled is "true" gives rAl true.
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
                // With a required comment, an empty input shows the comment error and leaves the
                // dialog open. Otherwise the comment is stored and the dialog dismissed before
                // either path. When an alert applies, the alert takes over and onReasonSelected is
                // not called here.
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
                    // The message prefers the config's errorText. The resource fallback needs the
                    // application; without it the message stays empty.
                    var message = ""
                    val errorText = DmUiHelper.getOrderCancelReason()?.errorText
                    if (errorText != null && StringUtils.lengthOf(errorText) != 0) {
                        message = errorText
                    } else {
                        val appContext = SharedAppState.application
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
                // When no comment is required, any text is stored and passed on, including an
                // empty one.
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
        // This branch marks the reason list rather than the comment field, using the config's
        // validationText first and the resource string second.
        var message = ""
        val validationText = DmUiHelper.getOrderCancelReason()?.validationText
        if (validationText != null && StringUtils.lengthOf(validationText) != 0) {
            message = validationText
        } else {
            val appContext = SharedAppState.application
            if (appContext != null) {
                message = appContext.getString(2131952788)
            }
        }
        (mHolder.reasonLayout as LinearLayout).setBackgroundResource(2131230982)
        val reasonError = mHolder.reasonErrorText as TextView
        reasonError.visibility = View.VISIBLE
        reasonError.text = message
    }

    /**
     * Kind 10 does nothing when second is null. Otherwise the shipment action receives a
     * PupLocationCallback bound to the same activity and order.
     */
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

    /**
     * Kind 7 invokes the listener with the GarveTix from third only when isWidgetClickable is
     * exactly "true". Null widget data counts as not clickable.
     */
    fun onGarveTixClick(v: View) {
        val widgetData = first as GarveTixWidgetData?
        if (widgetData?.isWidgetClickable == "true") {
            val listener = second as AnnouncementClickListener?
            listener?.invoke(third as GarveTix)
        }
    }

    /**
     * Kind 23 dismisses the sheet first, even when no SKU ends up selected. The cart callback
     * receives the selected SKU with its addedQuantity.
     */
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

    /**
     * Kind 24 adds only while addedQuantity is below maxQuantity. For example, 2 of a maximum of 3
     * calls the listener, while 3 of 3 does nothing.
     */
    private fun onAddToCartClick(v: View) {
        val data = first as ProductSKU
        if (data.addedQuantity < data.maxQuantity) {
            (second as AddToCartListener).invoke(third as PLPProductResp)
        }
    }

    /**
     * Kind 25 starts the intent built from the mapping in second and the model in third, either of
     * which may be null, using the header item's context.
     */
    private fun onCffDialogClick(v: View) {
        val activity = first as HeaderItem
        val context = activity.context
        context.startActivity(
            AppViewHelpers.cffDialogIntent(
                second as CFFMapping?,
                third as CFFModel?,
                context
            )
        )
    }

    /**
     * This sets kind 8 with the order in first, the context in second and the listing holder in
     * third, which is the layout onDownloadInvoiceClick reads.
     */
    constructor(context: Context?, holder: ActivityHolder?, orderItem: OrderItemV3?) {
        kind = 8
        second = context
        third = holder
        first = orderItem
    }

    /**
     * This sets kind 10 with the order in first, the details activity in second and the shipment
     * in third, matching onUpdatePupLocationClick.
     */
    constructor(activity: MyOrderDetailsV2Activity?, orderItem: OrderItemV3?, shipmentsItem: ShipmentsItem?) {
        kind = 10
        second = activity
        first = orderItem
        third = shipmentsItem
    }


    /**
     * Kind 1 logs the click and dismisses the add-items dialog held in second before running the
     * AddAllCallback held in third.
     */
    private fun onAddAllItemsClick(view: View) {
        SharedHelpers.logEventWithMask(first as Context?, null, null, "Add_Items_Dialog_Add_All_Click", null, 118)
        (second as AddItemsDialog).dismissDialog()
        (third as AddAllCallback).invoke()
    }
