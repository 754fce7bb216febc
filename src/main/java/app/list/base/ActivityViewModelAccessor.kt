package app.list.base

import `in`.dmart.search.SearchActivity

// Supplies the activity's view model factory (0), store (1) or creation extras (any other kind).
class ActivityViewModelAccessor(val activity: SearchActivity, val kind: Int) : () -> Any {
    /**
     * The value is read from the activity on every call and is not cached here.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
