/*
 * Draws the incoming trip offer in Compose from the current RequestRideInfo. The layout has a
 * header with a close icon and title, a scrolling body, a progress bar driven by progressState and
 * a large accept button. The body shows the vehicle, the distance, the pick-up and drop-off
 * addresses, and money rows depending on the flags. Taps only call onRejectClick or onAcceptClick;
 * the countdown and the request itself are handled by the caller. Test tags on the key views let
 * UI tests find them.
 */
package xyz.be.driver.ui.triprequest

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.driver.R
import xyz.be.model.RequestRideInfo
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The trip offer: the close icon rejects it, the bottom button accepts it, and the bar between
 * them runs down with the offer's time to live.
 */
@Composable
fun DispatchScreen(
    rideState: State<RequestRideInfo?>,
    progressState: State<Float>,
    isShowPreTip: Boolean,
    isShowTripFare: Boolean,
    isShowEarning: Boolean,
    displayDistanceFormatter: DisplayDistanceFormatter,
    onAcceptClick: () -> Unit,
    onRejectClick: () -> Unit,
) {
    // Nothing is drawn while there is no ride.
    val rideInfo = rideState.value ?: return
    // TestTagResourceIdSemantics is applied to the whole column.
    Column(Modifier.semantics(properties = TestTagResourceIdSemantics)) {
        Row(
            Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painterResource(R.drawable.be_ics_picon_user_interface_close24),
                contentDescription = "",
                modifier = Modifier.testTag("at_dispatch_close").clickable { onRejectClick() },
            )
            Text(
                stringResource(R.string.receive_new_dispatch_request),
                Modifier.testTag("at_dispatch_title").padding(start = 16.dp),
                color = BeColorUsage.textInvert,
                style = BeTypography.titleMediumBold,
            )
        }
        // weight(1f) lets the body take the leftover height, so the bar and the button stay at the
        // bottom.
        LazyColumn(Modifier.fillMaxWidth().weight(1f).background(BeColorScheme.supportWhite)) {
            item {
                VehicleTypeLabel(rideInfo.vehicleName)
                // The distance row appears only when estimatedDistance is not null.
                rideInfo.estimatedDistance?.let {
                    VehicleTypeLabel(displayDistanceFormatter.format(it))
                }
                AddressText(rideInfo.getPickUpAddressPair, "at_address_pick_up")
                AddressText(rideInfo.getDefaultDropOffAddressPair, "at_address_drop_off")
                // A null fare counts as 0.0 and fails the > 0 check, so no row is drawn. The row
                // also needs isShowTripFare.
                if (isShowTripFare && (rideInfo.tripFare ?: 0.0) > 0) {
                    FareRow(R.string.dispatch_trip_fare, rideInfo.tripFare ?: 0.0)
                }
                // Same rule for earnings: isShowEarning must be set and the amount must be
                // positive.
                if (isShowEarning && (rideInfo.earningAmount ?: 0.0) > 0) {
                    FareRow(R.string.delivery_4h_total_income, rideInfo.earningAmount ?: 0.0)
                }
                // The pre-tip is 0.0 when either preTipInformation or its amount is null, which
                // hides the row.
                val preTip = rideInfo.preTipInformation?.preTipAmount ?: 0.0
                if (isShowPreTip && preTip > 0) {
                    FareRow(R.string.dispatch_pre_tip, preTip)
                }
            }
        }
        LinearProgressIndicator(
            progress = progressState.value,
            modifier = Modifier.height(8.dp).fillMaxWidth(),
            color = BeColorUsage.surfacePrimaryDefault,
            backgroundColor = BeColorScheme.neutral600,
        )
        // The accept test tag is on the surrounding Row, not on the button itself.
        Row(Modifier.testTag("at_button_accept").padding(16.dp).fillMaxWidth()) {
            BeButton(
                uiState = ButtonUiState(size = ButtonSize.LARGE, label = stringResource(R.string.dispatch_accept)),
                onClick = onAcceptClick,
            )
        }
    }
}

/**
 * The first part of the pair is a one-line name tagged with the tag plus "_name". The second part
 * is the detail, up to five lines, tagged with the tag itself.
 */
@Composable
private fun AddressText(address: Pair<String, String>, tag: String) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(
            address.first,
            modifier = Modifier.testTag(tag + "_name"),
            color = BeColorUsage.textDefault,
            maxLines = 1,
            style = BeTypography.titleBigSemi,
        )
        Text(
            address.second,
            modifier = Modifier.testTag(tag),
            color = BeColorUsage.textSub,
            maxLines = 5,
            style = BeTypography.bodyBigRegular,
        )
    }
}
