/*
 * Hosts a Compose tools screen whose content sits inside the app theme, built from four font
 * weights in the shared UI config. A shared billing callback is registered in onCreate and cleared
 * in onDestroy, so it lasts only while this activity exists.
 */
package com.elrino.billing.ui.tools

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme
import base.BaseComposeActivity
import billingconfig.BillingUiConfig
import callbacks.ActivityCallback

class VslToolsActivity : BaseComposeActivity() {
    var savedOffset: Long = Color.Unspecified.value.toLong()
    val viewModel: ToolsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("source")
        // The callback is held in a global, so it holds a reference to this activity until
        // onDestroy sets it back to null.
        BillingUiConfig.callback = ActivityCallback(this, 24)
    }

    override fun onDestroy() {
        super.onDestroy()
        BillingUiConfig.callback = null
    }

    @Composable
    override fun Content() {
        val viewModel = viewModel
        // Each weight maps to a font resource from the shared UI config; the false flag is passed
        // through unchanged.
        AppTheme.ProvideAppTheme(
            FontFamily(
                Font(BillingUiConfig.uiConfig.fontFamily.bold, FontWeight.Bold),
                Font(BillingUiConfig.uiConfig.fontFamily.semiBold, FontWeight.SemiBold),
                Font(BillingUiConfig.uiConfig.fontFamily.medium, FontWeight.Medium),
                Font(BillingUiConfig.uiConfig.fontFamily.regular, FontWeight.Normal)
            ),
            false
        ) {
            // The toolbar's back arrow ends this activity.
            VslToolbars(
                onArrowBackClicked = this@VslToolsActivity::finish
            )
        }
    }
}
