/*
 * RecyclerView holder around an InAppNudgeBannerBinding. Its rootGroup becomes the item view and
 * supplies the Context that ImageDrawableAction loads its drawable from.
 */
package app.nudge;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.InAppNudgeClickHandler;

import app.ui.binding.InAppNudgeBannerBinding;

/** View holder backed by an {@link InAppNudgeBannerBinding}. */
public final class NudgeViewHolder extends RecyclerView.ViewHolder {
    public InAppNudgeClickHandler listener;
    public final InAppNudgeBannerBinding binding;
    public final Context context;

    public NudgeViewHolder(InAppNudgeBannerBinding b) {
        // The cast requires rootGroup to be a RelativeLayout; otherwise construction throws
        // ClassCastException.
        super((RelativeLayout) b.rootGroup);
        binding = b;
        context = b.rootGroup.getContext();
    }
}
