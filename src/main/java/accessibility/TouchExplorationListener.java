/*
 * Adapts a MultiCallback to AccessibilityManager's touch-exploration listener, so that turning
 * touch exploration on or off changes the accessibility importance of a view taken from the
 * callback's target.
 */
package accessibility;

import app.ui.view.KeyDispatchHelper;

import address.session.DmUiHelper;

import R.MultiCallback;

import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final MultiCallback wrapped;

    public TouchExplorationListener(MultiCallback multiCallback) {
        this.wrapped = multiCallback;
    }

    /**
     * Equality and hash follow the wrapped callback, so two listeners built around equal callbacks
     * count as the same listener in hashed collections.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        return this.wrapped.equals(((TouchExplorationListener) obj).wrapped);
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        // The target must be a com.google.android.material.textfield.h; any other type throws
        // ClassCastException.
        com.google.android.material.textfield.h delegate = (com.google.android.material.textfield.h) this.wrapped.target;
        AutoCompleteTextView editText = delegate.h;
        // Nothing changes when the target holds no AutoCompleteTextView or when
        // DmUiHelper.hasInputType reports true for it.
        if (editText != null && !DmUiHelper.hasInputType(editText)) {
            // 2 = IMPORTANT_FOR_ACCESSIBILITY_NO, 1 = IMPORTANT_FOR_ACCESSIBILITY_YES
            int importance = z ? 2 : 1;
            WeakHashMap weakHashMap = KeyDispatchHelper.viewMap;
            delegate.d.setImportantForAccessibility(importance);
        }
    }
}
