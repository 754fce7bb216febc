/*
 * On each invoke, returns one of SavedCardsActivity's view-model objects picked by selector: 0 the
 * default factory, 1 the store, anything else the creation extras.
 */
package app.viewmodel

import `in`.dmart.managecards.SavedCardsActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelSupplier(
    val activity: SavedCardsActivity,
    val selector: Int
) : Function0<Any>, Lambda<Any>(0) {
    override fun invoke(): Any = when (selector) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
