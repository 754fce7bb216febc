/*
 * Supplies one piece of the activity's view-model setup on demand: index 0 returns the default
 * view-model factory, index 1 the view-model store, and any other value the default creation
 * extras.
 */
package address.listing.callbacks

import `in`.dmart.address.v5.activities.AddAddressV5Activity
import kotlin.jvm.internal.Lambda

class AddAddressViewModelSource(
    private val activity: AddAddressV5Activity,
    private val caseIndex: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
