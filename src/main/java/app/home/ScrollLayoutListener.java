/*
 * One-shot global layout listener that unregisters itself on its first callback. Kind 0 detaches
 * from shippingRow's tree observer, and any other kind detaches from the container's. Both reach
 * the views through the fragment's binding as it stands at callback time.
 */
package app.home;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.databinding.HomePageBinding;

public final class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final HomePageFragment fragment;

    public ScrollLayoutListener(HomePageFragment homePageFragment, int i) {
        this.kind = i;
        this.fragment = homePageFragment;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                HomePageFragment homePageFragment = this.fragment;
                HomePageBinding binding = homePageFragment.binding;
                if (binding != null) {
                    View view = binding.shippingRow;
                    if (view != null) {
                        view.getWidth();
                    }
                }
                HomePageBinding binding2 = homePageFragment.binding;
                if (binding2 != null) {
                    View view2 = binding2.shippingRow;
                    if (view2 != null) {
                        ViewTreeObserver viewTreeObserver = view2.getViewTreeObserver();
                        if (viewTreeObserver != null) {
                            // Removing itself here keeps the callback from running on every later
                            // layout pass; with a null binding or view, the listener stays
                            // registered.
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        }
                    }
                }
                return;
            default:
                HomePageBinding binding3 = this.fragment.binding;
                if (binding3 != null) {
                    // Other kinds detach from the container's observer, with the same null checks.
                    LinearLayout container = (LinearLayout) binding3.container;
                    if (container != null) {
                        ViewTreeObserver viewTreeObserver2 = container.getViewTreeObserver();
                        if (viewTreeObserver2 != null) {
                            viewTreeObserver2.removeOnGlobalLayoutListener(this);
                        }
                    }
                }
                return;
        }
    }
}
