/*
 * Gives the checkout code typed access to the ship-mode widget's views. inflate builds
 * widget_ship_mode against parent without attaching it, then the private constructor finds each
 * child with findViewById. Any id absent from the layout leaves that field null, so callers
 * reading a field must cope with null. getRoot returns the LinearLayout, which the caller adds to
 * parent itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.dmart.R;

/**
 * The delivery-mode and slot widget of the checkout page (layout widget_ship_mode): the chosen
 * mode with its address, the shipments with their slots, the confirm button (inputView) and the
 * hint below it (detailView).
 */
public final class ShipModeBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView modeTitleText;
    public final TextView modeChargesText;
    public final TextView addressText;
    public final TextView changeModeButton;
    public final TextView changeAddressButton;
    public final LinearLayout addressWidgets;
    public final RecyclerView shipmentsList;
    public final LinearLayout slotWidgets;
    public final TextView detailView;
    public final TextView inputView;

    private ShipModeBinding(View view) {
        // The inflated root must be a LinearLayout, or construction throws ClassCastException.
        root = (LinearLayout) view;
        titleText = view.findViewById(R.id.ship_mode_title);
        modeTitleText = view.findViewById(R.id.ship_mode_name);
        modeChargesText = view.findViewById(R.id.ship_mode_charges);
        addressText = view.findViewById(R.id.ship_mode_address);
        changeModeButton = view.findViewById(R.id.ship_mode_change_mode);
        changeAddressButton = view.findViewById(R.id.ship_mode_change_address);
        addressWidgets = view.findViewById(R.id.ship_mode_address_widgets);
        shipmentsList = view.findViewById(R.id.ship_mode_shipments);
        slotWidgets = view.findViewById(R.id.ship_mode_slot_widgets);
        detailView = view.findViewById(R.id.ship_mode_detail);
        inputView = view.findViewById(R.id.ship_mode_confirm);
    }

    public static ShipModeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent is used only to build the root's LayoutParams; with false as the last argument
        // the widget is not added to it. parent may be null, in which case the root's layout
        // attributes get no LayoutParams.
        return new ShipModeBinding(inflater.inflate(R.layout.widget_ship_mode, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
