package ui.util

import android.os.Build
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

/** Window helpers for API 30 and later. */
object WindowUtils {
    /** Drops the light-status-bar appearance, so the status bar icons draw light. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.R)
    fun clearLightStatusBars(controller: WindowInsetsController) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
    }
}
