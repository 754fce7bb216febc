package in.dmart.pincode;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import ql.a_2;

import rl.k_2;

/**
 * Gives ViewModelLazy the activity's own store, so the model lives as long as the activity's
 * ViewModelStore.
 */
public final class PinCodeActivity$ViewModelStoreProvider extends k_2 implements a_2 {
   public final ComponentActivity activity;

   public PinCodeActivity$ViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object a() {
      ViewModelStore store = this.activity.getViewModelStore();
      return store;
   }
}
