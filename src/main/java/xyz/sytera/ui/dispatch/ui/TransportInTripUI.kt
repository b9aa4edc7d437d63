/*
 * Draws the driver's in-trip panel for a transport booking from a CustomerInformation snapshot
 * held in Compose State. When the data is null, nothing is drawn except the loading overlay when
 * that flag is on. The expand flag picks between two layouts. The full layout has a status header,
 * schedule or waiting rows, address, customer, fare and action buttons. The collapsed layout has
 * only the status and the address. Private helpers turn the trip phase (accepted, roundBeFar step,
 * started, can end trip) into status text and colour, address text, icon, button label and button
 * test tag. Every callback passed in is skipped while loading is true, and a spinner overlay is
 * drawn over the panel.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.common.extension.formatScheduledPickUp
import xyz.be.common.extension.parseDateTimeIso8601
import xyz.be.model.BeFarStep
import xyz.be.model.CustomerInformation
import xyz.be.model.PaymentMethod
import xyz.be.model.WaitingTimeValue
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Takes State holders instead of plain values, so only the reads below decide what recomposes. The
 * opt-in is needed for testTagsAsResourceId. Every listener is a plain callback, and this function
 * keeps no state of its own.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TransportInTripUI(
    dataState: State<CustomerInformation?>,
    expandState: State<Boolean>,
    loadingState: State<Boolean>,
    messageCountState: State<Int>,
    showTripFare: Boolean,
    showTripEarning: Boolean,
    onUserActionClickListener: (() -> Unit),
    onMapNavigationClickListener: (() -> Unit),
    onDetailClickListener: (() -> Unit),
    onCallRiderClickListener: (() -> Unit),
    onChatClickListener: (() -> Unit),
    onNormalCallClickListener: (() -> Unit),
    onFreeCallClickListener: (() -> Unit),
) {
    // These are delegated reads. Each use of these locals, including inside tap lambdas that are
    // created once, calls State.value again. Reading them during composition makes this function
    // recompose when any of the four states changes.
    val data by dataState
    val expand by expandState
    val isLoading by loadingState
    val messageCount by messageCountState

    // testTagsAsResourceId = true exposes every testTag in this subtree as a resource id to UI
    // automation tools. Center alignment lets the loading overlay sit in the middle of the panel.
    Box(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        contentAlignment = Alignment.Center
    ) {
        // Every data!! below depends on this null check. When data is null, the Box holds at most
        // the loading overlay.
        if (data != null) {
            Column(
                modifier = Modifier
                    .background(BeColorScheme.supportWhite)
                    .fillMaxWidth()
                    .clickable(enabled = false) { }
            ) {
                // Expanded shows every section and the action row. Collapsed keeps only the status
                // line, the address with its own navigation target, and the main button shared by
                // both layouts.
                if (expand) {

                    Row(
                        modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The three header columns use weights 2/7, 3/7 and 2/7, which add up to
                        // 1. On a 360dp-wide screen, the 8dp side padding leaves 344dp, which
                        // splits into about 98.3dp, 147.4dp and 98.3dp. The status text is
                        // therefore centred between equal side columns.
                        Column(
                            modifier = Modifier
                                .weight(0.2857143F)
                                .background(BeColorScheme.supportWhite),
                            horizontalAlignment = Alignment.Start
                        ) {
                            if (data!!.isTransportMultiple && !data!!.isTransportCanEndTrip) {
                                Card(
                                    shape = RoundedCornerShape(6.dp),
                                    backgroundColor = BeColorUsage.surfaceSecondaryDefault,
                                    elevation = 0.dp,
                                ) {
                                }
                            }
                        }
                        // getTripStatus returns the status text and its colour together. It is
                        // @Composable because it reads string resources, so it has to be called
                        // here during composition and not inside a lambda.
                        val (tripStatus, tripStatusColor) = getTripStatus(data!!)
                        Column(
                            modifier = Modifier
                                .weight(0.42857143F)
                                .background(BeColorScheme.supportWhite),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = tripStatus,
                                modifier = Modifier
                                    .padding(bottom = 4.dp)
                                    .testTag("at_trip_status"),
                                color = tripStatusColor,
                                style = BeTypography.bodyMediumBold
                            )
                            Text(
                                text = data!!.serviceTypeName,
                                modifier = Modifier
                                    .testTag("at_service_name"),
                                color = BeColorUsage.textSub,
                                textAlign = TextAlign.Center,
                                style = BeTypography.bodyMediumRegular
                            )

                        }

                        //maps navigation
                        Column(
                            modifier = Modifier
                                .weight(0.2857143F)
                                .background(BeColorScheme.supportWhite)
                                .pointerInput(Unit) {
                                    // The key is Unit, so this gesture block is never restarted.
                                    // It still respects loading because isLoading is read through
                                    // the State delegate at the moment of the tap, not when the
                                    // block was created.
                                    detectTapGestures(
                                        onTap = {
                                            if (!isLoading) {
                                                onMapNavigationClickListener.invoke()
                                            }
                                        }
                                    )
                                },
                            horizontalAlignment = Alignment.End
                        ) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // ContentScale.None draws the drawable at its own size inside the
                                // 24dp box. The tint recolours it no matter what colours the
                                // resource uses.
                                Image(
                                    painter = painterResource(id = R.drawable.be_ics_picon_map_marker_3_external_24),
                                    contentDescription = "",
                                    contentScale = ContentScale.None,
                                    colorFilter = ColorFilter.tint(BeColorScheme.extendedBlue500),
                                    modifier = Modifier
                                        .padding(bottom = 4.dp)
                                        .width(24.dp)
                                        .height(24.dp)
                                        .testTag("at_map_navigation_icon"),
                                )

                                Text(
                                    text = stringResource(R.string.google_map_navigation),
                                    modifier = Modifier
                                        .testTag("at_map_navigation_title"),
                                    color = BeColorUsage.textDefault,
                                    style = BeTypography.bodySmallRegular
                                )
                            }
                        }
                    }

                    // An empty 1dp Row with a background acts as a full-width divider under the
                    // header.
                    Row(
                        modifier = Modifier
                            .background(BeColorScheme.neutral25)
                            .fillMaxWidth()
                            .height(1.dp)
                    ) {}

                    //time session
                    if ((data!!.isScheduleBooking == true) && !data!!.isStartedTrip) {
                        //schedule time
                        ScheduleTimeSession(data!!)
                        // This divider is inset 16dp on each side and is added only after the
                        // schedule row, so it separates that row from what follows.
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp)
                                .background(BeColorScheme.neutral25)
                                .fillMaxWidth()
                                .height(1.dp)
                        ) {}
                    }
                    // If roundBeFar is null, the comparison is against null and fails, so the !!
                    // calls inside are only reached when roundBeFar exists. A positive
                    // comingBackTime wins over waitingTime. When both are zero or negative, no
                    // waiting row is shown.
                    if (data!!.roundBeFar?.step == BeFarStep.WAITING_FOR_COME_BACK.value) {
                        if (data!!.roundBeFar!!.comingBackTime > 0) {
                            // WaitingTimeSession repeats this same choice: it formats
                            // comingBackTime when it is positive and otherwise falls back to
                            // waitingTime, so title and value stay paired.
                            WaitingTimeSession(data!!, stringResource(R.string.befar_coming_back))
                        } else if (data!!.roundBeFar!!.waitingTime > 0) {
                            WaitingTimeSession(data!!, stringResource(R.string.befar_waiting))
                        }
                    }

                    //Address
                    AddressExpandWidget(getAddressIcon(data!!), getAddress(data!!))

                    //Customer information
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The 2dp top padding lines the 24dp icon up with the first text line in
                        // the column to its right.
                        Image(
                            painter = painterResource(R.drawable.be_ics_picon_user_circle_3_24),
                            contentDescription = "",
                            contentScale = ContentScale.None,
                            modifier = Modifier
                                .testTag("at_customer_icon_expand_mode")
                                .padding(top = 2.dp)
                                .width(24.dp)
                                .height(24.dp)

                        )

                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 8.dp, bottom = 8.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The rider title only appears when a rider is set. In that case
                            // getCustomerName below also shows the rider's name instead of the
                            // pick-up user name.
                            if (data!!.rider != null) {
                                Text(
                                    text = stringResource(R.string.trip_rider),
                                    modifier = Modifier
                                        .padding(bottom = 4.dp)
                                        .testTag("at_rider_title_expand_mode"),
                                    color = BeColorUsage.textSub,
                                    style = BeTypography.labelMediumSemi
                                )
                            }

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // weight(1F, fill = false) lets the name take at most the width
                                // left over without stretching. A short name keeps the payment
                                // chip right next to it, while a long name is cut to one line with
                                // an ellipsis so the chip stays visible.
                                Text(
                                    text = getCustomerName(data!!),
                                    modifier = Modifier
                                        .weight(1F, fill = false)
                                        .testTag("at_customer_name_expand_mode"),
                                    color = BeColorUsage.textDefault,
                                    style = BeTypography.titleMediumSemi,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )

                                // The label and chip colour depend only on paymentMethod. A value
                                // not listed in getPaymentMethodInfo gives an empty label on a
                                // transparent chip, which still takes up its padding.
                                val (paymentValue, paymentColorTag) = getPaymentMethodInfo(data!!)

                                // The chip's background is the colour returned above. Its text
                                // always uses textInvert, so the chip colour has to contrast with
                                // that.
                                Card(
                                    modifier = Modifier
                                        .padding(start = 8.dp)
                                        .testTag("at_payment_method_expand_mode"),
                                    shape = RoundedCornerShape(6.dp),
                                    backgroundColor = paymentColorTag,
                                    elevation = 0.dp
                                ) {
                                    Text(
                                        text = paymentValue,
                                        modifier = Modifier
                                            .testTag("at_payment_method_name_expand_mode")
                                            .padding(
                                                horizontal = 6.dp,
                                                vertical = 3.dp
                                            ),
                                        color = BeColorUsage.textInvert,
                                        style = BeTypography.labelMediumSemi
                                    )
                                }
                            }

                            //befar
                            if (!data!!.isStartedTrip ||
                                (!data!!.isBeFar && !data!!.isTransportCanEndTrip) ||
                                data!!.roundBeFar?.step == BeFarStep.WAITING_FOR_COME_BACK.value
                            ) {
                                // The drop-off line shows in three cases: before the trip starts,
                                // during a started trip that is neither BeFar nor able to end yet,
                                // or while a BeFar round is waiting for the come-back ride. In
                                // every other case only the name row is shown.
                                Row(
                                    modifier = Modifier.padding(top = 8.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Text(
                                        text = "Về:",
                                        modifier = Modifier
                                            .padding(end = 4.dp),
                                        color = BeColorUsage.textSub,
                                        style = BeTypography.bodyBigRegular
                                    )
                                    // Two spans share one paragraph with a 24sp line height. The
                                    // first is the semi-bold name followed by a comma; the second
                                    // is the full address in the sub colour. maxLines = 2 with an
                                    // ellipsis cuts a long address after the second line.
                                    Text(
                                        text = buildAnnotatedString {
                                            withStyle(ParagraphStyle(lineHeight = 24.sp)) {
                                                withStyle(
                                                    SpanStyle(
                                                        color = BeColorUsage.textDefault,
                                                        fontSize = 16.sp,
                                                        fontWeight = FontWeight.SemiBold,
                                                        fontFamily = BeTypography.beVietNamPro2022FontFamily,
                                                        letterSpacing = 0.sp
                                                    )
                                                ) {
                                                    // The name comes from getDropOffAddressName, and
                                                    // getCustomerAddressName adds the separator. For
                                                    // example, a name "Office" becomes "Office, " and
                                                    // the address from getDropOffAddress is appended
                                                    // right after it.
                                                    append(
                                                        getCustomerAddressName(
                                                            getDropOffAddressName(
                                                                data!!
                                                            )
                                                        )
                                                    )
                                                }
                                                withStyle(
                                                    SpanStyle(
                                                        color = BeColorUsage.textSub,
                                                        fontSize = 16.sp,
                                                        fontWeight = FontWeight.Normal,
                                                        fontFamily = BeTypography.beVietNamPro2022FontFamily,
                                                        letterSpacing = 0.sp
                                                    )
                                                ) {
                                                    append(
                                                        getDropOffAddress(
                                                            data!!
                                                        )
                                                    )
                                                }
                                            }
                                        },
                                        modifier = Modifier.testTag("at_drop_off_expand_mode"),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 2
                                    )
                                }
                            }
                        }
                    }

                    // The fare and earning row, with its inset divider, only exists before the
                    // trip starts. Once isStartedTrip is true, the panel goes straight to the full
                    // divider and the action row.
                    if (!data!!.isStartedTrip) {
                        Column {
                            Row(
                                modifier = Modifier
                                    .padding(start = 16.dp, end = 16.dp)
                                    .background(BeColorScheme.neutral25)
                                    .fillMaxWidth()
                                    .height(1.dp)
                            ) {}
                            // A horizontally scrolling container holding a single item, so the
                            // fare and earning content can scroll sideways if it is wider than the
                            // screen.
                            LazyRow(modifier = Modifier.fillMaxWidth()) {
                                item {
                                    Box(
                                        modifier = Modifier.fillMaxWidth()
                                    ) {
                                        TransportInTripItem(
                                            data = data!!,
                                            showTripFare = showTripFare,
                                            showTripEarning = showTripEarning,
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // A full-width divider between the customer area and the action buttons; it is
                    // drawn whether or not the fare row appears.
                    Row(
                        modifier = Modifier
                            .background(BeColorScheme.neutral25)
                            .fillMaxWidth()
                            .height(1.dp)
                    ) {}

                    // With no rider, the action row offers four customer contacts (free call,
                    // normal call, chat and detail). With a rider, it offers only calling the
                    // rider and detail.
                    if (data!!.rider == null) {
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                                .fillMaxWidth()
                                .height(IntrinsicSize.Max),
                            horizontalArrangement = Arrangement.SpaceAround,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // Each action Box has weight 1, so on a 360dp screen the 32dp padding
                            // and three 1dp separators leave 325dp, or 81.25dp per action.
                            // IntrinsicSize.Max on the Row together with fillMaxHeight gives every
                            // Box the height of the tallest label, for example one that wraps to
                            // two lines.
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1F),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                TransportActionWidget(
                                    onClick = onFreeCallClickListener,
                                    label = stringResource(R.string.free_call_with_customer),
                                    iconResId = R.drawable.be_ics_picon_user_interface_freephone24,
                                    isLoading = isLoading,
                                    testTag = "at_action_free_call"
                                )
                            }

                            // A 1dp by 28dp separator that takes no weight. The Row centres it
                            // vertically between the actions.
                            Box(
                                modifier = Modifier
                                    .background(BeColorScheme.neutral25)
                                    .width(1.dp)
                                    .height(28.dp)
                            )

                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1F),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                // For an international phone number, isEnabled is false, and
                                // TransportActionWidget draws this action's icon and label in the
                                // disabled colours.
                                TransportActionWidget(
                                    onClick = onNormalCallClickListener,
                                    label = stringResource(R.string.normal_call_with_customer),
                                    iconResId = R.drawable.be_ics_picon_user_interface_phone24,
                                    isLoading = isLoading,
                                    testTag = "at_action_normal_call",
                                    isEnabled = !data!!.isInternationalPhone,
                                )
                            }

                            Box(
                                modifier = Modifier
                                    .background(BeColorScheme.neutral25)
                                    .width(1.dp)
                                    .height(28.dp)
                            )

                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1F),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                // The chat action turns on the badge and passes the unread count.
                                // TransportActionWidget shows a dot only when the count is above
                                // zero and never shows the number itself.
                                TransportActionWidget(
                                    onClick = onChatClickListener,
                                    label = stringResource(R.string.chat_with_customer),
                                    iconResId = R.drawable.be_ics_picon_user_interface_chat24,
                                    isLoading = isLoading,
                                    testTag = "at_action_chat",
                                    badgeCount = messageCount,
                                    showBadge = true
                                )
                            }

                            Box(
                                modifier = Modifier
                                    .background(BeColorScheme.neutral25)
                                    .width(1.dp)
                                    .height(28.dp)
                            )

                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1F),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                // Detail appears in both action layouts with the same test tag and
                                // callback, so tests can find it whether or not a rider is set.
                                TransportActionWidget(
                                    onClick = onDetailClickListener,
                                    label = stringResource(R.string.detail),
                                    iconResId = R.drawable.be_ics_picon_loaders_dots24,
                                    isLoading = isLoading,
                                    testTag = "at_action_open_detail"
                                )
                            }
                        }
                    } else {
                        // The rider layout has two weighted actions around one separator. On a
                        // 360dp screen, 328dp minus 1dp gives each action 163.5dp.
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                                .fillMaxWidth()
                                .height(IntrinsicSize.Max),
                            horizontalArrangement = Arrangement.SpaceAround,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1F),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                TransportActionWidget(
                                    onClick = onCallRiderClickListener,
                                    label = stringResource(R.string.normal_call_with_rider),
                                    iconResId = R.drawable.be_ics_picon_user_interface_phone24,
                                    isLoading = isLoading,
                                    testTag = "at_action_call_rider"
                                )
                            }

                            Box(
                                modifier = Modifier
                                    .background(BeColorScheme.neutral25)
                                    .width(1.dp)
                                    .height(28.dp)
                            )

                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1F),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                TransportActionWidget(
                                    onClick = onDetailClickListener,
                                    label = stringResource(R.string.detail),
                                    iconResId = R.drawable.be_ics_picon_loaders_dots24,
                                    isLoading = isLoading,
                                    testTag = "at_action_open_detail"
                                )
                            }
                        }
                    }
                } else {
                    // In collapsed mode the header is reduced to the status text, centred, with no
                    // service name and no navigation column.
                    Row(
                        modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Same status pair as in expanded mode, so both layouts show the same text
                        // and colour for a given phase.
                        val (tripStatus, tripStatusColor) = getTripStatus(data!!)
                        Text(
                            text = tripStatus,
                            modifier = Modifier
                                .padding(bottom = 4.dp)
                                .testTag("at_trip_status"),
                            color = tripStatusColor,
                            style = BeTypography.bodyMediumBold
                        )
                    }

                    //Address
                    AddressCollapseWidget(
                        getAddressIcon(data!!),
                        getAddress(data!!),
                        onMapNavigationClickListener,
                        isLoading
                    )

                    // A divider between the collapsed address and the main button.
                    Row(
                        modifier = Modifier
                            .background(BeColorScheme.neutral25)
                            .fillMaxWidth()
                            .height(1.dp)
                    ) {}
                }

                // The tag comes from getButtonTag, which follows the same branches as
                // getButtonStatus. The button's tag therefore tells tests which phase label it is
                // showing.
                Row(
                    modifier = Modifier
                        .testTag(getButtonTag(data!!))
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                ) {
                    // The button always looks PRIMARY and DEFAULT, even while loading. Only the
                    // click lambda checks isLoading, so presses made while loading do nothing.
                    BeButton(
                        ButtonUiState(
                            type = ButtonType.PRIMARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.LARGE,
                            label = getButtonStatus(data!!),
                        ),
                        { if (!isLoading) onUserActionClickListener.invoke() }
                    )
                }
            }
        }

        // Declared after the panel inside the same Box, so it is drawn on top and centred by the
        // Box's contentAlignment.
        if (isLoading) {
            // One stroke width is shared by the indicator and the ring drawn behind it, so the
            // ring lines up exactly under the moving arc.
            val strokeWidth = 4.dp
            // Consumes taps so the content underneath can't be used while loading
            Box(
                modifier = Modifier
                    .pointerInput(Unit) {
                        // An empty onTap still makes tap detection claim taps inside this Box's
                        // bounds.
                        detectTapGestures(onTap = { })
                    },
                contentAlignment = Alignment.Center
            ) {
                // The ring's radius is the width minus the stroke, halved. For a 40dp-wide
                // indicator that is 20dp - 2dp = 18dp, and a 4dp stroke centred on 18dp covers
                // 16dp to 20dp, the same band the arc covers.
                CircularProgressIndicator(
                    modifier = Modifier
                        .testTag("at_progress_indicator")
                        .drawBehind {
                            drawCircle(
                                color = BeColorUsage.surfacePrimaryDefault,
                                radius = size.width / 2 - strokeWidth.toPx() / 2,
                                style = Stroke(width = strokeWidth.toPx())
                            )
                        },
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = strokeWidth
                )

            }
        }
    }
}

/**
 * The trip fare and the driver's earning side by side; each shows only when its flag is on.
 */
@Composable
private fun TransportInTripItem(data: CustomerInformation, showTripFare: Boolean, showTripEarning: Boolean) {
    // SpaceBetween puts the fare at the start and the earning at the end. If only one is shown, it
    // sits at the start. If both flags are off, only the 8dp top and bottom padding remains.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        if (showTripFare) {
            Column {
                Text(
                    text = stringResource(R.string.dispatch_trip_fare),
                    color = BeColorUsage.textSub,
                    style = BeTypography.bodySmallRegular
                )
                // A null tripFare is shown as the formatted value of 0.0, not as a blank.
                Text(
                    modifier = Modifier.testTag("at_trip_fare"),
                    text = formatCurrencyValue(data.tripFare ?: 0.0),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.bodyMediumBold
                )
            }
        }
        if (showTripEarning) {
            Column {
                Text(
                    text = stringResource(R.string.total_earning),
                    color = BeColorUsage.textSub,
                    style = BeTypography.bodySmallRegular
                )
                // earningAmount gets the same null-to-zero fallback as the fare above.
                Text(
                    modifier = Modifier.testTag("at_trip_earning"),
                    text = formatCurrencyValue(data.earningAmount ?: 0.0),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.bodyMediumBold
                )
            }
        }
    }
}

/**
 * roundBeFar is checked first, so a BeFar booking always uses contentAddressBeFar, whether or not
 * it has started. Otherwise a started trip shows contentAddress when it can end, or the first
 * drop-off pair; before the start it shows the pick-up pair.
 */
@Composable
private fun getAddress(information: CustomerInformation): Pair<String, String> =
    if (information.roundBeFar != null)
        /**
         * One pair serves every BeFar step. The icon from getAddressIcon is what tells the steps
         * apart on screen.
         */
        information.contentAddressBeFar
    else if (information.isStartedTrip) {

        // In a started non-BeFar trip, isTransportCanEndTrip chooses between the final address and
        // the first drop-off stop.
        if (information.isTransportCanEndTrip)
            information.contentAddress
        else
            information.getFirstDropOffAddressPair

    } else
        information.getPickUpAddressPair


/**
 * Follows the same order as getAddress, so each address is paired with its icon. The first element
 * is a drawable id; a null second element draws the drawable without a tint.
 */
@Composable
private fun getAddressIcon(information: CustomerInformation): Pair<Int, ColorFilter?> =
    if (information.roundBeFar != null) {
        // The going-forth, going-back and end-trip steps show the pin in the error tint. Every
        // other step value, including the waiting step or an unmatched value, shows the position
        // marker in the info tint.
        when (information.roundBeFar?.step) {
            BeFarStep.IN_GOING_FORTH.value,
            BeFarStep.IN_GOING_BACK.value,
            BeFarStep.END_TRIP.value -> Pair(
                R.drawable.be_ics_picon_map_pin24,
                ColorFilter.tint(BeColorUsage.iconError)
            )

            else -> {
                Pair(
                    R.drawable.be_ics_picon_map_position_marker24,
                    ColorFilter.tint(BeColorUsage.iconInfo)
                )
            }
        }
    } else if (information.isStartedTrip) {
        // In a started trip that can end, the pin is shown with the error tint. Before that, the
        // drop-off stop drawable is shown in its own colours.
        if (information.isTransportCanEndTrip)
            Pair(R.drawable.be_ics_picon_map_pin24, ColorFilter.tint(BeColorUsage.iconError))
        else
            Pair(R.drawable.be_ics_picon_transport_dropoffpinstop24, null)

    } else
        Pair(
            R.drawable.be_ics_picon_map_position_marker24,
            ColorFilter.tint(BeColorUsage.iconInfo)
        )

/**
 * isAccepted is checked before roundBeFar and isStartedTrip, so an accepted booking always gets
 * the arrived-at-pick-up label, even if the other fields are set. getButtonTag must keep exactly
 * these branches for the tags to match the labels.
 */
@Composable
private fun getButtonStatus(information: CustomerInformation): String =
    if (information.isAccepted)
        stringResource(R.string.arrived_at_the_pick_up_location)
    else if (information.roundBeFar != null) {
        // Each step has its own label. The going-back and end-trip steps share one, and any other
        // step value, such as one not listed here, falls back to the start-going-forth label.
        when (information.roundBeFar?.step) {
            BeFarStep.IN_GOING_FORTH.value -> stringResource(R.string.end_going_forth_ride)
            BeFarStep.WAITING_FOR_COME_BACK.value -> stringResource(R.string.start_going_back_ride)
            BeFarStep.IN_GOING_BACK.value,
            BeFarStep.END_TRIP.value -> stringResource(R.string.end_going_back_ride)
            else -> stringResource(R.string.start_going_forth_ride)
        }
    } else if (information.isStartedTrip) {
        // A started non-BeFar trip asks the driver to drop off when the trip can end, and
        // otherwise to confirm arriving at a stop point.
        if (information.isTransportCanEndTrip)
            stringResource(R.string.trip_status_drop_customer_off)
        else
            stringResource(R.string.arrived_at_the_stop_point_location)
    } else
        stringResource(R.string.start_trip)

/**
 * Mirrors getButtonStatus branch by branch, including the shared going-back and end-trip case and
 * the fallback. A change to the branches of one needs the same change in the other.
 */
@Composable
private fun getButtonTag(information: CustomerInformation): String =
    if (information.isAccepted)
        "at_button_action_arrived_pick_up_point"
    else if (information.roundBeFar != null) {
        when (information.roundBeFar?.step) {
            BeFarStep.IN_GOING_FORTH.value -> "at_button_action_end_going_forth_ride"
            BeFarStep.WAITING_FOR_COME_BACK.value -> "at_button_action_start_going_back_ride"
            BeFarStep.IN_GOING_BACK.value,
            BeFarStep.END_TRIP.value -> "at_button_action_end_going_back_ride"
            else -> "at_button_action_start_going_forth_ride"
        }
    } else if (information.isStartedTrip) {
        if (information.isTransportCanEndTrip)
            "at_button_action_drop_customer_off"
        else
            "at_button_action_arrived_stop_point"
    } else
        "at_button_action_start_trip"

/**
 * Rider name when a rider exists, otherwise the pick up user name
 */
private fun getCustomerName(info: CustomerInformation): String =
    if (info.rider != null) {
        // A rider with a null name gives an empty string, so the name Text still lays out and the
        // payment chip moves to the start of the row.
        info.rider!!.name ?: ""
    } else {
        info.pickUpInformation.userName
    }

/**
 * Maps paymentMethod onto a fixed label and chip colour. Four methods share one label and the blue
 * colour; any other value falls to the else branch.
 */
private fun getPaymentMethodInfo(info: CustomerInformation): Pair<String, Color> {
    return when (info.paymentMethod) {
        PaymentMethod.VNPAY_QR.value ->
            Pair("Quét mã", BeColorScheme.neutral900)

        PaymentMethod.CASH.value ->
            Pair("Tiền mặt", BeColorScheme.extendedGreen500)

        PaymentMethod.CARD.value,
        PaymentMethod.SMART_PAY.value,
        PaymentMethod.BE_CREDIT.value,
        PaymentMethod.CORP.value ->
            Pair("Thẻ/ví", BeColorScheme.extendedBlue500)

        else -> {
            // An empty label on a transparent background leaves an invisible chip that still takes
            // its padding in the row.
            Pair("", Color.Transparent)
        }
    }
}

/**
 * Uses the same order as getButtonStatus: accepted first, then roundBeFar, then started. The BeFar
 * and started-can-end branches share one drop-off text and colour, so the status looks the same in
 * both.
 */
@Composable
private fun getTripStatus(info: CustomerInformation): Pair<String, Color> =
    if (info.isAccepted) {
        Pair(
            stringResource(R.string.trip_status_arrived_pick_up_point),
            BeColorUsage.textWarning
        )
    } else if (info.roundBeFar != null) {
        // The !! is reached only after the null check above. Going forth, going back and end trip
        // count as carrying the customer; every other step shows the pick-up text in the info
        // colour.
        when (info.roundBeFar!!.step) {
            BeFarStep.IN_GOING_FORTH.value,
            BeFarStep.IN_GOING_BACK.value,
            BeFarStep.END_TRIP.value -> Pair(
                stringResource(R.string.trip_status_drop_customer_off),
                BeColorScheme.extendedMagenta500
            )

            else -> {
                Pair(
                    stringResource(R.string.trip_status_pick_customer_up),
                    BeColorUsage.textInfo
                )
            }
        }
    } else if (info.isStartedTrip) {
        // A started trip that cannot end yet is shown as arriving at a stop point, in the yellow
        // colour.
        if (info.isTransportCanEndTrip)
            Pair(
                stringResource(R.string.trip_status_drop_customer_off),
                BeColorScheme.extendedMagenta500
            )
        else
            Pair(
                stringResource(R.string.trip_status_arrived_stop_point),
                BeColorScheme.primaryYellow600
            )

    } else
        Pair(
            stringResource(R.string.trip_status_pick_customer_up),
            BeColorUsage.textInfo
        )

/**
 * A column with an icon and a label whose press handler ignores presses while isLoading is true or
 * clickable is false. isEnabled changes only the icon tint and the label colour.
 */
@Composable
private fun TransportActionWidget(
    onClick: () -> Unit,
    label: String,
    iconResId: Int,
    isLoading: Boolean,
    testTag: String,
    isEnabled: Boolean = true,
    clickable: Boolean = true,
    badgeCount: Int = 0,
    showBadge: Boolean = false
) {
    Column(
        modifier = Modifier
            .testTag(testTag)
            .fillMaxWidth()
            .pointerInput(isLoading) {
                awaitPointerEventScope {
                    while (true) {
                        // Listening on the Initial pass sees events before any child does. The
                        // action fires on Press, not on release, and no event is consumed, so
                        // other handlers still receive it.
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        if (event.type == PointerEventType.Press && clickable && !isLoading) {
                            onClick.invoke()
                        }
                    }
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 32x28 box with TopEnd alignment puts the badge dot in the top-right corner. The
        // icon's 4dp start, top and end padding places it within the 32dp width, below the dot.
        Box(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .height(28.dp)
                .width(32.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            // A null colour filter keeps the drawable's own colours when enabled. When disabled,
            // the icon is tinted with the disabled icon colour.
            Image(
                painter = painterResource(id = iconResId),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = if (isEnabled) null else ColorFilter.tint(BeColorUsage.iconDisable),
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .width(24.dp)
                    .height(24.dp)
            )

            // Both conditions are needed. Actions that leave showBadge false never show a dot, and
            // chat with, for example, 3 unread messages shows the dot but not the number.
            if (showBadge) {
                if (badgeCount > 0) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_notify_chat),
                        contentDescription = "",
                        contentScale = ContentScale.None,
                        modifier = Modifier
                            .width(12.dp)
                            .height(12.dp)
                    )
                }
            }
        }


        // The label fills the column width and is centred, so text that wraps stays centred under
        // the icon.
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = if (isEnabled) BeColorUsage.textDefault else BeColorUsage.textDisable,
            textAlign = TextAlign.Center,
            style = BeTypography.bodySmallRegular
        )
    }
}

/**
 * The collapsed address row: icon, address text and a 32dp navigation target. The callback is
 * nullable; when it is null, a tap does nothing.
 */
@Composable
private fun AddressCollapseWidget(
    addressIcon: Pair<Int, ColorFilter?>,
    content: Pair<String, String>,
    onMapNavigationCLick: (() -> Unit)?,
    isLoading: Boolean
) {
    // IntrinsicSize.Max sizes the Row to the tallest child, so the navigation Box's fillMaxHeight
    // matches the height of the address text, up to three lines.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .height(IntrinsicSize.Max)
            .fillMaxWidth(),
    ) {

        Image(
            painter = painterResource(id = addressIcon.first),
            contentDescription = "",
            contentScale = ContentScale.None,
            colorFilter = addressIcon.second,
            modifier = Modifier
                .testTag("at_address_icon_collapse_mode")
                .padding(top = 2.dp)
                .width(24.dp)
                .height(24.dp)

        )

        // weight(1F) lets the text take whatever width the icon and the 32dp navigation Box leave.
        // Past three lines it is cut with an ellipsis.
        Text(
            text = buildAnnotatedString {
                withStyle(ParagraphStyle(lineHeight = 24.sp)) {
                    withStyle(
                        SpanStyle(
                            color = BeColorUsage.textDefault,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp
                        )
                    ) {
                        // content.first is the address name, suffixed with a comma and space by
                        // getCustomerAddressName.
                        append(getCustomerAddressName(content.first))
                    }

                    withStyle(
                        SpanStyle(
                            color = BeColorUsage.textSub,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp
                        )
                    ) {
                        append(content.second)
                    }
                }
            },
            modifier = Modifier
                .testTag("at_address_name_collapse_mode")
                .padding(start = 8.dp)
                .weight(1F),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )

        // The whole 32dp-wide, full-height strip reacts to taps, not just the icon. It is keyed on
        // isLoading and also checks it on each tap, so taps made while loading do nothing.
        Box(
            modifier = Modifier
                .testTag("at_map_navigation_collapse_mode")
                .width(32.dp)
                .fillMaxHeight()
                .pointerInput(isLoading) {
                    detectTapGestures(
                        onTap = {
                            if (!isLoading) {
                                onMapNavigationCLick?.invoke()
                            }
                        }
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_map_marker_3_external_24),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorScheme.extendedBlue500),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .width(24.dp)
                    .height(24.dp)
            )
        }
    }
}

/**
 * The expanded address row has no navigation target, because expanded mode has its own navigation
 * column in the header. Both spans use the default text colour here, while the collapsed widget
 * uses the sub colour for the second span.
 */
@Composable
private fun AddressExpandWidget(
    addressIcon: Pair<Int, ColorFilter?>,
    content: Pair<String, String>,
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {

        // addressIcon.second can be null, which draws the drawable in its own colours (the
        // drop-off stop case from getAddressIcon).
        Image(
            painter = painterResource(id = addressIcon.first),
            contentDescription = "",
            contentScale = ContentScale.None,
            colorFilter = addressIcon.second,
            modifier = Modifier
                .testTag("at_address_icon_expand_mode")
                .padding(top = 2.dp)
                .width(24.dp)
                .height(24.dp)
        )

        Text(
            text = buildAnnotatedString {
                withStyle(ParagraphStyle(lineHeight = 24.sp)) {
                    withStyle(
                        SpanStyle(
                            color = BeColorUsage.textDefault,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp
                        )
                    ) {
                        append(getCustomerAddressName(content.first))
                    }

                    withStyle(
                        SpanStyle(
                            color = BeColorUsage.textDefault,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp
                        )
                    ) {
                        append(content.second)
                    }
                }
            },
            modifier = Modifier
                .testTag("at_address_name_expand_mode")
                .padding(start = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
}

/**
 * Shown only for a scheduled booking that has not started. The Spacer pushes the formatted pick-up
 * time to the far end of the row.
 */
@Composable
private fun ScheduleTimeSession(data: CustomerInformation) {
    Row(
        modifier = Modifier
            .background(BeColorScheme.extendedBlue100)
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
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
                colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                modifier = Modifier
                    .testTag("at_schedule_icon")
            )
        }
        Text(
            text = stringResource(R.string.dispatch_time_pick_up_transport),
            modifier = Modifier
                .testTag("at_schedule_time_pick_up_title"),
            color = BeColorUsage.textSub,
            style = BeTypography.labelBigSemi
        )

        Spacer(modifier = Modifier.weight(1F))

        // If scheduledTrip or scheduledFor is null, the value is an empty string. Otherwise the
        // ISO 8601 text is parsed and then formatted with formatScheduledPickUp.
        Text(
            text = data.scheduledTrip?.scheduledFor?.let { scheduleTime ->
                scheduleTime.parseDateTimeIso8601().formatScheduledPickUp()
            }.orEmpty(),
            modifier = Modifier
                .padding(end = 16.dp)
                .testTag("at_schedule_time_pick_up_value"),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumSemi
        )
    }
}

/**
 * Has the same layout as ScheduleTimeSession but a different icon. The caller supplies the title,
 * chosen by the same comingBackTime-first rule this function uses for its value.
 */
@Composable
private fun WaitingTimeSession(data: CustomerInformation, title: String) {
    Row(
        modifier = Modifier
            .background(BeColorScheme.extendedBlue100)
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 8.dp)
                .height(24.dp)
                .width(24.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_map_appointment24),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                modifier = Modifier
                    .testTag("at_waiting_time_icon")
            )
        }
        Text(
            text = title,
            modifier = Modifier
                .testTag("at_waiting_time_title"),
            color = BeColorUsage.textSub,
            style = BeTypography.labelBigSemi
        )

        Spacer(modifier = Modifier.weight(1F))

        // A null roundBeFar or comingBackTime counts as 0. A positive value is multiplied by 1000
        // before formatting; for example, 90 becomes 90000. Otherwise the text comes from
        // WaitingTimeValue.valueOf with the raw waitingTime, which may be null.
        Text(
            text = (data.roundBeFar?.comingBackTime ?: 0L).let { comingBackTime ->
                if (comingBackTime > 0) {
                    comingBackTime.times(1000).formatScheduledPickUp()
                } else {
                    WaitingTimeValue.valueOf(data.roundBeFar?.waitingTime)
                }
            },
            modifier = Modifier
                .padding(end = 16.dp)
                .testTag("at_waiting_time_value"),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumSemi
        )
    }
}


/**
 * Address name followed by a separator, shown before the full address
 */
private fun getCustomerAddressName(customerName: String): String = "$customerName, "

/**
 * Full drop off address, taken from the BeFar pair while waiting for the come back ride
 */
private fun getDropOffAddress(customerInformation: CustomerInformation): String {
    // Uses the same step test as getDropOffAddressName, so the name and the address always come
    // from the same pair. A null roundBeFar fails the test and falls back to the default drop-off
    // pair.
    return if (customerInformation.roundBeFar?.step == BeFarStep.WAITING_FOR_COME_BACK.value) {
        customerInformation.getDropOffBeFarAddressPair.second
    } else {
        customerInformation.getDefaultDropOffAddressPair.second
    }
}

/**
 * Drop off address name, taken from the BeFar pair while waiting for the come back ride
 */
private fun getDropOffAddressName(customerInformation: CustomerInformation): String {
    // This test must stay identical to the one in getDropOffAddress. Otherwise the bold name and
    // the address after it could describe different places.
    return if (customerInformation.roundBeFar?.step == BeFarStep.WAITING_FOR_COME_BACK.value) {
        customerInformation.getDropOffBeFarAddressPair.first
    } else {
        customerInformation.getDefaultDropOffAddressPair.first
    }
}
