// Stand-in for AndroidHiddenCamera (com.kevalpatel2106:hiddencamera, not served here): only what the app calls.
package com.androidhiddencamera;

import java.io.File;

public interface CameraCallbacks {
    void onImageCapture(File imageFile);

    void onCameraError(int errorCode);
}
