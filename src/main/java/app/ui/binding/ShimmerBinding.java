/*
 * Pairs two shimmer layouts with a variant number. getRoot returns the first for every variant, so
 * the second is reachable only through shimmerSecond.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerBinding implements ViewBinding {
    /** Which layout this binding was created for; every variant uses the same root. */
    public final int layoutVariant;

    public final ShimmerFrameLayout shimmerFirst;

    public final ShimmerFrameLayout shimmerSecond;

    /**
     * Callers may pass the same layout twice, as ShimmerContentBinding.bind does, which makes both
     * fields one object.
     */
    public ShimmerBinding(@NonNull ShimmerFrameLayout first, @NonNull ShimmerFrameLayout second, int variant) {
        this.layoutVariant = variant;
        this.shimmerFirst = first;
        this.shimmerSecond = second;
    }

    @NonNull
    @Override
    public View getRoot() {
        switch (layoutVariant) {
            case 0:
                return shimmerFirst;
            case 1:
                return shimmerFirst;
            case 2:
                return shimmerFirst;
            default:
                return shimmerFirst;
        }
    }

}
