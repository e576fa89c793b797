package transition;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page animation of the break-in viewer (kind 1): the pages beside the current one shrink and fade.
 */
public final class PagerTransition implements ViewPager.PageTransformer {
    public final int kind;

    public PagerTransition(int kind) {
        this.kind = kind;
    }

    @Override
    public void transformPage(View page, float position) {
        // At position 0.5 the page scales to 0.925 and fades to 0.75; from 1 away it stays at 0.85
        // and 0.5.
        float scale = Math.max(0.85f, 1 - Math.abs(position) * 0.15f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.max(0.5f, 1 - Math.abs(position) * 0.5f));
    }
}
