/*
 * Confirms alignment-pattern candidates in a BitMatrix. centerFromEnd takes three consecutive run
 * lengths that end at column end on row centerY. It re-measures the same three runs vertically
 * through the middle column and checks them against the horizontal total and, via
 * isCrossCheckValid, against moduleSize. It then compares the point with earlier candidates in
 * possibleCenters. A first sighting is stored and sent to the callback, and a close second
 * sighting is returned averaged. crossCheckStateCount is a scratch buffer reset on each call, so
 * calls on one finder must not overlap.
 */
package app.barcode2;

import app.billsummary.BadgeBinding;

import app.imaging.BitMatrix;

import java.util.ArrayList;

public final class AlignmentPatternFinder {
    public final int height;
    public final BitMatrix image;
    public final float moduleSize;
    public final ArrayList possibleCenters;
    public final BadgeBinding resultPointCallback;
    public final int startX;
    public final int startY;
    public final int width;
    /**
     * Vertical counts for the run above, the middle run and the run below, zeroed at the start of
     * every centerFromEnd call.
     */
    public final int[] crossCheckStateCount;

    public AlignmentPatternFinder(BitMatrix image, int startX, int startY, int width, int height, float moduleSize, BadgeBinding resultPointCallback) {
        this.image = image;
        this.possibleCenters = new ArrayList<>(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.crossCheckStateCount = new int[3];
        this.resultPointCallback = resultPointCallback;
    }

    public final AlignmentPattern centerFromEnd(int[] array, int centerY, int end) {
        int sum = array[0] + array[1] + array[2];
        // Horizontal center of the middle run: runs {3,3,3} ending at 20 give 20 - 3 - 1.5 = 15.5,
        // and the column checked is its truncation, 15.
        float margin = end - array[2] - (array[1] / 2.0f);
        int value = (int) margin;
        // Any vertical run longer than twice the middle horizontal run rejects the candidate; each
        // loop stops once its count passes this, so the count ends at maxCount + 1 and fails the
        // later tests.
        int maxCount = array[1] * 2;
        BitMatrix matrix = this.image;
        int matrixHeight = matrix.b;
        int[] array2 = this.crossCheckStateCount;
        array2[0] = 0;
        array2[1] = 0;
        array2[2] = 0;
        // Walk up from the center: first the dark middle run, then the light run above it
        int y;
        for (y = centerY; y >= 0 && matrix.b(value, y); y--) {
            if (array2[1] > maxCount) {
                break;
            }
            array2[1]++;
        }
        float value2 = Float.NaN;
        // Hitting the top edge inside the middle run rejects the candidate, as does an over-long
        // middle run.
        if (y >= 0 && array2[1] <= maxCount) {
            for (; y >= 0 && !matrix.b(value, y); y--) {
                if (array2[0] > maxCount) {
                    break;
                }
                array2[0]++;
            }
            if (array2[0] <= maxCount) {
                // Walk down from below the center: the rest of the dark run, then the light run below it
                int i;
                for (i = centerY + 1; i < matrixHeight && matrix.b(value, i); i++) {
                    if (array2[1] > maxCount) {
                        break;
                    }
                    array2[1]++;
                }
                // Reaching the bottom edge while still in the middle run rejects it too.
                if (i != matrixHeight && array2[1] <= maxCount) {
                    for (; i < matrixHeight && !matrix.b(value, i); i++) {
                        if (array2[2] > maxCount) {
                            break;
                        }
                        array2[2]++;
                    }
                    // The vertical total must differ from the horizontal total by under 40
                    // percent: for sum 9, difference times 5 must stay below 18, so 3 passes and 4
                    // fails.
                    if (array2[2] <= maxCount
                            && Math.abs(array2[0] + array2[1] + array2[2] - sum) * 5 < sum * 2
                            && this.isCrossCheckValid(array2)) {
                        // Vertical center of the middle run, measured back from the row just past
                        // the lower run, like the horizontal center.
                        value2 = i - array2[2] - (array2[1] / 2.0f);
                    }
                }
            }
        }
        if (!Float.isNaN(value2)) {
            // Module size is the mean horizontal run, e.g. 9 / 3 = 3.
            final float value3 = (array[0] + array[1] + array[2]) / 3.0f;
            ArrayList centers = this.possibleCenters;
            for (AlignmentPattern center : (ArrayList<AlignmentPattern>) centers) {
                // A stored center matches only when it lies within one module size of the new
                // point both vertically and horizontally.
                if (Math.abs(value2 - center.b) <= value3) {
                    float centerX = center.a;
                    if (Math.abs(margin - centerX) <= value3) {
                        float size = center.estimatedModuleSize;
                        float abs = Math.abs(value3 - size);
                        // The sizes must also differ by at most 1 or by at most the stored size;
                        // otherwise the next stored center is tried.
                        if (!(abs <= 1.0f) && !(abs <= size)) {
                            continue;
                        }
                        // Same pattern seen again: return the averaged position and size
                        return new AlignmentPattern((centerX + margin) / 2.0f, (center.b + value2) / 2.0f, (size + value3) / 2.0f);
                    }
                }
            }
            // With no match, the point is stored for later sightings and passed to the callback if
            // one is set. Null is returned, so a pattern comes back only on its second close
            // sighting.
            final AlignmentPattern discovered = new AlignmentPattern(margin, value2, value3);
            centers.add(discovered);
            final BadgeBinding resultPointCallback = this.resultPointCallback;
            if (resultPointCallback != null) {
                resultPointCallback.a(discovered);
            }
        }
        // Null also covers every failed cross-check, and those candidates are not stored.
        return null;
    }

    /**
     * Each count must lie within half a module of moduleSize: with 3, counts 2 to 4 pass
     * (difference 1 < 1.5), while 1 or 5 fail.
     */
    public final boolean isCrossCheckValid(final int[] array) {
        final float moduleSize = this.moduleSize;
        final float n = moduleSize / 2.0f;
        for (int i = 0; i < 3; ++i) {
            if (Math.abs(moduleSize - array[i]) >= n) {
                return false;
            }
        }
        return true;
    }
}
