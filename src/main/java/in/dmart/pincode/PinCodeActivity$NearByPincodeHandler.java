/*
 * Handles a search that yields nearby pincodes instead of a match, bound to
 * PinCodeActivity.onNearByPincodeReceived with a list and a message. It switches the screen to the
 * error state and hides the suggestion list and area rows. It then fills a three-column grid from
 * the list through a new NearbyPincodeAdapter, which reports picks to the activity's
 * selectionListener, and finally passes the message to showErrorMessage.
 */
package in.dmart.pincode;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dmart.R;

import java.util.List;

import adapters.NearbyPincodeAdapter;

import databinding.PincodeBinding;

import decorations.GridSpacingDecoration;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.errors.AppUtils;

public final class PinCodeActivity$NearByPincodeHandler extends FunctionReferenceImpl implements Function2<Object, Object, Object> {
   public PinCodeActivity$NearByPincodeHandler(Object receiver) {
      super(2, receiver, PinCodeActivity.class, "onNearByPincodeReceived", "onNearByPincodeReceived(Ljava/util/List;Ljava/lang/String;)V");
   }

   @Override
   public final Object invoke(Object listArg, Object messageArg) {
      List list = (List) listArg;
      String message = (String) messageArg;
      PinCodeActivity activity = (PinCodeActivity) this.receiver;
      PincodeBinding binding = activity.binding;
      AppUtils.show(binding.linearNearby);
      AppUtils.collapse(binding.linearSuccess);
      AppUtils.collapse(binding.txtPlaceHolder);
      AppUtils.show(binding.txtError);
      binding.relPincodeView.setBackgroundResource(R.drawable.edit_text_error_background);
      AppUtils.hide(binding.rvPincodeList);
      AppUtils.hide(binding.txtArea);
      AppUtils.hide(binding.linearArea);
      NearbyPincodeAdapter adapter = new NearbyPincodeAdapter(list, activity.selectionListener);
      RecyclerView nearbyList = (RecyclerView) binding.recyclerViewNearByPinCodes;
      nearbyList.setLayoutManager(new GridLayoutManager(activity, 3));
      // Decorations accumulate on a RecyclerView, so spacing is added only the first time; later
      // results reuse that one decoration instead of widening the gaps on each call.
      if (nearbyList.getItemDecorationCount() == 0) {
         nearbyList.addItemDecoration(new GridSpacingDecoration(3, nearbyList.getResources().getDimensionPixelSize(R.dimen.margin_8dp)));
      }
      nearbyList.setAdapter(adapter);
      activity.showErrorMessage(message);
      return kotlin.Unit.INSTANCE;
   }
}
