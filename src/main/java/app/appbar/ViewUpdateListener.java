/*
 * Animator listener whose updateKind picks the per-frame work. Kind 0 casts target to AppBarLayout
 * and extra to J7.g_2. It passes the animated float to extra.i and, when the layout's w is a
 * J7.g_2, to w.i. Any other kind invalidates the parent of the view at target's c.f. target and
 * extra must match the kind, or the casts fail.
 */
package app.appbar;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

import l.J_2;

public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int updateKind;
    public final Object target;
    public final Object extra;

    public ViewUpdateListener(int updateKind, Object target, Object extra) {
        this.updateKind = updateKind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (updateKind) {

            case 0:
                // Kind 0 – apply the animated value to the AppBarLayout's drawables
                AppBarLayout appBarLayout = (AppBarLayout) target;
                // Needs a Float-valued animator.
                float valueLike = (float) animation.getAnimatedValue();

                ((J7.g_2) extra).i(valueLike);
                if (appBarLayout.w instanceof J7.g_2) {
                    ((J7.g_2) appBarLayout.w).i(valueLike);
                }

                Iterator iterator = appBarLayout.s.iterator();
                if (iterator.hasNext()) {
                    throw d2.a_2.f(iterator);
                }
                break;

            default:
                // Other kinds – simple redraw on the parent
                ((View) ((J_2) ((Z3.c_2) target).c).f.getParent()).invalidate();
                break;
        }
    }
}
