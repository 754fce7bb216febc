package app.orders

import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.externalMessage.TypesItem
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity

/**
 * The option picked in an order's modify sheet on the order listing: "addOnV2" starts adding items
 * to the order, "removeItems" opens the order's details, where its items can be removed.
 */
class ModifyOrderTypeHandler(
    private val activity: MyOrderListingV2Activity,
    private val position: Int,
    private val orderItem: OrderItemV3,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(picked: Any?): Any? {
        when ((picked as TypesItem?)?.type) {
            "addOnV2" -> {
                SharedHelpers.logEventWithMask(activity, null, null, "User_Opt_For_Add_On_From_OrderListing", null, 118)
                activity.start()
            }
            "removeItems" -> activity.openOrderDetails(position, orderItem)
        }
        return Unit
    }
}
