/*
 * Reacts to ExoPlayer playback-state changes for two screens, chosen by the mode given at
 * construction. On the reel pages, reaching the end of playback rewinds and pauses the player and
 * shows the badge again. On the landing activity, becoming ready starts a progress bar animation
 * as long as the clip, and reaching the end runs a MivoFenTask and then closes the activity. The
 * three constructor arguments are stored once and never replaced.
 */
package ui.reel;

import app.errors.AppUtils;

import com.google.android.exoplayer2.PlaybackParameters;

import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.exoplayer2.text.CueGroup;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Tracks;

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
 * a Player target. Other modes need a MivoFenLandingActivity target and a Player owner.
 * Every callback except onPlaybackStateChanged ignores its
 * event.
 */
public final class PlayerEventListener implements Player.Listener {
    /**
     * Only the values 0 and 1 get the reel behavior; any other value, negative ones included, is
     * treated as the landing screen.
     */
    public final int mode;
    /**
     * Both are held for the listener's lifetime, so the binding, player or activity stays
     * referenced as long as the listener itself is reachable.
     */
    public final Object owner;
    public final Object target;

    /**
     * The arguments are not checked here; a mismatched type shows up only as a ClassCastException
     * when a matching state change arrives.
     */
    public PlayerEventListener(int i, Object owner, Object target) {
        mode = i;
        this.owner = owner;
        this.target = target;
    }

    public final void onRepeatModeChanged(int i) {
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

    private final void onMetadataEnabled(boolean z) {}

    private final void onVideoSizeReported(int i, int i2) {}

    private final void onPositionDiscontinuityReported(int i, int i2) {}

    private final void onPlaybackModeChanged(int i) {}

    private final void onLoadStarted(boolean z) {}

    private final void onRendererStateChanged(int i) {}

    private final void onLoadCompleted(boolean z) {}

    private final void onSeekStarted(int i) {}

    private final void onTimelineUpdated(boolean z) {}

    private final void onMediaItemChanged(boolean z) {}

    private final void onPlayingChanged(boolean z) {
        switch (mode) {
            default:

        }
    }

    private final void onStopped(boolean z) {}

    private final void onVolumeLevelChanged(float f) {}

    private final void onDisplayRefreshed(float f) {}

    private final void onMetadataChanged(Metadata metadata) {}

    private final void onCueChanged(Metadata metadata) {}

    private final void onPlaybackRateChanged(float f) {}

    private final void onMetadataCleared(Metadata metadata) {}

    private final void onLoadingChanged(int i, boolean z) {}

    private final void onBufferingChanged(int i, boolean z) {}

    private final void onPlayWhenReadyChanged(int i, boolean z) {}

    private final void onBufferedPositionChanged(int i) {}

    private final void onPlaybackSuppressionChanged(int i) {}

    private final void onMuteChanged(int i) {}

    private final void onCuesChanged(List list) {}

    private final void onSurfaceChanged(int i, boolean z) {}

    private final void onAudioAttributesChanged(CueGroup cueGroup) {}

    private final void onCaptionsChanged(int i, boolean z) {}

    private final void onTextTracksChanged(List list) {}

    private final void onTrackSelectionChanged(int i, boolean z) {}

    private final void onAudioSessionIdChanged(CueGroup cueGroup) {}

    private final void onAvailableCommandsChanged() {}

    private final void onEventsChanged() {}

    private final void onMetadataListChanged(List list) {}

    private final void onTimelineChanged() {}

    /**
     * From here on, each override other than onPlaybackStateChanged has a switch with only an
     * empty default; giving a mode its own reaction to one of these events means adding a case to
     * that switch.
     */
    @Override
    public final void onIsPlayingChanged(boolean z) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onCues(List list) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo state, Player.PositionInfo state2, int i) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize config) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata information) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onTracksChanged(Tracks information) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        switch (mode) {
            default: {

            }
        }

    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes information) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
        switch (mode) {
            default: {

            }
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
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
    public final void onMediaItemTransition(MediaItem info, int i) {
        switch (mode) {
            default: {

            }
        }
    }

    /**
     * i is the player's new playback state: under ExoPlayer's constants, 3 is Player.STATE_READY
     * and 4 is Player.STATE_ENDED, while 1 (idle) and 2 (buffering) pass through untouched in
     * every mode.
     */
    @Override
    public final void onPlaybackStateChanged(int i) {
        switch (mode) {
            case 0:
                // Only state 4 matters here. The badge is shown again, and the player is set to
                // position 0 and paused, undoing what SectionToggleListener toggled.
                if (i == 4) {
                    // Seeking to 0 before clearing playWhenReady leaves the clip at its start, so
                    // the next play toggle starts it from the beginning rather than at its end.
                    AppUtils.showView(((VideoPageBinding) owner).badge);
                    ((Player) target).seekTo(0L);
                    ((Player) target).setPlayWhenReady(false);
                    break;
                }
                break;
            // Mode 1 repeats mode 0 step for step; changing one without the other makes the two
            // reel uses behave differently.
            case 1:
                if (i == 4) {
                    AppUtils.showView(((VideoPageBinding) owner).badge);
                    ((Player) target).seekTo(0L);
                    ((Player) target).setPlayWhenReady(false);
                    break;
                }
                break;
            default: {
                MivoFenLandingActivity activity = (MivoFenLandingActivity) target;
                if (i != 3) {
                    // At the end of playback the task is invoked before finish, and finish still
                    // runs if invoke throws, because that exception is swallowed.
                    if (i == 4) {
                        int i2 = MivoFenLandingActivity.DEFAULT_INDEX;
                        MivoFenTask mivoFenTask = new MivoFenTask(activity, 3);
                        try {
                            mivoFenTask.invoke();
                        } catch (Exception unused) {
                        }
                        activity.finish();
                    }
                } else {
                    // getDuration is in milliseconds, so a 15 s clip gives 15000, which goes
                    // straight to setDuration and makes the bar run for the clip's full length.
                    long duration = ((Player) owner).getDuration();
                    long seconds = duration / 1000;
                    int i3 = MivoFenLandingActivity.DEFAULT_INDEX;
                    try {
                        // The activity's binding may still be null, in which case no animation
                        // starts; any exception while building or starting the animation is
                        // dropped, so the player callback returns normally.
                        PageBinding pageBinding = activity.binding;
                        if (pageBinding != null) {
                            ProgressBar progressBar = (ProgressBar) pageBinding.progressBar;
                            // The player can re-enter state 3, for example after buffering or a
                            // seek, and each time a newly built ProgressAnimation replaces the one
                            // running on the bar.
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
    public final void onSkipSilenceEnabledChanged(boolean z) {
        switch (mode) {
            default: {


            }
        }
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        switch (mode) {
            default: {


            }
        }
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        switch (mode) {
            default:


        }
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands information) {
        switch (mode) {
            default: {


            }
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters info) {
        switch (mode) {
            default:

        }
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
        switch (mode) {
            default: {


            }
        }
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo information) {
        switch (mode) {
            default: {


            }
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        switch (mode) {
            default:

        }

    }
}
