// The parts of TypedBuffer (app/homepage/quaretia/TypedBuffer.java) that are decompiled library internals
// (a growable long array, an EBML variable-length integer reader, a media codec list, a bitmap transcoder,
// a bottom-sheet state action) merged into the same class; the app creates TypedBuffer only as the shade
// sheet's VariantCallback (kinds 0 and 1). They stay here as they stood there, out of the build
// (build-excludes.txt).
package app.homepage.quaretia;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.View;
import app.callback2.ByteArrayResource;
import app.callbacks3.BufferReader;
import app.codec.CodecEntry;
import app.io.InputReader;
import app.transcode.Transcoder;
import app.util.TransformOptions;
import app.view.TransitionListener;
import accessibility.CodecInfoProvider;
import b1.z_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One class plays several roles, chosen by kind. data and size mean different things per role, and
 * each method casts data to the type its role expects. Calling a method meant for another kind
 * fails with a ClassCastException.
 */
public final class TypedBuffer implements VariantCallback, TransitionListener, CodecInfoProvider, Transcoder {
    public TypedBuffer(final ArrayList arrayList) {
        // For kind 6, data is the list and size is a cursor into it, read by hasRemaining.
        kind = 6;
        data = arrayList;
    }
    public TypedBuffer(final int n) {
        kind = n;
        switch (kind) {
            case 4: {
                // The reader's buffer holds the first byte plus the extra bytes of one readVarInt
                // call. A non-zero first byte allows at most seven extra bytes.
                this.data = new BufferReader(8);
                break;
            }
            case 9: {
                // For kind 9, size is the compression quality that transcode passes with this JPEG
                // format.
                this.data = Bitmap.CompressFormat.JPEG;
                this.size = 100;
                break;
            }
            default: {
                // Kinds without a case of their own get a long array of capacity 32, with size
                // counting the filled slots for add and getLong.
                this.data = new long[32];
                break;
            }
        }
    }
    public TypedBuffer(final int size, final CodecEntry codecEntry) {
        kind = 8;
        this.size = size;
        data = new CodecEntry[] { codecEntry };
    }
    public TypedBuffer(final int size, final CodecEntry[] data) {
        kind = 10;
        this.size = size;
        this.data = data;
    }
    public TypedBuffer(final CodecEntry codecEntry, final CodecEntry codecEntry2) {
        kind = 8;
        // This two-entry form fixes size at 62, while the one-entry form takes size from the
        // caller.
        size = 62;
        data = new CodecEntry[] { codecEntry, codecEntry2 };
    }
    public TypedBuffer(final boolean b, final boolean b2) {
        kind = 7;
        // For kind 7, size is 1 when either flag is true and 0 only when both are false.
        this.size = (b || b2) ? 1 : 0;
    }
    private final void initA() {}
    private final void initB() {}
    /**
     * When the array is full its capacity doubles. For example, the 33rd add copies the array from
     * 32 to 64 slots, so growth costs amortized constant time per add.
     */
    public final void add(final long n) {
        final int size = this.size;
        if (size == ((long[])this.data).length) {
            this.data = Arrays.copyOf((long[])this.data, size * 2);
        }
        ((long[])this.data)[this.size++] = n;
    }
    @Override
    public final boolean perform(final View view) {
        ((BottomSheetBehavior)this.data).I(this.size);
        return true;
    }
    @Override
    public final MediaCodecInfo getCodecInfo(final int n) {
        // The codec list is loaded on the first call only and kept in data. size is passed as the
        // MediaCodecList kind, such as REGULAR_CODECS or ALL_CODECS.
        if (((MediaCodecInfo[])this.data) == null) {
            this.data = new MediaCodecList(this.size).getCodecInfos();
        }
        // An index outside the loaded codec array throws ArrayIndexOutOfBoundsException.
        return ((MediaCodecInfo[])this.data)[n];
    }
    @Override
    public final int getCodecCount() {
        if (((MediaCodecInfo[])this.data) == null) {
            this.data = new MediaCodecList(this.size).getCodecInfos();
        }
        return ((MediaCodecInfo[])this.data).length;
    }
    public final long getLong(final int n) {
        // The check uses the count of added values, not the array capacity, so slots that were
        // never filled cannot be read.
        if (n < 0 || n >= this.size) {
            throw new IndexOutOfBoundsException("Invalid index " + n + ", size is " + this.size);
        }
        return ((long[])this.data)[n];
    }
    public final boolean hasRemaining() {
        // This is true while the cursor in size is still before the end of the list.
        return this.size < ((ArrayList) this.data).size();
    }
    @Override
    public final boolean isAvailable() {
        return true;
    }
    @Override
    public final boolean requiresFeature(final String s, final MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(s);
    }
    public final long readVarInt(final InputReader inputReader) {
        inputReader.readFully(((BufferReader)this.data).bytes, 0, 1, false);
        final int n = ((BufferReader)this.data).bytes[0] & 0xFF;
        if (n == 0) {
            // A zero first byte has no length marker bit, so the method returns Long.MIN_VALUE
            // instead of reading on.
            return Long.MIN_VALUE;
        }
        // The highest set bit of the first byte tells how many more bytes follow.
        int n2;
        int n3;
        for (n2 = 0, n3 = 128; (n & n3) == 0x0; n3 >>= 1, ++n2) {}
        // The marker bit is cleared and the rest of the first byte becomes the high part of the
        // value. For example, 0x40 gives n2 = 1 and n4 = 0; a following byte 0x05 then yields 5. A
        // first byte of 0x81 gives n2 = 0 and returns 1.
        final int n4 = n & ~n3;
        inputReader.readFully(((BufferReader)this.data).bytes, 1, n2, false);
        int i = 0;
        int n5 = n4;
        while (i < n2) {
            final Object data = this.data;
            ++i;
            n5 = (n5 << 8) + (((BufferReader)data).bytes[i] & 0xFF);
        }
        // size adds up the bytes consumed across all calls. The two-byte example above adds 2.
        this.size = n2 + 1 + this.size;
        return n5;
    }
    @Override
    public final boolean supportsFeature(final String s, final String s2, final MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureSupported(s);
    }

    @Override
    public z_2 transcode(z_2 resource, TransformOptions transformOptions) {
        // The bitmap is compressed with the format and quality set by the kind-9 constructor. b is
        // called on the input resource only after its bytes have been written out.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.data, this.size, byteArrayOutputStream);
        resource.b();
        return new ByteArrayResource(byteArrayOutputStream.toByteArray());
    }
}
