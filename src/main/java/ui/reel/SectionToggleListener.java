package ui.reel;

import app.errors.AppUtils;

import com.google.android.exoplayer2.Player;

import android.view.View;

import app.ui.binding.VideoPageBinding;

/**
 * Both branches do the same thing, so i has no effect. Each click flips play/pause and the
 * badge visibility independently. If the two ever fall out of step, they stay out of step.
 */
public final class SectionToggleListener implements View.OnClickListener {
    public final int i;
    public final VideoPageBinding panel;
    public final Player playerControl;

    public SectionToggleListener(Player playerControl, VideoPageBinding panel, int i) {
        this.i = i;
        this.playerControl = playerControl;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.i) {
            case 0:
                playerControl.setPlayWhenReady(!playerControl.getPlayWhenReady());
                View reelCardView = panel.badge;
                // 0 is View.VISIBLE. A visible badge is hidden and any other state shows it.
                if (reelCardView.getVisibility() == 0) {
                    AppUtils.setInvisible(reelCardView);
                } else {
                    AppUtils.showView(reelCardView);
                }
                break;
            default:
                playerControl.setPlayWhenReady(!playerControl.getPlayWhenReady());
                View reelCardView2 = panel.badge;
                if (reelCardView2.getVisibility() == 0) {
                    AppUtils.setInvisible(reelCardView2);
                } else {
                    AppUtils.showView(reelCardView2);
                }
        }
    }
}
