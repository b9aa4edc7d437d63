/*
 * Draws the banner for a waiting perfect ride and opens that ride's screen when it is tapped.
 * PerfectRideContent lays out the fixed row: a pickup icon, two bold labels and a chevron, all on
 * white or active colours. PerfectRideComponent looks up the started customer's perfect-ride info
 * through Koin and tells its host whether the banner is shown. It draws the row only when that
 * info exists. A tap calls openPerfectRide, which picks a navigator destination from the ride's
 * delivery flags and passes the engagement id.
 */
package xyz.be.driver.ui.home

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.SideEffect
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.koin.java.KoinJavaComponent
import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.model.CustomerInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The row has no state or callbacks; click handling and the background come from the Box that
 * wraps it in PerfectRideComponent.
 */
@Composable
fun PerfectRideContent() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // ContentScale.None draws the drawable at its own size inside the 24dp box. With its
        // padding, each icon takes 8+24+4 = 36dp or 4+24+8 = 36dp of width and 10+24+10 = 44dp of
        // height.
        Image(
            painter = painterResource(id = R.drawable.be_ics_picon_transport_pickup24),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 8.dp, top = 10.dp, end = 4.dp, bottom = 10.dp)
                .width(24.dp)
                .height(24.dp),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(BeColorScheme.supportWhite)
        )

        Text(
            text = stringResource(id = R.string.having_new_perfect_ride),
            color = BeColorScheme.supportWhite,
            style = BeTypography.titleSmallBold
        )

        // The 2dp start padding is the only gap between the two labels.
        Text(
            text = stringResource(id = R.string.perfect_ride_call_customer),
            modifier = Modifier.padding(start = 2.dp),
            color = BeColorUsage.iconActive,
            style = BeTypography.titleSmallBold
        )

        Image(
            painter = painterResource(id = R.drawable.be_ics_picon_arrows_chevron_right24),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 4.dp, top = 10.dp, end = 8.dp, bottom = 10.dp)
                .width(24.dp)
                .height(24.dp),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(BeColorUsage.iconActive)
        )
    }
}

/**
 * The perfect-ride banner of the started trip: shown while its customer has a perfect ride waiting
 * (onVisibleChange tells the host), and a tap opens that ride's detail screen. useContainer draws
 * it on its own dark rounded card.
 */
@Composable
fun PerfectRideComponent(useContainer: Boolean, landscape: Boolean, onVisibleChange: (Boolean) -> Unit) {
    val tripEngagementManager = KoinJavaComponent.get(TripEngagementManager::class.java)
    // A null result from the started-customer lookup and a customer without perfect-ride info both
    // give null here, which hides the banner.
    val perfectRide = tripEngagementManager.getStartedCustomerData()?.perfectRideInfo
    // This is registered before the early return, so the host also hears false when there is no
    // ride. SideEffect runs after every successful composition, so the callback never runs during
    // composition itself.
    SideEffect {
        onVisibleChange(perfectRide != null)
    }
    if (perfectRide == null) return
    // The context is captured here because the click lambda runs outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    val container = if (useContainer) {
        // The corner radius is 8dp in landscape and 12dp otherwise; without the container the row
        // has no background.
        Modifier.background(BeColorScheme.neutral900, RoundedCornerShape(if (landscape) 8.dp else 12.dp))
    } else {
        Modifier
    }
    // The clickable area is the whole container, padding included, and the captured perfectRide is
    // the non-null value from this composition.
    Box(modifier = container.clickable { openPerfectRide(context, perfectRide) }) {
        PerfectRideContent()
    }
}

private fun openPerfectRide(context: Context, perfectRide: CustomerInformation) {
    // The navigator is fetched on each tap rather than held by the composable.
    val appNavigator = KoinJavaComponent.get(AppNavigator::class.java)
    // Multiple delivery is checked first; anything that is not a delivery opens the transport screen.
    if (perfectRide.isDeliveryMultiple) {
        appNavigator.toPerfectRideDeliveryMultipleScreen(context, perfectRide.engagementId)
    } else if (perfectRide.isDelivery) {
        appNavigator.toPerfectRideDeliveryScreen(context, perfectRide.engagementId)
    } else {
        appNavigator.toPerfectRideTransportScreen(context, perfectRide.engagementId)
    }
}
