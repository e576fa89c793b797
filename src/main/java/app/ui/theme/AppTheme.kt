package app.ui.theme

import C0.a0_2
import N0.q_2
import Q.P0_2
import Q.k0_2
import Q.p_2
import Y.b_2
import android.content.Context
import android.content.res.Configuration
import providers.DefaultValueFactory
import ui.content.ContentLambda

object AppTheme {

    @JvmField
    val colorScheme: CustomColorScheme

    @JvmField
    val LocalAppColors: P0_2

    @JvmField
    var density: Float

    init {
        colorScheme = CustomColorScheme(
            O.f_2.c(Palette.primary, Palette.background, Palette.accent,
                Palette.primaryDark, Shades.shade600, -4235298),
            Shades.shade50, Shades.shade100, Shades.shade300, Shades.shade400,
            Neutrals.grey,
            TextColors.primaryText, TextColors.secondaryText, TextColors.hintText,
            TextColors.disabledText, TextColors.onPrimary, TextColors.onSecondary,
            TextColors.link, Palette.white, Palette.background, Neutrals.darkGrey,
            Palette.surface, Palette.error, Palette.onSurface
        )
        // Dark variant is built here but not kept
        CustomColorScheme(
            O.d_2(
                Palette.primary, P.a_2.h, P.a_2.r, P.a_2.i, P.a_2.c, Palette.background, P.a_2.j, P.a_2.t,
                P.a_2.k, P.a_2.C, P.a_2.n, P.a_2.D, P.a_2.o, Palette.accent, P.a_2.e, Palette.primaryDark,
                P.a_2.l, P.a_2.B, P.a_2.m, Palette.primary, P.a_2.d, P.a_2.b, DarkShades.shade600, P.a_2.f,
                P.a_2.a, P.a_2.g, P.a_2.p, P.a_2.q, P.a_2.s, P.a_2.u, P.a_2.A, P.a_2.v, P.a_2.w, P.a_2.x,
                P.a_2.y, P.a_2.z
            ),
            DarkShades.shade50, DarkShades.shade100, DarkShades.shade300, DarkShades.shade400,
            DarkNeutrals.grey,
            DarkGreys.grey50, DarkGreys.grey100, DarkGreys.grey300, DarkGreys.grey400,
            DarkGreys.grey600, DarkGreys.grey700, DarkGreys.grey600,
            Palette.white, Palette.background, DarkNeutrals.darkGrey,
            Palette.surface, Palette.error, Palette.onSurface
        )
        LocalAppColors = P0_2(DefaultValueFactory(24))
        density = 1.0f
    }

    @JvmStatic
    fun ProvideAppTheme(
        fontFamily: q_2,
        enabled: Boolean,
        content: b_2,
        composer: p_2?,
        changed: Int
    ) {
        // Start and end groups must stay balanced: every Q call below is closed by a matching
        // p(false).
        composer!!.S(528981806)
        var flags = changed
        // Low bits of changed say whether fontFamily is known; otherwise ask the composer whether
        // it changed (4) or not (2).
        if ((changed and 14) == 0) {
            flags = flags or (if (composer.f(fontFamily)) 4 else 2)
        }
        // The enabled slot is always marked as static.
        flags = flags or 48
        if ((changed and 896) == 0) {
            flags = flags or (if (composer.h(content)) 256 else 128)
        }
        var isEnabled = enabled
        // 146 means every checked parameter is unchanged, so the body is skipped when the composer
        // allows it.
        if ((flags and 731) == 146 && composer.x()) {
            composer.L()
        } else {
            val widthDp = (composer.k(a0_2.a) as Configuration).screenWidthDp
            composer.Q(-337843343)
            val widthChanged = composer.d(widthDp)
            var remembered = composer.G()
            val empty = Q.l_2.a
            // Recompute only when the screen width changes or nothing is remembered yet; e.g.
            // 390dp gives 390 / 430 ≈ 0.907.
            if (widthChanged || remembered === empty) {
                // Scale relative to a 430dp-wide reference screen
                AppTheme.density = widthDp / 430f
                // The scale is also written to the shared density field, so the last composed
                // width wins.
                remembered = AppTheme.density
                composer.a0(remembered)
            }
            val density = (remembered as Number).toFloat()
            composer.p(false)
            Fonts.defaultFamily
            composer.Q(-89923877)
            val context = composer.k(a0_2.b) as Context
            composer.Q(-670610893)
            val contextChanged = composer.f(context)
            var factory = composer.G()
            // The typography factory is rebuilt only when the Context changes; a new fontFamily
            // alone reuses the cached one.
            if (contextChanged || factory === empty) {
                factory = FactoryHolder(TitleTypographyFactory(density, fontFamily))
                composer.a0(factory)
            }
            val holder = factory as FactoryHolder
            composer.p(false)
            composer.p(false)
            // Colors, title typography and scale are provided together before content runs inside
            // the themed lambda.
            Q.d_2.b(
                arrayOf(
                    LocalAppColors.a(colorScheme),
                    Fonts.LocalTitleTypography.a(holder),
                    DensityHolder.LocalDensity.a(density)
                ),
                Y.c_2.c(985629678, ContentLambda(colorScheme, content), composer),
                composer, 56
            )
            // After composing, the restart lambda is registered with enabled set to false.
            isEnabled = false
        }
        val scope: k0_2? = composer.r()
        // A null scope means nothing can restart this call, so no callback is stored.
        if (scope != null) {
            scope.d = ThemedTextLambda(fontFamily, isEnabled, content, changed)
        }
    }
}
