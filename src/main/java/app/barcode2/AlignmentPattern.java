/*
 * Holds a found alignment pattern: its position, passed to Callback2, and its estimated module
 * size.
 */
package app.barcode2;

import app.billsummary.Callback2;

public final class AlignmentPattern extends Callback2 {
    public final float estimatedModuleSize;

    public AlignmentPattern(float posX, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
    }
}
