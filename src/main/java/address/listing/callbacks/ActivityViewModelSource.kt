/*
 * Returns one of the activity's view-model inputs, chosen by kind: 0 the default factory, 1 the
 * store, any other value the creation extras.
 */
package address.listing.callbacks

import `in`.dmart.address.v5.activities.AddressMapActivity

internal class ActivityViewModelSource(
    private val activity: AddressMapActivity,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
