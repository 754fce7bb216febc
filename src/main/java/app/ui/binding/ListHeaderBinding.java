package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The empty state of a notification panel tab (the ui_holder_view include of
 * fragment_notification_panel and fragment_marketing_notification): firstView is the empty layout
 * itself, labelObject its title, thirdView its sub title and secondView its button.
 */
public final class ListHeaderBinding implements ViewBinding {
    public final LinearLayout firstView;
    public final Object labelObject;
    public final View secondView;
    public final View thirdView;

    private ListHeaderBinding(LinearLayout root) {
        firstView = root;
        labelObject = BindingViews.required(root, in.dmart.R.id.empty_title);
        thirdView = BindingViews.required(root, in.dmart.R.id.empty_sub_title);
        secondView = BindingViews.required(root, in.dmart.R.id.empty_button);
    }

    public static ListHeaderBinding bind(View view) {
        return new ListHeaderBinding((LinearLayout) view);
    }

    @Override
    public View getRoot() {
        return firstView;
    }
}
