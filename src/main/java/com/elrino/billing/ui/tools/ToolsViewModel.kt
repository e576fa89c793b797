/*
 * Holds the tools config as state: a default ToolsConfig until loadToolsConfig replaces it with
 * one parsed from a raw JSON resource.
 */
package com.elrino.billing.ui.tools

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import app.core2.BillingManager
import com.elrino.billing.model.ToolsConfig
import com.google.gson.Gson
import java.io.Reader
import kotlinx.coroutines.flow.MutableStateFlow

class ToolsViewModel : ViewModel() {
    val toolsConfig = MutableStateFlow(ToolsConfig())
    /**
     * Read once at creation; nothing here updates it after a purchase.
     */
    val showPremiumIcon = MutableStateFlow(!BillingManager.getInstance().isPurchased)

    fun loadToolsConfig(context: Context) {
        toolsConfig.value = readToolsConfig(context) ?: ToolsConfig()
    }

    fun readToolsConfig(context: Context): ToolsConfig? {
        return try {
            val json = context.resources.openRawResource(2131886093).bufferedReader().use { readAll(it) }
            Gson().fromJson(json, ToolsConfig::class.java)
        } catch (e: Exception) {
            Log.e("Tool config", "Get default config error: $e", e)
            null
        }
    }

    fun readAll(reader: Reader): String = reader.readText()
}
