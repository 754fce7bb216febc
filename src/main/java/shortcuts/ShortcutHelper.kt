package shortcuts

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import app.errors.AppUtils
import com.squareup.picasso.Picasso
import `in`.dmart.R
import `in`.dmart.dataprovider.model.shortcutmodel.ShortcutModel

/**
 * The launcher shortcuts the server lists (v1/shortcuts): replaces the app's dynamic shortcuts
 * with those suited to this device and login state (refreshShortcuts).
 */
class ShortcutHelper(val context: Context) {

    suspend fun updateShortcuts(list: ArrayList<ShortcutModel?>?) {
        @Suppress("UNCHECKED_CAST")
        refreshShortcuts(this, list as ArrayList<ShortcutModel>?)
    }

    companion object {
        /** A shortcut names the lowest Android API level it suits; none suits every level. */
        fun isVersionSupported(helper: ShortcutHelper, version: String?): Boolean =
            version.isNullOrBlank() || Build.VERSION.SDK_INT >= (version.trim().toIntOrNull() ?: 0)

        /** One shortcut; its icon is loaded from the icons path (the app icon when it can't be). */
        fun createShortcutInfo(
            helper: ShortcutHelper, id: String, shortLabel: String, longLabel: String, intent: Intent,
            iconPath: String, rank: Int,
        ): ShortcutInfoCompat {
            val icon = try {
                IconCompat.createWithBitmap(Picasso.get().load(AppUtils.getIconBaseUrl() + iconPath).get())
            } catch (e: Exception) {
                IconCompat.createWithResource(helper.context, R.mipmap.ic_launcher)
            }
            return ShortcutInfoCompat.Builder(helper.context, id)
                .setShortLabel(shortLabel)
                .setLongLabel(longLabel)
                .setIntent(intent)
                .setIcon(icon)
                .setRank(rank)
                .build()
        }
    }
}

// The getter forms the refresh reads the shortcut's fields by.
fun ShortcutModel.getId() = id
fun ShortcutModel.getShortLabel() = shortLabel
fun ShortcutModel.getLongLabel() = longLabel
fun ShortcutModel.getActionURL() = actionURL
fun ShortcutModel.getTitle() = title
fun ShortcutModel.getIconPath() = iconPath
fun ShortcutModel.getAndroidVersion() = androidVersion
