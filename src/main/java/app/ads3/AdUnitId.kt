package app.ads3

import android.os.Parcelable

/**
 * Parcelable, so ids can be passed in a Bundle or Intent: one, two or three ad unit ids, tried in
 * their order.
 */
sealed interface AdUnitId : Parcelable
