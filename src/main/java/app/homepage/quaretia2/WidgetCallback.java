package app.homepage.quaretia2;

import android.view.View;

/**
 * Reports a widget's finished view, or a request to retry.
 */
public interface WidgetCallback {
    void onViewReady(View view);

    void onRetry();

    /** The widget could not load, under the name the merged widget classes report it by. */
    default void onFailed() {
        onRetry();
    }

    /** The widget's view is ready, under the name the merged widget classes report it by. */
    default void onReady(View view) {
        onViewReady(view);
    }
}
