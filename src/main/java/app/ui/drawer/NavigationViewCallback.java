/*
 * DrawerCallback implementation that only keeps a reference to one NavigationView and declares no
 * methods of its own.
 */
package app.ui.drawer;

import callbacks.DrawerCallback;

import com.google.android.material.navigation.NavigationView;

public final class NavigationViewCallback implements DrawerCallback {
    public final NavigationView navigationView;

    public NavigationViewCallback(NavigationView navigationView) {
        this.navigationView = navigationView;
    }
}
