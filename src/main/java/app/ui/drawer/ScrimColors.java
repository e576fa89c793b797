package app.ui.drawer;

import android.graphics.Color;

/**
 * Never instantiated; it only holds the constant used by the scrim fade.
 */
public abstract class ScrimColors {
    // Alpha channel of the default drawer scrim color.
    public static final int SCRIM_ALPHA = Color.alpha(-1728053248);
}
