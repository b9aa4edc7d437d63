/*
 * Builds a driver-facing order detail screen in Jetpack Compose from one CustomerInformation
 * value. The screen shows the pickup address and note, package, add-on services, total duration,
 * payment summary, start time, earnings and a row of actions. BeCleanDetailUI is the entry point:
 * it reads the caller's State objects and passes plain values down to private section composables,
 * so any change to those states recomposes the sections that read them. User actions are handed to
 * the caller's callbacks, and the screen keeps just two pieces of its own state: the payment
 * bottom sheet state and ActionSession's dialog flag. The sheet state is created once at the top
 * and shared by PaymentSession, which opens the sheet, and PaymentDynamicBottomSheet, which draws
 * it, while a loading overlay sits above everything and absorbs taps.
 */
package xyz.be.driver.ui.dispatch.be_clean

import androidx.appcompat.app.AppCompatActivity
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
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.launch
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.formatDateFromTimeStamp
import xyz.be.driver.R
import xyz.be.driver.ui.dispatch.ui.ChooseNavigationServiceUI
import xyz.be.driver.ui.dispatch.ui.NavigationService
import xyz.be.driver.ui.dispatch.ui.PaymentDynamicBottomSheet
import xyz.be.driver.ui.endride.getCleanNote
import xyz.be.driver.ui.ui_v3.AddOnServiceUI
import xyz.be.model.CustomerInformation
import xyz.be.model.FareSectionInfo
import xyz.be.model.PaymentMethod
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Until dataState holds a value, only the white background (and the spinner, if loading) is drawn.
 * The ExperimentalMaterialApi opt-in is required by the Material modal bottom sheet state API used
 * here.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BeCleanDetailUI(
    dataState: State<CustomerInformation?>,
    loadingState: State<Boolean>,
    newMessageStatusState: State<Boolean>,
    selectedNavigationServiceState: State<NavigationService?>,
    isEarningShowed: Boolean,
    isBottomCallActive: Boolean,
    hasCallButtonsInGroup: Boolean,
    onCloseClickListener: () -> Unit,
    onSupportClickListener: () -> Unit,
    onChatClickListener: () -> Unit,
    onNormalCallClickListener: () -> Unit,
    onFreeCallClickListener: () -> Unit,
    onCancelClickListener: () -> Unit,
    onOpenTripFareClickListener: () -> Unit,
    onMapNavigationClickListener: () -> Unit,
    onSelectNavigationService: (NavigationService) -> Unit
) {
    // Created before the early return below and given to both PaymentSession and
    // PaymentDynamicBottomSheet, so they act on one sheet. skipHalfExpanded makes show() open the
    // sheet fully instead of stopping at a half-open state.
    val paymentSheetState = androidx.compose.material.rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // The action row needs an AppCompatActivity. When the hosting context is any other type, the
    // composable returns here and draws nothing at all, not even the loading overlay.
    val context = LocalContext.current as? AppCompatActivity ?: return

    // The root Composable
    Box(
        Modifier
            .semantics { }
            .background(BeColorScheme.supportWhite)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The content and the payment sheet are each guarded on a non-null value. Inside the block
        // the value is re-read with !!, relying on the check made in this same composition pass.
        if (dataState.value != null) {
            Column(modifier = Modifier
                .fillMaxSize()
                .background(BeColorScheme.neutral25)
                .fillMaxHeight()) {
                AppBarLayout(
                    onCloseClick = onCloseClickListener,
                    onSupportClickListener = onSupportClickListener
                )
                // A 1dp strip under the app bar, painted in the same neutral25 as the column
                // around it.
                Row(
                    Modifier
                        .background(BeColorScheme.neutral25)
                        .height(1.dp)
                        .fillMaxWidth()
                ) {
                }
                // weight(1f) lets the list take whatever height remains below the app bar. The
                // whole body is a single item, so it scrolls as one block.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                ) {
                    item {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(BeColorScheme.neutral25)
                                .wrapContentHeight()
                                .padding(bottom = 16.dp)
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(BeColorScheme.supportWhite)
                                    .padding(start = 16.dp, end = 16.dp)
                            ) {
                                // The customer block sits on a white column with 16dp side
                                // padding, inside the neutral25 outer column.
                                CustomerSession(dataState.value!!)
                            }
                            // Receives the shared sheet state, so a tap on the amount in this
                            // section opens the sheet that is drawn at the bottom of this Box.
                            PaymentSession(dataState.value!!, onOpenTripFareClickListener, paymentSheetState)
                            ScheduleTimeSession(dataState.value!!)
                            // EarningSession decides on its own whether to draw anything; a null
                            // fareSectionInfo simply yields no section.
                            EarningSession(isEarningShowed, dataState.value!!.fareSectionInfo)
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 8.dp)
                                    .background(
                                        color = BeColorScheme.supportWhite,
                                    )
                                    .padding(start = 16.dp, end = 16.dp)
                            ) {
                                // If status is null, the VEHICLE_AVAILABLE fallback makes the
                                // cancel link appear. The normal-call flag passed here is true
                                // only when corporateInformation is null, so a booking with
                                // corporate information gets a greyed, non-clickable normal call
                                // button.
                                ActionSession(
                                    loadingState.value,
                                    dataState.value?.status ?: DispatchStatus.VEHICLE_AVAILABLE.value,
                                    onMapNavigationClickListener,
                                    selectedNavigationServiceState,
                                    onSelectNavigationService,
                                    hasCallButtonsInGroup,
                                    isBottomCallActive,
                                    onNormalCallClickListener,
                                    dataState.value?.corporateInformation == null,
                                    onFreeCallClickListener,
                                    onChatClickListener,
                                    newMessageStatusState.value,
                                    onCancelClickListener,
                                    context
                                )
                            }
                        }
                    }
                }
            }
        }
        if (dataState.value != null) {
            // Declared after the content in the Box, so the sheet is drawn over it. Its second
            // argument is an empty callback.
            PaymentDynamicBottomSheet(dataState.value!!.paymentDetail, {}, paymentSheetState)
        }
        // Declared last in the Box, so this overlay lies above both the content and the payment
        // sheet.
        if (loadingState.value) {
            val strokeWidth = 4.dp
            // A clickable with a no-op handler and null indication consumes taps across the whole
            // screen without a ripple, so nothing underneath reacts while loading.
            val loadingInteractionSource = remember { MutableInteractionSource() }
            // Swallows touches while loading
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(loadingInteractionSource, null, onClick = {}),
                contentAlignment = Alignment.Center
            ) {
                // The white ring drawn behind the indicator acts as a track for the yellow arc.
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind {
                        // Subtracting half the stroke keeps the ring inside the indicator's
                        // bounds. For example, a 40px-wide indicator with a 4px stroke gives a
                        // radius of 18px, so the stroke spans 16px to 20px from the centre.
                        drawCircle(
                            color = Color.White,
                            radius = size.width / 2 - strokeWidth.toPx() / 2,
                            style = Stroke(strokeWidth.toPx())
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
 * Renders the pickup block: the address title and detail, an optional location note, the package
 * name, optional add-on services and the total duration. Each text line starts 48dp in, after a
 * 24dp leading icon.
 */
@Composable
private fun CustomerSession(
    customerInformation: CustomerInformation,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(end = 16.dp)
        ) {
            Row(Modifier.fillMaxWidth()) {
                Box(
                    Modifier
                        .padding(start = 16.dp, top = 4.dp, end = 8.dp)
                        .height(24.dp)
                        .width(24.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.be_ics_picon_user_interface_home_4_24),
                        contentDescription = "",
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(BeColorScheme.extendedBlue500)
                    )
                }
                // The pair's first element is shown as the large title line, and its second
                // element as the smaller line below it.
                Text(
                    text = customerInformation.getPickUpAddressPair.first,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("at_pick_up_address_name"),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.titleBigSemi,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // IntrinsicSize.Max sizes this row's height to its tallest child, so the address and
            // the optional note card are measured together.
            Row(
                Modifier
                    .fillMaxSize()
                    .height(IntrinsicSize.Max),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 48dp equals the 16dp icon start padding plus the 24dp icon plus the 8dp icon end
                // padding, so this text lines up under the title above.
                Column(Modifier.padding(start = 48.dp)) {
                    Text(
                        text = customerInformation.getPickUpAddressPair.second,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("at_pick_up_address")
                            .padding(top = 4.dp),
                        color = BeColorUsage.textSub,
                        style = BeTypography.bodyBigRegular,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // A null note becomes an empty string here, so the check below never sees
                    // null.
                    val locationNote = customerInformation.pickUpInformation.locationNote ?: ""
                    // A note made only of whitespace gets no card. A note that is shown keeps its
                    // original spacing, because the untrimmed text is what gets displayed.
                    if (locationNote.trim().isNotEmpty()) {
                        Card(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(8.dp),
                            backgroundColor = BeColorScheme.extendedBlue100,
                            elevation = 0.dp
                        ) {
                            Text(
                                text = locationNote,
                                modifier = Modifier.padding(8.dp),
                                color = BeColorUsage.textDefault,
                                style = BeTypography.bodyMediumRegular
                            )
                        }
                    }
                }
            }
        }
        // Second group: package name, add-ons and total duration, with 12dp above and below.
        Column(
            Modifier
                .padding(top = 12.dp, end = 16.dp, bottom = 12.dp)
                .fillMaxWidth()
        ) {
            Row(Modifier.fillMaxWidth()) {
                Box(
                    Modifier
                        .padding(start = 16.dp)
                        .height(24.dp)
                        .width(24.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.be_ics_picon_user_interface_clear_data24),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                        contentScale = ContentScale.None
                    )
                }
                // A null package name shows an empty line, but the icon beside it is still drawn.
                Text(
                    text = customerInformation.pickUpInformation.packageName ?: "",
                    modifier = Modifier
                        .padding(start = 8.dp),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.titleMediumSemi,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The add-on row appears only when the add-on data exists and has at least one item.
            // Its 48dp start padding matches the package name's offset (16 + 24 + 8).
            customerInformation.addOnServiceData?.let {
                if (it.items.isNotEmpty())
                    Row(Modifier
                        .padding(start = 48.dp, top = 8.dp)
                        .fillMaxWidth()) {
                        AddOnServiceUI(
                            durationInSeconds = it.durationInSeconds,
                            formattedDuration = it.formattedDuration,
                            items = it.items)
                    }
            }
            Row(
                Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
            ) {
                Box(
                    Modifier
                        .padding(start = 16.dp)
                        .height(24.dp)
                        .width(24.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.be_ics_picon_user_interface_clock24),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                        contentScale = ContentScale.None
                    )
                }
                // A null duration is passed as an empty string into the formatted string resource,
                // so the resource's fixed text is still shown.
                val formattedTotalDuration = customerInformation.pickUpInformation.formattedTotalDuration ?: ""
                Text(
                    text = stringResource(R.string.clean_total_duration, formattedTotalDuration),
                    modifier = Modifier
                        .padding(start = 8.dp),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.titleMediumSemi,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Draws the payment block only when paymentDetail.summary is non-null. The first summary entry
 * drives the method label and coloured badge, and the second entry drives the cash amount row.
 * getCleanNote turns the whole list into an optional styled note.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PaymentSession(
    customerInformation: CustomerInformation,
    onItemClick: () -> Unit,
    paymentSheetState: ModalBottomSheetState
) {
    val paymentSummary = customerInformation.paymentDetail?.summary
    // Remembered scope tied to this composition. It is needed because show() is a suspend function
    // and the click handler is not.
    val coroutineScope = rememberCoroutineScope()
    if (paymentSummary != null) {
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .background(BeColorScheme.supportWhite)
                .fillMaxWidth()
        ) {
            Column(
                Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                Text(
                    text = stringResource(R.string.request_payment_fee),
                    modifier = Modifier.fillMaxWidth(),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.titleBigBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // An empty summary leaves payByMethod null. The label then falls back to
                    // R.string.payment, and the badge below is chosen by the default code 1.
                    val payByMethod = if (paymentSummary.isNotEmpty()) {
                        paymentSummary[0]
                    } else null
                    val payByMethodText = payByMethod?.text ?: ""
                    // ifEmpty also covers an entry whose text is an empty string, not only a
                    // missing entry.
                    Text(
                        text = payByMethodText.ifEmpty { stringResource(R.string.payment) },
                        modifier = Modifier
                            .weight(1f)
                            .testTag("at_payment_title"),
                        color = BeColorUsage.textSub,
                        style = BeTypography.bodyBigRegular,
                    )
                    // The entry's value is converted with toInt, which for a Double drops the
                    // fraction, so 2.9 matches as 2. A code that matches none of the listed
                    // PaymentMethod values yields empty text on a transparent badge.
                    val (text, color) = when (payByMethod?.value?.toInt() ?: 1) {
                        PaymentMethod.VNPAY_QR.value -> "Quét mã" to BeColorScheme.neutral900
                        PaymentMethod.CASH.value -> "Tiền mặt" to BeColorScheme.extendedGreen500
                        PaymentMethod.CARD.value,
                        PaymentMethod.SMART_PAY.value,
                        PaymentMethod.BE_CREDIT.value,
                        PaymentMethod.CORP.value,
                            -> "Thẻ/ví" to BeColorScheme.extendedBlue500
                        else -> "" to Color.Transparent
                    }
                    // The card background is the colour chosen above, with white text on it. In
                    // the else case both the text and the card are invisible.
                    Card(
                        shape = RoundedCornerShape(6.dp),
                        backgroundColor = color,
                        elevation = 0.dp
                    ) {
                        Text(
                            text = text,
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                            color = BeColorScheme.supportWhite,
                            style = BeTypography.bodySmallRegular
                        )
                    }
                }
                // The cash row needs at least two entries. With only one entry, the row shows the
                // fallback label and 0.0 formatted as currency.
                val payByCash = if (paymentSummary.size > 1) {
                    paymentSummary[1]
                } else null
                // The amount defaults to 0.0 when there is no second entry or its value is null.
                val value = payByCash?.value ?: 0.0
                val textCash = (payByCash?.text ?: "")
                Row(Modifier.padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = textCash.ifEmpty { stringResource(R.string.transport_payment_by_cash) },
                        modifier = Modifier
                            .weight(1f)
                            .testTag("at_cash_collecting"),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.titleBigSemi,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    val expandInteractionSource = remember { MutableInteractionSource() }
                    // A tap on the amount or the arrow first calls onItemClick and then launches
                    // show() on the shared sheet. Both happen on every tap, whatever state the
                    // sheet is in.
                    Row(
                        Modifier.clickable(expandInteractionSource, null) {
                            onItemClick()
                            coroutineScope.launch { paymentSheetState.show() }
                        },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = value.formatCurrencyValue(),
                            modifier = Modifier.testTag("at_cash_value"),
                            color = BeColorUsage.textDefault,
                            style = BeTypography.titleBigSemi,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Image(
                            painter = painterResource(id = R.drawable.be_ics_picon_arrows_expand_less24),
                            contentDescription = "",
                            modifier = Modifier
                                .height(32.dp)
                                .width(32.dp)
                                .testTag("at_icon_expand"),
                            contentScale = ContentScale.None,
                            colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                        )
                    }
                }
                // getCleanNote returns text and font-weight pairs. The card appears only when the
                // first pair's text is non-empty, and then each pair becomes a span with its own
                // weight. For example, [("Collect ", Normal), ("total", Bold)] renders as one run
                // with "total" in bold.
                val cleanNote: List<Pair<String, FontWeight>> = getCleanNote(paymentSummary)
                if (cleanNote[0].first.isNotEmpty()) {
                    Card(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(4.dp),
                        backgroundColor = BeColorScheme.extendedBlue100,
                        elevation = 0.dp
                    ) {
                        Text(
                            text = buildAnnotatedString {
                                cleanNote.forEach { (note, fontWeight) ->
                                    withStyle(SpanStyle(fontWeight = fontWeight)) {
                                        append(note)
                                    }
                                }
                            },
                            modifier = Modifier.padding(8.dp),
                            color = BeColorUsage.textDefault,
                            style = BeTypography.bodyMediumRegular
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one action as an icon over a label. isEnable changes only the colours (grey icon tint and
 * label), while isClickable alone decides whether taps reach onClick, so the two can differ.
 */
@Composable
private fun ActionWidget(
    onClick: () -> Unit,
    title: String,
    icon: Int,
    imageDescription: String,
    isEnable: Boolean = true,
    isClickable: Boolean = true,
    hasBadge: Boolean = false,
    isNewMessage: Boolean = false
) {
    // The tag encodes state for UI tests; for example, the chat action while loading gets
    // "chat-enable--true-clickable--false". A null indication means taps show no ripple.
    Column(modifier = Modifier
        .fillMaxWidth()
        .testTag("${imageDescription}-enable--${isEnable}-clickable--${isClickable}")
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = isClickable,
            onClick = onClick
        ), horizontalAlignment = Alignment.CenterHorizontally) {
        // The label colour follows isEnable only, not isClickable.
        val textColor = if (isEnable) BeColorUsage.textDefault else BeColorUsage.textDisable
        // A null filter leaves the icon's own drawn colours untouched when the action is enabled.
        val filterColor: ColorFilter? = if (isEnable) null else ColorFilter.tint(BeColorUsage.iconDisable)
        // The 32dp width fits 4dp + 24dp icon + 4dp padding. TopEnd alignment places the 12dp
        // badge at the icon's top-right corner.
        Box(Modifier
            .padding(bottom = 4.dp)
            .height(28.dp)
            .width(32.dp), contentAlignment = Alignment.TopEnd) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.None, colorFilter = filterColor,
            )
            // The badge needs both the caller's permission and a new message. Only the chat action
            // passes hasBadge as true.
            if (isNewMessage && hasBadge) {
                Image(
                    painter = painterResource(id = R.drawable.ic_notify_chat),
                    contentDescription = "",
                    modifier = Modifier
                        .width(12.dp)
                        .height(12.dp),
                    contentScale = ContentScale.None
                )
            }
        }
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth(),
            color = textColor,
            style = BeTypography.bodySmallRegular,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows the start-time row: the scheduled time for schedule bookings, otherwise an on-demand label
 * followed by today's date.
 */
@Composable
private fun ScheduleTimeSession(customerInformation: CustomerInformation) {
    Row(
        modifier = Modifier
            .background(BeColorScheme.extendedBlue100)
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .padding(start = 16.dp, end = 8.dp)
                .height(24.dp)
                .width(24.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_user_interface_calendar_date_3_24),
                contentDescription = "",
                colorFilter = ColorFilter.tint(BeColorUsage.iconSub),
                contentScale = ContentScale.None
            )
        }
        Text(
            text = stringResource(R.string.dispatch_time_start_be_clean),
            modifier = Modifier
                .testTag("at_schedule_time_start_be_clean_title"),
            color = BeColorUsage.textSub,
            style = BeTypography.labelBigSemi
        )
        Spacer(Modifier.weight(1f))
        // Comparing with true means a null flag is treated like an on-demand booking. A null
        // formattedScheduledFor shows empty text.
        if (customerInformation.isScheduleBooking == true)
            Text(
                text = customerInformation.pickUpInformation.formattedScheduledFor ?: "",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .testTag("at_schedule_time_start_be_clean_value"),
                color = BeColorUsage.textDefault,
                style = BeTypography.titleMediumSemi
            )
        else {
            // The date is read from the device clock in day/month form at composition time. The
            // text refreshes only when this composable recomposes.
            val now = System.currentTimeMillis().formatDateFromTimeStamp("dd/MM")
            val startTime = stringResource(R.string.be_clean_on_demand_time_start)
            Text(
                text = "$startTime, $now",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .testTag("at_schedule_time_start_be_clean_value"),
                color = BeColorUsage.textDefault,
                style = BeTypography.titleMediumSemi
            )
        }
    }
}

/**
 * Shows the driver's earning and tip, each formatted as currency, below the start-time row.
 */
@Composable
private fun EarningSession(
    isEarningShowed: Boolean,
    data: FareSectionInfo?
) {
    // A missing section or earning object leaves both figures at 0.0, which hides the whole
    // section below.
    val earning = data?.earning
    val tip = earning?.totalTip ?: 0.0
    val value = earning?.earning ?: 0.0
    // Drawn only when the caller allows earnings and at least one figure is positive. For example,
    // an earning of 0.0 with a tip of 10.0 shows the title with only the tip line.
    if (isEarningShowed && (value > 0.0 || tip > 0.0))
        Row(
            Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .background(BeColorScheme.supportWhite)
        ) {
            Column(
                Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                // earning is non-null whenever this block runs, since both figures would otherwise
                // be 0.0. The resource is used only when its text is null.
                Text(
                    text = earning?.text ?: stringResource(R.string.total_earning),
                    modifier = Modifier.testTag("at_earning_title"),
                    color = BeColorUsage.textDefault, style = BeTypography.titleBigBold, overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Each figure gets its own line item, so a zero earning or a zero tip is left
                    // out rather than shown as zero.
                    if (value > 0.0)
                        Text(
                            text = value.formatCurrencyValue(),
                            modifier = Modifier
                                .testTag("at_earning_value")
                                .padding(top = 8.dp, end = 8.dp),
                            color = BeColorUsage.textDefault, style = BeTypography.titleBigSemi, overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    // The tip is prefixed with literal "+Tip: " text and drawn in green.
                    if (tip > 0.0)
                        Text(
                            text = "+Tip: ${tip.formatCurrencyValue()}",
                            modifier = Modifier
                                .testTag("at_tip_value")
                                .padding(top = 8.dp),
                            color = BeColorScheme.extendedGreen500, style = BeTypography.titleBigSemi, overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                }
            }
        }
}

/**
 * A 56dp app bar with a close icon at the start, the title filling the middle and a support link
 * at the end. Both taps go to the caller's callbacks with no ripple.
 */
@Composable
fun AppBarLayout(
    onCloseClick: () -> Unit,
    onSupportClickListener: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
        // A 24dp box centring the close icon, 16dp from the start edge.
        Row(modifier = Modifier
            .padding(start = 16.dp)
            .height(24.dp)
            .width(24.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            val closeInteractionSource = remember { MutableInteractionSource() }
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_user_interface_close24),
                contentDescription = "",
                modifier = Modifier
                    .testTag("at_button_close_screen")
                    .clickable(interactionSource = closeInteractionSource, null, onClick = onCloseClick),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault),
            )
        }
        // weight(1f) makes the title take the free width, which pushes the support link to the far
        // end.
        Text(
            text = stringResource(R.string.request_trip_details),
            modifier = Modifier
                .testTag("at_trip_title")
                .padding(start = 16.dp)
                .weight(1f),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold,
        )
        val supportInteractionSource = remember { MutableInteractionSource() }
        // Padding comes before clickable in the chain, so the tap target is the text itself and
        // not its surrounding padding.
        Text(
            text = stringResource(R.string.support),
            modifier = Modifier
                .testTag("at_button_support")
                .background(Color.Transparent)
                .padding(start = 8.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
                .clickable(interactionSource = supportInteractionSource, null, onClick = onSupportClickListener),
            color = BeColorUsage.textLink,
            style = BeTypography.bodyMediumRegular
        )
    }
}

/**
 * The clean detail's actions: map navigation, chat and the calls, and the cancel while the order
 * is still at VEHICLE_AVAILABLE. The map action asks for a navigation service until one is chosen.
 * Free and normal call stand in the row only when calls are grouped there; the free call is on
 * when the bottom call is active, the normal call when the booking is not a corporate one. Nothing
 * reacts while loading.
 */
@Composable
private fun ActionSession(
    isLoading: Boolean,
    status: Int,
    onMapNavigationClickListener: () -> Unit,
    selectedNavigationServiceState: State<NavigationService?>,
    onSelectNavigationService: (NavigationService) -> Unit,
    hasCallButtonsInGroup: Boolean,
    isBottomCallActive: Boolean,
    onNormalCallClickListener: () -> Unit,
    isNormalCallEnabled: Boolean,
    onFreeCallClickListener: () -> Unit,
    onChatClickListener: () -> Unit,
    isNewMessage: Boolean,
    onCancelClickListener: () -> Unit,
    activity: AppCompatActivity
) {
    // Local flag for the navigation chooser dialog. remember keeps it across recompositions, but
    // not across activity recreation.
    var chooseNavigation by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 16.dp)) {
        Row(Modifier.fillMaxWidth()) {
            // Each action sits in an equal-weight box, so the row holds two half-width columns, or
            // four quarter-width columns when the calls are grouped. Tapping the map action with
            // no service selected opens the chooser instead of navigating.
            Box(Modifier.weight(1f)) {
                ActionWidget(
                    onClick = {
                        if (selectedNavigationServiceState.value == null) chooseNavigation = true
                        else onMapNavigationClickListener()
                    },
                    title = stringResource(R.string.google_map_navigation),
                    icon = R.drawable.ic_navigation_icon,
                    imageDescription = "map_navigation",
                    isClickable = !isLoading
                )
            }
            Box(Modifier.weight(1f)) {
                ActionWidget(
                    onClick = onChatClickListener,
                    title = stringResource(R.string.chat),
                    icon = R.drawable.be_ics_picon_user_interface_chat24,
                    imageDescription = "chat",
                    isClickable = !isLoading,
                    hasBadge = true,
                    isNewMessage = isNewMessage
                )
            }
            // The free call's look follows isBottomCallActive while its taps depend only on
            // loading. The normal call needs both a non-corporate booking and no loading to be
            // tapped.
            if (hasCallButtonsInGroup) {
                Box(Modifier.weight(1f)) {
                    ActionWidget(
                        onClick = onFreeCallClickListener,
                        title = stringResource(R.string.free_call_with_customer),
                        icon = R.drawable.be_ics_picon_user_interface_freephone24,
                        imageDescription = "free_call",
                        isEnable = isBottomCallActive,
                        isClickable = !isLoading
                    )
                }
                Box(Modifier.weight(1f)) {
                    ActionWidget(
                        onClick = onNormalCallClickListener,
                        title = stringResource(R.string.normal_call_with_customer),
                        icon = R.drawable.be_ics_picon_user_interface_phone24,
                        imageDescription = "normal_call",
                        isEnable = isNormalCallEnabled,
                        isClickable = !isLoading && isNormalCallEnabled
                    )
                }
            }
        }
        // While loading, the cancel link stays visible but ignores taps.
        if (status == DispatchStatus.VEHICLE_AVAILABLE.value) {
            Text(
                stringResource(R.string.cancel_trip),
                modifier = Modifier
                    .testTag("at_button_cancel_trip")
                    .padding(top = 16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = !isLoading,
                        onClick = onCancelClickListener
                    ),
                color = BeColorUsage.textError,
                style = BeTypography.titleMediumSemi
            )
        }
    }
    // The dialog is declared outside the Column, so it takes no layout space. Dismissing it clears
    // the flag.
    if (chooseNavigation) {
        Dialog(onDismissRequest = { chooseNavigation = false }) {
            Surface(shape = RoundedCornerShape(12.dp), color = Color.White) {
                // The current selection is passed in for the chooser. Picking a service closes the
                // dialog and forwards the choice, but does not start navigation; that happens on a
                // later map tap once the caller's state holds the selection.
                ChooseNavigationServiceUI(selectedNavigationServiceState.value) {
                    chooseNavigation = false
                    onSelectNavigationService(it)
                }
            }
        }
    }
}
