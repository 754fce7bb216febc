package in.dmart.notifications;

import app.base.BaseActivity;

import android.os.Bundle;
import android.view.ViewStub;

import app.inflate.ViewStubBinder;

import app.ui.binding.TabLayoutBinding;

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
        // As in the other activities, the stub listener is set before the layout, and skipped when
        // there is no stub.
        ViewStub viewStub = this.viewStub;
        if (viewStub != null) {
            viewStub.setOnInflateListener(new ViewStubBinder(this, 22));
        }
        setContentView(2131558464);
    }
}
