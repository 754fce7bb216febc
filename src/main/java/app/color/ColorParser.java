package app.color;

import app.dialog.CustomBottomSheet;

import android.graphics.Color;

import in.dmart.dataprovider.model.bottomsheet.CustomBottomSheetResponse;

import app.ui.binding.ProportionalImageBinding2;

/**
 * Holds bottom sheet fields next to a static color helper that needs no instance.
 */
public final class ColorParser {
    public CustomBottomSheet widgetHolder;
    public ProportionalImageBinding2 config;
    public CustomBottomSheetResponse.ClassificationBottomSheetData classificationData;

    // Returns the parsed color, or transparent when the value is null or not a valid color.
    public static int parseColorOrDefault(String color) {
        if (color != null) {
            try {
                // Parsed only to test the value; an invalid string falls to transparent.
                Color.parseColor(color);
            } catch (Exception e) {
                return Color.parseColor("#00000000");
            }
            return Color.parseColor(color);
        }
        return Color.parseColor("#00000000");
    }
}
