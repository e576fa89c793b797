package app.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.firstopen.FirstOpenConfig;

/**
 * Base of the vault's screens, in the language the first open chose. Their toolbars go through
 * AppCompat's own setSupportActionBar / getSupportActionBar.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before super, so every resource of the screen resolves in the
        // chosen language from the start.
        super.attachBaseContext(FirstOpenConfig.INSTANCE.localized(newBase));
    }
}
