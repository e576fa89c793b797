/*
 * Parcelable base for saved view state that keeps a parent superState. Both null and the shared
 * EMPTY_STATE mean that there is no parent state.
 */
package view.state;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelableCreator;

public abstract class ViewState implements Parcelable {
	public static final EmptyState EMPTY_STATE = new view.state.EmptyState();
	public static final Creator<ViewState> CREATOR = new ParcelableCreator(2);
	public final Parcelable superState;

	public ViewState() {
		superState = null;
	}

	public ViewState(final Parcelable parcelable) {
		if (parcelable == null) {
			throw new IllegalArgumentException("superState must not be null");
		}
		// If EMPTY_STATE is passed in, it is stored as null, so writeToParcel writes null for it.
		superState = parcelable == EMPTY_STATE ? null : parcelable;
	}

	public ViewState(Parcel parcel, ClassLoader classLoader) {
		Parcelable readParcelable = parcel.readParcelable(classLoader);
		// A null read back becomes EMPTY_STATE, so a written null round-trips as EMPTY_STATE,
		// never as null.
		if (readParcelable == null) readParcelable = EMPTY_STATE;
		this.superState = readParcelable;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int n) {
		parcel.writeParcelable(this.superState, n);
	}
}
