/*
 * Parses an event-message payload into one EventMessage wrapped in Metadata. The payload holds two
 * strings, four unsigned fields, then the remaining bytes as message data.
 */
package app.metadata;

import app.callbacks3.BufferReader;
import app.decoder.MetadataInputBuffer;
import app.errors.AppUtils;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EmsgMetadataDecoder extends AppUtils {
    @Override
    public final Metadata decodeBuffer(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        BufferReader emsgData = new BufferReader(buffer.array(), buffer.limit());

        String schemeIdUri = emsgData.readString();
        // Calling getClass on a null string throws NullPointerException, so a missing string stops
        // decoding here.
        schemeIdUri.getClass();
        String value = emsgData.readString();
        value.getClass();
        long timescale = emsgData.readUnsignedInt();
        long presentationTimeDeltaUs = emsgData.readUnsignedInt();
        // Scales the duration to milliseconds: 45000 at timescale 90000 gives 500, and a timescale
        // of 0 throws ArithmeticException.
        long durationMs = (emsgData.readUnsignedInt() * 1000) / timescale;
        long id = emsgData.readUnsignedInt();

        // Every byte between the reader's current position and its limit becomes the message data.
        byte[] messageData = Arrays.copyOfRange(emsgData.data, emsgData.position, emsgData.limit);

        EventMessage eventMessage = new EventMessage(schemeIdUri, value, durationMs,
                id, messageData);

        return new Metadata(eventMessage);
    }
}
