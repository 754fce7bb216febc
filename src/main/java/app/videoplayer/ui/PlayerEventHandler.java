/*
 * Resets playback for one of three hosts when ExoPlayer reports a state change, and adjusts that
 * host's views to match. When playback ends, each host is seeked back to position 0. The ExoPlayer
 * host is always paused there, and the other hosts are paused there in most cases. The
 * VideoItemBinder and VideoPlayerActivity hosts also show one view and hide another. For the
 * activity host, a ready report also resets the player view to wrap-content size. The host's
 * player, binding, autoPlay and button fields are read at the moment of each callback, so a null
 * field simply skips its step.
 */
package app.videoplayer.ui;

import app.errors.AppUtils;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import app.banner3.VideoItemBinder;

import app.ui.binding.ItemLayoutBinding;
import app.ui.binding.SearchBarBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import in.dmart.videoplayer.VideoPlayerActivity;

import java.util.List;

/**
 * One Player listener shared by three hosts; type picks how target is cast, and only
 * onPlaybackStateChanged reacts, since every other callback's switch is empty for all types.
 */
public final class PlayerEventHandler implements Player.Listener {
    /**
     * 0 means target is an ExoPlayer, 1 means a VideoItemBinder, and any other value means a
     * VideoPlayerActivity.
     */
    public final int type;
    /**
     * Unchecked until onPlaybackStateChanged runs: a target that doesn't match type throws
     * ClassCastException on the first onPlaybackStateChanged call, not here.
     */
    public final Object target;

    /**
     * Neither argument is checked, and an unknown type falls through to the VideoPlayerActivity
     * branch. A null obj makes onPlaybackStateChanged throw NullPointerException when it reads a
     * field: for type 0 or 1 only when i is 4, and for the default branch when i is 3 or 4.
     */
    public PlayerEventHandler(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onIsLoadingChanged(boolean flag) {
        switch (this.type) {
        }
    }

    @Override
    public final void onCues(List list) {
        switch (this.type) {
        }
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean flag) {
        switch (this.type) {
        }
    }

    public final void D(int i, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
        switch (this.type) {
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize config) {
        switch (this.type) {
        }
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int j) {
        switch (this.type) {
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters error) {
        switch (this.type) {
        }
    }

    public final void J(Timeline timeline) {
        switch (this.type) {
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean flag) {
        switch (this.type) {
        }
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata info) {
        switch (this.type) {
        }
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        switch (this.type) {
        }
    }

    @Override
    public final void onTracksChanged(Tracks format) {
        switch (this.type) {
        }
    }

    @Override
    public final void onCues(com.google.android.exoplayer2.text.CueGroup cues) {
        switch (this.type) {
        }
    }

    private final void applyVideoScaling(int scaling) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean flag) {
        switch (this.type) {
        }
    }

    private final void applyVideoSize(int videoSize) {
    }

    private final void applyPlayWhenReady(boolean playWhenReady) {
    }

    private final void applyShuffleMode(boolean shuffleMode) {
    }

    private final void applyLoadingFlag(boolean loading) {
    }

    private final void applyPlayingFlag(boolean playing) {
    }

    private final void applyCues(com.google.android.exoplayer2.text.CueGroup cues) {
    }

    private final void applyDeviceMuted(boolean muted) {
    }

    private final void applyPlaybackError(PlaybackException errorInfo) {
    }

    private final void applyNetworkFlag(boolean networkFlag) {
    }

    private final void applyVideoSizeChange(int i, int j) {
    }

    private final void applyTrackChange(int i, int j) {
    }

    private final void applyPlayerError(PlaybackException errorInfo) {
    }

    private final void applySurfaceSize(int i, int j) {
    }

    private final void applyExceptionInfo(PlaybackException errorInfo) {
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata info) {
        switch (this.type) {
        }
    }

    public final void h(int i, boolean flag) {
        switch (this.type) {
        }
    }

    @Override
    public final void onVolumeChanged(float f) {
        switch (this.type) {
        }
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        switch (this.type) {
        }
    }

    private final void applyPlaybackSpeed(int speedGroup) {
    }

    /**
     * Each of the three branches makes the same seekTo(0L) call when i is 4; only the UI follow-up
     * differs, and unlisted values of i are ignored.
     */
    @Override
    public final void onPlaybackStateChanged(int i) {
        // i is the playback state ExoPlayer passes in. 4 matches Player.STATE_ENDED and 3 matches
        // Player.STATE_READY, so work happens only when media finishes or, for the activity host,
        // when it becomes ready.
        switch (this.type) {
            case 0:
                if (i == 4) {
                    // The cast and field reads happen only inside the i == 4 test, so a target of
                    // the wrong type goes unnoticed for all other states.
                    ExoPlayer player = (ExoPlayer) this.target;
                    // seekTo(0L) followed by setPlayWhenReady(false) leaves this player at
                    // position 0 with playWhenReady false.
                    player.seekTo(0L);
                    player.setPlayWhenReady(false);
                    break;
                }
                break;
            case 1:
                if (i == 4) {
                    VideoItemBinder videoItemBinder = (VideoItemBinder) this.target;
                    // The player field is read again at each use rather than held once, so a null
                    // player skips both the seek and the pause while the view changes still run.
                    com.google.android.exoplayer2.Player player = videoItemBinder.player;
                    if (player != null) {
                        player.seekTo(0L);
                    }
                    // Even with autoPlay on, seekTo(0L) above has already run; the view swap and
                    // setPlayWhenReady(false) happen only when autoPlay is off.
                    if (!videoItemBinder.autoPlay) {
                        ItemLayoutBinding itemLayoutBinding = videoItemBinder.binding;
                        if (itemLayoutBinding != null) {
                            // With binding null, both view changes are skipped, but the player is
                            // still paused below if it is non-null.
                            AppUtils.showView((RelativeLayout) itemLayoutBinding.fifthView);
                        }
                        ItemLayoutBinding itemLayoutBinding2 = videoItemBinder.binding;
                        if (itemLayoutBinding2 != null) {
                            AppUtils.hideView((View) itemLayoutBinding2.thirdView);
                        }
                        ExoPlayer currentPlayer = videoItemBinder.player;
                        if (currentPlayer != null) {
                            currentPlayer.setPlayWhenReady(false);
                            // This break and the one after the if both leave the switch, so the
                            // flow is the same whether or not currentPlayer is null.
                            break;
                        }
                    }
                }
                break;
            default:
                // Unlike types 0 and 1, this cast runs before any state check. A target of the
                // wrong type therefore throws on every call into this branch, whatever i is.
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                // Only states 3 and 4 change anything here; any other value just passes through
                // after the cast.
                if (i != 3) {
                    if (i == 4) {
                        com.google.android.exoplayer2.Player player = videoPlayerActivity.player;
                        if (player != null) {
                            player.seekTo(0L);
                        }
                        // Same order as the other branches: seekTo(0L) first, then setPlayWhenReady(false).
                        ExoPlayer currentPlayer = videoPlayerActivity.player;
                        if (currentPlayer != null) {
                            currentPlayer.setPlayWhenReady(false);
                        }
                        // After the ending, rewindButton is shown and forwardButton hidden. Each
                        // button is null-checked on its own, so a missing one doesn't stop the
                        // other from changing.
                        ImageButton imageButton = videoPlayerActivity.rewindButton;
                        if (imageButton != null) {
                            AppUtils.showView(imageButton);
                        }
                        ImageButton imageButton2 = videoPlayerActivity.forwardButton;
                        if (imageButton2 != null) {
                            AppUtils.hideView(imageButton2);
                            break;
                        }
                    }
                } else {
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so these params size the player
                    // view to its content in both directions and carry no RelativeLayout rules or
                    // margins. A fresh object is built on every ready report, so each report
                    // repeats the reset.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    SearchBarBinding searchBarBinding = videoPlayerActivity.binding;
                    ViewGroup.LayoutParams layoutParams2 = null;
                    if (searchBarBinding != null) {
                        // The current params are read only for the type test below; none of their
                        // values are copied into the replacement.
                        layoutParams2 = ((StyledPlayerView) searchBarBinding.searchField).getLayoutParams();
                    }
                    // A null result passes the test, as do RelativeLayout params. With no binding
                    // the inner null check then skips the change. The replacement is applied only
                    // when binding exists and the view has either no params or RelativeLayout
                    // params, so a view with any other params type keeps them.
                    if (layoutParams2 == null ? true : layoutParams2 instanceof RelativeLayout.LayoutParams) {
                        SearchBarBinding searchBarBinding2 = videoPlayerActivity.binding;
                        if (searchBarBinding2 != null) {
                            ((StyledPlayerView) searchBarBinding2.searchField).setLayoutParams(layoutParams);
                            break;
                        }
                    }
                }
                break;
        }
    }

    private final void applySpeedLevel(float speed) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean flag) {
        switch (this.type) {
        }
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        switch (this.type) {
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        switch (this.type) {
        }
    }

    @Override
    public final void onPlayerError(PlaybackException errorInfo) {
        switch (this.type) {
        }
    }

    private final void applyPitchLevel(float pitch) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters details) {
        switch (this.type) {
        }
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        switch (this.type) {
        }
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands positionInfo) {
        switch (this.type) {
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        switch (this.type) {
        }
    }

    private final void applyRepeatFlagA(int i, boolean flag) {
    }

    private final void applyRepeatFlagB(int i, boolean flag) {
    }

    private final void applyRepeatFlagC(int i, boolean flag) {
    }

    private final void applyErrorA(PlaybackParameters error) {
    }

    private final void applyPositionA(Player.Commands positionInfo) {
    }

    private final void applyPositionB(Player.Commands positionInfo) {
    }

    private final void applyPositionC(Player.Commands positionInfo) {
    }

    private final void applyIndexA(int index) {
    }

    private final void applyIndexB(int index) {
    }

    private final void applyIndexC(int index) {
    }

    private final void applyInfoA(MediaMetadata info) {
    }

    private final void applyInfoB(MediaMetadata info) {
    }

    private final void applyInfoC(MediaMetadata info) {
    }

    private final void applyInfoD(MediaMetadata info) {
    }

    private final void applyInfoE(MediaMetadata info) {
    }

    private final void applyInfoF(MediaMetadata info) {
    }

    private final void applyToggleA(int i, boolean flag) {
    }

    private final void applyToggleB(int i, boolean flag) {
    }

    private final void applyPositionChangeA(int i, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void applyPositionChangeB(int i, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void applyPositionChangeC(int i, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void applyResetA() {
    }

    private final void applyResetB() {
    }

    private final void applyFrameInfo(TrackSelectionParameters details) {
    }

    private final void applyVideoDetails(TrackSelectionParameters details) {
    }

    private final void applyPauseFlag(boolean paused) {
    }

    private final void applyVideoFrame(TrackSelectionParameters details) {
    }

    private final void applyMuteFlag(boolean muted) {
    }

    private final void applySeekMode(int seekMode) {
    }

    private final void applySeekFlag(boolean seeking) {
    }

    private final void applyBufferState(int bufferState) {
    }

    private final void applyAnalyticsFlag(boolean enabled) {
    }

    private final void applyStopFlag(boolean stopped) {
    }

    private final void applyTimelineA(Timeline timeline) {
    }

    private final void applyMediaItemA(MediaItem mediaItem, int i) {
    }

    private final void applyTimelineB(Timeline timeline) {
    }

    private final void applyMediaItemB(MediaItem mediaItem, int i) {
    }

    private final void applyTimelineC(Timeline timeline) {
    }

    private final void applyMediaItemC(MediaItem mediaItem, int i) {
    }

    private final void applyTrackGroups(VideoSize config) {
    }

    private final void applyFormatA(Tracks format) {
    }

    private final void applyTrackSelection(VideoSize config) {
    }

    private final void applyFormatB(Tracks format) {
    }

    private final void applyTrackInfo(VideoSize config) {
    }

    private final void applyFormatC(Tracks format) {
    }

    private final void applyVolumeLevel(float volume) {
    }

    private final void applyMetadataA(Metadata metadata) {
    }

    private final void applyMetadataB(Metadata metadata) {
    }

    private final void applyMetadataC(Metadata metadata) {
    }

    private final void applyListA(List list) {
    }

    private final void applyCuesA(com.google.android.exoplayer2.text.CueGroup cues) {
    }

    private final void applyToggleC(int i, boolean flag) {
    }

    private final void applyErrorB(PlaybackParameters error) {
    }

    private final void applyErrorC(PlaybackParameters error) {
    }

    private final void applyListB(List list) {
    }

    private final void applyCuesB(com.google.android.exoplayer2.text.CueGroup cues) {
    }

    private final void applyResetC() {
    }

    private final void applyListC(List list) {
    }

    private final void applyStateIndex(int index) {
    }

    private final void applyStateFlag(boolean flag) {
    }
}
