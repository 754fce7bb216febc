/*
 * Holds two constant arrays of attribute resource ids, filled once when the class loads.
 */
package app.attrs;

import in.dmart.R;

public abstract class ThemeAttrs {
    public static final int[] stateAttrs;
    public static final int[] layoutAttrs;

    static {
        stateAttrs = new int[] {
            R.attr.keylines,
            R.attr.statusBarBackground,
        };

        // Mixes one platform attribute with app attributes; each entry's position is its index in
        // the array.
        layoutAttrs = new int[] {
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline,
        };
    }
}
