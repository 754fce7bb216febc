/*
 * A group of items with a count, the items themselves and one LatLng position.
 */
package app.map.cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster {

    public int getSize();

    public Collection getItems();

    public LatLng getPosition();
}
