package widget

import android.view.View
import android.widget.ImageView
import app.errors.AppUtils
import app.pref.ViewHelper
import com.airbnb.lottie.LottieAnimationView
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

/** Theming of the home divider widget (DividerWidgetBinder.applyDividerTheme). */
object DividerStyler {
    /**
     * A theming with a Lottie URL plays it in place of the line; otherwise the line shows in the
     * divider colour (light grey when none is set). [mask] is the defaulted-arguments mask of the
     * call and selects nothing.
     */
    @JvmStatic
    fun applyTheming(line: ImageView?, strip: View, theming: WidgetTheming?, lottie: LottieAnimationView?, mask: Int) {
        val lottieUrl = theming?.lottieJsonUrl
        if (!lottieUrl.isNullOrEmpty() && lottie != null) {
            line?.visibility = View.GONE
            ViewHelper.playLottie(lottie, lottieUrl)
        } else {
            lottie?.visibility = View.GONE
            line?.visibility = View.VISIBLE
            line?.setBackgroundColor(AppUtils.parseColorOrDefault(theming?.dividerColor, "#E0E0E0"))
        }
    }
}
