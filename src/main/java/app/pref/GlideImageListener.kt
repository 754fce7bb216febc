package app.pref

import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.firebase.GlideNFException
import engine.GlideError
import gif.AnimatedDrawable
import request.GlideRequestListener
import target.ImageTarget

/**
 * Tags 0 and 1 never report load failures, while other tags send them to Crashlytics. onLoadFailed
 * always returns false.
 */
class GlideImageListener(val tag:Int): GlideRequestListener {

    override fun onLoadFailed( e: GlideError?, model: Any?, target: ImageTarget): Boolean {
        when (tag) {
            0->{
                return false
            }
            1->{
                return false
            }
            else->{
                FirebaseCrashlytics.getInstance().recordException(GlideNFException(e, model))

                return false
            }
        }
    }

    override fun onDataReady(dataSource: Int, resource: Any?, model: Any) {
        when (tag) {
            0->{
               if (resource is AnimatedDrawable) {
                   // Limits an animated image to one loop, only for tag 0.
                   resource.setLoopCount(1)
               }
            }
            1->{
            }
            else->{
            }
        }
    }
}
