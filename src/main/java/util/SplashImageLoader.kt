package util

import android.widget.ImageView
import app.pref.loadFileImageDefaults
import com.bumptech.glide.load.resource.gif.GifDrawable
import `in`.dmart.splash.SplashActivity
import java.io.File

/**
 * Shows a downloaded splash file (image, GIF or WebP) in an image view, at the given size when both
 * are positive. repeatCount: 0 plays an animation as the file says, -1 loops it, n plays it n times.
 */
object SplashImageLoader {
    @JvmStatic
    fun loadImage(
        activity: SplashActivity,
        file: File,
        imageView: ImageView,
        width: Int = 0,
        height: Int = 0,
        repeatCount: Int = 0,
        onError: () -> Unit,
        onReady: () -> Unit
    ) {
        val onLoaded = {
            if (repeatCount != 0) {
                imageView.post {
                    (imageView.drawable as? GifDrawable)?.setLoopCount(
                        if (repeatCount < 0) GifDrawable.LOOP_FOREVER else repeatCount
                    )
                }
            }
            onReady()
        }
        loadFileImageDefaults(activity, file, imageView, width, height, -1, onLoaded, onError)
    }
}
