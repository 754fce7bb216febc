package app.plp.card;

import kotlin.jvm.functions.Function0;

import android.graphics.Color;
import android.widget.TextView;

import kotlin.Unit;

/**
 * Applies a hex text color to a set of text views. When no color is given, each view gets
 * {@code defaultColor} (a colour resource) instead; a color that cannot be parsed is
 * ignored. The fifth and sixth views may be null and are then skipped.
 */
public final class TextColorApplier implements Function0 {

    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;
    public final TextView fourthView;
    public final TextView fifthView;
    public final TextView sixthView;
    public final TextView seventhView;
    public final String colorHex;
    public final int defaultColor;

    public TextColorApplier(TextView firstView, String colorHex, int defaultColor,
                            TextView secondView, TextView thirdView,
                            TextView fourthView, TextView fifthView,
                            TextView sixthView, TextView seventhView) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.colorHex = colorHex;
        this.defaultColor = defaultColor;
    }

    @Override
    public final Object invoke() {
        String hex = colorHex;
        int def = defaultColor;

        applyColor(firstView, hex, def);
        applyColor(secondView, hex, def);
        applyColor(thirdView, hex, def);
        applyColor(fourthView, hex, def);
        // Only the fifth and sixth views are checked for null. The others must be set.
        if (fifthView != null) applyColor(fifthView, hex, def);
        if (sixthView != null) applyColor(sixthView, hex, def);
        applyColor(seventhView, hex, def);

        return Unit.INSTANCE;
    }

    private static void applyColor(TextView view, String hex, int def) {
        // Null and empty both take the default path. Any other string is parsed, e.g. "#FF0000" or
        // "red".
        if (hex != null && hex.length() > 0) {
            try {
                view.setTextColor(Color.parseColor(hex));
            } catch (Exception ignored) {
            }
        } else {
            app.text.StringUtils.setTextColorRes(view, def);
        }
    }
}
