package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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
}
