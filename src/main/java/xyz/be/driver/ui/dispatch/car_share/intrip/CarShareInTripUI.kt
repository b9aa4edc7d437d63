/*
 * Renders the bottom panel shown to a driver during a car-share trip, built from a
 * CustomerInformation state whose current share point and current sub-trip feed every section. The
 * main composable switches between two layouts. The expanded one has a status header with a
 * sub-trip count and a map shortcut, the pickup address, a customer row with a payment chip, the
 * drop-off and pretip before the trip starts, and a four-action bar. The collapsed one has a
 * status line and a compact address row. Under either layout it then adds a primary action button,
 * whose label and test tag come from the same trip checks as the status text. A shared loading
 * state blocks the action widgets and map shortcuts and, while true, overlays a spinner that
 * absorbs taps.
 */
package xyz.be.driver.ui.dispatch.car_share.intrip

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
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
import coil.compose.AsyncImage
import xyz.be.driver.R
import xyz.be.driver.ui.dispatch.ui.NavigationService
import xyz.be.model.CustomerInformation
import xyz.be.model.PaymentMethod
import xyz.be.model.dynamic_service.SharePoint
import xyz.be.model.dynamic_service.SubTripDetail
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
 * Draws nothing for the trip until dataState holds a value whose currentPoint and currentSubTrip
 * are both non-null; the loading overlay can still appear without them. All State parameters are
 * read during composition, so the panel recomposes whenever the caller updates them. Each listener
 * is a plain callback forwarded to a click handler. onSelectNavigationService receives the
 * currently selected NavigationService just before onMapNavigationClickListener runs, and only
 * from the expanded header.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CarShareInTripUI(
    dataState: State<CustomerInformation?>,
    expandState: State<Boolean>,
    loadingState: State<Boolean>,
    newMessageStatusState: State<Boolean>,
    selectedNavigationServiceState: State<NavigationService?>,
    isActive: Boolean,
    isReady: Boolean,
    onUserActionClickListener: () -> Unit,
    onMapNavigationClickListener: () -> Unit,
    onDetailClickListener: () -> Unit,
    onOpenRouteClickListener: () -> Unit,
    onChatClickListener: () -> Unit,
    onNormalCallClickListener: () -> Unit,
    onFreeCallClickListener: () -> Unit,
    onSelectNavigationService: (NavigationService) -> Unit,
    ) {
    // The cast returns early, composing nothing at all, when the hosting context is not an
    // AppCompatActivity; the activity is kept so the map shortcut can ignore taps while it is
    // finishing.
    val context = LocalContext.current as? AppCompatActivity ?: return

    val scheme = BeColorScheme
    val usage = BeColorUsage
    val typo = BeTypography

    Box(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        contentAlignment = Alignment.Center
    ) {
        // Null data means no trip content is composed, but the Box still exists so the loading
        // spinner below can be centred in it.
        if (dataState.value != null) {
            val data = dataState.value!!
            val point = data.currentPoint
            val trip = data.currentSubTrip

            // Both the current point and the current sub-trip are needed by nearly every child, so
            // a missing one skips the whole panel rather than showing a partial one.
            if (point != null && trip != null) {
                Column(
                    modifier = Modifier
                        .background(scheme.supportWhite)
                        .fillMaxWidth()
                        .clickable(enabled = false) {}
                ) {
                    // The expanded branch shows the full detail layout; the else branch shows only
                    // the status line and a compact address with its own map shortcut.
                    if (isExpanded(expandState)) {
                        Row(
                            modifier = Modifier
                                .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The three header columns use weights 2/7, 3/7 and 2/7 (0.2857143 +
                            // 0.42857143 + 0.2857143 = 1), so the centred status column gets 1.5
                            // times the width of each side column.
                            Column(
                                modifier = Modifier
                                    .weight(0.2857143f)
                                    .background(scheme.supportWhite),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // A null route detail or null count is treated as 0, so the
                                // sub-trip badge shows only for two or more sub-trips; for
                                // example, a count of 3 shows a card reading "3" that opens the
                                // route view.
                                val totalSubTrips = data.routeDetails?.totalSubTrips
                                if ((totalSubTrips ?: 0) > 1) {
                                    Box(
                                        modifier = Modifier.width(IntrinsicSize.Max),
                                        contentAlignment = Alignment.TopEnd
                                    ) {
                                        Card(
                                            modifier = Modifier
                                                .padding(top = 4.dp, end = 4.dp)
                                                .clickable(
                                                    interactionSource = remember { MutableInteractionSource() },
                                                    indication = null,
                                                    onClick = { onOpenRouteClickListener() }
                                                ),
                                            shape = RoundedCornerShape(8.dp),
                                            border = BorderStroke(1.dp, usage.surfaceSecondaryDefault),
                                            elevation = 0.dp,
                                            content = {
                                                Text(text = totalSubTrips.toString())
                                            }
                                        )
                                    }
                                }
                            }

                            // Uses the same helper as the collapsed branch, so the status text and
                            // colour match in both modes.
                            val (labelStatus, color) = getTripStatus(trip)

                            Column(
                                modifier = Modifier
                                    .weight(0.42857143f)
                                    .background(scheme.supportWhite),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = labelStatus,
                                    color = color,
                                    style = typo.bodyMediumBold,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .padding(bottom = 4.dp)
                                        .testTag("at_trip_status")
                                )

                                // A missing service detail or name shows as an empty line instead
                                // of hiding the text, which keeps the column height stable.
                                Text(
                                    text = trip.serviceDetail?.serviceName ?: "",
                                    color = usage.textSub,
                                    style = typo.bodyMediumRegular,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .testTag("at_service_name")
                                )
                            }

                            Column(
                                modifier = Modifier
                                    .weight(0.2857143f)
                                    .background(scheme.supportWhite)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        // Taps are dropped while loading or while the activity is
                                        // finishing. Otherwise the current selection, if any, is
                                        // re-sent through onSelectNavigationService before the
                                        // navigation listener runs. With no selection, only the
                                        // listener is called.
                                        if (!isLoading(loadingState) && !context.isFinishing) {
                                            selectedNavigationServiceState.value?.let(onSelectNavigationService)
                                            onMapNavigationClickListener()
                                        }
                                    },
                                horizontalAlignment = Alignment.End
                            ) {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    Image(
                                        painter = painterResource(R.drawable.be_ics_picon_map_marker_3_external_24),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .padding(bottom = 4.dp)
                                            .width(24.dp)
                                            .height(24.dp)
                                            .testTag("at_map_navigation_icon"),
                                        contentScale = ContentScale.None,
                                        colorFilter = ColorFilter.tint(scheme.extendedBlue500)
                                    )

                                    Text(
                                        text = stringResource(R.string.google_map_navigation),
                                        style = typo.bodySmallRegular,
                                        color = usage.textDefault,
                                        modifier = Modifier
                                            .testTag("at_map_navigation_title")
                                    )
                                }
                            }
                        }

                        // A 1dp row with a neutral background serves as a full-width divider; the
                        // same pattern repeats below.
                        Row(
                            modifier = Modifier
                                .background(scheme.neutral25)
                                .fillMaxWidth()
                                .height(1.dp)
                        ) {}

                        // The expanded address row has no map shortcut of its own, because the
                        // header column above already provides one.
                        AddressExpandWidget(point)

                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.Top
                        ) {
                            // The customer icon is loaded from point.contactDetail.icon, while the
                            // address rows use point.icon, so the two rows can show different
                            // images.
                            AsyncImage(
                                model = point.contactDetail.icon,
                                contentDescription = "",
                                modifier = Modifier
                                    .testTag("at_customer_icon_expand_mode")
                                    .padding(top = 2.dp)
                                    .width(24.dp)
                                    .height(24.dp),
                                contentScale = ContentScale.Crop,
                            )

                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 8.dp, bottom = 8.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The extra rider label appears only when the booking was made for
                                // someone else, which adds one line above the name.
                                if (point.contactDetail.isBookForOther) {
                                    Text(
                                        text = stringResource(R.string.trip_rider),
                                        style = typo.labelMediumSemi,
                                        color = usage.textSub,
                                        modifier = Modifier
                                            .padding(bottom = 4.dp)
                                            .testTag("at_rider_title_expand_mode")
                                    )
                                }

                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Weight 1 lets the name take all space left after the payment
                                    // chip, truncating to one line with an ellipsis so the chip is
                                    // never pushed off.
                                    Text(
                                        text = point.contactDetail.name,
                                        style = typo.titleMediumSemi,
                                        color = usage.textDefault,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        modifier = Modifier
                                            .weight(1f)
                                            .testTag("at_customer_name_expand_mode")
                                    )

                                    // A null fare detail or payment mode is passed as 0. Any value
                                    // not matched by getPaymentMethodLabel yields an empty label
                                    // on a transparent chip.
                                    val (paymentLabel, paymentColor) =
                                        getPaymentMethodLabel(trip.fareDetail?.preferredPaymentMode ?: 0)

                                    Card(
                                        modifier = Modifier
                                            .padding(start = 8.dp)
                                            .testTag("at_payment_method_expand_mode"),
                                        shape = RoundedCornerShape(6.dp),
                                        backgroundColor = paymentColor,
                                        elevation = 0.dp,
                                        content = {
                                            Text(text = paymentLabel)
                                        }
                                    )
                                }

                                // The drop-off line belongs to the pickup phase only; once the
                                // sub-trip has started, the status and button already refer to
                                // dropping off.
                                if (!trip.isStartedTrip()) {
                                    Row(
                                        modifier = Modifier.padding(top = 8.dp),
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        // The prefix is a fixed literal rather than a string
                                        // resource, so it is not localised, and it is shown even
                                        // when no drop-off point is found.
                                        Text(
                                            text = "Về:",
                                            modifier = Modifier.padding(end = 4.dp),
                                            color = usage.textSub,
                                            style = typo.bodyBigRegular
                                        )

                                        // The drop-off point is looked up by the current point's
                                        // session id; when the lookup returns null, only the
                                        // prefix text remains in the row.
                                        val dropOffPoint = trip.getDropOffPoint(point.sessionId)
                                        if (dropOffPoint != null) {
                                            Text(
                                                text = buildAnnotatedString {
                                                    // Fixes a 24sp line height for both spans, so the
                                                    // two-line limit gives a predictable height of at
                                                    // most 48sp.
                                                    withStyle(ParagraphStyle(lineHeight = 24.sp)) {
                                                        withStyle(
                                                            SpanStyle(
                                                                color = usage.textDefault,
                                                                fontSize = 16.sp,
                                                                fontWeight = FontWeight.SemiBold,
                                                                fontFamily = typo.beVietNamPro2022FontFamily,
                                                                letterSpacing = 0.sp,
                                                            )
                                                        ) {
                                                            // The first part of the address pair is drawn
                                                            // semibold with a trailing comma and space, and the
                                                            // second part follows in the lighter sub-text
                                                            // colour, so they read as one wrapped line.
                                                            append(dropOffPoint.locationDetail?.getLocationAddress()?.first + ", ")
                                                        }
                                                        withStyle(
                                                            SpanStyle(
                                                                color = usage.textSub,
                                                                fontSize = 16.sp,
                                                                fontWeight = FontWeight.Normal,
                                                                fontFamily = typo.beVietNamPro2022FontFamily,
                                                                letterSpacing = 0.sp,
                                                            )
                                                        ) {
                                                            append(dropOffPoint.locationDetail?.getLocationAddress()?.second)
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
                        }

                        // Like the drop-off line, the pretip section is shown only before the
                        // sub-trip starts.
                        if (!trip.isStartedTrip()) {
                            Column {
                                // A missing fare detail or pretip counts as 0.0, which hides both
                                // the divider and the amount row.
                                val pretipAmount = trip.fareDetail?.pretipAmount ?: 0.0
                                val hasPretip = pretipAmount > 0.0
                                if (hasPretip) {
                                    Row(
                                        modifier = Modifier
                                            .padding(start = 16.dp, end = 16.dp)
                                            .background(scheme.neutral25)
                                            .fillMaxWidth()
                                            .height(1.dp)
                                    ) {}

                                    LazyRow(modifier = Modifier.fillMaxWidth()) {
                                        if (hasPretip) {
                                            item {
                                                // The amount is shown with Double.toString, so for
                                                // example 5000.0 appears as "5000.0" with no
                                                // currency formatting.
                                                Text(text = pretipAmount.toString())
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        Row(
                            modifier = Modifier
                                .background(scheme.neutral25)
                                .fillMaxWidth()
                                .height(1.dp)
                        ) {}

                        // IntrinsicSize.Max makes the row as tall as its tallest child, and each
                        // Box fills that height, so all four actions share one top line even when
                        // a label wraps. The four equal weights split the width into quarters.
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
                                    .weight(1f),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                // freeCallAvailable controls only the colours; ActionWidget checks
                                // clickability only against loading and visibility, so a
                                // greyed-out action still forwards taps.
                                ActionWidget(
                                    onFreeCallClickListener,
                                    stringResource(R.string.free_call_with_customer),
                                    R.drawable.be_ics_picon_user_interface_freephone24,
                                    isLoading(loadingState),
                                    "at_action_free_call",
                                    point.contactDetail.freeCallAvailable,
                                )
                            }

                            // A 28dp tall, 1dp wide spacer with a neutral background serves as the
                            // vertical separator between actions.
                            Spacer(
                                modifier = Modifier
                                    .background(scheme.neutral25)
                                    .width(1.dp)
                                    .height(28.dp)
                            )

                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                // The normal-call action is shown greyed out when the contact has
                                // an international phone number.
                                ActionWidget(
                                    onNormalCallClickListener,
                                    stringResource(R.string.normal_call_with_customer),
                                    R.drawable.be_ics_picon_user_interface_phone24,
                                    isLoading(loadingState),
                                    "at_action_normal_call",
                                    !point.contactDetail.isInternationalPhone,
                                )
                            }

                            Spacer(
                                modifier = Modifier
                                    .background(scheme.neutral25)
                                    .width(1.dp)
                                    .height(28.dp)
                            )

                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                // isDrawBadge enables the badge slot for this action only; the dot
                                // then appears whenever the new-message state is true.
                                ActionWidget(
                                    onChatClickListener,
                                    stringResource(R.string.chat_with_customer),
                                    R.drawable.be_ics_picon_user_interface_chat24,
                                    isLoading(loadingState),
                                    "at_action_chat",
                                    point.contactDetail.chatAvailable,
                                    isBadge = hasNewMessage(newMessageStatusState),
                                    isDrawBadge = true
                                )
                            }

                            Spacer(
                                modifier = Modifier
                                    .background(scheme.neutral25)
                                    .width(1.dp)
                                    .height(28.dp)
                            )

                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                // No status argument is passed, so the detail action always uses
                                // the enabled colours.
                                ActionWidget(
                                    onDetailClickListener,
                                    stringResource(R.string.detail),
                                    R.drawable.be_ics_picon_loaders_dots24,
                                    isLoading(loadingState),
                                    "at_action_open_detail",
                                )
                            }
                        }
                    } else {
                        // In collapsed mode the status line stands alone and centred, without the
                        // sub-trip badge or the header map column.
                        Row(
                            modifier = Modifier
                                .padding(start = 8.dp, end = 8.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            val (labelStatus, color) = getTripStatus(trip)

                            Text(
                                text = labelStatus,
                                color = color,
                                style = typo.bodyMediumBold,
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .padding(bottom = 4.dp)
                                    .testTag("at_trip_status")
                            )
                        }

                        // This map shortcut checks only the loading flag. Unlike the expanded
                        // header, it neither checks whether the activity is finishing nor re-sends
                        // the selected navigation service.
                        AddressCollapseWidget(
                            point,
                            onMapNavigationClickListener,
                            isLoading(loadingState)
                        )

                        Row(
                            modifier = Modifier
                                .background(scheme.neutral25)
                                .fillMaxWidth()
                                .height(1.dp)
                        ) {}
                    }

                    // The test tag and the button label come from helpers that test isAccepted
                    // before isStartedTrip, so the tag always names the action the label shows.
                    Row(
                        modifier = Modifier
                            .testTag(getButtonTag(trip))
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                    ) {
                        val buttonStatus = getButtonStatus(trip)

                        // The main button is not gated on loading here; taps go straight to
                        // onUserActionClickListener, and it is the overlay above that intercepts
                        // input while loading.
                        BeButton(
                            uiState = ButtonUiState(
                                type = ButtonType.PRIMARY,
                                widthType = ButtonWidthType.FULL,
                                state = ButtonState.DEFAULT,
                                size = ButtonSize.LARGE,
                                label = buttonStatus
                            ),
                            onClick = onUserActionClickListener
                        )
                    }
                }
            }
        }

        // Composed after the trip content inside the same Box, so the spinner is drawn on top of
        // the panel's centre.
        if (isLoading(loadingState)) {
            val strokeWidth = 4.dp

            // The no-op clickable with no indication takes taps on the spinner area so they do not
            // reach the controls under it.
            Box(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {},
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .testTag("at_progress_indicator")
                        .drawBehind {
                            // Draws a neutral track ring behind the spinning arc. The radius is
                            // reduced by half the stroke so the ring sits exactly under the arc;
                            // for a 40dp indicator, 40 / 2 - 4 / 2 = 18dp.
                            drawCircle(
                                color = BeColorScheme.neutral25,
                                radius = size.minDimension / 2 - strokeWidth.toPx() / 2,
                                style = Stroke(strokeWidth.toPx())
                            )
                        },
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = strokeWidth,
                )
            }
        }
    }
}

/**
 * Draws one icon-over-label action. The click goes through only when the widget is visible and not
 * loading. status switches label and icon between enabled and disabled colours, and the badge
 * needs both isDrawBadge and isBadge.
 */
@Composable
fun ActionWidget(
    onClick: () -> Unit,
    label: String,
    icon: Int,
    isLoading: Boolean,
    tag: String,
    status: Boolean = true,
    isActionWidgetVisible: Boolean = true,
    isBadge: Boolean = false,
    isDrawBadge: Boolean = false
) {
    // The tag encodes the state for UI tests; for example, tag "at_action_chat" with both flags
    // true gives "at_action_chat-enable--true-clickable--true".
    Column(
        modifier = Modifier
            .testTag(tag + "-enable--" + status + "-clickable--" + isActionWidgetVisible)
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // status is not part of this check, so a disabled-looking action still invokes
                // onClick when visible and not loading.
                if (isActionWidgetVisible && !isLoading) {
                    onClick.invoke()
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val usage = BeColorUsage
        val color = if (status) usage.textDefault else usage.textDisable
        // A null filter keeps the drawable's own colours when enabled; when disabled, the icon is
        // tinted with the disabled icon colour.
        val colorFilter = if (status) null else ColorFilter.tint(BeColorUsage.iconDisable)

        // The 32x28dp box with TopEnd alignment leaves 4dp of padding around the 24dp icon, so the
        // 12dp badge sits over its top-right corner.
        Box(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .height(28.dp)
                .width(32.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.None,
                colorFilter = colorFilter
            )

            // Both flags must be true: isDrawBadge selects which actions can show a badge at all,
            // and isBadge carries the live new-message state.
            if (isDrawBadge && isBadge) {
                Image(
                    painter = painterResource(R.drawable.ic_notify_chat),
                    contentDescription = "",
                    modifier = Modifier
                        .width(12.dp)
                        .height(12.dp),
                    contentScale = ContentScale.None
                )
            }
        }

        Text(
            text = label,
            style = BeTypography.bodySmallRegular,
            color = color,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}

/**
 * Compact address row for collapsed mode: icon, address text of up to three lines, and a map
 * shortcut that ignores taps while loading.
 */
@Composable
fun AddressCollapseWidget(
    point: SharePoint,
    onMapNavigationClickListener: () -> Unit,
    isLoading: Boolean
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .height(IntrinsicSize.Max)
            .fillMaxWidth(),
    ) {
        // Uses the share point's own icon, not the contact icon used in the expanded customer row.
        AsyncImage(
            model = point.icon,
            contentDescription = "",
            modifier = Modifier
                .testTag("at_address_icon_collapse_mode")
                .padding(top = 2.dp)
                .width(24.dp)
                .height(24.dp),
            contentScale = ContentScale.Crop,
        )

        Text(
            text = buildAnnotatedString {
                withStyle(ParagraphStyle(lineHeight = 24.sp)) {
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textDefault,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp,
                        )
                    ) {
                        // Same two-span address format as the drop-off line: the first part
                        // semibold with a trailing comma and space, the second part in the
                        // sub-text colour.
                        append(point.locationDetail?.getLocationAddress()?.first + ", ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textSub,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp,
                        )
                    ) {
                        // The second part goes through toString before appending, unlike the
                        // drop-off line in the main panel, which appends the nullable value
                        // directly.
                        append(point.locationDetail?.getLocationAddress()?.second.toString())
                    }
                }
            },
            modifier = Modifier
                .testTag("at_address_name_collapse_mode")
                .padding(start = 8.dp)
                .weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )

        // fillMaxHeight together with the row's IntrinsicSize.Max stretches the tap target to the
        // full height of the address text, up to three lines.
        Box(
            modifier = Modifier
                .testTag("at_map_navigation_collapse_mode")
                .fillMaxHeight()
                .width(32.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Only loading blocks this shortcut; no activity or navigation-service check
                    // is made here.
                    if (!isLoading) {
                        onMapNavigationClickListener()
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.be_ics_picon_map_marker_3_external_24),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorScheme.extendedBlue500)
            )
        }
    }
}

/**
 * Expanded address row: the same icon and two-span address as the collapsed widget, but without a
 * map shortcut and without a weight, because the expanded header already offers navigation.
 */
@Composable
fun AddressExpandWidget(
    point: SharePoint,
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        AsyncImage(
            model = point.icon,
            contentDescription = "",
            modifier = Modifier
                .testTag("at_address_icon_expand_mode")
                .padding(top = 2.dp)
                .width(24.dp)
                .height(24.dp),
            contentScale = ContentScale.Crop,
        )

        Text(
            text = buildAnnotatedString {
                withStyle(ParagraphStyle(lineHeight = 24.sp)) {
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textDefault,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp,
                        )
                    ) {
                        // The first part of the address pair gets a trailing comma and space, so
                        // it runs straight into the lighter second part.
                        append(point.locationDetail?.getLocationAddress()?.first + ", ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textSub,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp,
                        )
                    ) {
                        append(point.locationDetail?.getLocationAddress()?.second.toString())
                    }
                }
            },
            modifier = Modifier
                .testTag("at_address_name_expand_mode")
                .padding(start = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}

/**
 * Reading State.value inside a composable registers the read, so callers recompose when loading
 * toggles; called from a click lambda, it just returns the current value.
 */
fun isLoading(loadingState: State<Boolean>): Boolean {
    return loadingState.value
}

/**
 * Same pattern for the chat badge: the current new-message flag, read where the badge is composed.
 */
fun hasNewMessage(newMessageStatusState: State<Boolean>): Boolean {
    return newMessageStatusState.value
}

/**
 * Chooses between the expanded and collapsed layouts on each composition.
 */
fun isExpanded(expandState: State<Boolean>): Boolean {
    return expandState.value
}

/**
 * Maps the sub-trip phase to the label for the next driver action. Order matters: if isAccepted
 * and isStartedTrip were both true, the accepted label would win. Every other state falls to the
 * start-trip label.
 */
@Composable
fun getButtonStatus(trip: SubTripDetail): String {
    return when {
        trip.isAccepted() -> stringResource(R.string.arrived_at_the_pick_up_location)
        trip.isStartedTrip() -> stringResource(R.string.trip_status_drop_customer_off)
        else -> stringResource(R.string.start_trip)
    }
}

@Composable
fun getButtonTag(trip: SubTripDetail): String {
    return when {
        trip.isAccepted() -> "at_button_action_arrived_pick_up_point"
        trip.isStartedTrip() -> "at_button_action_drop_customer_off"
        else -> "at_button_action_start_trip"
    }
}

/**
 * Maps a payment mode number to a chip label and background colour. VNPAY_QR and CASH each get
 * their own label. CARD, SMART_PAY, BE_CREDIT and CORP share one label and colour. Any other value
 * returns an empty label with Color.Transparent, so the chip shows as a blank, see-through card.
 */
fun getPaymentMethodLabel(paymentMethod: Int): Pair<String, Color> {
    var label = ""
    var color: Color = Color.Transparent

    // The branches compare against each enum's value property, so the incoming Int must use the
    // same numbering as PaymentMethod.
    when (paymentMethod) {
        PaymentMethod.VNPAY_QR.value -> {
            label = "Quét mã"
            color = BeColorScheme.neutral900
        }

        PaymentMethod.CASH.value -> {
            label = "Tiền mặt"
            color = BeColorScheme.extendedGreen500
        }

        PaymentMethod.CARD.value, PaymentMethod.SMART_PAY.value,
        PaymentMethod.BE_CREDIT.value, PaymentMethod.CORP.value -> {
            label = "Thẻ/ví"
            color = BeColorScheme.extendedBlue500
        }
    }

    return Pair(label, color)
}

/**
 * Builds the status text and colour from fixed literals, not string resources. The trip's
 * numericLabel is appended after a space, so each sub-trip shows its own number. Branch order
 * matches the button helpers: accepted first, then started, then all other states.
 */
@Composable
fun getTripStatus(trip: SubTripDetail): Pair<String, Color> {
    return when {
        trip.isAccepted() -> {
            // Accepted means the driver is still heading to pickup, so the text uses the warning
            // colour.
            Pair("Đến điểm đón khách " + trip.numericLabel, BeColorUsage.textWarning)
        }

        trip.isStartedTrip() -> {
            // A started sub-trip shows the drop-off wording in magenta.
            Pair("Trả khách " + trip.numericLabel, BeColorScheme.extendedMagenta500)
        }

        else -> {
            // Every state other than accepted or started shows the pickup wording in the info
            // colour, matching the start-trip button label.
            Pair("Đón khách " + trip.numericLabel, BeColorUsage.textInfo)
        }
    }
}
