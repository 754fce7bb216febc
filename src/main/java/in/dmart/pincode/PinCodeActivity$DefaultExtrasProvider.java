/*
 * Supplies the activity's default view-model creation extras when invoked; PinCodeActivity passes
 * it to ViewModelLazy as the extras source.
 */
package in.dmart.pincode;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PinCodeActivity$DefaultExtrasProvider extends Lambda implements Function0 {
   public final ComponentActivity activity;

   public PinCodeActivity$DefaultExtrasProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      return this.activity.getDefaultViewModelCreationExtras();
   }
}
