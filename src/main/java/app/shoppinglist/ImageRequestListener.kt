/*
 * Passes Glide's request results on to the two callbacks given by ImageLoader. Each failure is
 * also reported to Crashlytics as a GlideNFException that carries the Glide error and the
 * requested model.
 */
package app.shoppinglist

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.firebase.GlideNFException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageRequestListener(
    val onLoadFailed: () -> Unit,
    val loader: ImageLoader,
    val onLoadSucceeded: () -> Unit
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        error: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        onLoadFailed()
        loader.javaClass
        FirebaseCrashlytics.getInstance()
            .recordException(GlideNFException(error, model))
        // Returning true tells Glide the failure is handled, so Glide does not itself notify the
        // target of the failure.
        return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onLoadSucceeded()
        // Returning false lets Glide go on to set the drawable on the target after the callback
        // runs.
        return false
    }
}
