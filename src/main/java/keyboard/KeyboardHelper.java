/*
 * Shows or hides the soft keyboard for the View held in the view field. Both methods cast that
 * field to View, so they need the View constructor. The no-arg constructor stores a
 * ConcurrentHashMap there instead.
 */
package keyboard;

import ui.ViewRunnable;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.ConcurrentHashMap;

public class KeyboardHelper {

    public final Object view;

    public KeyboardHelper() {
        this.view = new ConcurrentHashMap();
    }

    public KeyboardHelper(View view) {
        this.view = view;
    }

    public void hideKeyboard() {
        View view = (View) this.view;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        View view = (View) this.view;
        if (view == null) {
            return;
        }

        // Picks the view to focus: the held view if it is a text editor or in edit mode, else
        // whatever already has focus in its window, else the window's content root.
        View viewToFocus = null;
        if (view.isInEditMode() || view.onCheckIsTextEditor()) {
            view.requestFocus();
            viewToFocus = view;
        } else {
            viewToFocus = view.getRootView().findFocus();
        }

        if (viewToFocus == null) {
            viewToFocus = view.getRootView().findViewById(android.R.id.content);
        }
        // The ViewRunnable is posted only when the chosen view's window has focus, and it runs
        // later on the UI thread.
        if (viewToFocus != null && viewToFocus.hasWindowFocus()) {
            viewToFocus.post(new ViewRunnable(viewToFocus, 1));
        }
    }
}
