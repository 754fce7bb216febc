/*
 * Acts as the camera idle listener for two map screens: it casts the host to AddressMapActivity in
 * mode 0 and to PinCodeMapActivity in other modes. In both cases it closes the map type list and
 * reads the camera target. Once the screen's ready flag is set, it logs the move and shows the
 * marker or content layout. If the recenter flag is also true, it clears the text field, swaps in
 * the shimmer and posts a LocationCallbackRunnable for the target after 300 ms. The flag is then
 * set to true, so a caller that clears it skips exactly one lookup.
 */
package address.listing.callbacks

import app.quaretia.view.AppUtils as MapHelper
import android.os.Bundle
import android.widget.LinearLayout
import app.base.BaseActivity
import app.pincode2.LocationCallbackRunnable
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.address.v5.activities.AddressMapActivity
import `in`.dmart.pincode.v3.PinCodeMapActivity
import app.errors.AppUtils

internal class CameraIdleHandler(
    private val host: BaseActivity,
    private val map: GoogleMap,
    private val mode: Int,
) : GoogleMap.OnCameraIdleListener {

    override fun onCameraIdle() {
        when (mode) {
            0 -> {
                // The cast throws if mode 0 is used with any other host.
                val activity = host as AddressMapActivity
                activity.hideMapTypes()
                val lat = map.cameraPosition.target.latitude
                val lon = map.cameraPosition.target.longitude
                if (activity.isLocating) {
                    val bundle = Bundle()
                    // The target is logged as "lat|lon", for example "19.07|72.87".
                    bundle.putString("title", "$lat|$lon")
                    SharedHelpers.logEventWithMask(activity, null, null, "Address_Map_Move", bundle, 102)
                    AppUtils.showView(activity.binding.centerMarker)
                    if (activity.firstLaunch) {
                        // If clearing the text, swapping views or posting throws, the remaining
                        // steps are skipped, but firstLaunch below is still set.
                        try {
                            activity.binding.etAddressDetails.text.clear()
                            AppUtils.showView(activity.binding.shimmerLayout)
                            AppUtils.hideView(activity.binding.llBottomLayout)
                            activity.mainHandler.postDelayed(
                                LocationCallbackRunnable(activity, lat, lon, 1),
                                300,
                            )
                        } catch (e: Exception) {}
                    }
                    activity.firstLaunch = true
                }
            }
            else -> {
                val activity = host as PinCodeMapActivity
                activity.hideMapTypeList()
                val lat = map.cameraPosition.target.latitude
                val lon = map.cameraPosition.target.longitude
                if (activity.mapReady) {
                    val bundle = Bundle()
                    bundle.putString("searchTerm", "$lat|$lon")
                    MapHelper.logEventWithParams(activity, "PinCode_Map_Move", bundle)
                    AppUtils.showView(activity.binding.contentLayout)
                    if (activity.shouldRecenter) {
                        try {
                            activity.binding.emailInput.text.clear()
                            // These binding views are cast to ShimmerFrameLayout and LinearLayout,
                            // so a different view type throws into the surrounding catch.
                            AppUtils.showView(activity.binding.thirdSection as ShimmerFrameLayout)
                            AppUtils.hideView(activity.binding.endIcon as LinearLayout)
                            AppUtils.hideView(activity.binding.firstRow as LinearLayout)
                            activity.mainHandler.postDelayed(
                                LocationCallbackRunnable(activity, lat, lon, 2),
                                300,
                            )
                        } catch (e: Exception) {}
                    }
                    // As in mode 0, the flag is set back to true after every ready idle, whether
                    // or not a lookup was scheduled.
                    activity.shouldRecenter = true
                }
            }
        }
    }
}
