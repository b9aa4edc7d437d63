/*
 * Draws a trip's detail screen in Jetpack Compose from a CustomerInformation state. The screen has
 * a top bar and one scrolling list of label/value rows, address blocks, an action row and a cancel
 * link. While loading, a spinner is drawn over all of it. TransportDetailUI reads the State
 * holders' values itself, so a change in the customer, loading, waited-time or message-count state
 * recomposes the screen. TransportDetailRow and TransportAddress give each row its layout and test
 * tag. ActionWidget draws one icon-and-label action with an unread badge. Every tap in this code
 * goes through pointerInput with detectTapGestures.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.formatScheduledFrom
import xyz.be.common.extension.formatScheduledTo
import xyz.be.common.extension.parseDateTimeIso8601
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Detail screen of a transport trip (transport, perfect ride and far forth). While the customer
 * state holds null only the background and, if loading, the spinner are drawn. canConfirmTrip marks
 * the perfect ride (the next trip) and picks its title.
 */
@Composable
internal fun TransportDetailUI(
    customerInfos2Lavel: State<CustomerInformation?>,
    isLoading: State<Boolean>,
    countMessageStatus: State<Int>,
    waitedTime: State<String>?,
    availableWaitedTime: State<Boolean>?,
    waitOriginTime: String,
    canConfirmTrip: Boolean,
    showIncome: Boolean,
    displayDistanceFormatter: DisplayDistanceFormatter,
    closeScreen: () -> Unit,
    onSupportClick: () -> Unit,
    onChatClicked: () -> Unit,
    onCallClicked: () -> Unit,
    onCallFreeClicked: () -> Unit,
    onCallRiderClicked: () -> Unit,
    onShowContractClicked: () -> Unit,
    openCancelTripSessionAction: () -> Unit,
    openTripFareSessionAction: () -> Unit,
) {
    // Reading .value here subscribes this composable to the customer state, so a new
    // CustomerInformation redraws the whole screen.
    val information = customerInfos2Lavel.value
    // The Box centres its children, so the spinner drawn after the content lands in the middle of
    // the screen, on top of the list.
    Box(
        Modifier
            .background(BeColorScheme.supportWhite)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        if (information != null) {
            // The neutral background shows between rows, since every row paints its own white
            // background.
            Column(modifier = Modifier.fillMaxSize().background(BeColorScheme.neutral25)) {
                // The loading flag is passed as a plain Boolean, so the bar's tap guards use the
                // value of this composition. canConfirmTrip picks the bar's title.
                TransportDetailAppBar(closeScreen, onSupportClick, canConfirmTrip, isLoading.value)
                // weight(1f) gives the list the height left under the 56 dp bar, so the rows
                // scroll instead of running off the screen.
                LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    // All rows sit in one item, so the list composes them together and scrolls
                    // them as one block rather than lazily row by row.
                    item {
                        // The comparison is with true because isScheduleBooking is nullable, and
                        // null counts as not scheduled. When scheduledTrip is null, both times
                        // reach the parse and format extensions as null.
                        if (information.isScheduleBooking == true) {
                            TransportDetailRow(
                                stringResource(R.string.schedule_pick_up_at, information.scheduledTrip?.scheduledFrom.parseDateTimeIso8601().formatScheduledFrom(), information.scheduledTrip?.scheduledTo.parseDateTimeIso8601().formatScheduledTo()),
                                waitOriginTime,
                                "at_schedule_time"
                            )
                        }
                        // With no waited-time State at all, no waited row is drawn.
                        waitedTime?.let { time ->
                            // The waited time is shown only while waiting is still available.
                            if (availableWaitedTime?.value != false) {
                                // A null availability state counts as available, so only an
                                // explicit false hides this row. The label reuses waitOriginTime
                                // and the value is the live waited time.
                                TransportDetailRow(waitOriginTime, time.value, "at_waited_time")
                            }
                        }
                        // Earnings appear only when showIncome is set. A missing earningAmount is
                        // shown as a formatted 0.0 instead of hiding the row.
                        if (showIncome) {
                            TransportDetailRow(
                                stringResource(R.string.earnings),
                                formatCurrencyValue(information.earningAmount ?: 0.0),
                                "at_earning_value"
                            )
                        }
                        // The payment row is always drawn, with the same 0.0 fallback for a
                        // missing fare. Tapping it calls openTripFareSessionAction.
                        TransportDetailRow(
                            stringResource(R.string.payment),
                            formatCurrencyValue(information.tripFare ?: 0.0),
                            "at_trip_fare_value",
                            onClick = openTripFareSessionAction
                        )
                        // The pick-up name and address are read with no null checks, so the model
                        // must always carry pickUpInformation.
                        TransportAddress(
                            R.drawable.ic_pick_up_location,
                            information.pickUpInformation.pickUpName,
                            information.pickUpInformation.pickUpAddress,
                            "at_pick_up_address"
                        )
                        // TransportDetailActions returns a composable lambda that is invoked at
                        // once by the trailing (). It gets the State holders themselves rather
                        // than their values. The last argument is true when a free call is not
                        // available.
                        TransportDetailActions(
                            onCallFreeClicked,
                            onCallClicked,
                            onChatClicked,
                            customerInfos2Lavel,
                            countMessageStatus,
                            !information.freeCallAvailable
                        )()
                        // The rider row appears only when both the rider and the rider's phone
                        // number are set. A missing rider name shows as an empty label.
                        information.rider?.phoneNo?.let {
                            // A trip booked for someone else also lets the driver call the rider.
                            TransportDetailRow(
                                information.rider.name ?: "",
                                it,
                                "at_call_rider",
                                onClick = onCallRiderClicked
                            )
                        }
                        // Only the first drop-off is shown, even when there are several.
                        // getFirstDropOffAddressPair is read only when at least one drop-off
                        // exists.
                        if (information.dropOffInformation.isNotEmpty()) {
                            val (name, address) = information.getFirstDropOffAddressPair
                            TransportAddress(R.drawable.ic_drop_off_location, name, address, "at_drop_off_address")
                        }
                        // The row has an empty label, so the distance from the injected
                        // DisplayDistanceFormatter stands alone on the right.
                        information.distance?.let {
                            TransportDetailRow("", displayDistanceFormatter.format(it), "at_trip_distance")
                        }
                        // The contract row puts the engagement id into its label. It has no value
                        // text and calls onShowContractClicked when tapped.
                        TransportDetailRow(
                            stringResource(R.string.term_condition_contract, information.engagementId.toString()),
                            "",
                            "at_button_contract",
                            onClick = onShowContractClicked
                        )
                        Text(
                            modifier = Modifier
                                .testTag("at_button_cancel_trip")
                                .fillMaxWidth()
                                .padding(16.dp)
                                .pointerInput(Unit) {
                                    // pointerInput(Unit) never restarts its detector, so isLoading
                                    // is read as a State inside the tap. The loading value at tap
                                    // time decides whether cancelling opens, not the value at
                                    // first composition.
                                    detectTapGestures(onTap = { if (!isLoading.value) openCancelTripSessionAction() })
                                },
                            text = stringResource(R.string.cancel_trip),
                            color = BeColorUsage.textLink,
                            textAlign = TextAlign.Center,
                            style = BeTypography.bodyMediumRegular
                        )
                    }
                }
            }
        }
        // The spinner is drawn last inside the Box, so it sits above the list. It also shows while
        // information is still null.
        if (isLoading.value) {
            CircularProgressIndicator(color = BeColorScheme.primaryYellow300)
        }
    }
}

/**
 * Draws the 56 dp top bar: a close icon, a title that takes the remaining width, and a Support
 * link. isLoading is the key of both pointerInput blocks, so each loading change restarts the tap
 * detectors with the new value. While loading, taps on close and Support are dropped.
 * isPerfectRide chooses between the two title strings.
 */
@Composable
private fun TransportDetailAppBar(
    closeScreen: () -> Unit,
    onSupportClick: () -> Unit,
    isPerfectRide: Boolean,
    isLoading: Boolean
) {
    Row(
        modifier = Modifier.background(BeColorScheme.supportWhite).fillMaxWidth().height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The close icon is drawn at its own size (ContentScale.None) inside a 24 dp box and
        // tinted with the default icon colour.
        Image(
            modifier = Modifier
                .testTag("at_button_close_screen")
                .padding(start = 16.dp)
                .width(24.dp)
                .height(24.dp)
                .pointerInput(isLoading) { detectTapGestures(onTap = { if (!isLoading) closeScreen() }) },
            painter = painterResource(id = R.drawable.be_ics_picon_user_interface_close_small24),
            contentDescription = "",
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(BeColorUsage.iconDefault)
        )
        // weight(1f) pushes the Support link to the right edge whatever the title's length.
        Text(
            modifier = Modifier.testTag("at_trip_title").padding(start = 16.dp).weight(1f),
            text = if (isPerfectRide) {
                stringResource(id = R.string.trip_details_perfect_ride_title)
            } else {
                stringResource(id = R.string.trip_details_title)
            },
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold
        )
        Text(
            modifier = Modifier
                .testTag("at_button_support")
                .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .pointerInput(isLoading) { detectTapGestures(onTap = { if (!isLoading) onSupportClick() }) },
            text = stringResource(id = R.string.support),
            color = BeColorUsage.textLink,
            style = BeTypography.bodyMediumRegular
        )
    }
}

/**
 * Draws one label/value row whose test tag covers the whole row. Every row gets a tap detector
 * keyed on onClick; with onClick null, a tap does nothing.
 */
@Composable
private fun TransportDetailRow(key: String, value: String, testTag: String, onClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .testTag(testTag)
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .pointerInput(onClick) { detectTapGestures(onTap = { onClick?.invoke() }) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = key, color = BeColorUsage.textSub, style = BeTypography.bodyBigRegular)
        // The weighted Spacer takes all the free width and pushes the value to the end. With an
        // empty key, as in the distance row, the value still sits on the right.
        Spacer(modifier = Modifier.weight(1f))
        Text(text = value, color = BeColorUsage.textDefault, style = BeTypography.titleMediumBold)
    }
}

/**
 * Draws an address block: a 24 dp icon aligned to the top, then the name above the address. The
 * test tag is on the address text only, and the block has no tap handling.
 */
@Composable
private fun TransportAddress(icon: Int, name: String, address: String, testTag: String) {
    Row(
        modifier = Modifier
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 12.dp),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            modifier = Modifier.width(24.dp).height(24.dp),
            painter = painterResource(id = icon),
            contentDescription = "",
            contentScale = ContentScale.None
        )
        Column(modifier = Modifier.padding(start = 8.dp)) {
            Text(text = name, color = BeColorUsage.textDefault, style = BeTypography.titleMediumSemi)
            Text(
                modifier = Modifier.testTag(testTag),
                text = address,
                color = BeColorUsage.textSub,
                overflow = TextOverflow.Ellipsis,
                style = BeTypography.bodyBigRegular
            )
        }
    }
}

/**
 * One action of the row under the pick-up: icon with an unread badge and its label. A non-positive
 * action is drawn in the disabled colours; a disabled one ignores taps.
 */
@Composable
internal fun ActionWidget(
    onClick: () -> Unit,
    text: String,
    icon: Int,
    accessibilityTag: String,
    isPositive: Boolean,
    enabled: Boolean = true,
    badge: Int = 0,
    isOutlineStyleIcon: Boolean = false
) {
    // The tap detector is keyed on enabled, so toggling enabled restarts detection with the new
    // value.
    Column(
        modifier = Modifier
            .testTag(accessibilityTag)
            .fillMaxWidth()
            .pointerInput(enabled) { detectTapGestures(onTap = { if (enabled) onClick() }) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // TopEnd puts the 12 dp badge over the icon's upper right corner. The 24 dp icon plus 4 dp
        // start and end padding fills the 32 dp width, and plus 4 dp top padding fills the 28 dp
        // height.
        Box(modifier = Modifier.padding(bottom = 4.dp).height(28.dp).width(32.dp), contentAlignment = Alignment.TopEnd) {
            Image(
                modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 4.dp).width(24.dp).height(24.dp),
                painter = painterResource(id = icon),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = when {
                    // The order of the cases matters: a non-positive action is greyed even if it
                    // uses an outline icon. A positive filled icon gets no filter and keeps its
                    // own colours.
                    !isPositive -> ColorFilter.tint(BeColorUsage.iconDisable)
                    isOutlineStyleIcon -> ColorFilter.tint(BeColorUsage.iconDefault)
                    else -> null
                }
            )
            // The badge is only a dot, and the count itself is never drawn. Any count above zero
            // shows the same icon.
            if (badge > 0) {
                Image(
                    modifier = Modifier.width(12.dp).height(12.dp),
                    painter = painterResource(id = R.drawable.ic_notify_chat),
                    contentDescription = "",
                    contentScale = ContentScale.None
                )
            }
        }
        // The label colour follows isPositive, not enabled, so a disabled but positive action
        // keeps the normal text colour.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            color = if (isPositive) BeColorUsage.textDefault else BeColorUsage.textDisable,
            textAlign = TextAlign.Center,
            style = BeTypography.bodySmallRegular
        )
    }
}
