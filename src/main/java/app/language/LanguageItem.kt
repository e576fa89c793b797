/*
 * Holds a language entry with a name, an optional flag resource and a code, and can be sent
 * through a Parcel. writeToParcel and CREATOR must use the same field order: presence marker,
 * optional flag, name, then code.
 */
package app.language

import android.os.Parcel
import android.os.Parcelable
import model.LanguageModel

data class LanguageItem(
    val languageName: String,
    val flag: Int?,
    override val languageCode: String
) : LanguageModel {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 marks whether a flag follows.
        if (flag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(flag)
        }
        dest.writeString(languageName)
        dest.writeString(languageCode)
    }

    /**
     * Mixes the same three fields that the data class compares in equals, using 0 for a missing
     * flag, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = flag?.hashCode() ?: 0
        result = result * 31 + languageName.hashCode()
        return result * 31 + languageCode.hashCode()
    }

    override fun toString(): String =
        "VslTemplate4LanguageModel(flag=$flag, languageName=$languageName, languageCode=$languageCode)"

    companion object CREATOR : Parcelable.Creator<LanguageItem> {
        override fun createFromParcel(parcel: Parcel): LanguageItem {
            // For a parcel holding 1, 7, "English", "en", the 1 causes the 7 to be read as the
            // flag; a 0 skips straight to the name.
            val flag = if (parcel.readInt() == 0) null else parcel.readInt()
            // Both strings were written from non-null fields, so the !! only throws on a parcel
            // that does not match this layout.
            val languageName = parcel.readString()!!
            val languageCode = parcel.readString()!!
            return LanguageItem(languageName, flag, languageCode)
        }

        override fun newArray(size: Int): Array<LanguageItem?> = arrayOfNulls(size)
    }
}
