/*
 * LinearLayout params that carry scrollFlags, an effect and a scrollInterpolator. Each constructor
 * only delegates to the matching LinearLayout.LayoutParams constructor, so the three fields stay 0
 * or null until set elsewhere.
 */
package app.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class ScrollLayoutParams extends LinearLayout.LayoutParams {
    public int scrollFlags;
    public androidx.viewpager.widget.a_2 effect;
    public Interpolator scrollInterpolator;

    public ScrollLayoutParams(int width, int height) {
        super(width, height);
    }

    public ScrollLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ScrollLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public ScrollLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public ScrollLayoutParams(LinearLayout.LayoutParams source) {
        super(source);
    }
}
