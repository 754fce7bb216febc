package in.dmart.pincode;

import androidx.activity.ComponentActivity;

import ql.a_2;

import rl.k_2;

/**
 * Gives ViewModelLazy the activity's default creation extras.
 */
public final class PinCodeActivity$DefaultExtrasProvider extends k_2 implements a_2 {
   public final ComponentActivity activity;

   public PinCodeActivity$DefaultExtrasProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object a() {
      return this.activity.getDefaultViewModelCreationExtras();
   }
}
