package app.landing;

import androidx.appcompat.app.AlertDialog;

import app.color.ColorParser;
import app.ui.binding.ProportionalImageBinding2;
import in.dmart.dataprovider.model.bottomsheet.CustomBottomSheetResponse;

/**
 * The landing content shown as an alert dialog: the dialog, its binding and the data it shows.
 * One instance is shared (com.bumptech.glide.SharedAppState.landingAlertDialog), so a second dialog is not opened while one
 * shows.
 */
public final class CustomAlertDialogLanding {
    public AlertDialog dialog;
    public ProportionalImageBinding2 alertDialogBinding;
    public CustomBottomSheetResponse.ClassificationBottomSheetData boGoBottomSheetData;

    public AlertDialog getAlertDialog() {
        return dialog;
    }

    public ProportionalImageBinding2 getBinding() {
        return alertDialogBinding;
    }

    /** The parsed color, or transparent for a null or invalid value. */
    public static int getColor(String color) {
        return ColorParser.parseColorOrDefault(color);
    }
}
