/*
 * Per-frame color update for an AppBarLayout animation. Each frame passes the animated fraction
 * and the default colors of startColor and endColor to a.a_2.D. The int result is wrapped in a
 * single-color ColorStateList and given to drawableHolder.j. The same int tints the layout's w
 * when w and x are set and x equals tintKey. All inputs are fixed at construction, so one listener
 * serves one animation.
 */
package app.appbar;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

public final class ColorChangeListener implements ValueAnimator.AnimatorUpdateListener {
    public final ColorStateList startColor;
    public final ColorStateList endColor;
    public final J7.g_2 drawableHolder;
    public final AppBarLayout appBarLayout;
    public final Integer tintKey;

    public ColorChangeListener(
        AppBarLayout appBarLayout,
        ColorStateList startColor,
        ColorStateList endColor,
        J7.g_2 drawableHolder,
        Integer tintKey
    ) {
        this.appBarLayout = appBarLayout;
        this.startColor = startColor;
        this.endColor = endColor;
        this.drawableHolder = drawableHolder;
        this.tintKey = tintKey;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must emit Float values; an int-valued animator fails this cast.
        float fraction = (Float) valueAnimator.getAnimatedValue();

        int interpolatedColor = a.a_2.D(
            fraction,
            startColor.getDefaultColor(),
            endColor.getDefaultColor()
        );

        drawableHolder.j(ColorStateList.valueOf(interpolatedColor));

        if (
            appBarLayout.w != null
            && appBarLayout.x != null
            && appBarLayout.x.equals(tintKey)
        ) {
            appBarLayout.w.setTint(interpolatedColor);
        }

        if (!appBarLayout.s.isEmpty()) {
            for (Object listener : appBarLayout.s) {
                if (listener != null) {
                    throw new ClassCastException();
                }

                if (drawableHolder.b.c != null) {
                    throw null;
                }
            }
        }
    }
}
