/*
 * A Kotlin no-argument callback that recolours one text view of an ItemBinding with the reschedule
 * text colour and returns Unit. Kinds 0 and 2 colour primaryText, while kind 1 and every other
 * kind colour secondaryText.
 */
package app.orders;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import app.errors.AppUtils;
import app.ui.binding.ItemBinding;

import kotlin.Unit;

public final class ColorAction implements Function0 {

    /**
     * Fixed at construction; any value other than 0, 1 and 2 falls to the default branch.
     */
    public final int kind;
    public final ItemBinding binding;

    public ColorAction(ItemBinding itemBinding, int i) {
        kind = i;
        binding = itemBinding;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((TextView) binding.primaryText)
                        .setTextColor(AppUtils.getRescheduleTextColor());
                return Unit.INSTANCE;
            case 1:
                ((TextView) binding.secondaryText)
                        .setTextColor(AppUtils.getRescheduleTextColor());
                return Unit.INSTANCE;
            case 2:
                ((TextView) binding.primaryText)
                        .setTextColor(AppUtils.getRescheduleTextColor());
                return Unit.INSTANCE;
            default:
                ((TextView) binding.secondaryText)
                        .setTextColor(AppUtils.getRescheduleTextColor());
                return Unit.INSTANCE;
        }
    }

}
