// Branches of DispatchingClickListener.onClick (app/ui/click/DispatchingClickListener.kt) that nothing in
// the app creates: kinds 1 (app.ui.sheet.BottomSheetActionListener is missing), 8 (CartV2Widget's binding
// has no rootView), 12 (app.cart.CartUpdateSheet is missing), 15 (the DividerWidgetBinder constructor has
// no caller; ActiveOrdersAdapter is missing), 16 (QuaretiaViewHolder has no imageLoader; nordetra.
// QuaretiaAction is missing) and the default branch (LayoutBinding has no headerView; the notification
// type has no negativeActionMsg). They stay here as they stood there, out of the build (build-excludes.txt).
package app.ui.click

import app.ui.sheet.BottomSheetActionListener
import app.cart.CartUpdateSheet
import app.activeorders.ui.ActiveOrdersAdapter
import nordetra.QuaretiaAction

            /**
             * Kind 1: the payload is an optional listener that gets the host bottom sheet's
             * bottom-button URL and title with the flag true; the dialog in data is dismissed
             * whether or not a listener was given.
             */
            1 -> {
                val listener = payload as BottomSheetActionListener?
                listener?.let {
                    // The host is cast only inside let, so it need not be a PABottomSheet when
                    // there is no listener.
                    val bs = host as PABottomSheet
                    it.onAction(bs.bottomButtonActionURL, bs.bottomButtonActionURLTitle, true)
                }
                (data as BottomSheetDialog?)?.dismiss()
            }

            /**
             * Kind 8 opens the product detail screen for the host product with the data SKU
             * preselected, using the context of the delegate binding's root view; any null along
             * that chain ends the branch without opening anything.
             */
            8 -> {
                val delegate = payload as CartV2Widget?
                if (delegate != null) {
                    val product = host as PLPProductResp
                    val sku = data as ProductSKU
                    val dialogBinding = delegate.binding
                    if (dialogBinding != null) {
                        val dialogRoot = dialogBinding.rootView as LinearLayout?
                        if (dialogRoot != null) {
                            val dialogContext = dialogRoot.context
                            if (dialogContext != null) {
                                val intent = Intent(dialogContext, DynamicProductDetailActivity::class.java)
                                intent.putExtra("productid", product.productId)
                                intent.putExtra("selectedSkuUniqueId", sku.skuUniqueID)
                                dialogContext.startActivity(intent)
                            }
                        }
                    }
                }
            }

            /**
             * Kind 12 dismisses the optional dialog first, then reports the adapter's first SKU
             * and its added quantity to the data callback; with no adapter or no first SKU the
             * callback is not invoked.
             */
            12 -> {
                val dialog = payload as BottomSheetDialog?
                dialog?.dismiss()

                val sheet = host as CartUpdateSheet
                val adapter = sheet.adapter
                val firstSku = adapter?.firstSku
                if (firstSku != null) {
                    val qty = firstSku.addedQuantity
                    val cb = data as MultiActionCallback
                    cb.invoke(firstSku, qty)
                }
            }

            /**
             * Kind 15 logs Order_Status_Click with the shipment status under "uniqueId" before
             * opening the order details screen, so the event is recorded ahead of the screen
             * change.
             */
            15 -> {
                val delegate = payload as DividerWidgetBinder?
                if (delegate != null) {
                    val analyticsContext = (delegate.target as ActiveOrdersAdapter).context

                    val analyticsBundle = Bundle()
                    val orderDetail = data as ActiveOrderShipmentsItem?
                    analyticsBundle.putString("uniqueId", orderDetail?.shipmentStatus)
                    SharedHelpers.logEventWithMask(analyticsContext, null, null, "Order_Status_Click", analyticsBundle, 102)

                    // The launch context comes from the delegate's data, not from the analytics
                    // context read from its target.
                    val context = delegate.data as Context?
                    val intent = Intent(context, MyOrderDetailsV2Activity::class.java)
                    val order = host as ActiveOrderListItem?
                    intent.putExtra("order_id", order?.orderId)
                    intent.putExtra("isArchivalOrder", order?.isArchivalOrder)
                    context?.startActivity(intent)
                }
            }

            /**
             * Kind 16 dismisses the delegate's popup, then picks an action from the host item's
             * type: "addOnV2" starts shopping and "removeItems" goes to order details. Any other
             * type, a null item or a null handler triggers nothing.
             */
            16 -> {
                val ve = payload as QuaretiaViewHolder
                val popup = ve.imageLoader
                popup?.dismiss()

                val item = host as TypesItem?
                val shouldCreate = item?.type == "addOnV2"
                val handler = data as CartHelper?
                if (shouldCreate) {
                    if (handler != null) {
                        handler.onOrderAction(QuaretiaAction.START_SHOPPING)
                    }
                } else {
                    val action = item?.type
                    if (action == "removeItems" && handler != null) {
                        handler.onOrderAction(QuaretiaAction.GO_TO_ORDER_DETAILS_PAGE)
                    }
                }
            }

            else -> {
                // Default branch: the host dialog is dismissed only on the path where the panel is
                // not switched.
                val dialog = host as AlertDialog
                val selectionHolder = data as DynamicHolder
                // The first configured notification type "notificationPanel" supplies the
                // negative-button message. Without such an entry the comparison below is against
                // null, and the dismiss path runs.
                val negativeAction = AppConfig.getNotificationTypeList().firstOrNull {
                    it?.type == "notificationPanel"
                }
                val panelBinding = payload as LayoutBinding
                val negativeBtnText = panelBinding.actionView as TextView

                // The button still shows the negative message, so the panel switches to its denial
                // content. The header is hidden at once (1 ms), then the whole panel fades over
                // 400 ms before InfoPanelAnimationTask runs with 0.
                if (negativeBtnText.text == negativeAction?.negativeActionMsg) {
                    NotificationPermissionHelper.bindDenialList(panelBinding)
                    NotificationPermissionHelper.bindDenialTexts(panelBinding)
                    (panelBinding.headerView as LinearLayout).animate().alpha(0.0f).setDuration(1L)
                    (panelBinding.root as LinearLayout).animate().alpha(0.0f).setDuration(400L).withEndAction(
                        InfoPanelAnimationTask(panelBinding, 0)
                    )
                } else {
                    // The dialog is dismissed before onSelect, so the selection handler runs with
                    // the dialog already closed.
                    dialog.dismiss()
                    selectionHolder.onSelect()
                }
            }
