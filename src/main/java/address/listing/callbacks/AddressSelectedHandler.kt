/*
 * Adapts a function reference bound to an AddressListingV5Activity into a three-argument callback.
 * The arguments are cast to an address and two Booleans and passed to openEditAddressMap in that
 * order. The receiver given at construction must be that activity, or the cast in invoke throws.
 */
package address.listing.callbacks

import `in`.dmart.address.v5.activities.AddressListingV5Activity
import `in`.dmart.dataprovider.model.address.v4.AddressList
import kotlin.jvm.internal.FunctionReferenceImpl

class AddressSelectedHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val address = p1 as AddressList.Address
        val isFromCheckout = p2 as Boolean
        val openEditor = p3 as Boolean
        val activity = this.receiver as AddressListingV5Activity
        val TAG = AddressListingV5Activity.TAG
        activity.openEditAddressMap(address, isFromCheckout, openEditor)
        return Unit
    }
}
