/*
 * Creates a Handler on a given Looper whose messages are asynchronous where the platform allows
 * it. It picks one of three routes by API level and by whether a constructor can be found by
 * reflection.
 */
package app.compat2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.asCoroutineDispatcher

object HandlerCompat {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-looper handler context once; a failure is swallowed.
        runCatching { createAsyncHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }

    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // On API 28 and up, Handler.createAsync is called reflectively, with a null receiver
        // because it is static.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        val declaredConstructor: Constructor<Handler>
        try {
            // Below API 28 it looks up the three-argument constructor, whose last argument is the
            // async flag.
            declaredConstructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
        } catch (unused: NoSuchMethodException) {
            // When that constructor is missing, a plain Handler is returned, so messages stay
            // synchronous.
            return Handler(looper)
        }
        // Passing a null Handler.Callback leaves dispatch to posted Runnables and handleMessage.
        return declaredConstructor.newInstance(looper, null, true)
    }
}
