/*
 * Declares one hook through which an implementer receives a StyledPlayerView.
 */
package app.videoplayer.ui;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public interface PlayerViewCallback {
    void attachPlayerView(StyledPlayerView playerView);
}
