/*
 * RecyclerView holder around a LottieBannerBinding. Its rootLayout becomes the item view, and the
 * Context is kept for resource lookups.
 */
package app.nudge;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.InAppNudgeClickHandler;

import app.ui.binding.LottieBannerBinding;

/** View holder backed by a {@link LottieBannerBinding}. */
public final class WidgetViewHolder extends RecyclerView.ViewHolder {
    public InAppNudgeClickHandler listener;
    /**
     * binding.contentLayout is the layout that LayoutSizeListener resizes to match an image's
     * height.
     */
    public final LottieBannerBinding binding;
    public final Context context;

    public WidgetViewHolder(LottieBannerBinding b) {
        super(b.rootLayout);
        binding = b;
        context = b.rootLayout.getContext();
    }
}
