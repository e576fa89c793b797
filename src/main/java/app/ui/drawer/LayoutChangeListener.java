/*
 * Global-layout listener that, on each layout pass, re-evaluates one target chosen by kind. Kind 0
 * decides which edges of a NavigationView draw their inset foreground from its on-screen position
 * and the window bounds. Kinds 1 and 2 keep a non-modal cascading or standard popup positioned
 * while its anchor is shown and dismiss it otherwise. Kind 3 shows a CompatSpinner's popup once
 * and unregisters itself. Any other kind re-shows or dismisses a SpinnerDropdown depending on
 * whether its spinner is visible.
 */
package app.ui.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import menu.CascadingPopup;
import menu.MenuEntry;
import menu.StandardPopup;

import widget.CompatSpinner;
import widget.ListPopup;
import widget.SpinnerDropdown;

import widgets.NavigationPresenter;
import widgets.WindowUtils;

public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onGlobalLayout() {
        // Stays false, so the right-inset flag is false unless one of the two position checks
        // holds.
        boolean rightFallback = false;
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                NavigationView view = (NavigationView) obj;
                view.getLocationOnScreen(view.n);
                int[] location = view.n;
                // A y of 0 means the view's top touches the top of the screen.
                boolean behindStatusBar = location[1] == 0;

                // Set top inset
                NavigationPresenter insetsComposer = view.k;
                // Padding is only touched when the flag flips, so repeated layout passes at an
                // unchanged position do not re-pad the menu. Example: no header children and y = 0
                // gives defaultTopPadding; a header child, or y = 40, gives 0.
                if (insetsComposer.behindStatusBar != behindStatusBar) {
                    insetsComposer.behindStatusBar = behindStatusBar;
                    // The menu is padded below the status bar only when there is no header
                    int topPadding = insetsComposer.headerLayout.getChildCount() > 0 || !insetsComposer.behindStatusBar
                            ? 0
                            : insetsComposer.defaultTopPadding;
                    View menuView = insetsComposer.menuView;
                    menuView.setPadding(0, topPadding, 0, menuView.getPaddingBottom());
                }

                // Set view to draw its "top inset" behind the system bar
                view.setDrawTopInsetForeground(behindStatusBar && view.q);

                // Set view to draw its "left inset" behind the system bar
                boolean left = location[0] == 0 || view.getWidth() + location[0] == 0;
                // True when the view starts at the left edge or lies fully off-screen to its left;
                // example: width 300 at x = -300 gives -300 + 300 = 0.
                view.setDrawLeftInsetForeground(left);

                // Resolve the Activity that hosts the view.
                Context context = view.getContext();
                Activity activity;
                while (true) {
                    // Walks the ContextWrapper chain through getBaseContext until an Activity is
                    // found, and ends with null at a context that is not a ContextWrapper.
                    // Activity is itself a ContextWrapper, so an Activity passes this test and is
                    // caught by the next one.
                    if (!(context instanceof ContextWrapper)) {
                        activity = null;
                        break;
                    }

                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }

                    context = ((ContextWrapper) context).getBaseContext();
                }

                // Retrieve values if there is an Activity container for this NavigationView
                if (activity != null) {
                    // The right flag is set when x equals the window width, meaning fully
                    // off-screen right, or equals width minus view width, meaning flush right.
                    // Example: window 1080, view 300, x = 780.
                    int sdkInt = Build.VERSION.SDK_INT;
                    int windowMode = WindowUtils.mode;
                    WindowManager windowManager = (WindowManager) activity.getSystemService("window");
                    Rect rectBounds;
                    // From API 30 the current window bounds are used; earlier versions take the
                    // display's real size, giving a rect anchored at 0,0.
                    if (sdkInt >= 30) {
                        rectBounds = windowManager.getCurrentWindowMetrics().getBounds();
                    } else {
                        Display defaultDisplay = windowManager.getDefaultDisplay();
                        Point point = new Point();
                        defaultDisplay.getRealSize(point);
                        rectBounds = new Rect();
                        rectBounds.right = point.x;
                        rectBounds.bottom = point.y;
                    }

                    // Check if the view reaches the bottom of the screen.
                    boolean isBottomNavDraggableBehindSystemBars = rectBounds.height() - view.getHeight() == location[1];

                    // Check if the navigation bar color is not fully transparent.
                    boolean hasVisibleNavBarColor =
                            Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;

                    // Set view to draw its "bottom inset" behind the system bar.
                    view.setDrawBottomInsetForeground(
                            isBottomNavDraggableBehindSystemBars && hasVisibleNavBarColor && view.r);

                    // Set view to draw its "right inset" behind the system bar.
                    view.setDrawRightInsetForeground(
                            rectBounds.width() == location[0]
                                    || rectBounds.width() - view.getWidth() == location[0] ? true : rightFallback);
                }
                return;
            }
            case 1: {
                CascadingPopup cascadingPopup = (CascadingPopup) obj;
                if (cascadingPopup.isShowing()) {
                    ArrayList shownMenus = cascadingPopup.shownMenus;
                    // Only a non-modal first popup is handled. Each shown popup is shown again so
                    // it follows the anchor's new layout, while a null or hidden anchor dismisses
                    // the whole cascade; an empty shownMenus list changes nothing.
                    if (shownMenus.size() > 0 && !((MenuEntry) shownMenus.get(0)).popupWindow.modal) {
                        View anchor = cascadingPopup.anchor;
                        if (anchor != null && anchor.isShown()) {
                            for (MenuEntry entry : (ArrayList<MenuEntry>) shownMenus) {
                                entry.popupWindow.show();
                            }
                        } else {
                            cascadingPopup.dismiss();
                        }
                    }
                }
                return;
            }
            case 2: {
                StandardPopup standardPopup = (StandardPopup) obj;
                if (standardPopup.isShowing()) {
                    ListPopup popup = standardPopup.popup;
                    // Same rule for a single list popup: it is re-shown while the anchor is shown
                    // and dismissed once the anchor is null or hidden.
                    if (!popup.modal) {
                        View anchor = standardPopup.anchor;
                        if (anchor != null && anchor.isShown()) {
                            popup.show();
                        } else {
                            standardPopup.dismiss();
                        }
                    }
                }
                return;
            }
            case 3: {
                CompatSpinner spinner = (CompatSpinner) obj;
                // Shows the popup with the spinner's current text direction and alignment only if
                // it is not already showing.
                if (!spinner.getInternalPopup().isShowing()) {
                    int textDirection = spinner.getTextDirection();
                    int textAlignment = spinner.getTextAlignment();
                    spinner.popup.show(textDirection, textAlignment);
                }
                // Unregisters itself after the first pass, so this kind acts once per
                // registration; the removal is skipped when the observer is null.
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
                return;
            }
            default: {
                SpinnerDropdown dropdown = (SpinnerDropdown) obj;
                View spinnerView = dropdown.spinner;
                dropdown.getClass();
                // getGlobalVisibleRect fills the dropdown's visibleRect and returns false when no
                // part of the spinner is visible, so a detached or fully hidden spinner dismisses
                // the dropdown. Otherwise the width is recomputed before show so the popup uses
                // it.
                if (spinnerView.isAttachedToWindow() && spinnerView.getGlobalVisibleRect(dropdown.visibleRect)) {
                    dropdown.computeContentWidth();
                    dropdown.show();
                } else {
                    dropdown.dismiss();
                }
                return;
            }
        }
    }
}
