package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding of the profile screen (layout actvity_profile_detail): the loading shimmer, the form in
 * its scroll view (name, mobile and e-mail fields, each with its error line), the general error
 * line, the e-mail verification link, the save button and the delete-account row.
 */
public final class OfferRowBinding implements ViewBinding {
    @NonNull
    public final View root;
    public ShimmerFrameLayout shimmerFrameLayout;
    public View scrollView, contentView;
    public TextView generalError;
    public EditText firstNameEditText, lastNameEditText, mobileEditText, emailEditText;
    public TextView firstNameError, lastNameError, mobileError, emailError;
    public View mobileLayout;
    /** The "resend verification link" line under the e-mail field. */
    public View tvPhoneNumberVerificationFailureMessage;
    public View savDetails, deleteAccountLayout;
    /** Rows of the form the screen listens to without an action of their own. */
    public View continueShopping, changePinCode, last2statelinerelay;

    private OfferRowBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    public static OfferRowBinding bind(@NonNull View view) {
        OfferRowBinding b = new OfferRowBinding(view);
        b.shimmerFrameLayout = BindingViews.required(view, in.dmart.R.id.profile_shimmer);
        b.scrollView = BindingViews.required(view, in.dmart.R.id.profile_scroll);
        b.contentView = BindingViews.required(view, in.dmart.R.id.profile_content);
        b.generalError = BindingViews.required(view, in.dmart.R.id.profile_general_error);
        b.firstNameEditText = BindingViews.required(view, in.dmart.R.id.profile_first_name);
        b.firstNameError = BindingViews.required(view, in.dmart.R.id.profile_first_name_error);
        b.lastNameEditText = BindingViews.required(view, in.dmart.R.id.profile_last_name);
        b.lastNameError = BindingViews.required(view, in.dmart.R.id.profile_last_name_error);
        b.mobileLayout = BindingViews.required(view, in.dmart.R.id.profile_mobile_layout);
        b.mobileEditText = BindingViews.required(view, in.dmart.R.id.mobile_et);
        b.mobileError = BindingViews.required(view, in.dmart.R.id.profile_mobile_error);
        b.emailEditText = BindingViews.required(view, in.dmart.R.id.profile_email);
        b.emailError = BindingViews.required(view, in.dmart.R.id.profile_email_error);
        b.tvPhoneNumberVerificationFailureMessage = BindingViews.required(view, in.dmart.R.id.mobile_no_verification_failure_message);
        b.savDetails = BindingViews.required(view, in.dmart.R.id.save_details);
        b.deleteAccountLayout = BindingViews.required(view, in.dmart.R.id.deleteAccountLayout);
        b.continueShopping = BindingViews.required(view, in.dmart.R.id.profile_continue_shopping);
        b.changePinCode = b.mobileLayout;
        b.last2statelinerelay = b.contentView;
        return b;
    }

    /** The mobile field, under the name the change-number callback reads. */
    public EditText getEtMobileNumber() {
        return mobileEditText;
    }

    /** The general error line, under the name the change-number callback reads. */
    public TextView getTvErrorMessage() {
        return generalError;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
