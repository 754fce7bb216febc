/*
 * Drives the video players held in the sheet's variantList of StyledPlayerViews. Action 0 pauses
 * each player that is playing and shows the ImageView kept in its view's tag. Any other action
 * stops, rewinds, releases and detaches every player, then empties the list and installs a fresh
 * one. Both paths accept a null list and skip null entries.
 */
package addtocart;


import com.google.android.exoplayer2.ExoPlayer;

import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Acts on the player views of an {@link AddToCartSheet}: action 0 updates the active players,
 * any other action releases all players and resets the list.
 */
public final class PlayerViewsAction implements Function0 {

    /**
     * Only 0 selects the pause path; every other value, such as the 1 passed on dismissal, selects
     * release.
     */
    public final int action;

    public final AddToCartSheet sheet;

    public PlayerViewsAction(AddToCartSheet addToCartSheet, int action) {
        this.action = action;
        this.sheet = addToCartSheet;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        AddToCartSheet addToCartSheet = this.sheet;

        switch (action) {
            case 0:
                ArrayList playerViews = addToCartSheet.variantList;
                if (playerViews != null) {
                    Iterator it = playerViews.iterator();

                    while (it.hasNext()) {
                        StyledPlayerView styledPlayerView = (StyledPlayerView) it.next();
                        Player player = styledPlayerView != null ? styledPlayerView.getPlayer() : null;
                        // Players that are not playing are left alone, so their cover images keep
                        // whatever visibility they had.
                        if (player != null && ((ExoPlayer) player).isPlaying()) {
                            Player currentPlayer = styledPlayerView.getPlayer();
                            if (currentPlayer != null) {
                                ((ExoPlayer) currentPlayer).setPlayWhenReady(false);
                            }
                            // The view's tag holds the ImageView shown in place of the video
                            ImageView tag = (ImageView) styledPlayerView.getTag();
                            if (tag != null) {
                                tag.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;

            default:
                ArrayList viewsToRelease = addToCartSheet.variantList;
                // A null or empty list skips the loop but still reaches the reset below.
                if (viewsToRelease != null && !viewsToRelease.isEmpty()) {
                    List list = addToCartSheet.variantList;
                    Iterator viewIterator = (list != null ? list : new ArrayList()).iterator();

                    while (viewIterator.hasNext()) {
                        StyledPlayerView playerView = (StyledPlayerView) viewIterator.next();

                        // Each player is stopped, rewound to 0 ms and released in that order, and
                        // the view then drops it so no view keeps a released player.
                        if (playerView != null) {
                            Player stopPlayer = playerView.getPlayer();
                            if (stopPlayer != null) {
                                ((ExoPlayer) stopPlayer).stop();
                            }
                        }
                        if (playerView != null) {
                            Player seekPlayer = playerView.getPlayer();
                            if (seekPlayer != null) {
                                ((Player) seekPlayer).seekTo(0L);
                            }
                        }
                        if (playerView != null) {
                            Player releasePlayer = playerView.getPlayer();
                            if (releasePlayer != null) {
                                ((ExoPlayer) releasePlayer).release();
                            }
                        }
                        if (playerView != null) {
                            playerView.setPlayer(null);
                        }
                    }
                }
                ArrayList remainingViews = addToCartSheet.variantList;
                if (remainingViews != null) {
                    // Clearing the old list first empties it for any other code still holding that
                    // same list object, not just for the sheet.
                    remainingViews.clear();
                }
                // The new empty list means a later action 0 finds no views instead of a null list.
                addToCartSheet.variantList = new ArrayList();
                return Unit.INSTANCE;
        }
    }
}
