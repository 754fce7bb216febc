/*
 * Wraps a banner layout in a ViewBinding that holds a RelativeLayout root, a header row, a Lottie
 * animation, a proportional image, an icon and a footer area. Callers either inflate the layout
 * through inflate() or bind an already inflated root through bind(). Each factory looks up its
 * required children by resource ID and throws a NullPointerException naming the first missing ID.
 * The two factories reach different constructors, so inflate() yields variant 0 and bind() yields
 * variant 1. getRoot() and the getters answer the same way for both variants.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import in.dmart.ui.ProportionalImageView;

import androidx.viewbinding.ViewBinding;
import app.errors.AppUtils;

public final class BannerItemBinding implements ViewBinding {
    // Which of the layouts sharing this binding was bound.
    public final int variant;

    /**
     * Both factories pass the same root view here and as containerLayout, so a binding built by
     * bind() or inflate() has both fields pointing at one view.
     */
    public final RelativeLayout rootView;

    public final LinearLayout headerLayout;

    public final RelativeLayout containerLayout;

    public final LottieAnimationView animationView;

    public final ProportionalImageView photoView;

    public final ImageView iconView;

    public final RelativeLayout footerLayout;

    /**
     * Variant 0 constructor, which inflate() reaches because its fourth argument is the Lottie
     * view. It differs from the variant-1 constructor only in that the animation and photo
     * parameters are swapped.
     */
    public BannerItemBinding(RelativeLayout rootView, LinearLayout headerLayout, RelativeLayout containerLayout, LottieAnimationView animationView, ProportionalImageView photoView, ImageView iconView, RelativeLayout footerLayout) {
        this.variant = 0;
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.containerLayout = containerLayout;
        this.animationView = animationView;
        this.photoView = photoView;
        this.iconView = iconView;
        this.footerLayout = footerLayout;
    }

    /**
     * Binds a view that is already inflated. The root must be a RelativeLayout, or the cast after
     * the header lookup throws ClassCastException.
     */
    public static BannerItemBinding bind(View root) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id naming the absent
        // view. The lines after the block turn that ID into a resource name for the exception.
        missingId: {
            id = 2131362566;
            LinearLayout headerLayout = (LinearLayout) AppUtils.findChildViewById(root, id);
            if (headerLayout == null) {
                break missingId;
            }
            RelativeLayout outer = (RelativeLayout)root;
            id = 2131364557;
            ProportionalImageView photoView = (ProportionalImageView) AppUtils.findChildViewById(root, id);
            if (photoView == null) {
                break missingId;
            }
            id = 2131364558;
            LottieAnimationView animationView = (LottieAnimationView) AppUtils.findChildViewById(root, id);
            if (animationView == null) {
                break missingId;
            }
            id = 2131364559;
            ImageView iconView = (ImageView) AppUtils.findChildViewById(root, id);
            if (iconView == null) {
                break missingId;
            }
            id = 2131364560;
            RelativeLayout footerLayout = (RelativeLayout) AppUtils.findChildViewById(root, id);
            if (footerLayout == null) {
                break missingId;
            }
            // Passing photoView before animationView selects the variant-1 constructor, and outer
            // fills both rootView and containerLayout.
            return new BannerItemBinding(outer, headerLayout, outer, photoView, animationView, iconView, footerLayout);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflates without attaching to parent, so the caller adds the returned root itself. This
        // path looks up a different set of IDs from bind().
        View root = inflater.inflate(2131558667, parent, false);
        int id;
        missingId: {
            id = 2131362780;
            LinearLayout headerLayout = (LinearLayout) AppUtils.findChildViewById(root, id);
            if (headerLayout == null) {
                break missingId;
            }
            RelativeLayout outer = (RelativeLayout)root;
            id = 2131362918;
            LottieAnimationView animationView = (LottieAnimationView) AppUtils.findChildViewById(root, id);
            if (animationView == null) {
                break missingId;
            }
            id = 2131362919;
            ProportionalImageView thumbnailImage = (ProportionalImageView) AppUtils.findChildViewById(root, id);
            if (thumbnailImage == null) {
                break missingId;
            }
            id = 2131362920;
            ImageView thumbnailImage2 = (ImageView) AppUtils.findChildViewById(root, id);
            if (thumbnailImage2 == null) {
                break missingId;
            }
            id = 2131364123;
            RelativeLayout thumbnailImage3 = (RelativeLayout) AppUtils.findChildViewById(root, id);
            if (thumbnailImage3 == null) {
                break missingId;
            }
            // Here the animation comes before the image, so the variant-0 constructor is used.
            return new BannerItemBinding(outer, headerLayout, outer, animationView, thumbnailImage, thumbnailImage2, thumbnailImage3);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Both branches return rootView, so the variant never changes the root.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    public BannerItemBinding(RelativeLayout rootView, LinearLayout headerLayout, RelativeLayout containerLayout, ProportionalImageView photoView, LottieAnimationView animationView, ImageView iconView, RelativeLayout footerLayout) {
        this.variant = 1;
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.containerLayout = containerLayout;
        this.photoView = photoView;
        this.animationView = animationView;
        this.iconView = iconView;
        this.footerLayout = footerLayout;
    }

    // Names the in-app nudge header reads: its root, the title container, the tap area, the banner
    // image, the animation and the placeholder image.
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    public LinearLayout getTitleContainer() {
        return headerLayout;
    }

    /**
     * The click area is the footer view, the last view each factory looks up.
     */
    public RelativeLayout getClickArea() {
        return footerLayout;
    }

    public ProportionalImageView getBannerImage() {
        return photoView;
    }

    public LottieAnimationView getLottieView() {
        return animationView;
    }

    public ImageView getPlaceholderImage() {
        return iconView;
    }

    // The whole header, as the product rail (ProductListWidget) hides and pads it.
    public RelativeLayout getContentView() {
        return rootView;
    }
}
