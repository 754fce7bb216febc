package in.dmart.pincode;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import ql.a_2;

import rl.k_2;

/**
 * Gives ViewModelLazy the activity's default factory for creating PincodeViewModel.
 */
public final class PinCodeActivity$DefaultViewModelFactoryProvider extends k_2 implements a_2 {
   public final ComponentActivity activity;

   public PinCodeActivity$DefaultViewModelFactoryProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object a() {
      ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
      return factory;
   }
}
