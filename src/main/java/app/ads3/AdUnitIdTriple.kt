/*
 * Three-string ad unit id that parcels `id`, `secondId` and `thirdId` in that order.
 * UnitIdCreator's fallback branch reads them back in the same sequence.
 */
package app.ads3

import android.os.Parcel
import android.os.Parcelable

data class AdUnitIdTriple(
    val id: String,
    val secondId: String,
    val thirdId: String
) : AdUnitId, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(secondId)
        dest.writeString(thirdId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdUnitIdTriple> = UnitIdCreator(2)
    }
}
