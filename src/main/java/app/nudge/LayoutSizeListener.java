package app.nudge;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Sizes a WidgetViewHolder's content layout to an image's height. Every variant behaves the same.
 */
public final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int variant;
    public final ImageView view;
    public final WidgetViewHolder holder;

    public LayoutSizeListener(ImageView v, WidgetViewHolder h, int variant) {
        this.variant = variant;
        view = v;
        holder = h;
    }

    /**
     * Once {@code view} reports a positive height, size the content layout to that height if it
     * differs, then remove this listener.
     */
    @Override
    public void onGlobalLayout() {
        switch (variant) {
            case 0: {
                int height = view.getHeight();
                // A zero height means the view is not laid out yet, so it waits for a later pass.
                // If the heights already match, nothing is applied but the listener is still
                // removed.
                if (height > 0) {
                    // Width -1 is MATCH_PARENT. The new params replace any rules or margins the
                    // content layout had.
                    RelativeLayout.LayoutParams newLayoutParams = new RelativeLayout.LayoutParams(-1, height);
                    if (height != holder.binding.contentLayout.getHeight()) holder.binding.contentLayout.setLayoutParams(newLayoutParams);
                    ViewTreeObserver observer = view.getViewTreeObserver();
                    // Removed once a positive height is seen, so the resize happens at most once per registration.
                    if (observer != null) observer.removeOnGlobalLayoutListener(this);
                }
                return;
            }
            default: {
                int height = view.getHeight();
                if (height > 0) {
                    RelativeLayout.LayoutParams newLayoutParams = new RelativeLayout.LayoutParams(-1, height);
                    if (height != holder.binding.contentLayout.getHeight()) holder.binding.contentLayout.setLayoutParams(newLayoutParams);
                    ViewTreeObserver observer = view.getViewTreeObserver();
                    if (observer != null) observer.removeOnGlobalLayoutListener(this);
                }
                return;
            }
        }
    }
}
