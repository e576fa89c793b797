/*
 * Draws a scrolling subscription paywall in Compose from the paywall controller's config and
 * design system, and sends plan taps and button presses back out. The lifetime package and
 * whichever of the weekly, monthly, quarterly and yearly packages are configured each become a
 * Plan. That list drives both the selectable plan rows and their pricing text, and its first entry
 * is preselected once through the view model. The view model's package, purchase and offering
 * flows are collected as state, so a new selection, loaded offerings or a purchase message redraws
 * the screen. Tappable controls hand off to a BillingActionHandler built on the hosting
 * VslBillingActivity with a code for each control.
 */
package app.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.vsl.BillingActionHandler
import app.billing.vsl.PurchaseViewModel
import app.helper.formatPrice
import app.util3.ColorResolver
import coil.compose.AsyncImage
import com.elrino.billing.model.Gradiant
import com.elrino.billing.model.NewGradiant
import com.elrino.billing.ui.VslBillingActivity
import com.ss.gallerylock.vault.hidephoto.R
import kotlinx.coroutines.delay

/**
 * Per-row data for one package: the store id, the type number that travels with the id, a title
 * string resource, the config subtitle shown before offerings load, two colour strings and a
 * whole-percent discount.
 */
private class Plan(
    val id: String, val type: Int, val title: Int, val fallback: String?,
    val titleColor: String?, val subtitleColor: String?, val discount: Long,
)

/**
 * Parses a colour string through ColorResolver and reinterprets the resulting Long as the ULong
 * that Compose's Color constructor takes.
 */
private fun color(hex: String?) = Color(ColorResolver.parseColorLong(hex).toULong())

/** An object colour key resolves to a colour string or to a gradient. */
private fun brush(value: Any?): Brush = when (value) {
    is Gradiant -> Brush.linearGradient(listOf(color(value.graStartColor), color(value.graEndColor)))
    is NewGradiant -> Brush.linearGradient(listOf(color(value.newGraStartColor), color(value.newGraEndColor)))
    else -> SolidColor(color(value as String?))
}

@Composable
fun VslBillingScreen(
    viewModel: PurchaseViewModel,
    onToolClick: (String, String) -> Unit,
    onSettingClick: () -> Unit,
    onBillingPlanSelected: (String, Int) -> Unit,
    onReportBillingSuccess: (String, String) -> Unit,
    onFinishScreen: () -> Unit,
) {
    // A ClassCastException is thrown here if the composition is hosted by any other context.
    val activity = LocalContext.current as VslBillingActivity
    val controller = viewModel.paywallController
    // With no config or no design system the screen draws nothing, and no effect below is started.
    val config = controller.config ?: return
    val system = controller.payDesignSystem ?: return
    val offerings by controller.offerings.collectAsState()
    val selected by viewModel.packageState.collectAsState()
    val purchase by viewModel.purchaseState.collectAsState()
    val packages = config.packages
    // Rows keep this order: weekly, monthly, quarterly, yearly, lifetime, each skipped when
    // absent. Lifetime carries type 1 and the others type 2; that number goes with the id to
    // initPackage, updatePackageState, onBillingPlanSelected and formatPrice.
    val plans = listOfNotNull(
        packages?.weekly?.let { Plan(it.idPackage, 2, R.string.billing_weekly, it.weeklySubtitleContent, it.getTitleColor(system), it.getSubtitleColor(system), it.discount) },
        packages?.monthly?.let { Plan(it.idPackage, 2, R.string.billing_monthly, it.monthlySubtitleContent, it.getTitleColor(system), it.getSubtitleColor(system), it.discount) },
        packages?.quarterly?.let { Plan(it.getIdPackage(), 2, R.string.billing_quarterly, it.quarterlySubtitleContent, it.getTitleColor(system), it.getSubtitleColor(system), it.getDiscount()) },
        packages?.yearly?.let { Plan(it.idPackage, 2, R.string.billing_yearly, it.yearlySubtitleContent, it.getTitleColor(system), it.getSubtitleColor(system), it.discount) },
        packages?.lifetime?.let { Plan(it.idPackage, 1, R.string.billing_lifetime, it.lifetimeSubtitleContent, it.getTitleColor(system), it.getSubtitleColor(system), it.discount) },
    )
    // Keyed on Unit, so this runs only when the screen enters composition and makes the first plan
    // in list order the initial package. With no plans nothing is preselected and no row is
    // outlined.
    LaunchedEffect(Unit) {
        plans.firstOrNull()?.let { viewModel.initPackage(it.type, it.id) }
    }
    val exitButton = config.exitButton
    val showExit = remember { mutableStateOf(false) }
    // Keyed on exitButton. The close text stays hidden for exitButtonDelay milliseconds, and a
    // null delay shows it at once. It never appears if the button is disabled or absent.
    LaunchedEffect(exitButton) {
        if (exitButton?.enableExitButton == true) {
            delay(exitButton.exitButtonDelay ?: 0L)
            showExit.value = true
        }
    }
    Column(
        Modifier.fillMaxSize().background(color(config.getBackgroundColor(system)))
            .verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The fixed-height box reserves the close row's space, so the content below does not shift
        // when the close text appears.
        Box(Modifier.fillMaxWidth().height(32.dp)) {
            if (showExit.value) {
                // Codes passed to BillingActionHandler here and below are 0 close, 1 continue, 2
                // continue with ad, 3 terms and 4 privacy. The as? String cast turns a gradient
                // object colour into color(null).
                Text(
                    stringResource(R.string.billing_close),
                    Modifier.align(Alignment.CenterEnd).clickable { BillingActionHandler(activity, 0).invoke() },
                    color = color(exitButton?.getObjectColor(system) as? String),
                )
            }
        }
        Box(Modifier.fillMaxWidth().height(160.dp)) {
            // The same placeholder drawable covers loading, a failed load and a null link.
            AsyncImage(
                model = config.image?.link,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(R.drawable.billing_image_placeholder),
                error = painterResource(R.drawable.billing_image_placeholder),
                fallback = painterResource(R.drawable.billing_image_placeholder),
            )
            // The overlay box is drawn on top of the image. An empty overlay value is swapped for
            // a fixed colour string before parsing.
            Box(Modifier.fillMaxSize().background(color(config.getBackgroundOverlay(system).ifEmpty { "#00000000" })))
        }
        config.benefitTitle?.let {
            Text(it.benefitTitleContent.orEmpty(), color = color(it.getTextColor(system)), fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
        config.benefit?.let { benefit ->
            benefit.benefitContent.orEmpty().forEach { Text("• $it", color = color(benefit.getTextColor(system))) }
        }
        // Built once for all rows: it outlines the selected row and fills every discount badge,
        // whether or not that row is selected.
        val selectedBrush = brush(config.selectedPackage?.getObjectColor(system))
        for (plan in plans) {
            // Selection matches on id only, so two plans sharing an id would both be outlined.
            val isSelected = selected.packageId == plan.id
            Row(
                Modifier.fillMaxWidth()
                    .border(2.dp, if (isSelected) selectedBrush else SolidColor(Color.LightGray), RoundedCornerShape(12.dp))
                    .clickable {
                        // The view model is told first; then the caller receives the same id and
                        // type.
                        viewModel.updatePackageState(plan.type, plan.id)
                        onBillingPlanSelected(plan.id, plan.type)
                    }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text(stringResource(plan.title), color = color(plan.titleColor), fontWeight = FontWeight.Bold)
                    // The store's price once its offerings are loaded, else the config's text.
                    if (offerings.containsKey(plan.id)) {
                        // A factor of 1.0 asks formatPrice for the undiscounted price of this id
                        // and type.
                        Text(formatPrice(plan.id, plan.type, 1.0), color = color(plan.subtitleColor))
                        if (plan.discount > 0) {
                            // The struck-through line uses the factor (100 − discount) / 100.0, so
                            // a discount of 30 gives 0.7. The 100.0 keeps the division in floating
                            // point.
                            Text(
                                formatPrice(plan.id, plan.type, (100 - plan.discount) / 100.0),
                                color = color(plan.subtitleColor), textDecoration = TextDecoration.LineThrough,
                            )
                        }
                    } else {
                        // Until offerings hold this id, the row shows the config subtitle, or
                        // empty text if that is null.
                        Text(plan.fallback.orEmpty(), color = color(plan.subtitleColor))
                    }
                }
                // The badge needs both a positive discount and a discountBadge entry. It reads as
                // the badge text, a space, then the percentage, for example 30%.
                if (plan.discount > 0) {
                    config.discountBadge?.let {
                        Text(
                            "${it.discountBadgeContent.orEmpty()} ${plan.discount}%",
                            Modifier.background(selectedBrush, RoundedCornerShape(8.dp)).padding(6.dp, 2.dp),
                            color = color(it.getColor(system)),
                        )
                    }
                }
            }
        }
        // The purchase message shows only after continue was pressed. A null isContinueClick
        // counts as not pressed, and an empty message stays hidden.
        if (purchase.isContinueClick == true && purchase.messageResult.isNotEmpty()) {
            Text(purchase.messageResult, color = Color.Red)
        }
        // Without a continueButton entry the screen has no purchase button.
        config.continueButton?.let {
            Box(
                Modifier.fillMaxWidth().height(52.dp).background(brush(it.getObjectColor(system)), RoundedCornerShape(26.dp))
                    .clickable { BillingActionHandler(activity, 1).invoke() },
                contentAlignment = Alignment.Center,
            ) {
                Text(it.continueButtonContent.orEmpty(), color = color(it.getTextColor(system)), fontWeight = FontWeight.Bold)
            }
        }
        // The ad option is drawn only when enableContinueWithAd is exactly true; null hides it.
        config.continueWithAd?.takeIf { it.enableContinueWithAd == true }?.let {
            Text(
                stringResource(R.string.billing_continue_with_ad),
                Modifier.align(Alignment.CenterHorizontally).clickable { BillingActionHandler(activity, 2).invoke() },
                color = color(it.getTextColor(system)),
            )
        }
        config.cancelAnytime?.let {
            Text(stringResource(R.string.billing_cancel_anytime), Modifier.align(Alignment.CenterHorizontally), color = color(it.getTextColor(system)))
        }
        // Terms and privacy take their colours from separate config entries, and a missing entry
        // passes null to color.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            Text(
                stringResource(R.string.billing_terms),
                Modifier.clickable { BillingActionHandler(activity, 3).invoke() },
                color = color(config.termsOfService?.getTextColor(system)),
            )
            Text(
                stringResource(R.string.billing_privacy),
                Modifier.clickable { BillingActionHandler(activity, 4).invoke() },
                color = color(config.privacyPolicy?.getTextColor(system)),
            )
        }
    }
}
