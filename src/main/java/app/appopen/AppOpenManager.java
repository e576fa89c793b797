/*
 * Holds up to three resume app-open ads and a splash ad, follows the foreground activity, and
 * shows a resume ad when the process returns to the foreground. As activity lifecycle callbacks it
 * keeps currentActivity up to date and calls fetchAd on each resume. fetchAd starts AppOpenAd.load
 * unless ads are already fresh, a load is pending, an ad is on screen or the user has purchased.
 * The ON_START observer onResume passes a chain of guards before showAdIfAvailable shows the first
 * non-null slot, in the order highFloorAd, mediumAd, normalAd. It attaches an
 * AppOpenFullScreenCallback that later clears that slot. Ads loaded four hours ago or more count
 * as unavailable.
 */
package app.appopen;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ss.gallerylock.vault.hidephoto.MyApplication;
import com.ss.gallerylock.vault.hidephoto.R;

import app.core2.BillingManager;
import app.dialog.SimpleDialog;
import app.helper.AdRevenueTracker;
import app.listeners.DelayedActivityAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    static final String TAG = "AppOpenManager";
    /**
     * Static and written by AppOpenFullScreenCallback. It is set when an ad appears and reset when
     * that ad is dismissed or fails to show.
     */
    public static boolean adShowing;
    /**
     * Created on the first getInstance call.
     */
    public static volatile AppOpenManager instance;
    public MyApplication application;
    /**
     * resumeAdUnitId is used for non-splash loads and for default-slot click tracking.
     * splashAdUnitId is used only when fetchAd runs with isSplash true.
     */
    public String resumeAdUnitId;
    public String splashAdUnitId;
    /**
     * Set on start and resume of any activity and nulled on destruction of any activity, so it can
     * be null while another activity is still alive.
     */
    public Activity currentActivity;
    /**
     * Replaced on every fetchAd call that passes the adShowing check.
     */
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * The three resume slots, shown in the priority order high floor, medium, normal; splashAd is
     * consulted only by the splash checks.
     */
    public AppOpenAd normalAd = null;
    public AppOpenAd mediumAd = null;
    public AppOpenAd highFloorAd = null;
    public AppOpenAd splashAd = null;
    /**
     * Epoch milliseconds compared with Date.getTime in wasLoadedWithinFourHours; a value of 0
     * makes the matching ad count as expired.
     */
    public long normalLoadTime = 0;
    public long mediumLoadTime = 0;
    public long highFloorLoadTime = 0;
    public long splashLoadTime = 0;
    /**
     * onResume does nothing until this is true. resumeEnabled false also disables it.
     */
    public boolean initialized = false;
    public boolean resumeEnabled = true;
    /**
     * Class objects of activities on which onResume shows no resume ad, matched by class name.
     */
    public final ArrayList disabledActivities = new ArrayList();
    public boolean fullScreenShowing = false;
    /**
     * Consumed by the next onResume: it is reset there and that one show is skipped.
     */
    public boolean disableResumeOnce = false;
    public boolean loadingAd = false;
    /**
     * Shown just before a resume ad opens; closed by dismissLoadingDialog or by the failure
     * callback.
     */
    public SimpleDialog loadingDialog = null;


    public AppOpenManager() {
        new DelayedActivityAction(this, 22);
    }

    /**
     * synchronized makes concurrent first calls share one instance.
     */
    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /**
     * Duplicates are accepted; onResume returns on the first match, so a class added twice behaves
     * like one added once.
     */
    public void disableAppResumeWithActivity(Class<?> activityClass) {
        disabledActivities.add(activityClass);
    }

    /**
     * Returns true if the given load time lies less than four hours in the past.
     */
    public static boolean wasLoadedWithinFourHours(long loadTime) {
        // 14400000 ms is 4 × 60 × 60 × 1000. For example, a load 3 h 59 min ago gives 14340000 and
        // true, and a load exactly 4 h ago gives false. A loadTime in the future gives a negative
        // elapsed and also true.
        long elapsed = (new Date()).getTime() - loadTime;
        return elapsed < 14400000;
    }


    /**
     * Does nothing when there is no dialog or it is hidden; an exception from dismiss is printed
     * and not rethrown.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void fetchAd(boolean isSplash) {
        Log.d(TAG, "fetchAd: isSplash = " + isSplash);
        // Returns only when all three resume slots are fresh; for splash, all three checks look at
        // splashAd. One empty or stale slot is enough to go on.
        if (isHighFloorAdAvailable(isSplash) && isNormalAdAvailable(isSplash) && isMediumAdAvailable(isSplash)) {
            return;
        }
        if (currentActivity == null) return;
        // Purchasers get neither a load nor the test-id notification.
        if (BillingManager.getInstance().isPurchased) return;

        boolean shouldLoad = true;
        // While an ad is on screen no request is sent, but the test-id check below still runs.
        if (!adShowing) {

            new AppOpenAdHolderAlt(this, isSplash);
            new AppOpenAdHolder(this, isSplash);
            loadCallback = new ResumeAdLoadCallback(this, isSplash);
            AdRequest request = (new AdRequest.Builder()).build();
            // shouldLoad turns false only when normalAd is set and the chosen load time is under
            // four hours old; the splash branch pairs normalAd with splashLoadTime.
            if (isSplash) {
                if (normalAd != null) {
                    boolean isAdNormalExpired = wasLoadedWithinFourHours(splashLoadTime);
                    Log.d(TAG, "isAdNormalExpired: " + isAdNormalExpired);
                    if (isAdNormalExpired) {
                        shouldLoad = false;
                    }
                }
            } else {
                if (normalAd != null) {
                    boolean isAdNormalExpired = wasLoadedWithinFourHours(normalLoadTime);
                    Log.d(TAG, "isAdNormalExpired: " + isAdNormalExpired);
                    if (isAdNormalExpired) {
                        shouldLoad = false;
                    }
                }
            }


            if (shouldLoad) {
                // ResumeAdLoadCallback clears loadingAd; until it answers, no further request is sent
                // from here.
                if (!loadingAd) {
                    loadingAd = true;
                    // The unit id follows isSplash, the same choice the test-id check makes below.
                    String adUnitId = isSplash ? splashAdUnitId : resumeAdUnitId;
                    AdRevenueTracker.logAdEvent(application, 5, adUnitId);
                    // The result arrives later through loadCallback; this method does not wait for
                    // it.
                    AppOpenAd.load(application, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                }
            }
        }

        // Warn with a notification when a test ad unit id is configured.
        String[] appOpenAdList = currentActivity.getResources().getStringArray(R.array.test_ad_units);
        // Looks the unit id up in the test_ad_units string array resource.
        if (Arrays.asList(appOpenAdList).contains(isSplash ? splashAdUnitId : resumeAdUnitId)) {

            Activity context = currentActivity;
            String adUnitID =  isSplash ? splashAdUnitId : resumeAdUnitId;
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "warning_ads");
            notificationBuilder.setContentTitle("Found test ad id");
            notificationBuilder.setContentText((isSplash ? "Splash Ads: " : "AppResume Ads: ") + adUnitID);
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            Notification notification = notificationBuilder.build();


            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            // FLAG_AUTO_CANCEL removes the notification when it is tapped.
            notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
            // Notification channels exist from API 26 on; creating the same channel id again does
            // not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("warning_ads", context.getString(R.string.warning_ads_channel), NotificationManager.IMPORTANCE_LOW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManagerCompat.createNotificationChannel(notificationChannel);

                }
            }
            // Ids 0 and 1 keep one splash warning and one resume warning; a later notify with the
            // same id replaces the earlier one.
            notificationManagerCompat.notify(isSplash ? 0 : 1, notification);
        }
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isHighFloorAdAvailable(boolean isSplash) {
        // In the splash case all three availability checks test splashAd and splashLoadTime, so
        // they return the same answer.
        boolean wasHighFloorAd = wasLoadedWithinFourHours(isSplash ? splashLoadTime : highFloorLoadTime);
        Log.d(TAG, "isAdAvailable: " + wasHighFloorAd);
        return (isSplash ? splashAd != null : highFloorAd != null) && wasHighFloorAd;
    }

    public boolean isMediumAdAvailable(boolean isSplash) {
        boolean wasMediumAd = wasLoadedWithinFourHours(isSplash ? splashLoadTime : mediumLoadTime);
        Log.d(TAG, "isAdAvailable: " + wasMediumAd);
        return (isSplash ? splashAd != null : mediumAd != null) && wasMediumAd;
    }

    public boolean isNormalAdAvailable(boolean isSplash) {
        boolean wasNormalAd = wasLoadedWithinFourHours(isSplash ? splashLoadTime : normalLoadTime);
        Log.d(TAG, "isAdAvailable: " + wasNormalAd);
        return (isSplash ? splashAd != null : normalAd != null) && wasNormalAd;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Unused.
    }


    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Runs for the destruction of any activity. fetchAd and onResume then return early until
        // another activity starts or resumes.
        currentActivity = null;
        Log.d(TAG, "onActivityDestroyed: null");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Unused.
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
        Log.d(TAG, "onActivityResumed: " + currentActivity);
        // Skips the fetch when the resumed activity is the SDK's AdActivity, which hosts the ad
        // while it is on screen.
        if (!activity.getClass().getName().equals(AdActivity.class.getName())) {
            Log.d(TAG, "onActivityResumed 1: with " + activity.getClass().getName());
            fetchAd(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // Unused.
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // ProcessLifecycleOwner dispatches ON_START after the first activity's onStart, so
        // onResume already finds this activity here.
        currentActivity = activity;
        Log.d(TAG, "onActivityStarted: " + currentActivity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Unused.
    }


    /**
     * Shows the app resume ad if one is available.
     */
    private void showAdIfAvailable(boolean isSplash) {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        Log.d(TAG, "showAdIfAvailable: " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        Log.d(TAG, "showAd isSplash: " + isSplash);
        // Only at STARTED or RESUMED is anything shown or fetched; in the background the method
        // just logs and returns.
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            // Availability is judged only for the first non-null slot. For example, a stale
            // highFloorAd makes this true and triggers a fetch even when mediumAd is fresh. With
            // all slots null, normalAd is tested, which fails, so a fetch follows.
            if (adShowing || (this.highFloorAd != null ? !this.isHighFloorAdAvailable(false) : (this.mediumAd != null ? !this.isMediumAdAvailable(false) : !this.isNormalAdAvailable(false)))) {
                Log.d(TAG, "Ad is not ready");
                this.fetchAd(false);
            } else {
                Log.d(TAG, "Will show ad isSplash:" + false);
                Activity activity = currentActivity;
                if (activity != null && !BillingManager.getInstance().isPurchased) {
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
                        Log.e(TAG, "showResumeAds: not is STARTED");
                    } else if (this.normalAd != null || this.mediumAd != null || this.highFloorAd != null) {

                        // A dialog that cannot be created is skipped; one that cannot be shown cancels the ad.
                        SimpleDialog dialog = null;
                        try {
                            // Any earlier dialog is closed before loadingDialog is replaced, so an
                            // old dialog is not left open behind the new one.
                            this.dismissLoadingDialog();
                            dialog = this.loadingDialog = new SimpleDialog(currentActivity, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (dialog != null) {
                            try {
                                dialog.show();
                            } catch (Exception e) {
                                // If the dialog cannot be shown, no ad is shown and the ad stays
                                // in its slot for a later attempt.
                                return;
                            }
                        }

                        // The callback type passed here (0, 1, 2) tells AppOpenFullScreenCallback
                        // which slot to clear; only the highest non-null slot is shown.
                        if (this.highFloorAd != null) {
                            this.highFloorAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(AppOpenManager.this, 0));
                            highFloorAd.show(currentActivity);
                        } else if (this.mediumAd != null) {
                            this.mediumAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(AppOpenManager.this, 1));
                            this.mediumAd.show(currentActivity);
                        } else if (this.normalAd != null) {
                            this.normalAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(AppOpenManager.this, 2));
                            this.normalAd.show(currentActivity);
                        }
                    }
                }
            }
        } else {
            Log.d(TAG, "showAdIfAvailable: return");
        }
    }


    /**
     * LifecycleObserver method that shows the app resume ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onResume() {
        if (!initialized) {
            Log.d(TAG, "onResume: app not initialized");
            return;
        }
        if (this.currentActivity == null) {
            Log.d(TAG, "onResume: currentActivity is null");
            return;
        }
        if (!resumeEnabled) {
            Log.d(TAG, "onResume: app resume is disabled");
            return;
        }
        if (this.fullScreenShowing) {
            Log.d(TAG, "onResume: FullScreenAd is showing");
            return;
        }
        // The flag is consumed here: it is reset, and only this one return to the foreground
        // passes without an ad.
        if (this.disableResumeOnce) {
            Log.d(TAG, "onResume:ad resume disable ad by action");
            disableResumeOnce = false;
            return;
        }

        for (Object disabledActivity : disabledActivities) {
            // Matching by exact class name means a subclass of a disabled activity is not matched.
            if (((Class<?>) disabledActivity).getName().equals(this.currentActivity.getClass().getName())) {
                Log.d(TAG, "onStart: activity is disabled");
                return;
            }
        }
        Log.d(TAG, "onStart: show resume ads :" + this.currentActivity.getClass().getName());
        if (this.currentActivity != null) {
            if (BillingManager.getInstance().isPurchased) {
                return;
            }
            // Only the resume path is used here, so isSplash is false.
            this.showAdIfAvailable(false);
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

        // Only logs; process pause changes no state.
        Log.d(TAG, "onPause");

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Only logs; process stop changes no state.
        Log.d(TAG, "onStop: app stop");
    }

}
