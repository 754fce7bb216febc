/*
 * ExoPlayer listener for one banner item, the one at index position. The only callback that acts
 * is onPlaybackStateChanged. When playback reaches the ended state, it copies the widget's
 * itemWidth and itemHeight into columnCount and rowCount. It then sets selectedIndex either back
 * to columnCount or to the next position, and runs an ActionRunner built from the widget, those
 * two values and 20. All state it touches lives on the shared BannerWidget, so several listeners
 * for different positions act on the same fields.
 */
package app.homepage;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.VideoSize;


import app.dispatch2.ActionRunner;


import app.home.banner.BannerWidget;


import com.google.android.exoplayer2.metadata.Metadata;

import in.dmart.dataprovider.model.homepage_nordetra.DataModel;

import java.util.List;

public final class QuaretiaPlayerListener implements Player.Listener {
    public final BannerWidget bannerWidget;
    /**
     * Index of the banner item this listener follows. It is compared with the widget's rowCount to
     * decide between wrapping back and advancing.
     */
    public final int position;

    public QuaretiaPlayerListener(BannerWidget bannerWidget, DataModel dataModel, int position) {
        this.bannerWidget = bannerWidget;
        this.position = position;
    }

    /**
     * Every callback other than onPlaybackStateChanged has an empty body, so those player events
     * are ignored.
     */
    @Override // Player.Listener
    public final void onLoadingChanged(boolean enabled) {
    }

    @Override // Player.Listener
    public final void onCues(List list) {
    }

    @Override // Player.Listener
    public final void onPlayWhenReadyChanged(boolean enabled, int value) {
    }

    @Override // Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override // Player.Listener
    public final void onDeviceInfoChanged(DeviceInfo configHolder) {
    }

    @Override // Player.Listener
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override // Player.Listener
    public final void onAvailableCommandsChanged(Player.Commands playerCommands) {
    }

    @Override // Player.Listener
    public final void onTracksChanged(Tracks trackList) {
    }

    @Override // Player.Listener
    public final void onIsPlayingChanged(boolean enabled) {
    }

    @Override // Player.Listener
    public final void onPlayerError(PlaybackException playerError) {
    }

    @Override // Player.Listener
    public final void onRepeatModeChanged(int value) {
    }

    @Override // Player.Listener
    public final void onMediaMetadataChanged(MediaMetadata mediaInfo) {
    }

    @Override // Player.Listener
    public final void onCues(CueGroup subtitleCues) {
    }

    @Override // Player.Listener
    public final void onShuffleModeEnabledChanged(boolean enabled) {
    }

    @Override // Player.Listener
    public final void onPlayerErrorChanged(PlaybackException playerError) {
    }

    @Override // Player.Listener
    public final void onDeviceVolumeChanged(int value, boolean enabled) {
    }

    @Override // Player.Listener
    public final void onVolumeChanged(float volume) {
    }

    @Override // Player.Listener
    public final void onMediaItemTransition(MediaItem mediaEntry, int reason) {
    }

    @Override // Player.Listener
    public final void onPlaybackStateChanged(int state) {
        // state 4: playback of the current item has ended
        if (state == 4) {
            // Without a widget there is nothing to advance, so the ended event is dropped.
            BannerWidget bannerWidget = this.bannerWidget;
            if (bannerWidget != null) {
                // itemWidth and itemHeight are read once, as pendingStart and pendingEnd. After
                // the check below, columnCount and rowCount always equal them, because they are
                // copied over whenever either one differs.
                int pendingStart = bannerWidget.itemWidth;
                int pendingEnd = bannerWidget.itemHeight;
                if (bannerWidget.columnCount != pendingStart || bannerWidget.rowCount != pendingEnd) {
                    bannerWidget.columnCount = pendingStart;
                    bannerWidget.rowCount = pendingEnd;
                }
                // Example: itemWidth 0, itemHeight 3 and position 3 match rowCount, so
                // selectedIndex becomes 0. With position 1 instead, the else branch sets
                // selectedIndex to 2.
                int position = this.position;
                if (bannerWidget.rowCount == position) {
                    // last item finished: start again from the first one
                    bannerWidget.selectedIndex = bannerWidget.columnCount;
                    // Any exception from invoke is caught and dropped, so it does not propagate
                    // out of the player callback, and selectedIndex keeps its new value.
                    ActionRunner actionRunner = new ActionRunner(bannerWidget, bannerWidget.itemWidth, bannerWidget.itemHeight, 20);
                    try {
                        actionRunner.invoke();
                    } catch (Exception e) {
                        // ignored
                    }
                } else if (pendingStart >= 0 && pendingEnd >= 0) {
                    bannerWidget.selectedIndex = position + 1;
                    ActionRunner actionRunner2 = new ActionRunner(bannerWidget, bannerWidget.itemWidth, bannerWidget.itemHeight, 20);
                    try {
                        actionRunner2.invoke();
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }
        }
    }

    @Override // Player.Listener
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    @Override // Player.Listener
    public final void onMetadata(Metadata metadata) {
    }

    @Override // Player.Listener
    public final void onPlaybackSuppressionReasonChanged(int value) {
    }

    @Override // Player.Listener
    public final void onEvents(Player player, Player.Events playerEvents) {
    }

    @Override // Player.Listener
    public final void onVideoSizeChanged(VideoSize videoDimensions) {
    }

    @Override // Player.Listener
    public final void onAudioSessionIdChanged(int value) {
    }

    @Override // Player.Listener
    public final void onPlaybackParametersChanged(PlaybackParameters playbackSettings) {
    }

    @Override // Player.Listener
    public final void onRenderedFirstFrame() {
    }
}
