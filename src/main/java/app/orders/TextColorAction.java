/*
 * A Kotlin no-argument callback that sets the reschedule text colour on one view of a
 * ShipmentRowBinding and returns Unit. Kind 0 recolours imageView and any other kind recolours
 * badgeImage, each cast to TextView.
 */
package app.orders;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import app.errors.AppUtils;
import databinding.ShipmentRowBinding;

import kotlin.Unit;

public final class TextColorAction implements Function0 {

    public final int kind;
    public final ShipmentRowBinding binding;

    public TextColorAction(ShipmentRowBinding pageBinding, int i) {
        kind = i;
        binding = pageBinding;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((TextView) binding.imageView)
                        .setTextColor(AppUtils.getRescheduleTextColor());
                return Unit.INSTANCE;
            default:
                ((TextView) binding.badgeImage)
                        .setTextColor(AppUtils.getRescheduleTextColor());
                return Unit.INSTANCE;
        }
    }
}
