/*
 * Snapshots elevation-overlay settings from the context's theme: whether the overlay is enabled,
 * and, in columnCount, rowCount and spacing, the overlay, accent and surface colors, each
 * defaulting to 0. It also records the display density.
 */
package app.theme;

import app.core.AppHelpers;
import app.errors.AppUtils;

import android.content.Context;
import in.dmart.R;

public final class ThemeAttributes {
    public static final int DEFAULT_RATIO;
    public final boolean enabled;
    public final int columnCount;
    public final int rowCount;
    public final int spacing;
    public final float density;

    public ThemeAttributes(final Context context) {
        this.enabled = AppHelpers.getThemeBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.columnCount = AppUtils.resolveThemeColor(context, R.attr.elevationOverlayColor, 0);
        this.rowCount = AppUtils.resolveThemeColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.spacing = AppUtils.resolveThemeColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
    
    static {
        // Math.round(5.1000000000000005) gives 5, stored as int.
        DEFAULT_RATIO = (int)Math.round(5.1000000000000005);
    }
}
