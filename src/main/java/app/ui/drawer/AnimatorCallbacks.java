/*
 * Animator listener that dispatches on kind, reading target and view with casts that must match
 * that kind. Kind 0 finishes a drawer animation by calling the DrawerLayout with the
 * NavigationView and restoring the default scrim color. Kind 1 adds an animator to the
 * Cancelable's runningAnimators when it starts and removes it from both that list and the TaskMap
 * when it ends. Kind 2 forwards start, end and cancel to an AnimationCallback. Any other kind, at
 * end, sets an InsetsAnimation's fraction to 1 and dispatches the end to the view.
 */
package app.ui.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import collection.TaskMap;

import com.google.android.material.navigation.NavigationView;

import compat.viewparent.AnimationCallback;
import compat.viewparent.InsetsAnimation;
import compat.viewparent.InsetsDispatcher;

import transition.Cancelable;

public final class AnimatorCallbacks extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    public final Object view;

    public AnimatorCallbacks(View view, int i, Object obj) {
        this.kind = i;
        this.target = obj;
        this.view = view;
    }

    @Override 
    // android.animation.AnimatorListenerAdapter
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 2:
                ((AnimationCallback) this.target).onCancel();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override 
    // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                NavigationView view = (NavigationView) this.view;
                DrawerLayout drawerLayout = (DrawerLayout) this.target;
                drawerLayout.b(view, false);
                drawerLayout.setScrimColor(-1728053248);
                return;
            case 1:
                ((TaskMap) this.target).remove(animation);
                ((Cancelable) this.view).runningAnimators.remove(animation);
                return;
            case 2:
                ((AnimationCallback) this.target).onEnd();
                return;
            default:
                ((InsetsAnimation) this.target).impl.setFraction(1.0f);
                InsetsDispatcher.dispatchEnd((View) this.view);
                return;
        }
    }

    /**
     * Always sets kind 1 and, despite the field names, stores the Cancelable in view and the
     * TaskMap in target.
     */
    public AnimatorCallbacks(Cancelable cancelable, TaskMap taskMap) {
        this.kind = 1;
        this.view = cancelable;
        this.target = taskMap;
    }

    @Override 
    // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animation) {
        switch (this.kind) {
            case 1:
                ((Cancelable) this.view).runningAnimators.add(animation);
                return;
            case 2:
                ((AnimationCallback) this.target).onStart();
                return;
            default:
                super.onAnimationStart(animation);
                return;
        }
    }
}
