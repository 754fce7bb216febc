/*
 * Handles the location buttons of PickUpPointInfoActivity. Every branch stores the clicked view's
 * id on the activity and then, when its LocationHelper exists, asks it to request the location.
 * Only clickType 0 logs an analytics event first, and it reports any logging failure to
 * Crashlytics so the request still goes ahead. Branch 1 and the default branch behave the same.
 */
package app.pickup;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import in.dmart.pupinfo.activity.PickUpPointInfoActivity;

import app.pickupmap.LocationHelper;
import com.google.android.play.core.appupdate.SharedHelpers;

public final class PickUpPointClickListener implements View.OnClickListener {
    /**
     * 0 selects the logged branch; any other value runs the plain location request.
     */
    public final int clickType;
    public final PickUpPointInfoActivity activity;

    public PickUpPointClickListener(PickUpPointInfoActivity pickUpPointInfoActivity, int clickType) {
        this.clickType = clickType;
        this.activity = pickUpPointInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                PickUpPointInfoActivity pickUpPointInfoActivity = this.activity;
                int i2 = PickUpPointInfoActivity.defaultIndex;
                try {
                    SharedHelpers.logEventWithMask(pickUpPointInfoActivity, null, null, "Pickupsearch_Findnearest", null, 118);
                } catch (Exception e) {
                    // Logging errors are recorded rather than thrown, so the click always
                    // continues to the id and location steps.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // The id is stored even when presenter5 is null and no request follows.
                pickUpPointInfoActivity.clickedViewId = view.getId();
                LocationHelper locationHelper = pickUpPointInfoActivity.presenter5;
                if (locationHelper != null) {
                    // The helper's own loading field is passed back in as the argument.
                    locationHelper.requestLocation(locationHelper.loading);
                    return;
                }
                return;
            case 1:
                PickUpPointInfoActivity pickUpPointInfoActivity2 = this.activity;
                int i3 = PickUpPointInfoActivity.defaultIndex;
                pickUpPointInfoActivity2.clickedViewId = view.getId();
                LocationHelper locationHelper2 = pickUpPointInfoActivity2.presenter5;
                if (locationHelper2 != null) {
                    locationHelper2.requestLocation(locationHelper2.loading);
                    return;
                }
                return;
            default:
                PickUpPointInfoActivity pickUpPointInfoActivity3 = this.activity;
                int i4 = PickUpPointInfoActivity.defaultIndex;
                pickUpPointInfoActivity3.clickedViewId = view.getId();
                LocationHelper locationHelper3 = pickUpPointInfoActivity3.presenter5;
                if (locationHelper3 != null) {
                    locationHelper3.requestLocation(locationHelper3.loading);
                    return;
                }
                return;
        }
    }
}
