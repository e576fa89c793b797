/*
 * Builds lazy-list content: an optional banner item followed by one item per tool. A null tool
 * list adds no tool items, and tools whose isFeature() returns null are skipped.
 */
package app.billing.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.billing.callback.ClickCallback
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import com.elrino.billing.model.VslToolConfig

fun ToolListContent(
    banner: VslBannerToolConfig?,
    tools: List<VslToolConfig>?,
    style: VslStyleConfig,
    bannerOnClick: ClickCallback,
    toolOnClick: ClickCallback,
): Function1<LazyListScope, Unit> =
    { scope ->
        if (banner?.isFeature() != null) {
            // The banner gets an item only when it is non-null and its isFeature() result is also
            // non-null.
            scope.item { VslBannerItem(banner, style, bannerOnClick) }
        }
        tools.orEmpty()
            .filter { it.isFeature() != null }
            .forEach { config ->
                scope.item { VslToolItem(config, style, toolOnClick) }
            }
    }
