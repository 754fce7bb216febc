package app.homepage.quaretia2;

import android.view.View;

/**
 * Reports a widget's finished view, or a request to retry.
 */
public interface WidgetCallback {
    void onViewReady(View view);

    void onRetry();
}
