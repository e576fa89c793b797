// Stand-in for AndroidHiddenCamera (com.kevalpatel2106:hiddencamera, not served here): only what the app calls.
package com.androidhiddencamera;

public final class CameraError {
    public static final int ERROR_CAMERA_OPEN_FAILED = 1122;
    public static final int ERROR_IMAGE_WRITE_FAILED = 3136;
    public static final int ERROR_CAMERA_PERMISSION_NOT_AVAILABLE = 5472;
}
