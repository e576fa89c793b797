/*
 * Performs one-time process setup from any context. It takes the application context, marks the
 * shared InitFlag enabled, then hands that context to the session manager, context holder,
 * foreground tracker and DisplayInfo. Later calls find the flag set and skip the whole block, so
 * the first context passed is the one every holder keeps.
 */
package app.bootstrap;

import app.tracking.ContextHolder;
import app.tracking.ForegroundTracker;
import app.tracking.SessionManager;

import app.session.SessionConfig;
import app.display.DisplayInfo;
import app.config.AdConfigFactory;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

public abstract class SdkInitializer {
    public static final InitFlag initFlag = new InitFlag();

    public static void initialize(Context context) {
        InitFlag flag = initFlag;
        // The null check runs on the application context derived here; a null context argument
        // fails earlier, at this call.
        Context applicationContext = context.getApplicationContext();
        AdConfigFactory.checkNotNull(applicationContext, "Application Context cannot be null");
        // Runs only once per process
        if (!flag.enabled) {
            // The flag is set before the wiring steps, so if one of them throws, a later call will
            // not retry them.
            flag.enabled = true;
            SessionManager sessionManager = SessionManager.getInstance();
            Handler handler = new Handler();
            // The session config gets a Handler created on the calling thread, the application
            // context and the manager that stores it.
            sessionManager.sessionConfig = new SessionConfig(handler, applicationContext, sessionManager);
            ContextHolder.instance.context = applicationContext.getApplicationContext();
            WindowManager windowManager = DisplayInfo.windowManager;
            // Density and the window manager are both static fields on DisplayInfo, filled from
            // the same application context.
            DisplayInfo.density = applicationContext.getResources().getDisplayMetrics().density;
            DisplayInfo.windowManager = (WindowManager) applicationContext.getSystemService("window");
            ForegroundTracker.instance.context = applicationContext.getApplicationContext();
        }
    }
}
