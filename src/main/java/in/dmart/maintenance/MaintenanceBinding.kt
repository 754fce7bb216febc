/*
 * Gives typed access to the maintenance screen's views, each found by id under a LinearLayout
 * root.
 */
package `in`.dmart.maintenance

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import `in`.dmart.R

/** The maintenance screen (layout progress_item): the maintenance page, or its texts and a retry button. */
class MaintenanceBinding(
    val rootView: LinearLayout,
    val webView: WebView,
    val loaderAnimation: LottieAnimationView,
    val fallbackLayout: LinearLayout,
    val titleText: TextView,
    val subTitleText: TextView,
    val retryButton: Button
) : ViewBinding {
    /**
     * Returns the root passed to the constructor.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The cast fails if the root is not a LinearLayout. An id missing from the layout makes
         * findViewById return null, which fails at the non-null constructor parameter.
         */
        @JvmStatic
        fun bind(view: View) = MaintenanceBinding(
            view as LinearLayout,
            view.findViewById(R.id.maintenance_web_view),
            view.findViewById(R.id.maintenance_loader),
            view.findViewById(R.id.maintenance_fallback),
            view.findViewById(R.id.maintenance_title_text),
            view.findViewById(R.id.maintenance_subtitle_text),
            view.findViewById(R.id.maintenance_retry_button)
        )
    }
}
