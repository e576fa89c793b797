// Stand-in for AndroidHiddenCamera (com.kevalpatel2106:hiddencamera, not served here): only what the app calls.
package com.androidhiddencamera.config;

public final class CameraRotation {
    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 90;
    public static final int ROTATION_180 = 180;
    public static final int ROTATION_270 = 270;
}
