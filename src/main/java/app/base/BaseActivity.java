package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the vault's screens. Their toolbars go through AppCompat's own
 * setSupportActionBar / getSupportActionBar.
 */
public class BaseActivity extends AppCompatActivity {
}
