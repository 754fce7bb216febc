/*
 * Holds one shared array of six fixed integer values.
 */
package app.emergency;

public abstract class ThemeAttrs {
    public static final int[] themeAttrs = {2130968974, 2130969218, 2130969743, 2130969744, 2130969745, 2130969813};
}
