package app.pref

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide listener of loadImageWithListeners (kind 1) and loadImageWithPlaceholder (kind 0): a loaded
 * image runs [onSuccess], a failed one [onFailure]; Glide still shows the result itself.
 */
class BadgeBinding(
    private val onFailure: (() -> Unit)?,
    private val onSuccess: (() -> Unit)?,
    private val kind: Int,
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onFailure?.invoke()
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onSuccess?.invoke()
        return false
    }
}
