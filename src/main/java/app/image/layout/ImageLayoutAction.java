/*
 * Deferred action that, when invoked, registers an ImageLayoutListener on the proportional image
 * view. The banner layout is then sized on the next global layout pass, once the image has a
 * measured height. It always returns Unit.
 */
package app.image.layout;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import in.dmart.ui.ProportionalImageView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ImageLayoutAction implements Function0 {
    public final ProportionalImageView imageView;
    public final LinearLayout layout;
    public final int variant;

    public ImageLayoutAction(ProportionalImageView imageView, LinearLayout layout, int i) {
        this.variant = i;
        this.imageView = imageView;
        this.layout = layout;
    }

    @Override
    public Object invoke() {
        ViewTreeObserver observer;
        // Each action variant maps to a different listener variant: 0 becomes 2, 1 becomes 0, 2
        // becomes 1, and any other value becomes 3.
        switch (this.variant) {
            case 0:
                ProportionalImageView imageView = this.imageView;
                // This branch registers the listener without checking the observer for null.
                imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(imageView, this.layout, 2));
                break;
            case 1:
                ProportionalImageView imageView2 = this.imageView;
                ViewTreeObserver observer2 = imageView2.getViewTreeObserver();
                // Branches 1 and 2 skip registration when the observer is null; the default branch
                // also skips it when imageView is null.
                if (observer2 != null) {
                    observer2.addOnGlobalLayoutListener(new ImageLayoutListener(imageView2, this.layout, 0));
                    break;
                }
                break;
            case 2:
                ProportionalImageView imageView3 = this.imageView;
                ViewTreeObserver observer3 = imageView3.getViewTreeObserver();
                if (observer3 != null) {
                    observer3.addOnGlobalLayoutListener(new ImageLayoutListener(imageView3, this.layout, 1));
                    break;
                }
                break;
            default:
                ProportionalImageView imageView4 = this.imageView;
                if (!(imageView4 == null || (observer = imageView4.getViewTreeObserver()) == null)) {
                    observer.addOnGlobalLayoutListener(new ImageLayoutListener(imageView4, this.layout, 3));
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
