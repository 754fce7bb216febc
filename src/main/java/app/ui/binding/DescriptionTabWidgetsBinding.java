package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the description tabs widget (layout widget_xml_snippet): the tab row (firstView), the
 * pager of the descriptions (secondView), the root again (thirdView) and the content layout under
 * the tabs (fourthView).
 */
public final class DescriptionTabWidgetsBinding implements ViewBinding {
    @NonNull
    public final ViewGroup root;
    public final View firstView;
    public final Object secondView;
    public final View thirdView;
    public final View fourthView;
    public final int variant;

    public DescriptionTabWidgetsBinding(@NonNull ViewGroup root, View firstView, Object secondView, View thirdView,
            View fourthView, int variant) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
