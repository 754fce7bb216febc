package in.dmart.pincode;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dmart.R;

import java.util.List;

import adapters.NearbyPincodeAdapter;

import databinding.PincodeBinding;

import decorations.GridSpacingDecoration;

import ql.p_2;

import rl.i_2;

import viewhelpers.ViewUtils;

/**
 * Result handler for a pincode that is not served but has nearby alternatives. It shows the error
 * state with a three-column grid of them.
 */
public final class PinCodeActivity$NearByPincodeHandler extends i_2 implements p_2 {
   public PinCodeActivity$NearByPincodeHandler(Object receiver) {
      super(2, receiver, PinCodeActivity.class, "onNearByPincodeReceived", "onNearByPincodeReceived(Ljava/util/List;Ljava/lang/String;)V");
   }

   @Override
   public final Object f(Object listArg, Object messageArg) {
      List list = (List) listArg;
      String message = (String) messageArg;
      PinCodeActivity activity = (PinCodeActivity) this.b;
      PincodeBinding binding = activity.binding;
      ViewUtils.show(binding.linearNearby);
      ViewUtils.collapse(binding.linearSuccess);
      ViewUtils.collapse(binding.txtPlaceHolder);
      ViewUtils.show(binding.txtError);
      binding.relPincodeView.setBackgroundResource(R.drawable.edit_text_error_background);
      ViewUtils.hide(binding.rvPincodeList);
      ViewUtils.hide(binding.txtArea);
      ViewUtils.hide(binding.linearArea);
      // A new adapter is made each time, so each call replaces the nearby items.
      NearbyPincodeAdapter adapter = new NearbyPincodeAdapter(list, activity.selectionListener);
      RecyclerView nearbyList = (RecyclerView) binding.recyclerViewNearByPinCodes;
      nearbyList.setLayoutManager(new GridLayoutManager(3));
      // The decoration is added only once because the RecyclerView is reused. Adding it on every
      // result would stack the 8dp spacing.
      if (nearbyList.getItemDecorationCount() == 0) {
         nearbyList.addItemDecoration(new GridSpacingDecoration(3, nearbyList.getResources().getDimensionPixelSize(R.dimen.margin_8dp)));
      }
      nearbyList.setAdapter(adapter);
      // A null or empty message falls back to the template's not-serviceable text.
      activity.showErrorMessage(message);
      return gl.i_2.a;
   }
}
