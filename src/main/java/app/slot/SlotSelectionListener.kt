package app.slot

import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.TimeSlot

/**
 * Told which delivery slot was picked in a slot list.
 */
fun interface SlotSelectionListener {
    fun onSlotSelected(slot: TimeSlot?)
}
