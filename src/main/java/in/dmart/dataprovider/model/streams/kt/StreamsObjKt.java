/*
 * Holds three fixed string constants for channel, channel type and document version.
 */
package in.dmart.dataprovider.model.streams.kt;

public final class StreamsObjKt {
    public static final String CHANNEL = "digital.app";
    public static final String CHANNEL_TYPE = "Android";
    public static final String DOC_VERSION = "1.0.0";
}
