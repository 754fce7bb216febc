package app.plp.card;

import android.content.Context;
import android.graphics.Outline;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline provider with a 12dp corner radius. Mode 0 rounds all four corners of the view;
 * any other mode extends the outline below the view by the radius, so only the top corners
 * appear rounded.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {

    public final int mode;

    public RoundedOutlineProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (mode) {
            case 0: {
                // A null view, context or outline leaves the outline unchanged.
                if (view != null) {
                    Context context = view.getContext();
                    if (context != null) {
                        // Size is read on each call. Before layout the width is 0, and
                        // setRoundRect then leaves the outline empty.
                        int width = view.getWidth();
                        int height = view.getHeight();
                        // applyDimension(1 = COMPLEX_UNIT_DIP, 12f, displayMetrics) -> px.
                        float roundedSize = TypedValue.applyDimension(1, 12.0f,
                                context.getResources().getDisplayMetrics());
                        if (outline != null) {
                            // Outline matches the view bounds, so all four corners are rounded.
                            outline.setRoundRect(0, 0, width, height, roundedSize);
                        }
                    }
                }
                return;
            }
            default: {
                if (view != null) {
                    Context context = view.getContext();
                    if (context != null) {
                        int width = view.getWidth();
                        int height = view.getHeight();
                        // applyDimension(1 = COMPLEX_UNIT_DIP, 12f, displayMetrics) -> px.
                        float roundedSize = TypedValue.applyDimension(1, 12.0f,
                                context.getResources().getDisplayMetrics());
                        // With a 36px radius, a 200px-tall view gets an outline down to 236. The
                        // int cast drops fractional pixels.
                        if (outline != null) {
                            // Bottom edge lies below the view, so only the top corners show rounded.
                            outline.setRoundRect(0, 0, width, (int) (height + roundedSize), roundedSize);
                        }
                    }
                }
            }
        }
    }
}
