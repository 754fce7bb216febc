/*
 * Screen in an account-deletion flow that shows terms in a WebView and, on confirm, opens
 * DeleteAccountVerifyActivity. onBaseLayoutReady reads loggedInPhoneNo from the starting intent
 * and fills the title, label, button text and page URL from the remote DeleteAccountExternalModel,
 * with string resources used when that model or a field is missing. onClick logs an analytics
 * event and forwards the same number in a new intent.
 */
package in.dmart.deleteAccount;

import app.base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import address.session.DmUiHelper;
import app.errors.AppUtils;
import app.webview.ActivityChromeClient;
import in.dmart.dataprovider.model.externalMessage.DeleteAccountExternalModel;

import com.google.android.play.core.appupdate.SharedHelpers;

import in.dmart.R;

import app.inflate.ViewStubBinder;

import app.ui.binding.MultiLayoutBinding;

public final class DeleteAccTermsAndConditionsActivity extends BaseActivity implements View.OnClickListener {

    public MultiLayoutBinding binding;
    /**
     * Starts empty so the next screen gets a non-null extra even when the starting intent had
     * none.
     */
    public String loggedInPhoneNo = "";
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final String getScreenName() {
        return "deleteAccountTerms";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewStub != null) viewStub.setOnInflateListener(new ViewStubBinder(this, 26));
        setContentView(R.layout.delete_account_tc_layout);
    }

    /**
     * Keeps the signed-in number for the OTP screen and shows the terms page with the configured
     * title and button text.
     */
    @Override
    public void onBaseLayoutReady() {
        String number = getIntent().getStringExtra("loggedInPhoneNo");
        if (number != null) {
            loggedInPhoneNo = number;
        }
        DeleteAccountExternalModel page = DmUiHelper.getDeleteAccount();
        // With no model, null is passed for every text, leaving only the resource id to supply it.
        setToolbarTitle(AppUtils.Companion.getStringOrDefault(R.string.delete_account, page != null ? page.getTermsAndConditionsPageTitle() : null));
        ((TextView) binding.labelObject).setText(AppUtils.Companion.getStringOrDefault(R.string.delete_account_terms_title, page != null ? page.getTermsAndConditionsTitleTxt() : null));
        ((TextView) binding.firstView).setText(AppUtils.Companion.getStringOrDefault(R.string.delete_account_terms_button, page != null ? page.getTermsAndConditionsBtnTxt() : null));
        // firstView is the only view this activity registers as a click listener for; onClick acts
        // only when the id is confirmBtn.
        binding.firstView.setOnClickListener(this);
        WebView termsPage = (WebView) binding.secondView;
        termsPage.setWebChromeClient(new ActivityChromeClient(this, 4));
        termsPage.setWebViewClient(new WebViewClient());
        String url = page != null ? page.getTermsAndConditionsUrl() : null;
        // When the model is missing or its URL is null or empty, the page loads the base_url
        // string with terms/delete-account appended directly, with no separator added.
        termsPage.loadUrl(url != null && !url.isEmpty() ? url : getString(R.string.base_url) + "terms/delete-account");
    }

    @Override
    public void onClick(View v) {
        // A null view maps to DEFAULT_VALUE, 0, which is not a valid resource id, so the click is
        // ignored.
        int id = (v != null) ? v.getId() : DEFAULT_VALUE;

        if (id == R.id.confirmBtn) {
            // Analytics failures must not block navigation
            try {
                SharedHelpers.logEventWithMask(this, null, null, "Terms_and_conditions_confirm", null, 118);
            } catch (Exception ex) {
            }
            // Passes on the number stored in onBaseLayoutReady under the same extra key the intent
            // arrived with.
            Intent OTPActivity = new Intent(this, DeleteAccountVerifyActivity.class);
            OTPActivity.putExtra("loggedInPhoneNo", loggedInPhoneNo);
            startActivity(OTPActivity);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Runs the base menu setup first, then removes cart, search and notify actions; removeItem
        // does nothing for an id not in the menu.
        super.onCreateOptionsMenu(menu);
        if (menu != null) {
            menu.removeItem(R.id.action_cart);
        }
        if (menu != null) {
            menu.removeItem(R.id.action_search);
        }
        if (menu != null) {
            menu.removeItem(R.id.action_notify);
        }
        // Returning true keeps the menu shown with whatever items remain.
        return true;
    }
}
