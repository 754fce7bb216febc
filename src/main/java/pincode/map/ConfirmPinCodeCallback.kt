/*
 * Handles the answer to a pin code call on the map screen in one of two modes fixed at
 * construction. In mode 0, from the three-argument constructor, it reads a ConfirmPinCodeResponse,
 * stores its area location id in the activity's pin code details, builds a search result from the
 * activity's state and address views, and closes the screen with that data. In mode 1, from the
 * four-argument constructor, it marks the spot unserviceable and refreshes the address text.
 * PinCodeMapClickListener builds the mode-0 form for the confirm call.
 */
package pincode.map

import android.content.Intent
import `in`.dmart.dataprovider.model.pincode.v2.confirm.ConfirmPinCodeResponse
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse
import `in`.dmart.pincode.v3.PinCodeMapActivity
import pincode.SearchResultFactory
import app.text.StringUtils

/**
 * Only the two public constructors set mode, to 0 or 1; any value other than 0 falls through to
 * the else branch.
 */
class ConfirmPinCodeCallback private constructor(
    private val activity: PinCodeMapActivity,
    private val primaryText: String?,
    private val secondaryText: String?,
    private val mode: Int,
) : Function1<Any?, Any?> {

    constructor(
        activity: PinCodeMapActivity,
        primaryText: String?,
        secondaryText: String?,
    ) : this(activity, primaryText, secondaryText, 0)

    /**
     * The second parameter is dropped; only the last two strings are kept as the address lines.
     */
    constructor(
        activity: PinCodeMapActivity,
        unused: String?,
        primaryText: String?,
        secondaryText: String?,
    ) : this(activity, primaryText, secondaryText, 1)

    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                // Unchecked cast: a null or different result type throws here, before the loading
                // state is hidden.
                val response = obj as ConfirmPinCodeResponse
                activity.hideLoading()
                val areaLocationId = response.areaLocationId
                // Only a non-null, non-blank id overwrites the stored one; otherwise the earlier
                // value stays.
                if (areaLocationId != null && !StringUtils.isBlank(areaLocationId)) {
                    activity.pinCodeDetails?.areaLocationId = areaLocationId
                }
                activity.viewModel
                val item = SearchResultFactory.createSearchResult(
                    activity.pinCodeDetails?.storePincodeDetails,
                    activity.pinCodeDetails?.lat,
                    activity.pinCodeDetails?.long,
                    activity.pinCodeDetails?.storePincodeDetails?.area,
                    activity.placeId,
                    activity.subArea,
                    activity.binding.detailTwo.text.toString(),
                    activity.binding.detailOne.text.toString()
                )
                val intent = Intent().apply {
                    putExtra("preferredPIN", response.preferredPIN)
                    putExtra("newStoreId", response.newStoreId)
                    putExtra("storeId", response.storeId)
                    putExtra("hasCartDelta", response.hasCartDelta)
                    // This extra carries the areaLocationId written above, since it is the same
                    // details object.
                    putExtra("pinCodeDetailApiResponse", activity.pinCodeDetails)
                    putExtra("isLoggedInUser", "true")
                    putExtra("searchResultObject", item)
                    putExtra("primaryText", primaryText)
                    putExtra("secondaryText", secondaryText)
                }
                // -1 equals Activity.RESULT_OK, so the caller receives these extras as a
                // successful pick.
                activity.setResult(-1, intent)
                activity.finish()
            }
            else -> {
                // Nullable cast, so a null result still shows the unserviceable state and passes a
                // null formatted address.
                val response = obj as PinCodeDetailsResponse?
                activity.showUnserviceable()
                activity.updateAddressText(
                    primaryText,
                    secondaryText,
                    response?.formattedAddress,
                )
            }
        }
    }
}
