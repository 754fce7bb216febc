/*
 * Applies network results to the address-listing activity. For index 0 it stores the loaded
 * AddressList and then does one of three things: it opens add-address for an empty list when
 * comingFrom is 1, binds the list through an ActionRunner, or shows an error toast when the list
 * is null. After binding it may reopen the selected address in the map editor. Any other index
 * treats the argument as a deletion result, logs it, removes the matching item from addressItems
 * and refreshes the adapter.
 */
package address.listing.callbacks

import android.os.Bundle
import app.orders.ui.ActionRunner
import app.text.StringUtils
import app.ui.util.AppUiUtils
import app.errors.AppUtils as AppUtils2
import `in`.dmart.address.v5.activities.AddressListingV5Activity
import `in`.dmart.dataprovider.model.address.DeleteAddressResp
import `in`.dmart.dataprovider.model.address.v4.AddressList
import address.session.DmUiHelper as UiConfigHelper

// The case index selects whether a loaded list or a deletion result is handled.
class AddressListingResultHandler(
    private val activity: AddressListingV5Activity,
    private val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val addresses = p1 as AddressList
                val TAG = AddressListingV5Activity.TAG
                activity.hideProgressDialog()
                activity.hideShimmer()
                activity.updateNoServiceView()
                // The whole response is stored before its list is checked, so it is kept even when
                // the list is null.
                activity.addressListResponse = addresses
                addresses.addressList?.also { list ->
                    if (list.isEmpty() && activity.comingFrom == 1) {
                        activity.onAddAddressClicked()
                        return Unit
                    }
                    val bindAction = ActionRunner(9, activity, list)
                    try {
                        // Any Exception thrown while binding is caught and dropped, so the
                        // finishOnCancel step below still runs.
                        bindAction.invoke()
                    } catch (e: Exception) {
                    }

                    if (activity.finishOnCancel) {
                        // Only the first item whose addressId equals selectedAddressId is opened,
                        // with true as the third argument, and nothing happens when no item
                        // matches. Items are cast to AddressList.Address, so an item of another
                        // type would throw.
                        activity.addressItems.find { (it as AddressList.Address).addressId == activity.selectedAddressId }
                            ?.also {
                                activity.openEditAddressMap(it as AddressList.Address, activity.isFromCheckout, true)
                            }
                    }
                } ?: AppUtils2.showToast(
                    UiConfigHelper.getCommonErrorsValidations()?.somethingWentWrong?.takeIf { StringUtils.lengthOf(it) != 0 }
                        ?: (com.bumptech.glide.SharedAppState.application?.getString(2131953425) ?: ""), 0
                )
                return Unit
            }

            else -> {
                val data = p1 as DeleteAddressResp
                val TAG = AddressListingV5Activity.TAG
                activity.hideProgressDialog()
                activity.hideShimmer()
                // A null addressId is logged as an empty uniqueId, but the loop compares against
                // the raw value, so it then removes only an item whose id is also null.
                val deletedAddressId = data.addressId ?: ""
                val params = Bundle()
                params.putString("uniqueId", deletedAddressId)
                AppUiUtils.logEventWithParams(activity, "Address_Deleted", params)
                val itemsIterator = activity.addressItems.listIterator()
                // The loop stops at the first match, so a duplicate id leaves the later copies in
                // the list.
                while (itemsIterator.hasNext()) {
                    if ((itemsIterator.next() as AddressList.Address).addressId == data.addressId) {
                        itemsIterator.remove()
                        break
                    }
                }
                val adapter = activity.adapter
                // The whole adapter is notified rather than only the removed position.
                adapter?.notifyDataSetChanged()
                return Unit
            }
        }
    }
}
