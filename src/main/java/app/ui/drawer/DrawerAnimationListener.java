/*
 * Update listener that applies each animation frame according to kind. Kind 0 recolors a
 * DrawerLayout's scrim, kind 1 sets a FadeIconDelegate's icon alpha, and any other kind passes its
 * target and the animator to a static handler.
 */
package app.ui.drawer;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

import anim.Interpolation;

import colors.ColorMath;

import icons.FadeIconDelegate;

public final class DrawerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public DrawerAnimationListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override 
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 0: {
                // Keeps the RGB of the default scrim color and replaces its alpha with
                // Interpolation.lerp of the animated fraction, SCRIM_ALPHA and 0.
                int color = ColorMath.withAlpha(-1728053248, Interpolation.lerp(animation.getAnimatedFraction(), ScrimColors.SCRIM_ALPHA, 0));
                ((DrawerLayout) this.target).setScrimColor(color);
                return;
            }
            case 1: {
                FadeIconDelegate delegate = (FadeIconDelegate) this.target;
                delegate.getClass();
                // The animator must produce Float values; any other type throws
                // ClassCastException.
                float floatValue = (Float) animation.getAnimatedValue();
                delegate.iconView.setAlpha(floatValue);
                return;
            }
            default:
                com.applovin.exoplayer2.ui.b_2.a((com.applovin.exoplayer2.ui.b_2) this.target, animation);
                return;
        }
    }
}
