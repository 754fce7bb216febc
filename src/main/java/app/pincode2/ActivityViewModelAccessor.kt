package app.pincode2

import `in`.dmart.pincode.v2.PinCodeV2Activity

/**
 * Supplies the activity's default view model factory (0), its view model store (1)
 * or its default creation extras (any other kind).
 */
class ActivityViewModelAccessor(
    private val activity: PinCodeV2Activity,
    private val kind: Int
) : () -> Any {
    /**
     * Each call reads the activity's property at that moment rather than a value captured at
     * construction.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
