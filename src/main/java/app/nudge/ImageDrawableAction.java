/*
 * Callback that calls hideView on the primary image and showView on the secondary one, then sets a
 * fixed drawable resource on the secondary image using the holder's context. Every variant value
 * runs the same steps, and a null image is skipped.
 */
package app.nudge;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.errors.AppUtils;

public final class ImageDrawableAction implements Function0<Unit> {
    public final int variant;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final NudgeViewHolder holder;

    public ImageDrawableAction(ImageView primary, ImageView secondary, NudgeViewHolder h, int variant) {
        this.variant = variant;
        primaryImage = primary;
        secondaryImage = secondary;
        holder = h;
    }

    /** Hide the primary image and show the secondary image. */
    @Override
    public Unit invoke() {
        switch (variant) {
            case 0: {
                if (primaryImage != null) AppUtils.hideView(primaryImage);
                if (secondaryImage != null) AppUtils.showView(secondaryImage);
                // holder.context is read only when the secondary image exists, so a null holder is
                // tolerated only if the secondary image is null.
                if (secondaryImage != null)
                    secondaryImage.setImageDrawable(ContextCompat.getDrawable(holder.context, 0x7f08024c));
                // Returning Unit.INSTANCE lets Kotlin code call this as a () -> Unit function.
                return Unit.INSTANCE;
            }
            default: {
                if (primaryImage != null) AppUtils.hideView(primaryImage);
                if (secondaryImage != null) AppUtils.showView(secondaryImage);
                if (secondaryImage != null)
                    secondaryImage.setImageDrawable(ContextCompat.getDrawable(holder.context, 0x7f08024c));
                return Unit.INSTANCE;
            }
        }
    }
}
