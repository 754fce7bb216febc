/*
 * Builds a JVM class-file constant pool in a growable byte buffer. Each add method appends one
 * tagged entry at dataSize, gives it the next index from constantCount, and returns that index as
 * a short. UTF-8 strings and class references are deduplicated through maps from value to index,
 * so repeated adds return the first index, while name-and-type entries are written anew on every
 * call. Each add also records the index's tag in constantTags, and for strings and classes its
 * text in constantNames. addClassRef and addNameAndType call addUtf8 first, so their string
 * entries get lower indexes than the entries that refer to them.
 */
package classfile;

import org.mozilla.javascript.ObjToIntMap;
import org.mozilla.javascript.UintMap;

public final class ConstantPoolWriter {
    public ClassFileWriter classWriter;
    public UintMap integerIds;
    public ObjToIntMap utf8Ids;
    public ObjToIntMap nameIds;
    public ObjToIntMap typeIds;
    public ObjToIntMap classIds;
    public int dataSize;
    public int constantCount;
    public UintMap constantNames;
    public UintMap constantTags;
    public byte[] buffer;

    // Returns the index up to which value[start, end) still fits into 65535 bytes of UTF-8.
    public static int getUtfEncodingLimit(int start, int end, String value) {
        int remaining = 65535;
        // Fast path: if every char could take the 3-byte maximum and the range would still fit, it
        // fits whole. For example, 21845 chars times 3 is exactly 65535.
        if ((end - start) * 3 <= 65535) {
            return end;
        }
        for (; start != end; start++) {
            char c = value.charAt(start);
            // Nonzero ASCII counts 1 byte, other chars below 2047 count 2, and the rest count 3;
            // the zero char falls into the 2-byte case.
            if (c != 0 && c <= 127) {
                remaining--;
            } else if (c < 2047) {
                remaining -= 2;
            } else {
                remaining -= 3;
            }
            if (remaining < 0) {
                // Returns the index of the first char that overflows, so value[start, returned) is
                // the longest prefix that fits.
                return start;
            }
        }
        return end;
    }

    public final short addClassRef(String name) {
        ObjToIntMap map = this.classIds;
        int result = map.get(name, -1);
        if (result == -1) {
            String name2 = name;
            // 46 is '.'. A dotted name like java.lang.String is looked up again as
            // java/lang/String, and a hit is also cached under the dotted spelling.
            if (name.indexOf(46) > 0) {
                name2 = name.replace('.', '/');
                result = map.get(name2, -1);
                if (result != -1) {
                    map.put(name, result);
                }
            }
            if (result == -1) {
                // The entry is tag 7 (CONSTANT_Class) followed by the 2-byte index of the
                // slash-form name, 3 bytes in all. putInt16 returns the next write position, which
                // becomes dataSize.
                short p = this.addUtf8(name2);
                this.ensureCapacity(3);
                int pos = this.dataSize;
                int pos2 = pos + 1;
                this.dataSize = pos2;
                this.buffer[pos] = 7;
                this.dataSize = ClassFileWriter.putInt16(p, pos2, this.buffer);
                result = this.constantCount;
                this.constantCount = result + 1;
                map.put(name2, result);
                if (!name.equals(name2)) {
                    map.put(name, result);
                }
            }
        }
        // This runs for cache hits too, so the name recorded for an index is the spelling passed
        // by the latest call.
        this.constantNames.put(result, name);
        this.constantTags.put(result, 7);
        return (short) result;
    }

    public final short addNameAndType(String name, String type) {
        short n = this.addUtf8(name);
        short t = this.addUtf8(type);
        // Tag 12 (CONSTANT_NameAndType) plus two 2-byte indexes take 5 bytes. No lookup is made,
        // so each call adds a new entry.
        this.ensureCapacity(5);
        int offset = this.dataSize;
        int offset1 = offset + 1;
        this.dataSize = offset1;
        this.buffer[offset] = 12;
        offset1 = ClassFileWriter.putInt16(n, offset1, this.buffer);
        this.dataSize = ClassFileWriter.putInt16(t, offset1, this.buffer);
        this.constantTags.put(this.constantCount, 12);
        // The post-increment returns the index of this entry and leaves constantCount at the next
        // free index.
        return (short) this.constantCount++;
    }

    // Writes a CONSTANT_Utf8 entry, encoding the string as modified UTF-8.
    public final short addUtf8(String value) {
        int stringByteLength;
        ObjToIntMap map = this.utf8Ids;
        int result = map.get(value, -1);
        if (result == -1) {
            boolean tooBigString = false;
            int length = value.length();
            // Strings longer than 65535 chars are rejected up front. Shorter ones can still be
            // rejected after encoding if their byte count exceeds 65535.
            if (length <= 65535) {
                // Reserves the worst case of 3 bytes per char plus the tag and the 2-byte length,
                // so the loop below writes without further capacity checks.
                this.ensureCapacity(length * 3 + 3);
                int i = this.dataSize;
                this.buffer[i] = 1;
                // Skips the two length bytes, which are filled in once the encoded size is known.
                i += 3;
                int k = i;
                ClassFileWriter classFileWriterK = this.classWriter;
                char[] oldSbufK = classFileWriterK.charBuffer;
                // The writer's shared char buffer grows to double its size, or to the string
                // length if that is larger, and is reused across calls.
                if (length > oldSbufK.length) {
                    int new_length = oldSbufK.length * 2;
                    classFileWriterK.charBuffer = new char[length > new_length ? length : new_length];
                }
                char[] sbufK = classFileWriterK.charBuffer;
                value.getChars(0, length, sbufK, 0);
                int j = 0;
                while (j != length) {
                    char c = sbufK[j];
                    // Only nonzero ASCII takes one byte; the zero char goes to the 2-byte form C0
                    // 80. For example, é (0xE9) becomes C3 A9, and chars above 2047 take three
                    // bytes.
                    if (c != 0 && c <= 127) {
                        this.buffer[k] = (byte) c;
                        k += 1;
                    } else {
                        if (c > 2047) {
                            this.buffer[k] = (byte) ((c >> 12) | 224);
                            this.buffer[k + 1] = (byte) ((c >> 6 & 63) | 128);
                            k += 2;
                            this.buffer[k] = (byte) ((c & 63) | 128);
                        } else {
                            this.buffer[k] = (byte) ((c >> 6) | 192);
                            k += 1;
                            this.buffer[k] = (byte) ((c & 63) | 128);
                        }
                        k += 1;
                    }
                    ++j;
                }
                stringByteLength = k - (this.dataSize + 3);
                // Nothing is committed before this check. If the string is too big, dataSize,
                // constantCount and the map stay unchanged, and the bytes already written past
                // dataSize are overwritten by the next entry.
                if (stringByteLength <= 65535) {
                    this.buffer[this.dataSize + 1] = (byte) (stringByteLength >>> 8);
                    this.buffer[this.dataSize + 2] = (byte) stringByteLength;
                    this.dataSize = k;
                    result = this.constantCount;
                    this.constantCount = result + 1;
                    map.put(value, result);
                } else {
                    tooBigString = true;
                }
            } else {
                tooBigString = true;
            }
            if (tooBigString) {
                throw new IllegalArgumentException("Too big string");
            }
        }
        this.constantNames.put(result, value);
        this.constantTags.put(result, 1);
        return (short) result;
    }

    public final void ensureCapacity(int space) {
        int offset = this.dataSize;
        int neededLength = offset + space;
        // Growth takes the larger of double the buffer size and the exact need. With a 256-byte
        // buffer, dataSize 250 and space 10, the new buffer is 512 bytes, and only the first
        // dataSize bytes are copied.
        if (neededLength > this.buffer.length) {
            byte[] tmp;
            int arrayLength = this.buffer.length * 2;
            int n = neededLength > arrayLength ? neededLength : arrayLength;
            tmp = new byte[n];
            System.arraycopy(this.buffer, 0, tmp, 0, offset);
            this.buffer = tmp;
        }
    }
}
