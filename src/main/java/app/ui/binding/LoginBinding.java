package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of the login screen (layout login): the mobile number field, the line that shows an
 * error under it and the button that asks for the OTP.
 */
public final class LoginBinding implements ViewBinding {
    @NonNull
    public final View root;
    public EditText mobileInput;
    public TextView errorText;
    public Button loginButton;

    private LoginBinding(@NonNull View root) {
        this.root = root;
    }

    // The app update card (AppUpdateWidget): the banner animation and item, the delivery, ready
    // and pick-at-store images, the update block, the card itself and its two texts.
    public View bannerAnimation, deliveryPrimeImage, readyImage, pickAtStoreImage, updateBlock, cardContainer;
    public Object bannerItem;
    public TextView subtitleText, titleText;

    public LoginBinding(@NonNull View root, View bannerAnimation, Object bannerItem, View deliveryPrimeImage,
            View readyImage, View pickAtStoreImage, View updateBlock, View cardContainer, TextView subtitleText,
            TextView titleText) {
        this.root = root;
        this.bannerAnimation = bannerAnimation;
        this.bannerItem = bannerItem;
        this.deliveryPrimeImage = deliveryPrimeImage;
        this.readyImage = readyImage;
        this.pickAtStoreImage = pickAtStoreImage;
        this.updateBlock = updateBlock;
        this.cardContainer = cardContainer;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    // The app update card under the names its update-info callback (CallbackFunction 8/9) reads:
    // the card is the parent, the banner item the header, the three images the background, start
    // and end icons, the update block the coloured background, titleText the title and
    // subtitleText the button.
    public View getAppUpdateWidgetParent() { return cardContainer; }
    public View getCardRoot() { return root; }
    public BannerItemBinding getHeaderBinding() { return (BannerItemBinding) bannerItem; }
    public ImageView getBgImage() { return (ImageView) deliveryPrimeImage; }
    public LottieAnimationView getAnimationView() { return (LottieAnimationView) bannerAnimation; }
    public ImageView getStartIcon() { return (ImageView) readyImage; }
    public ImageView getEndIcon() { return (ImageView) pickAtStoreImage; }
    public View getBackground() { return updateBlock; }
    public TextView getTitleView() { return titleText; }
    public TextView getButtonView() { return subtitleText; }

    // A promotion row (PromotionsAdapter, layout 0x7f0d0126): the expand arrow, the offer image and
    // icon, the terms block with its header, text and more/less toggle, and the row itself.
    public ImageView arrowImage, promoImage, iconImage;
    public LinearLayout tncLayout;
    public View rootLayout;
    public TextView tncDescriptionText, moreLessText, tncHeaderText;

    public LoginBinding(@NonNull ConstraintLayout root, ImageView arrowImage, ImageView promoImage, ImageView iconImage,
            LinearLayout tncLayout, ConstraintLayout rootLayout, TextView tncDescriptionText, TextView moreLessText,
            TextView titleText, TextView tncHeaderText) {
        this.root = root;
        this.arrowImage = arrowImage;
        this.promoImage = promoImage;
        this.iconImage = iconImage;
        this.tncLayout = tncLayout;
        this.rootLayout = rootLayout;
        this.tncDescriptionText = tncDescriptionText;
        this.moreLessText = moreLessText;
        this.titleText = titleText;
        this.tncHeaderText = tncHeaderText;
    }

    // The mini cart widget (MiniCartWidget, layout 0x7f0d01c5): the cart icon, the item count, total
    // and saved texts, the menu and details blocks, the header image with its background, and the
    // clickable strip (the root itself).
    public View rootView, miniCartLayout, menuLayout, detailsLayout, bgView;
    public ImageView cartIcon;
    public TextView itemsText, totalText, youSavedText;

    public LoginBinding(@NonNull RelativeLayout root, ImageView cartIcon, TextView itemsText, ImageView iconImage,
            RelativeLayout miniCartLayout, LinearLayout menuLayout, TextView totalText, RelativeLayout detailsLayout,
            RelativeLayout bgView, TextView youSavedText) {
        this.root = root;
        this.rootView = root;
        this.cartIcon = cartIcon;
        this.itemsText = itemsText;
        this.iconImage = iconImage;
        this.miniCartLayout = miniCartLayout;
        this.menuLayout = menuLayout;
        this.totalText = totalText;
        this.detailsLayout = detailsLayout;
        this.bgView = bgView;
        this.youSavedText = youSavedText;
    }

    /** The app update card, under the name the account page reads it by. */
    public View getCardView() {
        return cardContainer;
    }

    @NonNull
    public static LoginBinding bind(@NonNull View view) {
        LoginBinding binding = new LoginBinding(view);
        binding.mobileInput = BindingViews.required(view, in.dmart.R.id.login_mobile_input);
        binding.errorText = BindingViews.required(view, in.dmart.R.id.login_error_text);
        binding.loginButton = BindingViews.required(view, in.dmart.R.id.login_button_mobile_screen);
        return binding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The send-OTP button, under the name the number watcher (SwitchingTextWatcher mode 5) reads it by. */
    public Button getBtnLoginInUser() {
        return loginButton;
    }
}
