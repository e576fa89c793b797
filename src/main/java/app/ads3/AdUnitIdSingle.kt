/*
 * One-string ad unit id that parcels only `id` and is rebuilt by UnitIdCreator kind 1.
 */
package app.ads3

import android.os.Parcel
import android.os.Parcelable

data class AdUnitIdSingle(val id: String) : AdUnitId, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdUnitIdSingle> = UnitIdCreator(1)
    }
}
