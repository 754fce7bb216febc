/*
 * A Glide listener whose behavior depends on tag. Tag 0 makes a loaded GIF play once, tag 1 adds
 * nothing, and any other tag reports load failures to Crashlytics. Both callbacks return false, so
 * Glide still applies its own handling of the loaded resource or the error.
 */
package app.pref

import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.firebase.GlideNFException
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideImageListener(val tag:Int): RequestListener<Drawable> {

    override fun onLoadFailed( e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        when (tag) {
            0->{
                return false
            }
            1->{
                return false
            }
            else->{
                // The Glide error and the requested model are passed together into one exception,
                // so the report carries both.
                FirebaseCrashlytics.getInstance().recordException(GlideNFException(e, model))

                return false
            }
        }
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        when (tag) {
            0->{
               // Only animated results get a loop limit; static drawables pass through unchanged.
               if (resource is GifDrawable) {
                   resource.setLoopCount(1)
               }
            }
            1->{
            }
            else->{
            }
        }
        return false
    }
}
