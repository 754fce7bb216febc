package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import in.dmart.R;

/**
 * The product page: a themed background, the scrolling widget column, the sticky bar that
 * mirrors a bottom widget and the shimmer shown while loading.
 */
public final class ActivityDynamicPdpBinding implements ViewBinding {
    public final View rootLayout;
    public final ImageView themeBackground;
    public final NestedScrollView scrollView;
    public final LinearLayout widgetContainer;
    public final LinearLayout stickyContainer;
    public final ShimmerFrameLayout loader;

    private ActivityDynamicPdpBinding(View root) {
        rootLayout = root;
        themeBackground = required(root, R.id.themeBackground);
        scrollView = required(root, R.id.scrollView);
        widgetContainer = required(root, R.id.widgetContainer);
        stickyContainer = required(root, R.id.stickyContainer);
        loader = required(root, R.id.loader);
    }

    /** The column of page widgets, under the name a failed widget's ViewRemover reads. */
    public LinearLayout getRightColumn() {
        return widgetContainer;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ActivityDynamicPdpBinding bind(View view) {
        return new ActivityDynamicPdpBinding(view);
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
