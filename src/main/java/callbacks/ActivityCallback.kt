/*
 * Pairs an activity with an integer kind, both read-only after construction.
 */
package callbacks

import android.app.Activity

class ActivityCallback(val activity: Activity, val kind: Int)
