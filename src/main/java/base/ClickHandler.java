package base;

import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.ss.gallerylock.vault.hidephoto.WelcomeActivity;

/** The welcome screen's Next (kind 14). */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity welcome = (WelcomeActivity) this.target;
        // Next moves one slide on, and only the last slide leads to the permission requests.
        int next = welcome.viewPager.getCurrentItem() + 1;
        if (next < welcome.layouts.length) {
            welcome.viewPager.setCurrentItem(next);
            return;
        }
        // On the last slide Next asks for storage (all-files access from Android 11), then for the
        // camera; onRequestPermissionsResult goes on from each answer.
        if (!WelcomeActivity.hasPermissions(welcome, welcome.STORAGE_PERMISSION)) {
            // From Android 11, storage goes through all-files access instead of the runtime
            // permission dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                welcome.requestAllFilesAccess();
            } else {
                ActivityCompat.requestPermissions(welcome, welcome.STORAGE_PERMISSION, welcome.mainRequestCode);
            }
        } else {
            // Once storage is granted, Next asks only for the camera.
            ActivityCompat.requestPermissions(welcome, welcome.CAMERA_PERMISSION, welcome.cameraRequestCode);
        }
    }
}
