package ui.reel;

import app.errors.AppUtils;

import events.PlaybackParamsInfo;

import config.ConfigHolder;

import cues.CueGroup;

import app.dialogs.ListLayoutSource;
import app.dialogs.BannerAd;
import player.PlayerListener;
import player.MediaItemInfo;
import player.AudioInfo;
import player.PlaybackError;
import player.PositionInfo;
import player.PlaybackInfo;
import player.PlayerErrorInfo;
import player.PositionState;
import player.TrackInfo;

import android.widget.ProgressBar;

import com.google.android.exoplayer2.metadata.Metadata;

import helpers.ProgressAnimation;

import in.dmart.landing.MivoFenLandingActivity;

import mivofen.MivoFenTask;

import java.util.List;

import app.ui.binding.PageBinding;
import app.ui.binding.VideoPageBinding;

/**
 * The mode decides how owner and target are cast. Modes 0 and 1 need a VideoPageBinding owner and
 * a BannerAd target. Other modes need a MivoFenLandingActivity target and an owner that is both
 * a ListLayoutSource and a BannerAd. Every callback except onPlaybackStateChanged ignores its
 * event.
 */
public final class PlayerEventListener implements PlayerListener {
    public final int mode;
    public final Object owner;
    public final Object target;

    /**
     * Owner and target are not checked here. A wrong type only fails at the first playback state
     * callback that casts it.
     */
    public PlayerEventListener(int i, Object owner, Object target) {
        mode = i;
        this.owner = owner;
        this.target = target;
    }

    private final void onRepeatModeChanged(int i) {
        switch (mode) {
            default:

        }
    }

    private final void onShuffleModeChanged(int i) {}

    private final void onAudioSessionChanged(int i) {}

    private final void onSkipSilenceChanged(boolean z) {}

    private final void onPlaybackSuppressed(boolean z) {}

    private final void onPlaybackParamsChanged(boolean z) {}

    private final void onSeekProcessed(boolean z) {}

    private final void onCuesReceived(CueGroup cueGroup) {}

    private final void onTracksSelected(boolean z) {}

    private final void onPlayerErrorReported(PlayerErrorInfo information) {}

    private final void onMetadataEnabled(boolean z) {}

    private final void onVideoSizeReported(int i, int i2) {}

    private final void onSurfaceSizeChanged(int i, int i2) {}

    private final void onPlayerErrorCleared(PlayerErrorInfo information) {}

    private final void onPositionDiscontinuityReported(int i, int i2) {}

    private final void onPlayerFailed(PlayerErrorInfo information) {}

    private final void onPlaybackModeChanged(int i) {}

    private final void onLoadStarted(boolean z) {}

    private final void onRendererStateChanged(int i) {}

    private final void onLoadCompleted(boolean z) {}

    private final void onSeekStarted(int i) {}

    private final void onTimelineUpdated(boolean z) {}

    private final void onPlaybackParametersSet(PlaybackParamsInfo info) {}

    private final void onMediaItemChanged(boolean z) {}

    private final void onPlaybackSpeedSet(PlaybackParamsInfo info) {}

    private final void onPlayingChanged(boolean z) {
        switch (mode) {
            default:

        }
    }

    private final void onMetadataUpdated(PlaybackParamsInfo info) {}

    private final void onStopped(boolean z) {}

    private final void onTrackInfoUpdated(TrackInfo information) {}

    private final void onMediaItemTransition(MediaItemInfo information, int i) {}

    private final void onTrackFormatChanged(TrackInfo information) {}

    private final void onDrmSessionAcquired(MediaItemInfo information, int i) {}

    private final void onDrmSessionReleased(TrackInfo information) {}

    private final void onDownstreamFormatChanged(MediaItemInfo information, int i) {}

    private final void onVideoDecoderInitialized(ConfigHolder config) {}

    private final void onVideoInputFormatChanged(ConfigHolder config) {}

    private final void onVideoFrameProcessed(ConfigHolder config) {}

    private final void onAudioDecoderInitialized(AudioInfo information) {}

    private final void onAudioInputFormatChanged(AudioInfo information) {}

    private final void onAudioUnderrun(AudioInfo information) {}

    private final void onVolumeLevelChanged(float f) {}

    private final void onDisplayRefreshed(float f) {}

    private final void onMetadataChanged(Metadata metadata) {}

    private final void onCueChanged(Metadata metadata) {}

    private final void onPlaybackRateChanged(float f) {}

    private final void onMetadataCleared(Metadata metadata) {}

    private final void onLoadingChanged(int i, boolean z) {}

    private final void onBufferingChanged(int i, boolean z) {}

    private final void onPlayWhenReadyChanged(int i, boolean z) {}

    private final void onPlaybackStarted(PlaybackInfo playbackInfo) {}

    private final void onPlaybackEnded(PositionInfo information) {}

    private final void onSeekCompleted(PositionInfo information) {}

    private final void onPositionChanged(PositionInfo information) {}

    private final void onBufferedPositionChanged(int i) {}

    private final void onPlaybackSuppressionChanged(int i) {}

    private final void onMuteChanged(int i) {}

    private final void onPlaybackCompleted(PlaybackError error) {}

    private final void onPlayerStopped(PlaybackError error) {}

    private final void onPlaybackError(PlaybackError error) {}

    private final void onRenderedFirstFrame(PlaybackError error) {}

    private final void onPlaybackPaused(PlaybackInfo playbackInfo) {}

    private final void onDrmKeysLoaded(PlaybackError error) {}

    private final void onPlaybackResumed(PlaybackInfo playbackInfo) {}

    private final void onDrmKeysRestored(PlaybackError error) {}

    private final void onCuesChanged(List list) {}

    private final void onSurfaceChanged(int i, boolean z) {}

    private final void onAudioAttributesChanged(CueGroup cueGroup) {}

    private final void onCaptionsChanged(int i, boolean z) {}

    private final void onTextTracksChanged(List list) {}

    private final void onTrackSelectionChanged(int i, boolean z) {}

    private final void onAudioSessionIdChanged(CueGroup cueGroup) {}

    private final void onPositionDiscontinuity(int i, PositionState state, PositionState state2) {}

    private final void onSeekBack(int i, PositionState state, PositionState state2) {}

    private final void onSeekForward(int i, PositionState state, PositionState state2) {}

    private final void onAvailableCommandsChanged() {}

    private final void onEventsChanged() {}

    private final void onMetadataListChanged(List list) {}

    private final void onTimelineChanged() {}

    @Override
    public final void onIsPlayingChanged(boolean z) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onPlaylistChanged(List list) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onPlayStateChanged(int i, boolean z) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onPositionDiscontinuityChanged(int i, PositionState state, PositionState state2) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onVideoSizeChanged(ConfigHolder config) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onSurfaceDimensionsChanged(int i, int i2) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackInfo information) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onTracksChanged(TrackInfo information) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onShuffleChanged(boolean z) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onPlayerFailure(PlaybackError error) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onRepeatChanged(int i) {
        switch (mode) {
            default: {

            }
        }

    }

    @Override
    public final void onPlaybackParamsUpdated(AudioInfo information) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onCueListChanged(CueGroup cueGroup) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onLoadingFinished(boolean z) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onPlaybackStopped(PlaybackError error) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onReadyStateChanged(int i, boolean z) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onVolumeChanged(float f) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onMediaItemRemoved(MediaItemInfo info, int i) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        switch (mode) {
            case 0:
                // Only state 4 matters here. The badge is shown again, and the player is set to
                // state 5 at position 0 and collapsed, undoing what SectionToggleListener toggled.
                if (i == 4) {
                    AppUtils.showView(((VideoPageBinding) owner).badge);
                    ((BannerAd) target).setPlaybackState(5, 0L);
                    ((BannerAd) target).setExpanded(false);
                    break;
                }
                break;
            case 1:
                // Same handling as mode 0. The two modes differ only in where the listener is
                // registered.
                if (i == 4) {
                    AppUtils.showView(((VideoPageBinding) owner).badge);
                    ((BannerAd) target).setPlaybackState(5, 0L);
                    ((BannerAd) target).setExpanded(false);
                    break;
                }
                break;
            default: {
                // This cast runs for every state, so a wrong target type throws even for states
                // this branch otherwise ignores.
                MivoFenLandingActivity activity = (MivoFenLandingActivity) target;
                if (i != 3) {
                    if (i == 4) {
                        int i2 = MivoFenLandingActivity.index;
                        // Any failure of the task is swallowed so that finish below always runs
                        // once state 4 is reached.
                        MivoFenTask mivoFenTask = new MivoFenTask(activity, 3);
                        try {
                            mivoFenTask.invoke();
                        } catch (Exception unused) {
                        }
                        activity.finish();
                    }
                } else {
                    // The player's duration is passed straight to the progress animation. Each
                    // time state 3 is reported, a new animation starts from the beginning and runs
                    // for the full length, not the remaining time.
                    long duration = ((BannerAd) ((ListLayoutSource) owner)).getDuration();
                    long seconds = duration / 1000;
                    int i3 = MivoFenLandingActivity.index;
                    try {
                        PageBinding pageBinding = activity.pageBinding;
                        // With no page binding, no progress is shown. Exceptions are swallowed so
                        // a progress bar problem never escapes the player callback.
                        if (pageBinding != null) {
                            ProgressBar progressBar = (ProgressBar) pageBinding.progressBar;
                            ProgressAnimation progressAnimation = new ProgressAnimation(progressBar);
                            progressAnimation.setDuration(duration);
                            progressBar.startAnimation(progressAnimation);
                        }
                    } catch (Exception unused3) {
                    }
                }
            }
        }
    }

    @Override
    public final void onPlayerIdle(boolean z) {
        switch (mode) {
            default: {


            }
        }
    }

    @Override
    public final void onMetadataReceived(Metadata metadata) {
        switch (mode) {
            default: {


            }
        }
    }

    @Override
    public final void onSeekModeChanged(int i) {
        switch (mode) {
            default:


        }
    }

    @Override
    public final void onPlayerStateError(PlayerErrorInfo information) {
        switch (mode) {
            default: {


            }
        }
    }

    @Override
    public final void onPlaybackSpeedChanged(PlaybackParamsInfo info) {
        switch (mode) {
            default:

        }
    }

    @Override
    public final void onBufferProgress(int i) {
        switch (mode) {
            default: {


            }
        }
    }

    @Override
    public final void onSeekRequested(PositionInfo information) {
        switch (mode) {
            default: {


            }
        }
    }

    @Override
    public final void onEventsDispatched() {
        switch (mode) {
            default:

        }

    }
}
