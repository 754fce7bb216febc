/*
 * Styles and fills the emergency widget layout from the configuration returned by
 * DmUiHelper.getEmergencyWidget(), using string resources when values are missing. bindColors sets
 * the header, message and button colours. bindBanner sizes the banner and loads its image. The two
 * methods touch separate views of the binding.
 */
package app.click

import app.text.StringUtils
import address.session.DmUiHelper
import app.errors.AppUtils as ResourceUtils
import androidx.core.content.ContextCompat as ContextResources
import images.ImagePaths
import app.errors.AppUtils
import app.pref.ViewHelper
import app.ui.binding.EmergencyTextWidgetBinding as LayoutBinding
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.ui.ProportionalImageView
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

class EmergencyWidgetBinder(private val context: Context, private val binding: LayoutBinding) {
    // Styling
    fun bindColors() {
        val textView = binding.badgeView as TextView
        // Stays null when there is no widget config or no cartPage. The string-resource default is
        // then passed along with it.
        var color: String? = null
        val emergencyWidget = DmUiHelper.getEmergencyWidget()
        if (emergencyWidget != null) {
            color = emergencyWidget.cartPage?.headerColor
        }
        // ResourceUtils is an import alias of AppUtils.
        ViewHelper.setTextColorOrStyle(
            textView,
            ResourceUtils.getStringOrDefault(R.string.emergency_widget_header_color, color),
            2131100633
        )
        val textView2 = binding.detailView as TextView
        var color2: String? = null
        val emergencyWidget2 = DmUiHelper.getEmergencyWidget()
        if (emergencyWidget2 != null) {
            color2 = emergencyWidget2.cartPage?.messageColor
        }
        ViewHelper.setTextColorOrStyle(
            textView2,
            ResourceUtils.getStringOrDefault(R.string.emergency_widget_message_color, color2),
            2131100633
        )

        // The config is fetched again for each colour rather than once per call.
        val emergencyWidget3 = DmUiHelper.getEmergencyWidget()
        // This one config value feeds both the button's text color and its outline.
        val btnTextColor = emergencyWidget3?.cartPage?.btnTextColor
        val btnColor = ResourceUtils.getStringOrDefault(R.string.emergency_widget_button_color, btnTextColor)
        // Resources.getDimension returns the size already converted to pixels.
        val dimension = context.resources.getDimension(R.dimen.thin_corners)
        val textView3 = binding.inputView as TextView
        ViewHelper.setTextColorOrStyle(textView3, btnColor, 2131100636)
        // The background is a 1dp btnColor stroke around a fully transparent fill, with
        // thin_corners radius.
        ViewHelper.setGradientBackground(textView3, btnColor, "#00000000", dimension)
    }

    fun bindBanner() {
        val emergencyWidget = DmUiHelper.getEmergencyWidget()
        val height = emergencyWidget?.cartPage?.height

        // A null or zero-length configured height falls back to the emergency_widget_height
        // resource, or to "" when no application is available.
        val height1 = if (height == null || StringUtils.contentLength(height) == 0)
            SharedAppState.application?.getString(R.string.emergency_widget_height) ?: ""
        else height

        (binding.headerView as ProportionalImageView).layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            SharedHelpers.bannerHeight(context, height1)
        )

        // The banner URL is the shared banner base path followed by the configured or default
        // banner path, for example base + "x.gif".
        val sb = StringBuilder()
        sb.append(ImagePaths.getBannerImagePath())

        val emergencyWidget2 = DmUiHelper.getEmergencyWidget()
        val bannerPath = emergencyWidget2?.cartPage?.bannerPath

        val bannerPath1 = if (bannerPath == null || StringUtils.contentLength(bannerPath) == 0) {
            SharedAppState.application?.getString(R.string.emergency_widget_banner_image) ?: ""
        } else bannerPath

        sb.append(bannerPath1)
        val bannerUrl = sb.toString()
        // A URL ending in ".gif" is loaded through loadImageWithListeners, which also takes the
        // context. Any other URL uses loadImage.
        val imageWithListeners = StringUtils.endsWith(bannerUrl, ".gif", false)
        val bannerView = binding.headerView as ProportionalImageView
        val onSuccess = { AppUtils.showView(binding.headerView as ProportionalImageView) }
        // Both callbacks make the banner visible. On error it also shows the tempbanner drawable
        // so the space is not left empty.
        val onError = {
            AppUtils.showView(binding.headerView as ProportionalImageView)
            (binding.headerView as ProportionalImageView).setImageDrawable(
                ContextResources.getDrawable(context, R.drawable.tempbanner)
            )
        }
        if (imageWithListeners) {
            ViewHelper.loadImageWithListeners(onSuccess, onError, context, bannerView, bannerUrl)
        } else {
            ViewHelper.loadImage(onSuccess, onError, bannerView, bannerUrl)
        }
    }
}
