/*
 * Requests the saved-address list through ApiManager's call queue. The error, success and failure
 * handlers are passed to a DynamicWidgetHolder, which is given to enqueueCall as the call's
 * callback.
 */
package address.listing.viewmodel

import app.orders.ui.ActionHandler
import address.listing.callbacks.AddressListingErrorAction
import address.listing.callbacks.AddressListingResultHandler
import api.ApiManager
import androidx.lifecycle.ViewModel
import app.dispatch.DynamicWidgetHolder

class AddressListLoader: ViewModel() {
        fun fetchAddressList(
            onAddressListSuccess: AddressListingResultHandler,
            onAddressListError: AddressListingErrorAction,
            onFailure: ActionHandler
        ) {
            val cb = DynamicWidgetHolder(onAddressListError, onAddressListSuccess, onFailure, 17)
            ApiManager.enqueueCall(ApiManager.getApi(true).getSavedAddress(), cb, 0)
        }
}
