/*
 * Draws the detail screen for a scheduled delivery booking with Jetpack Compose, from State
 * objects that the caller owns and updates. DeliveryScheduleDetailUI reads the booking from
 * dataState and, once it is non-null, stacks the app bar and a one-item scrolling list of
 * sections: the pick-up address and cash-on-delivery amount, the scheduled time, the fare lines,
 * the drop-off with its action button, the sender's call and chat row, and a navigate-to-pick-up
 * button. A loading flag lays a spinner over everything, and that overlay absorbs taps. Every tap
 * leaves through a callback, and the screen keeps no booking state of its own. Test tags are set
 * throughout for UI tests.
 */
package xyz.be.driver.ui.schedule.delivery

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.common.utils.openNavigationIntent
import xyz.be.driver.R
import com.google.android.gms.maps.model.LatLng
import xyz.be.model.schedule.ScheduleTripDetail
import xyz.be.model.schedule.ScheduleTripDetailStatus
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Top bar: a 24dp close icon at the start and the trip-details title, which takes all the
 * remaining width through weight(1f).
 */
@Composable
fun AppBarLayout(
    onCloseClick: () -> Unit
) = Row(
    modifier = Modifier
        .background(BeColorScheme.supportWhite)
        .fillMaxWidth()
        .height(56.dp),
    verticalAlignment = Alignment.CenterVertically) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .padding(start = 16.dp)
            .height(24.dp)
            .width(24.dp)) {
        // Tapping the icon only calls onCloseClick. indication = null removes the ripple, and the
        // interaction source is remembered so it stays the same across recompositions.
        Image(painter = painterResource(id = R.drawable.be_ics_picon_user_interface_close24),
            contentDescription = "", modifier = Modifier
                .testTag("at_button_close_screen")
                .clickable(indication = null,
                    interactionSource = remember { MutableInteractionSource() }) { onCloseClick() },
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(BeColorUsage.iconDefault))
    }
    Text(stringResource(R.string.trip_details_title),
        modifier = Modifier
            .testTag("at_trip_title")
            .padding(start = 16.dp)
            .weight(1f),
        style = BeTypography.titleMediumBold,
        color = BeColorUsage.textDefault)
}

/**
 * Root of the screen. The content is drawn only while dataState holds a booking, and the loading
 * overlay is drawn only while loadingState is true. Both values are read here, so a change in
 * either one recomposes this function. With no booking and no loading, only the white box shows.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DeliveryScheduleDetailUI(
    dataState: State<ScheduleTripDetail?>,
    loadingState: State<Boolean>,
    newMessageStatusState: State<Boolean>,
    isEnabled: Boolean,
    isClickable: Boolean,
    distanceFormatter: DisplayDistanceFormatter,
    onCloseClickListener: () -> Unit,
    onActionClickListener: (params: ScheduleTripDetail) -> Unit,
    onCallSenderClickListener: () -> Unit,
    onChatClickListener: () -> Unit,
    onCallBookingClickListener: () -> Unit
) = Box(Modifier
    .semantics(mergeDescendants = false) {
        // Exposes every descendant's testTag as a resource id, so UI Automator-based tests can
        // find the views by those tags.
        testTagsAsResourceId = true
    }
    .background(BeColorScheme.supportWhite)
    .fillMaxSize(),
    contentAlignment = Alignment.Center) {
    dataState.value?.let { item ->
        Column(Modifier
            .fillMaxSize()
            .background(BeColorScheme.neutral25)
            .fillMaxHeight(), verticalArrangement = Arrangement.Top) {
            AppBarLayout(onCloseClick = onCloseClickListener)
            // 1dp strip under the app bar, used as a separator.
            Row(
                Modifier
                    .background(BeColorScheme.neutral25)
                    .fillMaxWidth()
                    .height(1.dp),
                horizontalArrangement = Arrangement.Start
            ) { }
            // weight(1f) gives the list all the height left below the app bar, so the sections
            // scroll when they do not fit on screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
            ) {
                // The list always holds exactly one entry, the booking itself. The inner item
                // shadows the outer one but is the same object, and with(item) lets the private
                // extension properties below be read without a receiver.
                items(listOf(item)) { item ->
                    with(item) {
                      Column(modifier = Modifier
                          .fillMaxWidth(), verticalArrangement = Arrangement.Top) {
                          CustomerSession(item)
                          Row(
                              modifier = Modifier
                                  .background(BeColorScheme.neutral25)
                                  .fillMaxWidth()
                                  .height(1.dp),
                              horizontalArrangement = Arrangement.Start
                          ) { }
                          ScheduleTimeSession(item)
                          PaymentWidget(item)
                          // The whole ContactSession is shown only when both the passenger name
                          // and phone are non-empty. That includes the drop-off, the distance and
                          // the accept/cancel/support button. If either value is null or "", all
                          // of it is left out.
                          if (!passengerFullName.isNullOrEmpty() && !passengerPhoneNumber.isNullOrEmpty()) {
                              ContactSession(
                                  modifier = Modifier.fillMaxWidth(),
                                  params = item,
                                  distanceFormatter = distanceFormatter,
                                  onActionClickListener = onActionClickListener
                              )
                          }
                          // The sender row needs both a sender name and a sender phone.
                          // senderFullName!! below relies on this check having found the name
                          // non-null.
                          if (!senderFullName.isNullOrEmpty() && !senderPhoneNumber.isNullOrEmpty()) {
                              // Tapping the name calls onCallBookingClickListener, and the call
                              // button calls onCallSenderClickListener. The chat button appears
                              // only when senderUserId is non-null, which means userId > 0.
                              ActionContactSession("at_call_booking",
                                  modifier = Modifier.fillMaxWidth(),
                                  title = senderFullName!!,
                                  iconRes = R.drawable.ic_call,
                                  onClickListener = onCallBookingClickListener,
                                  onChatClickListener = onChatClickListener,
                                  newMessageStatusState = newMessageStatusState,
                                  onCallClickListener = onCallSenderClickListener,
                                  isEnabled = isEnabled,
                                  hasChat = !senderUserId.isNullOrEmpty())
                          }
                          // onNavigationListener is itself a composable call, so it runs during
                          // composition and hands back the click lambda. isEnabled only changes
                          // the colours, while isClickable decides whether a tap reaches that
                          // lambda.
                          ActionWidget(
                              onNavigationListener(item, distanceFormatter),
                              text = stringResource(R.string.booking_actions_navigate_to_up),
                              iconRes = R.drawable.ic_navigation_icon,
                              isEnabled = isEnabled,
                              isClickable = isClickable,
                              tag = "at_navigation_pick_up")
                      }
                    }
                }
            }
        }
    }
    // Declared after the content inside the same Box, so it draws on top of it. It also shows on
    // its own, over white, while dataState is still null.
    if (loadingState.value) {
        val strokeWidth = 4.dp
        // Swallows clicks so the content below cannot be used while loading
        Box(
            modifier = Modifier.fillMaxSize().clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { },
            contentAlignment = Alignment.Center
        ) {
            // Given a stroke of 4 px and an indicator 40 px wide, the ring's radius is 20 - 2 = 18
            // px. Its 4 px band then spans 16–20 px, the same band as the spinning arc, so the arc
            // runs over a full grey track. The draw lambda is remembered without keys because it
            // only captures the constant strokeWidth.
            CircularProgressIndicator(
                modifier = Modifier.drawBehind(remember<DrawScope.() -> Unit> {
                    {
                        // Ring drawn behind the spinning arc
                        drawCircle(
                            color = BeColorScheme.neutral25,
                            radius = size.minDimension / 2 - strokeWidth.toPx() / 2,
                            style = Stroke(strokeWidth.toPx())
                        )
                    }
                }),
                color = BeColorScheme.primaryYellow300,
                strokeWidth = strokeWidth
            )
        }
    }
}

/**
 * Pick-up block: splits the request address into a name line and an address line, then shows the
 * cash-on-delivery amount when there is one.
 */
@Composable
private fun CustomerSession(detail: ScheduleTripDetail) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // pickUpAddress keeps the raw request address for the containment test and the fallback,
        // while address is rewritten below.
        val pickUpAddress = detail.requestAddress
        var address = detail.requestAddress
        // split(" ") returns at least one element, even for an empty string.
        val parts = address.split(" ")
        if (parts.isNotEmpty()) {
            // Removes the digits from the last word of the address
            val lastPart = Regex("(\\d+)").replace(parts.last(), "")
            // Worked example: "Shop A, Street 5" has the last word "5", which becomes "". The text
            // before the last space is "Shop A, Street", and after appending "" and trimming,
            // address is "Shop A, Street". A single word like "Lane12" has no space, so the result
            // is " Lane".trim() = "Lane".
            val lastSpace = address.lastIndexOf(" ")
            // Everything before the last space is kept. With no space, nothing is kept before
            // lastPart is appended.
            address = if (lastSpace >= 0) address.substring(0, lastSpace) else ""
            address = "$address $lastPart".trim()
        }
        // Uses the first comma-separated part as the name when the request address contains it
        val pair = try {
            // With no comma, segments holds the whole address and indexOf(",") is -1. So
            // substring(0) keeps the whole address as well: "Street 5" becomes the name "Street"
            // and the address "Street".
            val segments = address.split(",").toTypedArray().takeIf { it.isNotEmpty() }
            // The else branch runs when the first segment no longer appears in the raw address.
            // For example, "Street 5A" strips to "Street A", and "street 5a" does not contain
            // "street a", so the name is "Street 5A" and the address is "Street A". An empty
            // request address gives ("", "").
            if (segments != null &&
                (pickUpAddress.lowercase().contains(segments[0].lowercase()) || pickUpAddress.isEmpty())
            ) {
                // Continuing the example: the name is "Shop A", and the address is the text after
                // the first comma, trimmed, which is "Street".
                segments[0] to address.substring(address.indexOf(",") + 1).trim()
            } else {
                pickUpAddress to address
            }
        } catch (e: Exception) {
            // On any exception, falls back to the raw address as the name and the digit-stripped
            // address as the second line.
            pickUpAddress to address
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            AddressWidget(
                name = pair.first,
                address = pair.second,
                iconRes = R.drawable.be_ics_picon_shopping_box_ribbon24,
                colorFilter = ColorFilter.tint(BeColorUsage.iconInfo),
                note = detail.pickUpNote,
                addressTag = "at_pick_up_address",
                nameTag = "at_pick_up_address_name"
            )
            Row(
                modifier = Modifier
                    .background(BeColorScheme.neutral25)
                    .fillMaxWidth()
                    .height(1.dp),
                horizontalArrangement = Arrangement.Start
            ) { }
            // The reimburse-sender row appears only for a positive COD amount; zero or a negative
            // amount hides it.
            if (detail.totalCodAmount > 0.0) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(stringResource(R.string.delivery_detail_payment_reimburse_sender),
                        modifier = Modifier
                            .weight(1f)
                            .testTag("at_cod_amount_label"),
                        color = BeColorUsage.textDefault,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = BeTypography.titleMediumBold)
                    Text(detail.totalCodAmount.formatCurrencyValue(),
                        modifier = Modifier.testTag("at_cod_amount_value"),
                        color = BeColorScheme.extendedOrange500,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = BeTypography.titleMediumBold)
                }
            }
        }
    }
}

/**
 * One address entry: an icon next to the name, then the address and an optional note. The note is
 * set in a blue rounded box.
 */
@Composable
private fun AddressWidget(
    name: String,
    address: String,
    iconRes: Int,
    colorFilter: ColorFilter?,
    note: String?,
    addressTag: String,
    nameTag: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Box(contentAlignment = Alignment.Center) {
                Image(painter = painterResource(id = iconRes),
                    contentDescription = "",
                    modifier = Modifier
                        .testTag("at_address_icon")
                        .padding(top = 2.dp)
                        .width(24.dp)
                        .height(24.dp),
                    contentScale = ContentScale.None,
                    colorFilter = colorFilter)
            }
            Text(name,
                modifier = Modifier
                    .testTag(nameTag)
                    .fillMaxWidth()
                    .padding(start = 8.dp),
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                style = BeTypography.titleMediumSemi)
        }
        // The 32dp start padding equals the 24dp icon plus the name's 8dp padding, so the address
        // lines up under the name rather than under the icon.
        Text(address,
            modifier = Modifier
                .testTag(addressTag)
                .fillMaxWidth()
                .padding(start = 32.dp, top = 4.dp, bottom = 12.dp),
            color = BeColorUsage.textSub,
            overflow = TextOverflow.Ellipsis,
            style = BeTypography.bodyBigRegular)
        // TextUtils.isEmpty is true for null or zero length, so a null note or one made only of
        // whitespace hides the box. The note is still shown untrimmed.
        if (!TextUtils.isEmpty(note?.trim())) {
            Row(
                modifier = Modifier
                    .padding(start = 32.dp, bottom = 12.dp)
                    .fillMaxWidth()
                    .background(BeColorScheme.extendedBlue100, RoundedCornerShape(8.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(note!!,
                    modifier = Modifier
                        .testTag("at_gift_note")
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.bodyBigRegular)
            }
        }
    }
}

/**
 * Blue band with a calendar icon and label at the start. The Spacer with weight(1f) pushes the
 * formatted scheduled time to the end of the row.
 */
@Composable
private fun ScheduleTimeSession(detail: ScheduleTripDetail) {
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
            Image(painter = painterResource(id = R.drawable.be_ics_picon_user_interface_calendar_date_3_24),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconSub))
        }
        Text(stringResource(R.string.dispatch_time_pick_up_pad),
            modifier = Modifier.testTag("at_schedule_time_start_delivery_title"),
            color = BeColorUsage.textSub,
            style = BeTypography.labelBigSemi)
        Spacer(Modifier.weight(1f))
        Text(detail.formattedScheduledFor,
            modifier = Modifier
                .testTag("at_schedule_time_start_delivery_value")
                .padding(end = 16.dp),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumSemi)
    }
}

/**
 * Icon-over-label button used for call, chat and navigation. The colours follow isEnabled, and
 * taps follow isClickable.
 */
@Composable
private fun ActionWidget(
    onClick: () -> Unit,
    text: String,
    iconRes: Int,
    tag: String,
    isEnabled: Boolean = true,
    isClickable: Boolean = true,
    hasChat: Boolean = false,
    hasNewMessage: Boolean = false
) {
    // The test tag encodes the state. For example, tag "at_chat" with isEnabled = true and
    // isClickable = false gives "at_chat-enable--true-clickable--false".
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("$tag-enable--$isEnabled-clickable--$isClickable")
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(isClickable, onClick) {
                    { if (isClickable) onClick() }
                }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val textColor = if (isEnabled) BeColorUsage.textDefault else BeColorUsage.textDisable
        // A null filter keeps the drawable's own colours when enabled; when disabled, the icon is
        // tinted grey.
        val colorFilter = if (isEnabled) null else ColorFilter.tint(BeColorUsage.iconDisable)
        Box(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .height(28.dp)
                .width(32.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            Image(painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.None,
                colorFilter = colorFilter)
            // The 12dp unread badge needs both flags. It sits in the top-end corner of the 32×28dp
            // box, over the icon's corner.
            if (hasNewMessage && hasChat) {
                Image(painter = painterResource(id = R.drawable.ic_notify_chat),
                    contentDescription = "",
                    modifier = Modifier
                        .width(12.dp)
                        .height(12.dp),
                    contentScale = ContentScale.None)
            }
        }
        Text(text,
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            textAlign = TextAlign.Center,
            style = BeTypography.bodySmallRegular)
    }
}

// The delivery's contacts: the customer who booked it and, when the order was placed for someone
// else, its sender.
private val ScheduleTripDetail.passengerFullName: String? get() = userName
private val ScheduleTripDetail.passengerPhoneNumber: String? get() = phoneNo
private val ScheduleTripDetail.senderFullName: String? get() = userData?.name
private val ScheduleTripDetail.senderPhoneNumber: String? get() = userData?.phoneNo
/**
 * userId 0 or negative gives null, which hides the sender's chat button; userId 42 gives "42".
 */
private val ScheduleTripDetail.senderUserId: String? get() = userId.takeIf { it > 0 }?.toString()

/** Opens the map's navigation to the booking's pick-up. */
@Composable
private fun onNavigationListener(detail: ScheduleTripDetail, distanceFormatter: DisplayDistanceFormatter): () -> Unit {
    // The context is read during composition and captured, because the returned lambda runs later
    // from a click handler, where LocalContext cannot be read.
    val context = LocalContext.current
    return { context.openNavigationIntent(LatLng(detail.latitude, detail.longitude), false) }
}

/**
 * The drop-off, the distance to it and the booking's action: accept it from the market, cancel it
 * once accepted, or the help center once cancelled.
 */
@Composable
private fun ContactSession(
    modifier: Modifier,
    params: ScheduleTripDetail,
    distanceFormatter: DisplayDistanceFormatter,
    onActionClickListener: (params: ScheduleTripDetail) -> Unit
) {
    // The distance is formatted by the caller's DisplayDistanceFormatter. The button passes the
    // whole booking to onActionClickListener, and the handler reacts to the status.
    Column(modifier = modifier.background(BeColorScheme.supportWhite), verticalArrangement = Arrangement.Top) {
        SingleDropOffDetailUI(params)
        Text(distanceFormatter.format(params.distance),
            modifier = Modifier
                .testTag("at_distance")
                .padding(horizontal = 16.dp),
            color = BeColorUsage.textSub,
            style = BeTypography.bodyMediumRegular)
        // Any status other than AvailableOnMarketPlace or Accepted, including ones this code does
        // not name, shows the support label.
        val label = when (params.getScheduleTripStatus()) {
            ScheduleTripDetailStatus.AvailableOnMarketPlace -> stringResource(R.string.accept)
            ScheduleTripDetailStatus.Accepted -> stringResource(R.string.cancel_the_request)
            else -> stringResource(R.string.support)
        }
        Box(modifier = Modifier
            .testTag("at_action_booking")
            .padding(16.dp)) {
            BeButton(ButtonUiState(label = label)) { onActionClickListener(params) }
        }
    }
}

/** A contact's name with its call action and, when it has one, its chat. */
@Composable
private fun ActionContactSession(
    tag: String,
    modifier: Modifier,
    title: String,
    iconRes: Int,
    onClickListener: () -> Unit,
    onChatClickListener: () -> Unit,
    newMessageStatusState: State<Boolean>,
    onCallClickListener: () -> Unit,
    isEnabled: Boolean,
    hasChat: Boolean
) {
    // The call button is 72dp wide, and the chat button takes another 72dp when present. The name
    // gets the rest through weight(1f), and tapping it calls onClickListener, not the call
    // callback.
    Row(modifier = modifier
        .testTag(tag)
        .background(BeColorScheme.supportWhite)
        .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Text(title,
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = onClickListener),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumSemi)
        Box(modifier = Modifier.width(72.dp)) {
            // isEnabled is passed for both isEnabled and isClickable, so a disabled contact row
            // looks grey and also ignores taps.
            ActionWidget(onCallClickListener, stringResource(R.string.call), iconRes, "at_call_sender", isEnabled, isEnabled)
        }
        if (hasChat) {
            Box(modifier = Modifier.width(72.dp)) {
                // newMessageStatusState.value is read here, so a change in unread state recomposes
                // this row without the parent reading the value.
                ActionWidget(onChatClickListener, stringResource(R.string.chat), R.drawable.be_ics_picon_communication_chat24,
                    "at_chat", isEnabled, isEnabled, hasChat = true, hasNewMessage = newMessageStatusState.value)
            }
        }
    }
}

/** The booking's fare: the lines its payment detail shows, then its total. */
@Composable
private fun PaymentWidget(detail: ScheduleTripDetail) {
    // With no payment detail, the function returns before emitting anything, so the fare block is
    // left out entirely.
    val paymentDetail = detail.paymentDetail ?: return
    // Rows are built in this order: the header if non-null, every body line, then the footer if
    // non-null. Lines with isShow false are dropped. Each row shows its text on the left and its
    // value formatted as currency on the right. Every value row carries the same tag,
    // "at_payment_value".
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .background(BeColorScheme.supportWhite)
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        (listOfNotNull(paymentDetail.header) + paymentDetail.body + listOfNotNull(paymentDetail.footer))
            .filter { it.isShow }
            .forEach {
                Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(it.text, modifier = Modifier.weight(1f), style = BeTypography.bodyMediumRegular, color = BeColorUsage.textDefault)
                    Text(it.value.formatCurrencyValue(), modifier = Modifier.testTag("at_payment_value"),
                        style = BeTypography.bodyMediumRegular, color = BeColorUsage.textDefault)
                }
            }
    }
}
