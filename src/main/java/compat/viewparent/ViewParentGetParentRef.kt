/*
 * Exposes ViewParent.parent as a singleton function object, usable anywhere a (ViewParent) ->
 * ViewParent? function is expected.
 */
package compat.viewparent

import android.view.ViewParent

/** Function reference to `ViewParent.getParent()`. */
object ViewParentGetParentRef : (ViewParent) -> ViewParent? {

    override fun invoke(viewParent: ViewParent): ViewParent? {
        return viewParent.parent
    }
}
