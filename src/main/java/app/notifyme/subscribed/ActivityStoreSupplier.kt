/*
 * Lazily returns one of the activity's view-model objects, chosen by tag: 0 the default provider
 * factory, 1 the view-model store, and any other tag the creation extras.
 */
package app.notifyme.subscribed

import `in`.dmart.notifyme.MySubscribedListActivity

class ActivityStoreSupplier<T>(private val activity: MySubscribedListActivity, private val tag: Int) : Function0<T> {
    override operator fun invoke(): T {
        return when (tag) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        } as T
    }
}
