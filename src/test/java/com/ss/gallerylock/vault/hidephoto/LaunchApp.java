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
import androidx.activity.ComponentActivity;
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
 *   mvn -q test -Dtest=LaunchApp [-Dactivity=CLASS] [-Dextras="KEY=VALUE;..."] [-Dcontacts="NAME:MOBILE;..."] [-Dactions="click:ID;type:ID=TEXT;tap:TEXT;item:ID=N;menu:ID;back;grant;start;leave;return;wait:MS"] [-Dlog=TAG]
 * Starts the manifest's LAUNCHER activity (or CLASS), then runs each action; after the start and after
 * each action it follows the activities started, prints the screen (views with id names and texts,
 * Compose texts, an open dialog) and writes target/screenshots/NN-Activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = PinGateTest.FrameCamera.class)
public class LaunchApp {
    private final Deque<Activity> stack = new ArrayDeque<>();
    private final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> controllers = new java.util.HashMap<>();
    private final java.util.Set<Activity> stopped = new java.util.HashSet<>();
    private final Deque<android.net.Uri> picked = new ArrayDeque<>();
    private final File dir = new File(System.getProperty("shots", "target/screenshots"));
    private int step;
    private Intent start;

    @Test
    public void launch() throws Exception {
        android.content.Context ctx = ApplicationProvider.getApplicationContext();
        dir.mkdirs();
        for (File old : dir.listFiles()) old.delete();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard"); // what Environment.isExternalStorageManager() reads
        // Android creates the manifest's providers at start (this one starts ProcessLifecycleOwner); Robolectric does not
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, ctx.getPackageName() + ".androidx-startup");
        String files = System.getProperty("files", ""); // device files for the media screens: table:path;...
        if (!files.isEmpty()) MediaFake.install();
        for (String f : files.split(";")) {
            if (f.contains(":")) MediaFake.add(f.substring(0, f.indexOf(':')), f.substring(f.indexOf(':') + 1));
        }
        // phone-book contacts, "Given Family:mobile;...": the system picker hands back the next one
        String[] people = System.getProperty("contacts", "").split(";");
        if (!people[0].isEmpty()) ContactsFake.install();
        for (int i = 0; i < people.length && !people[i].isEmpty(); i++) {
            String[] name = people[i].split(":")[0].split(" ");
            picked.add(ContactsFake.add(i + 1, name[0], name[name.length - 1], people[i].split(":")[1], ""));
        }
        // the device's front camera (break-in photos)
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        String cls = System.getProperty("activity", "");
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        if (cls.isEmpty()) {
            List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(start, 0);
            cls = found.get(0).activityInfo.name;
        }
        for (String kv : System.getProperty("extras", "").split(";")) {
            if (kv.contains("=")) start.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        this.start = start.setClassName(ctx, cls);
        open(this.start);
        settle(500);
        for (String action : System.getProperty("actions", "").split(";")) {
            action = action.trim();
            if (action.isEmpty()) continue;
            System.out.println("== " + action);
            act(action);
            settle(action.startsWith("wait:") ? Long.parseLong(action.substring(5)) : 500);
        }
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag(System.getProperty("log", ""))) {
            System.out.println("== log " + item.tag + ": " + item.msg);
        }
    }

    private void act(String action) {
        Activity a = stack.peek();
        String arg = action.contains(":") ? action.substring(action.indexOf(':') + 1) : "";
        if (action.startsWith("click:")) {
            find(a, arg).performClick();
        } else if (action.startsWith("type:")) {
            String[] kv = arg.split("=", 2);
            ((TextView) find(a, kv[0])).setText(kv[1]);
        } else if (action.startsWith("tap:")) {
            if (!ComposeDump.click(a.getWindow().getDecorView(), arg) && !tapText(a.getWindow().getDecorView(), arg)) {
                throw new IllegalArgumentException("no " + arg);
            }
        } else if (action.startsWith("item:")) {
            // row N of a list, grid or recycler view
            String[] kv = arg.split("=", 2);
            View list = find(a, kv[0]);
            int n = Integer.parseInt(kv[1]);
            if (list instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> av = (android.widget.AdapterView<?>) list;
                View row = av.getChildAt(n - av.getFirstVisiblePosition());
                if (row.hasOnClickListeners()) row.performClick();
                else av.performItemClick(row, n, av.getItemIdAtPosition(n));
            } else {
                ((androidx.recyclerview.widget.RecyclerView) list).findViewHolderForAdapterPosition(n).itemView.performClick();
            }
        } else if (action.startsWith("menu:")) {
            // a toolbar or options-menu item; "home" is the toolbar's navigation button
            int id = arg.equals("home") ? android.R.id.home : a.getResources().getIdentifier(arg, "id", a.getPackageName());
            Shadows.shadowOf(a).clickMenuItem(id);
        } else if (action.equals("start")) {
            // a later start of the app, as from the launcher
            stack.clear();
            open(new Intent(start));
        } else if (action.equals("back")) {
            if (a instanceof ComponentActivity) ((ComponentActivity) a).getOnBackPressedDispatcher().onBackPressed();
            else a.onBackPressed();
        } else if (action.equals("grant")) {
            // the user allows what the screen asked for last
            org.robolectric.shadows.ShadowActivity.PermissionsRequest r = Shadows.shadowOf(a).getLastRequestedPermission();
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
            a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        } else if (action.equals("leave")) {
            // the user goes to the home screen: every screen still started stops, then the app is in the background
            org.robolectric.android.controller.ActivityController<?> top = controllers.get(a);
            for (org.robolectric.android.controller.ActivityController<?> c : controllers.values()) c.pause().stop();
            controllers.clear();
            controllers.put(a, top);
        } else if (action.equals("return")) {
            controllers.get(a).restart().start().resume();
        } else if (!action.startsWith("wait:")) {
            throw new IllegalArgumentException(action);
        }
    }

    /** Clicks the view that shows [text], or the nearest clickable view around it (a list row). */
    private static boolean tapText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View target = v;
            while (!target.isClickable() && target.getParent() instanceof View) {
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
        View v = d != null && d.isShowing() ? d.findViewById(id) : null;
        if (v == null) v = a.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + name + " on " + a.getClass().getSimpleName());
        return v;
    }

    /** Lets time pass (the main looper's clock and real time for background work), following new screens. */
    private void settle(long ms) {
        for (long t = 0; t <= ms; t += 50) {
            try { Thread.sleep(5); } catch (InterruptedException ignored) { }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
            } else if (next != null && Intent.ACTION_PICK.equals(next.getAction()) && !picked.isEmpty()) {
                System.out.println("== the phone book hands back " + picked.peek());
                Shadows.shadowOf(stack.peek()).receiveResult(next, Activity.RESULT_OK, new Intent().setData(picked.pop()));
            }
        }
        while (stack.size() > 1 && stack.peek().isFinishing()) {
            Activity done = stack.pop();
            try { // a screen started for a result hands it back
                Shadows.shadowOf(stack.peek()).receiveResult(done.getIntent(), Shadows.shadowOf(done).getResultCode(), Shadows.shadowOf(done).getResultIntent());
            } catch (RuntimeException notForResult) { }
            if (stopped.remove(stack.peek())) controllers.get(stack.peek()).restart().start().resume();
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
            if (below != null && !below.isFinishing() && controllers.containsKey(below) && stopped.add(below)) {
                controllers.get(below).pause().stop(); // the screen under the new one
            }
            org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
            controllers.put(controller.get(), controller);
            stack.push(controller.get());
        } catch (ClassNotFoundException e) {
            System.out.println("== not an activity of the app: " + intent);
        }
    }

    private void show(Activity a) {
        View root = a.getWindow().getDecorView();
        System.out.println("== screen " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : "") + " " + root.getWidth() + "x" + root.getHeight());
        dump(root, "  ");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("== dialog");
            dump(d.getWindow().getDecorView(), "  ");
        }
        if (root.getWidth() == 0) return;
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File(dir, String.format("%02d-%s.png", step++, a.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        System.out.println("== screenshot " + png.getPath());
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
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
