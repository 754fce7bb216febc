package app.color;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.graphics.Color;

import in.dmart.dataprovider.model.bottomsheet.CustomBottomSheetResponse;

import app.ui.binding.ProportionalImageBinding2;

/**
 * Holds bottom sheet fields next to a static color helper that needs no instance.
 */
public final class ColorParser {
    public BottomSheetDialog widgetHolder;
    public ProportionalImageBinding2 config;
    public CustomBottomSheetResponse.ClassificationBottomSheetData classificationData;

    // The sheet, its binding and its data under the names the landing action reads them by.
    public BottomSheetDialog getBoGoBottomSheetDialog() { return widgetHolder; }
    public BottomSheetDialog getDialog() { return widgetHolder; }
    public void setBoGoBottomSheetDialog(BottomSheetDialog dialog) { widgetHolder = dialog; }
    public ProportionalImageBinding2 getBinding() { return config; }
    public void setBinding(ProportionalImageBinding2 binding) { config = binding; }
    public CustomBottomSheetResponse.ClassificationBottomSheetData getBoGoBottomSheetData() { return classificationData; }
    public void setBoGoBottomSheetData(CustomBottomSheetResponse.ClassificationBottomSheetData data) { classificationData = data; }

    public static int getColor(String color) {
        return parseColorOrDefault(color);
    }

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
