/*
 * Binds one card per shipment of a single order, with the order, the shipment list and the status
 * lookup all fixed at construction. Each bind restyles the card from scratch: it finds the
 * shipment's lookup entry, fills texts through fill and loads icons through loadIcon. Taps only
 * call back to the supplied functions, and no state is kept between binds.
 */
package app.actionhub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.errors.AppUtils
import app.home.adapter.*
import app.pref.ViewHelper
import `in`.dmart.R
import `in`.dmart.dataprovider.model.actionhub.ActionHubOrderItem
import `in`.dmart.dataprovider.model.actionhub.ActionHubShipmentItem
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.ActiveOrderStatusLookupModel
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.ButtonsUIModel
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.LastOrderItem

/**
 * The shipment cards of the active order in the order-variant home widget (FenveVioWidgetView, from
 * the action hub reply). Each card is styled by the status lookup entry whose comma-separated
 * orderStatus lists the shipment's status: icon, status and description texts (a passed slot uses
 * the slot-passed texts), the add-on row for add-on eligible orders and the entry's buttons, which
 * report to [buttonTap]; a tap on the card reports the order to [cardTap].
 */
class ActionHubAdapter(
    private val order: ActionHubOrderItem?,
    private val shipments: List<ActionHubShipmentItem>?,
    private val statusLookup: List<ActiveOrderStatusLookupModel>?,
    private val buttonTap: (ButtonsUIModel?, ActionHubOrderItem?, LastOrderItem?) -> Any?,
    private val cardTap: (ActionHubOrderItem?) -> Any?
) : RecyclerView.Adapter<ActionHubAdapter.ShipmentHolder>() {

    /**
     * The holder keeps no view references, so onBindViewHolder looks up each view by id on every
     * bind.
     */
    class ShipmentHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = shipments?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShipmentHolder =
        ShipmentHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_action_hub_shipment, parent, false))

    override fun onBindViewHolder(holder: ShipmentHolder, position: Int) {
        val card = holder.itemView
        val shipment = shipments?.getOrNull(position)
        // The first entry whose comma-split orderStatus contains the status exactly wins, with no
        // trimming or case folding. For example, "PACKED,SHIPPED" matches SHIPPED, but "PACKED,
        // SHIPPED" does not. A null status never matches, and when nothing matches, lookup is null
        // for every styling step below.
        val lookup = statusLookup?.firstOrNull { entry ->
            entry.orderStatus?.split(",")?.contains(shipment?.shipmentStatus) == true
        }
        paintBackground(card, lookup?.orderStatusBgColor, lookup?.orderStatusStrokeColor)

        val icon = card.findViewById<ImageView>(R.id.action_hub_status_icon)
        loadIcon(icon, lookup?.orderStatusIcon)

        // Only the exact string "true" counts as passed; null or any other value uses the normal
        // texts.
        val slotPassed = shipment?.isSlotTimePassed == "true"
        val status = card.findViewById<TextView>(R.id.action_hub_status_text)
        // The else branch is the whole elvis expression. A non-blank slot-passed text wins when
        // the slot has passed; otherwise orderStatusTxt is used, and failing that the shipment's
        // own status text. The description below has no such last fallback.
        val statusText = if (slotPassed && !lookup?.slotPassedOrderStatusText.isNullOrBlank())
            lookup?.slotPassedOrderStatusText else lookup?.orderStatusTxt ?: shipment?.shipmentStatusText
        // fill replaces the marks in sequence and puts empty text for missing values. For example,
        // "#shipmentItemCount items" with a count of 3 gives "3 items", and with no count gives "
        // items".
        setTextOrHide(status, fill(statusText, shipment))
        paint(status, null, lookup?.orderStatusTxtColor)
        val description = card.findViewById<TextView>(R.id.action_hub_status_description)
        val descriptionText = if (slotPassed && !lookup?.slotPassedOrderStatusDescriptionTxt.isNullOrBlank())
            lookup?.slotPassedOrderStatusDescriptionTxt else lookup?.orderStatusDescriptionTxt
        setTextOrHide(description, fill(descriptionText, shipment))
        paint(description, null, lookup?.orderStatusDescriptionTxtColor)

        val addOnRow = card.findViewById<View>(R.id.action_hub_add_on_row)
        // The row needs both an addOnEligible of exactly "true" and a non-blank add-on status
        // text. Otherwise it is hidden, so a recycled card never keeps a row from an earlier bind.
        if (order?.addOnEligible == "true" && !lookup?.addOnStatusTxt.isNullOrBlank()) {
            AppUtils.showView(addOnRow)
            loadIcon(card.findViewById(R.id.action_hub_add_on_icon), lookup?.addOnIcon)
            val addOnText = card.findViewById<TextView>(R.id.action_hub_add_on_text)
            setTextOrHide(addOnText, fill(lookup?.addOnStatusTxt, shipment))
            paint(addOnText, null, lookup?.addOnStatusTxtColor)
            val addOnDescription = card.findViewById<TextView>(R.id.action_hub_add_on_description)
            setTextOrHide(addOnDescription, fill(lookup?.addOnDescriptionTxt, shipment))
            paint(addOnDescription, null, lookup?.addOnDescriptionTxtColor)
        } else {
            AppUtils.hideView(addOnRow)
        }

        // Every button's listener sends the same order and a null LastOrderItem.
        showButtons(card.findViewById(R.id.action_hub_buttons), lookup?.buttons, lookup?.buttonLayoutBgColor) { button ->
            View.OnClickListener { buttonTap(button, order, null) }
        }
        // The tap reports the order, not the shipment, so every card reports the same value.
        card.setOnClickListener { cardTap(order) }
    }

    /** The texts with the order's and the shipment's values in place of their "#name" marks. */
    private fun fill(text: String?, shipment: ActionHubShipmentItem?): String? = text
        ?.replace("#orderId", order?.orderId.orEmpty())
        ?.replace("#shipmentName", shipment?.shipmentName.orEmpty())
        ?.replace("#shipmentSlotDate", shipment?.shipmentSlotDate.orEmpty())
        ?.replace("#shipmentSlotTime", shipment?.shipmentSlotTime.orEmpty())
        ?.replace("#shipmentItemCount", shipment?.shipmentItemCount.orEmpty())
        ?.replace("#shipmentDeliveryDate", shipment?.shipmentDeliveryDate.orEmpty())
        ?.replace("#orderStatusText", shipment?.shipmentStatusText.orEmpty())

    /**
     * A blank path hides the icon and a non-blank one shows it again, so a recycled icon never
     * stays hidden from an earlier bind.
     */
    private fun loadIcon(icon: ImageView, path: String?) {
        if (path.isNullOrBlank()) {
            AppUtils.hideView(icon)
            return
        }
        AppUtils.showView(icon)
        // The path is appended to the icons base path as it is. Both listeners are empty, so
        // nothing here reacts to how the load ends.
        ViewHelper.loadImageWithListeners({}, {}, icon.context, icon, AppUtils.getIconsImagePath() + path)
    }
}
