/*
 * Extends QuaretiaWidget with onPause and onResume hooks for lifecycle-aware widgets.
 */
package app.homepage.quaretia2;

public interface LifecycleWidget extends QuaretiaWidget {
    void onPause();

    void onResume();
}
