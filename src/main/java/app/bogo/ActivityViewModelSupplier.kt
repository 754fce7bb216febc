/*
 * Returns the activity's default view-model factory for kind 0, its view-model store for kind 1,
 * and its default creation extras for any other kind.
 */
package app.bogo

import `in`.dmart.bogo.BoGoActivity

class ActivityViewModelSupplier(
    private val activity: BoGoActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
