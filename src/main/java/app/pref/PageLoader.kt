package app.pref

import android.widget.ImageView
import com.squareup.picasso.Callback

/**
 * Picasso callback of loadCurvedImage (kind 1): a loaded image runs [onSuccess], a failed one
 * [onFailure]; [url] and [imageView] name the request.
 */
class PageLoader(
    private val onSuccess: (() -> Unit)?,
    private val url: String,
    private val onFailure: (() -> Unit)?,
    private val imageView: ImageView,
    private val kind: Int,
) : Callback {

    override fun onSuccess() {
        onSuccess?.invoke()
    }

    override fun onError(e: Exception) {
        onFailure?.invoke()
    }
}
