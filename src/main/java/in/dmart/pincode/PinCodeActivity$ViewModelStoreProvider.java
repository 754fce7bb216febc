/*
 * Returns the activity's ViewModelStore when invoked; PinCodeActivity's ViewModelLazy uses it as
 * the store that holds the pincode view model.
 */
package in.dmart.pincode;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PinCodeActivity$ViewModelStoreProvider extends Lambda implements Function0 {
   public final ComponentActivity activity;

   public PinCodeActivity$ViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      ViewModelStore store = this.activity.getViewModelStore();
      return store;
   }
}
