package model

import android.os.Parcelable

/** A language of the first-open list, told apart by its code. */
interface LanguageModel : Parcelable {
    /**
     * Parcelable, so a chosen language can travel in an Intent or saved state. The code is what
     * identifies it.
     */
    val languageCode: String
}
