/*
 * Reads the JVM default charset name once, at class load, and flags whether it is Shift_JIS or
 * EUC-JP, ignoring case.
 */
package app.imaging;

import java.nio.charset.Charset;

/** Charset-related constants. */
public abstract class Charsets {
    public static final String defaultCharsetName = Charset.defaultCharset().name();

    public static final boolean isJapaneseCharset =
            "Shift_JIS".equalsIgnoreCase(defaultCharsetName)
            || "EUC-JP".equalsIgnoreCase(defaultCharsetName);
}
