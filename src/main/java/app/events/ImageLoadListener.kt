package app.events

import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Callback

/**
 * Picasso callback of ViewHelper.loadImageInto: a loaded image runs [onSuccess]; a failed one shows
 * [errorDrawableId] (when given) and runs [onFailure].
 */
class ImageLoadListener(
    private val priority: Picasso.Priority?,
    private val onSuccess: (() -> Unit)?,
    private val onFailure: (() -> Unit)?,
    private val imageView: ImageView,
    private val errorDrawableId: Int?,
    private val url: String,
) : Callback {

    override fun onSuccess() {
        onSuccess?.invoke()
    }

    override fun onError(e: Exception) {
        if (errorDrawableId != null && errorDrawableId != -1) {
            imageView.setImageResource(errorDrawableId)
        }
        onFailure?.invoke()
    }
}
