/*
 * Screen that shows the activity_device_disabled layout, registering a stub inflate listener
 * before setting content, and strips the cart, search and notify actions from the toolbar menu.
 */
package in.dmart.firebaserealtimedb;

import address.ActivityStubInflater;

import app.base.BaseActivity;

import android.os.Bundle;
import android.view.Menu;

import in.dmart.R;

import app.ui.binding.ButtonRowBinding;

public final class DeviceDisabledActivity extends BaseActivity {
    public ButtonRowBinding binding;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final String getScreenName() {
        // Returns an empty screen name rather than null.
        return "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewStub != null) viewStub.setOnInflateListener(new ActivityStubInflater(this, 18));
        setContentView(R.layout.activity_device_disabled);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Base menu setup runs first; each removeItem does nothing if the id is absent, and
        // returning true keeps the menu shown.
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
        return true;
    }
}
