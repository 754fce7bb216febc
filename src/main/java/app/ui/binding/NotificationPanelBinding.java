package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import in.dmart.R;

/**
 * A three-tab screen: each tab has a container, a label and a selection indicator, above the pager
 * with the tab pages.
 */
public final class NotificationPanelBinding implements ViewBinding {
    public final View rootLayout;
    public final LinearLayout tab1Container;
    public final TextView tab1Label;
    public final View tab1Indicator;
    public final LinearLayout tab2Container;
    public final TextView tab2Label;
    public final View tab2Indicator;
    public final LinearLayout tab3Container;
    public final TextView tab3Label;
    public final View tab3Indicator;
    public final ViewPager viewPager;

    private NotificationPanelBinding(View root) {
        rootLayout = root;
        tab1Container = required(root, R.id.tab1Container);
        tab1Label = required(root, R.id.tab1Label);
        tab1Indicator = required(root, R.id.tab1Indicator);
        tab2Container = required(root, R.id.tab2Container);
        tab2Label = required(root, R.id.tab2Label);
        tab2Indicator = required(root, R.id.tab2Indicator);
        tab3Container = required(root, R.id.tab3Container);
        tab3Label = required(root, R.id.tab3Label);
        tab3Indicator = required(root, R.id.tab3Indicator);
        viewPager = required(root, R.id.viewPager);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static NotificationPanelBinding bind(View view) {
        return new NotificationPanelBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) child;
    }
}
