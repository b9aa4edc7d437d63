/*
 * Draws the driver's detail screen for one sub-trip. It has an app bar, a scrolling list of the
 * sub-trip's label, customer contacts, addresses, payment and cancel action, a payment bottom
 * sheet and an optional loading spinner. CarShareDetailUI reads the screen's State holders and
 * hands them to carShareDetailList, which builds the lazy list items from the private widgets
 * below. A single ModalBottomSheetState is created in CarShareDetailUI and shared two ways.
 * PaymentSession opens the sheet when the fare amount is tapped, and PaymentBottomSheet receives
 * the same state. Every tap is reported through the caller's lambdas, and no screen state is
 * changed here apart from showing that sheet.
 */
package xyz.be.driver.ui.dispatch.car_share.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import kotlinx.coroutines.launch

import unnamed.PaymentMethodLabel
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.driver.R
import xyz.be.model.FareDetailInfo
import xyz.be.model.PaymentItemKey
import xyz.be.model.PaymentMethod
import xyz.be.model.dynamic_service.FareDetail
import xyz.be.model.dynamic_service.LocationDetail
import xyz.be.model.dynamic_service.PointType
import xyz.be.model.dynamic_service.SubTripDetail
import xyz.be.new_core_ui.components.divider.BeDivider
import xyz.be.new_core_ui.components.divider.DividerDirection
import xyz.be.new_core_ui.components.divider.DividerType
import xyz.be.new_core_ui.components.divider.DividerUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Fixed 56dp bar with a close icon, a title that switches on isPerfectRide, and a support link.
 * The close and support lambdas run directly on tap, with no ripple because indication is null.
 */
@Composable
fun AppBarLayout(
    onCloseClick: () -> Unit,
    onSupportClickListener: () -> Unit,
    isPerfectRide: Boolean,
) {
    Row(
        modifier = Modifier
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 24dp square slot that centres the close icon, 16dp from the start edge.
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the icon itself is clickable, so the tap target is the 24dp slot rather than
            // the full bar height.
            Image(
                painter = painterResource(R.drawable.be_ics_picon_user_interface_close24),
                contentDescription = "",
                modifier = Modifier
                    .testTag("at_button_close_screen")
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onCloseClick,
                    ),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault),
            )
        }
        // weight(1f) lets the title take all width left over by the icon and the support link,
        // which pushes the link to the end of the bar.
        Text(
            if (isPerfectRide) stringResource(id = R.string.trip_details_perfect_ride_title)
            else stringResource(id = R.string.trip_details_title),
            modifier = Modifier
                .testTag("at_trip_title")
                .padding(start = 16.dp)
                .weight(1f),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold,
        )
        // padding comes before clickable in the chain, so the 8dp/16dp padding is outside the tap
        // area and only the text itself reacts. Swap the two modifiers to make the padding
        // tappable.
        Text(
            stringResource(id = R.string.support),
            modifier = Modifier
                .testTag("at_button_support")
                .background(Color.Transparent)
                .padding(top = 8.dp, bottom = 8.dp, start = 8.dp, end = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onSupportClickListener,
                ),
            color = BeColorUsage.textLink,
            style = BeTypography.bodyMediumRegular,
        )
    }
}

/**
 * Top-level screen. It renders nothing for the trip until dataState holds a SubTripDetail. The
 * payment sheet is added only while fareInfo is non-null, and a spinner is drawn on top while
 * loadingState is true. All three are read as State values, so a change to any of them recomposes
 * this function.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CarShareDetailUI(
    dataState: State<SubTripDetail?>,
    fareInfo: State<FareDetailInfo?>,
    totalSubTrips: State<Int?>,
    loadingState: State<Boolean>,
    newMessageStatusState: State<Boolean>,
    isPerfectRide: Boolean,
    isCancelable: Boolean,
    distanceFormatter: DisplayDistanceFormatter,
    onCloseClickListener: () -> Unit,
    onSupportClickListener: () -> Unit,
    onChatClickListener: () -> Unit,
    onNormalCallClickListener: () -> Unit,
    onFreeCallClickListener: () -> Unit,
    onCallRiderClickListener: () -> Unit,
    onCancelClickListener: () -> Unit,
    onOpenTripFareClickListener: () -> Unit,
    onOpenRouteClickListener: () -> Unit,
) {
    // A null sub-trip count is treated as 0, which later keeps the route link hidden because the
    // link needs a count above 1.
    val subTripCount = totalSubTrips.value ?: 0

    // skipHalfExpanded makes show() go straight to the fully expanded sheet. Because the state is
    // remembered here, the sheet keeps its open or closed position across recompositions of this
    // screen.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // Children are stacked in order, so the spinner added last is drawn above the list and the
    // sheet.
    Box(
        modifier = Modifier
            .semantics {}
            .background(BeColorScheme.supportWhite)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // While dataState is null the whole list, app bar included, is absent and only the
        // background (and the spinner, if loading) shows.
        dataState.value?.apply {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BeColorScheme.neutral25)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
            ) {
                AppBarLayout(
                    onCloseClick = onCloseClickListener,
                    onSupportClickListener = onSupportClickListener,
                    isPerfectRide = isPerfectRide,
                )
                // 1dp strip in the page background colour, giving a thin gap between the white app
                // bar and the list.
                Row(
                    modifier = Modifier
                        .background(BeColorScheme.neutral25)
                        .fillMaxWidth()
                        .height(1.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {}
                // weight(1f) gives the list all height below the app bar, so it scrolls instead of
                // growing past the screen.
                LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
                    carShareDetailList(
                        onOpenTripFareClickListener,
                        state,
                        isPerfectRide,
                        dataState,
                        subTripCount,
                        onOpenRouteClickListener,
                        totalSubTrips,
                        onFreeCallClickListener,
                        onNormalCallClickListener,
                        onChatClickListener,
                        newMessageStatusState,
                        onCallRiderClickListener,
                        isCancelable,
                        distanceFormatter,
                        onCancelClickListener,
                    )
                }
            }
        }

        // The sheet only exists while fare info is loaded. Tapping the amount before that still
        // calls the fare listener and launches show() on the shared state.
        fareInfo.value?.apply {
            PaymentBottomSheet(fareInfo.value, state)
        }

        // The spinner is placed at the centre of the outer Box over whatever content is present.
        if (loadingState.value) {
            val loadingIndicatorSize = 4.dp
            // The empty clickable consumes taps that land on the spinner's own area so they do not
            // reach the list beneath it. The Box has no size of its own, so that area is just the
            // spinner.
            Box(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                ),
                contentAlignment = Alignment.Center,
            ) {
                // The track circle uses radius minDimension / 2 minus half the stroke so the whole
                // stroke stays inside the bounds. At the indicator's default 40dp with a 4dp
                // stroke, the radius is 20 − 2 = 18dp and the ring covers 16dp to 20dp from the
                // centre, under the yellow arc of the same width. The draw lambda is remembered so
                // the same block is reused on each recomposition.
                CircularProgressIndicator(
                    Modifier.drawBehind(
                        remember<DrawScope.() -> Unit> {
                            {
                                // Track circle drawn behind the spinning indicator
                                drawCircle(
                                    color = BeColorScheme.neutral25,
                                    radius = size.minDimension / 2 - loadingIndicatorSize.toPx() / 2,
                                    style = Stroke(loadingIndicatorSize.toPx()),
                                )
                            }
                        },
                    ),
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = loadingIndicatorSize,
                )
            }
        }
    }
}

/**
 * The detail of one sub-trip: its label (with the route of the whole trip when it has more than
 * one sub-trip), the customer with the ways to reach them, the addresses, the payment and, when the
 * trip can still be cancelled, the cancel button.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun LazyListScope.carShareDetailList(
    onOpenTripFareClickListener: () -> Unit,
    state: ModalBottomSheetState,
    isPerfectRide: Boolean,
    dataState: State<SubTripDetail?>,
    subTripCount: Int,
    onOpenRouteClickListener: () -> Unit,
    totalSubTrips: State<Int?>,
    onFreeCallClickListener: () -> Unit,
    onNormalCallClickListener: () -> Unit,
    onChatClickListener: () -> Unit,
    newMessageStatusState: State<Boolean>,
    onCallRiderClickListener: () -> Unit,
    isCancelable: Boolean,
    distanceFormatter: DisplayDistanceFormatter,
    onCancelClickListener: () -> Unit,
) {
    // Reads the State again rather than taking the detail as a parameter. If it is null, no items
    // are added and the list is empty.
    val detail = dataState.value ?: return
    // Header item with the sub-trip label. The label gets weight(1f) so the route link, when
    // shown, sits at the end of the row.
    item {
        Row(
            modifier = Modifier
                .background(BeColorScheme.supportWhite)
                .fillMaxWidth()
                .padding(all = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                detail.label,
                modifier = Modifier
                    .testTag("at_sub_trip_label")
                    .weight(1f),
                color = BeColorUsage.textDefault,
                style = BeTypography.titleMediumBold,
            )
            // A perfect ride is not on the route of the current trip, so it has no route link.
            if (!isPerfectRide && subTripCount > 1) {
                // The link text is the route string followed by the total count in brackets, for
                // example "… (3)" when three sub-trips are known. A null total prints 0, though
                // the check above already requires a count above 1 from the same State.
                Text(
                    "${stringResource(id = R.string.route_detail)} (${totalSubTrips.value ?: 0})",
                    modifier = Modifier
                        .testTag("at_button_open_route")
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onOpenRouteClickListener,
                        ),
                    color = BeColorUsage.textLink,
                    style = BeTypography.bodyMediumRegular,
                )
            }
        }
    }
    // Customer card: name, optional trip distance, three contact actions in equal columns, and a
    // call-rider action when the trip was booked for someone else.
    item {
        val contact = detail.contactDetail
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .background(BeColorScheme.supportWhite)
                .fillMaxWidth()
                .padding(all = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                contact.name,
                modifier = Modifier.testTag("at_customer_name"),
                color = BeColorUsage.textDefault,
                style = BeTypography.titleMediumBold,
            )
            // The distance line appears only when serviceDetail is present, and its text comes
            // from the injected formatter.
            detail.serviceDetail?.let {
                Text(
                    "${stringResource(id = R.string.trip_distance)}: ${distanceFormatter.format(it.rideDistance)}",
                    modifier = Modifier.testTag("at_trip_distance"),
                    color = BeColorUsage.textSub,
                    style = BeTypography.bodyMediumRegular,
                )
            }
            // Each action sits in a Box with weight(1f), so the three share the row width equally
            // whatever their label lengths.
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                Box(modifier = Modifier.weight(1f)) {
                    // Chat is both greyed and untappable when chat is unavailable. noMessage is
                    // set to true so that the unread badge can appear whenever
                    // newMessageStatusState is true.
                    ActionWidget(
                        onChatClickListener,
                        stringResource(id = R.string.chat_with_customer),
                        R.drawable.be_ics_picon_user_interface_chat24,
                        "at_action_chat",
                        isEnable = contact.chatAvailable,
                        clickAble = contact.chatAvailable,
                        noMessage = true,
                        hasNotify = newMessageStatusState.value,
                    )
                }
                Box(modifier = Modifier.weight(1f)) {
                    // Free call follows the same availability flag for both its look and its tap
                    // handling.
                    ActionWidget(
                        onFreeCallClickListener,
                        stringResource(id = R.string.free_call_with_customer),
                        R.drawable.be_ics_picon_user_interface_freephone24,
                        "at_action_free_call",
                        isEnable = contact.freeCallAvailable,
                        clickAble = contact.freeCallAvailable,
                    )
                }
                Box(modifier = Modifier.weight(1f)) {
                    // Normal call leaves clickAble at its default true, so an international number
                    // only greys it out and taps still reach onNormalCallClickListener.
                    ActionWidget(
                        onNormalCallClickListener,
                        stringResource(id = R.string.normal_call_with_customer),
                        R.drawable.be_ics_picon_user_interface_phone24,
                        "at_action_normal_call",
                        isEnable = !contact.isInternationalPhone,
                    )
                }
            }
            // Someone who booked for another person can be called too.
            if (contact.isBookForOther) {
                // The action is enabled only when the booker has a phone number. With a null
                // bookerDetails or phoneNo it is shown greyed and ignores taps.
                ActionCallSingleWidget(
                    onCallRiderClickListener,
                    stringResource(id = R.string.call_rider),
                    R.drawable.be_ics_picon_user_interface_phone24,
                    contact.bookerDetails?.phoneNo != null,
                )
            }
        }
    }
    // Pickup and drop-off addresses.
    item {
        CustomerSession(detail)
    }
    // Payment block. It adds no content when the sub-trip has no fare detail, but the item itself
    // is still added.
    item {
        PaymentSession(detail, onOpenTripFareClickListener, state)
    }
    // The cancel item is added only when the caller allows cancelling. Otherwise the list ends at
    // the payment block.
    if (isCancelable) {
        item {
            // Padding is applied before clickable, so only the text area, not the 16dp around it,
            // triggers onCancelClickListener.
            Text(
                stringResource(id = R.string.cancel_trip),
                modifier = Modifier
                    .testTag("at_button_cancel_trip")
                    .padding(all = 16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onCancelClickListener,
                    ),
                color = BeColorUsage.textError,
                style = BeTypography.titleMediumSemi,
            )
        }
    }
}

/**
 * Body of the yellow fare-update card: the note text with 8dp padding inside the card.
 */
@Composable
private fun fareUpdateNoteContent(note: String) {
    Text(
        note,
        modifier = Modifier
            .testTag("at_fare_update_note")
            .padding(all = 8.dp),
        color = BeColorUsage.textDefault,
        style = BeTypography.bodyMediumRegular,
    )
}

/**
 * Body of the blue cashless card. It takes an AnnotatedString so the fee part can keep its bold
 * span.
 */
@Composable
private fun cashlessNoteContent(note: AnnotatedString) {
    Text(
        note,
        modifier = Modifier
            .testTag("at_cashless_note")
            .padding(all = 8.dp),
        color = BeColorUsage.textDefault,
        style = BeTypography.bodyMediumRegular,
    )
}

/**
 * One address entry as two rows. The first row holds the icon and the name. The second holds a
 * 24dp rail column and the address, and the rail carries a dashed line down to the next entry when
 * paddingBottom is true. iconPadding is passed straight through as the icon's colour filter.
 */
@Composable
private fun AddressWidget(
    addressName: String,
    address: String,
    iconId: Int,
    iconPadding: ColorFilter?,
    paddingBottom: Boolean,
    nameTag: String,
    addressTag: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Icon box and name row. The name ellipsizes instead of wrapping past the available width.
        Row(Modifier.fillMaxWidth()) {
            Box(
                Modifier
                    .padding(start = 16.dp, top = 4.dp, end = 8.dp)
                    .height(24.dp)
                    .width(24.dp),
            ) {
                Image(
                    painter = painterResource(id = iconId),
                    contentDescription = "",
                    contentScale = ContentScale.None,
                    colorFilter = iconPadding,
                )
            }
            Text(
                text = addressName,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(nameTag),
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                style = BeTypography.titleBigSemi,
            )
        }
        // IntrinsicSize.Max makes the row as tall as its tallest child, the address text. The rail
        // column can then fill that height, so the dashed line runs the full length of the
        // address.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The rail has the same 16dp start, 24dp width and 8dp end as the icon box above, so
            // the dashed line lines up under the icon's centre.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 8.dp)
                    .width(24.dp)
                    .fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Only the pickup entry passes true, which draws the dashed connector from pickup
                // to drop-off. The drop-off entry's rail stays empty.
                if (paddingBottom) {
                    BeDivider(
                        DividerUiState(
                            DividerType.DASH,
                            DividerDirection.VERTICAL,
                        ),
                    )
                }
            }

            // The 12dp bottom padding sets the gap before the next entry, and the rail stretches
            // over it as well.
            Text(
                text = address,
                modifier = Modifier.fillMaxWidth().testTag(addressTag).padding(top = 4.dp, bottom = 12.dp),
                color = BeColorUsage.textSub,
                overflow = TextOverflow.Ellipsis,
                style = BeTypography.bodyBigRegular,
            )
        }
    }
}

/**
 * The test tag is fixed, so every use shares "at_action_call_rider". isEnable changes the
 * colours, and function runs on a tap only while isEnable is true.
 */
@Composable
private fun ActionCallSingleWidget(
    function: () -> Unit,
    title: String,
    icon: Int,
    isEnable: Boolean = true,
) {
    // The tag, padding and clickable sit on the whole column, so a tap on either the icon or the
    // title triggers function when enabled.
    Column(
        modifier = Modifier
            .padding(horizontal = 5.dp)
            .testTag("at_action_call_rider")
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = isEnable,
                onClick = function,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Title colour follows isEnable.
        val color: Color = if (isEnable) {
            BeColorUsage.textDefault
        } else {
            BeColorUsage.textDisable
        }
        // A null filter shows the icon in its own colours, and the disabled state tints it with
        // the disabled icon colour.
        val colorFilter = if (isEnable) null else ColorFilter.tint(BeColorUsage.iconDisable)
        // 32×28dp box with TopEnd alignment and 4dp padding around a 24dp icon. This matches
        // ActionWidget's layout so the call-rider action lines up with the other contact actions.
        Box(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .height(28.dp)
                .width(32.dp),
            contentAlignment = Alignment.TopEnd,
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.None,
                colorFilter = colorFilter,
            )
        }
        // The title has no width or alignment set, so it keeps its natural width under the centred
        // icon.
        Text(
            title,
            color = color,
            style = BeTypography.bodySmallRegular,
        )
    }
}

/**
 * isEnable changes only colours (a greyed-out normal call still explains itself on a tap).
 * function runs on a tap only while clickAble is true, which the test tag also shows. With
 * testSuffix "chat", isEnable true and clickAble false, the tag is
 * "chat-enable--true-clickable--false".
 */
@Composable
private fun ActionWidget(
    function: () -> Unit,
    title: String,
    icon: Int,
    testSuffix: String,
    isEnable: Boolean = true,
    clickAble: Boolean = true,
    noMessage: Boolean = false,
    hasNotify: Boolean = false,
) {
    // The tag embeds both flags, so tests can check the enabled and clickable states from the tag
    // alone.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(tag = "$testSuffix-enable--$isEnable-clickable--$clickAble")
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = clickAble,
                onClick = function,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Title colour follows isEnable only, independent of clickAble.
        val color: Color = if (isEnable) {
            BeColorUsage.textDefault
        } else {
            BeColorUsage.textDisable
        }
        val colorFilter = if (isEnable) null else ColorFilter.tint(BeColorUsage.iconDisable)
        // TopEnd alignment places any badge in the box's top-right corner. The main icon's 4dp top
        // and side padding keeps it clear of that corner.
        Box(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .height(28.dp)
                .width(32.dp),
            contentAlignment = Alignment.TopEnd,
        ) {
            // Main 24dp icon, tinted grey through colorFilter when disabled.
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.None,
                colorFilter = colorFilter,
            )
            // The badge needs both flags. Only the chat action passes noMessage = true, so
            // hasNotify has no effect on the other actions.
            if (hasNotify && noMessage) {
                // 12dp unread badge drawn over the icon's top-right corner, in its own colours
                // even when the action is disabled.
                Image(
                    painter = painterResource(R.drawable.ic_notify_chat),
                    contentDescription = "",
                    modifier = Modifier
                        .width(12.dp)
                        .height(12.dp),
                    contentScale = ContentScale.None,
                )
            }
        }
        // Full width with centred alignment, so long titles wrap centred within the column's share
        // of the row.
        Text(
            text = title,
            color = color,
            modifier = Modifier.fillMaxWidth(),
            style = BeTypography.bodySmallRegular,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Finds the first point of each type among the sub-trip's points and shows pickup above drop-off.
 * A missing point or location gives empty name and address strings, but both entries are always
 * drawn.
 */
@Composable
private fun CustomerSession(
    detail: SubTripDetail,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Only the first PICK_UP point is used, and any later ones are ignored.
        val pickUpLocationDetail: LocationDetail? =
            detail.points.firstOrNull { it.type == PointType.PICK_UP }?.locationDetail

        // Likewise only the first DROP_OFF point is shown.
        val dropOffLocationDetail: LocationDetail? =
            detail.points.firstOrNull { it.type == PointType.DROP_OFF }?.locationDetail

        // The pair's first element is shown as the bold name and its second as the grey address
        // line below it.
        val pickUpName: String = pickUpLocationDetail?.getLocationAddress()?.first ?: ""
        val pickUpAddress: String = pickUpLocationDetail?.getLocationAddress()?.second ?: ""
        // Pickup passes paddingBottom = true so its dashed rail joins it to the drop-off entry
        // that follows.
        AddressWidget(
            addressName = pickUpName,
            address = pickUpAddress,
            iconId = R.drawable.be_ics_picon_map_position_marker24,
            iconPadding = ColorFilter.tint(BeColorUsage.iconInfo),
            paddingBottom = true,
            nameTag = "at_pick_up_address_name",
            addressTag = "at_pick_up_address",
        )

        // Same split for drop-off, with the same empty-string fallback.
        val dropOffName: String = dropOffLocationDetail?.getLocationAddress()?.first ?: ""
        val dropOffAddress: String = dropOffLocationDetail?.getLocationAddress()?.second ?: ""
        // Drop-off is the last entry, so it has no connector below it.
        AddressWidget(
            addressName = dropOffName,
            address = dropOffAddress,
            iconId = R.drawable.be_ics_picon_map_pin24,
            iconPadding = ColorFilter.tint(BeColorUsage.iconError),
            paddingBottom = false,
            nameTag = "at_drop_off_address_name",
            addressTag = "at_drop_off_address",
        )
    }
}

/**
 * Payment card: title, optional fare-update note, payment method label, the amount to collect
 * (tapping it calls function and opens the shared bottom sheet), and an optional cashless note
 * with a bold fee.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PaymentSession(
    detail: SubTripDetail,
    function: () -> Unit,
    state: ModalBottomSheetState,
) {
    // The scope is taken before the early return below. It is needed because state.show() is a
    // suspend call and must be launched from the click callback.
    val coroutineScope = rememberCoroutineScope()
    // Without fare detail the composable emits nothing, so the list item is empty.
    val fareDetail: FareDetail = detail.fareDetail ?: return
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                stringResource(id = R.string.payment_fee),
                modifier = Modifier
                    .fillMaxWidth(),
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = BeTypography.titleBigBold,
            )
            // Picks three values out of the summary by key. If a key appears more than once, the
            // last entry wins. If a key is missing, its value stays an empty string, so the
            // related card is skipped and the amount text is blank.
            val items = fareDetail.summary
            var fareUpdateNote = ""
            var cashlessNote = ""
            var toPay = ""
            items.forEach {
                when (it.key) {
                    PaymentItemKey.TO_PAY.value -> {
                        toPay = it.value
                    }

                    PaymentItemKey.FARE_UPDATE_NOTE.value -> {
                        fareUpdateNote = it.value
                    }

                    PaymentItemKey.CASHLESS_NOTE.value -> {
                        cashlessNote = it.value
                    }

                    else -> {}
                }
            }
            // The fare-update card appears only for a non-empty note.
            if (fareUpdateNote.isNotEmpty()) {
                Card(
                    modifier = Modifier
                        .padding(start = 0.dp, end = 0.dp, top = 8.dp, bottom = 0.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(4.dp),
                    backgroundColor = BeColorScheme.primaryYellow100,
                    elevation = 0.dp,
                ) {
                    fareUpdateNoteContent(fareUpdateNote)
                }
            }

            // Payment method
            Row(
                modifier = Modifier
                    .padding(start = 0.dp, end = 0.dp, top = 8.dp, bottom = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(id = R.string.payment),
                    modifier = Modifier
                        .testTag("at_payment_title")
                        .weight(1f),
                    color = BeColorUsage.textSub,
                    style = BeTypography.bodyBigRegular,
                )
                // Maps the preferred payment mode to a fixed label and colour. Card, smart pay,
                // credit and corporate all share one label and the blue colour. An unmatched or
                // null mode gives an empty label on a transparent card.
                val paymentMethod = detail.fareDetail?.preferredPaymentMode
                val (value, color) = when (paymentMethod) {
                    PaymentMethod.VNPAY_QR.value -> "Quét mã" to BeColorScheme.neutral900
                    PaymentMethod.CASH.value -> "Tiền mặt" to BeColorScheme.extendedGreen500
                    PaymentMethod.CARD.value -> "Thẻ/ví" to BeColorScheme.extendedBlue500
                    PaymentMethod.SMART_PAY.value -> "Thẻ/ví" to BeColorScheme.extendedBlue500
                    PaymentMethod.BE_CREDIT.value -> "Thẻ/ví" to BeColorScheme.extendedBlue500
                    PaymentMethod.CORP.value -> "Thẻ/ví" to BeColorScheme.extendedBlue500
                    else -> "" to Color.Transparent
                }
                // The card's background is the colour picked above, behind the label text.
                Card(
                    shape = RoundedCornerShape(6.dp),
                    backgroundColor = color,
                    elevation = 0.dp,
                ) {
                    PaymentMethodLabel(value)
                }
            }

            // PAYMENT
            Row(
                modifier = Modifier
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Label for the amount to collect. It takes the remaining width and is cut to one
                // line with an ellipsis.
                Text(
                    stringResource(id = R.string.transport_payment_by_cash),
                    modifier = Modifier
                        .testTag("at_cash_collecting")
                        .weight(1f),
                    color = BeColorUsage.textDefault,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = BeTypography.titleMediumSemi,
                )
                // The amount and the arrow form one tap target. function runs first, then show()
                // is launched on the shared sheet state, which stays closed unless
                // PaymentBottomSheet is present.
                Row(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            function()
                            coroutineScope.launch { state.show() }
                        },
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        toPay,
                        modifier = Modifier
                            .testTag("at_cash_value"),
                        color = BeColorUsage.textDefault,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = BeTypography.titleMediumSemi,
                    )
                    Image(
                        painter = painterResource(id = R.drawable.be_ics_picon_arrows_expand_less24),
                        contentDescription = "",
                        modifier = Modifier.height(32.dp).width(32.dp).testTag("at_icon_expand"),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                    )
                }
            }
            // Parses the cashless note as plain text around <b>…</b> tags. For the note "Fee
            // <b>5,000</b>", the fee is "5,000" and the text before the first "<b>" is "Fee ".
            if (cashlessNote.isNotEmpty()) {
                var fee = ""
                val pattern = "<b>(.*?)</b>"
                val regex = Regex(pattern)
                val matches = regex.findAll(cashlessNote)
                // When there are several bold spans, each match overwrites fee, so only the last
                // bold span's text is kept.
                for (matchResult in matches) {
                    if (matchResult.groupValues.isNotEmpty()) {
                        fee = matchResult.groupValues[1]
                    }
                }
                // If the note has no bold span, fee stays empty and no cashless card is shown,
                // even though the note itself is non-empty.
                if (fee.isNotEmpty()) {
                    // Takes everything before the first "<b>". Any text after the closing tag is
                    // not part of the displayed string.
                    val nonFeeText = cashlessNote.substring(0, cashlessNote.indexOf("<b>"))
                    // The plain prefix followed by the fee in bold weight. The tags themselves are
                    // not shown.
                    val formattedText = buildAnnotatedString {
                        append(nonFeeText)
                        withStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold,
                            ),
                        ) {
                            append(fee)
                        }
                    }

                    // The blue card that wraps the formatted note, with the same 8dp top gap as
                    // the fare-update card.
                    Card(
                        modifier = Modifier
                            .padding(start = 0.dp, end = 0.dp, top = 8.dp, bottom = 0.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(4.dp),
                        backgroundColor = BeColorScheme.extendedBlue100,
                        elevation = 0.dp,
                    ) {
                        cashlessNoteContent(formattedText)
                    }
                }
            }
        }
    }
}
