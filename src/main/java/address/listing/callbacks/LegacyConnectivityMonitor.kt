package address.listing.callbacks

import app.dispatch2.ActionRunner
import `in`.dmart.address.v5.activities.AddressMapActivity
import `in`.dmart.dataprovider.model.address.v4.response.AddressByPlaceIdResponse

/**
 * The error path of the coordinate lookup AddressResultHandler starts for a searched place without
 * an address line: the place found by its id is shown as it is (as ActionRunner 8 does when the
 * lookup answers nothing). kind 0 is the only kind.
 */
class LegacyConnectivityMonitor(
    private val activity: AddressMapActivity,
    private val searchText: String?,
    private val response: AddressByPlaceIdResponse,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(errorBody: Any?, code: Any?) {
        ActionRunner(activity, searchText, response, 8).invoke()
    }
}
