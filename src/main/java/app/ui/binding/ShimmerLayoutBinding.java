package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The loading placeholder of the saved cards screen: a shimmer over grey card shapes, shown while
 * the cards are read.
 */
public final class ShimmerLayoutBinding implements ViewBinding {
    @NonNull
    public final ShimmerFrameLayout shimmerSecond;

    public ShimmerLayoutBinding(@NonNull ShimmerFrameLayout shimmerSecond) {
        this.shimmerSecond = shimmerSecond;
    }

    @NonNull
    public static ShimmerLayoutBinding bind(@NonNull View view) {
        return new ShimmerLayoutBinding((ShimmerFrameLayout) view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return shimmerSecond;
    }
}
