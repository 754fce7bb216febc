/*
 * Groups the savings-order widget's views for the code that fills and animates it. The public
 * constructor only stores the views it is handed, without lookups or checks, and getRoot returns
 * root. Further getters expose some of the same views under the names their readers use.
 * getImageView and getIvSavings both return savingsIcon, so the savings image has two entry
 * points.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import in.dmart.ui.ProportionalImageView;

/**
 * Binding of the savings-order widget (layout layout_savings_order_widget): the header banner, the
 * savings block (title, value, icons, animations), the offer strip and the promo banner with its
 * image / animation, the placeholder shown while it loads and the tap areas over it.
 */
public final class WidgetViews implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    public final LottieAnimationView animationView;
    public final ConstraintLayout container;
    public final BannerItemBinding bannerItem;
    public final ImageView promoIcon;
    public final LottieAnimationView promoLottie;
    public final ImageView tintedIcon;
    /**
     * bannerProgress and bannerImage share one type, so their constructor positions can be swapped
     * without a compile error.
     */
    public final ProportionalImageView bannerProgress;
    public final ProportionalImageView bannerImage;
    public final ImageView startIcon, endIcon;
    public final LottieAnimationView savingsLottie;
    public final ImageView savingsIcon, headerImage;
    /**
     * Four LinearLayouts are declared together, and the constructor takes them in this same order,
     * starting with offerBackground.
     */
    public final LinearLayout offerBackground, offerLayout, bannerContainer, headerBackground;
    /**
     * rootLayout is a second RelativeLayout besides root; getRoot returns root, not this one.
     */
    public final RelativeLayout rootLayout, bannerLayout;
    public final LottieAnimationView bannerLottie, savingsValueLottie;
    public final TextView offerText, savingsTitle, savingsValue;

    /**
     * Takes twenty-five parameters, matching the fields one to one in declaration order; adjacent
     * Lottie, ImageView and TextView parameters are interchangeable to the compiler.
     */
    public WidgetViews(@NonNull RelativeLayout root, LottieAnimationView animationView, ConstraintLayout container,
            BannerItemBinding bannerItem, ImageView promoIcon, LottieAnimationView promoLottie, ImageView tintedIcon,
            ProportionalImageView bannerProgress, ProportionalImageView bannerImage, ImageView startIcon, ImageView endIcon,
            LottieAnimationView savingsLottie, ImageView savingsIcon, ImageView headerImage, LinearLayout offerBackground,
            LinearLayout offerLayout, LinearLayout bannerContainer, LinearLayout headerBackground, RelativeLayout rootLayout,
            RelativeLayout bannerLayout, LottieAnimationView bannerLottie, LottieAnimationView savingsValueLottie,
            TextView offerText, TextView savingsTitle, TextView savingsValue) {
        this.root = root;
        this.animationView = animationView;
        this.container = container;
        this.bannerItem = bannerItem;
        this.promoIcon = promoIcon;
        this.promoLottie = promoLottie;
        this.tintedIcon = tintedIcon;
        this.bannerProgress = bannerProgress;
        this.bannerImage = bannerImage;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.savingsLottie = savingsLottie;
        this.savingsIcon = savingsIcon;
        this.headerImage = headerImage;
        this.offerBackground = offerBackground;
        this.offerLayout = offerLayout;
        this.bannerContainer = bannerContainer;
        this.headerBackground = headerBackground;
        this.rootLayout = rootLayout;
        this.bannerLayout = bannerLayout;
        this.bannerLottie = bannerLottie;
        this.savingsValueLottie = savingsValueLottie;
        this.offerText = offerText;
        this.savingsTitle = savingsTitle;
        this.savingsValue = savingsValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The savings block under the names the savings callback (CallbackDispatcher kind 10) reads. */
    public ConstraintLayout getSavingsContainer() { return container; }

    /** The view a banner click is tracked from (its context). */
    public View getAnchorView() { return root; }
    /**
     * getSavingsValueText and getSavingsTitleText return savingsValue and savingsTitle, the
     * TextViews of the savings block.
     */
    public TextView getSavingsValueText() { return savingsValue; }
    public TextView getSavingsTitleText() { return savingsTitle; }
    /**
     * Returns savingsLottie, not savingsValueLottie or either of the other Lottie views.
     */
    public LottieAnimationView getLottieView() { return savingsLottie; }
    /**
     * Returns savingsIcon, the same view as getIvSavings.
     */
    public ImageView getImageView() { return savingsIcon; }
    // The savings strip's text block and circular image, as WidgetTask kinds 13 and 14 read them.
    public LinearLayout getSavingsTextLayout() { return offerLayout; }
    /**
     * This is the same view as getImageView, so hiding it or loading an image through either name
     * affects both readers.
     */
    public ImageView getIvSavings() { return savingsIcon; }
}
