/*
 * Builds a static int table indexed by ordinal, sized from Ordinals.values(9).
 */
package data.flow;

import app.core.Ordinals;

public /* synthetic */ abstract class StateMapping {

    public static final int[] ordinals;

    // maps enum ordinals to switch case numbers
    static {
        int[] iArr = new int[Ordinals.values(9).length];
        iArr[0] = 1;
        iArr[1] = 2;
        // The order is not sequential. Ordinal 6 maps to 3, while ordinals 2 to 5 map to 4 through
        // 7.
        iArr[6] = 3;
        iArr[2] = 4;
        iArr[3] = 5;
        iArr[4] = 6;
        iArr[5] = 7;
        iArr[7] = 8;
        iArr[8] = 9;
        ordinals = iArr;
    }
}
