package savings

import `in`.dmart.dataprovider.model.savingmeter.SavingMeterResponse

/** Gets the user's savings summary (saving meter) when it arrives. */
interface SavingMeterListener {
    fun onSavingsLoaded(savingMeterResponse: SavingMeterResponse?)
}
