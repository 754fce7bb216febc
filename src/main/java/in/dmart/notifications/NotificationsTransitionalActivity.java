/*
 * Forwards an opened notification to the home page and closes itself. After the base layout is
 * set, the intent's extras are copied onto a home intent, that intent is started, and finish()
 * removes this screen.
 */
package in.dmart.notifications;

import app.base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewStub;

import app.inflate.ViewStubBinder;

import app.ui.binding.TabLayoutBinding;
import in.dmart.home.HomeActivity;

public final class NotificationsTransitionalActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public TabLayoutBinding binding;

    @Override
    public final String getScreenName() {
        return "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewStub viewStub = this.viewStub;
        if (viewStub != null) {
            viewStub.setOnInflateListener(new ViewStubBinder(this, 22));
        }
        setContentView(2131558464);
        // An opened notification brings up the home page with the notification's extras; the home
        // page then opens the screen the notification names ("notification_navigate").
        Intent home = new Intent(this, HomeActivity.class);
        if (getIntent().getExtras() != null) {
            home.putExtras(getIntent().getExtras());
        }
        // With CLEAR_TOP, any activities above an existing home page in the task are finished, so
        // the home page comes to the top instead of a second copy being stacked.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
        finish();
    }
}
