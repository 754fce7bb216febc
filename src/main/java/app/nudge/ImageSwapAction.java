/*
 * Callback that calls showView on the primary image and hideView on the secondary one, the reverse
 * of ImageDrawableAction, and changes no drawable. The variant value does not change the outcome.
 */
package app.nudge;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.errors.AppUtils;

public final class ImageSwapAction implements Function0<Unit> {
    public final int variant;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;

    public ImageSwapAction(ImageView primary, ImageView secondary, int variant) {
        this.variant = variant;
        primaryImage = primary;
        secondaryImage = secondary;
    }

    /** Reveal the primary image and hide the secondary image. */
    @Override
    public Unit invoke() {
        switch (variant) {
            case 0: {
                // Each image is checked separately, so one can be null while the other is still
                // updated.
                if (primaryImage != null) AppUtils.showView(primaryImage);
                if (secondaryImage != null) AppUtils.hideView(secondaryImage);
                return Unit.INSTANCE;
            }
            default: {
                if (primaryImage != null) AppUtils.showView(primaryImage);
                if (secondaryImage != null) AppUtils.hideView(secondaryImage);
                return Unit.INSTANCE;
            }
        }
    }
}
