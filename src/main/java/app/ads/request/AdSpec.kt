/*
 * Carries the parameters of one ad request so they can be passed between Android components as a
 * Parcelable.
 */
package app.ads.request

import android.os.Parcel
import android.os.Parcelable
import app.ads3.AdUnitId

class AdSpec(
    val adUnitId: AdUnitId,
    val type: Int,
    val price: Int?,
    val autoShow: Boolean,
    val preloadKey: String,
    val keepAlive: Boolean,
) : Parcelable {
    /**
     * Shorthand that leaves price null and turns autoShow on.
     */
    constructor(
        adUnitId: AdUnitId,
        type: Int,
        preloadKey: String,
        keepAlive: Boolean,
    ) : this(adUnitId, type, null, true, preloadKey, keepAlive)

    companion object CREATOR : Parcelable.Creator<AdSpec> {
        // Reads fields in exactly the order writeToParcel writes them. Both !! throw if the ad
        // unit id or preload key comes back null.
        override fun createFromParcel(parcel: Parcel) = AdSpec(
            parcel.readParcelable(AdUnitId::class.java.classLoader)!!,
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() == 1,
            parcel.readString()!!,
            parcel.readInt() == 1,
        )

        override fun newArray(size: Int) = arrayOfNulls<AdSpec>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeParcelable(adUnitId, flags)
        dest.writeInt(type)
        // Price is written as a presence flag and then the value. For example, 500 is written as 1
        // then 500, and null as a single 0, which createFromParcel maps back to null.
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(price)
        }
        dest.writeInt(if (autoShow) 1 else 0)
        dest.writeString(preloadKey)
        dest.writeInt(if (keepAlive) 1 else 0)
    }
}
