package prefs

import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide

/**
 * The message of a push notification opened with landing "pushView": its title (in titleTextColor
 * when that parses), body and image, shown over the home screen until dismissed.
 */
class ChipHolder(
    val activity: Activity,
    val title: String?,
    val body: String?,
    val imageUrl: String?,
    val titleTextColor: String?
) {
    fun show(): AlertDialog {
        val styledTitle = SpannableString(title ?: "")
        try {
            if (!titleTextColor.isNullOrBlank()) {
                styledTitle.setSpan(ForegroundColorSpan(Color.parseColor(titleTextColor)), 0, styledTitle.length, 0)
            }
        } catch (e: IllegalArgumentException) {
        }
        val builder = AlertDialog.Builder(activity).setTitle(styledTitle).setMessage(body)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        if (!imageUrl.isNullOrBlank()) {
            val image = ImageView(activity)
            image.adjustViewBounds = true
            Glide.with(activity).load(imageUrl).into(image)
            builder.setView(image)
        }
        return builder.show()
    }
}
