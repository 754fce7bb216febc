/*
 * Shows a landing image for a notification. The intent's extras are copied into fields, the button
 * label and image are set from them, and the button's click goes to ActionClickListener kind 4.
 * Leaving with back opens the home page.
 */
package in.dmart.pushnotification;

import app.base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import app.pref.ViewHelper;

import in.dmart.R;
import in.dmart.home.HomeActivity;

import app.adapters.ActionClickListener;

public class NotificationImageViewActivity extends BaseActivity {

    public String landingPageValue;
    public String landingPage;
    public String interLandUrl;
    public String interButtonText;
    public String notificationTitle;
    public String notificationBody;
    public String notificationImageUrl;
    public String notificationTitleTextColor = null;
    public String notificationRequestId = null;
    public String pageHeaderValue;
    public Button continueButton;
    public ImageView imageView;

    @Override
    public final String getScreenName() {
        return "";
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the home page is started so that leaving this screen
        // lands on it.
        startActivity(new Intent(this, HomeActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558462);
        getSupportActionBar().hide();
        Bundle extras = getIntent().getExtras();

        // The views are looked up before the extras check, so the click listener below is attached
        // even when the intent has no extras; in that case every string field stays null.
        continueButton = findViewById(R.id.continueButton);
        imageView = findViewById(R.id.imageViewLandingPage);

        if (extras != null) {
            landingPage = extras.getString("landingPage");
            landingPageValue = extras.getString("landingPageValue");
            pageHeaderValue = extras.getString("pageHeaderValue");
            interLandUrl = extras.getString("interLandUrl");
            interButtonText = extras.getString("interButtonText");
            notificationTitle = extras.getString("notificationTitle");
            notificationBody = extras.getString("notificationBody");
            notificationImageUrl = extras.getString("notificationImageUrl");
            notificationTitleTextColor = extras.getString("notificationTitleTextColor");
            notificationRequestId = extras.getString("notificationRequestId");
            // A missing, empty or blank label, for example "   ", which trims to length 0, falls
            // back to "Continue Shopping".
            if (interButtonText != null && interButtonText.trim().length() > 0)
                continueButton.setText(interButtonText);
            else
                continueButton.setText("Continue Shopping");
            // The image is taken from interLandUrl, not from notificationImageUrl.
            ViewHelper.loadImage(null, null, imageView, interLandUrl);
        }
        continueButton.setOnClickListener(new ActionClickListener(this, 4));
    }
}
