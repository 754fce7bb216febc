/*
 * Kotlin Function0 that applies one fixed change to a single ImageView when invoked, chosen by the
 * type code given at construction. Types 0, 11, 13, 15 and 17 show the view. Types 1, 4, 7 to 10,
 * 12, 14, 16 and any unlisted code hide it. Types 2 and 3 set the thumb-up drawable, 5 the folder
 * tile background and 6 the rectangle drawable.
 */
package app.dispatch2;

import android.widget.ImageView;

import kotlin.jvm.functions.Function0;

import in.dmart.R;

import kotlin.Unit;

import app.errors.AppUtils;

public final class ImageIconAction implements Function0 {
    public final int type;
    public final ImageView view;

    public ImageIconAction(ImageView imageView, int i) {
        this.type = i;
        this.view = imageView;
    }

    @Override
    public final Object invoke() {
        // Every branch returns this singleton, because a Kotlin () -> Unit lambda called from Java
        // still has to hand back Unit.
        Unit unit = Unit.INSTANCE;
        ImageView imageView = this.view;
        switch (this.type) {
            case 0:
                AppUtils.showView(imageView);
                return unit;
            case 1:
                AppUtils.hideView(imageView);
                return unit;
            case 2:
                imageView.setImageResource(R.drawable.ic_thumb_up);
                return unit;
            case 3:
                imageView.setImageResource(R.drawable.ic_thumb_up);
                return unit;
            case 4:
                // Only type 4 checks for a null view. Every other branch passes the view straight
                // on, so callers using other types should supply a non-null view.
                if (imageView != null) {
                    AppUtils.hideView(imageView);
                }
                return unit;
            case 5:
                imageView.setImageResource(R.drawable.folder_position_tile_background);
                return unit;
            case 6:
                imageView.setImageResource(R.drawable.baseline_rectangle_24);
                return unit;
            case 7:
                AppUtils.hideView(imageView);
                return unit;
            case 8:
                AppUtils.hideView(imageView);
                return unit;
            case 9:
                AppUtils.hideView(imageView);
                return unit;
            case 10:
                AppUtils.hideView(imageView);
                return unit;
            case 11:
                AppUtils.showView(imageView);
                return unit;
            case 12:
                AppUtils.hideView(imageView);
                return unit;
            case 13:
                AppUtils.showView(imageView);
                return unit;
            case 14:
                AppUtils.hideView(imageView);
                return unit;
            case 15:
                AppUtils.showView(imageView);
                return unit;
            case 16:
                AppUtils.hideView(imageView);
                return unit;
            case 17:
                AppUtils.showView(imageView);
                return unit;
            // Covers codes from 18 upward and negative codes, so an out-of-range type hides the
            // view instead of failing.
            default:
                AppUtils.hideView(imageView);
                return unit;
        }
    }
}
