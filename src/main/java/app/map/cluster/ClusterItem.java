/*
 * A point with a LatLng position plus title and snippet text.
 */
package app.map.cluster;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {

    public String getSnippet();

    public LatLng getPosition();

    public String getTitle();
}
