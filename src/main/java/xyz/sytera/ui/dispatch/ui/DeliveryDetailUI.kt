/*
 * Builds a Jetpack Compose delivery-detail screen from three observed State holders: customer
 * information, a loading flag and a message count. When the information is non-null,
 * DeliveryDetailUI stacks a header bar over a scrollable list of schedule, earnings, payment,
 * pick-up and drop-off sections, and adds two payment bottom sheets. Every user action leaves the
 * screen through a callback parameter. The payment section shares the sender sheet state with the
 * sender bottom sheet and opens it after notifying its callback. While loading, a full-screen
 * overlay with a progress ring sits on top, and several tap handlers also check the loading flag
 * themselves.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.formatScheduledForSub
import xyz.be.common.extension.formatScheduledPickUp
import xyz.be.common.extension.parseDateTimeIso8601
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.model.DropOffInformation
import xyz.be.model.PaymentMethod
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Screen entry point. It takes State objects instead of plain values so the reads happen in this
 * composable, which recomposes when any of them changes. isReadOnly blocks taps on the sender call
 * action and the receiver call action. showEarnings has three effects: it gates the earnings
 * section, it picks the header title, and it decides whether tapping the payment amount opens the
 * sender sheet.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun DeliveryDetailUI(
    dataState: State<CustomerInformation?>,
    loadingState: State<Boolean>,
    messageCountState: State<Int>,
    showEarnings: Boolean,
    isReadOnly: Boolean,
    distanceFormatter: DisplayDistanceFormatter,

    onCloseClickListener: () -> Unit,
    onSupportClickListener: () -> Unit,
    onChatClickListener: () -> Unit,
    onNormalCallClickListener: () -> Unit,
    onFreeCallClickListener: () -> Unit,
    onCallReceiverClickListener: () -> Unit,
    onCancelClickListener: () -> Unit,
    onDeliveryFailClickListener: () -> Unit,
    onOpenTripFareSenderClickListener: (Int, String) -> Unit,
    onOpenTripFareRecipientClickListener: (Int, String) -> Unit,
    onCloseTripFareSenderClickListener: () -> Unit,
    onCloseTripFareRecipientClickListener: () -> Unit,
    onOpenListPointsClickListener: () -> Unit,
    onViewCustomerInfoListener: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()

    // Sender payment sheet
    val sheetNormalCall = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Receiver payment sheet
    val sheetFreeCall = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // These are delegated reads of the same State objects. The list item uses data, while the rest
    // of this function reads dataState.value directly.
    val data by dataState
    val isLoading by loadingState
    val messageCount by messageCountState

    Box(
        Modifier
            .semantics { testTagsAsResourceId = true }
            .background(BeColorScheme.supportWhite)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // region Screen
        if (dataState.value != null) {
            // Drop-off in progress, or the first drop-off when none is in progress
            val dropOffInfo = if (dataState.value!!.dropOffInProgress == null) {
                dataState.value!!.firstDropOffInformation
            } else {
                dataState.value!!.dropOffInProgress!!
            }

            // The header keeps its fixed height, and the LazyColumn below takes the remaining
            // height through weight.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BeColorScheme.neutral25)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top
            ) {
                // region App layout
                AppLayout(
                    onCloseClickListener,
                    onSupportClickListener,
                    showEarnings,
                    loadingState.value
                )

                Row(
                    modifier = Modifier
                        .background(BeColorScheme.neutral25)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                ) {
                }

                // weight(1f) sizes the list to the height left under the 56dp header. Only the
                // list scrolls, and the header stays in place.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // All sections sit in one lazy item, so they are composed and scrolled as a
                    // single block rather than one by one.
                    item {
                        // This repeats the outer null test on the delegated value. Inside this
                        // branch it is the same State, so the block runs with the current
                        // information.
                        data?.let { information ->
                            if (information.scheduledTrip != null) {
                                ScheduleTimeSession(information = information)
                            }

                            // A missing earningAmount becomes 0.0. EarningSession needs a value
                            // above zero, so a trip with no earning hides the whole section, tip
                            // included.
                            EarningSession(showEarnings, information.getPreTipAmount, information.earningAmount ?: 0.0)

                            // showEarnings is passed as PaymentSession's isNormalCall. When
                            // earnings are hidden, the payment amount row does not react to taps.
                            PaymentSession(
                                information = information,
                                onPaymentClickListener = onOpenTripFareSenderClickListener,
                                state = sheetNormalCall,
                                showEarnings
                            )

                            // isEnabledPickUp is the negation of isReadOnly. In read-only mode the
                            // sender call widget keeps normal colours but ignores taps.
                            PickUpSession(
                                information = information,
                                onCallPickUpClickListener = onNormalCallClickListener,
                                onChatPickUpClickListener = onChatClickListener,
                                onCheckCallFreeCallClickListener = onFreeCallClickListener,
                                onViewCustomerInfoClickListener = onViewCustomerInfoListener,
                                isEnabledPickUp = !isReadOnly,
                                messageCount = messageCount,
                                isLoading = isLoading
                            )

                            // The receiver call tap is gated by the same read-only flag.
                            DropOffSession(
                                information = information,
                                dropOffInfo = dropOffInfo,
                                onCallUserClickListener = onCallReceiverClickListener,
                                isEnabledCallRecipient = !isReadOnly
                            )
                        }
                    }
                }
                // endregion
            }
        }

        // Bottom sheet
        if (dataState.value != null) {
            // Payment
            PaymentSenderBottomSheet(
                dataState.value!!,
                onCloseTripFareSenderClickListener,
                sheetNormalCall
            )

            // Both sheets are later children of the outer Box than the list, so they draw above
            // it. The loading overlay comes after them and draws above everything.
            PaymentReceiverBottomSheet(
                dataState.value!!,
                onCloseTripFareRecipientClickListener,
                sheetFreeCall
            )
        }

        // endregion

        // region Loading
        if (loadingState.value) {
            // The indicator and the track circle share one stroke width so the two rings overlap
            // exactly.
            val strokeWidth = 4.dp
            // The overlay is declared last in the Box, so it covers the whole screen, sheets
            // included. Its gesture detector is keyed on Unit because its handler captures nothing
            // that changes.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // Swallow taps while loading
                        detectTapGestures(onTap = {})
                    },
                contentAlignment = Alignment.Center
            ) {
                // drawBehind paints a full circular track in surfacePrimaryDefault under the
                // spinning yellow arc. The radius is half the width minus half the stroke, which
                // keeps the stroke inside the bounds. With the usual 40dp indicator that gives 20
                // − 2 = 18dp, so the stroke spans 16dp to 20dp from the centre.
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind {
                        drawCircle(
                            BeColorUsage.surfacePrimaryDefault,
                            radius = size.width / 2 - strokeWidth.toPx() / 2,
                            style = Stroke(strokeWidth.toPx())
                        )
                    },
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = strokeWidth
                )
            }
        }
        // endregion
    }
}


// region Key value

@Composable
private fun AddressWidget(
    key: String,
    value: String,
    id: Int,
    iconColor: ColorFilter?,
    quantity: Int?,
    valueTestTag: String,
    keyTestTag: String,
) {
    // This is a two-line address block: an icon and bold key on the first row, then the value
    // below. The value is indented 32dp (24dp icon plus 8dp gap) so it lines up under the key text
    // rather than under the icon.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The optional quantity text is stacked and centred over the icon. The drop-off
            // section uses this for the stop number on its pin. When quantity is null, only the
            // icon is drawn.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center
            ) {
                // The testTag is fixed here, so both pick-up and drop-off blocks expose an icon
                // node with the same tag. Only the key and value tags differ between the two
                // callers.
                Image(
                    modifier = Modifier
                        .testTag("at_address_icon")
                        .padding(top = 2.dp)
                        .width(24.dp)
                        .height(24.dp),
                    painter = painterResource(id = id),
                    contentDescription = "",
                    contentScale = ContentScale.None,
                    colorFilter = iconColor
                )

                // The 4dp bottom padding makes the measured text box taller at the bottom. Because
                // the Box centres it, the digits sit about 2dp above the icon's centre.
                quantity?.let {
                    Text(
                        modifier = Modifier.padding(bottom = 4.dp),
                        text = quantity.toString(),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.captionSmallSemi,
                    )
                }
            }

            // Ellipsis is set without maxLines, so a long key wraps onto more lines rather than
            // being cut off.
            Text(
                modifier = Modifier
                    .testTag(keyTestTag)
                    .fillMaxWidth()
                    .padding(start = 8.dp),
                text = key,
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                style = BeTypography.titleMediumSemi,
            )
        }

        // Padding here is 32dp to align with the key, 4dp below the key row and 12dp before the
        // next block.
        Text(
            modifier = Modifier
                .testTag(valueTestTag)
                .fillMaxWidth()
                .padding(start = 32.dp, top = 4.dp, bottom = 12.dp),
            text = value,
            overflow = TextOverflow.Ellipsis,
            color = BeColorUsage.textSub,
            style = BeTypography.bodyBigRegular,
        )
    }
}
// endregion

// region App layout

@Composable
private fun AppLayout(
    onCloseClickListener: () -> Unit,
    onSupportClickListener: () -> Unit,
    isPerfectRide: Boolean,
    isLoading: Boolean
) {
    // This is the 56dp white header bar holding a close icon, a title that fills the middle, and a
    // support link at the end. isPerfectRide receives showEarnings from the caller.
    Row(
        modifier = Modifier
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 24dp square keeps the close icon's tap area at icon size.
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // pointerInput is keyed on isLoading so the gesture block restarts when the flag
            // changes. The onTap lambda then tests the current value rather than the one captured
            // when the block first started.
            Image(
                modifier = Modifier
                    .testTag("at_button_close_screen")
                    .pointerInput(isLoading) {
                        detectTapGestures(onTap = {
                            if (!isLoading) onCloseClickListener()
                        })
                    },
                painter = painterResource(id = R.drawable.be_ics_picon_user_interface_close_small24),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault)
            )
        }

        // weight(1f) lets the title take all space between the close icon and the support link,
        // pushing the link to the end.
        Text(
            modifier = Modifier
                .testTag("at_trip_title")
                .padding(start = 16.dp)
                .weight(1f),
            text = if (isPerfectRide) {
                // The alternate title resource is used when the caller passes showEarnings as
                // true.
                stringResource(id = R.string.trip_details_perfect_ride_title)
            } else {
                stringResource(id = R.string.trip_details_title)
            },
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold
        )

        // padding comes before pointerInput in the chain, so taps register only on the text area
        // inside the padding. Like the close icon, the tap is ignored while loading.
        Text(
            modifier = Modifier
                .testTag("at_button_support")
                .background(Color.Transparent)
                .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .pointerInput(isLoading) {
                    detectTapGestures(onTap = {
                        if (!isLoading) onSupportClickListener()
                    })
                },
            text = stringResource(id = R.string.support),
            color = BeColorUsage.textLink,
            style = BeTypography.bodyMediumRegular
        )
    }
}

// endregion

// region Action widget

@Composable
private fun DeliveryDetailActionWidget(
    onActionClickListener: () -> Unit,
    titleKey: String,
    icon: Int,
    isLoading: Boolean,
    num: String,
    isEnabled: Boolean = true,
    isClickable: Boolean = true,
    messages: Int = 0,
    showCountingMessages: Boolean = false
) {
    // This is a tappable icon-over-label action whose testTag is the num argument. isEnabled and
    // isClickable are independent: isEnabled only changes colours, and isClickable only decides
    // whether taps reach the listener. For example, PickUpSession passes only isClickable, so a
    // read-only screen shows a normal-looking but inert call button. The gesture block is keyed on
    // both flags it reads, so it restarts with fresh values.
    Column(
        modifier = Modifier
            .testTag(num)
            .fillMaxWidth()
            .pointerInput(isClickable, isLoading) {
                detectTapGestures(onTap = {
                    if (isClickable && !isLoading) onActionClickListener()
                })
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Disabled text uses the disabled text colour. Enabled text uses the default colour.
        val textColor: Color =
            if (isEnabled) BeColorUsage.textDefault else BeColorUsage.textDisable
        // A null filter draws the icon in its own colours. A disabled icon is tinted with the
        // disabled icon colour.
        val iconFilter: ColorFilter? =
            if (isEnabled) null else ColorFilter.tint(BeColorUsage.iconDisable)

        // The box is 32dp wide (24dp icon plus 4dp padding on each side) and 28dp tall (24dp icon
        // plus 4dp top padding). This leaves a margin so the top-end badge overlaps the icon's
        // upper-right corner instead of covering its centre.
        val boxModifier = Modifier
            .padding(bottom = 4.dp)
            .height(28.dp)
            .width(32.dp)

        Box(modifier = boxModifier, contentAlignment = Alignment.TopEnd) {
            Image(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .width(24.dp)
                    .height(24.dp),
                painter = painterResource(id = icon),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = iconFilter
            )

            // Unread message badge
            if (showCountingMessages && messages > 0) {
                // The 12dp badge is aligned top-end by the Box. It appears only when the caller
                // turns counting on and the count is positive; both default to off or zero.
                Image(
                    modifier = Modifier
                        .width(12.dp)
                        .height(12.dp),
                    contentDescription = "",
                    painter = painterResource(id = R.drawable.ic_notify_chat),
                    contentScale = ContentScale.None
                )
            }
        }

        // The label fills the widget width and is centred under the icon.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = titleKey,
            color = textColor,
            textAlign = TextAlign.Center,
            style = BeTypography.bodySmallRegular
        )
    }

}

// endregion

// region Drop off session
@Composable
private fun DropOffSession(
    information: CustomerInformation,
    dropOffInfo: DropOffInformation,
    onCallUserClickListener: () -> Unit,
    isEnabledCallRecipient: Boolean
) {
    // This renders the drop-off block: address with a pin, a card with the receiver name, then a
    // receiver row with a call action. dropOffInfo supplies the stop number and name, while the
    // address pair comes from information.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The address pair is chosen with the same dropOffInProgress null test that
        // DeliveryDetailUI uses to pick dropOffInfo.
        val (address, note) = if (information.dropOffInProgress == null) information.getFirstDropOffAddressPair else information.getDropOffInProgressAddressPair

        // Multiple drop-offs show a numbered stop pin, a single one a red map pin
        val (drawable: Int, iconTint: ColorFilter?, quantity: Int?) = run {
            // Multi-drop trips get the stop pin with its priority printed over it. For example,
            // priority 2 shows "2", and a null priority shows "0". A single drop-off gets the map
            // pin tinted with the error colour and no number.
            if (information.isDeliveryMultiple) {
                Triple<Int, ColorFilter?, Int?>(
                    R.drawable.be_ics_picon_dropoffpinstop24,
                    null,
                    dropOffInfo.priority ?: 0
                )
            } else {
                Triple<Int, ColorFilter?, Int?>(
                    R.drawable.be_ics_picon_map_pin24,
                    ColorFilter.tint(BeColorUsage.iconError),
                    null
                )
            }
        }

        // The positional arguments that follow the named ones are allowed because each named
        // argument is in its own parameter position. The last two strings are the value and key
        // test tags, in that order.
        AddressWidget(
            key = address,
            value = note,
            id = drawable,
            iconColor = iconTint,
            quantity,
            "at_drop_off_address",
            "at_drop_off_address_name"
        )

        // The 48dp start inset equals 16dp outer padding plus the 24dp icon plus the 8dp gap,
        // aligning the card with the address text. A null userName shows as empty text.
        Card(
            modifier = Modifier
                .padding(start = 48.dp, end = 16.dp, bottom = 12.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = BeColorScheme.supportWhite,
            border = BorderStroke(
                width = 1.dp, color = BeColorScheme.neutral50
            ), elevation = 0.dp
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(
                    text = dropOffInfo.userName ?: "",
                    color = BeColorUsage.textDefault,
                    style = BeTypography.bodyMediumRegular
                )
            }
        }

        // region Receiver
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
        ) {
            // The 24dp icon slot with an 8dp end gap matches the layout of AddressWidget's icon
            // column.
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .height(24.dp)
                    .width(24.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.be_ics_picon_user_payee24),
                    contentDescription = "",
                    contentScale = ContentScale.None
                )
            }

            // weight(1f) lets the title and name take all the width left by the icon, divider and
            // call action. A long name is cut to one line with an ellipsis.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    modifier = Modifier
                        .testTag("at_receiver_title")
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.receiver),
                    color = BeColorUsage.textSub,
                    overflow = TextOverflow.Ellipsis,
                    style = BeTypography.labelMediumSemi
                )

                Text(
                    modifier = Modifier
                        .testTag("at_receiver_name")
                        .fillMaxWidth(),
                    text = dropOffInfo.userName ?: "",
                    color = BeColorUsage.textDefault,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = BeTypography.titleMediumSemi
                )
            }

            // This Box draws a 1dp by 40dp vertical divider in the neutral colour between the name
            // and the call action.
            Box(
                modifier = Modifier
                    .padding(start = 8.dp, end = 2.dp)
                    .background(BeColorScheme.neutral25)
                    .width(1.dp)
                    .height(40.dp)
            )

            // A tap reaches onCallUserClickListener only when isEnabledCallRecipient is true. This
            // handler does not look at the loading flag.
            Column(
                modifier = Modifier
                    .testTag("at_action_call_receiver")
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                if (isEnabledCallRecipient) onCallUserClickListener()
                            }
                        )
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 16dp side padding on the icon widens the column and sets the spacing around
                // the call label.
                Image(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                        .width(24.dp)
                        .height(24.dp),
                    contentDescription = "",
                    painter = painterResource(id = R.drawable.be_ics_picon_user_interface_phone24),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(BeColorUsage.iconDefault)
                )

                // The label reuses the normal-call string that the sender call action also uses.
                Text(
                    modifier = Modifier.padding(bottom = 4.dp),
                    text = stringResource(id = R.string.normal_call_with_customer),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.bodySmallRegular,
                )
            }
        }
        // endregion

    }
}

// endregion

// region Earning session

@Composable
private fun EarningSession(showEarnings: Boolean, tip: Double, driverEarnings: Double) {
    // Both conditions must hold for the section to show. For example, showEarnings true with
    // driverEarnings 0.0 hides the section, and a positive tip is then not shown either.
    if (showEarnings && driverEarnings > 0) {
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .background(BeColorScheme.supportWhite),
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                Text(
                    text = stringResource(id = R.string.total_earning),
                    style = BeTypography.titleBigBold,
                    color = BeColorUsage.textDefault,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .testTag("at_earning_amount")
                            .padding(top = 8.dp),
                        text = formatCurrencyValue(driverEarnings),
                        color = BeColorUsage.textDefault,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = BeTypography.titleBigSemi,
                    )

                    // The tip appears beside the earning only when positive. It is prefixed with a
                    // literal "+Tip: " and drawn in green.
                    if (tip > 0) {
                        Text(
                            text = "+Tip: ${formatCurrencyValue(tip)}",
                            modifier = Modifier
                                .testTag("at_tip_amount")
                                .padding(start = 8.dp, top = 8.dp),
                            style = BeTypography.titleBigSemi,
                            color = BeColorScheme.extendedGreen500,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        }

    }
}

// endregion

// region Payment session

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PaymentSession(
    information: CustomerInformation,
    onPaymentClickListener: (Int, String) -> Unit,
    state: ModalBottomSheetState,
    isNormalCall: Boolean
) {
    // show() is a suspend function and tap handlers are not coroutines, so this scope launches the
    // call. The scope lives as long as this composable.
    val coroutine = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 12.dp)
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier.testTag("at_payment_title"),
                text = stringResource(id = R.string.payment),
                color = BeColorUsage.textSub,
                style = BeTypography.bodyBigRegular
            )

            Spacer(modifier = Modifier.weight(1f))

            // Payment method label and its badge color
            val paymentMethod = information.paymentMethod
            // paymentMethod is compared with each enum's value. Four methods share the blue label.
            // Any value not listed falls to the last branch: an empty label on a transparent card,
            // which makes the badge effectively invisible.
            val (paymentText, paymentColor) = if (paymentMethod == PaymentMethod.VNPAY_QR.value) {
                Pair("Quét mã", BeColorScheme.neutral900)
            } else if (paymentMethod == PaymentMethod.CASH.value) {
                Pair("Tiền mặt", BeColorScheme.extendedGreen500)
            } else if (paymentMethod == PaymentMethod.CARD.value
                || paymentMethod == PaymentMethod.SMART_PAY.value
                || paymentMethod == PaymentMethod.BE_CREDIT.value
                || paymentMethod == PaymentMethod.CORP.value
            ) {
                Pair("Thẻ/ví", BeColorScheme.extendedBlue500)
            } else {
                Pair("", Color.Transparent)
            }

            Card(
                shape = RoundedCornerShape(6.dp),
                backgroundColor = paymentColor,
                elevation = 0.dp,
            ) {
                Text(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                    text = paymentText,
                    color = BeColorScheme.supportWhite,
                    style = BeTypography.captionSmallSemi
                )
            }
        }

        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // These are plain locals assigned inside the if expression below. They are recomputed
            // on every recomposition, so they never hold a previous value.
            var collectionText = ""
            var valueColor = BeColorUsage.textDefault

            // A missing paymentInformation or missing field counts as 0 for both amounts.
            val reimburseSender = information.paymentInformation?.reimburseSender ?: 0
            val chargeSender = information.paymentInformation?.chargeSender ?: 0

            // A positive reimbursement takes precedence and is drawn in orange. For example,
            // reimburse 20000 with charge 10000 shows 20000 under the reimburse label, and the
            // charge is ignored. Otherwise the charge is shown, clamped at zero: reimburse 0 with
            // charge −5000 shows 0 under the charge label in the default colour.
            val value = if (reimburseSender > 0) {
                collectionText = stringResource(id = R.string.delivery_detail_payment_reimburse_sender)
                valueColor = BeColorScheme.extendedOrange500
                reimburseSender.toDouble()
            } else {
                val socket = if (chargeSender < 0) 0 else chargeSender
                collectionText = stringResource(id = R.string.delivery_detail_payment_charge_sender)
                socket.toDouble()
            }

            // The label colour is always the default. Only the amount text takes valueColor.
            Text(
                modifier = Modifier.testTag("at_cash_collecting"),
                text = collectionText,
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = BeTypography.titleMediumBold
            )

            Spacer(modifier = Modifier.weight(1f))

            // The gesture block is keyed on every value it reads, so it restarts when any of them
            // changes instead of using stale captures. On tap it first passes the method and
            // current label to the callback, then expands the shared sender sheet. When
            // isNormalCall is false, the tap does nothing.
            Row(
                modifier = Modifier.pointerInput(isNormalCall, information, collectionText) {
                    detectTapGestures(onTap = {
                        if (isNormalCall) {
                            onPaymentClickListener(information.paymentMethod, collectionText)
                            coroutine.launch {
                                state.show()
                            }
                        }
                    })
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The amount is formatted from the Double chosen above, with zero shown when there
                // is nothing to collect.
                Text(
                    modifier = Modifier.testTag("at_cash_value"),
                    text = formatCurrencyValue(value),
                    color = valueColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = BeTypography.titleMediumBold
                )

                Image(
                    modifier = Modifier
                        .height(32.dp)
                        .width(32.dp),
                    painter = painterResource(id = R.drawable.be_ics_picon_arrows_expand_less24),
                    contentDescription = "",
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                )
            }
        }
    }

}

// endregion

// region Pick up session
@Composable
internal fun PickUpSession(
    information: CustomerInformation,
    onCallPickUpClickListener: () -> Unit,
    onChatPickUpClickListener: () -> Unit,
    onCheckCallFreeCallClickListener: () -> Unit,
    onViewCustomerInfoClickListener: () -> Unit,
    isEnabledPickUp: Boolean,
    messageCount: Int,
    isLoading: Boolean
) {
    // This renders the sender side: the pick-up address, a sender heading, the sender name, and a
    // card with the call action. It is internal, unlike the other sections. Taps on the name row
    // and the call action are ignored while isLoading is true.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // region Address info
        val (key, value) = information.getPickUpAddressPair

        // null is passed for quantity so the box icon carries no number, tinted with the info
        // colour.
        AddressWidget(
            key = key,
            value = value,
            id = R.drawable.be_ics_picon_shopping_box_ribbon24,
            iconColor = ColorFilter.tint(color = BeColorUsage.iconInfo),
            null,
            "at_pick_up_address",
            "at_pick_up_address_name"
        )
        // endregion

        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .height(24.dp)
                    .width(24.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.be_ics_picon_user_payor24),
                    contentDescription = "",
                    contentScale = ContentScale.None
                )
            }

            Text(
                modifier = Modifier
                    .testTag("at_sender_title")
                    .fillMaxWidth(),
                text = stringResource(id = R.string.sender),
                color = BeColorUsage.textSub,
                overflow = TextOverflow.Ellipsis,
                style = BeTypography.labelMediumSemi
            )
        }

        // The package counts as verified when totalCodAmount is above zero. For example, 150000.0
        // selects the tappable verified row, while a null fareInformation or a null amount falls
        // back to 0.0 and shows the plain name.
        val isVerifiedPackage = (information.fareInformation?.totalCodAmount ?: 0.0) > 0.0

        if (isVerifiedPackage) {
            // The whole row, including the name, badge and info link, is one tap target for
            // onViewCustomerInfoClickListener. It is keyed on isLoading so the check inside stays
            // current.
            Row(
                modifier = Modifier
                    .padding(start = 48.dp, end = 16.dp)
                    .fillMaxWidth()
                    .pointerInput(isLoading) {
                        detectTapGestures(onTap = {
                            if (!isLoading) onViewCustomerInfoClickListener()
                        })
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The inner Row takes the remaining width. The name uses weight with fill = false,
                // so it shrinks and ellipsises for long names but stays its natural width for
                // short ones. This keeps the verified badge right after the name.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // User name
                    Text(
                        modifier = Modifier
                            .testTag("at_pick_up_user_name")
                            .weight(1f, fill = false),
                        text = information.pickUpInformation.userName,
                        style = BeTypography.titleMediumSemi,
                        color = BeColorUsage.textDefault,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // Verified
                    Image(
                        modifier = Modifier
                            .testTag("at_user_name_verified")
                            .padding(start = 4.dp, end = 4.dp)
                            .height(32.dp)
                            .width(32.dp),
                        painter = painterResource(id = R.drawable.be_ics_picon_pad_verified24),
                        contentDescription = "",
                        contentScale = ContentScale.Fit
                    )
                }

                // This trailing link label and arrow stay at the end, outside the weighted name
                // area.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        modifier = Modifier.testTag("at_user_name_info"),
                        text = stringResource(id = R.string.info_title),
                        style = BeTypography.bodyMediumRegular,
                        color = BeColorUsage.textLink
                    )

                    Image(
                        modifier = Modifier
                            .testTag("at_arrow_expand")
                            .height(32.dp)
                            .width(32.dp),
                        painter = painterResource(id = R.drawable.be_ics_picon_arrows_expand_less24),
                        contentDescription = "",
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(BeColorUsage.textLink)
                    )
                }
            }
        } else {
            // The unverified case is a plain name with the same testTag as the verified row, so
            // tests find it either way.
            Text(
                modifier = Modifier
                    .testTag("at_pick_up_user_name")
                    .fillMaxWidth()
                    .padding(start = 48.dp, end = 16.dp),
                text = information.pickUpInformation.userName,
                style = BeTypography.titleMediumSemi,
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // The card holds a single action filling its width through the weighted Box.
        Card(
            modifier = Modifier
                .padding(start = 48.dp, end = 16.dp, top = 12.dp, bottom = 12.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = BeColorScheme.supportWhite,
            border = BorderStroke(
                width = 1.dp,
                color = BeColorScheme.neutral50
            ),
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier.padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isEnabled is left at its default, so the widget keeps normal colours. Only
                // isClickable follows read-only mode.
                Box(modifier = Modifier.weight(1f)) {
                    DeliveryDetailActionWidget(
                        onActionClickListener = onCallPickUpClickListener,
                        titleKey = stringResource(id = R.string.normal_call_with_customer),
                        icon = R.drawable.be_ics_picon_user_interface_phone24,
                        isLoading = isLoading,
                        num = "at_action_call_sender",
                        isClickable = isEnabledPickUp
                    )
                }
            }
        }
    }
}
// endregion

// region Schedule Time Session

@Composable
private fun ScheduleTimeSession(information: CustomerInformation) {
    // This is the blue scheduled-pickup banner: a calendar icon and title on the left, and a time
    // range pushed to the end by the spacer.
    Row(
        modifier = Modifier
            .background(BeColorScheme.extendedBlue100)
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 8.dp)
                .height(24.dp)
                .width(24.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_user_interface_calendar_date_3_24),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
            )
        }

        Text(
            modifier = Modifier.testTag("at_time_pick_up_title"),
            text = stringResource(id = R.string.dispatch_time_pick_up_pad),
            color = BeColorUsage.textSub,
            style = BeTypography.labelBigSemi,
        )

        Spacer(modifier = Modifier.weight(1f))

        // The caller composes this only when scheduledTrip is non-null, and this let repeats that
        // guard.
        information.scheduledTrip?.let { scheduledTrip ->
            val pickUpTime: String = run {
                val pickUp = scheduledTrip.scheduledFrom
                val dropOff = scheduledTrip.scheduledTo
                // The start and end times are both parsed as ISO 8601 but formatted with different
                // helpers. The results are joined with " - " into one range string.
                val from = pickUp.parseDateTimeIso8601().formatScheduledForSub()
                val to = dropOff.parseDateTimeIso8601().formatScheduledPickUp()
                "$from - $to"
            }

            Text(
                modifier = Modifier
                    .testTag("at_time_pick_up_value")
                    .padding(end = 16.dp),
                text = pickUpTime,
                color = BeColorUsage.textDefault,
                style = BeTypography.titleMediumSemi,

                )
        }
    }
}

// endregion
