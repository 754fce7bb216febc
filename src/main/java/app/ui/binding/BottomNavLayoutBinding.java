/*
 * Binds the bottom navigation bar to a view that already exists. bind hands the view to the
 * private constructor, which casts it to LinearLayout. The constructor then resolves each tab's
 * container, icon and label, plus five background images, five background colour views and five
 * stroke views, all through required. The fields are final and set only there, so a caller gets
 * either a binding with every field filled or an exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.dmart.R;

/**
 * The bottom navigation bar of the base layout: five tabs (home, category, my account and two
 * dynamic menus), each with its icon, label, background image, background colour view and
 * selection stroke.
 */
public final class BottomNavLayoutBinding implements ViewBinding {
    public final LinearLayout bottomNavContainer;
    public final LinearLayout homeTab, categoryTab, myAccountTab, dynamicOneTab, dynamicTwoTab;
    public final ImageView homeIcon, categoryIcon, myAccountIcon, dynamicOneIcon, dynamicTwoIcon;
    public final TextView homeLabel, categoryLabel, myAccountLabel, dynamicOneLabel, dynamicTwoLabel;
    public final ImageView firstBgImage, secondBgImage, thirdBgImage, fourthBgImage, fifthBgImage;
    public final View firstBgColorView, secondBgColorView, thirdBgColorView, fourthBgColorView, fifthBgColorView;
    public final View firstStrokeView, secondStrokeView, thirdStrokeView, fourthStrokeView, fifthStrokeView;

    /**
     * The lookups do not depend on one another, but the first missing id stops construction. The
     * exception therefore names only that one view, even when several ids are absent.
     */
    private BottomNavLayoutBinding(View root) {
        // This cast throws ClassCastException if bind is given a view whose own class is not a
        // LinearLayout; nothing checks it first.
        bottomNavContainer = (LinearLayout) root;
        homeTab = required(root, R.id.homeTab);
        categoryTab = required(root, R.id.categoryTab);
        myAccountTab = required(root, R.id.myAccountTab);
        dynamicOneTab = required(root, R.id.dynamicOneTab);
        dynamicTwoTab = required(root, R.id.dynamicTwoTab);
        homeIcon = required(root, R.id.homeIcon);
        categoryIcon = required(root, R.id.categoryIcon);
        myAccountIcon = required(root, R.id.myAccountIcon);
        dynamicOneIcon = required(root, R.id.dynamicOneIcon);
        dynamicTwoIcon = required(root, R.id.dynamicTwoIcon);
        homeLabel = required(root, R.id.homeLabel);
        categoryLabel = required(root, R.id.categoryLabel);
        myAccountLabel = required(root, R.id.myAccountLabel);
        dynamicOneLabel = required(root, R.id.dynamicOneLabel);
        dynamicTwoLabel = required(root, R.id.dynamicTwoLabel);
        firstBgImage = required(root, R.id.firstBgImage);
        secondBgImage = required(root, R.id.secondBgImage);
        thirdBgImage = required(root, R.id.thirdBgImage);
        fourthBgImage = required(root, R.id.fourthBgImage);
        fifthBgImage = required(root, R.id.fifthBgImage);
        firstBgColorView = required(root, R.id.firstBgColorView);
        secondBgColorView = required(root, R.id.secondBgColorView);
        thirdBgColorView = required(root, R.id.thirdBgColorView);
        fourthBgColorView = required(root, R.id.fourthBgColorView);
        fifthBgColorView = required(root, R.id.fifthBgColorView);
        firstStrokeView = required(root, R.id.firstStrokeView);
        secondStrokeView = required(root, R.id.secondStrokeView);
        thirdStrokeView = required(root, R.id.thirdStrokeView);
        fourthStrokeView = required(root, R.id.fourthStrokeView);
        fifthStrokeView = required(root, R.id.fifthStrokeView);
    }

    @Override
    public View getRoot() {
        // Returns the same view that was passed to bind, typed as the bar's LinearLayout.
        return bottomNavContainer;
    }

    /** Binds the bar's root, a LinearLayout; every child above is required. */
    public static BottomNavLayoutBinding bind(View view) {
        return new BottomNavLayoutBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        // findChildViewById searches the root's descendants for the id. A null result becomes a
        // NullPointerException whose message comes from getResourceName, so the id must still
        // resolve to a resource name for the message to be built.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) child;
    }
}
