// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps, not on Maven Central):
// draws nothing, but keeps its camera position, markers, map type and padding so code that reads
// them back works. Like the real map, a camera move is followed by a camera-idle call, and a
// map-loaded callback runs once set; both are posted to the main thread.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final Fragment host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    public final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 2f, 0f, 0f);
    private OnCameraIdleListener cameraIdleListener;
    private int mapType = MAP_TYPE_NORMAL;
    /** left, top, right, bottom, in pixels. */
    public final int[] padding = new int[4];

    GoogleMap(Fragment host) {
        this.host = host;
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
        handler.post(() -> {
            OnCameraIdleListener listener = cameraIdleListener;
            if (listener != null) listener.onCameraIdle();
        });
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) handler.post(callback::onMapLoaded);
    }

    /** The projection of the current camera on the map's view (the screen while it has no size). */
    public final Projection getProjection() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        View view = host == null ? null : host.getView();
        int width = view == null || view.getWidth() == 0 ? metrics.widthPixels : view.getWidth();
        int height = view == null || view.getHeight() == 0 ? metrics.heightPixels : view.getHeight();
        return new Projection(cameraPosition, width / metrics.density, height / metrics.density);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public final void clear() {
        markers.clear();
    }
}
