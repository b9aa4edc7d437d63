/*
 * Renders the detail screen for a scheduled transport request in Jetpack Compose. The screen has a
 * close bar, the scheduled time, the route from pick-up through numbered stop points to drop-off,
 * and a row of four actions. The top-level composable reads the trip from dataState and the
 * overlay flag from loadingState, and passes user actions back through its lambda parameters, so
 * the screen keeps no trip state of its own. Before display, each address goes through
 * splitNameAndAddress, which derives a bold name line and a smaller location line. Both action
 * widgets use a remembered click lambda that checks clickability, and pick disabled colours from
 * isIconEnable.
 */
package xyz.be.driver.ui.schedule.transport

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import java.util.Locale

import xyz.be.driver.R
import xyz.be.model.schedule.ScheduleTripDetail
import xyz.be.new_core_ui.components.divider.BeDivider
import xyz.be.new_core_ui.components.divider.DividerDirection
import xyz.be.new_core_ui.components.divider.DividerType
import xyz.be.new_core_ui.components.divider.DividerUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Stateless screen entry point. Content appears only once dataState holds a trip, and the spinner
 * overlay appears while loadingState is true, so both can show at once. The caller owns every
 * flag. isEnableCallRider and isEnableAcceptOrDeny each drive both the greyed look and the click
 * gating of their action, so the visible state and the behaviour stay in step.
 */
@Composable
fun TransportScheduleRequestDetailUI(
    dataState: State<ScheduleTripDetail?>,
    loadingState: State<Boolean>,
    newMessageStatusState: State<Boolean>,
    isEnableCallRider: Boolean,
    isEnableAcceptOrDeny: Boolean,
    onCloseClickListener: () -> Unit,
    onActionClickListener: (ScheduleTripDetail) -> Unit,
    onNormalCallClickListener: () -> Unit,
    onChatClickListener: () -> Unit,
    onCallRiderClickListener: () -> Unit,
) {
    // Both the trip column and the loader overlay are children of this Box. Centre alignment
    // places the spinner in the middle of the screen, and the white background shows when no trip
    // is loaded yet.
    Box(
        modifier = Modifier
            .semantics { isTraversalGroup = false }
            .background(BeColorScheme.supportWhite)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // While the value is null, no content is composed, so a screen with no data and no loading
        // is just the white Box.
        dataState.value?.let { model ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BeColorScheme.neutral25)
                    .fillMaxHeight(),
            ) {
                // The app bar sits outside the LazyColumn, so it stays fixed while the list
                // scrolls.
                AppBarLayout(
                    onCloseClick = onCloseClickListener,
                )

                // An empty 1dp row painted in the same neutral colour as the column behind it,
                // acting as a thin separator band under the app bar.
                Row(
                    modifier = Modifier
                        .background(color = BeColorScheme.neutral25)
                        .fillMaxWidth()
                        .height(1.dp),
                ) {}

                // weight(1f) makes the list take all height left under the app bar and separator,
                // so long routes scroll instead of pushing the action row off screen.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                ) {
                    // Each section is its own lazy item, in a fixed order: time banner, then
                    // route, then actions.
                    item {
                        ScheduleTimeSession(detail = model)
                    }
                    item {
                        CustomerSession(detail = model)
                    }
                    item {
                        // The four actions sit in equal-weight boxes, so each one gets a quarter
                        // of the width whatever its label length.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(BeColorScheme.supportWhite)
                                .padding(vertical = 16.dp),
                        ) {
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Plain call action, with no enable flag passed, so it keeps the
                                // defaults and is always shown enabled and clickable.
                                ActionWidget(
                                    onClick = onNormalCallClickListener,
                                    text = stringResource(R.string.call),
                                    icon = R.drawable.be_ics_picon_communication_phone24,
                                    iconTag = "at_action_normal_call",
                                )
                            }
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The unread badge shows only when isShowMessage is set and
                                // newMessageStatusState is true. Reading the state here recomposes
                                // this item when a new message arrives.
                                ActionWidget(
                                    onClick = onChatClickListener,
                                    text = stringResource(R.string.chat),
                                    icon = R.drawable.be_ics_picon_communication_chat24,
                                    iconTag = "at_action_chat",
                                    hasMessage = newMessageStatusState.value,
                                    isShowMessage = true,
                                )
                            }
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Uses the single-purpose widget, whose test tag is fixed to
                                // at_action_call_rider rather than built from its state.
                                ActionCallSingleWidget(
                                    onClick = onCallRiderClickListener,
                                    text = stringResource(R.string.call_rider),
                                    icon = R.drawable.be_ics_picon_communication_phone24,
                                    isIconEnable = isEnableCallRider,
                                    isClickable = isEnableCallRider,
                                )
                            }
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The click captures the current trip model and hands it to
                                // onActionClickListener. A disabled accept still receives taps,
                                // but its gated click action does nothing.
                                ActionWidget(
                                    onClick = { onActionClickListener(model) },
                                    text = stringResource(R.string.accept),
                                    icon = R.drawable.be_ics_picon_user_interface_check24,
                                    iconTag = "at_action_accept",
                                    isIconEnable = isEnableAcceptOrDeny,
                                    isClickable = isEnableAcceptOrDeny,
                                )
                            }
                        }
                    }
                }
            }
        }
        // The loader comes after the content inside the same Box, so it is drawn on top. Its
        // clickable with an empty action and no indication swallows taps on the whole screen.
        if (loadingState.value) {
            // One stroke width feeds both the indicator ring and the radius of the white disk
            // drawn behind it, so the disk always extends past the ring by this amount.
            val strokeWidth = 4.dp
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // drawBehind paints a white circle under the spinner. Its radius is half the
                // smaller side plus the stroke width: for a 40dp indicator that is 20dp + 4dp =
                // 24dp, a 48dp disk around the yellow ring.
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind(
                        remember<DrawScope.() -> Unit> {
                            {
                                // The lambda is remembered, so the same draw block is reused
                                // across recompositions. It only reads strokeWidth, which is
                                // constant here.
                                drawCircle(
                                    color = BeColorScheme.supportWhite,
                                    radius = size.minDimension / 2 + strokeWidth.toPx(),
                                )
                            }
                        },
                    ),
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = strokeWidth,
                )
            }
        }
    }
}

/**
 * Route section. The pick-up always comes first with a blue marker. When stop points exist, the
 * stops and then the drop-off are drawn as numbered pins. Without stops, the drop-off uses a red
 * map-pin icon instead of a number.
 */
@Composable
private fun CustomerSession(
    detail: ScheduleTripDetail,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
    ) {
        // Pick-up passes requestAddress as both name and location, so its name line comes only
        // from what splitNameAndAddress derives from that one string.
        val pickUpSession = splitNameAndAddress(detail.requestAddress, detail.requestAddress)
        val dropOffSession =
            splitNameAndAddress(detail.dropLocationAddressName, detail.dropAddress)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
        ) {
            // The dash under the pick-up links it visually to the next entry, whether that is a
            // stop or the drop-off.
            AddressWidget(
                addressName = pickUpSession.first,
                addressLocation = pickUpSession.second,
                icon = R.drawable.be_ics_picon_map_position_marker24,
                tintColor = ColorFilter.tint(BeColorUsage.iconInfo),
                isShowDash = true,
                addressNameTestTag = "at_pick_up_address_name",
                addressTestTag = "at_pick_up_address",
            )
            if (detail.stopPoints.isNotEmpty()) {
                // Pre-increment numbers the stops from 1, so with two stops the pins read 1 and 2,
                // and the test tags end in --1 and --2.
                var index = 0
                for (stopPoint in detail.stopPoints) {
                    val session =
                        splitNameAndAddress(stopPoint.addressName, stopPoint.locationAddress)
                    StopPointWidget(
                        addressName = session.first,
                        addressLocation = session.second,
                        order = ++index,
                        isShowDash = true,
                        addressNameTestTag = "at_address_stop_point_name--$index",
                        addressTestTag = "at_address_stop_point_--$index",
                    )
                }
                // The drop-off continues the numbering after the stops: two stops give the
                // drop-off the number 3. It is the last entry, so it draws no dash.
                val order = detail.stopPoints.size + 1
                StopPointWidget(
                    addressName = dropOffSession.first,
                    addressLocation = dropOffSession.second,
                    order = order,
                    isShowDash = false,
                    addressNameTestTag = "at_address_drop_off_name",
                    addressTestTag = "at_address_drop_off",
                )
            } else {
                // Without stops, the drop-off keeps the icon-based layout, and its test tags
                // differ from those of the numbered drop-off.
                AddressWidget(
                    addressName = dropOffSession.first,
                    addressLocation = dropOffSession.second,
                    icon = R.drawable.be_ics_picon_map_pin24,
                    tintColor = ColorFilter.tint(BeColorUsage.iconError),
                    isShowDash = false,
                    addressNameTestTag = "at_drop_off_address_name",
                    addressTestTag = "at_drop_off_address",
                )
            }
        }
    }
}

/**
 * A route row whose pin icon carries its order number. The first row holds the pin and the bold
 * name. The second row holds the dash column and the grey location text.
 */
@Composable
private fun StopPointWidget(
    addressName: String,
    addressLocation: String,
    order: Int,
    isShowDash: Boolean,
    addressNameTestTag: String,
    addressTestTag: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            // The pin image and the order text are both centred in one Box, so the number is drawn
            // on top of the pin.
            Box(
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The icon test tag includes the order, for example at_drop_off_icon--3, so each
                // pin can be found on its own.
                Image(
                    painter = painterResource(id = R.drawable.be_ics_picon_dropoffpinstop24),
                    contentDescription = "",
                    contentScale = ContentScale.None,
                    modifier = Modifier
                        .testTag("at_drop_off_icon--$order")
                        .padding(top = 2.dp)
                        .width(24.dp)
                        .height(24.dp),
                )
                Text(
                    text = order.toString(),
                    style = BeTypography.captionSmallSemi,
                    color = BeColorUsage.textDefault,
                    modifier = Modifier
                        .padding(bottom = 4.dp),
                )
            }
            Text(
                text = addressName,
                style = BeTypography.titleBigSemi,
                overflow = TextOverflow.Ellipsis,
                color = BeColorUsage.textDefault,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(addressNameTestTag),
            )
        }
        // IntrinsicSize.Max sizes this row to its tallest child, the location text. The
        // fillMaxHeight column beside it then stretches the vertical dash to the full height of
        // that text, even when it wraps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(start = 16.dp, end = 8.dp)
                    .width(24.dp)
                    .fillMaxHeight(),
            ) {
                // With the dash off, the empty 24dp column still keeps the location text aligned
                // with the name above.
                if (isShowDash) {
                    BeDivider(
                        uiState = DividerUiState(type = DividerType.DASH, direction = DividerDirection.VERTICAL),
                    )
                }
            }

            Text(
                text = addressLocation,
                style = BeTypography.bodyBigRegular,
                overflow = TextOverflow.Ellipsis,
                color = BeColorUsage.textSub,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(addressTestTag)
                    .padding(top = 4.dp, bottom = 12.dp),
            )
        }
    }
}

/**
 * Same two-row layout as StopPointWidget, but with a caller-supplied icon and tint instead of a
 * numbered pin. A null tintColor draws the icon in its own colours.
 */
@Composable
private fun AddressWidget(
    addressName: String,
    addressLocation: String,
    icon: Int,
    tintColor: ColorFilter?,
    isShowDash: Boolean,
    addressNameTestTag: String,
    addressTestTag: String,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 4.dp, end = 8.dp)
                    .height(24.dp)
                    .width(24.dp),
            ) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = "",
                    contentScale = ContentScale.None,
                    colorFilter = tintColor,
                )
            }
            Text(
                text = addressName,
                style = BeTypography.titleBigSemi,
                overflow = TextOverflow.Ellipsis,
                color = BeColorUsage.textDefault,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(addressNameTestTag),
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(start = 16.dp, end = 8.dp)
                    .width(24.dp)
                    .fillMaxHeight(),
            ) {
                if (isShowDash) {
                    BeDivider(
                        uiState = DividerUiState(type = DividerType.DASH, direction = DividerDirection.VERTICAL),
                    )
                }
            }

            Text(
                text = addressLocation,
                style = BeTypography.bodyBigRegular,
                overflow = TextOverflow.Ellipsis,
                color = BeColorUsage.textSub,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(addressTestTag)
                    .padding(top = 4.dp, bottom = 12.dp),
            )
        }
    }
}

/**
 * Returns a pair of (name, location) for display. The location is first cut down to its first word
 * plus its second word without digits, and then split at the first comma. Empty input yields ("",
 * "") whatever the name is, because every string contains the empty string.
 */
private fun splitNameAndAddress(addressName: String, addressLocation: String): Pair<String, String> {
    var address = addressLocation

    // Rebuild the address from its first word and the second word stripped of digits
    val array = address.split(" ")

    if (array.size > 1) {
        // Example: "12 Main Street, District 1" splits into five words, and streetCode is "Main".
        // Every word after the second is dropped.
        val streetCode = array[1].replace("(\\d+)".toRegex(), "")
        // This is the index of the first space. The prefix before it is the first word, so the
        // example becomes "12" and then "12 Main". When the string starts with a space the index
        // is 0, and the full string is kept before streetCode is appended.
        val number = address.indexOf(" ")
        if (number > 0) {
            address = address.substring(0, number)
        }
        address = (address + " " + streetCode).trim()
    }
    try {
        // The first comma-separated part becomes the name when it matches the given name
        val strings = address.split(",").toTypedArray()
        // The first comma part becomes the name only when the given name contains it, ignoring
        // case with Locale.ROOT, or when the given name is empty. Otherwise the given name is kept
        // and paired with the rebuilt location.
        return if (strings.isNotEmpty() &&
            (addressName.lowercase(Locale.ROOT).contains(strings[0].lowercase(Locale.ROOT)) || addressName.isEmpty())
        ) {
            // With no comma, indexOf returns -1, so index is 0 and the location equals the name.
            // For "12 Main" the result is ("12 Main", "12 Main"). For "12 Main," the part after
            // the comma is empty, which gives ("12 Main", "").
            val index = address.indexOf(",") + 1
            Pair(strings[0], address.substring(index).trim())
        } else {
            Pair(addressName, address)
        }
    } catch (ignore: Exception) {
        // Any exception falls back to the given name with the location as rebuilt so far.
        return Pair(addressName, address)
    }
}

/**
 * A 56dp top bar with a close icon and the trip-details title. The title has weight(1f), so it
 * takes the width left after the 24dp icon box.
 */
@Composable
fun AppBarLayout(
    onCloseClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .background(color = BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The click sits on the 24dp image itself, with no ripple indication, so only the icon
            // area triggers onCloseClick.
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_user_interface_close24),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault),
                modifier = Modifier
                    .testTag("at_button_close_screen")
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onCloseClick,
                    ),
            )
        }
        Text(
            text = stringResource(id = R.string.trip_details_title),
            style = BeTypography.titleMediumBold,
            color = BeColorUsage.textDefault,
            modifier = Modifier
                .testTag("at_trip_title")
                .padding(start = 16.dp)
                .weight(1f),
        )
    }
}

/**
 * Banner showing the pick-up time label and detail.formattedScheduledFor, displayed as given
 * without further formatting.
 */
@Composable
private fun ScheduleTimeSession(detail: ScheduleTripDetail) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(color = BeColorScheme.extendedBlue100)
            .fillMaxWidth()
            .padding(start = 0.dp, end = 0.dp, top = 16.dp, bottom = 16.dp),
    ) {
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 8.dp)
                .height(24.dp)
                .width(24.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_user_interface_calendar_date_3_24),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
            )
        }
        Text(
            text = stringResource(R.string.dispatch_time_pick_up_transport),
            style = BeTypography.labelBigSemi,
            color = BeColorUsage.textSub,
            modifier = Modifier
                .testTag("at_schedule_time_start_be_clean_title"),
        )
        // The weighted spacer pushes the time value to the right edge, with 16dp of end padding.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = detail.formattedScheduledFor,
            style = BeTypography.titleMediumSemi,
            color = BeColorUsage.textDefault,
            modifier = Modifier
                .testTag("at_schedule_time_start_be_clean_value")
                .padding(top = 0.dp, bottom = 0.dp, start = 0.dp, end = 16.dp),
        )
    }
}

/**
 * Same visual structure as ActionWidget, but with no badge, no fillMaxWidth and a fixed test tag,
 * and with 5dp horizontal padding around the column.
 */
@Composable
private fun ActionCallSingleWidget(
    onClick: () -> Unit,
    text: String,
    @DrawableRes icon: Int,
    isIconEnable: Boolean = true,
    isClickable: Boolean = true,
) {
    // The interaction source is remembered so it survives recomposition. With indication null,
    // taps on this action show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Only forward the click while the action is clickable
    val clickAction = remember(
        isClickable,
        onClick,
    ) {
        {
            // Remembered with isClickable and onClick as keys, so a new lambda is built when
            // either changes. While not clickable, the column still consumes the tap and does
            // nothing.
            if (isClickable) onClick.invoke()
        }
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 5.dp)
            .testTag("at_action_call_rider")
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = clickAction,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Enabled actions use the default text colour and a null filter, so the icon keeps its own
        // colours. Disabled actions are tinted with the disable colours.
        val textColor = if (isIconEnable) BeColorUsage.textDefault else BeColorUsage.textDisable
        val tintColor =
            if (isIconEnable) null else ColorFilter.tint(BeColorUsage.iconDisable)
        // The 32x28 box exactly fits the 24dp icon plus its 4dp start, top and end padding.
        Box(
            contentAlignment = Alignment.TopEnd,
            modifier = Modifier
                .padding(bottom = 4.dp)
                .height(28.dp)
                .width(32.dp),
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                contentScale = ContentScale.None,
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                        top = 4.dp,
                        end = 4.dp,
                    )
                    .width(24.dp)
                    .height(24.dp),
                colorFilter = tintColor,
            )
        }
        Text(
            text = text,
            style = BeTypography.bodySmallRegular,
            color = textColor,
        )
    }
}
/**
 * Generic action button: an icon with an optional unread badge above a centred label. Appearance
 * follows isIconEnable and click handling follows isClickable, and the two flags are independent.
 */
@Composable
private fun ActionWidget(
    onClick: () -> Unit,
    text: String,
    @DrawableRes icon: Int,
    iconTag: String,
    isIconEnable: Boolean = true,
    isClickable: Boolean = true,
    hasMessage: Boolean = false,
    isShowMessage: Boolean = false
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Only forward the click while the action is clickable
    val clickAction = remember(
        isClickable,
        onClick
    ) {
        {
            if (isClickable) onClick.invoke()
        }
    }

    // The test tag encodes both flags. For example, a disabled accept gives
    // "at_action_accept-enable--false-clickable--false", so tests can assert the state from the
    // tag alone.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(iconTag + "-enable--" + isIconEnable + "-clickable--" + isClickable)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = clickAction,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val textColor = if (isIconEnable) BeColorUsage.textDefault else BeColorUsage.textDisable
        val tintColor =
            if (isIconEnable) null else ColorFilter.tint(BeColorUsage.iconDisable)
        // TopEnd alignment places the badge over the top-right corner of the icon. The box is
        // 32x28, which fits the 24dp icon with its 4dp padding.
        Box(
            contentAlignment = Alignment.TopEnd,
            modifier = Modifier
                .padding(bottom = 4.dp)
                .height(28.dp)
                .width(32.dp),
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                contentScale = ContentScale.None,
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                        top = 4.dp,
                        end = 4.dp,
                    )
                    .width(24.dp)
                    .height(24.dp),
                colorFilter = tintColor,
            )
            // Both flags are needed: isShowMessage enables the badge for this action, and
            // hasMessage reports unread messages. Only the chat action sets isShowMessage.
            if (isShowMessage && hasMessage) {
                Image(
                    painter = painterResource(id = R.drawable.ic_notify_chat),
                    contentDescription = "",
                    contentScale = ContentScale.None,
                    modifier = Modifier
                        .width(12.dp)
                        .height(12.dp),
                )
            }
        }
        // fillMaxWidth with centred alignment keeps labels of different lengths centred under
        // their icons within each quarter-width slot.
        Text(
            text = text,
            style = BeTypography.bodySmallRegular,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = textColor,
        )
    }
}
