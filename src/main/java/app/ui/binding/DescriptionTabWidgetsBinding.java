package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the description tabs widget (layout widget_xml_snippet): the root layout (firstView), the
 * tab row (secondView), the pager of the descriptions (labelObject) and the content layout under the
 * tabs (thirdView), under the names WelvaRenPresenter reads.
 */
public final class DescriptionTabWidgetsBinding implements ViewBinding {
    @NonNull
    public final ViewGroup root;
    /** The root layout (the widget's own view). */
    public final View firstView;
    /** The tab strip. */
    public final View secondView;
    /** The pager of the tab pages. */
    public final Object labelObject;
    /** The content layout that gets the widget margins and theme padding. */
    public final View thirdView;
    public final int variant;

    /** Arguments in the order WelvaRenPresenter passes them: root, tabs, pager, root layout, content. */
    public DescriptionTabWidgetsBinding(@NonNull ViewGroup root, View tabs, Object pager, View rootLayout,
            View content, int variant) {
        this.root = root;
        this.secondView = tabs;
        this.labelObject = pager;
        this.firstView = rootLayout;
        this.thirdView = content;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
