package ads

import com.applovin.mediation.MaxError
import com.google.android.gms.ads.AdError

/** An ad SDK's error, or the wrapper's own message. */
class AdError2(val message: String?) {
    /**
     * Only the message is kept.
     */
    constructor(error: AdError) : this(error.message)
    constructor(error: MaxError) : this(error.message)
}
