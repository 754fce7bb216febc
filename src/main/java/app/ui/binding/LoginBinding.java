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
