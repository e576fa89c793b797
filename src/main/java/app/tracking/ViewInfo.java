/*
 * Captures a view as a ViewReference plus its canonical class name, with the type always set to
 * OTHER.
 */
package app.tracking;

import app.session.ViewType;
import app.view.ViewReference;

import android.view.View;

public final class ViewInfo {
    public final ViewReference viewReference;
    public final String viewClassName;
    public final ViewType viewType;

    public ViewInfo(View view) {
        super();
        this.viewType = ViewType.OTHER;
        this.viewReference = new ViewReference(view);
        // getCanonicalName returns null for anonymous or local classes, so viewClassName can be
        // null.
        this.viewClassName = view.getClass().getCanonicalName();
    }
}
