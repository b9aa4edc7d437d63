/*
 * Builds, with Jetpack Compose, a dispatch request screen for the driver from a RequestRideInfo,
 * along with plain helpers that turn that ride into labels, amounts and counts. CarShareDispatchUI
 * stacks an app bar whose close icon fires the reject callback, a scrolling list filled by
 * CarShareDispatchContent, a progress bar and an accept button. The other composables build cards
 * and rows for addresses, payment, schedule and waiting time from the same ride object.
 * getPaymentText returns empty text for unknown payment methods, and both PaymentSession and
 * havingPayment read that empty text as "no payment widget", so the two must stay in step.
 */
package xyz.be.driver.ui.triprequest.share_service

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.formatDateFromTimeStamp
import xyz.be.common.extension.formatScheduledPickUp
import xyz.be.common.extension.parseDateTimeIso8601
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.driver.R
import xyz.be.model.PaymentMethod
import xyz.be.model.RequestRideInfo
import xyz.be.model.VehicleType
import xyz.be.model.WaitingTimeValue
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.components.divider.BeDivider
import xyz.be.new_core_ui.components.divider.DividerDirection
import xyz.be.new_core_ui.components.divider.DividerType
import xyz.be.new_core_ui.components.divider.DividerUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Lays out the full screen top to bottom. Only the LazyColumn gets weight 1f, so it takes whatever
 * height is left, and the progress bar and accept button stay pinned at the bottom.
 * progressState.value and dataState.value are read here, so this composable recomposes whenever
 * either State changes. testTagsAsResourceId exposes the testTag strings used below as resource
 * ids to UI automation tools.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CarShareDispatchUI(
    dataState: State<RequestRideInfo>,
    progressState: State<Float>,
    showPreTip: Boolean,
    enableGetPreTip: Boolean,
    hideCodInfo: Boolean,
    shouldShowTripFare: Boolean,
    shouldShowDeliveryEarning: Boolean,
    displayDistanceFormatter: DisplayDistanceFormatter,
    onAcceptClickListener: () -> Unit,
    onRejectClickListener: () -> Unit,
) {
    Column(
        Modifier
            .semantics {
                contentDescription = "Merge"
                testTagsAsResourceId = true
            }
            .fillMaxSize()
            .background(BeColorScheme.neutral900)
            .fillMaxHeight(),
    ) {
        // Closing the screen from the app bar is reported through the same callback as rejecting
        // the request.
        AppBarLayout(onRejectClickListener)
        // Thin separator below the app bar
        Row(
            Modifier
                .background(BeColorScheme.neutral800)
                .height(1.dp)
                .fillMaxWidth(),
        ) { }
        // Fixed 16dp gaps above and below the list keep its content away from the separator and
        // the progress bar.
        Box(modifier = Modifier.height(16.dp))
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            // The whole State is passed down rather than its value, so the list content reads the
            // ride itself when it composes.
            CarShareDispatchContent(displayDistanceFormatter, showPreTip, enableGetPreTip, hideCodInfo, shouldShowTripFare, shouldShowDeliveryEarning, dataState)
        }
        Box(modifier = Modifier.height(16.dp))
        // The bar mirrors the current progress value on every recomposition; nothing here animates
        // or clamps it.
        ProgressIndicatorComponent(progressState.value)
        ActionButton(dataState.value, onAcceptClick = onAcceptClickListener)
    }
}

/**
 * Draws a full-width, 8dp determinate bar. Compose's LinearProgressIndicator treats progress as a
 * fraction where 0f is empty and 1f is full.
 */
@Composable
fun ProgressIndicatorComponent(progress: Float) {
    LinearProgressIndicator(
        progress = progress,
        modifier =
        Modifier
            .height(8.dp)
            .fillMaxWidth(),
        color = BeColorUsage.surfacePrimaryDefault,
        backgroundColor = BeColorScheme.neutral600,
    )
}

/**
 * Builds a 56dp app bar holding a 24dp close icon at 16dp from the start, then the localized
 * title. The third positional argument of Text is its color.
 */
@Composable
fun AppBarLayout(onRejectClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            Modifier
                .padding(16.dp, 0.dp, 0.dp, 0.dp)
                .height(24.dp)
                .width(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The click handler sits on the image itself, so only the 24dp icon area responds to
            // taps, not the whole bar.
            Image(
                painterResource(R.drawable.be_ics_picon_user_interface_close24),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorScheme.supportWhite),
                modifier =
                Modifier
                    .testTag("at_dispatch_close")
                    .clickable { onRejectClick() },
            )
        }
        Text(
            stringResource(R.string.receive_new_dispatch_request),
            Modifier
                .testTag("at_dispatch_title")
                .padding(16.dp, 0.dp, 0.dp, 0.dp),
            BeColorUsage.textInvert,
            style = BeTypography.titleMediumBold,
        )
    }
}

/**
 * Shows a full-width primary button that calls onAcceptClick. The label is dispatch_accept_request
 * for cleaning rides (isBeClean) and dispatch_accept for all others. The test tag is on the
 * wrapping Box, not on the button.
 */
@Composable
fun ActionButton(
    rideInfo: RequestRideInfo,
    onAcceptClick: () -> Unit,
) {
    Box(
        Modifier
            .testTag("at_button_accept")
            .padding(16.dp)
            .fillMaxWidth(),
    ) {
        BeButton(
            uiState =
            ButtonUiState(
                type = ButtonType.PRIMARY,
                width = ButtonWidthType.FULL,
                state = ButtonState.DEFAULT,
                size = ButtonSize.LARGE,
                label =
                stringResource(
                    if (rideInfo.isBeClean) {
                        R.string.dispatch_accept_request
                    } else {
                        R.string.dispatch_accept
                    },
                ),
            ),
            onAction = onAcceptClick,
        )
    }
}

/**
 * Wraps VehicleTypeContent in a white card with 12dp corners and no elevation. The arguments are
 * passed in a different order than this function declares them, so check positions when changing
 * either signature.
 */
@Composable
fun VehicleType(
    rideInfo: RequestRideInfo,
    distanceFormatter: DisplayDistanceFormatter,
    shouldShowTripFare: Boolean,
    shouldShowDeliveryEarning: Boolean,
) {
    Card(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(size = 12.dp),
        backgroundColor = BeColorScheme.supportWhite,
        elevation = 0.dp,
    ) {
        VehicleTypeContent(rideInfo, shouldShowTripFare, shouldShowDeliveryEarning, distanceFormatter)
    }
}

/**
 * Wraps DispatchDetailContent in the same white 12dp card, with horizontal padding only. The
 * content call again reorders the flags: hideCodInfo, then shouldShowTripFare, then
 * enableGetPreTip.
 */
@Composable
fun DispatchDetail(
    rideInfo: RequestRideInfo,
    enableGetPreTip: Boolean,
    hideCodInfo: Boolean,
    shouldShowTripFare: Boolean,
) {
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(size = 12.dp),
        backgroundColor = BeColorScheme.supportWhite,
        elevation = 0.dp,
    ) {
        DispatchDetailContent(rideInfo, hideCodInfo, shouldShowTripFare, enableGetPreTip)
    }
}

/**
 * Shows the pick-up address and, for stacked trips only, the default drop-off address beneath it.
 * The "first pick-up" caption is shown only for trips that are not stacked.
 */
@Composable
fun CustomerSession(rideInfo: RequestRideInfo) {
    Column(Modifier.fillMaxWidth().padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)) {
        // BE_DELIVERY_2H rides get their own caption; every other vehicle type shares the
        // transport caption.
        val firstPickUpAddress =
            when (rideInfo.vehicleType) {
                VehicleType.BE_DELIVERY_2H -> stringResource(R.string.dispatch_first_pick_up_delivery_2h)
                else -> stringResource(R.string.dispatch_first_pick_up_transport)
            }
        if (!rideInfo.isStackedTrip) {
            Row(
                Modifier.fillMaxWidth().padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    firstPickUpAddress,
                    modifier = Modifier.testTag("at_first_pick_up"),
                    color = BeColorUsage.textSub,
                    style = BeTypography.bodySmallBold,
                )
            }
        }
        // The checks run in order and the first true flag wins. For example, a ride flagged both
        // isBeClean and isDelivery gets the home icon.
        val icon =
            when {
                rideInfo.isBeClean -> R.drawable.be_ics_picon_user_interface_home_4_24
                rideInfo.isDelivery -> R.drawable.be_ics_picon_shopping_box_ribbon24
                rideInfo.isFoodDelivery -> R.drawable.be_ics_picon_food_store24
                else -> R.drawable.be_ics_picon_map_position_marker24
            }
        // For a stacked trip the pick-up entry draws a dashed line under its icon, linking it to
        // the drop-off entry that follows. The pair's first value is used as the name and its
        // second as the address.
        AddressWidget(
            rideInfo.getPickUpAddressPair.first,
            rideInfo.getPickUpAddressPair.second,
            icon,
            ColorFilter.tint(BeColorUsage.iconInfo),
            rideInfo.isStackedTrip,
            "at_address_pick_up_name",
            "at_address_pick_up",
        )
        if (rideInfo.isStackedTrip) {
            // The drop-off is the last entry, so it passes false and no dashed line trails below
            // it.
            AddressWidget(
                rideInfo.getDefaultDropOffAddressPair.first,
                rideInfo.getDefaultDropOffAddressPair.second,
                R.drawable.be_ics_picon_map_pin24,
                ColorFilter.tint(BeColorUsage.iconError),
                false,
                "at_address_drop_off_name",
                "at_address_drop_off",
            )
        }
    }
}

/**
 * Draws one address entry as two rows: an icon and a one-line name, then an indented address of up
 * to five lines. The spacer column in the second row uses the same 16dp start, 8dp end and 24dp
 * width as the icon box, so the address lines up under the name and the dashed line lines up under
 * the icon.
 */
@Composable
fun AddressWidget(
    addressName: String,
    address: String,
    icon: Int,
    tintColor: ColorFilter?,
    hasDashLine: Boolean,
    addressNameTag: String,
    addressTag: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier =
                Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                    .height(24.dp)
                    .width(24.dp),
            ) {
                Image(
                    painterResource(icon),
                    contentDescription = "",
                    contentScale = ContentScale.None,
                    colorFilter = tintColor,
                )
            }
            Text(
                addressName,
                modifier = Modifier.testTag(addressNameTag).fillMaxWidth(),
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = BeTypography.titleBigSemi,
            )
        }
        // IntrinsicSize.Max sets the row height to the height of the address text, so the left
        // column's fillMaxHeight lets the dashed divider run the full height of the address.
        Row(
            Modifier.fillMaxWidth().height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Column under the icon holding the dashed line to the next address
            Column(
                Modifier.padding(start = 16.dp, end = 8.dp).width(24.dp).fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (hasDashLine) {
                    BeDivider(DividerUiState(type = DividerType.DASH, direction = DividerDirection.VERTICAL))
                }
            }
            Text(
                address,
                modifier =
                Modifier
                    .testTag(addressTag)
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 12.dp),
                color = BeColorUsage.textSub,
                overflow = TextOverflow.Ellipsis,
                maxLines = 5,
                style = BeTypography.bodyBigRegular,
            )
        }
    }
}

/**
 * Lays out up to four amount widgets side by side: payment method, trip fare, delivery earning and
 * pre-tip. A 1dp divider goes before each widget that has an earlier widget shown, so dividers
 * only ever sit between widgets. IntrinsicSize.Max lets those dividers stretch to the tallest
 * widget.
 */
@Composable
fun PaymentSession(
    rideInfo: RequestRideInfo,
    itemCount: Int,
    showPreTip: Boolean,
    shouldShowTripFare: Boolean,
    shouldShowDeliveryEarning: Boolean,
) {
    Row(
        Modifier.padding(16.dp).fillMaxWidth().height(IntrinsicSize.Max),
        Arrangement.SpaceAround,
    ) {
        val (paymentText, color) = rideInfo.getPaymentText()
        if (paymentText.isNotEmpty()) {
            PaymentWidget(rideInfo, stringResource(R.string.dispatch_payment), PaymentType.PAYMENT)
        }
        // A missing fare counts as 0.0, so null, zero and negative fares all hide this widget even
        // when the flag is on.
        val showTripFare = shouldShowTripFare && (rideInfo.tripFare ?: 0.0) > 0
        if (showTripFare) {
            if (paymentText.isNotEmpty()) {
                Box(Modifier.background(BeColorScheme.neutral25).width(1.dp).fillMaxHeight())
            }
            PaymentWidget(rideInfo, stringResource(R.string.dispatch_trip_fare), PaymentType.TRIP_FARE)
        }
        val showDeliveryEarning = shouldShowDeliveryEarning && (rideInfo.earningAmount ?: 0.0) > 0
        if (showDeliveryEarning) {
            if (paymentText.isNotEmpty() || showTripFare) {
                Box(Modifier.background(BeColorScheme.neutral25).width(1.dp).fillMaxHeight())
            }
            PaymentWidget(rideInfo, stringResource(R.string.delivery_4h_total_income), PaymentType.EARNING)
        }
        // This local shadows the parameter and also requires a positive pre-tip amount. A null
        // preTipInformation counts as 0.0.
        val showPreTip = showPreTip && (rideInfo.preTipInformation?.preTipAmount ?: 0.0) > 0
        // The pre-tip widget is dropped once three others are counted. For example, with cash
        // payment, a fare of 20000 and a positive earning, havingPayment gives 1 + 1 + 1 = 3, so a
        // caller passing that count hides the tip.
        if (showPreTip && itemCount < 3) {
            if (paymentText.isNotEmpty() || showDeliveryEarning || showTripFare) {
                Box(Modifier.background(BeColorScheme.neutral25).width(1.dp).fillMaxHeight())
            }
            PaymentWidget(rideInfo, stringResource(R.string.dispatch_pre_tip), PaymentType.TIPPING)
        }
    }
}

/**
 * Draws one column with a small title and a 28dp value row. What goes in the value row depends on
 * paymentType, and each type reads its own field from rideInfo.
 */
@Composable
fun PaymentWidget(
    rideInfo: RequestRideInfo,
    title: String,
    paymentType: PaymentType,
) {
    Column(
        Modifier.padding(horizontal = 5.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, color = BeColorUsage.textSub, style = BeTypography.labelMediumSemi)
        Spacer(modifier = Modifier.height(4.dp))
        Row(modifier = Modifier.height(28.dp), verticalAlignment = Alignment.CenterVertically) {
            when (paymentType) {
                PaymentType.PAYMENT -> {
                    // Calls getPaymentText again so the badge text and its background color come
                    // from the same mapping PaymentSession used to decide whether to show this
                    // widget.
                    val (paymentText, color) = rideInfo.getPaymentText()
                    Card(shape = RoundedCornerShape(size = 6.dp), backgroundColor = color, elevation = 0.dp) {
                        PaymentCardContent(paymentText)
                    }
                }
                // The tip is shown with a leading plus sign in green. A missing amount would be
                // formatted as 0.0.
                PaymentType.TIPPING ->
                    Text(
                        "+${(rideInfo.preTipInformation?.preTipAmount ?: 0.0).formatCurrencyValue()}",
                        modifier = Modifier.testTag("at_tip_value"),
                        color = BeColorScheme.extendedGreen500,
                        style = BeTypography.titleMediumSemi,
                    )

                PaymentType.TRIP_FARE ->
                    Text(
                        (rideInfo.tripFare ?: 0.0).formatCurrencyValue(),
                        modifier = Modifier.testTag("at_earning_value"),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.titleMediumSemi,
                    )

                PaymentType.EARNING ->
                    Text(
                        (rideInfo.earningAmount ?: 0.0).formatCurrencyValue(),
                        modifier = Modifier.testTag("at_earning_value"),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.titleMediumSemi,
                    )

                else -> {}
            }
        }
    }
}

/**
 * Returns a Triple of (has COD, amount, label resource). For example, a totalCodAmount of 50000.0
 * gives (true, 50000.0, dispatch_cod). A null, zero or negative amount, or missing
 * fareInformation, gives (false, 0.0, dispatch_cash_collection).
 */
fun RequestRideInfo.getCodLabel(): Triple<Boolean, Double, Int> {
    return (fareInformation?.totalCodAmount?.takeIf { it > 0 })?.let { Triple(true, it, R.string.dispatch_cod) }
        ?: Triple(false, 0.0, R.string.dispatch_cash_collection)
}

/**
 * Maps paymentMethod, compared against each PaymentMethod's value, to a badge text and color.
 * Card, smart pay, credit and corporate methods share one blue badge. Any other value, including
 * null, gives empty text with blue.
 */
fun RequestRideInfo.getPaymentText(): Pair<String, Color> {
    val color: Color
    val text: String
    when (paymentMethod) {
        PaymentMethod.VNPAY_QR.value -> {
            color = BeColorScheme.neutral900
            text = "Qu\u00e9t m\u00e3"
        }
        PaymentMethod.CASH.value -> {
            color = BeColorScheme.extendedGreen500
            text = "Ti\u1ec1n m\u1eb7t"
        }
        PaymentMethod.CARD.value,
        PaymentMethod.SMART_PAY.value,
        PaymentMethod.BE_CREDIT.value,
        PaymentMethod.CORP.value,
        -> {
            color = BeColorScheme.extendedBlue500
            text = "Th\u1ebb/v\u00ed"
        }
        else -> {
            color = BeColorScheme.extendedBlue500
            text = ""
        }
    }
    return Pair(text, color)
}

/**
 * Shows the scheduled start on a light blue row. The caption is chosen in order: cleaning first,
 * then delivery, then transport for everything else.
 */
@Composable
fun ScheduleTimeSession(rideInfo: RequestRideInfo) {
    Row(
        Modifier
            .background(BeColorScheme.extendedBlue100)
            .fillMaxWidth()
            .padding(0.dp, 16.dp, 0.dp, 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.padding(start = 16.dp, end = 8.dp).height(24.dp).width(24.dp)) {
            Image(
                painterResource(R.drawable.be_ics_picon_user_interface_calendar_date_3_24),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                modifier = Modifier.testTag("at_schedule_icon"),
            )
        }
        if (rideInfo.isBeClean) {
            Text(
                stringResource(R.string.dispatch_time_start_be_clean),
                modifier = Modifier.testTag("at_schedule_time_pick_up_title"),
                color = BeColorUsage.textSub,
                style = BeTypography.labelBigSemi,
            )
        } else if (rideInfo.isDelivery) {
            Text(
                stringResource(R.string.dispatch_time_pick_up_pad),
                modifier = Modifier.testTag("at_schedule_time_pick_up_title"),
                color = BeColorUsage.textSub,
                style = BeTypography.labelBigSemi,
            )
        } else {
            Text(
                stringResource(R.string.dispatch_time_pick_up_transport),
                modifier = Modifier.testTag("at_schedule_time_pick_up_title"),
                color = BeColorUsage.textSub,
                style = BeTypography.labelBigSemi,
            )
        }
        Spacer(modifier = Modifier.weight(1.0f))
        // The time comes from the first source that gives a non-empty string: the preformatted
        // pick-up time, then the ISO 8601 scheduledFor parsed and reformatted, then an empty
        // string.
        var scheduledTime = rideInfo.pickUpInformation.formattedScheduledFor ?: ""
        if (scheduledTime.isEmpty()) {
            scheduledTime =
                rideInfo.scheduledTrip?.scheduledFor?.let { formatScheduledPickUp(parseDateTimeIso8601(it)) } ?: ""
        }
        // On-demand cleaning bookings start today
        if (rideInfo.isScheduleBooking == false && rideInfo.isBeClean) {
            val today = formatDateFromTimeStamp(System.currentTimeMillis(), "dd/MM")
            scheduledTime = "${stringResource(R.string.be_clean_on_demand_time_start)}, $today"
        }
        Text(
            scheduledTime,
            Modifier.testTag("at_schedule_time_pick_up_value").padding(0.dp, 0.dp, 16.dp, 0.dp),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumSemi,
        )
    }
}

/**
 * Shows a commute trip's pick-up window. The server message is used as the title when present,
 * otherwise the transport pick-up caption.
 */
@Composable
private fun CommuteTripTimeSession(rideInfo: RequestRideInfo) {
    Row(
        Modifier
            .background(BeColorScheme.extendedBlue100)
            .fillMaxWidth()
            .padding(0.dp, 16.dp, 0.dp, 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.padding(start = 16.dp, end = 8.dp).height(24.dp).width(24.dp)) {
            Image(
                painterResource(R.drawable.be_ics_picon_user_interface_calendar_date_3_24),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                modifier = Modifier.testTag("at_commute_icon"),
            )
        }
        val title = rideInfo.commuteTripMessageShowUp ?: stringResource(R.string.dispatch_time_pick_up_transport)
        Text(
            title,
            modifier = Modifier.testTag("at_commute_pick_up_title"),
            color = BeColorUsage.textSub,
            style = BeTypography.labelBigSemi,
        )
        Spacer(modifier = Modifier.weight(1.0f))
        // Show a time range only when the end differs from the start
        val pickUpTime =
            if (rideInfo.commuteTripPickupTimeTo != null &&
                rideInfo.commuteTripPickupTimeTo != rideInfo.commuteTripPickupTimeFrom
            ) {
                "${rideInfo.commuteTripPickupTimeFrom} - ${rideInfo.commuteTripPickupTimeTo}"
            } else {
                rideInfo.commuteTripPickupTimeFrom.toString()
            }
        Text(
            pickUpTime,
            Modifier.testTag("at_commute_time_pick_up_value").padding(0.dp, 0.dp, 16.dp, 0.dp),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumSemi,
        )
    }
}

/**
 * Shows a waiting-time row with a caller-supplied title. The background is white only when
 * isScheduleBooking is true; false or null gives light blue.
 */
@Composable
fun WaitingTimeSession(
    rideInfo: RequestRideInfo,
    title: String,
) {
    val backgroundColorWaitingTime =
        if (rideInfo.isScheduleBooking == true) BeColorScheme.supportWhite else BeColorScheme.extendedBlue100
    Row(
        Modifier
            .background(backgroundColorWaitingTime)
            .fillMaxWidth()
            .padding(0.dp, 16.dp, 0.dp, 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.padding(start = 16.dp, end = 8.dp).height(24.dp).width(24.dp)) {
            Image(
                painterResource(R.drawable.be_ics_picon_map_appointment24),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                modifier = Modifier.testTag("at_waiting_time_icon"),
            )
        }
        Text(
            title,
            modifier = Modifier.testTag("at_waiting_time_title"),
            color = BeColorUsage.textSub,
            style = BeTypography.labelBigSemi,
        )
        Spacer(modifier = Modifier.weight(1.0f))
        Text(
            getWaitingTime(rideInfo),
            Modifier.padding(0.dp, 0.dp, 16.dp, 0.dp).testTag("at_waiting_time_value"),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumSemi,
        )
    }
}

/**
 * Prefers a positive comingBackTime over waitingTime. For example, 1800 is passed on as 1800000 to
 * formatScheduledPickUp. A null, zero or negative value falls back to
 * WaitingTimeValue.valueOf(waitingTime).
 */
fun getWaitingTime(rideInfo: RequestRideInfo): String {
    val comingBackTime = rideInfo.comingBackTime ?: 0L
    if (comingBackTime > 0) {
        // comingBackTime is in seconds
        return formatScheduledPickUp(comingBackTime * 1000)
    }
    return WaitingTimeValue.valueOf(rideInfo.waitingTime)
}

/**
 * Counts how many of three widgets PaymentSession would show: payment badge, trip fare and
 * delivery earning. It uses the same non-empty and greater-than-zero tests as PaymentSession, so
 * the count is 0 to 3. For example, a card payment with a fare of 20000, fare display enabled, and
 * no earning gives 1 + 1 + 0 = 2.
 */
fun havingPayment(
    rideInfo: RequestRideInfo,
    enableShowTripFare: Boolean,
    shouldShowEarning: Boolean,
): Int {
    val paymentText = rideInfo.getPaymentText().first
    val earning = rideInfo.earningAmount ?: 0.0
    val tripFare = rideInfo.tripFare ?: 0.0
    val payment = if (paymentText.isNotEmpty()) 1 else 0
    val tripFareView = if (tripFare > 0 && enableShowTripFare) 1 else 0
    val deliveryView = if (earning > 0 && shouldShowEarning) 1 else 0

    return payment + tripFareView + deliveryView
}
