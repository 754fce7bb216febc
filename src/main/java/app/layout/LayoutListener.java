/*
 * Refreshes a visibility after every global layout of the observed tree. Type 0 updates a product
 * detail activity's sticky button, and any other type an account fragment's bottom layout. target
 * must match the type, or the cast throws ClassCastException.
 */
package app.layout;

import android.view.ViewTreeObserver;

import account.menu.MyAccountFragment;

import in.dmart.dpdp.DynamicProductDetailActivity;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final Object target;

    public LayoutListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.type) {
            case 0:
                int i = DynamicProductDetailActivity.ZERO_INDEX;
                ((DynamicProductDetailActivity) this.target).updateStickyButtonVisibility();
                return;
            default:
                ((MyAccountFragment) this.target).updateBottomLayoutVisibility();
                return;
        }
    }
}
