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

import in.dmart.R;
import in.dmart.ui.ProportionalImageView;

/**
 * Binding of the savings widget (layout 0x7f0d0275): the header banner, the savings block (texts,
 * value, icons, animation), the offer row and the promo banner with its background, GIF view and
 * placeholder. The views keep the order in which SavingsWidget looks them up.
 */
public final class SavingsBannerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    public final LottieAnimationView animationView;
    public final BannerItemBinding headerBinding;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ProportionalImageView bannerImage;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final ImageView imageView7;
    public final ImageView bgImageView;
    public final ImageView backgroundImage;
    public final ImageView imageView8;
    public final LinearLayout bannerContainer;
    public final LinearLayout leftLayout;
    public final ConstraintLayout constraintLayout;
    public final LinearLayout offerLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final RelativeLayout overlayLayout;
    public final RelativeLayout rightLayout;
    public final RelativeLayout rootLayout;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView animationLayer;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView valueText;
    public final TextView textView16;
    public final TextView textView17;
    public final View bottomView;

    // The static savings block the widget falls back to (TaggedAction kind 18) when no fetched
    // value can be shown: it hides the fetched value's block and shows the static one with its texts.
    public View getContentRow() {
        return rightLayout;
    }

    public View getPlaceholderView() {
        return linearLayout4;
    }

    public TextView getTitleView() {
        return textView15;
    }

    public TextView getSuffixView() {
        return textView17;
    }

    public TextView getSubTitleView() {
        return textView14;
    }

    public TextView getStartShoppingView() {
        return textView13;
    }

    public TextView getShopNowView() {
        return textView12;
    }

    /** The line under the savings value, faded in once the count-up ends (BackgroundTask kind 5). */
    public TextView getTvStaticSavingsValueSubTitle() {
        return textView16;
    }

    public SavingsBannerBinding(RelativeLayout root, LottieAnimationView animationView, BannerItemBinding headerBinding, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, ProportionalImageView bannerImage, ImageView startIcon, ImageView endIcon, ImageView imageView7, ImageView bgImageView, ImageView backgroundImage, ImageView imageView8, LinearLayout bannerContainer, LinearLayout leftLayout, ConstraintLayout constraintLayout, LinearLayout offerLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RelativeLayout overlayLayout, RelativeLayout rightLayout, RelativeLayout rootLayout, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView animationLayer, TextView textView13, TextView textView14, TextView textView15, TextView valueText, TextView textView16, TextView textView17, View bottomView) {
        this.root = root;
        this.animationView = animationView;
        this.headerBinding = headerBinding;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.bannerImage = bannerImage;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.imageView7 = imageView7;
        this.bgImageView = bgImageView;
        this.backgroundImage = backgroundImage;
        this.imageView8 = imageView8;
        this.bannerContainer = bannerContainer;
        this.leftLayout = leftLayout;
        this.constraintLayout = constraintLayout;
        this.offerLayout = offerLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.overlayLayout = overlayLayout;
        this.rightLayout = rightLayout;
        this.rootLayout = rootLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.animationLayer = animationLayer;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.valueText = valueText;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.bottomView = bottomView;
    }

    /** The whole widget, whose margins setWidgetContext sets. */
    public View getContentView() {
        return rootLayout;
    }

    /** The tappable savings block. */
    public ConstraintLayout getSavingsContainer() {
        return constraintLayout;
    }

    /** The savings texts. */
    public LinearLayout getSavingsTextLayout() {
        return linearLayout2;
    }

    /** The savings value row. */
    public LinearLayout getSavingsLayout() {
        return linearLayout3;
    }

    /** The savings animation. */
    public LottieAnimationView getSavingsLottie() {
        return animationView;
    }

    /** The savings image. */
    public ImageView getIvSavings() {
        return imageView1;
    }

    /** The savings value icon. */
    public ImageView getIvSavingsIcon() {
        return imageView2;
    }

    /** The GIF background of the banner. */
    public ImageView getIvSavingsGifViewImage() {
        return backgroundImage;
    }

    /** The banner image. */
    public ProportionalImageView getIvProportionalSavingBanner() {
        return bannerImage;
    }

    /** The placeholder shown until the banner loads. */
    public ImageView getIvSavingPlaceHolder() {
        return imageView7;
    }

    /** The savings amount. */
    public TextView getSavingValueView() {
        return valueText;
    }

    // The fetched-savings block (CallbackDispatcher kind 11): the banner row, the shared title and
    // subtitle, the amount/percentage switcher and the spends/MRP, order-count/average-saving and
    // recent-saving sections (the three ConstraintLayouts the widget looks up but keeps no field for).
    public LinearLayout getBannerLayout() {
        return offerLayout;
    }

    public TextView getTitleText() {
        return textView15;
    }

    public TextView getSubtitleText() {
        return textView11;
    }

    /** Alternates between the saved amount and percentage; its animation is cleared on rebind. */
    public TextView getPercentText() {
        return animationLayer;
    }

    public View getSpendsLayout() {
        return root.findViewById(R.id.widget_savings_layout_2);
    }

    public ImageView getSpendsIcon() {
        return imageView8;
    }

    public TextView getSpendsText() {
        return textView1;
    }

    public TextView getSpendsValueText() {
        return textView10;
    }

    public ImageView getMrpIcon() {
        return imageView3;
    }

    public TextView getMrpText() {
        return textView5;
    }

    public TextView getMrpValueText() {
        return textView6;
    }

    public View getOrderCountLayout() {
        return root.findViewById(R.id.widget_savings_layout_3);
    }

    public ImageView getOrderCountIcon() {
        return imageView4;
    }

    public TextView getOrderCountText() {
        return textView7;
    }

    public TextView getOrderCountValueText() {
        return textView8;
    }

    public ImageView getAvgSavingIcon() {
        return endIcon;
    }

    public TextView getAvgSavingText() {
        return textView2;
    }

    public TextView getAvgSavingSuffixText() {
        return textView3;
    }

    public TextView getAvgSavingValueText() {
        return textView4;
    }

    public View getRecentLayout() {
        return root.findViewById(R.id.widget_savings_layout_4);
    }

    public ImageView getRecentIcon() {
        return startIcon;
    }

    public TextView getRecentText() {
        return textView9;
    }

    /** The savings amount counted up by the value animator (AnimatorUpdateHandler kind 8). */
    public TextView getTotalText() {
        return valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
