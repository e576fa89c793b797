// Stand-in for AndroidHiddenCamera (com.kevalpatel2106:hiddencamera, not served here): only what the app calls.
package com.androidhiddencamera;

import android.content.Context;

import java.io.File;

public class CameraConfig {
    int facing;
    int rotation;
    File file;

    public Builder getBuilder(Context context) {
        return new Builder();
    }

    public class Builder {
        public Builder setCameraFacing(int cameraFacing) {
            facing = cameraFacing;
            return this;
        }

        public Builder setImageRotation(int imageRotation) {
            rotation = imageRotation;
            return this;
        }

        public Builder setImageFile(File imageFile) {
            file = imageFile;
            return this;
        }

        public CameraConfig build() {
            return CameraConfig.this;
        }
    }
}
