package com.ss.gallerylock.vault.hidephoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command: runs the app as Android starts it, from the command line (not part of `mvn test`:
 * the name does not match surefire's *Test pattern).
 *   mvn -q test -Dtest=LaunchApp [-Dactivity=CLASS] [-Dextras="KEY=VALUE;..."] [-Dcontacts="NAME:MOBILE;..."] [-Dremote="KEY=VALUE;..."] [-Dfill=true]
 *       [-Dactions="click:ID;type:ID=TEXT;tap:TEXT;item:ID=N;check:ID=N;swipe:ID=N;menu:ID;back;grant;start;leave;return;push:TITLE=BODY;open-notification;wait:MS"] [-Dlog=TAG,...]
 * Starts the manifest's LAUNCHER activity (or CLASS), then runs each action; after the start and after
 * each action it follows the activities started, prints the screen (views with id names and texts,
 * Compose texts, an open dialog) and writes target/screenshots/NN-Activity.png. What the app hands to
 * another app (a player, a share sheet, the store, a web page) is printed as "== intent".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = PinGateTest.FrameCamera.class)
public class LaunchApp {
    /**
     * The screen on top is the head: open pushes, settle pops finishing screens, and act and show
     * read peek().
     */
    private final Deque<Activity> stack = new ArrayDeque<>();
    private final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> controllers = new java.util.HashMap<>();
    /**
     * Screens that open paused and stopped because another opened over them; settle restarts them
     * when they come back to the top, and the set stops open from stopping a screen twice.
     */
    private final java.util.Set<Activity> stopped = new java.util.HashSet<>();
    /**
     * Contact URIs in the order given: add puts them at the tail and pick pops them from the head,
     * one per ACTION_PICK.
     */
    private final Deque<android.net.Uri> picked = new ArrayDeque<>();
    private final File dir = new File(System.getProperty("shots", "target/screenshots"));
    /**
     * Prefix of the screenshot names, so the files sort in the order taken: 00, 01, … (past 99 it
     * grows to three digits).
     */
    private int step;
    private Intent start;
    /**
     * Set by push; open-notification needs an earlier push, else it sends on null.
     */
    private android.app.PendingIntent notificationTap;

    @Test
    public void launch() throws Exception {
        android.content.Context ctx = ApplicationProvider.getApplicationContext();
        dir.mkdirs();
        // Screenshots from an earlier run are removed so the numbering from 00 never mixes with
        // them.
        for (File old : dir.listFiles()) old.delete();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard"); // what Environment.isExternalStorageManager() reads
        // Android creates the manifest's providers at start (this one starts ProcessLifecycleOwner); Robolectric does not
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, ctx.getPackageName() + ".androidx-startup");
        String files = System.getProperty("files", ""); // device files for the media screens: table:path;...
        if (!files.isEmpty()) MediaFake.install();
        for (String f : files.split(";")) {
            if (!f.contains(":")) continue;
            String table = f.substring(0, f.indexOf(':')); // a "file" is a document: no media type
            // The path is everything after the first colon, so a path may itself hold colons.
            File file = MediaFake.add(table, f.substring(f.indexOf(':') + 1), table.equals("file") ? new Object[]{"media_type", 0} : new Object[0]);
            Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888); // one colour, after its name
            // OR-ing 0xFF000000 keeps the picture opaque; the colour is the low 24 bits of the
            // entry's hashCode, so the same entry always gets the same colour.
            picture.eraseColor(0xFF000000 | f.hashCode());
            if (f.startsWith("images:")) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } else if (f.startsWith("video:")) { // a one-minute clip whose decoder hands back the picture as its frames
                org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "120");
                org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "90");
                org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
                // 30_000_000 microseconds is 30 s, half of the 60000 ms duration above.
                org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), 30_000_000L, picture); // the middle, where a thumbnail is taken
            }
        }
        // phone-book contacts, "Given Family:mobile;...": the system picker hands back the next one
        String[] people = System.getProperty("contacts", "").split(";");
        // With no property, split gives [""], so the fake provider is only installed when a
        // contact is given.
        if (!people[0].isEmpty()) ContactsFake.install();
        // Stops at the first empty entry: "A:1;;B:2" adds only A. Every entry needs a ':', else
        // the mobile lookup throws.
        for (int i = 0; i < people.length && !people[i].isEmpty(); i++) {
            // First word is the given name, last word the family name: "Ann Lee Kim" gives Ann and
            // Kim; a single word is used for both.
            String[] name = people[i].split(":")[0].split(" ");
            // Contact ids run from 1 in the order given.
            picked.add(ContactsFake.add(i + 1, name[0], name[name.length - 1], people[i].split(":")[1], ""));
        }
        // the device's front camera (break-in photos)
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        // every audio or video file plays as a one-minute track
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        // remote-config values as the console would set them; the app's own defaults stay for the rest
        for (String kv : System.getProperty("remote", "").split(";")) {
            // The value is everything after the first '=', so values may contain '='.
            if (kv.contains("=")) com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        if (Boolean.getBoolean("fill")) com.google.android.gms.ads.StandIn.fills = Integer.MAX_VALUE; // every ad load finds a fill
        String cls = System.getProperty("activity", "");
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        if (cls.isEmpty()) {
            // Takes the first LAUNCHER match; a manifest without one makes get(0) throw.
            List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(start, 0);
            cls = found.get(0).activityInfo.name;
        }
        for (String kv : System.getProperty("extras", "").split(";")) {
            // Extras are always put as strings.
            if (kv.contains("=")) start.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        // The class name makes the intent explicit, which open needs to load the activity class.
        this.start = start.setClassName(ctx, cls);
        open(this.start);
        settle(500, false);
        for (String action : System.getProperty("actions", "").split(";")) {
            action = action.trim();
            if (action.isEmpty()) continue;
            System.out.println("== " + action);
            act(action);
            // Only wait:MS also lets real time pass for background threads; the other actions get
            // 500 ms of looper time with short real sleeps.
            if (action.startsWith("wait:")) settle(Long.parseLong(action.substring(5)), true);
            else settle(500, false);
        }
        for (String tag : System.getProperty("log", "").split(",")) {
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag(tag)) {
                System.out.println("== log " + item.tag + ": " + item.msg);
            }
        }
    }

    private void act(String action) {
        Activity a = stack.peek();
        // The argument is everything after the first colon.
        String arg = action.contains(":") ? action.substring(action.indexOf(':') + 1) : "";
        if (action.startsWith("click:")) {
            find(a, arg).performClick();
        } else if (action.startsWith("type:")) {
            // The limit of 2 keeps any '=' inside the typed text; an argument without '=' throws.
            String[] kv = arg.split("=", 2);
            ((TextView) find(a, kv[0])).setText(kv[1]);
        } else if (action.startsWith("tap:")) {
            Dialog d = ShadowDialog.getLatestDialog(); // the dialog on top if one shows, else the screen
            // Order matters: a showing dialog is searched first, then Compose nodes, then the
            // screen's views; the first that handles the text wins.
            if (!(d != null && d.isShowing() && tapText(d.getWindow().getDecorView(), arg))
                    && !ComposeDump.click(a.getWindow().getDecorView(), arg) && !tapText(a.getWindow().getDecorView(), arg)) {
                throw new IllegalArgumentException("no " + arg);
            }
        } else if (action.startsWith("item:")) {
            // row N of a list, grid or recycler view
            String[] kv = arg.split("=", 2);
            View list = find(a, kv[0]);
            int n = Integer.parseInt(kv[1]);
            View row = row(list, n);
            // A row without its own listener goes through performItemClick so the list's
            // OnItemClickListener runs; a row with one is clicked directly.
            if (list instanceof android.widget.AdapterView && !row.hasOnClickListeners()) {
                ((android.widget.AdapterView<?>) list).performItemClick(row, n, ((android.widget.AdapterView<?>) list).getItemIdAtPosition(n));
            } else {
                tappable(row).performClick(); // the row, or the part of it that takes taps
            }
        } else if (action.startsWith("check:")) {
            // ticks row N as the screen selects: a list in multi-select mode starts on a long press and
            // toggles on a tap (both check the item), other rows have their own checkbox
            String[] kv = arg.split("=", 2);
            View list = find(a, kv[0]);
            int n = Integer.parseInt(kv[1]);
            if (list instanceof android.widget.AbsListView && ((android.widget.AbsListView) list).getChoiceMode() != android.widget.AbsListView.CHOICE_MODE_NONE) {
                android.widget.AbsListView lv = (android.widget.AbsListView) list;
                // This toggles, so checking the same row twice unticks it.
                lv.setItemChecked(n, !lv.isItemChecked(n));
            } else {
                View box = checkBox(row(list, n));
                if (box == null) throw new IllegalArgumentException("no checkbox in row " + n + " of " + kv[0]);
                box.performClick();
            }
        } else if (action.startsWith("swipe:")) {
            // a finger drags row N across the list to the left and lets go
            String[] kv = arg.split("=", 2);
            View list = find(a, kv[0]);
            View row = row(list, Integer.parseInt(kv[1]));
            // The row's middle in the list's coordinates, since getTop is relative to the parent.
            float y = row.getTop() + row.getHeight() / 2f;
            long t = android.os.SystemClock.uptimeMillis();
            // Down 10 px inside the right edge, ten moves 20 ms apart each a tenth of the width
            // further left, up at 220 ms. Width 1080: the moves reach 1070 − 1080 = −10, where the
            // up lands.
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
            for (int i = 1; i <= 10; i++) {
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, list.getWidth() - 10 - i * list.getWidth() / 10f, y, 0));
            }
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, -10, y, 0));
        } else if (action.startsWith("menu:")) {
            // a toolbar or options-menu item, or an item shown in the contextual bar of a selection;
            // "home" is the toolbar's navigation button
            int id = arg.equals("home") ? android.R.id.home : a.getResources().getIdentifier(arg, "id", a.getPackageName());
            // A visible view with the id (an action view or a contextual-bar item) is clicked
            // directly; anything else goes through the activity's menu handling. home is never
            // looked up as a view.
            View item = id == android.R.id.home ? null : a.findViewById(id);
            if (item != null && item.isShown()) item.performClick();
            else Shadows.shadowOf(a).clickMenuItem(id);
        } else if (action.startsWith("push:")) {
            // the messaging host hands the app's service a message with a notification
            String[] kv = arg.split("=", 2);
            android.os.Bundle message = new android.os.Bundle();
            // The keys RemoteMessage reads its notification title and body from.
            message.putString("gcm.notification.title", kv[0]);
            message.putString("gcm.notification.body", kv[1]);
            // A new service instance is built and created for every push, and the message is
            // handed to it on the calling thread.
            Robolectric.buildService(com.ss.gallerylock.vault.hidephoto.ob.utils.MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(message));
            List<android.app.Notification> posted = Shadows.shadowOf(a.getSystemService(android.app.NotificationManager.class)).getAllNotifications();
            // The latest posted notification is taken; if the service posted none, get(-1) throws.
            android.app.Notification n = posted.get(posted.size() - 1);
            notificationTap = n.contentIntent;
            System.out.println("== notification \"" + Shadows.shadowOf(n).getContentTitle() + "\" \"" + Shadows.shadowOf(n).getContentText()
                + "\", a tap opens " + Shadows.shadowOf(notificationTap).getSavedIntent().getComponent().getClassName());
        } else if (action.equals("open-notification")) {
            try {
                // The started activity is picked up by the next settle through
                // getNextStartedActivity.
                notificationTap.send();
            } catch (android.app.PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
        } else if (action.equals("start")) {
            // a later start of the app, as from the launcher
            stack.clear();
            // A copy, so the kept launch intent is not changed by the screen it starts.
            open(new Intent(start));
        } else if (action.equals("back")) {
            a.onBackPressed(); // what the back key calls: a screen's own override, else the back callbacks
        } else if (action.equals("grant")) {
            // the user allows what the screen asked for last
            org.robolectric.shadows.ShadowActivity.PermissionsRequest r = Shadows.shadowOf(a).getLastRequestedPermission();
            // Granted on the application's shadow so later permission checks find it; the
            // zero-filled array means PERMISSION_GRANTED (0) for each. With no request made, r is
            // null.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
            a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        } else if (action.equals("leave")) {
            // the user goes to the home screen: every screen still started stops, then the app is in the background
            org.robolectric.android.controller.ActivityController<?> top = controllers.get(a);
            for (org.robolectric.android.controller.ActivityController<?> c : controllers.values()) c.pause().stop();
            controllers.clear();
            // Only the top screen's controller is kept, so return resumes just that one.
            controllers.put(a, top);
        } else if (action.equals("return")) {
            // Android's order from stopped; needs an earlier leave, or the screen has no
            // controller left.
            controllers.get(a).restart().start().resume();
        } else if (!action.startsWith("wait:")) {
            throw new IllegalArgumentException(action);
        }
    }

    /** The system picker hands back the next phone-book contact, or the gallery its first picture. */
    private void pick(Intent pick) {
        android.net.Uri uri = null;
        // A gallery pick is told apart by the "media" authority and gets the first images row; a
        // pick with any other authority gets the next contact.
        if ("media".equals(pick.getData().getAuthority()) && !MediaFake.rows("images").isEmpty()) {
            android.content.ContentValues first = MediaFake.rows("images").get(0);
            uri = android.content.ContentUris.withAppendedId(pick.getData(), first.getAsLong("_id"));
            // A supplier opens the file anew on each openInputStream of that URI.
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new java.io.FileInputStream(first.getAsString("_data"));
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            });
        } else if (!"media".equals(pick.getData().getAuthority()) && !picked.isEmpty()) {
            uri = picked.pop();
        }
        // With nothing to hand back, no result is delivered and the screen keeps waiting.
        if (uri == null) return;
        System.out.println("== the picker hands back " + uri);
        Shadows.shadowOf(stack.peek()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Row N of a list, grid or recycler view. */
    private static View row(View list, int n) {
        if (list instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> av = (android.widget.AdapterView<?>) list;
            // getChildAt counts from the first visible row, so a row scrolled out of view gives
            // null. A view that is not an AdapterView must be a RecyclerView, and its row must be
            // bound.
            return av.getChildAt(n - av.getFirstVisiblePosition());
        }
        return ((androidx.recyclerview.widget.RecyclerView) list).findViewHolderForAdapterPosition(n).itemView;
    }

    /**
     * Depth-first: the first part with a click listener, else the view itself.
     */
    private static View tappable(View v) {
        for (int i = 0; !v.hasOnClickListeners() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View part = tappable(((ViewGroup) v).getChildAt(i));
            if (part.hasOnClickListeners()) return part;
        }
        return v;
    }

    /**
     * The first CompoundButton depth-first, the view itself included; null if there is none.
     */
    private static View checkBox(View v) {
        if (v instanceof android.widget.CompoundButton) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View box = checkBox(((ViewGroup) v).getChildAt(i));
            if (box != null) return box;
        }
        return null;
    }

    /** What an intent for another app asks: its action, data or type, and text; a chooser shows what it offers. */
    private static String describe(Intent intent) {
        // A missing action prints as "null".
        StringBuilder s = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) s.append(' ').append(intent.getData());
        if (intent.getType() != null) s.append(' ').append(intent.getType());
        if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) s.append(" \"").append(intent.getStringExtra(Intent.EXTRA_TEXT)).append('"');
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // A chooser prints as "…CHOOSER of" followed by the intent it wraps.
        if (inner != null) s.append(" of ").append(describe(inner));
        return s.toString();
    }

    /** Clicks the view that shows [text], or the nearest clickable view around it (a list row). */
    private static boolean tapText(View v, String text) {
        // Only an exact, case-sensitive match of the whole text; the first match depth-first is
        // clicked, even if nothing handles the click.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View target = v;
            while (!target.isClickable() && target.getParent() instanceof View) {
                // The walk up stops at a list or grid view, which must get the click for its row.
                if (target.getParent() instanceof android.widget.AdapterView) {
                    // a row of a list or grid view: its click goes through the list
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                    int position = list.getPositionForView(target);
                    return list.performItemClick(target, position, list.getItemIdAtPosition(position));
                }
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A view by id name: in the dialog on top if one shows, else in the screen. */
    private static View find(Activity a, String name) {
        int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
        Dialog d = ShadowDialog.getLatestDialog();
        // In a showing dialog, a view with the id is found before one on the screen.
        View v = d != null && d.isShowing() ? d.findViewById(id) : null;
        if (v == null) v = a.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + name + " on " + a.getClass().getSimpleName());
        return v;
    }

    /** Lets time pass (the main looper's clock, and real time for background work: all of it when [real]), following new screens. */
    private void settle(long ms, boolean real) {
        // Runs at t = 0, 50, … ms inclusive: 500 gives 11 steps, 550 ms of looper time.
        for (long t = 0; t <= ms; t += 50) {
            try { Thread.sleep(real ? 50 : 5); } catch (InterruptedException ignored) { }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // One started activity per step; any others stay queued for later steps or the next
            // settle.
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An explicit component is a screen of the app; anything else is for another app.
            if (next != null && next.getComponent() != null) {
                open(next);
            } else if (next != null) {
                System.out.println("== intent " + describe(next)); // for another app
                if (Intent.ACTION_PICK.equals(next.getAction())) pick(next);
            }
        }
        // The bottom screen is never popped, even when finishing, so show always has one.
        while (stack.size() > 1 && stack.peek().isFinishing()) {
            Activity done = stack.pop();
            try { // a screen started for a result hands it back
                // receiveResult throws when the screen below did not start this one for a result;
                // that case is skipped.
                Shadows.shadowOf(stack.peek()).receiveResult(done.getIntent(), Shadows.shadowOf(done).getResultCode(), Shadows.shadowOf(done).getResultIntent());
            } catch (RuntimeException notForResult) { }
            // Only a screen that open stopped is restarted.
            if (stopped.remove(stack.peek())) controllers.get(stack.peek()).restart().start().resume();
            // Lets the screen now on top run its posted work before the next finishing check.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        show(stack.peek());
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("== start " + c.getName());
            Activity below = stack.peek();
            // A finishing screen is not stopped, since settle pops it instead; stopped.add is
            // false for a screen already stopped, so it is never paused twice.
            if (below != null && !below.isFinishing() && controllers.containsKey(below) && stopped.add(below)) {
                controllers.get(below).pause().stop(); // the screen under the new one
            }
            // setup() takes the new screen through create, start and resume and makes it visible.
            org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
            controllers.put(controller.get(), controller);
            stack.push(controller.get());
        } catch (ClassNotFoundException e) {
            System.out.println("== not an activity of the app: " + intent);
        }
    }

    private void show(Activity a) {
        View root = a.getWindow().getDecorView();
        // drawing moves the views' animations on (a drawer sliding open shows itself), so it comes first
        Bitmap bmp = root.getWidth() == 0 ? null : Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        if (bmp != null) root.draw(new Canvas(bmp));
        System.out.println("== screen " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : "") + " " + root.getWidth() + "x" + root.getHeight());
        dump(root, "  ");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("== dialog");
            dump(d.getWindow().getDecorView(), "  ");
        }
        if (bmp == null) return;
        File png = new File(dir, String.format("%02d-%s.png", step++, a.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        System.out.println("== screenshot " + png.getPath());
    }

    private static void dump(View v, String indent) {
        // GONE and INVISIBLE views are skipped together with their children.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // Ids with no resource entry (ids made at run time) throw here and print without a
            // name.
            try { s.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(s);
        for (String line : ComposeDump.lines(v, indent + "  compose: ")) System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
