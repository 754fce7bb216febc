/*
 * Adapts a two-argument Kotlin function value to a fixed set of screen and presenter methods,
 * picking the target from the integer kind given at construction. The receiver passed up to
 * FunctionReferenceImpl is the object each call acts on. invoke casts it and both arguments to the
 * types that kind expects. Most kinds forward straight to one method. The pin-code kind updates
 * the confirm button and the suggestion selection itself, and the order kind logs an analytics
 * event and opens the order details screen.
 */
package app.homepage.quaretia

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fenvevio.widget.FenveVioWidgetView
import app.chips.adapter.ChipAdapter
import androidx.core.content.ContextCompat as ColorResolver
import app.homepage.quaretia2.WidgetCallback
import app.cart4.ProductListPresenter
import app.ui.binding.CardRowBinding as PinCodeBottomBinding
import app.pincode2.bottomLayout
import app.pincode2.confirmButton
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.address.v5.activities.AddAddressV5Activity
import `in`.dmart.category.CategoryBrowseActivity
import `in`.dmart.dataprovider.model.actionhub.ActionHubOrderItem
import `in`.dmart.dataprovider.model.address.v4.response.AddUserAddressResponse
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipBadge
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipStyleData
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.HighlightChip
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.LastOrderItem
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.SuggestedPinCodeItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.topcat.CatArray
import `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity
import `in`.dmart.pincode.v2.PinCodeV2Activity
import java.io.Serializable
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference; kind selects which receiver method is invoked.
class DispatchFunction(
        arity: Int,
        receiver: Any?,
        ownerClass: Class<*>,
        functionName: String,
        signature: String,
        flags: Int,
        private val kind: Int
) : FunctionReferenceImpl(arity, receiver, ownerClass, functionName, signature, flags), (Any?, Any?) -> Any? {

    /**
     * Each kind expects its own argument types, so a kind paired with the wrong p1 or p2 fails at
     * the cast with ClassCastException. Kinds 12 to 14 share one target. Other kinds do nothing;
     * kinds 0 to 9, 17 and the chips kinds are not built (see DispatchFunctionUnreached.kt).
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            10 -> {
                // p1 is the tapped list position and may be any Number, so both 3 and 3L become
                // index 3; p2 is the suggestion and may be null.
                val intValue = (p1 as Number).toInt()
                val item = p2 as SuggestedPinCodeItem?
                val activity = receiver as PinCodeV2Activity
                val binding = activity.binding
                // Each binding level is null-checked, so the button styling is skipped when a view
                // is missing while the selection below is still updated.
                if (binding != null) {
                    val bottomLayout = binding.bottomLayout as PinCodeBottomBinding?
                    if (bottomLayout != null) {
                        val confirmButton = bottomLayout.confirmButton
                        if (confirmButton != null) {
                            confirmButton.isEnabled = true
                            // The button is enabled and restyled with raw drawable and color
                            // resource ids whenever any suggestion is tapped.
                            confirmButton.setBackgroundResource(2131231495)
                            confirmButton.setTextColor(ColorResolver.getColor(confirmButton.context, 2131100748))
                        }
                    }
                }
                // The stored item is the one passed in p2, set regardless of whether the loop
                // below finds a matching index.
                activity.selectedSuggestion = item
                // Deselect the previous suggestion and select the one at the tapped position
                activity.suggestions?.forEachIndexed { index, suggestion ->
                    if (suggestion != null && suggestion.isSelected) {
                        suggestion.isSelected = false
                        activity.suggestionAdapter?.notifyItemChanged(index, suggestion)
                    }
                    // Suppose item 0 was selected and position 2 is tapped: index 0 is cleared and
                    // notified, then index 2 is set and notified. Re-tapping an already selected
                    // row clears it and selects it again in the same iteration, so that row is
                    // notified twice. A null entry at the tapped index is still notified.
                    if (index == intValue) {
                        if (suggestion != null) {
                            suggestion.isSelected = true
                        }
                        activity.suggestionAdapter?.notifyItemChanged(index, suggestion)
                    }
                }
            }
            11 -> (receiver as AddAddressV5Activity).onAddAddressResponse(p1 as AddUserAddressResponse, p2 as Boolean)
            12 -> {
                // p1 is the product and p2 the position, while onProductBound takes the position
                // first, so the order is swapped here.
                val resp = p1 as PLPProductResp
                val intValue = (p2 as Number).toInt()
                (receiver as ProductListPresenter).onProductBound(intValue, resp)
            }
            13 -> {
                val resp = p1 as PLPProductResp
                val intValue = (p2 as Number).toInt()
                (receiver as ProductListPresenter).onProductBound(intValue, resp)
            }
            14 -> {
                val resp = p1 as PLPProductResp
                val intValue = (p2 as Number).toInt()
                (receiver as ProductListPresenter).onProductBound(intValue, resp)
            }
            15 -> {
                val actionHubOrderItem = p1 as ActionHubOrderItem?
                val lastOrderItem = p2 as LastOrderItem?
                val binding = (receiver as FenveVioWidgetView).binding
                // If the binding, the root layout or its context is missing, no event is logged
                // and no screen opens.
                if (binding != null) {
                    val rootLayout = binding.rlRoot as RelativeLayout?
                    if (rootLayout != null) {
                        val context = rootLayout.context
                        if (context != null) {
                            val bundle = Bundle()
                            // The event's uniqueId is the last order item's type, or null when p2
                            // is null.
                            bundle.putString("uniqueId", lastOrderItem?.type)
                            SharedHelpers.logEventWithMask(context, null, null, "Action_Hub_Order_Click", bundle, 102)
                            val intent = Intent(context, MyOrderDetailsV2Activity::class.java)
                            intent.putExtra("order_id", actionHubOrderItem?.orderId)
                            // The cast makes Kotlin pick the Serializable overload of putExtra,
                            // which accepts a nullable flag. A null order item therefore puts null
                            // extras instead of failing.
                            intent.putExtra("isArchivalOrder", actionHubOrderItem?.isArchivalOrder as Serializable?)
                            context.startActivity(intent)
                        }
                    }
                }
            }
            // Called in static style with the activity passed explicitly; the position comes from
            // p2 as any Number.
            16 -> CategoryBrowseActivity.selectCategory(receiver as CategoryBrowseActivity, p1 as CatArray?, (p2 as Number).toInt())
        }
        return Unit
    }
}
