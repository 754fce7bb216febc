/*
 * Opens the Google Maps app for the pickup point selected in PUPDetailsActivity's map controller.
 * clickType 0 opens a directions URL, and any other value opens a turn-by-turn navigation URI.
 * Both branches log an analytics event and build the URI from the point's latitude and longitude
 * strings. They then pin the intent to the Maps package and show a toast if no activity can handle
 * it.
 */
package app.pickup;

import app.errors.AppUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.dmart.dataprovider.model.pickupstore.PickUpPoint;
import in.dmart.pupinfo.activity.PUPDetailsActivity;

import app.pickupmap.PickupMapController;
import com.google.android.play.core.appupdate.SharedHelpers;

public final class PupDirectionsClickListener implements View.OnClickListener {
    /**
     * 0 means directions; every other value means navigation.
     */
    public final int clickType;
    public final PUPDetailsActivity activity;

    public PupDirectionsClickListener(PUPDetailsActivity pUPDetailsActivity, int clickType) {
        this.clickType = clickType;
        this.activity = pUPDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                PUPDetailsActivity pUPDetailsActivity = this.activity;
                PickupMapController pickupMapController = pUPDetailsActivity.presenter4;
                // Without a map controller the click does nothing.
                if (pickupMapController != null) {
                    try {
                        // The event is logged before the intent starts, so it is recorded even
                        // when Maps turns out to be missing; only ActivityNotFoundException is
                        // caught, so any other exception here propagates.
                        SharedHelpers.logEventWithMask(pickupMapController.context, "count", "", "PUP_DIRECTION", null, 96);
                        StringBuilder sb = new StringBuilder();
                        sb.append("https://www.google.com/maps/dir/?api=1&destination=");
                        PickUpPoint pickUpPoint = pickupMapController.selectedPoint;
                        String str = null;
                        // A null selected point makes both coordinates append as "null"; with
                        // latitude "19.07" and longitude "72.87" the URL ends in
                        // destination=19.07,72.87.
                        sb.append(pickUpPoint != null ? pickUpPoint.getLatitude() : null);
                        sb.append(',');
                        if (pickUpPoint != null) {
                            str = pickUpPoint.getLongitude();
                        }
                        sb.append(str);
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(sb.toString()));
                        // Restricting to the Maps package means a device without it throws
                        // ActivityNotFoundException instead of offering other apps.
                        intent.setPackage("com.google.android.apps.maps");
                        pickupMapController.context.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        AppUtils.showToast("Google Maps not installed, Please install Google Maps app and try again.", 0);
                        return;
                    }
                } else {
                    return;
                }
            default:
                PUPDetailsActivity pUPDetailsActivity2 = this.activity;
                PickupMapController pickupMapController2 = pUPDetailsActivity2.presenter4;
                if (pickupMapController2 != null) {
                    try {
                        // Logged under a separate event name from the directions branch, with the
                        // same catch handling as branch 0.
                        SharedHelpers.logEventWithMask(pickupMapController2.context, "count", "", "PUP_NAVIGATION", null, 96);
                        StringBuilder sb2 = new StringBuilder();
                        // Builds a navigation URI such as google.navigation:q=19.07,72.87, with
                        // null coordinates when no point is selected.
                        sb2.append("google.navigation:q=");
                        PickUpPoint pickUpPoint2 = pickupMapController2.selectedPoint;
                        String str2 = null;
                        sb2.append(pickUpPoint2 != null ? pickUpPoint2.getLatitude() : null);
                        sb2.append(',');
                        if (pickUpPoint2 != null) {
                            str2 = pickUpPoint2.getLongitude();
                        }
                        sb2.append(str2);
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(sb2.toString()));
                        intent2.setPackage("com.google.android.apps.maps");
                        pickupMapController2.context.startActivity(intent2);
                        return;
                    } catch (ActivityNotFoundException e2) {
                        AppUtils.showToast("Google Maps not installed, Please install Google Maps app and try again.", 0);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
