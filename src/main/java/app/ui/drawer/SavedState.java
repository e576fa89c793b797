/*
 * Parcelable view state that carries one Bundle alongside the superclass state, with CREATOR built
 * from StateCreator with argument 3.
 */
package app.ui.drawer;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import view.state.ViewState;

import widgets.StateCreator;

public final class SavedState extends ViewState {
    public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator(3);
    public Bundle bundle;

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override 
    // view.state.ViewState
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The bundle is written after the superclass data, matching the read order in the parcel
        // constructor; changing one order without the other misreads the parcel.
        parcel.writeBundle(this.bundle);
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.bundle = parcel.readBundle(classLoader);
    }
}
