/*
 * Makes a MediaPlayer repeat its media by turning on looping as soon as it has finished preparing.
 */
package app.listener;

import android.media.MediaPlayer;

import in.dmart.inAppNudge.VideoInPipActivity;

public final class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer player) {
        int defaultValue;
        defaultValue = VideoInPipActivity.DEFAULT_VALUE;
        player.setLooping(true);
    }
}
