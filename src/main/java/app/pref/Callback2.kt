package app.pref

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Glide target of loadImageIntoView: hands the loaded drawable to [onLoaded]. */
class Callback2(private val onLoaded: ((Drawable) -> Unit)?) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        onLoaded?.invoke(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
