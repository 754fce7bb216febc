package app.theme;

import app.core.AppHelpers;
import app.style.ThemeUtils;

import android.content.Context;

/**
 * Reads theme attributes and display density once; all fields are final and are not refreshed
 * afterwards.
 */
public final class ThemeAttributes {
    public static final int DEFAULT_RATIO;
    public final boolean enabled;
    public final int columnCount;
    public final int rowCount;
    public final int spacing;
    public final float density;

    public ThemeAttributes(final Context context) {
        this.enabled = AppHelpers.getThemeBoolean(context, 2130969030, false);
        this.columnCount = ThemeUtils.resolveThemeColor(context, 2130969029, 0);
        this.rowCount = ThemeUtils.resolveThemeColor(context, 2130969028, 0);
        this.spacing = ThemeUtils.resolveThemeColor(context, 2130968896, 0);
        // Captured at construction, so later changes to the display metrics do not reach this
        // object.
        this.density = context.getResources().getDisplayMetrics().density;
    }
    
    static {
        // Math.round gives the long 5 here, so DEFAULT_RATIO is 5.
        DEFAULT_RATIO = (int)Math.round(5.1000000000000005);
    }
}
