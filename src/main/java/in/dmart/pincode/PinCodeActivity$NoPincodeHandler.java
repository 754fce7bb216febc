/*
 * Handles a search that found neither a match nor nearby pincodes, bound to
 * PinCodeActivity.noPincodeReceived with a message. It collapses the nearby and success sections,
 * shows the error text on the error background, hides the suggestion list and area rows, then lets
 * showErrorMessage pick the text to display.
 */
package in.dmart.pincode;

import in.dmart.R;

import databinding.PincodeBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.errors.AppUtils;

public final class PinCodeActivity$NoPincodeHandler extends FunctionReferenceImpl implements Function1<Object, Object> {
   public PinCodeActivity$NoPincodeHandler(Object receiver) {
      super(1, receiver, PinCodeActivity.class, "noPincodeReceived", "noPincodeReceived(Ljava/lang/String;)V");
   }

   @Override
   public final Object invoke(Object messageArg) {
      String message = (String) messageArg;
      PinCodeActivity activity = (PinCodeActivity) this.receiver;
      PincodeBinding binding = activity.binding;
      AppUtils.collapse(binding.linearNearby);
      AppUtils.collapse(binding.linearSuccess);
      AppUtils.collapse(binding.txtPlaceHolder);
      AppUtils.show(binding.txtError);
      binding.relPincodeView.setBackgroundResource(R.drawable.edit_text_error_background);
      AppUtils.hide(binding.rvPincodeList);
      AppUtils.hide(binding.txtArea);
      AppUtils.hide(binding.linearArea);
      activity.showErrorMessage(message);
      return kotlin.Unit.INSTANCE;
   }
}
