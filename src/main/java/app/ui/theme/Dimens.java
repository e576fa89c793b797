/*
 * Shares one x_2 built from P_2.h and ConfigFactory(25). toDp multiplies by DimenScale.factor and
 * throws on a null argument.
 */
package app.ui.theme;

import config.ConfigFactory;
import Q.P_2;
import Q.x_2;

public abstract class Dimens {
    public static final x_2 config =
            new x_2(P_2.h, new ConfigFactory(25));

    public static final float toDp(Integer v) {
        return v.floatValue() * DimenScale.factor;
    }
}
