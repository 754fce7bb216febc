/*
 * Handles taps on an order row's cancel, modify and details actions, chosen by actionType. Cancel
 * (0) either starts cancellation through the activity's order action manager or logs a help event
 * and shows cancel help. Modify (1) builds a bottom sheet by hand and stores its binding and
 * dialog on the manager's ModifyOrderSheetHolder. It fills the sheet with add-on and remove-items
 * options, taken from cached external messages or bundled JSON, and shows it. Any other value
 * opens the order details at the row's position.
 */
package app.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bottomsheet.BottomSheetShowListener
import app.bundle.Bundles
import app.delegate.TaggedWrapper
import app.externalmessage.ExternalMessageCache
import app.orders.ModifyOrderTypeHandler as OrderActionHandler
import `in`.dmart.dataprovider.model.externalMessage.TypesItem
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.external.`ExternalUtilsKT$getModifyOrderBottomSheetTypes$1`
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity
import java.lang.reflect.Type
import layoutbinding.ModifyOrderSheetBinding
import modifyorder.ModifyOrderSheetHolder
import orderlisting.RescheduleActions
import app.text.StringUtils
import app.ui.adapter.MultiViewTypeAdapter

/**
 * position is the row's list position; it becomes the activity's selectedPosition on cancel and is
 * passed to the sheet's click handler and to openOrderDetails.
 */
class OrderModifyClickListener(
    val activity: RescheduleActions?,
    val position: Int,
    val orderItem: OrderItemV3,
    val actionType: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (actionType) {
            0 -> {

                activity?.let {
                    it as MyOrderListingV2Activity
                    it.onOrderActionStarted()
                    // The flag must equal the string "true" exactly; null or any other text takes
                    // the help path.
                    if (orderItem.isOrderCancelAllowed == "true") {
                        it.selectedPosition = position

                        orderItem.orderId
                        orderItem.childOrderId
                        // The second argument is true only for a non-null, non-empty childOrderId:
                        // null and "" both give false.
                        it.orderActionManager?.cancelOrder(
                            orderItem,
                            orderItem.childOrderId?.run { this.length > 0 } ?: false,
                            TaggedWrapper(it, 4)
                        )
                    } else {
                        // The help event is logged before the help is shown and is tagged as
                        // coming from the order listing.
                        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                            it, null, null, "CancelOrder_Help", Bundles.of(
                                "comingFrom",
                                "orderListing"
                            ), 102
                        )
                        it.orderActionManager?.showCancelHelp(
                            it,
                            orderItem
                        )
                    }

                }
            }

            1 -> {

                activity?.let {
                    it as MyOrderListingV2Activity
                    // This runs before the manager null check, so it happens even when no sheet is
                    // opened.
                    it.onOrderActionStarted()

                    val manager = it.orderActionManager
                    if (manager != null) {
                        val addOnEligible = orderItem.isAddOnEligible
                        val orderItemCancelAllowed = orderItem.isOrderItemCancelAllowed
                        val addonOrderMaxThreshold = orderItem.addonOrderMaxThreshold
                        // Taps on sheet options go to this handler, which carries the same
                        // position and order item.
                        val typeClickHandler = OrderActionHandler(it, position, orderItem, 3)
                        // This cast is not nullable, so a null or differently typed
                        // modifyOrderSheet throws.
                        val sheetHolder = manager.modifyOrderSheet as ModifyOrderSheetHolder
                        val context = manager.context as Context?
                        val shownDialog = sheetHolder.dialog as com.google.android.material.bottomsheet.BottomSheetDialog?
                        // The sheet is only opened when it is not already showing and offers at least one option
                        if ((shownDialog == null || !shownDialog.isShowing) && context != null
                            && (addOnEligible == "true" || orderItemCancelAllowed == "true")
                        ) {
                            // The layout is inflated with no parent, and its binding is assembled
                            // from two child lookups.
                            val inflater = LayoutInflater.from(context)
                            val root = inflater.inflate(2131558739, null, false)
                            // missingId follows the lookup in progress, so the exception below
                            // names the first view not found; the title is checked before the
                            // list.
                            var missingId = 2131363629
                            val titleView = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131363629) as TextView?
                            if (titleView != null) {
                                missingId = 2131364043
                                val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131364043) as RecyclerView?
                                if (recyclerView != null) {
                                    // Each opening replaces the holder's binding and dialog, so
                                    // the showing check above only sees the most recent dialog.
                                    sheetHolder.binding =
                                        ModifyOrderSheetBinding(root as ConstraintLayout, titleView, recyclerView)
                                    // A new BottomSheetDialog is created on every opening, styled
                                    // with the given theme resource.
                                    val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(context, 2132017451)
                                    sheetHolder.dialog = dialog
                                    val sheetBinding = sheetHolder.binding as ModifyOrderSheetBinding?
                                    if (sheetBinding?.root != null) {
                                        dialog.setContentView(sheetBinding.root!!)
                                    }
                                    val titleBinding = sheetHolder.binding as ModifyOrderSheetBinding?
                                    if (titleBinding != null) {
                                        val titleText = titleBinding.tvTitle
                                        val titleMessage = ExternalMessageCache.getMessage()
                                        var title = titleMessage?.modifyOrderBottomSheet?.title
                                        // A null or empty configured title falls back to a string
                                        // resource, or to an empty string when the value at
                                        // SharedAppState.application is null.
                                        if (title == null || StringUtils.textLength(title) == 0) {
                                            val appContext = com.bumptech.glide.SharedAppState.application
                                            title = if (appContext == null) {
                                                ""
                                            } else {
                                                appContext.getString(2131952567)
                                            }
                                        }
                                        titleText.text = title
                                    }
                                    // The dialog is read back from the holder after it was set, so
                                    // the adapter gets the dialog just created.
                                    val sheetDialog = sheetHolder.dialog as com.google.android.material.bottomsheet.BottomSheetDialog?
                                    val message = ExternalMessageCache.getMessage()
                                    // Only a null types list falls back to the bundled JSON, and
                                    // an empty configured list stays empty; a null application or
                                    // any parse exception yields an empty list.
                                    var types: List<TypesItem?>? = message?.modifyOrderBottomSheet?.types
                                    val listType: Type = `ExternalUtilsKT$getModifyOrderBottomSheetTypes$1`().type
                                    val emptyTypes = emptyList<TypesItem?>()
                                    // Fall back to the bundled default types when none are configured
                                    if (types == null) {
                                        types = try {
                                            val appContext = com.bumptech.glide.SharedAppState.application
                                            if (appContext != null) {
                                                val json = appContext.getString(2131952568)
                                                // listType carries the generic element type, so Gson
                                                // builds TypesItem objects rather than untyped maps.
                                                val parsed: List<TypesItem?> = com.google.gson.Gson().fromJson(json, listType)
                                                parsed
                                            } else {
                                                emptyTypes
                                            }
                                        } catch (e: Exception) {
                                            emptyTypes
                                        }
                                    }
                                    // Options are added in a fixed order, add-on first and then
                                    // remove items, and each uses only the first item whose type
                                    // matches; null items never match.
                                    val typeList = ArrayList<TypesItem>()
                                    if (addOnEligible == "true") {
                                        val addOnType = types.firstOrNull { item -> item?.type == "addOnV2" }?.copy()
                                        if (addOnType != null) {
                                            // Example: the message "Add up to
                                            // #addonOrderMaxThreshold items" with threshold "5"
                                            // becomes "Add up to 5 items".
                                            val typeMessage = addOnType.message
                                            // The message is rewritten on a copy of the item taken
                                            // from types, using "#addonOrderMaxThreshold" and the
                                            // order's threshold, with an empty string when the
                                            // threshold is null.
                                            addOnType.message = typeMessage?.let { text ->
                                                text.replace("#addonOrderMaxThreshold", addonOrderMaxThreshold ?: "")
                                            }
                                            typeList.add(addOnType)
                                        }
                                    }
                                    if (orderItemCancelAllowed == "true") {
                                        val removeItemsType =
                                            types.firstOrNull { item -> item?.type == "removeItems" }
                                        if (removeItemsType != null) {
                                            typeList.add(removeItemsType)
                                        }
                                    }
                                    // When no type matches, typeList is empty and the sheet is
                                    // still shown with no options.
                                    val typesAdapter =
                                        MultiViewTypeAdapter(typeList, sheetDialog, typeClickHandler, 19)
                                    val listBinding = sheetHolder.binding as ModifyOrderSheetBinding?
                                    if (listBinding != null) {
                                        val typesView = listBinding.rvModifyTypes
                                        typesView.adapter = typesAdapter
                                        // A vertical LinearLayoutManager is set after the adapter,
                                        // built from the list view's own context.
                                        typesView.layoutManager = LinearLayoutManager(typesView.context)
                                    }
                                    (sheetHolder.dialog as com.google.android.material.bottomsheet.BottomSheetDialog?)?.setOnShowListener(BottomSheetShowListener(19))
                                    (sheetHolder.dialog as com.google.android.material.bottomsheet.BottomSheetDialog?)?.show()
                                    // Returning here skips the exception, which is reached only
                                    // when a child view lookup returned null.
                                    return
                                }
                            }
                            val resourceName = root.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                    }

                }
            }

            else -> {

                // Any actionType other than 0 or 1 opens the order details for this row.
                activity?.let {
                    it as MyOrderListingV2Activity

                    it.openOrderDetails(
                        position,
                        orderItem
                    )
                }
            }
        }
    }

}
