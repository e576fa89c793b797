/*
 * Rebuilds parcelled ad unit ids by kind: 0 reads a pair, 1 a single, and any other value a
 * triple. Each reads its strings in the order the matching type wrote them.
 */
package app.ads3

import android.os.Parcel
import android.os.Parcelable

/** Generic CREATOR factory for the ad unit ID types. */
class UnitIdCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        return when (kind) {
            // A null string in the parcel, such as one written by a different kind, throws at
            // `!!`.
            0 -> AdUnitIdPair(parcel.readString()!!, parcel.readString()!!) as T
            1 -> AdUnitIdSingle(parcel.readString()!!) as T
            else -> AdUnitIdTriple(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!) as T
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return when (kind) {
            // Arrays get the concrete element type, so the unchecked cast yields an array of the
            // right runtime type.
            0 -> arrayOfNulls<AdUnitIdPair>(size) as Array<T?>
            1 -> arrayOfNulls<AdUnitIdSingle>(size) as Array<T?>
            else -> arrayOfNulls<AdUnitIdTriple>(size) as Array<T?>
        }
    }
}
