package app.videoplayer.ui;

import app.errors.AppUtils;

import F2.x_2;

import K2.z_2;

import N1.C_2;
import N1.Q0_2;
import N1.d0_2;
import N1.f0_2;
import N1.t0_2;
import N1.v0_2;
import N1.w0_2;
import N1.x0_2;
import N1.y0;
import N1.z0_2;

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
 * One y0 listener shared by three hosts; type picks how target is cast, and only k reacts, since
 * every other callback's switch is empty for all types.
 */
public final class PlayerEventHandler implements y0 {
    /**
     * 0 means target is a C_2, 1 means a VideoItemBinder, and any other value means a
     * VideoPlayerActivity.
     */
    public final int type;
    /**
     * Unchecked until k runs: a target that doesn't match type throws ClassCastException on the
     * first k call, not here.
     */
    public final Object target;

    /**
     * Nothing is validated here, so the caller must keep obj and type consistent.
     */
    public PlayerEventHandler(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void A(boolean flag) {
        switch (this.type) {
        }
    }

    @Override
    public final void B(List list) {
        switch (this.type) {
        }
    }

    @Override
    public final void C(int i, boolean flag) {
        switch (this.type) {
        }
    }

    @Override
    public final void D(int i, z0_2 oldPosition, z0_2 newPosition) {
        switch (this.type) {
        }
    }

    @Override
    public final void E(z_2 config) {
        switch (this.type) {
        }
    }

    @Override
    public final void F(int i, int j) {
        switch (this.type) {
        }
    }

    @Override
    public final void G(w0_2 error) {
        switch (this.type) {
        }
    }

    @Override
    public final void J(Q0_2 timeline) {
        switch (this.type) {
        }
    }

    @Override
    public final void K(boolean flag) {
        switch (this.type) {
        }
    }

    @Override
    public final void a(t0_2 info) {
        switch (this.type) {
        }
    }

    @Override
    public final void b(int i) {
        switch (this.type) {
        }
    }

    @Override
    public final void c(f0_2 format) {
        switch (this.type) {
        }
    }

    @Override
    public final void d(v2.c_2 cues) {
        switch (this.type) {
        }
    }

    private final void applyVideoScaling(int scaling) {
    }

    @Override
    public final void e(boolean flag) {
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

    private final void applyCues(v2.c_2 cues) {
    }

    private final void applyDeviceMuted(boolean muted) {
    }

    private final void applyPlaybackError(x0_2 errorInfo) {
    }

    private final void applyNetworkFlag(boolean networkFlag) {
    }

    private final void applyVideoSizeChange(int i, int j) {
    }

    private final void applyTrackChange(int i, int j) {
    }

    private final void applyPlayerError(x0_2 errorInfo) {
    }

    private final void applySurfaceSize(int i, int j) {
    }

    private final void applyExceptionInfo(x0_2 errorInfo) {
    }

    @Override
    public final void g(t0_2 info) {
        switch (this.type) {
        }
    }

    @Override
    public final void h(int i, boolean flag) {
        switch (this.type) {
        }
    }

    @Override
    public final void i(float f) {
        switch (this.type) {
        }
    }

    @Override
    public final void j(d0_2 mediaItem, int i) {
        switch (this.type) {
        }
    }

    private final void applyPlaybackSpeed(int speedGroup) {
    }

    /**
     * Each of the three branches makes the same s(5, 0L) call when i is 4; only the UI follow-up
     * differs, and unlisted values of i are ignored.
     */
    @Override
    public final void k(int i) {
        switch (this.type) {
            case 0:
                if (i == 4) {
                    // With type 0 the target itself is the player, so there is no null check and
                    // no UI to update.
                    C_2 player = (C_2) this.target;
                    player.s(5, 0L);
                    player.c0(false);
                    break;
                }
                break;
            case 1:
                if (i == 4) {
                    // The binder's player and binding are nullable fields, so each is checked
                    // separately and a missing binding never stops the player calls.
                    VideoItemBinder videoItemBinder = (VideoItemBinder) this.target;
                    C.x_2 player = videoItemBinder.player;
                    if (player != null) {
                        player.s(5, 0L);
                    }
                    // Even with autoPlay on, s(5, 0L) above has already run; the view swap and
                    // c0(false) happen only when autoPlay is off.
                    if (!videoItemBinder.autoPlay) {
                        ItemLayoutBinding itemLayoutBinding = videoItemBinder.binding;
                        if (itemLayoutBinding != null) {
                            AppUtils.showView((RelativeLayout) itemLayoutBinding.fifthView);
                        }
                        ItemLayoutBinding itemLayoutBinding2 = videoItemBinder.binding;
                        if (itemLayoutBinding2 != null) {
                            AppUtils.hideView((View) itemLayoutBinding2.thirdView);
                        }
                        // The field is read again here rather than reusing the earlier local, so
                        // each use sees the field's current value.
                        C_2 currentPlayer = videoItemBinder.player;
                        if (currentPlayer != null) {
                            currentPlayer.c0(false);
                            break;
                        }
                    }
                }
                break;
            default:
                // Default covers every type other than 0 and 1, including negative values.
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                // 3 resizes the player view, 4 runs the player calls and button swap, and every
                // other value falls through to a no-op.
                if (i != 3) {
                    if (i == 4) {
                        C.x_2 player = videoPlayerActivity.player;
                        if (player != null) {
                            player.s(5, 0L);
                        }
                        // Same order as the other branches: s(5, 0L) first, then c0(false).
                        C_2 currentPlayer = videoPlayerActivity.player;
                        if (currentPlayer != null) {
                            currentPlayer.c0(false);
                        }
                        // Rewind is shown and forward hidden; each button is null-checked on its
                        // own, so a missing rewind button still lets forward be hidden.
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
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so both width and height wrap the
                    // content. This object is built even when it ends up unused.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    SearchBarBinding searchBarBinding = videoPlayerActivity.binding;
                    ViewGroup.LayoutParams layoutParams2 = null;
                    if (searchBarBinding != null) {
                        layoutParams2 = ((StyledPlayerView) searchBarBinding.searchField).getLayoutParams();
                    }
                    // Params are replaced only when the view has none or already has
                    // RelativeLayout params, and any margins or rules they held are dropped. With
                    // a different params class the view is left untouched.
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
    public final void l(boolean flag) {
        switch (this.type) {
        }
    }

    @Override
    public final void o(Metadata metadata) {
        switch (this.type) {
        }
    }

    @Override
    public final void p(int i) {
        switch (this.type) {
        }
    }

    @Override
    public final void q(x0_2 errorInfo) {
        switch (this.type) {
        }
    }

    private final void applyPitchLevel(float pitch) {
    }

    @Override
    public final void v(x_2 details) {
        switch (this.type) {
        }
    }

    @Override
    public final void w(int i) {
        switch (this.type) {
        }
    }

    @Override
    public final void x(v0_2 positionInfo) {
        switch (this.type) {
        }
    }

    @Override
    public final void y() {
        switch (this.type) {
        }
    }

    private final void applyRepeatFlagA(int i, boolean flag) {
    }

    private final void applyRepeatFlagB(int i, boolean flag) {
    }

    private final void applyRepeatFlagC(int i, boolean flag) {
    }

    private final void applyErrorA(w0_2 error) {
    }

    private final void applyPositionA(v0_2 positionInfo) {
    }

    private final void applyPositionB(v0_2 positionInfo) {
    }

    private final void applyPositionC(v0_2 positionInfo) {
    }

    private final void applyIndexA(int index) {
    }

    private final void applyIndexB(int index) {
    }

    private final void applyIndexC(int index) {
    }

    private final void applyInfoA(t0_2 info) {
    }

    private final void applyInfoB(t0_2 info) {
    }

    private final void applyInfoC(t0_2 info) {
    }

    private final void applyInfoD(t0_2 info) {
    }

    private final void applyInfoE(t0_2 info) {
    }

    private final void applyInfoF(t0_2 info) {
    }

    private final void applyToggleA(int i, boolean flag) {
    }

    private final void applyToggleB(int i, boolean flag) {
    }

    private final void applyPositionChangeA(int i, z0_2 oldPosition, z0_2 newPosition) {
    }

    private final void applyPositionChangeB(int i, z0_2 oldPosition, z0_2 newPosition) {
    }

    private final void applyPositionChangeC(int i, z0_2 oldPosition, z0_2 newPosition) {
    }

    private final void applyResetA() {
    }

    private final void applyResetB() {
    }

    private final void applyFrameInfo(x_2 details) {
    }

    private final void applyVideoDetails(x_2 details) {
    }

    private final void applyPauseFlag(boolean paused) {
    }

    private final void applyVideoFrame(x_2 details) {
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

    private final void applyTimelineA(Q0_2 timeline) {
    }

    private final void applyMediaItemA(d0_2 mediaItem, int i) {
    }

    private final void applyTimelineB(Q0_2 timeline) {
    }

    private final void applyMediaItemB(d0_2 mediaItem, int i) {
    }

    private final void applyTimelineC(Q0_2 timeline) {
    }

    private final void applyMediaItemC(d0_2 mediaItem, int i) {
    }

    private final void applyTrackGroups(z_2 config) {
    }

    private final void applyFormatA(f0_2 format) {
    }

    private final void applyTrackSelection(z_2 config) {
    }

    private final void applyFormatB(f0_2 format) {
    }

    private final void applyTrackInfo(z_2 config) {
    }

    private final void applyFormatC(f0_2 format) {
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

    private final void applyCuesA(v2.c_2 cues) {
    }

    private final void applyToggleC(int i, boolean flag) {
    }

    private final void applyErrorB(w0_2 error) {
    }

    private final void applyErrorC(w0_2 error) {
    }

    private final void applyListB(List list) {
    }

    private final void applyCuesB(v2.c_2 cues) {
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
