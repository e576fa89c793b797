/*
 * A parcelable page config that exposes its full-screen and native ad lists.
 */
package app.config2

import android.os.Parcelable

interface PreloadConfig : Parcelable {

    val fullScreenAd: AdConfigList

    val nativeAd: AdConfigList
}
