package app.imaging;

import java.nio.charset.Charset;

/** Charset-related constants. */
public abstract class Charsets {
    public static final String defaultCharsetName = Charset.defaultCharset().name();

    /**
     * Fixed when the class loads; only these two names count, compared case-insensitively.
     */
    public static final boolean isJapaneseCharset =
            "SJIS".equalsIgnoreCase(defaultCharsetName)
            || "EUC_JP".equalsIgnoreCase(defaultCharsetName);
}
