package slot

import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.TimeSlot

/** Told which slot was picked in the slot dialog, or that the slots could not be shown. */
interface SlotClickListener {
    fun onSlotSelected(slot: TimeSlot?)

    fun onSlotFailure(code: Int) {}
}
