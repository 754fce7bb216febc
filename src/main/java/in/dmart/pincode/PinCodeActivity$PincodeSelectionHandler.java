/*
 * Applies a pincode the user picked from the suggestion or nearby list. It copies the entry's
 * pincode, area, store id and region into the activity's selection fields, writes the pincode into
 * the input, calls KeyboardHider and shows only the delivery rows the entry enables. A null entry
 * leaves every selection field null.
 */
package in.dmart.pincode;

import android.widget.EditText;

import in.dmart.dataprovider.model.pincode.StorePincodeDetails;

import handlers.HomeDeliveryClickListener;
import handlers.SelfPickupClickListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.text.StringUtils;

import app.errors.AppUtils;

public final class PinCodeActivity$PincodeSelectionHandler extends Lambda implements Function1 {
   public final PinCodeActivity activity;

   public PinCodeActivity$PincodeSelectionHandler(PinCodeActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object item) {
      StorePincodeDetails details = (StorePincodeDetails) item;
      // Set before the input text is replaced below, so that a following onPincodeTextChanged call
      // shows the chosen area instead of starting a new search, and clears the flag again.
      this.activity.pincodeSelected = true;
      this.activity.selectedPincode = details != null ? details.getPincode() : null;
      this.activity.selectedArea = details != null ? details.getArea() : null;
      this.activity.selectedStoreId = details != null ? details.getStoreId() : null;
      this.activity.selectedRegion = details != null ? details.getRegion() : null;
      String area;
      if (details != null) {
         area = details.getArea();
      } else {
         area = null;
      }

      String region;
      if (details != null) {
         region = details.getRegion();
      } else {
         region = null;
      }

      // Region is appended only when non-empty: area "Central" with region "West" shows "Central,
      // West", while an empty region leaves just the area.
      if (region != null && StringUtils.length(region) > 0) {
         area = area + ", " + region;
      }

      this.activity.binding.txtArea.setText(area);
      ((EditText) this.activity.binding.etPincode).setText(details != null ? details.getPincode() : null);
      EditText etPincode = (EditText) this.activity.binding.etPincode;
      // Moves the cursor after the last character, so further typing continues at the end of the
      // picked pincode.
      etPincode.setSelection(etPincode.length());
      ((EditText) this.activity.binding.etPincode).clearFocus();

      KeyboardHider keyboardHider = new KeyboardHider(this.activity);
      try {
         // Any exception from hiding the keyboard is ignored, so the selection still completes.
         keyboardHider.hide();
      } catch (Exception e) {
      }

      // Each delivery row is shown only when its flag passes the Intrinsics.areEqual check against "true". Its
      // click listener gets this pincode's details.
      if (Intrinsics.areEqual(details != null ? details.getIsHDEnabled() : null, "true")) {
         AppUtils.show(this.activity.binding.linearHomeDelivery);
         this.activity.binding.linearHomeDelivery.setOnClickListener(new HomeDeliveryClickListener(this.activity, 23, details));
      } else {
         AppUtils.hide(this.activity.binding.linearHomeDelivery);
      }

      if (Intrinsics.areEqual(details != null ? details.getIsPUPEnabled() : null, "true")) {
         AppUtils.show(this.activity.binding.linearSelfPickup);
         this.activity.binding.linearSelfPickup.setOnClickListener(new SelfPickupClickListener(this.activity, 19, details));
      } else {
         AppUtils.hide(this.activity.binding.linearSelfPickup);
      }
      return kotlin.Unit.INSTANCE;
   }
}
