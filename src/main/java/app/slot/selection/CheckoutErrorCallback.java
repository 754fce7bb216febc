/*
 * Handles the result of a checkout-migrate API call for a DynamicSlotSelectionActivity. Both paths
 * first dismiss the progress dialog. Errors go to AppUtils.handleApiError, and the response body
 * is handed to onCheckoutMigrated together with the stored address and its pincode.
 */
package app.slot.selection;

import app.base.BaseActivity;

import app.errors.AppUtils;

import in.dmart.dataprovider.model.ErrorBody;
import in.dmart.dataprovider.model.address.v4.AddressList;
import in.dmart.dataprovider.model.slotSelection.checkoutMigrate.CheckoutMigrateResponse;
import in.dmart.slotSelection.DynamicSlotSelectionActivity;

import network.ApiResponse;

import network.ApiCallback;

public final class CheckoutErrorCallback implements ApiCallback {

   public final DynamicSlotSelectionActivity activity;
   public final AddressList.Address address;

   public CheckoutErrorCallback(DynamicSlotSelectionActivity activity, AddressList.Address address) {
      this.activity = activity;
      this.address = address;
   }

   @Override
   public void onError(ErrorBody errorBody, int code) {
      this.activity.hideProgressDialog();
      AppUtils.handleApiError((BaseActivity) this.activity, errorBody, code, true, true);
   }

   @Override
   public void onResponse(ApiResponse result, int requestCode) {
      this.activity.hideProgressDialog();

      CheckoutMigrateResponse checkoutMigrateResponse;
      // A null result passes a null response on instead of returning early.
      if (result != null) {
         checkoutMigrateResponse = (CheckoutMigrateResponse) result.body;
      } else {
         checkoutMigrateResponse = null;
      }
      // Exceptions thrown while reading the pincode or applying the migration are caught and
      // dropped here.
      try {
         this.activity.onCheckoutMigrated(checkoutMigrateResponse, this.address.getPincode(), this.address);
      }
      catch (Exception ignored) {
      }
   }
}
