/*
 * Sets a drawable resource on an ImageView as a deferred Kotlin callback; both kinds make the same
 * setImageResource call, and a null resourceId throws NullPointerException when it is unboxed to
 * int.
 */
package app.base;

import android.widget.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageResourceSetter implements Function0 {
    public final int kind;
    public final ImageView imageView;
    public final Integer resourceId;

    public ImageResourceSetter(ImageView imageView, Integer num, int i) {
        this.kind = i;
        this.imageView = imageView;
        this.resourceId = num;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                applyPlaceholderResource(imageView, resourceId);
                return Unit.INSTANCE;
            default:
                applyDrawableResource(imageView, resourceId);
                return Unit.INSTANCE;
        }
    }

    private static final void applyPlaceholderResource(ImageView imageView, Integer num) {
        imageView.setImageResource(num);
    }

    /**
     * The Integer field is unboxed at the call in invoke, before this method runs.
     */
    private static final void applyDrawableResource(ImageView imageView, int i) {
        imageView.setImageResource(i);
    }
}
