// Stand-in for AndroidHiddenCamera (com.kevalpatel2106:hiddencamera, not served here): only what the app calls.
package com.androidhiddencamera.config;

public final class CameraFacing {
    public static final int REAR_FACING_CAMERA = 0;
    public static final int FRONT_FACING_CAMERA = 1;
}
