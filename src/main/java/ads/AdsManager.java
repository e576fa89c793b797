package ads;

import android.content.Context;
import android.util.Log;

/** The old start's ad helper. */
public final class AdsManager {
    public final Context context;

    public AdsManager(Context context) {
        this.context = context;
    }

    /** Called when a screen goes on without its interstitial. */
    public final void a() {
        // Only logs under the tag "TAG"; nothing is loaded or retried.
        Log.d("TAG", "The interstitial ad wasn't ready yet.");
    }
}
