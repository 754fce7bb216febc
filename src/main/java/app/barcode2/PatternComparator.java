/*
 * Orders FinderPattern objects by how far their estimated module size lies from
 * expectedModuleSize, with mode picking the rule.
 */
package app.barcode2;

import java.io.Serializable;
import java.util.Comparator;

public final class PatternComparator implements Serializable, Comparator {
    public final int mode;
    public final float expectedModuleSize;

    public PatternComparator(final float expectedModuleSize, final int mode) {
        this.mode = mode;
        this.expectedModuleSize = expectedModuleSize;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        switch (this.mode) {
            // Any mode other than 0 puts the size farthest from the expected one first: with
            // expected 3, a size-5 pattern sorts before a size-3 one.
            default: {
                final FinderPattern pattern2 = (FinderPattern) o;
                float abs = Math.abs(((FinderPattern) o2).estimatedModuleSize - this.expectedModuleSize);
                float abs1 = Math.abs(pattern2.estimatedModuleSize - this.expectedModuleSize);
                return abs < abs1 ? -1 : abs == abs1 ? 0 : 1;
            }
            // Higher counts come first (count 3 before count 1, since 1 - 3 is negative); equal
            // counts put the size closest to the expected one first.
            case 0: {
                final FinderPattern pattern2 = (FinderPattern) o;
                final FinderPattern pattern = (FinderPattern) o2;
                if (pattern.count == pattern2.count) {
                    float abs = Math.abs(pattern.estimatedModuleSize - this.expectedModuleSize);
                    float abs1 = Math.abs(pattern2.estimatedModuleSize - this.expectedModuleSize);
                    return abs < abs1 ? 1 : abs == abs1 ? 0 : -1;
                }
                return pattern.count - pattern2.count;
            }
        }
    }
}
