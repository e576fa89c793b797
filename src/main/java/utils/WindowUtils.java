package utils;

import android.graphics.Color;
import android.view.Window;

/** Lets a screen draw under a see-through status bar. */
public final class WindowUtils {
    public static void styleWindow(Window window) {
        // Takes effect only when the window draws system bar backgrounds, on API 21 and up.
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
