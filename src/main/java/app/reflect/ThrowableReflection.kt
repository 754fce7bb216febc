/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, when the object initializes,
 * keeping null if no public method matches.
 */
package app.reflect

import java.lang.reflect.Method

internal object ThrowableReflection {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        addSuppressedMethod = methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
        // The lookup result is not kept
        methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }
}
