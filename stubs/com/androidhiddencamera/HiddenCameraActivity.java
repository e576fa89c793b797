// Stand-in for AndroidHiddenCamera (com.kevalpatel2106:hiddencamera, not served here): only what the app calls.
// The camera is opened without a preview surface; CameraPreview saves the picture and calls back.
package com.androidhiddencamera;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public abstract class HiddenCameraActivity extends AppCompatActivity implements CameraCallbacks {
    private CameraPreview mCameraPreview;

    protected void startCamera(CameraConfig cameraConfig) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            onCameraError(CameraError.ERROR_CAMERA_PERMISSION_NOT_AVAILABLE);
            return;
        }
        mCameraPreview = new CameraPreview(this);
        mCameraPreview.startCameraInternal(cameraConfig);
    }

    protected void takePicture() {
        if (mCameraPreview == null) {
            throw new RuntimeException("Background camera not initialized. Call startCamera() to initialize the camera.");
        }
        mCameraPreview.takePictureInternal();
    }

    protected void stopCamera() {
        if (mCameraPreview != null) {
            mCameraPreview.stopPreviewAndFreeCamera();
        }
    }
}
