/*
 * Hands a pin code details result to the activity's onSuggestionSelected, together with the search
 * item it was built for. Mode 0 expects a non-null result and passes true; any other mode accepts
 * null and passes false.
 */
package pincode.map

import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem
import `in`.dmart.pincode.v3.PinCodeMapActivity

class PinCodeResultCallback(
    private val activity: PinCodeMapActivity,
    private val item: SearchResultItem,
    private val mode: Int,
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                val details = obj as PinCodeDetailsResponse
                activity.onSuggestionSelected(details, item, true)
            }
            else -> {
                val details = obj as PinCodeDetailsResponse?
                activity.onSuggestionSelected(details, item, false)
            }
        }
    }
}
