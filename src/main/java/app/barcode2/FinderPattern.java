/*
 * Holds a finder pattern's position via Callback2, its estimated module size and a count that
 * PatternComparator mode 0 sorts by.
 */
package app.barcode2;

import app.billsummary.Callback2;

public final class FinderPattern extends Callback2 {
    public final float estimatedModuleSize;
    public final int count;

    public FinderPattern(float posX, float posY, float estimatedModuleSize, int count) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
        this.count = count;
    }
}
