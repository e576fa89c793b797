/*
 * Builds a static table sized from Ordinals.values(15), where each ordinal i from 0 to 14 maps to
 * i + 1.
 */
package util.indices;

import app.core.Ordinals;

public /* synthetic */ abstract class IndexMapping {

    public static final int[] indices;

    // maps enum ordinals to switch case numbers
    static {
        // If the values array is longer than 15, the extra entries stay 0. If it is shorter, class
        // initialization throws ArrayIndexOutOfBoundsException.
        int[] iArr = new int[Ordinals.values(15).length];

        iArr[0] = 1;
        iArr[1] = 2;
        iArr[2] = 3;
        iArr[3] = 4;
        iArr[4] = 5;
        iArr[5] = 6;
        iArr[6] = 7;
        iArr[7] = 8;
        iArr[8] = 9;
        iArr[9] = 10;
        iArr[10] = 11;
        iArr[11] = 12;
        iArr[12] = 13;
        iArr[13] = 14;
        iArr[14] = 15;
        indices = iArr;
    }
}
