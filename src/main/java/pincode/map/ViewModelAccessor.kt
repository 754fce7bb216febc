/*
 * Returns one of the activity's view model objects by kind: 0 the provider factory, 1 the store,
 * otherwise the creation extras.
 */
package pincode.map

import `in`.dmart.pincode.v3.PinCodeMapActivity

internal class ViewModelAccessor(
    private val activity: PinCodeMapActivity,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
