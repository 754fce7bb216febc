package app.nudge;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.InAppNudgeClickHandler;

import app.ui.binding.MultiLayoutBinding;

/** View holder backed by a {@link MultiLayoutBinding}. */
public final class NudgeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public InAppNudgeClickHandler listener;
    public final MultiLayoutBinding binding;
    public final Context context;

    public NudgeViewHolder(MultiLayoutBinding b) {
        // rootGroup must be a RelativeLayout, or the cast throws ClassCastException.
        super((RelativeLayout) b.rootGroup);
        binding = b;
        context = b.rootGroup.getContext();
    }
}
