// Stand-in for com.google.android.gms.maps.Projection (play-services-maps, not on Maven Central):
// the visible region of a Web Mercator map whose world is 256 dp wide at zoom 0, centred on the
// camera target.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final float widthDp;
    private final float heightDp;

    Projection(CameraPosition camera, float widthDp, float heightDp) {
        this.camera = camera;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public VisibleRegion getVisibleRegion() {
        double world = 256.0 * Math.pow(2.0, camera.zoom);
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double centreY = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        double north = latitudeAt(Math.max(0.0, centreY - heightDp / 2.0) / world);
        double south = latitudeAt(Math.min(world, centreY + heightDp / 2.0) / world);
        double halfSpan = widthDp / world * 180.0;
        double west = halfSpan >= 180.0 ? -180.0 : camera.target.longitude - halfSpan;
        double east = halfSpan >= 180.0 ? 180.0 : camera.target.longitude + halfSpan;
        return new VisibleRegion(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }

    /** Latitude of a point whose y is the given fraction (0 north edge, 1 south edge) of the world. */
    private static double latitudeAt(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
