/*
 * Reacts to slot-selection events for a DynamicSlotSelectionActivity. onClose finishes the
 * activity. onReady shows the shimmer, sends the user profile update with the stored pincode
 * coordinates, then sets the ship mode from the activity's migrateData and sends it as a pickup
 * point or a home-delivery address. The empty-address and empty-slot events do nothing.
 */
package app.slot.selection;

import app.errors.AppUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.pref.SharedPrefs;

import in.dmart.dataprovider.model.address.v4.AddressList;
import in.dmart.dataprovider.model.pickupstore.PickUpPoint;
import in.dmart.slotSelection.DynamicSlotSelectionActivity;

import app.ui.binding.ProductCardBinding;

import app.dynamic.SlotSelectionListener;

import api.ApiManager;

import com.google.android.play.core.appupdate.SharedHelpers;

public final class SlotSelectionStateCallback implements SlotSelectionListener {

   public final DynamicSlotSelectionActivity activity;

   public SlotSelectionStateCallback(DynamicSlotSelectionActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClose() {
      activity.finish();
   }

   @Override
   public void onReady() {

         // Each step re-reads activity.binding, so a null binding only skips that step. The rating
         // view is hidden, then the sideBar shimmer is shown and started.
         ProductCardBinding binding = activity.binding;
         if (binding != null) {
            AppUtils.hideView((ConstraintLayout) binding.ratingView);
         }

         binding = activity.binding;
         if (binding != null) {
            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) binding.sideBar;
            AppUtils.showView(shimmer);
         }

         binding = activity.binding;
         if (binding != null) {
            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) binding.sideBar;
            shimmer.startShimmer();
         }

         String placeLat = SharedPrefs.getString("DMART_PREF", "keyPinCodeLatitude", null);
         double lat = SharedHelpers.toDoubleOrDefault(placeLat, 0.0);
         String placeLong = SharedPrefs.getString("DMART_PREF", "keyPinCodeLongitude", null);
         double longitude = SharedHelpers.toDoubleOrDefault(placeLong, 0.0);
         Double latitude = Double.valueOf(lat);
         Double finalLongitude = Double.valueOf(longitude);

         // A coordinate of exactly 0.0 counts as missing, so latitude 19.07 with longitude 0.0
         // sends null for both.
         boolean latitudeMissing = ((Number) latitude).doubleValue() == 0.0;
         boolean longitudeMissing = ((Number) finalLongitude).doubleValue() == 0.0;

      // Coordinates are only sent when both are known
      if (latitudeMissing || longitudeMissing) {
            ApiManager.updateUserProfile(this.activity, this.activity.orderId, this.activity.parentOrderId, this.activity.pinCode, null, null);
         }
         else {

            // Coordinates are sent as strings built by concatenation, so 19.07 becomes "19.07".
            ApiManager.updateUserProfile(this.activity, this.activity.orderId, this.activity.parentOrderId, this.activity.pinCode, "" + ((Number) latitude).doubleValue(), "" + ((Number) finalLongitude).doubleValue());
         }

        boolean isPickUp;
        // No migrateData counts as pickup; shipMode then becomes PUP, but the null check below
        // skips sendPickUpPoint.
        if (this.activity.migrateData == null) {
            isPickUp = true;
        } else {
            isPickUp = this.activity.migrateData instanceof PickUpPoint;
        }

        if (isPickUp) {
            // The ship mode is kept both on the activity and in shared preferences under
            // shipModeType.
            this.activity.shipMode = "PUP";
            SharedPrefs.putString("shipModeType", "PUP");
            Object pickUpPoint = this.activity.migrateData;
            if (pickUpPoint != null) {
                this.activity.sendPickUpPoint((PickUpPoint) pickUpPoint);
            }
        } else if (this.activity.migrateData instanceof AddressList.Address) {

            // Reached only for an AddressList.Address; any other type of migrateData leaves
            // shipMode and the saved preference unchanged.
            this.activity.shipMode = "HD";
            SharedPrefs.putString("shipModeType", "HD");
            Object address = this.activity.migrateData;

            if (address != null) {
                this.activity.sendHomeDeliveryAddress((AddressList.Address) address);
            }

        }
    }

    /**
     * Both empty-state events are ignored.
     */
    @Override
    public void onEmptyAddress() {
    }

    @Override
    public void onEmptySlots() {
    }
}
