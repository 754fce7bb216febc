/*
 * NodeProviderWrapper whose extra-data hook only dereferences the delegate, so a null delegate
 * throws and nodes and bundles are left unchanged.
 */
package accessibility;

import app.delegate.TaggedDelegate;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ExtraDataNodeProvider extends NodeProviderWrapper {
    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        this.delegate.getClass();
    }

    public ExtraDataNodeProvider(TaggedDelegate taggedDelegate) {
        super(taggedDelegate);
    }
}
