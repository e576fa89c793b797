// Stand-in for AndroidHiddenCamera (com.kevalpatel2106:hiddencamera, not served here): the library's camera
// holder, without a preview surface. The JPEG save is the library's own.
package com.androidhiddencamera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class CameraPreview {
    private final CameraCallbacks callbacks;
    private CameraConfig request;
    private Camera camera;
    private boolean previewing;

    CameraPreview(CameraCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    void startCameraInternal(CameraConfig cameraConfig) {
        request = cameraConfig;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras() && camera == null; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraConfig.facing) {
                try {
                    camera = Camera.open(i);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        if (camera == null) {
            callbacks.onCameraError(CameraError.ERROR_CAMERA_OPEN_FAILED);
            return;
        }
        camera.startPreview();
        previewing = true;
    }

    void takePictureInternal() {
        if (camera == null || !previewing) {
            return;
        }
        previewing = false;
        camera.takePicture(null, null, (data, cam) -> onPictureTaken(data));
    }

    void stopPreviewAndFreeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void onPictureTaken(byte[] data) {
        // Decodes the captured bytes and rotates them by the requested degrees when
        // the rotation is non-zero. The result is written to the file at quality 100.
        // On success and on an Exception alike, the stream is closed, the callback is
        // posted to the main looper (the file on success, an error on failure),
        // and the preview is restarted.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        int rotation = request.rotation;
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // Rotating by 90 or 270 swaps width and height in the new bitmap; true
            // enables filtering.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File file = request.file;
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        FileOutputStream fileOutputStream = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(compressFormat, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> callbacks.onCameraError(CameraError.ERROR_IMAGE_WRITE_FAILED));
            camera.startPreview();
            previewing = true;
            return;
        } catch (Throwable t) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw t;
        }
        try {
            fileOutputStream.close();
        } catch (IOException closeError) {
            closeError.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(() -> callbacks.onImageCapture(file));
        camera.startPreview();
        previewing = true;
    }
}
