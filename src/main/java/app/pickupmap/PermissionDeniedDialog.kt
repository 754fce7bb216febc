package app.pickupmap

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * The dialog the pick-up point screens hand to their selection listener when the location
 * permission was refused (AppUiUtils.showFullWidthDialog shows it across the screen width).
 */
class PermissionDeniedDialog(context: Context) : AppCompatDialog(context)
