/*
 * Holds the settings read by the Tooltip2 constructor. Apart from context, config and focusable,
 * every field is public and mutable and is set by the caller before the tooltip is built.
 */
package app.tooltip;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;

import app.bogo.WidgetBinder;

public final class TooltipBuilder {

    public final Context context;

    public final WidgetBinder config;

    public LinearLayout container;

    public final boolean focusable;

    public boolean enabled;

    public String text;

    public int position;

    public float arrowSize;

    public float arrowHeight;

    public long delay;

    /**
     * Must be non-null before a Tooltip2 is built, and so must container, because the constructor
     * calls into both without checks.
     */
    public View anchorView;

    public int margin;

    public PointerTriangleDrawable arrowDrawable;

    public int maxWidth;

    public float popupHeight;

    public float popupWidth;

    public int offsetX;

    public int offsetY;

    {
        enabled = true;
        text = "";
        position = 4;
        arrowSize = (-1.0f);
        arrowHeight = (-1.0f);
        margin = 0;
    }

    public TooltipBuilder(Context context, String widget, String sourcePage, String bogo, String offerType, WidgetBinder config) {
        this.context = context;
        this.config = config;
        // Focus and key handling are turned on only on devices without a touchscreen.
        this.focusable = !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }
}
