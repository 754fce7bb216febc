/*
 * Opens directions to one stored coordinate pair when clicked. It logs a Click_Direction event,
 * builds a Google Maps directions URI with the latitude and longitude as destination, and fires an
 * ACTION_VIEW Intent pinned to the Maps app package. If no activity can handle the Intent, a toast
 * is shown.
 */
package app.orders.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.play.core.appupdate.SharedHelpers;

import in.dmart.orders.v2.activity.MyOrderDetailsV2Activity;

import app.errors.AppUtils;

public final class DirectionsClickListener implements View.OnClickListener {
    public final MyOrderDetailsV2Activity activity;
    public final double latitude;
    public final double longitude;

    public DirectionsClickListener(MyOrderDetailsV2Activity myOrderDetailsV2Activity, double d, double d2) {
        this.activity = myOrderDetailsV2Activity;
        this.latitude = d;
        this.longitude = d2;
    }

    @Override
    public final void onClick(View view) {
        double d = this.latitude;
        double d2 = this.longitude;
        int i = MyOrderDetailsV2Activity.defaultCode;
        Context context = this.activity;
        try {
            SharedHelpers.logEventWithMask(context, null, null, "Click_Direction", (Bundle) null, 118);
            // Coordinates use Java's default double-to-string form; for example, 19.07 and 72.87
            // produce destination=19.07,72.87.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + d + "," + d2));
            // Pinning the package means no other app is offered. If the Maps app is absent,
            // startActivity throws ActivityNotFoundException.
            intent.setPackage("com.google.android.apps.maps");
            context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            // Only ActivityNotFoundException is caught here; any other failure from logging or
            // startActivity propagates to the caller.
            AppUtils.showToast("Google Maps not installed, Please install Google Maps app and try again.", 0);
        }
    }
}
