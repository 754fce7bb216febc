/*
 * Decodes a MaxiCode symbol and requires the PURE_BARCODE hint. It finds the bounding box of set
 * pixels in the black matrix and samples a 33-row by 30-column grid, shifting odd rows by half a
 * module. It packs those samples into 144 six-bit codewords through the parser's bit-position
 * table, then passes them through the decoder's channel calls. The low four bits of the first
 * codeword select the mode. The mode fixes how many datawords are kept and whether postcode,
 * country and service fields are put in front of the message. The text, the datawords and the mode
 * are returned in a Result.
 */
package app.barcode;

import app.billsummary.BarcodeFormat;
import app.billsummary.BillSummaryHolder;
import app.billsummary.ChecksumException;
import app.billsummary.DecodeHintType;
import app.billsummary.FormatException;
import app.billsummary.NotFoundException;
import app.billsummary.Reader;
import app.billsummary.Result;
import app.billsummary.ResultMetadataType;
import app.billsummary.ResultPoint;
import app.dispatch3.ActionDispatcher;
import app.imaging.BitMatrix;
import app.maxicode.MaxiCodeParser;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.EnumMap;

public final class MaxiCodeReader implements Reader {

    /**
     * Shared empty array, since results from this reader carry no point locations.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    /**
     * One instance is kept per reader and reused by every decode call; reset leaves it untouched.
     */
    public final ActionDispatcher decoder = new ActionDispatcher(1);

    /**
     * Nothing is cleared here; the only per-reader state is the final decoder field.
     */
    @Override
    public final void reset() {
    }

    @Override
    public final Result decode(BillSummaryHolder baccount, EnumMap map)
            throws ChecksumException, FormatException, NotFoundException {
        // Only the presence of the PURE_BARCODE key is checked, not its value, and a null or
        // missing hint map ends decoding as not found.
        if (map == null || !map.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.INSTANCE;
        }
        BitMatrix bits = baccount.getBlackMatrix();
        BitMatrix matrix = bits;

        // Bounding box of all set bits in the matrix
        int minX = matrix.width;
        int matrixHeight = matrix.height;
        int minY = matrixHeight;
        int maxY = -1;
        int maxX = -1;
        // Each int of matrix.bits holds 32 columns of a row, so the word at index x32 covers
        // columns x32*32 to x32*32+31; all-zero words are skipped.
        for (int row = 0; row < matrixHeight; row++) {
            for (int x32 = 0; x32 < matrix.rowSize; x32++) {
                int theBits = matrix.bits[matrix.rowSize * row + x32];
                if (theBits != 0) {
                    if (row < minY) {
                        minY = row;
                    }
                    if (row > maxY) {
                        maxY = row;
                    }
                    int firstX = x32 << 5;
                    // A word is scanned for its lowest set bit only when its first column could
                    // lower minX. Example: theBits 8 stops at bit 3, because 8 << 28 is the first
                    // shift that keeps the set bit, giving column firstX + 3.
                    if (firstX < minX) {
                        int bit;
                        for (bit = 0; theBits << 31 - bit == 0; bit++) {
                        }
                        int candidate = firstX + bit;
                        if (candidate < minX) {
                            minX = candidate;
                        }
                    }
                    // Likewise, the highest set bit is searched only when the word's last column
                    // could raise maxX; for theBits 8 the loop stops at bit 3 because 8 >>> 3 is
                    // 1.
                    if (firstX + 31 > maxX) {
                        int bit;
                        for (bit = 31; theBits >>> bit == 0; bit--) {
                        }
                        int candidate = firstX + bit;
                        if (candidate > maxX) {
                            maxX = candidate;
                        }
                    }
                }
            }
        }
        int[] enclosingRectangle;
        // An all-clear matrix leaves maxX at -1 and minY at the height, so no rectangle is formed
        // and decoding fails as not found.
        if (maxX >= minX && maxY >= minY) {
            enclosingRectangle = new int[]{minX, minY, maxX - minX + 1, maxY - minY + 1};
        } else {
            enclosingRectangle = null;
        }
        if (enclosingRectangle == null) {
            throw NotFoundException.INSTANCE;
        }

        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        // Each entry holds one sampled row, with bit x set when column x's sample is dark; 30
        // columns fit in one int.
        int[] bits1 = new int[33];
        for (int y = 0; y < 33; y++) {
            // Samples the middle of each of 33 equal row bands; for height 66, row 0 reads top +
            // 1.
            int iy = top + (y * height + height / 2) / 33;
            for (int x = 0; x < 30; x++) {
                // Odd rows are shifted right by half a module width: with width 60, row 0 column 0
                // reads left + 1 and row 1 column 0 reads left + 2.
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
                if (matrix.get(ix, iy)) {
                    bits1[y] |= 1 << (x);
                }
            }
        }

        byte[] codewords = new byte[144];
        for (int y = 0; y < 33; y++) {
            // Grid positions with a negative table entry are not written into any codeword.
            int[] bitPositions = MaxiCodeParser.BIT_POSITIONS[y];
            for (int x = 0; x < 30; x++) {
                int bit = bitPositions[x];
                if (bit >= 0 && (bits1[y] >>> x & 1) != 0) {
                    // Bits fill codewords six at a time, most significant first; bit 13 sets mask
                    // 16 in codeword 2.
                    codewords[bit / 6] |= (byte) (1 << (5 - bit % 6));
                }
            }
        }
        // The mode is read from codeword 0 only after this call, so anything it changes there
        // affects the mode chosen.
        decoder.decodeChannel(codewords, 0, 10, 10, 0);

        // Only modes 2 to 5 are accepted; any other value throws a format error.
        int mode = codewords[0] & 0x0F;
        byte[] datawords;
        switch (mode) {
            case 2:
            case 3:
            case 4:
                decoder.decodeChannel(codewords, 20, 84, 40, 1);
                decoder.decodeChannel(codewords, 20, 84, 40, 2);
                datawords = new byte[94];
                break;
            case 5:
                decoder.decodeChannel(codewords, 20, 68, 56, 1);
                decoder.decodeChannel(codewords, 20, 68, 56, 2);
                datawords = new byte[78];
                break;
            default:
                throw FormatException.getInstance();
        }
        // Datawords are codewords 0 to 9 followed by those from 20 on, skipping 10 to 19. Modes 2
        // to 4 take codewords 20 to 103, giving 94 in total, and mode 5 takes 20 to 87, giving 78.
        System.arraycopy(codewords, 0, datawords, 0, 10);
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
        StringBuilder result = new StringBuilder(144);
        switch (mode) {
            case 2:
            case 3:
                String postcode;
                if (mode == 2) {
                    int pc = MaxiCodeParser.getInt(datawords,
                            new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15,
                                    16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2});
                    // The postcode length comes from a 6-bit field. A length above 10 is a
                    // format error.
                    int pcLength = MaxiCodeParser.getInt(datawords, new byte[]{39, 40, 41, 42, 31, 32});
                    if (pcLength > 10) {
                        throw FormatException.getInstance();
                    }
                    // The pattern has pcLength zeros, so the number is left-padded to that many
                    // digits; pc 123 with length 5 gives 00123.
                    DecimalFormat df = new DecimalFormat("0000000000".substring(0, pcLength));
                    postcode = df.format(pc);
                } else {
                    // Mode 3 builds a six-character postcode, looking up each character in the
                    // first character set by a 6-bit field.
                    StringBuilder pc = new StringBuilder();
                    pc.append(MaxiCodeParser.CHARACTER_SETS[0].charAt(MaxiCodeParser.getInt(datawords,
                            new byte[]{39, 40, 41, 42, 31, 32})));
                    pc.append(MaxiCodeParser.CHARACTER_SETS[0].charAt(MaxiCodeParser.getInt(datawords,
                            new byte[]{33, 34, 35, 36, 25, 26})));
                    pc.append(MaxiCodeParser.CHARACTER_SETS[0].charAt(MaxiCodeParser.getInt(datawords,
                            new byte[]{27, 28, 29, 30, 19, 20})));
                    pc.append(MaxiCodeParser.CHARACTER_SETS[0].charAt(MaxiCodeParser.getInt(datawords,
                            new byte[]{21, 22, 23, 24, 13, 14})));
                    pc.append(MaxiCodeParser.CHARACTER_SETS[0].charAt(MaxiCodeParser.getInt(datawords,
                            new byte[]{15, 16, 17, 18, 7, 8})));
                    pc.append(MaxiCodeParser.CHARACTER_SETS[0].charAt(MaxiCodeParser.getInt(datawords,
                            new byte[]{9, 10, 11, 12, 1, 2})));
                    postcode = pc.toString();
                }
                // Country and service are 10-bit values padded to at least three digits, so 5
                // becomes 005; values above 999 keep all four digits.
                NumberFormat threeDigits = new DecimalFormat("000");
                String country = threeDigits.format(MaxiCodeParser.getInt(datawords,
                        new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
                String service = threeDigits.format(MaxiCodeParser.getInt(datawords,
                        new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
                // The structured fields use bit indices 1 to 60, which all fall in the first ten
                // datawords, so the message text is taken from dataword 10 on.
                result.append(MaxiCodeParser.getMessage(10, 84, datawords));
                // When the message starts with this seven-character prefix, the fields go in at
                // index 9, two characters past it; otherwise they go at the very front. Each field
                // is followed by a U+001D separator.
                if (result.toString().startsWith("[)>\u001e01\u001d")) {
                    result.insert(9, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
                } else {
                    result.insert(0, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
                }
                break;
            case 4:
                // Modes 4 and 5 have no structured fields, so the message is read from dataword 1
                // and nothing is put in front of it.
                result.append(MaxiCodeParser.getMessage(1, 93, datawords));
                break;
            case 5:
                result.append(MaxiCodeParser.getMessage(1, 77, datawords));
                break;
        }

        String resultString = String.valueOf(result);
        // The mode number is stored as the result's error-correction level metadata.
        String ecLevel = String.valueOf(mode);
        Result decoderResult = new Result(
                resultString,
                datawords,
                NO_POINTS,
                BarcodeFormat.MAXICODE);
        if (ecLevel != null) {
            decoderResult.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return decoderResult;
    }
}
