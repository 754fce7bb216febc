/*
 * Lets one object serve as a Play services failure listener, string-task completion listener or
 * map-loaded callback, depending on the target and argument it is built with. A failure calls the
 * target with false and the argument with the exception. A finished task sets the request's FCM
 * key and hands the request to the callback. A loaded map moves the camera, with kind choosing the
 * layout of target and argument. All casts are unchecked, so the pair must match the callback the
 * object is registered as.
 */
package app.events

import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import app.pickupmap.PickupMapController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import `in`.dmart.dataprovider.model.AppBasicInfoRequest
import `in`.dmart.viewmap.ViewMapActivity
import java.util.Date

class TaggedCallback(val kind: Int, val target: Any?, val argument: Any?) :
    OnFailureListener,
    GoogleMap.OnMapLoadedCallback, OnCompleteListener<String> {

    /**
     * Kind 14 is stored here, but onComplete never reads kind.
     */
    constructor(request: AppBasicInfoRequest, callback: (AppBasicInfoRequest?) -> Unit) : this(14, request, callback)

    override fun onFailure(exception: Exception) {
        (target as (Boolean) -> Any?).invoke(false)
        (argument as (Exception) -> Any?).invoke(exception)
    }

    override fun onComplete(response: Task<String>) {
        val apiKey = target as AppBasicInfoRequest
        if (response.isSuccessful()) {
            apiKey.setFcmKey(response.getResult())
        } else {
            // Even a failed task ends in the callback below, with an empty key.
            apiKey.setFcmKey("")
        }
        (argument as Function1<Any?, Any?>).invoke(apiKey)
    }

    override fun onMapLoaded() {
        when (kind) {
            13 -> {
                (target as ViewMapActivity).googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(argument as LatLng?, 16f)
                )
            }
            16 -> {
                val pickupMapController = target as PickupMapController
                if (pickupMapController.overlay != null) {
                    // Pads the bottom by 35% of the full screen height, e.g. 2000 px gives 700,
                    // shifting the visible map centre above the overlay.
                    val verticalOffset = (Resources.getSystem().displayMetrics.heightPixels * 0.35).toInt()
                    pickupMapController.map?.setPadding(0, 0, 0, verticalOffset)
                }
                // In kind 16 the argument must be a Pair of a LatLng and a numeric zoom.
                val coords = argument as Pair<*, *>
                pickupMapController.map?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(coords.first as LatLng?, (coords.second as Number).toFloat())
                )
            }
            else -> {
                (target as PickupMapController).map?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(argument as LatLng?, 16f)
                )
            }
        }
    }
}
