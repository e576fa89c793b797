package app.config2;

import android.os.Parcelable;

/**
 * Parcelable so it can be carried in a Bundle. Exposes the full-screen and native ad configs.
 */
public interface PreloadConfig extends Parcelable {

    AdConfigList getFullScreenAd();

    AdConfigList getNativeAd();
}
