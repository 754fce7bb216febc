package app.pincode2

import android.content.Intent
import androidx.lifecycle.Lifecycle
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem
import `in`.dmart.pincode.v2.PinCodeV2Activity
import `in`.dmart.pincode.v3.PinCodeMapActivity
import kotlinx.coroutines.delay
import app.pref.ViewHelper as VibrationHelper

/**
 * Waits briefly, then opens [PinCodeMapActivity] with the pin code's coordinates and the
 * selected search suggestion, but only while the activity is at least STARTED.
 *
 * Intent extras: LATITUDE and LONGITUDE (0.0 when missing), PIN_CODE, PRIMARY_TEXT,
 * SECONDARY_TEXT, PLACE_ID, API_MODE and IS_FROM_GPS = false.
 * Any exception stops the launch silently.
 */
suspend fun openPinCodeMapCoroutine(
    activity: PinCodeV2Activity,
    pinCodeResponse: PinCodeDetailsResponse?,
    searchResultItem: SearchResultItem?
) {
    // The 100 ms and 200 ms waits add up to 300 ms before the launch, and the vibration fires
    // partway through.
    delay(100L)

    VibrationHelper.vibrate(200L)
    delay(200L)

    try {
        // This is checked after both waits because the activity may have dropped below STARTED
        // meanwhile. The vibration has already happened even when this returns.
        if (activity.lifecycle.currentState < Lifecycle.State.STARTED) return
        val intent = Intent(activity, PinCodeMapActivity::class.java)

        try {
            val latitude = pinCodeResponse?.lat?.let { SharedHelpers.toDoubleOrDefault(it, 0.0) } ?: 0.0
            intent.putExtra("LATITUDE", latitude)

            val longitude = pinCodeResponse?.long?.let { SharedHelpers.toDoubleOrDefault(it, 0.0) } ?: 0.0
            intent.putExtra("LONGITUDE", longitude)

            intent.putExtra("PIN_CODE", pinCodeResponse?.pincode)

            try {
                intent.putExtra("PRIMARY_TEXT", searchResultItem?.primaryText)
                intent.putExtra("SECONDARY_TEXT", searchResultItem?.secondaryText)
                intent.putExtra("PLACE_ID", searchResultItem?.uniqueId)
                intent.putExtra("API_MODE", searchResultItem?.apiMode)
                intent.putExtra("IS_FROM_GPS", false)

                // The activity's mapLauncher is used, so any result from the map screen comes back
                // to that launcher.
                activity.mapLauncher.launch(intent)
            } catch (e: Exception) {}
        } catch (e: Exception) {}
    } catch (e: Exception) {}
}
