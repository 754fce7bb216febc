/*
 * Adapts a Kotlin function to a click listener: the constructor matching the function's arity sets
 * the mode, and onClick then either passes the clicked view's tag or calls the function with no
 * arguments.
 */
package app.cart4

import android.view.View

class CallbackClickListener : View.OnClickListener {
    // 0: callback takes the clicked view's Int tag, 1: callback takes nothing
    private var mode = 0
    private var callback: Any? = null

    constructor(callback: Function0<*>) {
        this.mode = 1
        this.callback = callback
    }


    constructor(callback: Function1<*, *>) {
        this.mode = 0
        this.callback = callback
    }


    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                // The view's tag must be a non-null Int, or this cast throws.
                val tag = view.tag as Int
                (this.callback as Function1<Any?, Any?>).invoke(tag)
                return
            }
            else -> {
                (this.callback as Function0<Any?>).invoke()
                return
            }
        }
    }
}
