/*
 * Builds a holder for a carousel item layout. inflate() inflates the layout detached and looks up
 * each required child in turn. If a child is missing it throws with that child's resource name;
 * otherwise it returns a binding whose fields point at the views it found. The other inflate
 * overloads and the getters delegate to that method or return stored fields under the names
 * different widgets read. viewType records which constructor built the instance, but getRoot
 * returns the same root layout for every value.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.errors.AppUtils;

public final class CarouselItemBinding implements ViewBinding {
    // Selects which of the layouts sharing this binding class is held.
    public final int viewType;
    /**
     * The inflated layout's root, returned by getRoot, getCardLayout and
     * getLlMultiPurposeContainer alike.
     */
    public final RelativeLayout rootLayout;
    public final LottieAnimationView lottieSlideAnimationView;

    public final ImageView iconImage;

    public final LinearLayout leftLayout;

    /**
     * When the binding is built by inflate(), this holds the same RelativeLayout as rootLayout,
     * because the root is passed in this position.
     */
    public final RelativeLayout rightLayout;

    /**
     * Binding over the nested content view, created with BannerItemBinding.bind during inflate().
     */
    public final BannerItemBinding contentBinding;

    public final LinearLayout bottomLayout;


    /**
     * Takes viewType explicitly. The other two constructors fix it at 0 or 1 and differ only in
     * parameter order, so the static types of the arguments pick the overload.
     */
    public CarouselItemBinding(
        RelativeLayout rootLayout2, LottieAnimationView lottieSlideAnimationView2,
        BannerItemBinding contentBinding2, RelativeLayout rightLayout2, LinearLayout leftLayout2,
        ImageView iconImage2, LinearLayout bottomLayout2, int viewType2
    ) {
        this.viewType = viewType2;
        this.rootLayout = rootLayout2;
        this.lottieSlideAnimationView = lottieSlideAnimationView2;
        this.contentBinding = contentBinding2;
        this.rightLayout = rightLayout2;
        this.leftLayout = leftLayout2;
        this.iconImage = iconImage2;
        this.bottomLayout = bottomLayout2;
    }

    @NonNull
    public static CarouselItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @NonNull ViewGroup
        parent
    ) {
        // Inflated with attachToParent false, so parent only supplies layout parameters and the
        // caller must add the returned root itself.
        View root = inflater.inflate(2131559111, parent, false);
            // id is reassigned just before each lookup, so when a lookup returns null, id still
            // names that view for the error below. For example, a missing icon leaves id at the
            // value set just before the icon lookup.
            int id = 2131361919;
            LottieAnimationView lottieSlideAnimationView = (LottieAnimationView) AppUtils.findChildViewById(root, 2131361919);
            if (lottieSlideAnimationView != null) {
                id = 2131362571;
                View content = AppUtils.findChildViewById(root, 2131362571);
                if (content != null) {
                    // bind() runs before the remaining lookups, so it happens even if a later
                    // required view is missing and the method then throws.
                    BannerItemBinding contentBinding = BannerItemBinding.bind(content);
                    id = 2131363193;
                    LinearLayout leftLayout = (LinearLayout) AppUtils.findChildViewById(root, 2131363193);
                    if (leftLayout != null){
                        // Requires the layout's root element to be a RelativeLayout; any other
                        // root throws ClassCastException here.
                        RelativeLayout rootLayout = (RelativeLayout) root;
                        id = 2131363671;
                        ImageView iconImage = (ImageView) AppUtils.findChildViewById(root, 2131363671);
                        if (iconImage != null){
                            id = 2131363672;
                            LinearLayout bottomLayout = (LinearLayout) AppUtils.findChildViewById(root, 2131363672);
                            if (bottomLayout != null){
                                // Because a BannerItemBinding is the third argument, this call
                                // resolves to the seven-argument constructor that sets viewType to
                                // 1, and rootLayout also fills the rightLayout slot.
                                return new CarouselItemBinding(
                                                rootLayout,
                                                lottieSlideAnimationView,
                                                contentBinding,
                                                leftLayout,
                                                rootLayout,
                                                iconImage,
                                                bottomLayout
                                );
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; getResourceName turns the pending id
            // into its resource name for the message.
            String rname = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(rname));
    }

    /** As the multi-banners widget inflates it (without a parent, never attached). */
    public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent);
    }

    /** The widget's header (the content binding), as the multi-banners widget binds it. */
    public BannerItemBinding getHeaderLayout() {
        return contentBinding;
    }

    /** The whole banner widget, which the row holders show or hide. */
    public RelativeLayout getLlMultiPurposeContainer() {
        return rootLayout;
    }

    /** The widget's background animation. */
    /** Without a parent (the PLP v2 list widget inflates its layout so). */
    public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout parameters from, so the
        // root's layout attributes from XML are not applied.
        return inflate(inflater, null);
    }

    /** The widget's card, where its save-for-later snackbar shows. */
    public RelativeLayout getCardLayout() {
        return rootLayout;
    }

    /**
     * Returns the Lottie view that inflate() required to exist, so it is non-null for any instance
     * built there.
     */
    public LottieAnimationView getAnimationView() {
        return lottieSlideAnimationView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Every branch returns rootLayout, so the result does not depend on viewType.
        switch (viewType) {
            case 0:
            return rootLayout;

        case 1:
            return rootLayout;

        case 2:
            return rootLayout;

        default:
            return rootLayout;
            }
    }

    /**
     * Fixes viewType at 0. Its ImageView third parameter keeps this overload apart from the next
     * one, which takes a BannerItemBinding there.
     */
    public CarouselItemBinding(RelativeLayout rootLayout2, LottieAnimationView lottieSlideAnimationView2, ImageView iconImage2, LinearLayout leftLayout2, RelativeLayout rightLayout2, BannerItemBinding contentBinding2, LinearLayout bottomLayout2) {
        this.viewType = 0;
        this.rootLayout = rootLayout2;
        this.lottieSlideAnimationView = lottieSlideAnimationView2;
        this.iconImage = iconImage2;
        this.leftLayout = leftLayout2;
        this.rightLayout = rightLayout2;
        this.contentBinding = contentBinding2;
        this.bottomLayout = bottomLayout2;
    }

    public CarouselItemBinding(RelativeLayout rootLayout2, LottieAnimationView lottieSlideAnimationView2, BannerItemBinding contentBinding2, LinearLayout leftLayout2, RelativeLayout rightLayout2, ImageView iconImage2, LinearLayout bottomLayout2) {
        this.viewType = 1;
        this.rootLayout = rootLayout2;
        this.lottieSlideAnimationView = lottieSlideAnimationView2;
        this.contentBinding = contentBinding2;
        this.leftLayout = leftLayout2;
        this.rightLayout = rightLayout2;
        this.iconImage = iconImage2;
        this.bottomLayout = bottomLayout2;
    }
}
