/*
 * Holds a widget binding and context, and loads remote images into ImageViews with Glide. The
 * instance loadImage trims the URL, shows a placeholder while loading and caches both source and
 * decoded data on disk. It wires the caller's success and fallback callbacks through an
 * ImageRequestListener. The Function0 overload wraps plain callbacks into that same path. The
 * static loadIcon instead prefixes the icons base path and hands off to ViewHelper.loadImage
 * without callbacks.
 */
package app.shoppinglist

import android.content.Context
import android.widget.ImageView
import app.ui.binding.ShoppingListWidgetBinding
import app.pref.ViewHelper
import app.errors.AppUtils
import `in`.dmart.R

class ImageLoader(val binding: ShoppingListWidgetBinding,  val context: Context) {


    companion object {
        fun loadIcon(
            iconView: ImageView,
            path: String?
        ) {
            // The path is appended to the icons base path with no separator added, so it must
            // carry any leading slash itself.
            val url = AppUtils.getIconsImagePath() + path
            ViewHelper.loadImage(null, null, iconView, url)
        }
    }

    /** The same load for the plain Function0 callbacks the widget passes (DefaultValueProvider, ImageIconAction). */
    @JvmName("loadImageWith")
    fun loadImage(onLoaded: Function0<*>, onFallback: Function0<*>, context: Context?, target: ImageView, url: String?) =
        loadImage({ onLoaded(); Unit }, { onFallback(); Unit }, context, target, url)

    fun loadImage(
        onLoaded: () -> Unit,
        onFallback: () -> Unit,
        context: Context?,
        target: ImageView,
        url: String?
    ) {
        // With no context or no URL, nothing is requested and neither callback fires, so the
        // target keeps its current image.
        if (context == null || url == null) return
        val cleanUrl = url.trim()
        val options = com.bumptech.glide.request.RequestOptions()
            .placeholder(R.drawable.placeholder_image)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
        com.bumptech.glide.Glide.with(context)
            .asDrawable()
            .load(cleanUrl).apply(options)
            .listener(
                app.shoppinglist.ImageRequestListener(
                    onLoadFailed = onFallback,
                    loader = this,
                    onLoadSucceeded = onLoaded
                )
            )
            .into(target)
        // The URL is logged once the request has been queued, not when it finishes loading, so it
        // is logged whether or not the load succeeds.
        ViewHelper.logImageUrl(cleanUrl)

    }
}
