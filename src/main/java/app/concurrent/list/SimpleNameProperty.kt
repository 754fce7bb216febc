/*
 * Acts as a zero-argument property reference whose value is the simple class name of its bound
 * receiver; get and invoke return the same value, and computeReflected hands this reference to
 * Reflection.property0.
 */
package app.concurrent.list

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KCallable

class SimpleNameProperty(boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference0(boundReceiver, owner, name, signature, flags) {

    public override fun computeReflected(): KCallable<*> {
        return Reflection.property0(this)
    }

    override fun invoke(): Any? {
        return receiver.javaClass.simpleName
    }

    override fun get(): Any? = invoke()
}
