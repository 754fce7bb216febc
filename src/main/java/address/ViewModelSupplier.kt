/*
 * Hands out the activity's default ViewModel factory for kind 0, its ViewModelStore for kind 1, or
 * its default creation extras for any other kind.
 */
package address

import `in`.dmart.dlp.DynamicLinkPageActivityKT

class ViewModelSupplier(val activity: DynamicLinkPageActivityKT, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val act = activity

            return when (kind) {
                0 -> {
                    act.defaultViewModelProviderFactory
                }
                1 -> {
                    act.viewModelStore
                }
                else -> {
                    act.defaultViewModelCreationExtras
                }
            }
    }

}
