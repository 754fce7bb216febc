/*
 * Slides a LinearLayout upward out of view when nested content scrolls down, and back into place
 * when it scrolls up, animating over 300 ms. toolbarHidden remembers the current state so each
 * change of direction starts one animation.
 */
package in.dmart.util;

import app.dynamicui.holder.BaseScrollBehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class CustomScrollBehavior extends BaseScrollBehavior<LinearLayout> {

    public boolean toolbarHidden = false;

    public CustomScrollBehavior() {

    }

    /**
     * The (Context, AttributeSet) constructor is the one CoordinatorLayout calls when a behavior
     * is named in a layout's XML; both arguments are unused here.
     */
    public CustomScrollBehavior(Context context, AttributeSet attrs) {

    }

    @Override
    public final boolean layoutDependsOn(@NonNull LinearLayout child, @NonNull View dependency) {
        // we respond only to the LinearLayout changes
        return dependency instanceof LinearLayout;
    }

    @Override
    public final boolean onStartNestedScroll(@NonNull LinearLayout child, int axes, int type) {
        // we’ll react only to the vertical (Y) axis
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }


    @Override
    public final void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
            @NonNull LinearLayout child,
                               @NonNull View target,
                               int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed,
                               int type, @NonNull int[] consumed) {
        super.onNestedScroll(
                coordinatorLayout, child, target,
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                type, consumed);

        // if the user is scrolling up (dy < 0) and toolbar is hidden → show it
        if (dyConsumed < 0 && toolbarHidden) {
            try {
                if (child.getTranslationY() != 0 ) {
                    child.animate().translationY(0f).setDuration(300).start();
                }
            }
            catch (Exception ignored) {}
            // The flag flips even if the animation throws, so a failed show is not retried on
            // every later upward scroll.
            toolbarHidden = false;
        }

        // if the user is scrolling down (dy > 0) and toolbar is visible → hide it
        else if (dyConsumed > 0 && !toolbarHidden) {
            try {
                // A bar 56 px tall moves to -56, fully above its resting top.
                float hideBy = -child.getHeight();
                if (child.getTranslationY() != hideBy) {
                    child.animate().translationY(hideBy).setDuration(300).start();
                }
            }
            catch (Exception ignored) {}

            toolbarHidden = true;
        }
    }
}
