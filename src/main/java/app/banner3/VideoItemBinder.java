/*
 * Builds and drives one video banner. bindView creates an ExoPlayer that reads over HTTP, through
 * the application's cache when one exists, then inflates item_layout, checks its required views
 * and wires the thumbnail, mute, action button and video-area taps. The player, binding and
 * autoPlay fields are state shared with the pause and resume methods and with the listeners that
 * receive this binder: PlayerEventHandler, VideoPlayerListener, ProductClickListener and
 * DispatchClickListener. resumeAutoPlay and pauseAutoPlay act only for auto-play banners, and
 * showThumbnail only for tap-to-play ones. bindView must run first; before it, and after
 * releasePlayer, player calls are skipped.
 */
package app.banner3;

import androidx.core.content.ContextCompat;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import app.errors.AppUtils;
import app.homepage.quaretia2.QuaretiaDataListener;
import app.videoplayer.ui.PlayerEventHandler;
import app.home.adapter.ProductClickListener;
import app.ui.binding.ItemLayoutBinding;
import app.click.DispatchClickListener;
import app.pref.ViewHelper;
import addtocart.TaltaViaTask;
import in.dmart.DmartApplication;
import in.dmart.R;
import in.dmart.dataprovider.model.homepage_nordetra.DataModel;
import kotlin.jvm.internal.Ref;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Manages an ExoPlayer inside a StyledPlayerView for video-based banner items.
 */
public final class VideoItemBinder {

    /**
     * Created by bindView and set to null by releasePlayer, so every use checks it for null.
     */
    public ExoPlayer player;
    /**
     * Assigned in bindView only after every required view is found. By use, firstView shows the
     * thumbnail image, secondView is the mute button, thirdView the video area, fourthView the
     * action text, fifthView the thumbnail tap area and sixthView the action button container.
     */
    public ItemLayoutBinding binding;
    /**
     * Read from the banner data on each bindView and false when absent; it decides which of the
     * pause, resume and thumbnail methods act.
     */
    public boolean autoPlay;

    /** An auto-playing banner is already running: a tap then neither pauses the page's other banners nor swaps its views (ProductClickListener kind 2). */
    public boolean getSkipBannerPause() {
        return autoPlay;
    }

    // ── Public API ─────────────────────────────────────────────────────────────

    public void resumeAutoPlay() {
        // Restarts an auto-play banner only when its player exists and is not playing; without a
        // player isPlaying stays null and nothing happens.
        if (autoPlay) {
            Boolean isPlaying = player != null ? player.isPlaying() : null;
            if (isPlaying != null && !isPlaying) {
                if (player != null) player.setPlayWhenReady(true);
            }
        }
    }

    public void pauseAutoPlay() {
        // Pauses only a playing auto-play banner, and any exception from the player is swallowed
        // so it does not reach the caller.
        try {
            Boolean isPlaying = player != null ? player.isPlaying() : null;
            if (autoPlay && isPlaying != null && isPlaying) {
                if (player != null) player.setPlayWhenReady(false);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /** The media banner's pause button: playback stops where it is. */
    public void pause() {
        if (player != null) player.setPlayWhenReady(false);
    }

    public void showThumbnail() {
        // A tap-to-play banner returns to its thumbnail state: the video area is hidden, the tap
        // area shown, and a playing video paused without rewinding. An auto-play banner keeps its
        // video on screen.
        if (!autoPlay) {
            if (binding != null) AppUtils.hideView((View) binding.thirdView);
            if (binding != null) AppUtils.showView((RelativeLayout) binding.fifthView);
            if (player != null && player.isPlaying()) {
                if (player != null) player.setPlayWhenReady(false);
            }
        }
    }

    public void releasePlayer() {
        // The player is stopped, rewound to 0 and released in that order; once the field is
        // nulled, the other methods skip the player until bindView builds a new one.
        if (player != null) player.stop();
        if (player != null) player.seekTo(0L);
        if (player != null) player.release();
        player = null;
    }

    /**
     * Returns the inflated root layout and leaves player, binding and autoPlay set for the other
     * methods. videoUrl is parsed as the media URI and is also handed to the click listeners. A
     * null bannerData means no auto-play, no dialog, no thumbnail (so the video is prepared at
     * once) and a hidden action button.
     */
    public android.widget.RelativeLayout bindView(android.content.Context context,
                                                   String videoUrl,
                                                   DataModel bannerData,
                                                   QuaretiaDataListener quaretiaDataListener) {
        // ── Configure data source ──────────────────────────────────────────────
        DefaultHttpDataSource.Factory upstreamFactory = new DefaultHttpDataSource.Factory();
        // Lets a redirect switch between http and https.
        upstreamFactory.setAllowCrossProtocolRedirects(true);

        // Attach the cache if available.
        DmartApplication application = DmartApplication.instance;
        // The cache comes from the application singleton, and either of them may be null.
        Cache cache = application != null ? application.cache : null;

        CacheDataSource.Factory dataSourceFactory;
        if (application != null && cache != null) {
            dataSourceFactory = new CacheDataSource.Factory();
            dataSourceFactory.setCache(cache);
            dataSourceFactory.setUpstreamDataSourceFactory(upstreamFactory);
            dataSourceFactory.setFlags(2);
        } else {
            dataSourceFactory = new CacheDataSource.Factory();
            dataSourceFactory.setUpstreamDataSourceFactory(upstreamFactory);
            dataSourceFactory.setFlags(2);
        }
        // With no cache the plain HTTP factory is used directly; with a cache, reads go through
        // the cache-backed factory.
        com.google.android.exoplayer2.upstream.DataSource.Factory sourceFactory = cache != null ? dataSourceFactory : upstreamFactory;

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context);
        // The same sourceFactory also feeds the media source built below, so both read through
        // the same cache setup.
        playerBuilder.setMediaSourceFactory(new DefaultMediaSourceFactory(sourceFactory));
        // The player exists before the layout is checked, so it stays in the player field even if
        // the check below throws.
        player = playerBuilder.build();

        // ── Inflate layout ────────────────────────────────────────────────────
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_layout, null, false);
        StyledPlayerView styledPlayerView = (StyledPlayerView) AppUtils.findChildViewById(rootView, R.id.playerView);
        StyledPlayerView oldVideoView     = (StyledPlayerView) AppUtils.findChildViewById(rootView, R.id.oldVideoView);
        ImageView thumbnailImage          = (ImageView) AppUtils.findChildViewById(rootView, R.id.thumbnailImage);
        ImageView muteImage               = (ImageView) AppUtils.findChildViewById(rootView, R.id.muteImage);
        LinearLayout buttonContainer      = (LinearLayout) AppUtils.findChildViewById(rootView, R.id.buttonContainer);
        View gradientView                 = AppUtils.findChildViewById(rootView, R.id.gradientView);
        RelativeLayout container          = (RelativeLayout) AppUtils.findChildViewById(rootView, R.id.container);
        TextView actionButtonTextView     = (TextView) AppUtils.findChildViewById(rootView, R.id.actionButtonTextView);

        // The first missing view aborts the binding
        int missingId = 0;
        if (styledPlayerView == null) missingId = R.id.playerView;
        else if (oldVideoView == null) missingId = R.id.oldVideoView;
        else if (thumbnailImage == null) missingId = R.id.thumbnailImage;
        else if (muteImage == null) missingId = R.id.muteImage;
        else if (buttonContainer == null) missingId = R.id.buttonContainer;
        else if (gradientView == null) missingId = R.id.gradientView;
        else if (container == null) missingId = R.id.container;
        else if (actionButtonTextView == null) missingId = R.id.actionButtonTextView;
        // Example: with muteImage and container both missing, the else-if chain stops at muteImage
        // because it is checked first, so only that resource name appears in the
        // NullPointerException message.
        if (missingId != 0) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // binding is replaced only after all eight views are present.
        binding = new ItemLayoutBinding(
                (RelativeLayout) rootView,
                styledPlayerView,
                oldVideoView,
                thumbnailImage,
                muteImage,
                buttonContainer,
                gradientView,
                container,
                actionButtonTextView
        );

        // ── Setup visible player view (below Android 13 uses oldVideoView) ───
        StyledPlayerView usePlayerView = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                ? oldVideoView : styledPlayerView;

        // Only the chosen view is shown and given the player; the other keeps whatever visibility
        // the layout gives it.
        AppUtils.showView(usePlayerView);
        usePlayerView.setPlayer(player);
        // Keeps the last shown frame on screen when the player is reset.
        usePlayerView.setKeepContentOnPlayerReset(true);
        usePlayerView.setResizeMode(3);

        com.google.android.exoplayer2.ui.SubtitleView subtitleView = usePlayerView.getSubtitleView();
        if (subtitleView != null) subtitleView.setUserDefaultStyle();

        // These Ref boxes share the flags with the listeners created below: mediaItemAdded records
        // whether the source was already set on the player, and isSoundOn holds the current sound
        // state.
        Ref.BooleanRef mediaItemAdded = new Ref.BooleanRef();
        Ref.BooleanRef isSoundOn      = new Ref.BooleanRef();
        // false is the fallback passed for a null banner or a null flag.
        autoPlay = com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault(
                bannerData != null ? bannerData.getAutoPlay() : null, false);

        Uri videoUri = Uri.parse(videoUrl);
        MediaItem mediaItem = MediaItem.fromUri(videoUri);
        // One progressive source, on the same source factory, serves both the immediate
        // preparation here and the thumbnail tap listener.
        ProgressiveMediaSource mediaSource =
                new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(sourceFactory).createMediaSource(mediaItem);

        // ── Thumbnail ─────────────────────────────────────────────────────────
        String imagePath     = bannerData != null ? bannerData.getImagePath() : null;
        boolean playInDialog = com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault(
                bannerData != null ? bannerData.getPlayInDialog() : null, false);

        // Example: a null or blank imagePath such as " " prepares the video now, parked at 0. A
        // path like "a.jpg" instead loads getBannerImagePath() plus "a.jpg" into firstView and
        // leaves the media unset here.
        if (imagePath == null || kotlin.text.StringsKt.isBlank(imagePath)) {
            mediaItemAdded.element = true;
            if (player != null) player.setMediaSource(mediaSource);
            if (player != null) player.prepare();
            if (player != null) player.seekTo(0L);
        } else {
            String fullImagePath = AppUtils.getBannerImagePath() + imagePath;
            ViewHelper.loadImage(null, null,
                    binding != null ? (ImageView) binding.firstView : null,
                    fullImagePath);
        }

        // ── Event listeners ───────────────────────────────────────────────────
        if (player != null) {
            // Both listeners keep a reference to this binder; VideoPlayerListener resizes the root
            // layout once the video size is known.
            player.addListener(new PlayerEventHandler(this, 1));
        }
        if (player != null) {
            player.addAnalyticsListener(new VideoPlayerListener(this));
        }

        // With the built-in controls off, playback is driven through this binder's own views and
        // methods.
        usePlayerView.setUseController(false);

        // ── Thumbnail tap ─────────────────────────────────────────────────────
        if (binding != null) {
            ((RelativeLayout) binding.fifthView).setOnClickListener(
                    new ProductClickListener(2, this, videoUrl, mediaItemAdded, mediaSource, playInDialog));
        }

        // ── Auto-play logic ───────────────────────────────────────────────────
        if (autoPlay) {
            // Auto-play starts muted with the video area visible. The media is added only if the
            // no-thumbnail branch has not already done so.
            isSoundOn.element = false;
            // These two calls are the reverse of what showThumbnail does.
            if (binding != null) AppUtils.hideView((RelativeLayout) binding.fifthView);
            if (binding != null) AppUtils.showView((View) binding.thirdView);
            if (!mediaItemAdded.element) {
                if (player != null) player.setMediaSource(mediaSource);
                if (player != null) player.prepare();
                mediaItemAdded.element = true;
            }
        } else {
            // Non-auto-play (played on a tap) starts with sound; banners played in a dialog hide the
            // mute button.
            isSoundOn.element = true;
            if (playInDialog) {
                if (binding != null) AppUtils.hideView((ImageView) binding.secondView);
            }
        }
        // Applies the starting sound state; the mute listener below toggles the same ref.
        updateMuteIcon(isSoundOn.element, binding != null ? (ImageView) binding.secondView : null, player);

        // ── Mute toggle ───────────────────────────────────────────────────────
        if (binding != null) {
            ((ImageView) binding.secondView).setOnClickListener(new DispatchClickListener(23, isSoundOn, this));
        }

        // ── Action button ─────────────────────────────────────────────────────
        String actionURL = bannerData != null && bannerData.getActionURL() != null ? bannerData.getActionURL() : "";
        String actionBtn = bannerData != null && bannerData.getActionBtnText() != null
                ? bannerData.getActionBtnText() : "";

        // Both the URL and the button text must be non-blank; for example, the text "Shop" with a
        // null URL hides the container. Reaching this branch means bannerData is non-null, since a
        // null one yields two empty strings.
        if (!kotlin.text.StringsKt.isBlank(actionURL) && !kotlin.text.StringsKt.isBlank(actionBtn)) {
            String gravity   = bannerData.getActionBtnGravity();
            String bgColor   = bannerData.getActionBtnBgColor();
            String txtColor  = bannerData.getActionBtnTextColor();
            String strkColor = bannerData.getActionBtnStrokeColor();

            if (binding != null) AppUtils.showView((LinearLayout) binding.sixthView);
            TextView actionTextView = binding != null ? (TextView) binding.fourthView : null;
            if (actionTextView != null) actionTextView.setText(actionBtn);

            if (binding != null) {
                LinearLayout actionBtnContainer = (LinearLayout) binding.sixthView;
                // Only the exact value "right" aligns the button to the end; null, "left" or any
                // other value aligns it to the start.
                actionBtnContainer.setGravity("right".equals(gravity) ? Gravity.END : Gravity.START);
            }

            // A styling failure is swallowed, so the button still gets its tag and listener below.
            // An unparsable text color is caught on its own, which keeps the current color and
            // still applies the background; an empty or null color falls back to black.
            try {
                float cornerRadius = context.getResources()
                        .getDimension(R.dimen.home_subscription_corner_radius);
                TextView tv = binding != null ? (TextView) binding.fourthView : null;
                if (tv != null) {
                    if (txtColor != null && txtColor.length() > 0) {
                        try { tv.setTextColor(Color.parseColor(txtColor)); }
                        catch (Exception ignored) {}
                    } else {
                        tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.black));
                    }
                }
                {
                    TextView tv2 = binding != null ? (TextView) binding.fourthView : null;
                    if (tv2 != null) {
                        // Receives the corner radius together with the gravity, stroke color and
                        // background color read above.
                        new TaltaViaTask(tv2, cornerRadius, gravity, strkColor, bgColor).invoke();
                    }
                }
            } catch (Exception ignored) {}

            // The banner data is stored as the tag of the same view the listener below is attached
            // to.
            if (binding != null) {
                ((TextView) binding.fourthView).setTag(bannerData);
            }
            if (binding != null) {
                ((TextView) binding.fourthView).setOnClickListener(
                        new DispatchClickListener(24, this, quaretiaDataListener));
            }
        } else {
            // With no action, the button container is hidden.
            if (binding != null) AppUtils.hideView((LinearLayout) binding.sixthView);
        }

        // ── Video area tap ────────────────────────────────────────────────────
        if (binding != null) {
            ((View) binding.thirdView).setOnClickListener(new DispatchClickListener(25, this, videoUrl));
        }

        // ── Return root layout ────────────────────────────────────────────────
        return binding != null ? (RelativeLayout) binding.rootView : null;
    }

    // ── Static helpers ────────────────────────────────────────────────────────

    public static void updateMuteIcon(boolean isSoundOn, ImageView view, ExoPlayer player) {
        // Sound on sets volume 1.0 and the unmute_btn image; sound off sets 0.0 and mute_button. A
        // null view or player is skipped and any exception is swallowed. bindView calls this once
        // to apply the starting state.
        try {
            if (isSoundOn) {
                if (player != null) player.setVolume(1.0f);
                if (view != null) view.setImageResource(R.drawable.unmute_btn);
            } else {
                if (player != null) player.setVolume(0.0f);
                if (view != null) view.setImageResource(R.drawable.mute_button);
            }
        } catch (Exception ignored) {}
    }
}
