package tasks;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.ss.gallerylock.vault.hidephoto.PinActivity.PrivateActivity;
import com.ss.gallerylock.vault.hidephoto.PinActivity.SetPinLockActivity;
import com.ss.gallerylock.vault.hidephoto.SplashScreenActivity;
import com.ss.gallerylock.vault.hidephoto.WelcomeActivity;

import app.encoding.PrefsHelper;
import app.vault.AppConstants;

/**
 * The old start's delayed steps: show the interstitial if one has loaded, else go on. When the ad
 * closes, AdHelper runs the same step again with no ad, so it goes on from there.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** PIN setup until a PIN is saved ("oneTime" is "0"), the unlock screen after. */
    public static Intent pinScreen(Activity activity) {
        // Any value other than "0" counts as a PIN already set.
        if (PrefsHelper.getString(activity, "oneTime").equals("0")) {
            PrefsHelper.putString(activity, AppConstants.firstTimeKey, "0");
            return new Intent(activity, SetPinLockActivity.class);
        }
        return new Intent(activity, PrivateActivity.class);
    }

    @Override
    public final void run() {
        // Kind 11 is the splash step; every other kind is taken as the welcome step, and target is
        // cast to match.
        switch (this.kind) {
            case 11: {
                SplashScreenActivity splash = (SplashScreenActivity) this.target;
                // With an ad loaded the step stops here; the ad's close runs it again with no ad,
                // which reaches the code below.
                if (splash.mInterstitialAd != null) {
                    splash.mInterstitialAd.show(splash);
                    return;
                }
                splash.mobileAdsHelper.a();
                // Storage (all-files access from Android 11) and camera held: straight to the PIN;
                // else the welcome slides ask for them.
                if (SplashScreenActivity.hasPermissions(splash, splash.STORAGE_PERMISSION)
                        && ContextCompat.checkSelfPermission(splash, splash.CAMERA_PERMISSION[0]) == PackageManager.PERMISSION_GRANTED) {
                    // Both checks must pass: storage and camera.
                    splash.intent = pinScreen(splash);
                } else {
                    splash.intent = new Intent(splash, WelcomeActivity.class);
                }
                splash.startActivity(splash.intent);
                // Finishing keeps back from returning to the splash.
                splash.finish();
                return;
            }
            default: {
                WelcomeActivity welcome = (WelcomeActivity) this.target;
                // Dismissed first, so the dialog is gone whether the ad shows or the screen moves
                // on.
                welcome.dialog.dismiss();
                if (welcome.mInterstitialAd != null) {
                    welcome.mInterstitialAd.show(welcome);
                    return;
                }
                welcome.adManager.a();
                // This path always goes to the PIN screens, with no permission check.
                welcome.intent = pinScreen(welcome);
                welcome.startActivity(welcome.intent);
                welcome.finish();
                return;
            }
        }
    }
}
