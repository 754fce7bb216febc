/*
 * Contract for a widget that takes a Context, loads data from given params, reports through a
 * WidgetCallback, binds data, receives a WidgetContext and exposes its View.
 */
package app.homepage.quaretia2;

import android.content.Context;
import android.view.View;

import in.dmart.dataprovider.model.homepage_nordetra.WidgetContext;

public interface QuaretiaWidget {
    void bindData(Object data);

    View getView();

    void initialize(Context context);

    void loadData(Object params, WidgetCallback callback);

    void setWidgetContext(WidgetContext context);
}
