package app.ads3;

import android.os.Parcelable;

/**
 * Parcelable with no extra members, so ids can be passed in a Bundle or Intent.
 */
public interface AdUnitId extends Parcelable {}
