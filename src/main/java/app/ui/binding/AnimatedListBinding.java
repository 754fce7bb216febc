/*
 * Holds the views of a list layout whose root is a RelativeLayout: a Lottie animation, a
 * LinearLayout container, a banner image, a nested banner binding and a RecyclerView. inflate()
 * looks up each child by ID, stops at the first one missing, and passes the views to the
 * constructor whose parameter types fit their order, which records variant 0. The three
 * constructors differ only in argument order and variant number. The getters expose the fields
 * under the names callers read.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import app.R;
import app.errors.AppUtils;

/**
 * Every constructor takes a RelativeLayout root. That is why getRoot() returns rootView whatever
 * switching_field holds.
 */
public final class AnimatedListBinding implements ViewBinding {
    /**
     * Receives whichever constructor argument is the LottieAnimationView, whatever that parameter
     * is called; in all three overloads that is the second argument.
     */
    public final LottieAnimationView animatedAnimation;
    public final LinearLayout animatedAnimationContainer;
    /**
     * For bindings built by inflate() this is the root RelativeLayout itself, because inflate()
     * passes the root twice.
     */
    public final RelativeLayout animatedAnimationLayout;
    public final BannerItemBinding animatedBanner;
    public final ImageView animatedBannerImage;
    public final RecyclerView animatedBannerRecycler;
    public final RelativeLayout rootView;
    // Layout variant this binding was created for.
    public final int switching_field;

    /* The chips row of a listing (ChipsRecyclerHolder) under the names it reads. */
    public final RelativeLayout getContent() {
        return animatedAnimationLayout;
    }

    public final ImageView getIcon() {
        return animatedBannerImage;
    }

    public final LinearLayout getContainer() {
        return animatedAnimationContainer;
    }

    public final LottieAnimationView getAnimation() {
        return animatedAnimation;
    }

    public final BannerItemBinding getNested() {
        return animatedBanner;
    }

    public final RecyclerView getRecycler() {
        return animatedBannerRecycler;
    }

    @Override
    public final View getRoot() {
        switch (this.switching_field) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * Arguments are stored by type, not by parameter name: the LottieAnimationView named
     * animatedBannerImage goes to animatedAnimation, the ImageView named animatedBannerRecycler
     * goes to animatedBannerImage, and the RecyclerView named animatedAnimation goes to
     * animatedBannerRecycler. inflate() uses this overload.
     */
    public AnimatedListBinding(RelativeLayout rootView, LottieAnimationView animatedBannerImage, ImageView animatedBannerRecycler, LinearLayout animatedAnimationContainer, RelativeLayout animatedAnimationLayout, BannerItemBinding animatedBanner, RecyclerView animatedAnimation) {
        this.switching_field = 0;
        this.rootView = rootView;
        this.animatedAnimation = animatedBannerImage;
        this.animatedBannerImage = animatedBannerRecycler;
        this.animatedAnimationContainer = animatedAnimationContainer;
        this.animatedAnimationLayout = animatedAnimationLayout;
        this.animatedBanner = animatedBanner;
        this.animatedBannerRecycler = animatedAnimation;
    }

    /**
     * Variant 1 takes the banner binding third and the image last; each parameter again goes to
     * the field of its type, e.g. the LinearLayout named animatedBannerImage becomes
     * animatedAnimationContainer.
     */
    public AnimatedListBinding(RelativeLayout rootView, LottieAnimationView animatedAnimation, BannerItemBinding animatedBanner, LinearLayout animatedBannerImage, RelativeLayout animatedBannerRecycler, RecyclerView animatedAnimationContainer, ImageView animatedAnimationLayout) {
        this.switching_field = 1;
        this.rootView = rootView;
        this.animatedAnimation = animatedAnimation;
        this.animatedBanner = animatedBanner;
        this.animatedAnimationContainer = animatedBannerImage;
        this.animatedAnimationLayout = animatedBannerRecycler;
        this.animatedBannerRecycler = animatedAnimationContainer;
        this.animatedBannerImage = animatedAnimationLayout;
    }

    /**
     * Variant 2 takes two RelativeLayout parameters, told apart only by position: the first is the
     * root, the second is stored as the content layout.
     */
    public AnimatedListBinding(RelativeLayout rootView, LottieAnimationView animatedAnimation, BannerItemBinding animatedBanner, RelativeLayout animatedAnimationContainer, RecyclerView animatedBannerImage, ImageView animatedBannerRecycler, LinearLayout animatedAnimationLayout) {
        this.switching_field = 2;
        this.rootView = rootView;
        this.animatedAnimation = animatedAnimation;
        this.animatedBanner = animatedBanner;
        this.animatedAnimationLayout = animatedAnimationContainer;
        this.animatedBannerRecycler = animatedBannerImage;
        this.animatedBannerImage = animatedBannerRecycler;
        this.animatedAnimationContainer = animatedAnimationLayout;
    }

    public static AnimatedListBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.page_settings_scrollview_content, (ViewGroup) null, false);
        // id always holds the ID being looked up, so when a lookup returns null the exception
        // below names that view; e.g. a layout without animatedBanner fails after the first three
        // children were found.
        int id = R.id.animatedAnimation;
        LottieAnimationView animatedAnimation = (LottieAnimationView) AppUtils.findChildViewById(view, R.id.animatedAnimation);
        if (animatedAnimation != null) {
            id = R.id.animatedBannerImage;
            ImageView animatedBannerImage = (ImageView) AppUtils.findChildViewById(view, R.id.animatedBannerImage);
            if (animatedBannerImage != null) {
                id = R.id.animatedAnimationContainer;
                LinearLayout animatedAnimationContainer = (LinearLayout) AppUtils.findChildViewById(view, R.id.animatedAnimationContainer);
                if (animatedAnimationContainer != null) {
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    id = R.id.animatedBanner;
                    View animatedBanner = AppUtils.findChildViewById(view, R.id.animatedBanner);
                    if (animatedBanner != null) {
                        BannerItemBinding bind_layout_item_banner = BannerItemBinding.bind(animatedBanner);
                        id = R.id.animatedBannerRecycler;
                        RecyclerView animatedBannerRecycler = (RecyclerView) AppUtils.findChildViewById(view, R.id.animatedBannerRecycler);
                        if (animatedBannerRecycler != null) {
                            // The argument types select the variant 0 overload, and relativeLayout
                            // is passed both as rootView and as animatedAnimationLayout.
                            return new AnimatedListBinding(relativeLayout, animatedAnimation, animatedBannerImage, animatedAnimationContainer, relativeLayout, bind_layout_item_banner, animatedBannerRecycler);
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null; getResourceName turns the last id tried into
        // its resource name for the message.
        String strConcat = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(strConcat);
    }
}
