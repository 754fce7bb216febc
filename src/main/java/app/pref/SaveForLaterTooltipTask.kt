/*
 * Shows the save-for-later tooltip on targetView a limited number of times, with a minimum gap
 * between shows. A show counter and a last-shown timestamp in SharedPrefs track this. Mode 0 only
 * reposts a copy of itself in mode 1 on the main looper after 200 ms; mode 1 runs the checks and
 * shows the popup. After each shown popup, both the counter and the timestamp are rewritten.
 */
package app.pref

import address.session.DmUiHelper as UiHelper
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import app.home.banner.TooltipCallbacks
import app.errors.AppUtils
import com.google.android.play.core.appupdate.SharedHelpers

class SaveForLaterTooltipTask(val retryCount: Int?, val context: Context, val targetView: ImageView, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // The copy carries the same retryCount, context and view, which stay referenced
                // until it fires.
                Handler(Looper.getMainLooper()).postDelayed(SaveForLaterTooltipTask(retryCount, context, targetView, 1), 200)
            }
            else -> {
                // Any non-zero retryCount skips the tooltip entirely.
                if (retryCount == 0 || retryCount == null) {
                    val toolTipData = UiHelper.getTooltip()?.sflToolTip
                    if (toolTipData?.enableTooltip == "true") {
                        // For example, a stored counter of 2 and a tooltipShowCount of "3" gives 2
                        // < 3, so it may show; a counter of 3 stops it.
                        val flag0 = SharedHelpers.toIntOrDefault(1, SharedPrefs.getString("DMART_PREF","keySaveForLaterCounter","0")) < SharedHelpers.toIntOrDefault(0, toolTipData?.tooltipShowCount)
                        if(flag0){
                            // This value is in milliseconds despite its name and is divided by
                            // 1000 below. Last shown 90000 ms ago with an interval of 60 gives 90
                            // >= 60, so the popup shows. A stored timestamp of "0" makes the first
                            // show pass at once.
                            val intervalSec: Long = System.currentTimeMillis() - SharedHelpers.toLongOrDefault(SharedPrefs.getString("DMART_PREF","keySaveForLaterTimestamp","0"), 0L)
                            SharedHelpers.toLongOrDefault(toolTipData?.tooltipShowIntervalInSec, 0L)
                            val flag1 = intervalSec / 1000 >= SharedHelpers.toLongOrDefault(toolTipData?.tooltipShowIntervalInSec, 0L)
                            if (flag1){
                                TooltipCallbacks(16, false).showPopup(
                                    context,
                                    targetView,
                                    toolTipData?.tooltipText,
                                    toolTipData?.tooltipBgColor,
                                    toolTipData?.tooltipTextColor,
                                    AppUtils.getImageBaseUrl()+toolTipData?.tooltipIcon,
                                    "SaveForLater"
                                )
                                val counter = SharedPrefs.getString("DMART_PREF","keySaveForLaterCounter","0")
                                // Read, increment, write: a counter of 2 is stored as "3". A null
                                // read would store the text "null", since the template renders it.
                                SharedPrefs.putString("keySaveForLaterCounter","${counter?.let { SharedHelpers.toIntOrDefault(0, it) + 1 }}")
                                // The time is saved in milliseconds, the same unit the
                                // elapsed-time check subtracts from.
                                SharedPrefs.putString("keySaveForLaterTimestamp","${System.currentTimeMillis()}")

                                SharedPrefs.getString("DMART_PREF","keySaveForLaterCounter","0")
                                SharedPrefs.getString("DMART_PREF","keySaveForLaterTimestamp","0")
                            }
                        }
                    }
                }
            }
        }
    }
}
