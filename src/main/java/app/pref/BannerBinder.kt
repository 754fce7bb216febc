/*
 * Reports a Glide load's outcome to whichever callbacks the chosen constructor filled, and sets a
 * GIF's loop count on success. Each public constructor fills one set of callbacks and leaves the
 * others null, with -1 in the unused number slot, so neither handler needs a mode flag.
 */
package app.pref

import android.graphics.drawable.Drawable
import android.widget.ImageView
import callbacks.GifLoadCallback
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget

/**
 * Glide listener of loadGifWithCallbacks (a GIF plays [loopCount] times; a failed one runs the retry
 * and the fallback callbacks) and of loadFileImageDefaults (the outcome goes to onSuccess/onFailure,
 * a failure shows the error drawable when one is given).
 */
class BannerBinder<T : Drawable> private constructor(
    private val loopCount: Int,
    private val retryCallback: (() -> Unit)?,
    private val fallBackCallback: GifLoadCallback?,
    private val onSuccess: (() -> Unit)?,
    private val onFailure: (() -> Unit)?,
    private val errorDrawableId: Int,
) : RequestListener<T> {

    constructor(loopCount: Int, retryCallback: (() -> Unit)?, fallBackCallback: GifLoadCallback?) :
        this(loopCount, retryCallback, fallBackCallback, null, null, -1)

    constructor(onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?, errorDrawableId: Int) :
        this(-1, null, null, onSuccess, onFailure, errorDrawableId)

    /**
     * All three failure callbacks are tried in turn; any the constructor left null is skipped.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        retryCallback?.invoke()
        fallBackCallback?.invoke()
        onFailure?.invoke()
        if (errorDrawableId != -1) {
            // If the target is not a view target holding an ImageView, returning false lets Glide
            // handle the failure itself.
            val view = (target as? ViewTarget<*, *>)?.view as? ImageView ?: return false
            view.setImageResource(errorDrawableId)
            // Returning true marks the failure handled, so Glide does not set its own error
            // drawable over this one.
            return true
        }
        return false
    }

    override fun onResourceReady(resource: T, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (resource is GifDrawable) {
            // The image-callback constructor passes -1 here, which GifDrawable takes as loop
            // forever.
            resource.setLoopCount(loopCount)
        }
        onSuccess?.invoke()
        // Returning false lets Glide put the resource on the target itself.
        return false
    }
}
