/*
 * Draws the detail screen of a scheduled booking, made of a close bar with priority and
 * last-minute badges, a scrolling list, and a bottom action button chosen from the trip status.
 * The list holds either a start-time banner or a note with pickable time slots, then the pickup
 * address, package and durations, call/chat/navigation actions, and a payment summary. The caller
 * owns all trip data, loading and chat flags; this code only reads them. Two pieces of state live
 * here. The selected time slot is shared by the slot cards and the accept button, and the bottom
 * sheet state is shared by the payment row and the payment sheet.
 */
package xyz.be.driver.ui.home.clean

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.driver.ui.dispatch.ui.NavigationService
import xyz.be.driver.ui.dispatch.ui.PaymentDynamicBottomSheet
import xyz.be.driver.ui.endride.getCleanNote
import xyz.be.driver.ui.ui_v3.AddOnServiceUI
import xyz.be.model.PaymentMethod
import xyz.be.model.schedule.ScheduleTimeSlot
import xyz.be.model.schedule.ScheduleTripDetail
import xyz.be.model.schedule.ScheduleTripDetailStatus
import xyz.be.new_core_ui.components.badge.BadgeCategory
import xyz.be.new_core_ui.components.badge.BadgeSize
import xyz.be.new_core_ui.components.badge.BadgeType
import xyz.be.new_core_ui.components.badge.BadgeUiState
import xyz.be.new_core_ui.components.badge.BeBadge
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
 * Root composable of the screen. It only renders the States it receives and reports user actions
 * through the listeners. Any data change, such as a status update after accepting, has to arrive
 * as a new dataState value. When dataState holds null, only the loading overlay can appear.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScheduleCleanDetailUI(
    dataState: State<ScheduleTripDetail?>,
    loadingState: State<Boolean>,
    newMessageStatusState: State<Boolean>,
    selectedNavigationServiceState: State<NavigationService?>,
    isActionEnabled: Boolean,
    isActionClickable: Boolean,
    onCloseClickListener: () -> Unit,
    onActionClickListener: (ScheduleTripDetail) -> Unit,
    onOpenTripFareClickListener: () -> Unit,
    onNormalCallClickListener: () -> Unit,
    onChatClickListener: () -> Unit,
    onTimeSlotSelectedListener: (ScheduleTimeSlot) -> Unit,
    onMapNavigationClickListener: () -> Unit,
    onSelectNavigationService: (NavigationService) -> Unit
) {
    // Starts hidden. With skipHalfExpanded set, the sheet goes straight from hidden to fully
    // expanded when PaymentSession calls show() on this same state.
    val bottomSheetState =
            rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true
            )
    // Holds the time slot the user tapped, or null until one is tapped. TimeSlotNormal writes it.
    // The slot list reads it to highlight the chosen card, and the action button reads it to gate
    // acceptance. It is remembered without a key, so it is not cleared when dataState changes.
    val isSelectedTimeSlotState = remember { mutableStateOf<ScheduleTimeSlot?>(null) }

    val context = LocalContext.current
    // Both remember calls above run before this check, so they are made in every composition. When
    // the context is not an AppCompatActivity, the screen draws nothing. Past this point, context
    // is smart-cast so it can be passed to scheduleListItems as an AppCompatActivity.
    if (context !is AppCompatActivity) {
        return
    }

    // Children are stacked in this order: content, then payment sheet, then loading overlay. The
    // later ones draw on top, which lets the overlay cover both the sheet and the button.
    Box(
            modifier =
                    Modifier.semantics {}
                            .background(BeColorScheme.supportWhite)
                            .fillMaxSize(),
            contentAlignment = Alignment.Center
    ) {
        // Reads the State once so the whole column uses a single snapshot of the trip. Reading
        // .value also makes this scope recompose when the trip changes.
        val data = dataState.value
        if (data != null) {
            Column(
                Modifier.fillMaxSize().background(BeColorScheme.neutral25).fillMaxHeight()
            ) {
                // Passing onCloseClickListener positionally after a named argument is allowed
                // because it lands in its own parameter position.
                AppBarLayout(scheduleTripDetail = data, onCloseClickListener)
                // 1dp separator above the list
                Row(
                        modifier =
                                Modifier.background(BeColorScheme.neutral25)
                                        .height(1.dp)
                                        .fillMaxWidth()
                ) {}
                // weight(1f) makes the list take all height left between the app bar and the
                // button row. This keeps the button row pinned to the bottom however long the list
                // is.
                LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    scheduleListItems(
                            scheduleTripDetail = data,
                            onOpenTripFareClickListener,
                            bottomSheetState,
                            loadingState,
                            context,
                            onMapNavigationClickListener,
                            selectedNavigationServiceState,
                            onSelectNavigationService,
                            isSelectedTimeSlotState,
                            onTimeSlotSelectedListener,
                            onNormalCallClickListener,
                            onChatClickListener,
                            newMessageStatusState,
                            isActionEnabled,
                            isActionClickable
                    )
                }
                // 1dp separator above the action button
                Row(
                        modifier =
                                Modifier.background(BeColorScheme.neutral25)
                                        .height(1.dp)
                                        .fillMaxWidth()
                ) {}
                // The padded white row is always laid out, even when no button is chosen below, so
                // the bottom strip stays in place.
                Row(
                        modifier =
                                Modifier.testTag("at_button_action")
                                        .fillMaxWidth()
                                        .background(BeColorScheme.supportWhite)
                                        .padding(
                                                start = 16.dp,
                                                top = 8.dp,
                                                end = 16.dp,
                                                bottom = 8.dp
                                        )
                ) {
                    // Picks the bottom button from the trip status, or null for any other status,
                    // in which case no button is drawn. Every non-null choice uses the same click
                    // handler, so the caller must decide what the click means from the
                    // ScheduleTripDetail it receives.
                    val buttonMessage =
                            when (data.getScheduleTripStatus()) {
                                ScheduleTripDetailStatus.AvailableOnMarketPlace ->
                                        when {
                                            // A prioritized booking needs a time slot before it
                                            // can be accepted. For example, with
                                            // isPrioritizedBooking true and no slot tapped yet,
                                            // the accept button gets ButtonState.DISABLE. After a
                                            // tap sets isSelectedTimeSlotState, recomposition
                                            // takes the else branch, whose button is DEFAULT. A
                                            // booking that is not prioritized always gets the
                                            // DEFAULT accept button.
                                            data.isPrioritizedBooking &&
                                                    isSelectedTimeSlotState.value ==
                                                            null ->
                                                    {
                                                        ButtonUiState(
                                                                type =
                                                                        ButtonType
                                                                                .PRIMARY,
                                                                widthType =
                                                                        ButtonWidthType
                                                                                .FULL,
                                                                state =
                                                                        ButtonState
                                                                                .DISABLE,
                                                                size =
                                                                        ButtonSize
                                                                                .BIG,
                                                                label =
                                                                        stringResource(
                                                                                R.string
                                                                                        .dispatch_accept_request
                                                                        )
                                                        )
                                                    }
                                            else ->
                                                    {
                                                        ButtonUiState(
                                                                type =
                                                                        ButtonType
                                                                                .PRIMARY,
                                                                widthType =
                                                                        ButtonWidthType
                                                                                .FULL,
                                                                state =
                                                                        ButtonState
                                                                                .DEFAULT,
                                                                size =
                                                                        ButtonSize
                                                                                .BIG,
                                                                label =
                                                                        stringResource(
                                                                                R.string
                                                                                        .dispatch_accept_request
                                                                        )
                                                        )
                                                    }
                                        }
                                // Once accepted, the same slot shows a ghost-style cancel button
                                // instead of accept.
                                ScheduleTripDetailStatus.Accepted ->
                                        ButtonUiState(
                                                type = ButtonType.GHOST,
                                                widthType = ButtonWidthType.FULL,
                                                state = ButtonState.DEFAULT,
                                                size = ButtonSize.BIG,
                                                label =
                                                        stringResource(
                                                                R.string.cancel_request
                                                        )
                                        )
                                // Either cancellation status leads to the same secondary support
                                // button.
                                ScheduleTripDetailStatus.CancelledByDriver,
                                ScheduleTripDetailStatus.CancelledByCustomer ->
                                        ButtonUiState(
                                                type =
                                                        ButtonType.SECONDARY,
                                                widthType =
                                                        ButtonWidthType.FULL,
                                                state = ButtonState.DEFAULT,
                                                size = ButtonSize.BIG,
                                                label =
                                                        stringResource(
                                                                R.string
                                                                        .need_for_support
                                                        )
                                        )
                                else -> null
                            }
                    if (buttonMessage != null) {
                        // The click hands back the snapshot this composition drew, not a later
                        // dataState value.
                        BeButton(
                                uiState = buttonMessage,
                                onClick = { onActionClickListener(data) }
                        )
                    }
                }
            }
        }

        // Reads dataState again for the sheet, which is drawn after the column so it overlays it.
        // Its dismiss listener does nothing here. The sheet's visibility is driven only by
        // bottomSheetState.
        val paymentData = dataState.value
        if (paymentData != null) {
            PaymentDynamicBottomSheet(
                    paymentDetail = paymentData.paymentDetail,
                    dismissDynamicDynamicSheetListener = {},
                    bottomSheetState = bottomSheetState
            )
        }

        // Shown on top of everything while loadingState is true. The slot cards also read this
        // flag and show as disabled during loading.
        if (loadingState.value) {
            val progressStrokeWidth = 4.dp
            // Swallows touches on the content while loading
            Box(
                modifier = Modifier.fillMaxSize().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { },
                contentAlignment = Alignment.Center
            ) {
                // Remembered so the same draw lambda is reused across recompositions. It only
                // captures the constant 4dp stroke width.
                val progressDrawHandler = remember<DrawScope.() -> Unit> {
                    {
                        // Draws a grey full ring behind the spinning arc so the progress has a
                        // visible track. The radius is half the smaller side minus half the
                        // stroke, which keeps the stroke inside the bounds. For a 40dp indicator,
                        // the radius is 20 - 2 = 18dp, and the 4dp stroke covers 16dp to 20dp from
                        // the centre.
                        drawCircle(
                            color = BeColorScheme.neutral50,
                            radius = size.minDimension / 2 - progressStrokeWidth.toPx() / 2,
                            style = Stroke(width = progressStrokeWidth.toPx())
                        )
                    }
                }
                // Uses the same stroke width as the drawn track, so the yellow arc lies exactly on
                // the grey ring.
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind(progressDrawHandler),
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = progressStrokeWidth
                )
            }
        }
    }
}

/**
 * The list under the app bar: the time banner (or the note and the slots of a booking with several
 * time slots), the pickup, the call/chat/navigation actions and the payment card.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun LazyListScope.scheduleListItems(
    scheduleTripDetail: ScheduleTripDetail,
    onOpenTripFareClickListener: () -> Unit,
    bottomSheetState: ModalBottomSheetState,
    loadingState: State<Boolean>,
    context: AppCompatActivity,
    onMapNavigationClickListener: () -> Unit,
    selectedNavigationServiceState: State<NavigationService?>,
    onSelectNavigationService: (NavigationService) -> Unit,
    isSelectedTimeSlotState: MutableState<ScheduleTimeSlot?>,
    onTimeSlotSelectedListener: (ScheduleTimeSlot) -> Unit,
    onNormalCallClickListener: () -> Unit,
    onChatClickListener: () -> Unit,
    newMessageStatusState: State<Boolean>,
    isActionEnabled: Boolean,
    isActionClickable: Boolean
) {
    // A booking with more than one time slot gets the slot note header. With zero or one slot, it
    // shows the single start-time banner instead.
    item {
        if (scheduleTripDetail.timeSlots.size > 1) {
            ScheduleMultipleTimeSlotNote(scheduleTripDetail)
        } else {
            ScheduleTimeSession(scheduleTripDetail)
        }
    }
    // Slot cards are added only in the multi-slot case, one per entry in timeSlots, after the
    // header item.
    if (scheduleTripDetail.timeSlots.size > 1) {
        itemsIndexed(scheduleTripDetail.timeSlots) { index, slot ->
            when {
                // Order matters here. An unavailable slot, or any slot while loading, is drawn
                // disabled first, even if it is the selected one, so no tap can change the
                // selection during a load.
                !slot.isAvailable || loadingState.value -> TimeSlotDisable(index, slot)
                // Matches the remembered selection with ==. Once a slot is selected, its card
                // loses the click handler, and only the other available cards can change the
                // choice.
                isSelectedTimeSlotState.value == slot -> TimeSlotSelected(index, slot)
                else -> TimeSlotNormal(isSelectedTimeSlotState, index, slot, onTimeSlotSelectedListener)
            }
        }
    }
    // Pickup address, package and duration block, described in CustomerSession.
    item { CustomerSession(scheduleTripDetail) }
    item {
        // Padding, then background, then padding: the first 8dp top gap stays outside the white
        // strip, and the 16dp vertical padding is inside it.
        Row(modifier = Modifier.padding(top = 8.dp).background(BeColorScheme.supportWhite).padding(vertical = 16.dp)) {
            Box(modifier = Modifier.weight(1f)) {
                // Each of the three actions gets an equal third of the row through weight(1f).
                // Call and chat honour the caller's enabled and clickable flags.
                ActionWidget(onNormalCallClickListener, stringResource(R.string.call),
                    R.drawable.be_ics_picon_user_interface_phone24, "call", isActionEnabled, isActionClickable)
            }
            Box(modifier = Modifier.weight(1f)) {
                // Only chat passes showNotificationBadge = true, so it is the only action that can
                // show the unread dot, and only when newMessageStatusState is true.
                ActionWidget(onChatClickListener, stringResource(R.string.chat),
                    R.drawable.be_ics_picon_user_interface_chat24, "chat", isActionEnabled, isActionClickable,
                    newMessageStatusState.value, true)
            }
            Box(modifier = Modifier.weight(1f)) {
                // Navigation never passes the enabled or clickable flags, so it always uses the
                // defaults and stays active. When a navigation service is already selected, the
                // tap goes to onSelectNavigationService with that service. Otherwise it falls back
                // to onMapNavigationClickListener.
                ActionWidget({
                    selectedNavigationServiceState.value?.let(onSelectNavigationService) ?: onMapNavigationClickListener()
                }, context.getString(R.string.google_map_navigation), R.drawable.ic_navigation_icon, "navigation")
            }
        }
    }
    item { PaymentSession(scheduleTripDetail, onOpenTripFareClickListener, bottomSheetState) }
}

/**
 * Icon-over-label action cell. enabledState only changes colours: grey text and a grey icon tint
 * when false. clickable alone decides whether taps are delivered. A cell can therefore look
 * enabled yet ignore taps, or the reverse.
 */
@Composable
private fun ActionWidget(
    onClick: () -> Unit,
    text: String,
    icon: Int,
    tag: String,
    enabledState: Boolean = true,
    clickable: Boolean = true,
    chatNotification: Boolean = false,
    showNotificationBadge: Boolean = false
) {
    // A null filter leaves the icon's own colours untouched. Only the disabled look tints it.
    val textColor = if (enabledState) BeColorUsage.textDefault else BeColorUsage.textDisable
    val iconColorFilter =
        if (enabledState) {
            null
        } else {
            ColorFilter.tint(BeColorUsage.iconDisable)
        }
    // The test tag encodes both flags. For example, tag "call" with enabledState true and
    // clickable false gives "call-enable--true-clickable--false". indication = null means a tap
    // shows no ripple.
    Column(
            modifier =
                    Modifier.testTag("$tag-enable--$enabledState-clickable--$clickable")
                            .fillMaxWidth()
                            .clickable(
                                    onClick = onClick,
                                    enabled = clickable,
                                    indication = null,
                                    interactionSource = remember { MutableInteractionSource() }
                            ),
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box is 32dp wide and 28dp high, aligned top-end. The 24dp icon is inset 4dp on the
        // start, top and end, so the 12dp badge image lands on its top-right corner.
        Box(
                modifier = Modifier.padding(bottom = 4.dp).height(28.dp).width(32.dp),
                contentAlignment = Alignment.TopEnd
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 4.dp).width(24.dp).height(24.dp),
                contentScale = ContentScale.None,
                colorFilter = iconColorFilter
            )
            // Both flags must be true. showNotificationBadge marks which cell may carry the dot,
            // and chatNotification says whether there is something new.
            if (showNotificationBadge && chatNotification) {
                Image(
                    painter = painterResource(R.drawable.ic_notify_chat),
                    contentDescription = "",
                    modifier = Modifier.width(12.dp).height(12.dp),
                    contentScale = ContentScale.None,
                )
            }
        }
        Text(
                text = text,
                textAlign = TextAlign.Center,
                color = textColor,
                style = BeTypography.bodySmallRegular,
                modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Pickup block. It splits requestAddress into a bold first line and a grey second line, adds an
 * optional location note, then shows the package name, any add-on services and the total duration.
 */
@Composable
private fun CustomerSession(scheduleTripDetail: ScheduleTripDetail) {

    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        Column(modifier = Modifier.fillMaxWidth().padding(end = 16.dp)) {
            // The first step rewrites the address so the last space-separated word loses its
            // digits. The second step splits the result at the first comma into the two displayed
            // lines.
            var addressCommune = scheduleTripDetail.requestAddress
            val splitAddress = addressCommune.split(" ")
            if (splitAddress.isNotEmpty()) {
                // Drop the digits of the last word of the address
                val regex = Regex("(\\d+)")
                // Every run of digits is removed from the last word. For example, "7B" becomes
                // "B", and "12" becomes an empty string that the trim below cleans up.
                val streetHouseNumber = regex.replace(splitAddress[splitAddress.size - 1], "")
                val lastIndex = addressCommune.lastIndexOf(" ")
                // Keep the text before the last space, or nothing when no space exists past index
                // 0. lastIndexOf returns -1 when there is none, and substring(0, -1) would throw.
                if (lastIndex > 0) {
                    addressCommune = addressCommune.substring(0, lastIndex)
                } else {
                    addressCommune = ""
                }
                // Worked example: "A B, C D7" splits into words ending in "D7", which becomes "D".
                // The text before the last space is "A B, C", so addressCommune becomes "A B, C
                // D". With a single word such as "Road7", lastIndex is -1, so the result is just
                // "Road".
                addressCommune = "$addressCommune $streetHouseNumber".trim()
            }

            // Yields the pair (title line, detail line) shown below. Any exception inside falls
            // back to the whole original address as the title and the rewritten text as the
            // detail.
            val address: Pair<String, String> =
                    try {
                        // Splitting at every comma. Only the first part and the position of the
                        // first comma are used.
                        val address =
                                addressCommune
                                        .split(",")
                                        .toTypedArray()
                                        .let { if (it.isEmpty()) null else it }
                        if (address != null) {
                            // The first part becomes the title only when the original address
                            // contains it, ignoring case, or when the original is empty. Digit
                            // stripping of the last word can make the first part differ from the
                            // original, and in that case the else branch is used.
                            if (scheduleTripDetail.requestAddress
                                            .lowercase()
                                            .contains(address[0].lowercase()) ||
                                            scheduleTripDetail.requestAddress.isEmpty()
                            ) {
                                // indexOf returns -1 when there is no comma, so index becomes 0
                                // and the detail line is the whole rewritten text. For "A B, C D",
                                // index is 4 and the pair is ("A B", "C D"). For "Road7", both
                                // lines read "Road".
                                val index = addressCommune.indexOf(",") + 1
                                Pair(address[0], addressCommune.substring(index).trim())
                            } else {
                                // Example: "Road 7B" becomes "Road B", which "road 7b" does not
                                // contain. The title then stays the full original address, and the
                                // detail shows "Road B".
                                Pair(scheduleTripDetail.requestAddress, addressCommune)
                            }
                        } else {
                            Pair(scheduleTripDetail.requestAddress, addressCommune)
                        }
                    } catch (e: Exception) {
                        Pair(scheduleTripDetail.requestAddress, addressCommune)
                    }

            Row(modifier = Modifier.fillMaxWidth()) {
                Box(
                        modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 8.dp)
                                .height(24.dp)
                                .width(24.dp)
                ) {
                    Image(
                            painter =
                                    painterResource(R.drawable.be_ics_picon_user_interface_home_4_24),
                            contentDescription = "",
                            contentScale = ContentScale.None,
                            colorFilter = ColorFilter.tint(BeColorScheme.extendedBlue500)
                    )
                }
                Text(
                        text = address.first,
                        overflow = TextOverflow.Ellipsis,
                        color = BeColorUsage.textDefault,
                        style = BeTypography.titleBigSemi,
                        modifier =
                                Modifier.testTag("at_pick_up_address_name")
                                        .fillMaxWidth()
                )
            }
            Row(
                    modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
                    verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.padding(start = 48.dp)) {
                    Text(
                            text = address.second,
                            overflow = TextOverflow.Ellipsis,
                            color = BeColorUsage.textSub,
                            style = BeTypography.bodyBigRegular,
                            modifier = Modifier.testTag("at_pick_up_address").fillMaxWidth().padding(top = 4.dp),
                    )
                    // A note made only of whitespace counts as empty, so no blank card is drawn.
                    // The card shows the untrimmed text.
                    if (scheduleTripDetail.locationNote.trim().isNotEmpty()) {
                        Card(
                                modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                                shape = RoundedCornerShape(8.dp),
                                backgroundColor = BeColorScheme.extendedBlue100,
                                elevation = 0.dp
                        ) { Text(text = scheduleTripDetail.locationNote, style = BeTypography.bodySmallRegular) }
                    }
                }
            }
        }
        Column(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp, end = 16.dp, bottom = 12.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Box(modifier = Modifier.padding(start = 16.dp).height(24.dp).width(24.dp)) {
                    Image(
                            painter =
                                    painterResource(R.drawable.be_ics_picon_user_interface_clear_data24),
                            contentDescription = "",
                            contentScale = ContentScale.None,
                            colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                    )
                }
                Text(
                        text = scheduleTripDetail.packageName,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = BeColorUsage.textDefault,
                        style = BeTypography.titleMediumSemi,
                        modifier = Modifier.padding(start = 8.dp)
                )
            }
            // The add-on row appears only when addOnServiceData is non-null and has at least one
            // item.
            val addOnService = scheduleTripDetail.addOnServiceData
            addOnService?.let {
                if(it.items.isNotEmpty()) {
                    Row(modifier = Modifier.padding(start = 48.dp, top = 8.dp).fillMaxWidth()) {
                        AddOnServiceUI(
                            durationInSeconds = addOnService.durationInSeconds,
                            formattedDuration = addOnService.formattedDuration,
                            items = addOnService.items
                        )
                    }
                }
            }
            Row(modifier = Modifier.padding(top = 12.dp).fillMaxWidth()) {
                Box(modifier = Modifier.padding(start = 16.dp).height(24.dp).width(24.dp)) {
                    Image(
                            painter =
                                    painterResource(R.drawable.be_ics_picon_user_interface_clock24),
                            contentDescription = "",
                            contentScale = ContentScale.None,
                            colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                    )
                }
                // formattedTotalDuration is inserted into the string resource as its format
                // argument.
                Text(
                        text = stringResource(R.string.clean_total_duration, scheduleTripDetail.formattedTotalDuration),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = BeColorUsage.textDefault,
                        style = BeTypography.titleMediumSemi,
                        modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
    }
}

/**
 * Payment card, drawn only when paymentDetail and its summary are both non-null. Summary entry 0
 * supplies the charge name and payment method badge. Entry 1 supplies the amount to collect, whose
 * row opens the payment sheet. getCleanNote supplies an optional note at the bottom.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PaymentSession(
    scheduleTripDetail: ScheduleTripDetail,
    showModalBottomSheetListener: () -> Unit,
    bottomSheetState: ModalBottomSheetState
) {
    // The scope is tied to this composable, so a show() started from the click is cancelled if the
    // card leaves composition.
    val coroutineScope = rememberCoroutineScope()
    scheduleTripDetail.paymentDetail?.summary?.let { summary ->
        Column(
                modifier =
                        Modifier.padding(top = 8.dp)
                                .background(BeColorScheme.supportWhite)
                                .fillMaxWidth()
        ) {
            Column(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                Text(
                        text = stringResource(R.string.request_payment_fee),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = BeColorUsage.textDefault,
                        style = BeTypography.titleBigBold,
                        modifier = Modifier.fillMaxWidth()
                )
                Row(
                        modifier = Modifier.padding(top = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    // getOrNull keeps a short summary list from throwing. A missing entry just
                    // falls back to the defaults below.
                    val paymentCharge = summary.getOrNull(0)
                    // A missing or empty text falls back to the generic payment string resource.
                    var chargeName = paymentCharge?.text ?: ""

                    if (chargeName.isEmpty()) {
                        chargeName = stringResource(R.string.payment)
                    }
                    Text(
                            text = chargeName,
                            color = BeColorUsage.textSub,
                            style = BeTypography.bodyBigRegular,
                            modifier = Modifier.weight(1f).testTag("at_payment_title")
                    )
                    // The numeric value of entry 0 is read as a payment method code and truncated
                    // to Int. When the entry or its value is missing, 1 is used and goes through
                    // the same match.
                    val paymentMethod = paymentCharge?.value?.toInt() ?: 1

                    val chargeTextValue: String
                    val chargeColor: Color

                    // Each group of method codes maps to a fixed badge colour and label literal.
                    // Card, smart pay, credit and corporate codes share one blue badge.
                    when (paymentMethod) {
                        PaymentMethod.VNPAY_QR.value -> {
                            chargeColor = BeColorScheme.neutral900
                            chargeTextValue = "Quét mã"
                        }
                        PaymentMethod.CASH.value -> {
                            chargeColor = BeColorScheme.extendedGreen500
                            chargeTextValue = "Tiền mặt"
                        }
                        PaymentMethod.CARD.value,
                        PaymentMethod.SMART_PAY.value,
                        PaymentMethod.BE_CREDIT.value,
                        PaymentMethod.CORP.value -> {
                            chargeColor = BeColorScheme.extendedBlue500
                            chargeTextValue = "Thẻ/ví"
                        }
                        else -> {
                            // An unmatched code gives an empty label on a transparent card, so no
                            // badge is visible.
                            chargeTextValue = ""
                            chargeColor = Color.Transparent
                        }
                    }

                    // The badge uses the colour and label chosen by the match above.
                    Card(
                            shape = RoundedCornerShape(6.dp),
                            backgroundColor = chargeColor,
                            elevation = 0.dp
                    ) { Text(text = chargeTextValue, style = BeTypography.bodySmallRegular) }
                }

                // Entry 1 is the amount to collect. A missing entry shows 0.0 formatted as
                // currency, under the fallback cash label.
                val cashCollection = summary.getOrNull(1)
                val cashValue = cashCollection?.value ?: 0.0
                var cashName = cashCollection?.text ?: ""

                Row(
                        modifier = Modifier.padding(top = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    if (cashName.isEmpty()) {
                        cashName = stringResource(R.string.transport_payment_by_cash)
                    }
                    Text(
                            text = cashName,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            color = BeColorUsage.textDefault,
                            style = BeTypography.titleBigSemi,
                            modifier = Modifier.weight(1f).testTag("at_cash_collecting")
                    )
                    // Only the amount and arrow are clickable, not the whole row. There is no
                    // ripple.
                    Row(
                            modifier =
                                    Modifier.clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                    ) {
                                        // The caller's listener runs first. Then the shared
                                        // bottomSheetState is expanded, which reveals the
                                        // PaymentDynamicBottomSheet drawn by the root composable.
                                        showModalBottomSheetListener()
                                        // show() is a suspend call, so it must run in a coroutine
                                        // rather than directly in the click handler.
                                        coroutineScope.launch { bottomSheetState.show() }
                                    },
                            verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = cashValue.formatCurrencyValue(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            color = BeColorUsage.textDefault,
                            style = BeTypography.titleBigSemi,
                            modifier = Modifier.testTag("at_cash_value")
                        )
                        Image(
                                painter =
                                        painterResource(R.drawable.be_ics_picon_arrows_expand_less24),
                                contentDescription = "",
                                colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                                modifier = Modifier.height(32.dp).width(32.dp).testTag("at_icon_expand"),
                                contentScale = ContentScale.None
                        )
                    }
                }
                // Only the first text of the first pair from getCleanNote is used. The note card
                // is skipped when that text is empty.
                val cleanNote = getCleanNote(summary)
                if (cleanNote[0].first.isNotEmpty()) {
                    Card(
                            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                            shape = RoundedCornerShape(4.dp),
                            backgroundColor = BeColorScheme.extendedBlue100,
                            elevation = 0.dp
                    ) { Text(text = cleanNote[0].first, style = BeTypography.bodySmallRegular) }
                }
            }
        }
    }
}

/**
 * Header for a booking with several time slots. It shows the title and message of
 * multipleTimeSlotNote next to a calendar icon, and shows empty text when the note or either field
 * is null.
 */
@Composable
private fun ScheduleMultipleTimeSlotNote(detail: ScheduleTripDetail) {
    Row(
        modifier = Modifier
            .background(BeColorScheme.extendedBlue100)
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Box(modifier = Modifier.padding(start = 16.dp, end = 8.dp).height(24.dp).width(24.dp)) {
            Image(
                painter =
                painterResource(R.drawable.be_ics_picon_user_interface_calendar_date_3_24),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
            )
        }

        Column {
            // Icon and text are top-aligned so a multi-line message grows downward without moving
            // the icon.
            val scheduleNote = detail.multipleTimeSlotNote?.title ?: ""

            Text(
                text = scheduleNote,
                color = BeColorUsage.textDefault,
                style = BeTypography.labelBigSemi,
                modifier = Modifier.testTag("at_schedule_time_slot_note_title")
            )

            val scheduleMessage = detail.multipleTimeSlotNote?.message ?: ""

            Text(
                text = scheduleMessage,
                color = BeColorUsage.textSub,
                style = BeTypography.bodyMediumRegular,
                modifier = Modifier
                    .testTag("at_schedule_time_slot_note_message")
                    .padding(top = 4.dp, end = 16.dp)
            )
        }
    }
}

/**
 * Banner for a booking with at most one time slot. It shows a fixed start-time label on the left
 * and formattedScheduledFor on the right.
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
        Box(modifier = Modifier.padding(start = 16.dp, end = 8.dp).height(24.dp).width(24.dp)) {
            Image(
                painter =
                painterResource(R.drawable.be_ics_picon_user_interface_calendar_date_3_24),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
            )
        }
        Text(
            text = stringResource(R.string.dispatch_time_start_be_clean),
            color = BeColorUsage.textSub,
            style = BeTypography.labelBigSemi,
            modifier = Modifier.testTag("at_schedule_time_start_be_clean_title")
        )
        // The spacer takes all free width, pushing the time value to the end of the row.
        Spacer(Modifier.weight(1f))
        Text(
            text = detail.formattedScheduledFor,
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumSemi,
            modifier = Modifier
                .testTag("at_schedule_time_start_be_clean_value")
                .padding(end = 16.dp)
        )
    }
}

/**
 * Card for a slot that is unavailable, or for any slot while loading. It has no click handler, so
 * it can never become the selection.
 */
@Composable
private fun TimeSlotDisable(index: Int, slot: ScheduleTimeSlot) {
    Card(
        modifier =
            Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = BeColorUsage.surfaceInvertDisable,
        elevation = 0.dp
    ) { Text(text = slot.toString(), style = BeTypography.bodySmallRegular) }
}

/**
 * Tappable card for an available slot that is not the current selection.
 */
@Composable
private fun TimeSlotNormal(
    isSelectedTimeSlotState: MutableState<ScheduleTimeSlot?>,
    index: Int,
    slot: ScheduleTimeSlot,
    onTimeSlotSelectedListener: (ScheduleTimeSlot) -> Unit
) {
    Card(
        modifier =
            Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .clickable(
                    indication = null,
                    enabled = true,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    // The local state is set before the listener runs. Recomposition then
                    // highlights this card and re-enables a prioritized booking's accept button,
                    // whatever the listener does.
                    isSelectedTimeSlotState.value = slot
                    onTimeSlotSelectedListener(slot)
                },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = BeColorScheme.supportWhite,
        border = BorderStroke(1.dp, BeColorScheme.neutral50),
        elevation = 0.dp
    ) { Text(text = slot.toString(), style = BeTypography.bodySmallRegular) }
}

/**
 * Highlighted card for the current selection, with a 2dp yellow border instead of the 1dp grey
 * one. It has no click handler, so tapping it again changes nothing.
 */
@Composable
private fun TimeSlotSelected(index: Int, slot: ScheduleTimeSlot) {
    Card(
        modifier =
            Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = BeColorScheme.supportWhite,
        border = BorderStroke(2.dp, BeColorScheme.primaryYellow500),
        elevation = 0.dp
    ) { Text(text = slot.toString(), style = BeTypography.bodySmallRegular) }
}

/**
 * The 56dp white top bar. It holds a close icon, the screen title, which takes the remaining
 * width, and at most one status badge at the end.
 */
@Composable
fun AppBarLayout(scheduleTripDetail: ScheduleTripDetail, onCloseClick: () -> Unit) {
    Row(
            modifier =
                    Modifier.background(color = BeColorScheme.supportWhite)
                            .fillMaxWidth()
                            .padding(end = 16.dp)
                            .height(56.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {
        // The 24dp box only holds the close icon. The click is attached to the image itself, so
        // only that 24dp area reports onCloseClick.
        Row(
                modifier = Modifier.padding(start = 16.dp).height(24.dp).width(24.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
        ) {
            // No ripple is shown on tap because indication is null.
            Image(
                    painter = painterResource(R.drawable.be_ics_picon_user_interface_close24),
                    contentDescription = "",
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(BeColorUsage.iconDefault),
                    modifier =
                            Modifier.testTag("at_button_close_screen").clickable(
                                    indication = null,
                                    interactionSource = remember { MutableInteractionSource() }
                            ) { onCloseClick() }
            )
        }
        // weight(1f) lets the title shrink so the badge after it always keeps its full width.
        Text(
                text = stringResource(R.string.request_trip_details),
                color = BeColorUsage.textDefault,
                style = BeTypography.titleMediumBold,
                modifier =
                        Modifier.testTag("at_trip_title")
                                .weight(1f)
                                .padding(start = 16.dp, end = 4.dp)
        )

        // A prioritized booking that is also last-minute gets one combined in-progress badge,
        // whose label joins the two single labels. A prioritized booking otherwise gets the
        // success badge.
        if (scheduleTripDetail.isPrioritizedBooking) {
            if (scheduleTripDetail.isLastMinute) {
                BeBadge(
                    uiState =
                    BadgeUiState(
                        category = BadgeCategory.ICON_LABEL,
                        type = BadgeType.IN_PROGRESS,
                        size = BadgeSize.MEDIUM,
                        label = "Ưu tiên, Sát giờ",
                        iconRes = R.drawable.be_ics_picon_misc_lighting24
                    )
                )
            } else {
                BeBadge(
                    uiState =
                    BadgeUiState(
                        category = BadgeCategory.ICON_LABEL,
                        type = BadgeType.SUCCESS,
                        size = BadgeSize.MEDIUM,
                        label = "Ưu tiên",
                        iconRes = R.drawable.be_ics_picon_develop_edit_star_bling24
                    )
                )
            }
        } else if (scheduleTripDetail.isLastMinute) {
            // Reached only for a booking that is not prioritized. The warning badge is used when
            // it is last-minute, and no badge is drawn when neither flag is set.
            BeBadge(
                uiState =
                BadgeUiState(
                    category = BadgeCategory.ICON_LABEL,
                    type = BadgeType.WARNING,
                    size = BadgeSize.MEDIUM,
                    label = "Sát giờ",
                    iconRes = R.drawable.be_ics_picon_user_interface_clock24
                )
            )
        }
    }
}
