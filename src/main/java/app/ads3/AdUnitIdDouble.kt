package app.ads3

import android.os.Parcel
import android.os.Parcelable

data class AdUnitIdDouble(val adUnitIdHighPriority: String, val adUnitIdLowPriority: String) : AdUnitId2, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Written high then low; UnitIdCreator(0) reads the two strings back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adUnitIdHighPriority)
        dest.writeString(adUnitIdLowPriority)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdUnitIdDouble> = UnitIdCreator(0)
    }
}
