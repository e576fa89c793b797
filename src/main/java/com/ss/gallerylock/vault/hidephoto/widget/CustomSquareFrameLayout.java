/*
 * Makes each cell square by measuring its height with the width's measure spec.
 */
package com.ss.gallerylock.vault.hidephoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A grid cell as high as it is wide. */
public class CustomSquareFrameLayout extends FrameLayout {

    public CustomSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is dropped, so a height set in layout XML has no effect.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
