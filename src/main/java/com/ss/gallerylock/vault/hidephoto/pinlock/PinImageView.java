/*
 * ImageView used as a PIN indicator that plays an entry animation when it is selected and an error
 * animation on request, with both animations coming from AnimationUtils.
 */
package com.ss.gallerylock.vault.hidephoto.pinlock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PinImageView extends ImageView {



    public PinImageView(Context context) {
        super(context);

    }



    public PinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PinImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void animateError() {
        AnimationUtils.animatePinError(this);

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The entry animation runs on every call with true, even if the view is already selected;
        // deselecting only updates the state.
        if (selected) {
            AnimationUtils.animatePinEntered(this);

        }
    }
}
