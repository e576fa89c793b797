/*
 * Drives the main screen, its drawer, the settings screen and the back button under Robolectric,
 * and checks the install report against a local HTTP server. Every case starts from an empty
 * hidePhoto table and no active network, so nothing reaches the network unless serve() turns a
 * connection on. serve() points the API at its own server and counts the POSTs it receives.
 * installCount() then waits for that traffic and drains the main looper before it reads the stored
 * result. The native ad slot is checked both with and without a fill.
 */
package com.ss.gallerylock.vault.hidephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.encoding.PrefsHelper;
import app.vault.VaultDatabase;
import com.google.android.gms.ads.StandIn;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ss.gallerylock.vault.hidephoto.BreakActivity.BreakinAlertdataActivity;
import com.ss.gallerylock.vault.hidephoto.OtherActivity.ActivitySetting;
import com.ss.gallerylock.vault.hidephoto.PinActivity.ChangeSecurityQueActivity;
import com.ss.gallerylock.vault.hidephoto.api.ApiClient;
import com.ss.gallerylock.vault.hidephoto.model.HidePhotoModel;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Main grid, drawer, settings, back, install report, notification permission, native slot. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Shared by every case; the vault database, the preference files and the system services are
     * all reached through it.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Set only by serve(); stays null in cases that need no server, so stopServer() skips it.
     */
    private HttpServer server;
    /**
     * Counts requests of any method on any path of the local server; install cases compare it with
     * 1 to prove a report went out exactly once.
     */
    private final AtomicInteger posts = new AtomicInteger();

    /**
     * Runs before each case, so a case starts with no hidden items and no network.
     */
    @Before
    public void noNetwork() {
        // the vault database lives on external storage, which outlives a test
        new VaultDatabase(app).getWritableDatabase().delete("hidePhoto", null, null);
        // A null active network makes the app see itself as offline; only serve() turns a
        // connection back on.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Runs even when a case fails, so a later case cannot reach a server left listening or a stale
     * URL.
     */
    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        if (server != null) server.stop(0);
        // The API base URL is read from this system property; clearing it keeps the next case off
        // this server.
        System.clearProperty("skylight.url");
    }

    /**
     * Returns the text of the count view in the holder at that adapter position; the grid must
     * already be laid out, or the holder lookup gives null and this throws.
     */
    private static String count(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.count)).getText().toString();
    }

    /**
     * Robolectric never lays out views on its own, and a RecyclerView has no view holders until a
     * layout pass; this one forces a 1080 by 1920 pass.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void gridShowsTheCategoriesWithTheirCountsAndReloadsOnResume() {
        HidePhotoModel photo = new HidePhotoModel();
        photo.setImg("a.txt");
        photo.setFolderName("Default");
        new VaultDatabase(app).insertPhoto(photo);
        // setup() runs create, start and resume, so the grid is filled before the first check.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        layout(activity.recyclerView);
        // The grid always shows five categories, whatever is stored.
        assertEquals(5, activity.recyclerView.getAdapter().getItemCount());
        // The single row stored in folder "Default" is counted in the first category; the second
        // category is still empty and shows "0".
        assertEquals("1", count(activity.recyclerView, 0));
        assertEquals("0", count(activity.recyclerView, 1));

        // A second row goes straight into the database, behind the activity's back.
        new VaultDatabase(app).insertPhoto(photo);
        // Pausing and resuming must reload the counts; the same layout pass then shows "2".
        controller.pause().resume();
        layout(activity.recyclerView);
        assertEquals("2", count(activity.recyclerView, 0));
        // On start the main screen asks for the notification permission with request code 200.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);

        // a tap on a category opens its screen
        activity.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(com.ss.gallerylock.vault.hidephoto.AudioActivity.Audioactivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerOpensAndItsItemsOpenTheirScreens() {
        // setupActivity creates, starts and resumes the activity in one step.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // the home button starts the drawer's opening slide (Robolectric draws no frames to finish it)
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // The privacy entry is hidden in the drawer menu.
        assertFalse(activity.navigationView.getMenu().findItem(R.id.menuShowPrivacy).isVisible());

        // Items are fed straight to onNavigationItemSelected, so the drawer does not have to
        // finish opening first.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.menuSetting));
        assertEquals(ActivitySetting.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.menuIntruder));
        assertEquals(BreakinAlertdataActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.menuShare));
        // Share starts a chooser; the share intent it carries sits in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with a store link built from the running package name, with
        // "&hl=en" added.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName() + "&hl=en"));
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.menuRate));
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsWriteThePreferencesTheVaultReads() {
        // Opens the settings screen on its own, not through the drawer.
        ActivitySetting activity = Robolectric.setupActivity(ActivitySetting.class);
        ((CompoundButton) activity.findViewById(R.id.switchVibrate)).setChecked(true);
        // Checking the vibrate switch stores "1" under "vibrate", read back through PrefsHelper.
        assertEquals("1", PrefsHelper.getString(app, "vibrate"));
        CompoundButton intruder = activity.findViewById(R.id.switchIntruder);
        // The intruder switch starts checked when nothing has been stored yet.
        assertTrue(intruder.isChecked());
        intruder.setChecked(false);
        // Read straight from the "MyPrefs" file rather than through PrefsHelper: unchecking the
        // switch stores "0" there.
        assertEquals("0", app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("intruder", null));
        activity.findViewById(R.id.txtChangeQue).performClick();
        assertEquals(ChangeSecurityQueActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheDrawerThenNeedsTwoPressesWithinTwoSeconds() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Passing false opens the drawer at once, with no slide to wait for.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // Clears earlier toasts so the count below measures this press alone.
        ShadowToast.reset();
        // With the drawer open, back only closes it: no toast and no finish.
        activity.onBackPressed();
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        activity.drawerLayout.closeDrawer(GravityCompat.START, false);
        // Moving the clock 2100 ms, past the two-second window, makes sure no earlier press counts
        // as the first.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        // A first press with the drawer closed only shows the "press back again" toast.
        assertEquals(activity.getString(R.string.str_press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        // Waiting 2100 ms lets the window lapse, so the next press again counts as a first press.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        // Still not finishing, which proves the earlier press had expired.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // A second press inside the window finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /**
     * Starts a server that answers every request with JSON whose "status" is the given string,
     * then points the app at it and reports a Wi-Fi connection.
     */
    private void serve(String status) throws Exception {
        // Port 0 lets the system pick a free port; the URL below uses the port it chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posts.incrementAndGet();
            // Builds, for example, {"status":"1","message":"ok"} when status is "1".
            byte[] body = ("{\"status\":\"" + status + "\",\"message\":\"ok\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The trailing slash keeps the base URL ending in "/".
        System.setProperty("skylight.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Sets the static retrofitSky field of ApiClient to null by reflection before the activity
        // starts; the case relies on the next request going to this server's URL.
        java.lang.reflect.Field client = ApiClient.class.getDeclaredField("retrofitSky");
        client.setAccessible(true);
        client.set(null, null);
        // A connected Wi-Fi network makes the app see itself as online, so it sends the install
        // report.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    /**
     * Blocks until the report has been sent, then runs the main-thread work its response posts,
     * and finally returns the stored result.
     */
    private String installCount() throws InterruptedException {
        // Waits up to 100 times 50 ms, or 5 s, for the first request to arrive.
        for (int i = 0; i < 100 && posts.get() == 0; i++) Thread.sleep(50);
        // Then spends about 2 s in 50 ms steps, idling the main looper each time, so a response
        // callback queued to the main thread gets to run.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An empty string means the report was not recorded as accepted.
        return app.getSharedPreferences("MyAppPrfs", 0).getString("installCount", "");
    }

    @Test
    public void installIsReportedOnceWhenTheServerAccepts() throws Exception {
        // A status of "1" is the answer that the report was accepted.
        serve("1");
        Robolectric.setupActivity(MainActivity.class);
        // An accepted report is stored as "installed".
        assertEquals("installed", installCount());
        // A second start, with the network still up, must not report again.
        Robolectric.setupActivity(MainActivity.class);
        // Gives a second request 300 ms to arrive before the count is checked.
        Thread.sleep(300);
        assertEquals(1, posts.get());
    }

    @Test
    public void refusedReportIsSentAgainNextTimeAndNothingGoesWithoutANetwork() throws Exception {
        // A status of "0" means the server refused the report.
        serve("0");
        Robolectric.setupActivity(MainActivity.class);
        // A refused report leaves installCount empty, so the report would be sent again on a later
        // start.
        assertEquals("", installCount());
        // Takes the network away again before the second start.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.setupActivity(MainActivity.class);
        Thread.sleep(300);
        // Still one request: with no network nothing is sent, even though the earlier report was
        // refused.
        assertEquals(1, posts.get());
    }

    @Test
    public void nativeSlotShowsALoadedAdAndHidesOnNoFill() {
        // Turns on the main screen's native slot through remote config.
        FirebaseRemoteConfig.getInstance().setValue("native_main", "true");
        // the consent update the splash runs
        com.google.android.ump.UserMessagingPlatform.getConsentInformation(app).requestConsentInfoUpdate(null,
                new com.google.android.ump.ConsentRequestParameters.Builder().build(), () -> { }, error -> { });
        // No fill is set up here, so the ad request must fail.
        MainActivity failed = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // On a failed load the ad container is hidden.
        assertEquals(View.GONE, failed.adContainerView.getVisibility());
        // With StandIn.fills at 1, the next load is expected to come back with an ad.
        StandIn.fills = 1;
        MainActivity filled = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // A loaded ad shows both the container and the template view inside it.
        assertEquals(View.VISIBLE, filled.adContainerView.getVisibility());
        assertEquals(View.VISIBLE, filled.findViewById(R.id.my_template).getVisibility());
    }
}
