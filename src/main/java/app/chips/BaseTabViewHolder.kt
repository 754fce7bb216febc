package app.chips

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.LottieFailureListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.dataprovider.model.homepage_nordetra.SelectionData
import `in`.dmart.dataprovider.model.homepage_nordetra.Tab
import app.errors.AppUtils.Companion.show

/**
 * Shared base for both tab layouts. Subclasses bind the UI; the fallback
 * theme and Lottie loading live here.
 */
abstract class BaseTabViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** Bind a tab item. Each subclass handles its theme-specific layout. */
    abstract fun bind(tab: Tab, position: Int, b: Boolean)

    companion object {
        /**
         * Build the fallback theme used when a tab carries none.
         * Active text is green for variants 1 and 2, white otherwise;
         * variant 3 uses a transparent stroke (and a transparent background when inactive).
         */
        fun defaultTheme(themeVariant: Int, isActive: Boolean): SelectionData {
            // A new SelectionData is built on every call, so callers may change the result freely.
            val theme = SelectionData()
            val greenHex   = "#25A541"
            val whiteHex   = "#ffffff"
            val darkHex    = "#373737"
            val grayBorder = "#E2E2E2"
            val transparentHex = "#00000000"

            if (isActive) {
                // The defaults never enable a background image.
                theme.showBgImage    = "false"
                theme.bgImgColor     = greenHex
                // Variant 3 active uses a green fill, transparent stroke and white text. Variants
                // 1 and 2 use a grey stroke and green text.
                theme.strokeColor    = if (themeVariant == 3) transparentHex else grayBorder
                theme.textColor      = if (themeVariant == 1 || themeVariant == 2) greenHex else whiteHex
                theme.indicatorColor = greenHex
            } else {
                theme.showBgImage    = "false"
                theme.bgImgColor     = if (themeVariant == 3) transparentHex else whiteHex
                theme.strokeColor    = if (themeVariant == 3) transparentHex else grayBorder
                theme.textColor      = darkHex
                // Inactive tabs get a transparent indicator, so the bar draws nothing even when
                // showIndicator is "true".
                theme.indicatorColor = transparentHex
            }
            return theme
        }

        /**
         * Load a Lottie animation from [url] into [target] view.
         */
        fun loadLottie(target: LottieAnimationView, url: String) {
            // Any exception during Lottie setup is recorded to Crashlytics and swallowed, so bind
            // carries on.
            try {
                target.show()
                target.setAnimationFromUrl(url)
                // The animation loops without end.
                target.setRepeatCount(LottieDrawable.INFINITE)
                target.playAnimation()
                target.setFailureListener(LottieFailureListener(1))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
