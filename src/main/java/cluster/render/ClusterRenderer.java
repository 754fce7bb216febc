/*
 * Holds the shared drawing state for clustered map markers and draws the cluster icons.
 * ClusterRenderTask reads and replaces markers, clusters and zoomLevel. RenderHandler hands those
 * tasks to the single-thread executor, so they run one after another. getIcon reuses one icon view
 * and one oval background, recolouring and relabelling them per size bucket and caching each
 * bitmap; findClosest picks the animation endpoints.
 */
package cluster.render;

import app.dynamicui.holder.DynamicHolder;
import app.map.cluster.Cluster;
import app.map.cluster.ClusterItem;
import app.map.cluster.ClusterManager;
import app.ui.badge.SquareTextView;

import common.Escape;

import listeners.ClusterListeners;

import geometry.Point2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.ui.RotationLayout;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClusterRenderer {
    /**
     * Cluster sizes above the first bucket are rounded down to a bucket; sizes past the last
     * bucket show as 1000+.
     */
    public static final int[] BUCKETS = {10, 20, 50, 100, 200, 500, 1000};
    public final ClusterManager clusterManager;
    public final GoogleMap map;
    public boolean animate;
    /**
     * Clusters smaller than this are left out of the animation source and target lists in
     * ClusterRenderTask.
     */
    public final int minClusterSize = 4;
    public final long animationDuration;
    public final Escape clusterCache = new Escape(15);
    public final ShapeDrawable background;
    public final DynamicHolder iconGenerator;
    public final RenderHandler handler = new RenderHandler(this);
    public final Escape itemCache = new Escape(15);
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final SparseArray<BitmapDescriptor> iconCache = new SparseArray<>();
    public static final DecelerateInterpolator INTERPOLATOR = new DecelerateInterpolator();
    public Set<MarkerEntry> markers = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public Set<Cluster> clusters;
    public float zoomLevel;

    public ClusterRenderer(Context context, GoogleMap map, ClusterManager clusterManager) {
        this.map = map;
        this.animate = true;
        this.animationDuration = 300;
        final float scale = context.getResources().getDisplayMetrics().density;
        this.iconGenerator = new DynamicHolder(context, 14);
        final SquareTextView view = new SquareTextView(context);
        ViewGroup.LayoutParams parama = new ViewGroup.LayoutParams(-2, -2);
        view.offsetY = 0;
        view.offsetX = 0;
        view.setLayoutParams(parama);
        view.setId(2131361912);
        // This is 12 dp of padding in pixels; at density 2 it is 24 px on each side.
        final int twelvePaddingDips = (int) (12 * scale);
        view.setPadding(twelvePaddingDips, twelvePaddingDips, twelvePaddingDips, twelvePaddingDips);
        RotationLayout rotationLayout = (RotationLayout) iconGenerator.payload;
        rotationLayout.removeAllViews();
        rotationLayout.addView(view);
        View textCandidate = rotationLayout.findViewById(2131361912);

        // The text view is kept on iconGenerator.listener for getIcon; if the lookup does not
        // return a TextView, it stays null and text setting is skipped.
        final TextView tv = textCandidate instanceof TextView ? (TextView) textCandidate : null;
        iconGenerator.listener = tv;
        if (tv != null)
            tv.setTextAppearance(context, 2132018438);

        OvalShape oval = new OvalShape();
        final ShapeDrawable circle = new ShapeDrawable(oval);
        background = circle;


        // Two ovals are stacked: the semi-transparent outline fills the icon, and the coloured
        // background (layer 1) is inset by 3 dp, which leaves a ring. At density 3 that ring is 9
        // px wide.
        final ShapeDrawable outline = new ShapeDrawable(new OvalShape());
        outline.getPaint().setColor(0x80ffffff); // Semi-transparent white.
        Drawable[] layers = {outline, background};
        LayerDrawable backgroundq = new LayerDrawable(layers);
        int strokeWidth = (int) (scale * 3);
        backgroundq.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        iconGenerator.setBackground(backgroundq);


        this.clusterManager = clusterManager;
    }

    /**
     * Installs a ClusterItemClickListener for marker clicks, info window clicks and info window
     * long clicks on both the clusters and the markers collections.
     */
    public final void setListeners() {
        ClusterListeners collection = clusterManager.clusters;
        collection.markerClickListener = new ClusterItemClickListener(this);
        collection.infoWindowClickListener = new ClusterItemClickListener(this);
        collection.infoWindowLongClickListener = new ClusterItemClickListener(this);


        ClusterItemClickListener listener = new ClusterItemClickListener(this);
        collection = clusterManager.markers;
        collection.markerClickListener = listener;
        collection.infoWindowClickListener = new ClusterItemClickListener(this);
        collection.infoWindowLongClickListener = new ClusterItemClickListener(this);
    }

    // Hook for subclasses; does nothing by default.
    public void onClusterItemRemoved(final ClusterItem clusterItem, final Marker marker) {
    }

    /**
     * Compares squared pixel distances, so no square root is needed, and accepts only points
     * strictly closer than maxDistance. Example: a maxDistance of 100 gives a limit of 10000; a
     * point 60 and 80 px away scores 3600 + 6400 = 10000, which is not below the limit, so it is
     * rejected.
     */
    public static Point2 findClosest(ClusterRenderer renderer, ArrayList<Point2> points, Point2 point) {
        if (points == null || points.isEmpty()) return null;
        int maxDistance = renderer.clusterManager.defaultAlgorithm.delegate.delegate.maxDistance;
        Point2 solution = null;
        double distanceToSolution = maxDistance * maxDistance;
        for (Point2 current : points) {
            double dx = current.x - point.x;
            double dy = current.y - point.y;
            double distance = dx*dx + dy*dy;
            if (distance < distanceToSolution) {
                distanceToSolution = distance;
                solution = current;
            }
        }
        return solution;
    }

    public final BitmapDescriptor getIcon(Cluster cluster) {
        // Sizes up to 10 stay exact; larger sizes take the largest bucket not above them. Example:
        // 73 fails 73 < 20 and 73 < 50, passes 73 < 100 at i = 2, and becomes 50. 1500 runs out at
        // i = 6 and becomes 1000.
        int bucket = cluster.getSize();
        if (bucket > BUCKETS[0]) {
            for (int i = 0; ; i++) {
                if (i >= BUCKETS.length - 1) {
                    bucket = BUCKETS[BUCKETS.length - 1];
                    break;
                }
                if (bucket < BUCKETS[i+1]) {bucket = BUCKETS[i]; break;}
            }
        }

        BitmapDescriptor descriptor = iconCache.get(bucket);
        if (descriptor != null) return descriptor;

        // Hue depends on the bucket size
        float hueBase = 300.0F - Math.min(bucket, 300.0F);
        // The shared background is recoloured just before drawing. Example: bucket 10 gives 290
        // squared over 90000 times 220, a hue of about 206; bucket 50 gives about 153; bucket 300
        // and above gives 0.
        background.getPaint().setColor(Color.HSVToColor(new float[] { hueBase * hueBase / 90000.0F * 220.0F, 1f, 0.6f}));

        Context context = (Context) iconGenerator.host;
        TextView tv = (TextView) iconGenerator.listener;
        if (tv != null)
            tv.setTextAppearance(context, 2132018438);
        // Only buckets below 10 show a bare number; for example, 7 shows 7 and 73 shows 50+.
        String text = (bucket < BUCKETS[0]) ? String.valueOf(bucket) : (bucket + "+");

        TextView t = (TextView) iconGenerator.listener;
        if (t != null)
            t.setText(text);

        // An unspecified measure spec lets the view take its natural size, which sets the bitmap
        // size; the bitmap is cleared to transparent before the view is drawn onto it.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ViewGroup g = (ViewGroup) iconGenerator.state;
        g.measure(spec, spec);
        final int measuredWidth = g.getMeasuredWidth();
        final int measuredHeight = g.getMeasuredHeight();

        g.layout(0, 0, measuredWidth, measuredHeight);
        final Bitmap r = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        r.eraseColor(0x00000000);
        Canvas c = new Canvas(r);
        g.draw(c);
        descriptor = BitmapDescriptorFactory.fromBitmap(r);
        iconCache.put(bucket, descriptor);
        return descriptor;
    }
}
