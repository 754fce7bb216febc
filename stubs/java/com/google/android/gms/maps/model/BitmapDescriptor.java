// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps, not on Maven
// Central): the image of a marker.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    public final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
