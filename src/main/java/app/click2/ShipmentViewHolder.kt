/*
 * Holds one shipment list row. bindPlaceholder paints the row's parent with a rounded #D3D3D3
 * background and hides fourthView.
 */
package app.click2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.checkout.slots.ShipmentSelectionHelper
import extensions.hide
import app.ui.binding.ItemLayoutBinding
import app.pref.setRoundedBackground

class ShipmentViewHolder(val binding: ItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

    /**
     * lateinit: reading extras before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var extras: ShipmentSelectionHelper

    fun bindPlaceholder() {
        val shipmentCl =binding.shipmentItemParent as ConstraintLayout
        shipmentCl.setRoundedBackground("#D3D3D3","")
        binding.fourthView.hide()
    }
}
