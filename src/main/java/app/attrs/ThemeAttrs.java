package app.attrs;

/**
 * Attribute arrays for styled-attribute lookups. Lookups use positions, so the order of entries
 * must not change.
 */
public abstract class ThemeAttrs {
    public static final int[] stateAttrs;
    public static final int[] layoutAttrs;

    static {
        stateAttrs = new int[] {
            2130969257,
            2130969781,
        };

        layoutAttrs = new int[] {
            android.R.attr.layout_gravity,
            2130969274,
            2130969275,
            2130969276,
            2130969325,
            2130969338,
            2130969339,
        };
    }
}
