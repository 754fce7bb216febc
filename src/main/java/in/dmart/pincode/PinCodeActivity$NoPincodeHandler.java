package in.dmart.pincode;

import in.dmart.R;

import databinding.PincodeBinding;

import ql.l_2;

import rl.i_2;

import viewhelpers.ViewUtils;

/**
 * Result handler for a pincode with neither a store nor nearby alternatives. It shows the same
 * error state as the nearby case, minus the grid.
 */
public final class PinCodeActivity$NoPincodeHandler extends i_2 implements l_2 {
   public PinCodeActivity$NoPincodeHandler(Object receiver) {
      super(1, receiver, PinCodeActivity.class, "noPincodeReceived", "noPincodeReceived(Ljava/lang/String;)V");
   }

   @Override
   public final Object c(Object messageArg) {
      String message = (String) messageArg;
      PinCodeActivity activity = (PinCodeActivity) this.b;
      PincodeBinding binding = activity.binding;
      ViewUtils.collapse(binding.linearNearby);
      ViewUtils.collapse(binding.linearSuccess);
      ViewUtils.collapse(binding.txtPlaceHolder);
      ViewUtils.show(binding.txtError);
      binding.relPincodeView.setBackgroundResource(R.drawable.edit_text_error_background);
      ViewUtils.hide(binding.rvPincodeList);
      ViewUtils.hide(binding.txtArea);
      ViewUtils.hide(binding.linearArea);
      activity.showErrorMessage(message);
      return gl.i_2.a;
   }
}
