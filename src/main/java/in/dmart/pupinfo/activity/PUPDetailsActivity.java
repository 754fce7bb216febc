package in.dmart.pupinfo.activity;

import app.base.BaseActivity;

import android.os.Bundle;
import android.view.ViewStub;

import com.google.android.gms.maps.SupportMapFragment;

import app.inflate.ViewStubBinder;

import in.dmart.dataprovider.model.pickupstore.PickUpPoint;

import app.ui.binding.SearchBarBinding;

import app.pickupmap.PickupMapController;

public final class PUPDetailsActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public SupportMapFragment mapFragment;
    public PickUpPoint pickUpPoint;
    public PickupMapController mapController;
    public SearchBarBinding viewModel;

    @Override
    public final String getScreenName() {
        return "pupDetailsNavigate";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewStub viewStub = this.viewStub;
        // Without a stub no inflate listener is registered. The layout is still set either way,
        // and the screen name above is fixed rather than empty.
        if (viewStub != null) {
            viewStub.setOnInflateListener(new ViewStubBinder(this, 18));
        }
        setContentView(2131558471);
    }
}
