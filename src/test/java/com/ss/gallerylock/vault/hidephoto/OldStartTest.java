/*
 * Checks the older start-up path under Robolectric: the splash screen, the three welcome slides,
 * the storage and camera requests, and the screen each outcome leads to. The AllFiles shadow's
 * static allowed flag is set before each start. Together with the granted camera permission it
 * picks the path: the cases expect the PIN screens when both are held and the welcome slides
 * otherwise. Time is moved forward on the paused main looper, so the five-second splash delay and
 * the one-second dialog run without real waiting.
 */
package com.ss.gallerylock.vault.hidephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import androidx.test.core.app.ApplicationProvider;
import app.encoding.PrefsHelper;
import app.vault.AppConstants;
import com.google.android.gms.ads.StandIn;
import com.ss.gallerylock.vault.hidephoto.PinActivity.PrivateActivity;
import com.ss.gallerylock.vault.hidephoto.PinActivity.SetPinLockActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The old start (splash, welcome slides, permissions), started by intent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PinGateTest.AllFiles.class)
public class OldStartTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Passed as the permissions argument of faked results for the all-files request code.
     */
    private static final String[] ALL_FILES = {Manifest.permission.MANAGE_EXTERNAL_STORAGE};

    /**
     * Class name of the next activity started from this one; throws NullPointerException if none
     * was started.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Moves the main looper clock forward and runs every task that falls due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void splashGoesOnAfterFiveSecondsToTheSlidesOrTheHeldPermissionsToThePin() {
        // Without all-files access the splash must lead to the welcome slides.
        PinGateTest.AllFiles.allowed = false;
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // At 4900 ms nothing has started yet; 200 ms more, 5100 in all, passes the five-second
        // mark.
        idle(4900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(200);
        assertEquals(WelcomeActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        PinGateTest.AllFiles.allowed = true;
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With all-files access and the camera both held, the same delay leads to PIN setup
        // instead.
        SplashScreenActivity again = Robolectric.setupActivity(SplashScreenActivity.class);
        idle(5100);
        assertEquals(SetPinLockActivity.class.getName(), next(again));
    }

    @Test
    public void splashShowsALoadedAdThenGoesOn() {
        PinGateTest.AllFiles.allowed = false;
        // The splash's interstitial load is expected to succeed.
        StandIn.fills = 1;
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // 100 ms is enough for the interstitial load to finish.
        idle(100);
        assertNotNull(splash.mInterstitialAd);
        // Covers the rest of the five-second delay.
        idle(5000);
        // the ad was shown and closed: the splash goes on without it
        assertNull(splash.mInterstitialAd);
        assertEquals(WelcomeActivity.class.getName(), next(splash));
    }

    @Test
    public void nextMovesThroughTheThreeSlidesThenAsksForStorage() {
        PinGateTest.AllFiles.allowed = false;
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // Exactly three slides.
        assertEquals(3, welcome.viewPager.getAdapter().getCount());
        welcome.nextButton.performClick();
        assertEquals(1, welcome.viewPager.getCurrentItem());
        // The dot for the slide now shown uses the pin_normal drawable.
        assertEquals(R.drawable.pin_normal, shadowOf(welcome.dots[1].getDrawable()).getCreatedFromResId());
        welcome.nextButton.performClick();
        assertEquals(2, welcome.viewPager.getCurrentItem());
        welcome.nextButton.performClick();
        // On the last slide, missing all-files access opens the system settings screen for that
        // access, and a request is also logged under allFilesRequestCode.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(welcome).getNextStartedActivity().getAction());
        assertEquals(welcome.allFilesRequestCode, shadowOf(welcome).getLastRequestedPermission().requestCode);
    }

    /**
     * Jumps straight to the third slide, so one Next press starts the permission checks.
     */
    private WelcomeActivity onLastSlide() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        welcome.viewPager.setCurrentItem(2);
        return welcome;
    }

    @Test
    public void grantedPermissionsLeadToPinSetupAfterTheAdThenToUnlock() {
        PinGateTest.AllFiles.allowed = true;
        StandIn.fills = 1;
        WelcomeActivity welcome = onLastSlide();
        // Lets the interstitial load before Next is pressed.
        idle(100);
        welcome.nextButton.performClick();
        // With all-files access held, Next moves on to asking for the camera.
        assertEquals(welcome.cameraRequestCode, shadowOf(welcome).getLastRequestedPermission().requestCode);
        welcome.onRequestPermissionsResult(welcome.cameraRequestCode, welcome.CAMERA_PERMISSION, new int[]{PackageManager.PERMISSION_GRANTED});
        // A granted camera result shows a dialog before going on.
        assertTrue(welcome.dialog.isShowing());
        // After 1100 ms the dialog has closed and PIN setup has started.
        idle(1100);
        assertFalse(welcome.dialog.isShowing());
        assertEquals(SetPinLockActivity.class.getName(), next(welcome));
        // The first-run flag is stored as "0" once start-up is done.
        assertEquals("0", PrefsHelper.getString(app, AppConstants.firstTimeKey));
        assertTrue(welcome.isFinishing());

        // With oneTime set to "1", the same grants are expected to lead to the private screen
        // instead of PIN setup.
        PrefsHelper.putString(app, "oneTime", "1");
        PinGateTest.AllFiles.allowed = false;
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        WelcomeActivity again = onLastSlide();
        // Camera is already held and all-files is not, so this press asks for all-files access.
        again.nextButton.performClick();
        // The flag is turned on before the result arrives, because the all-files result is checked
        // against the shadow rather than the grant array.
        PinGateTest.AllFiles.allowed = true;
        again.onRequestPermissionsResult(again.allFilesRequestCode, ALL_FILES, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(PrivateActivity.class.getName(), next(again));
    }

    @Test
    public void refusedPermissionsKeepTheSlides() {
        PinGateTest.AllFiles.allowed = false;
        WelcomeActivity welcome = onLastSlide();
        welcome.nextButton.performClick();
        // A denied all-files result leaves a storage toast.
        welcome.onRequestPermissionsResult(welcome.allFilesRequestCode, ALL_FILES, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Allow permission for storage access!", ShadowToast.getTextOfLatestToast());

        PinGateTest.AllFiles.allowed = true;
        // A later grant moves on to the camera request on the same activity.
        welcome.onRequestPermissionsResult(welcome.allFilesRequestCode, ALL_FILES, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(welcome.cameraRequestCode, shadowOf(welcome).getLastRequestedPermission().requestCode);
        welcome.onRequestPermissionsResult(welcome.cameraRequestCode, welcome.CAMERA_PERMISSION, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Allow permission for camera access!", ShadowToast.getTextOfLatestToast());
        // Denials only show toasts; the activity stays open on its slides.
        assertFalse(welcome.isFinishing());
    }
}
