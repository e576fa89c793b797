/*
 * Two-string ad unit id that parcels `id` then `secondId`. Its CREATOR is UnitIdCreator kind 0,
 * which reads the strings back in that order.
 */
package app.ads3

import android.os.Parcel
import android.os.Parcelable

data class AdUnitIdPair(val id: String, val secondId: String) : AdUnitId, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(secondId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdUnitIdPair> = UnitIdCreator(0)
    }
}
