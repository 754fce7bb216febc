/*
 * Runs only in mode 0, where it copies a pin code details response and the chosen search item into
 * the map activity's fields and address views, then shows either the details or the unserviceable
 * state; other modes do nothing. target and extra are cast without checks, so they must be a
 * PinCodeMapActivity and a SearchResultItem.
 */
package pincode.map

import app.quaretia.view.AppUtils
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem
import `in`.dmart.pincode.v3.PinCodeMapActivity
import app.text.StringUtils

class PinCodeUpdateTask(
    private val target: Any?,
    private val value: Any?,
    private val extra: Any?,
    private val flag: Boolean,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val details = value as PinCodeDetailsResponse?
                val searchTerm = details?.pincode ?: ""
                target as PinCodeMapActivity
                target.searchTerm = searchTerm
                target.address = details?.formattedAddress
                // A missing or unparsable coordinate is passed with 0.0 as the default.
                target.latitude = SharedHelpers.toDoubleOrDefault(details?.lat, 0.0)
                target.longitude = SharedHelpers.toDoubleOrDefault(details?.long, 0.0)
                extra as SearchResultItem
                target.placeId = extra.uniqueId
                target.subArea = extra.apiMode
                val primaryText = extra.primaryText
                val secondaryText = extra.secondaryText
                // If either item text is missing, both lines come from the address, so partial
                // item text is never mixed with address text.
                if (primaryText == null || StringUtils.isBlank(primaryText) || secondaryText == null || StringUtils.isBlank(secondaryText)) {
                    target.binding.detailTwo.text = AppUtils.firstTwoCsvItems(target.address)
                    target.binding.detailOne.text = AppUtils.remainingCsvItems(target.address)
                } else {
                    target.binding.detailTwo.text = primaryText
                    target.binding.detailOne.text = secondaryText
                }
                // Details are shown only when flag is true and a response exists; otherwise,
                // including a present response with flag false, the spot is marked unserviceable.
                if (flag && details != null) {
                    target.showPinCodeDetails(details)
                } else {
                    extra.uniqueId
                    target.showUnserviceable()
                }
            }
        }
    }
}
