package app.nudge;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.errors.AppUtils;

/**
 * Switches which image of a WidgetViewHolder is shown. Variant 0 and any value other than 1 behave
 * the same.
 */
public final class NudgeImageAction implements Function0<Unit> {
    /** Selects the action: 1 reveals the primary image and sizes the layout to it. */
    public final int variant;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final WidgetViewHolder holder;

    public NudgeImageAction(ImageView primary, ImageView secondary, WidgetViewHolder h, int variant) {
        this.variant = variant;
        primaryImage = primary;
        secondaryImage = secondary;
        holder = h;
    }

    @Override
    public Unit invoke() {
        switch (variant) {
            case 0: {
                // Hide the primary image and show the secondary image
                if (primaryImage != null) AppUtils.hideView(primaryImage);
                if (secondaryImage != null) AppUtils.showView(secondaryImage);
                // holder must be non-null whenever secondaryImage is, since its context resolves
                // the drawable.
                if (secondaryImage != null)
                    secondaryImage.setImageDrawable(ContextCompat.getDrawable(holder.context, 0x7f08024c));
                return Unit.INSTANCE;
            }
            case 1: {
                // Show the primary image, hide the secondary image and resize once laid out
                AppUtils.showView(primaryImage);
                AppUtils.hideView(secondaryImage);
                ViewTreeObserver observer = primaryImage.getViewTreeObserver();
                // Each call adds a new listener. LayoutSizeListener variant 1 takes its default
                // path, which matches variant 0.
                if (observer != null) observer.addOnGlobalLayoutListener(
                        new LayoutSizeListener(primaryImage, holder, 1));
                return Unit.INSTANCE;
            }
            default: {
                // Hide the primary image and show the secondary image
                if (primaryImage != null) AppUtils.hideView(primaryImage);
                if (secondaryImage != null) AppUtils.showView(secondaryImage);
                if (secondaryImage != null)
                    secondaryImage.setImageDrawable(ContextCompat.getDrawable(holder.context, 0x7f08024c));
                return Unit.INSTANCE;
            }
        }
    }
}
