/*
 * Supplies a shared timed animation spec and a helper that keeps an IndicationEffect in the
 * composer's slot table, with bounded set and an unspecified colour held in remembered state.
 */
package image;

import app.core.Curves;
import app.core.TimedSpec;

import color.ColorUtils;

import runtime.ComposeUtils;
import runtime.Composer;
import runtime.SlotMarkers;
import runtime.State;

import units.Dimension;

public abstract class ComposeDefaults {
    public static final TimedSpec defaultSpec = new TimedSpec(15, 0, Curves.DEFAULT);

    public static final IndicationEffect rememberSurfaceState(Composer composer) {
        composer.startGroup(1635163520);
        long color = ColorUtils.UNSPECIFIED;
        State colorState = ComposeUtils.rememberState(new ColorUtils(color), composer);
        Boolean bounded = true;
        Dimension radius = new Dimension(Float.NaN);
        composer.startGroup(511388516);
        boolean changed = composer.changed(bounded) | composer.changed(radius);
        Object slot = composer.nextSlot();
        // Rebuilds only when composer.changed reports a differing bounded flag or radius, or when
        // the slot still holds the EMPTY marker on first composition. Otherwise the stored effect
        // is returned as is.
        if (changed || slot == SlotMarkers.EMPTY) {
            slot = new IndicationEffect(true, Float.NaN, colorState);
            composer.updateSlot(slot);
        }
        composer.endGroup(false);
        IndicationEffect effect = (IndicationEffect) slot;
        composer.endGroup(false);
        return effect;
    }
}
