/*
 * Binds the nudge banner layout. inflate builds the tree from item_in_app_nudge_banner, attaches
 * it to parent only when asked, and passes it to bind. bind resolves the four children by id
 * through required, so a finished binding never holds a null child. The root itself is cast rather
 * than looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import in.dmart.R;

/**
 * An in-app nudge banner: image, Lottie animation, placeholder image and the tap area over them.
 */
public final class InAppNudgeBannerBinding implements ViewBinding {
    public final RelativeLayout rootGroup;
    public final ImageView labelObject;
    public final LottieAnimationView firstView;
    public final ImageView secondView;
    public final View thirdView;

    private InAppNudgeBannerBinding(View view) {
        // bind must receive the banner's own top view. A child view, or any root that is not a
        // RelativeLayout, throws ClassCastException here.
        this.rootGroup = (RelativeLayout) view;
        this.labelObject = required(view, R.id.label_object);
        this.firstView = required(view, R.id.first_view);
        this.secondView = required(view, R.id.second_view);
        this.thirdView = required(view, R.id.third_view);
    }

    @Override
    public View getRoot() {
        return rootGroup;
    }

    public static InAppNudgeBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params even though the view is attached only afterwards, by
        // addView, and only when attachToParent is true.
        View view = inflater.inflate(R.layout.item_in_app_nudge_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InAppNudgeBannerBinding bind(View view) {
        return new InAppNudgeBannerBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        // A missing child throws NullPointerException with the id's resource name, before any
        // later id is checked.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The unchecked cast defers a type mismatch to the typed field assignment in the
        // constructor.
        return (T) child;
    }
}
