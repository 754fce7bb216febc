package app.dispatch2

import `in`.dmart.dorromex.DorroMexV3Activity
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's view-model factory, store or creation extras, as [kind] selects.
 */
class ActivityProviderLambda(
    val activity: DorroMexV3Activity,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // Any kind other than 0 or 1, negatives included, falls through to the creation extras.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
