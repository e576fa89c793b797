package app.config2

import android.os.Parcel
import android.os.Parcelable
import app.language.LanguageItem
import app.layout.Layout

/** The ad unit ids of one slot, best floor first, with its native layouts for Layout.LAYOUT_1 and LAYOUT_2. */
class AdConfigList(val nativeAdConfig: List<String>, val layoutId: Int, val layoutId2: Int?) : Parcelable {
    /**
     * LAYOUT_2 falls back to layoutId when layoutId2 is null, and any other layout always uses
     * layoutId.
     */
    fun resolveLayoutId(layout: Layout): Int = if (layout == Layout.LAYOUT_2 && layoutId2 != null) layoutId2 else layoutId

    override fun toString() = "AdConfigList(nativeAdConfig=$nativeAdConfig, layoutId=$layoutId, layoutId2=$layoutId2)"

    override fun describeContents() = 0

    /**
     * The write order (list, int, nullable value) must match createFromParcel's read order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(nativeAdConfig)
        dest.writeInt(layoutId)
        // writeValue keeps null, so a missing layoutId2 reads back as null.
        dest.writeValue(layoutId2)
    }

    companion object CREATOR : Parcelable.Creator<AdConfigList> {
        /**
         * The list is always written non-null, so !! fails only on a parcel that writeToParcel did
         * not write.
         */
        override fun createFromParcel(parcel: Parcel) =
            AdConfigList(parcel.createStringArrayList()!!, parcel.readInt(), parcel.readValue(null) as Int?)

        override fun newArray(size: Int) = arrayOfNulls<AdConfigList>(size)
    }
}

/** The language screens' config: the native ads of the first and second screen and the default languages. */
class NativeAdConfig(val nativeAd1: AdConfigList, val nativeAd2: AdConfigList, val languages: List<LanguageItem>)

/** An onboarding page with a native ad: its layout, the layouts it may switch to, and its ad. */
class NativeAdLayoutConfig(val layoutId: Int, val layoutSegments: List<Int>, override val nativeAd: AdConfigList) : PreloadConfig {
    /**
     * A page built this way has no layouts to switch to.
     */
    constructor(layoutId: Int, nativeAd: AdConfigList) : this(layoutId, emptyList(), nativeAd)

    /**
     * Both ad properties return the same config.
     */
    override val fullScreenAd get() = nativeAd

    override fun describeContents() = 0

    /**
     * The order (layoutId, segments, ad) must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(layoutId)
        dest.writeList(layoutSegments)
        dest.writeParcelable(nativeAd, flags)
    }

    companion object CREATOR : Parcelable.Creator<NativeAdLayoutConfig> {
        override fun createFromParcel(parcel: Parcel) = NativeAdLayoutConfig(
            parcel.readInt(),
            parcel.readArrayList(Int::class.java.classLoader)!!.map { it as Int },
            parcel.readParcelable(AdConfigList::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<NativeAdLayoutConfig>(size)
    }
}

/** The full-screen native page of the onboarding: its layout and its ad. */
class ScreenTypeArg(val layoutRes: Int, override val fullScreenAd: AdConfigList) : PreloadConfig {
    override val nativeAd get() = fullScreenAd

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(layoutRes)
        // The order (layoutRes, ad) must match createFromParcel.
        dest.writeParcelable(fullScreenAd, flags)
    }

    companion object CREATOR : Parcelable.Creator<ScreenTypeArg> {
        override fun createFromParcel(parcel: Parcel) =
            ScreenTypeArg(parcel.readInt(), parcel.readParcelable(AdConfigList::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<ScreenTypeArg>(size)
    }
}
