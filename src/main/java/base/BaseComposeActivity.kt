/*
 * Initialises BillingPreferences with the activity and only then hands the screen to the
 * subclass's Content composable, so init has run before Content first composes.
 */
package base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import prefs.BillingPreferences

/** The Compose host of the paywall and tools screens. */
abstract class BaseComposeActivity : ComponentActivity() {
    @Composable
    abstract fun Content()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BillingPreferences.init(this)
        setContent { Content() }
    }
}
