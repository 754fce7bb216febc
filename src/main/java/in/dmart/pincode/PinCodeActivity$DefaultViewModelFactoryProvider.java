/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked.
 * PinCodeActivity passes it to ViewModelLazy, so the pincode view model is built with that factory
 * on first access.
 */
package in.dmart.pincode;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PinCodeActivity$DefaultViewModelFactoryProvider extends Lambda implements Function0 {
   public final ComponentActivity activity;

   public PinCodeActivity$DefaultViewModelFactoryProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
      return factory;
   }
}
