/*
 * Acts as a bound function reference that reacts to an address chosen in the listing, with its
 * receiver cast to AddressListingV5Activity. It does anything only when comingFrom is 1 and the
 * address's update type is not "2". It then stores the address as selectedAddress and either
 * returns it at once or shows a change-location confirm dialog, which PincodeChangeDialogListener
 * completes.
 */
package address.listing.callbacks

import app.errors.AppUtils
import address.session.DmUiHelper as UiConfigHelper
import `in`.dmart.address.v5.activities.AddressListingV5Activity
import `in`.dmart.dataprovider.model.address.v4.AddressList
import kotlin.jvm.internal.FunctionReferenceImpl

class AddressUpdateHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val data = p1 as AddressList.Address?
        val showChangePincodeDialog = p2 as Boolean
        val activity = this.receiver as AddressListingV5Activity
        if (activity.comingFrom != 1) return Unit
        // A null address passes this check, since null?.addressUpdateType is null, and is then
        // stored and handled like any other address.
        if (data?.addressUpdateType == "2") return Unit
        activity.selectedAddress = data
        // When the flag is true the address is returned at once without a dialog. When it is false
        // the dialog is shown, and its listener reads selectedAddress, which is why that is set
        // first.
        if (showChangePincodeDialog) activity.returnSelectedAddress(data) else AppUtils.showConfirmDialog(
            activity,
            AppUtils.getStringOrDefault(2131951781, UiConfigHelper.getAddressSuggestion()?.dialogChangeLocationTitle),
            AppUtils.getStringOrDefault(2131951780, UiConfigHelper.getAddressSuggestion()?.dialogChangeLocationMessage),
            AppUtils.getStringOrDefault(2131951714, UiConfigHelper.getAddressSuggestion()?.changePincodePositiveBtnTxt),
            AppUtils.getStringOrDefault(2131951713, UiConfigHelper.getAddressSuggestion()?.changePincodeNegativeBtnTxt),
            false,
            PincodeChangeDialogListener(
                activity
            )
        )
        return Unit
    }
}
