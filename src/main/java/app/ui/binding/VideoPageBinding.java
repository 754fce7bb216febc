/*
 * Inflates the video detail page for a ViewPager and looks up its thumbnail image, play button,
 * video container and player view by ID. inflate checks them in that order and throws a
 * NullPointerException naming the first one missing. The inflated root is cast to RelativeLayout
 * and stored as rootView. Nothing here sets up playback; the player view is only handed to the
 * caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/**
 * Binding for {@code layout_videodetail.xml}.
 *
 * <p>A ViewPager page with two images, a container layout and an ExoPlayer view.
 */
public final class VideoPageBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final RelativeLayout container;
    public final ImageView image;
    public final ImageView badge;
    public final StyledPlayerView player;

    public VideoPageBinding(
            final RelativeLayout rootView,
            final ImageView image,
            final ImageView badge,
            final RelativeLayout container,
            final StyledPlayerView player
    ) {
        this.rootView = rootView;
        this.image = image;
        this.badge = badge;
        this.container = container;
        this.player = player;
    }

    /**
     * The pager supplies layout params only; the page is not attached, so the caller adds getRoot
     * to the pager.
     */
    public static VideoPageBinding inflate(
            final LayoutInflater inflater,
            final ViewPager parent
    ) {
        final View view = inflater.inflate(R.layout.layout_videodetail, parent, false);

        // Looked up first, so a layout missing several of these IDs reports the thumbnail's ID.
        final ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.video_thumbnail);
        if (image == null) {
            throw missingId(view, R.id.video_thumbnail);
        }

        final ImageView badge = (ImageView) ViewBindings.findChildViewById(view, R.id.play_button);
        if (badge == null) {
            throw missingId(view, R.id.play_button);
        }

        // container is a child found by ID and is separate from rootView, even though both are
        // RelativeLayouts.
        final RelativeLayout container =
                (RelativeLayout) ViewBindings.findChildViewById(view, R.id.itemVideoFrameLayout);
        if (container == null) {
            throw missingId(view, R.id.itemVideoFrameLayout);
        }

        // The player view must be the library's StyledPlayerView; any other type at this ID throws
        // ClassCastException.
        final StyledPlayerView player = (StyledPlayerView) ViewBindings.findChildViewById(view, R.id.player);
        if (player == null) {
            throw missingId(view, R.id.player);
        }

        // The constructor order is root, image, badge, container, player. A root that is not a
        // RelativeLayout fails here, after all four lookups.
        return new VideoPageBinding((RelativeLayout) view, image, badge, container, player);
    }

    /**
     * Resolves the ID to its full resource name for the message; an unknown ID throws
     * Resources.NotFoundException instead.
     */
    private static NullPointerException missingId(final View view, final int id) {
        final String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
