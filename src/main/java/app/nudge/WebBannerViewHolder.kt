/*
 * Holds one nudge banner row's binding, the context taken from its root view and an optional click
 * callback, and offers static sizing helpers for that row. getIconSize and getSizeDimension turn a
 * size class such as "2XS" or "XS" into pixels. The two resize helpers are meant to run from a
 * global layout listener. Each reads the image's laid-out height, gives the container and the web
 * view that height, then unregisters the listener so the resize happens once.
 */
package app.nudge

import android.content.Context
import android.view.ViewTreeObserver
import android.util.TypedValue
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.listener.InAppNudgeClickHandler
import app.ui.binding.BannerItemBinding
import `in`.dmart.util.CustomClickableWebView

/**
 * The context is read once from the root view at construction, so it stays the one the row was
 * inflated with.
 */
class WebBannerViewHolder(binding: BannerItemBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
    val binding: BannerItemBinding
    @JvmField
    val context: Context
    @JvmField
    var callback: InAppNudgeClickHandler? = null

    init {
        this.binding = binding
        this.context = binding.rootLayout.context
    }

    companion object {
        private val DEFAULT_POSITION = 0

        /**
         * The nudge title's icon, as tall as the title text of the nudge's height class (14, 16, 18
         * or 20sp, as ActionRunner sizes the title), in pixels.
         */
        @JvmStatic
        fun getIconSize(context: Context, height: String?): Int {
            val sp = when (height) {
                "2XS" -> 16.0f
                "1XS" -> 18.0f
                "XS" -> 20.0f
                else -> 14.0f
            }
            // SP units follow the user's font scale, so the result can vary between devices; for
            // example 16sp at a scaled density of 2.0 gives 32.0, and toInt truncates any
            // fraction.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()
        }

        @JvmStatic
        fun resizeToImageHeight(
            viewHolder: WebBannerViewHolder, view: ImageView, rl: RelativeLayout?,
            enableWebView: CustomClickableWebView?, layoutListener: ViewTreeObserver.OnGlobalLayoutListener?
        ) {
            // getHeight is 0 until the view has been laid out, so this must run from the layout
            // callback and not straight after binding.
            val imageHeight = view.getHeight()
            if (rl != null) {
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    imageHeight
                )
                rl.setLayoutParams(params)
            }
            if (enableWebView != null) {
                val params1 = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    imageHeight
                )
                enableWebView.setLayoutParams(params1)
            }
            val viewTreeObserver = view.getViewTreeObserver()
            // Unregistering here stops the listener from firing again when the new layout params
            // trigger another layout pass.
            viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }

        @JvmStatic
        fun resizeWebViewToImageHeight(
            viewHolder: WebBannerViewHolder, view: ImageView, rl: RelativeLayout?,
            enableWebView: CustomClickableWebView?, layoutListener: ViewTreeObserver.OnGlobalLayoutListener?
        ) {
            // Same steps as resizeToImageHeight: both views get MATCH_PARENT width and the image's
            // current height, then the listener is removed.
            val imageHeight = view.getHeight()
            if (rl != null) {
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    imageHeight
                )
                rl.setLayoutParams(params)
            }
            if (enableWebView != null) {
                val params1 = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    imageHeight
                )
                enableWebView.setLayoutParams(params1)
            }
            val viewTreeObserver = view.getViewTreeObserver()
            viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }

        @JvmStatic
        fun getSizeDimension(context: Context, size: String?): Int {
            // A null or empty size, missing resources or any exception while loading the dimension
            // all produce 0.
            try {
                val res = context.getResources()
                    ?: return 0
                if (size != null && size.length > 0) {
                    if (size == "3XS") return res.getDimensionPixelSize(2131165421)
                    else if (size == "2XS") return res.getDimensionPixelSize(2131165422)
                    else if (size == "1XS") return res.getDimensionPixelSize(2131165423)
                    else if (size == "XS") return res.getDimensionPixelSize(2131165420)
                    else
                        return res.getDimensionPixelSize(2131165421)
                }
            } catch (e: Exception) {
            }
            return 0
        }
    }
}
