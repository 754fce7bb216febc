/*
 * Bridges the platform AccessibilityNodeProvider callbacks to a TaggedDelegate. Node lookups,
 * focus lookups and actions are forwarded to the delegate, and any AppContextHolder it returns is
 * unwrapped to its info field.
 */
package accessibility;

import app.delegate.TaggedDelegate;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class NodeProviderWrapper extends AccessibilityNodeProvider {

    public final TaggedDelegate delegate;

    public NodeProviderWrapper(TaggedDelegate taggedDelegate) {
        this.delegate = taggedDelegate;
    }

    /**
     * The virtual view id goes to getCachedEntry; a missing entry yields null instead of a node.
     */
    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        AppContextHolder accessibilityNodeInfoCompat = this.delegate.getCachedEntry(i);
        if (accessibilityNodeInfoCompat == null) {
            return null;
        }
        return accessibilityNodeInfoCompat.info;
    }

    /**
     * Text search always returns null; the delegate is only dereferenced, so a null delegate still
     * throws.
     */
    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        this.delegate.getClass();
        return null;
    }

    /**
     * The focus type goes to getCachedEntryAt, with the same null handling as node creation.
     */
    @Override
    public final AccessibilityNodeInfo findFocus(int i) {
        AppContextHolder accessibilityNodeInfoCompat = this.delegate.getCachedEntryAt(i);
        if (accessibilityNodeInfoCompat == null) {
            return null;
        }
        return accessibilityNodeInfoCompat.info;
    }

    /**
     * The virtual view id, action id and bundle are passed unchanged, and the delegate's boolean
     * is the result.
     */
    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        return this.delegate.onBundleEvent(i, i2, bundle);
    }
}
