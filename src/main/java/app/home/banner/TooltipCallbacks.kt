package app.home.banner

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.errors.AppUtils
import com.google.android.play.core.appupdate.SharedHelpers
import androidx.fragment.app.Fragment
import app.listing2.HamburgerMenuFragment
import app.pref.SharedPrefs
import `in`.dmart.R
import `in`.dmart.dataprovider.model.hamburger.HamburgerResponse
import network.ApiCallback
import network.ApiResponse

/**
 * The tooltips shown over the home page's controls (the search bar, save for later): a small
 * coloured bubble with a text under the control, closed by a tap. target keeps what the tooltip is
 * shown for or with (the shown popup, a screen or a dialog).
 */
class TooltipCallbacks(@JvmField var target: Any?, @JvmField val kind: Int) : ApiCallback {
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    val activity: Activity? get() = target as? Activity

    fun showPopup(
        context: Context,
        anchor: View,
        text: String?,
        bgColor: String?,
        textColor: String?,
        iconUrl: String?,
        source: String?
    ) {
        if (text.isNullOrBlank() || anchor.windowToken == null) return
        val label = TextView(context)
        label.text = text
        label.setTextColor(parse(textColor, Color.WHITE))
        val pad = AppUtils.dpToPx(8, context)
        val bubble = LinearLayout(context)
        bubble.setPadding(pad, pad, pad, pad)
        bubble.background = GradientDrawable().apply {
            cornerRadius = pad.toFloat()
            setColor(parse(bgColor, Color.DKGRAY))
        }
        bubble.addView(label)
        val popup = PopupWindow(bubble, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        bubble.setOnClickListener { popup.dismiss() }
        popup.showAsDropDown(anchor)
        target = popup
        logTooltipShown(context, Bundle().apply { putString("uniqueId", source) })
    }

    fun showTooltip(context: Context, anchor: View, text: String?, bgColor: String?, textColor: String?, iconUrl: String?, source: String?) =
        showPopup(context, anchor, text, bgColor, textColor, iconUrl, source)

    /**
     * Kind 1: the side menu's answer (v1/secure/configs?profile=menu, fetched when the drawer opens
     * on the home screen): kept as "hamburger_menu", then the side menu shows it.
     */
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val menu = response?.body as HamburgerResponse? ?: return
        SharedPrefs.putObject(menu, "hamburger_menu")
        val activity = (target as? Fragment)?.activity ?: return
        (activity.supportFragmentManager.findFragmentById(R.id.navigationView) as? HamburgerMenuFragment)?.loadHamburgerMenu()
    }

    private fun parse(color: String?, default: Int): Int = try {
        if (color.isNullOrBlank()) default else Color.parseColor(color.trim())
    } catch (e: IllegalArgumentException) {
        default
    }

    companion object {
        @JvmStatic
        fun trackTooltipEvent(context: Context?, bundle: Bundle?) {
            SharedHelpers.logEventWithMask(context, null, null, "Tooltip_Click", bundle)
        }

        @JvmStatic
        fun logTooltipShown(context: Context?, bundle: Bundle?) {
            SharedHelpers.logEventWithMask(context, null, null, "Tooltip_Shown", bundle)
        }
    }
}
