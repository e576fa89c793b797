package app.splash

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.firstopen.FirstOpenConfig

/** The first-open splash: its layout, set up after onCreate, in the language the first open chose. */
abstract class BaseSplashActivity : AppCompatActivity() {
    abstract fun getAppConfig(): FirstOpenConfig

    abstract fun getLayoutResId(): Int

    abstract fun setupViews(savedInstanceState: Bundle?)

    /**
     * The localized context is attached before any resource is read, so the layout set in onCreate
     * already uses the chosen language.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(FirstOpenConfig.localized(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before setupViews, so subclasses can look up their views there.
        setContentView(getLayoutResId())
        setupViews(savedInstanceState)
    }
}
