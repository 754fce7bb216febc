package app.homepage;

import app.config.ConfigHolder;

import app.dialogs.MediaEntry;
import app.dialogs.MediaInfo;
import app.dialogs.PlaybackSettings;
import app.dialogs.PlayerCommands;
import app.dialogs.PlayerError;
import app.dialogs.PlayerEvents;
import app.dialogs.PlayerListener;
import app.dialogs.PlayerPosition;
import app.dialogs.TrackList;

import app.dispatch2.ActionRunner;

import app.events.VideoDimensions;

import app.home.banner.BannerWidget;

import app.text.SubtitleCues;

import com.google.android.exoplayer2.metadata.Metadata;

import in.dmart.dataprovider.model.homepage_nordetra.DataModel;

import java.util.List;

/**
 * Advances a banner's autoplay sequence when the player for the item at position finishes. Every
 * other player callback is ignored.
 */
public final class QuaretiaPlayerListener implements PlayerListener {
    public final BannerWidget bannerWidget;
    public final int position;

    public QuaretiaPlayerListener(BannerWidget bannerWidget, DataModel dataModel, int position) {
        this.bannerWidget = bannerWidget;
        this.position = position;
    }

    @Override // app.dialogs.PlayerListener
    public final void onLoadingChanged(boolean enabled) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onCues(List list) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onPlayWhenReadyChanged(int value, boolean enabled) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onPositionDiscontinuity(int reason, PlayerPosition oldPosition, PlayerPosition newPosition) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onConfigChanged(ConfigHolder configHolder) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onAvailableCommandsChanged(PlayerCommands playerCommands) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onTracksChanged(TrackList trackList) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onIsPlayingChanged(boolean enabled) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onPlayerError(PlayerError playerError) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onRepeatModeChanged(int value) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onMediaMetadataChanged(MediaInfo mediaInfo) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onCuesUpdated(SubtitleCues subtitleCues) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onShuffleModeChanged(boolean enabled) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onPlayerErrorChanged(PlayerError playerError) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onDeviceVolumeChanged(int value, boolean enabled) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onVolumeChanged(float volume) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onMediaItemTransition(MediaEntry mediaEntry, int reason) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onPlaybackStateChanged(int state) {
        // state 4: playback of the current item has ended
        if (state == 4) {
            // A null widget means there is nothing left to advance, so the end event is dropped.
            BannerWidget bannerWidget = this.bannerWidget;
            if (bannerWidget != null) {
                int pendingStart = bannerWidget.pendingStart;
                int pendingEnd = bannerWidget.pendingEnd;
                // The pending range replaces the active one before the checks below, so a range
                // changed during playback applies from this end event onward.
                if (bannerWidget.startIndex != pendingStart || bannerWidget.endIndex != pendingEnd) {
                    bannerWidget.startIndex = pendingStart;
                    bannerWidget.endIndex = pendingEnd;
                }
                int position = this.position;
                // Example: with the range 0..2, the item at 2 ending wraps to 0, while the item at
                // 1 ending moves on to 2.
                if (bannerWidget.endIndex == position) {
                    // last item finished: start again from the first one
                    bannerWidget.currentIndex = bannerWidget.startIndex;
                    // The runner gets the pending bounds, not the ones just copied. After the copy
                    // above they hold the same values.
                    ActionRunner actionRunner = new ActionRunner(bannerWidget, bannerWidget.pendingStart, bannerWidget.pendingEnd, 20);
                    try {
                        actionRunner.invoke();
                    } catch (Exception e) {
                        // ignored
                    }
                } else if (pendingStart >= 0 && pendingEnd >= 0) {
                    bannerWidget.currentIndex = position + 1;
                    ActionRunner actionRunner2 = new ActionRunner(bannerWidget, bannerWidget.pendingStart, bannerWidget.pendingEnd, 20);
                    try {
                        actionRunner2.invoke();
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }
        }
    }

    @Override // app.dialogs.PlayerListener
    public final void onSkipSilenceChanged(boolean enabled) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onMetadata(Metadata metadata) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onSuppressionReasonChanged(int value) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onEvents(PlayerEvents playerEvents) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onVideoSizeChanged(VideoDimensions videoDimensions) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onAudioSessionIdChanged(int value) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onPlaybackParametersChanged(PlaybackSettings playbackSettings) {
    }

    @Override // app.dialogs.PlayerListener
    public final void onRenderedFirstFrame() {
    }
}
