package com.ss.gallerylock.vault.hidephoto.pinlock;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The PIN dots' animations: a shake for a wrong PIN, a short pop when a digit is entered.
 */
public class AnimationUtils {

    /**
     * Moves 20px each way twice, then 10px, and ends at 0 within 400 ms, so the view rests where
     * it started.
     */
    public static void animatePinError(View view) {
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 20, -20, 20, -20, 10, -10, 0).setDuration(400).start();
    }

    /**
     * Jumps to 130% size, then shrinks back to full size over 150 ms.
     */
    public static void animatePinEntered(View view) {
        view.setScaleX(1.3f);
        view.setScaleY(1.3f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
    }
}
