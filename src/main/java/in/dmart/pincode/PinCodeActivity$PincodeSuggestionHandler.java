/*
 * Receives pincode suggestions from the search, bound to
 * PinCodeActivity.onPincodeSuggestionReceived with a list and a flag. Input shorter than three
 * characters resets the screen to its placeholder state and drops the result. Otherwise the
 * nearby, success, error and area parts are hidden, and the activity's shared storePincodes list
 * is refilled in place, so the suggestion adapter built on that list redraws after each notify.
 */
package in.dmart.pincode;

import android.widget.EditText;

import in.dmart.R;
import in.dmart.dataprovider.model.pincode.StorePincodeDetails;

import java.util.ArrayList;
import java.util.List;

import databinding.PincodeBinding;

import pincodesearch.PincodeSuggestionAdapterHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.errors.AppUtils;

public final class PinCodeActivity$PincodeSuggestionHandler extends FunctionReferenceImpl implements Function2<Object, Object, Object> {
   public PinCodeActivity$PincodeSuggestionHandler(Object receiver) {
      super(2, receiver, PinCodeActivity.class, "onPincodeSuggestionReceived", "onPincodeSuggestionReceived(Ljava/util/List;Z)V");
   }

   @Override
   public final Object invoke(Object listArg, Object flagArg) {
      List list = (List) listArg;
      boolean keepListHidden = (Boolean) flagArg;
      PinCodeActivity activity = (PinCodeActivity) this.receiver;
      PincodeBinding binding = activity.binding;
      int length = ((EditText) binding.etPincode).getText().toString().length();
      if (length < 3) {
         binding.relPincodeView.setBackgroundResource(R.drawable.pincode_text_background);
         AppUtils.show(binding.txtPlaceHolder);
         AppUtils.collapse(binding.txtError);
         AppUtils.collapse(binding.linearNearby);
         AppUtils.collapse(binding.linearSuccess);
         AppUtils.hide(binding.rvPincodeList);
         AppUtils.hide(binding.txtArea);
         AppUtils.hide(binding.linearArea);
      } else {
         binding.relPincodeView.setBackgroundResource(R.drawable.pincode_text_background);
         AppUtils.collapse(binding.linearNearby);
         AppUtils.collapse(binding.linearSuccess);
         AppUtils.collapse(binding.txtPlaceHolder);
         AppUtils.collapse(binding.txtError);
         AppUtils.hide(binding.txtArea);
         AppUtils.hide(binding.linearArea);
         ArrayList<StorePincodeDetails> storePincodes = activity.storePincodes;
         // When the flag is true, the list is emptied and the suggestion view is not made visible.
         // When it is false, the view is shown and the list is emptied just before the new items
         // are added. Either way, old suggestions never mix with the new ones.
         if (keepListHidden) {
            storePincodes.clear();
            if (activity.suggestionAdapter != null) {
               activity.suggestionAdapter.notifyDataSetChanged();
            }
         } else {
            AppUtils.show(binding.rvPincodeList);
         }
         // A null list adds nothing: with the flag true the list stays empty, and with it false
         // the earlier suggestions stay on screen.
         if (list != null) {
            if (!keepListHidden) {
               storePincodes.clear();
               if (activity.suggestionAdapter != null) {
                  activity.suggestionAdapter.notifyDataSetChanged();
               }
            }
            storePincodes.addAll(list);
            if (activity.suggestionAdapter != null) {
               activity.suggestionAdapter.notifyDataSetChanged();
            }
         }
      }
      return kotlin.Unit.INSTANCE;
   }
}
