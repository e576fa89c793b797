/*
 * Builds each screen in a fixed order: the base context is replaced by FirstOpenConfig.localized,
 * then onCreate runs the factory hook, sets the layout, binds views and sets up the pager.
 */
package base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.firstopen.FirstOpenConfig

/** The first-open screens: the config, the layout, then the views, in the language the first open chose. */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutResId(): Int

    open fun createFactory(): Any? = null

    open fun bindViews(savedInstanceState: Bundle?) {}

    open fun setupPager(savedInstanceState: Bundle?) {}

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(FirstOpenConfig.localized(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createFactory()
        // Set before bindViews, because requireView searches only the inflated layout and throws
        // IllegalArgumentException naming the id when a view is missing.
        setContentView(getLayoutResId())
        bindViews(savedInstanceState)
        setupPager(savedInstanceState)
    }

    fun requireView(id: Int, name: String): View =
        findViewById(id) ?: throw IllegalArgumentException("Require id $name")
}
