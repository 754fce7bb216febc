/*
 * One-method callback that reports a boolean state change to its listener.
 */
package app.callback;

public interface BooleanCallback {
        void onStateChanged(boolean isExpanded);
    }
