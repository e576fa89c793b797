/*
 * Four q_2 font families, each listing four resource-and-weight entries made by u0_2.a. There is
 * also a shared loader and a helper that assembles a D_2 text style.
 */
package app.ui.theme;

import J0.D_2;

import N0.E_2;
import N0.q_2;
import N0.x_2;

import Q.P_2;

import config.ConfigFactory;

import k8.u0_2;

public abstract class IconSets {
    public static final q_2 filled = new q_2(tb.k_2.v(new E_2[]{u0_2.a(2131296256, x_2.j), u0_2.a(2131296259, x_2.i), u0_2.a(2131296257, x_2.h), u0_2.a(2131296258, x_2.g)}));

    public static final q_2 outlined = new q_2(tb.k_2.v(new E_2[]{u0_2.a(2131296260, x_2.j), u0_2.a(2131296263, x_2.i), u0_2.a(2131296261, x_2.h), u0_2.a(2131296262, x_2.g)}));

    public static final q_2 rounded = new q_2(tb.k_2.v(new E_2[]{u0_2.a(2131296264, x_2.j), u0_2.a(2131296267, x_2.i), u0_2.a(2131296265, x_2.h), u0_2.a(2131296266, x_2.g)}));

    public static final q_2 sharp = new q_2(tb.k_2.v(new E_2[]{u0_2.a(2131296269, x_2.j), u0_2.a(2131296272, x_2.i), u0_2.a(2131296270, x_2.h), u0_2.a(2131296271, x_2.g)}));

    public static final Q.x_2 loader = new Q.x_2(P_2.h, new ConfigFactory(26));

    public static final D_2 createTextStyle(
            final float weightMultiplier,
            final x_2 weight,
            final float sizeSp,
            final float lineHeight,
            final q_2 family) {
        // Only the font size is scaled: sizeSp 14 with multiplier 1.5 gives 21 before k6.c_2.W
        // packs it. lineHeight is multiplied by 1.0 and so stays unchanged.
        long fontSize = k6.c_2.W(4294967296L, (float) sizeSp * weightMultiplier);
        long lineHeightPx = k6.c_2.W(4294967296L, (float) lineHeight * 1.0f);

        // weight and family pass straight through.
        return new D_2(
                fontSize,
                weight,
                family,
                lineHeightPx,
                16646105);
    }
}
