/*
 * Shows one pick-up point passed in the intent. Its name becomes the toolbar title, its position
 * goes to a map controller, and the search bar, directions buttons and time-slot text are filled
 * from it. setupScreen runs right after setContentView because it looks up the map fragment and
 * views from that layout.
 */
package in.dmart.pupinfo.activity;

import app.base.BaseActivity;

import android.os.Bundle;
import android.view.ViewStub;

import com.google.android.gms.maps.SupportMapFragment;

import app.inflate.ViewStubBinder;

import in.dmart.dataprovider.model.pickupstore.PickUpPoint;

import app.ui.binding.SearchBarBinding;

import app.pickupmap.PickupMapController;

import app.pickup.PupDirectionsClickListener;

public final class PUPDetailsActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public SupportMapFragment mapFragment;
    public PickUpPoint pickUpPoint;
    public PickupMapController presenter4;
    public SearchBarBinding viewModel;

    @Override
    public final String getScreenName() {
        return "pupDetailsNavigate";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewStub viewStub = this.viewStub;
        if (viewStub != null) {
            viewStub.setOnInflateListener(new ViewStubBinder(this, 18));
        }
        setContentView(2131558471);
        setupScreen();
    }

    /** Shows the point handed over as "pick_up_point" on the map, with its directions buttons. */
    private void setupScreen() {
        // Null when the extra is missing; each use below checks for that except the showPoint
        // call.
        pickUpPoint = getIntent().getParcelableExtra("pick_up_point");
        setToolbarTitle(pickUpPoint != null ? pickUpPoint.getStoreName() : getString(in.dmart.R.string.pup_info_title));
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(in.dmart.R.id.pup_details_map);
        // The controller gets this activity, the map fragment found above (null if the layout has
        // no such fragment) and a supplier that always yields an empty list.
        presenter4 = new PickupMapController(this, mapFragment, java.util.Collections::emptyList);
        presenter4.showPoint(pickUpPoint);
        SearchBarBinding binding = viewModel;
        // viewModel is only read here and never set in this class; while it is null, the search
        // bar texts and the icon's directions click are skipped.
        if (binding != null && pickUpPoint != null) {
            ((android.widget.TextView) binding.searchBarText).setText(pickUpPoint.getStoreName());
            ((android.widget.TextView) binding.searchInput).setText(pickUpPoint.getAddress());
        }
        if (binding != null) {
            binding.searchBarIcon.setOnClickListener(new PupDirectionsClickListener(this, 0));
        }
        findViewById(in.dmart.R.id.pup_details_navigate).setOnClickListener(new PupDirectionsClickListener(this, 1));
        android.widget.TextView timing = findViewById(in.dmart.R.id.pup_details_slot);
        // Without a slot, the text view keeps whatever text the layout gives it.
        if (pickUpPoint != null && pickUpPoint.getEarliestTimeSlot() != null) {
            timing.setText(pickUpPoint.getEarliestTimeSlot());
        }
    }
}
