/*
 * Draws the tools screen in Compose. VslToolbars takes the host VslToolsActivity's view model and
 * the style map built from BillingUiConfig. ToolsScreen collects the view model's config and
 * premium flag, loads the config once, and lays out a header above a lazy list of an optional
 * banner and one row per tool. Clicks flow up as callbacks, and here only back and premium do
 * anything.
 */
package com.elrino.billing.ui.tools

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.onboarding.ViewModelFactoryLambda
import app.ui.theme.scaledDp
import billingconfig.BillingUiConfig
import coil.compose.AsyncImage
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import com.elrino.billing.model.VslToolConfig

/** The tools screen: its header and the list of tools from the tools config. */
@Composable
fun VslToolbars(onArrowBackClicked: () -> Unit) {
    // The cast holds only when the composable is hosted by VslToolsActivity; any other host throws
    // ClassCastException.
    val activity = LocalContext.current as VslToolsActivity
    // Tool, banner and setting clicks get empty lambdas and do nothing; premium builds a
    // ViewModelFactoryLambda for this activity with kind 12 and runs it at once.
    ToolsScreen(
        modifier = Modifier,
        viewModel = activity.viewModel,
        config = BillingUiConfig.uiConfig.toStyleConfigMap(),
        onToolClick = { },
        onBannerClick = { },
        onSettingClick = { },
        onBackClick = onArrowBackClicked,
        onPremiumClick = {
            ViewModelFactoryLambda(activity, 12).invoke()
        },
    )
}

@Composable
fun BannerTool(
    modifier: Modifier = Modifier,
    banner: VslBannerToolConfig,
    config: VslStyleConfig,
    onClick: () -> Unit
) {
    // The card is 282 scaled dp tall with 24 scaled dp corners.
    Card(
        modifier = modifier.fillMaxWidth().height(282.scaledDp),
        shape = RoundedCornerShape(24.scaledDp)
    ) {
        // The whole box takes the click, not only the loaded image.
        Box(modifier = Modifier.fillMaxSize().clickable { onClick() }) {
            // Coil loads the banner from its URL into an image slot that fills the card.
            AsyncImage(
                model = banner.imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

@Composable
fun ToolItem(
    modifier: Modifier = Modifier,
    tool: VslToolConfig,
    config: VslStyleConfig,
    onClick: () -> Unit
) {
    // Each row is 92 scaled dp tall and clickable across its full width.
    Row(
        modifier = modifier.fillMaxWidth().height(92.scaledDp).clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 92 scaled dp slot is inset by 3 on each side, leaving an 86 scaled dp picture
        // clipped and outlined with 14 scaled dp corners; the placeholder drawable shows until
        // Coil has loaded the image.
        AsyncImage(
            model = tool.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(92.scaledDp)
                .padding(3.scaledDp)
                .clip(RoundedCornerShape(14.scaledDp))
                .border(1.scaledDp, Color.LightGray, RoundedCornerShape(14.scaledDp)),
            placeholder = painterResource(2131231651)
        )
        // Weight 1 gives the text column all the width left after the image, so long titles
        // ellipsize rather than push the row wider.
        Column(
            modifier = Modifier.weight(1f).padding(start = 13.scaledDp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = tool.toolTitle,
                modifier = Modifier,
                color = config.primaryTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )
            // The subtitle may take two lines and the title one, each ending in an ellipsis when
            // cut.
            Text(
                text = tool.toolSubtitle,
                modifier = Modifier.padding(top = 8.scaledDp),
                color = config.secondaryTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Composable
fun ToolsHeader(
    modifier: Modifier = Modifier,
    config: VslStyleConfig,
    onSettingClick: () -> Unit,
    onBackClick: () -> Unit,
    onPremiumClick: () -> Unit,
    showPremium: Boolean
) {
    Row(
        modifier = modifier.fillMaxWidth().height(52.scaledDp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(2131231652),
            contentDescription = null,
            modifier = Modifier.size(24.scaledDp).clickable { onBackClick() }
        )
        // Takes all spare width, pushing premium and setting to the right edge opposite the back
        // icon.
        Spacer(Modifier.weight(1f))
        // With premium hidden, the setting icon keeps its place at the right edge, still after the
        // 10 scaled dp gap.
        if (showPremium) {
            Image(
                painter = painterResource(config.iconPremium),
                contentDescription = null,
                modifier = Modifier.size(40.scaledDp).clickable { onPremiumClick() }
            )
        }
        Spacer(Modifier.width(10.scaledDp))
        Image(
            painter = painterResource(config.iconSetting),
            contentDescription = null,
            modifier = Modifier.size(40.scaledDp).clickable { onSettingClick() }
        )
    }
}

@Composable
fun ToolsScreen(
    modifier: Modifier,
    viewModel: ToolsViewModel,
    config: VslStyleConfig,
    onToolClick: (VslToolConfig) -> Unit,
    onBannerClick: (VslBannerToolConfig) -> Unit,
    onSettingClick: () -> Unit,
    onBackClick: () -> Unit,
    onPremiumClick: () -> Unit
) {
    // Collecting as state recomposes the screen each time the view model replaces either value.
    val toolsConfig = viewModel.toolsConfig.collectAsState()
    val showPremium = viewModel.showPremiumIcon.collectAsState()
    val context = LocalContext.current
    // Keyed on Unit, this runs once when ToolsScreen enters composition; until it has loaded, the
    // default config is shown.
    LaunchedEffect(Unit) {
        viewModel.loadToolsConfig(context)
    }
    val listTools = toolsConfig.value.listTools
    val bannerTool = toolsConfig.value.bannerTool
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(config.backgroundColor)
            .padding(horizontal = 16.scaledDp)
    ) {
        Spacer(Modifier.height(12.scaledDp))
        ToolsHeader(
            config = config,
            onSettingClick = onSettingClick,
            onBackClick = onBackClick,
            onPremiumClick = onPremiumClick,
            showPremium = showPremium.value
        )
        Spacer(Modifier.height(9.scaledDp))
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // The banner, when set, is the first list item and scrolls away with the tools.
            if (bannerTool != null) item {
                BannerTool(banner = bannerTool, config = config, onClick = { onBannerClick(bannerTool) })
            }
            // A null tool list is treated as empty, giving a list with no rows.
            items(listTools.orEmpty()) { tool ->
                ToolItem(tool = tool, config = config, onClick = { onToolClick(tool) })
            }
        }
    }
}
