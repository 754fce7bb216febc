package app.slot

import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.TimeSlot

/** Told which slot was picked for the shipment shown in row position. */
fun interface ShipmentSlotChangeListener {
    fun onSlotChanged(shipment: Shipment?, slot: TimeSlot?, position: Int)
}
