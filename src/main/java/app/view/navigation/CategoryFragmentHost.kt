package app.view.navigation

import android.content.Context
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * A control view with a pop-up list of choices (the playback speeds and tracks of a video player):
 * its list adapters show the choices in [dialog]; a picked speed goes to [onValueApplied].
 */
open class CategoryFragmentHost(context: Context) : FrameLayout(context) {
    /** The pop-up that lists the choices. */
    @JvmField
    val dialog = PopupWindow(context)

    /** The player the track chips read their selection from. */
    @JvmField
    var layoutSource: Any? = null

    /** What a picked value (a playback speed) is applied to. */
    @JvmField
    var onValueApplied: ((Float) -> Unit)? = null

    companion object {
        @JvmStatic
        fun applyValue(host: CategoryFragmentHost, value: Float) {
            host.onValueApplied?.invoke(value)
        }

        /** The settings button: the choices open below the control. */
        @JvmStatic
        fun handleClick(host: CategoryFragmentHost) {
            host.dialog.showAsDropDown(host)
        }
    }
}
