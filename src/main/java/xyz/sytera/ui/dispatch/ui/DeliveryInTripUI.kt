/*
 * Renders the bottom in-trip card for a delivery driver in two variants: a standard card that
 * switches between expanded and collapsed layouts, and a smart-logistic card with an optional
 * detail section. Both read one CustomerInformation from Compose State and pass it to shared
 * private helpers. These helpers pick the status text, address, icon, name, payment figures and
 * button label from two facts: the engagement status, and which phase the trip is in. The phase is
 * pickup (not started, no drop-off in progress), first drop-off (started, none in progress) or a
 * drop-off in progress. Each tappable element checks a loading flag before calling its callback,
 * and a progress indicator is layered over the card while loading.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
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
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import xyz.be.common.extension.formatScheduledForSub
import xyz.be.common.extension.formatScheduledPickUp
import xyz.be.common.extension.parseDateTimeIso8601
import androidx.compose.ui.graphics.Color
import kotlin.Pair
import kotlin.Triple
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.model.EngagementStatus
import xyz.be.model.PaymentMethod

/**
 * Standard in-trip delivery card. Nothing is drawn for the card while dataState holds null, but
 * the loading indicator still shows. expandState chooses between the full layout (header, address,
 * customer, payment and a row of contact actions) and a compact one (status, address and a
 * separator). Both layouts end with the same full-width primary button, which calls
 * onUserActionClickListener only when not loading. chatEnabledState may be null, which is read as
 * enabled. showTripFare and showEarning only decide whether the payment value is repeated in the
 * lazy row.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DeliveryInTripUI(
    dataState: State<CustomerInformation?>,
    expandState: State<Boolean>,
    loadingState: State<Boolean>,
    messageCountState: State<Int>,
    chatEnabledState: State<Boolean>?,
    showTripFare: Boolean,
    showEarning: Boolean,
    onUserActionClickListener: () -> Unit,
    onMapNavigationClickListener: () -> Unit,
    onDetailClickListener: () -> Unit,
    onCallReceiverClickListener: () -> Unit,
    onChatClickListener: () -> Unit,
    onNormalCallClickListener: () -> Unit,
    onFreeCallClickListener: () -> Unit,
    onOpenDeliveryList: () -> Unit,
    onViewCustomerInfoListener: () -> Unit,
) {

    // A null chatEnabledState counts as enabled, so callers without a chat flag still get the chat
    // indicator on the delivery-list card.
    val isChatEnabled = chatEnabledState?.value ?: true
    // Center alignment matters here: the progress indicator is a later child of this Box, so it is
    // drawn above the card and centred on it.
    Box(
        modifier = Modifier.semantics {
            // Exposes the testTag values below as resource ids, so UI automation can find elements
            // by tags such as at_trip_status.
            testTagsAsResourceId = true
        },
        contentAlignment = Alignment.Center
    ) {
        // The card is composed only for non-null data; every later dataState.value!! in this block
        // relies on this check.
        dataState.value?.let {
            Column(
                modifier = Modifier
                    .background(BeColorScheme.supportWhite)
                    .fillMaxWidth()
                    .clickable(enabled = false) {}
            ) {
                // The expanded layout is the header, the optional schedule strip, the address, the
                // customer block, an optional payment row, and then the action row for the current
                // phase. The else branch keeps only status, address and map navigation.
                if (expandState.value) {
                    // Header row split into three columns with weights 2/7, 3/7 and 2/7
                    // (0.2857143, 0.42857143, 0.2857143), summing to 1. The status column is
                    // therefore one and a half times as wide as each side column.
                    Row(
                        modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier
                                .weight(0.2857143f)
                                .background(BeColorScheme.supportWhite),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The delivery-list card appears only for multi-drop trips; otherwise
                            // the left column stays empty but still takes its 2/7 share, keeping
                            // the status centred.
                            if (dataState.value!!.isDeliveryMultiple) {
                                Box(
                                    modifier = Modifier.width(IntrinsicSize.Max),
                                    contentAlignment = Alignment.TopEnd
                                ) {
                                    Card(
                                        modifier = Modifier
                                            .padding(top = 4.dp, end = 4.dp)
                                            .pointerInput(Unit) {
                                                // The gesture block is keyed on Unit, so it is not
                                                // restarted on recomposition. Reading
                                                // loadingState.value inside the tap gets the value
                                                // at tap time rather than at composition.
                                                detectTapGestures(onTap = {
                                                    if (!loadingState.value) {
                                                        onOpenDeliveryList()
                                                    }
                                                })
                                            },
                                        shape = RoundedCornerShape(8.dp),
                                        border = BorderStroke(
                                            1.dp,
                                            BeColorUsage.surfaceSecondaryDefault
                                        ),
                                        elevation = 0.dp
                                    ) {
                                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                            Row(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .background(
                                                        BeColorUsage.surfaceSecondaryDefault
                                                    ),
                                                horizontalArrangement = Arrangement.Center,
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                // Shows the number of drop-off points from
                                                // dropOffInformation.size, formatted into the
                                                // delivery_num_point string resource; for three
                                                // drop-offs the resource gets 3 as its argument.
                                                Text(
                                                    text = stringResource(
                                                        R.string.delivery_num_point,
                                                        dataState.value!!.dropOffInformation.size
                                                    ),
                                                    modifier = Modifier.padding(
                                                        horizontal = 6.dp,
                                                        vertical = 3.dp
                                                    ),
                                                    color = BeColorUsage.textDefault,
                                                    style = BeTypography.labelMediumSemi
                                                )
                                            }
                                            Row(verticalAlignment = Alignment.CenterVertically) {
                                                Text(
                                                    text = stringResource(R.string.view_all),
                                                    modifier = Modifier.padding(
                                                        horizontal = 6.dp,
                                                        vertical = 3.dp
                                                    ),
                                                    color = BeColorUsage.textLink,
                                                    style = BeTypography.bodySmallRegular
                                                )
                                            }
                                        }
                                    }
                                    // The 12dp chat indicator is placed at the top-end corner of
                                    // the list card by the Box's TopEnd alignment, and shown only
                                    // while chat is enabled.
                                    if (isChatEnabled) {
                                        Image(
                                            painter = painterResource(xyz.be.driver.R.drawable.ic_notify_chat),
                                            contentDescription = "",
                                            modifier = Modifier
                                                .width(12.dp)
                                                .height(12.dp),
                                            contentScale = ContentScale.None
                                        )
                                    }
                                }
                            }
                        }
                        // getDeliveryStatus returns the status text and its colour together, so
                        // both columns below stay consistent with the engagement status.
                        val (text, color) = getDeliveryStatus(dataState.value!!)
                        Column(
                            modifier = Modifier
                                .weight(0.42857143f)
                                .background(BeColorScheme.supportWhite),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = text,
                                modifier = Modifier
                                    .padding(bottom = 4.dp)
                                    .testTag("at_trip_status"),
                                color = color,
                                style = BeTypography.bodyMediumBold
                            )
                            Text(
                                text = dataState.value!!.serviceTypeName,
                                modifier = Modifier.testTag("at_service_name"),
                                color = BeColorUsage.textSub,
                                textAlign = TextAlign.Center,
                                style = BeTypography.bodyMediumRegular
                            )
                        }
                        // The whole right column is the tap target for map navigation, not only
                        // the icon, and taps are dropped while loading.
                        Column(
                            modifier = Modifier
                                .weight(0.2857143f)
                                .background(BeColorScheme.supportWhite)
                                .pointerInput(Unit) {
                                    detectTapGestures(onTap = {
                                        if (!loadingState.value) {
                                            onMapNavigationClickListener()
                                        }
                                    })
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
                                    colorFilter = ColorFilter.tint(BeColorScheme.extendedBlue500)
                                )
                                Text(
                                    text = stringResource(R.string.google_map_navigation),
                                    modifier = Modifier.testTag("at_map_navigation_title"),
                                    color = BeColorUsage.textDefault,
                                    style = BeTypography.bodySmallRegular
                                )
                            }
                        }
                    }
                    // One-pixel-high grey Row used as a full-width divider between the header and
                    // the body.
                    Row(
                        modifier = Modifier
                            .background(BeColorScheme.neutral25)
                            .fillMaxWidth()
                            .height(1.dp)
                    ) {}
                    // isScheduleBooking is nullable, so comparing with true treats null as not
                    // scheduled. The pickup window is shown only before any drop-off is in
                    // progress.
                    if (dataState.value!!.isScheduleBooking == true) {
                        if (dataState.value!!.dropOffInProgress == null) {
                            ScheduleTimeSession(dataState.value!!)
                            // Inset divider under the schedule strip, drawn only when the strip
                            // itself is shown.
                            Row(
                                modifier = Modifier
                                    .padding(start = 16.dp, end = 16.dp)
                                    .background(BeColorScheme.neutral25)
                                    .fillMaxWidth()
                                    .height(1.dp)
                            ) {}
                        }
                    }
                    // Icon and address are chosen by the same phase rules, so the pin style and
                    // the address text always describe the same stop.
                    AddressExpandWidget(
                        getAddressIcon(dataState.value!!),
                        getAddress(dataState.value!!)
                    )
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Payor icon during the pickup phase, payee icon afterwards; see
                        // getCurrentUserIcon.
                        Image(
                            painter = painterResource(getCurrentUserIcon(dataState.value!!)),
                            contentDescription = "",
                            modifier = Modifier
                                .testTag("at_customer_icon_expand_mode")
                                .padding(top = 2.dp)
                                .width(24.dp)
                                .height(24.dp),
                            contentScale = ContentScale.None,
                            colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                        )
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 8.dp, bottom = 8.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Tapping the name row opens customer info. The null check is made at
                            // tap time, since the gesture block outlives the composition that
                            // created it; it is not gated by loading.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .pointerInput(Unit) {
                                        detectTapGestures(onTap = {
                                            if (dataState.value != null) {
                                                onViewCustomerInfoListener()
                                            }
                                        })
                                    },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The inner row takes the leftover width. The name uses weight
                                // with fill = false, so a short name stays compact while a long
                                // one is ellipsized on one line instead of pushing the payment
                                // chip and chevron off screen.
                                Row(
                                    modifier = Modifier.weight(1f),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = getUserName(dataState.value!!),
                                        modifier = Modifier
                                            .weight(1f, fill = false)
                                            .testTag("at_customer_name_expand_mode"),
                                        color = BeColorUsage.textDefault,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = BeTypography.titleMediumSemi
                                    )
                                    // The payment-method chip and the verified icon appear only in
                                    // the pickup phase, when the sender's payment applies.
                                    if (!dataState.value!!.inStartedMode && dataState.value!!.dropOffInProgress == null) {
                                        // Unknown payment methods map to an empty label on a
                                        // transparent background, so the chip still takes its
                                        // padding but shows nothing visible.
                                        val (paymentMethod, paymentMethodColor) = getPaymentMethodLabel(dataState.value!!)
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            // currentCod above zero marks a cash-on-delivery
                                            // amount; exactly 0.0 or a negative value shows no
                                            // badge.
                                            if (dataState.value!!.currentCod > 0.0) {
                                                Image(
                                                    painter = painterResource(R.drawable.be_ics_picon_pad_verified24),
                                                    contentDescription = "",
                                                    modifier = Modifier
                                                        .padding(start = 4.dp)
                                                        .height(24.dp)
                                                        .width(24.dp),
                                                    contentScale = ContentScale.Fit
                                                )
                                            }
                                            Card(
                                                modifier = Modifier
                                                    .padding(start = 6.dp)
                                                    .testTag("at_payment_method_expand_mode"),
                                                shape = RoundedCornerShape(6.dp),
                                                backgroundColor = paymentMethodColor,
                                                elevation = 0.dp
                                            ) {
                                                Text(
                                                    text = paymentMethod,
                                                    modifier = Modifier
                                                        .testTag("at_payment_method_name_expand_mode")
                                                        .padding(horizontal = 6.dp, vertical = 3.dp),
                                                    color = BeColorUsage.textInvert,
                                                    style = BeTypography.labelMediumSemi
                                                )
                                            }
                                        }
                                    }
                                }
                                // The trailing chevron has the same phase and COD conditions as
                                // the badge, so it appears only when the pickup-phase customer has
                                // a positive COD amount.
                                if (!dataState.value!!.inStartedMode &&
                                    dataState.value!!.dropOffInProgress == null &&
                                    dataState.value!!.currentCod > 0.0
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.be_ics_picon_arrows_chevron_right24),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .padding(start = 2.dp)
                                            .width(24.dp)
                                            .height(24.dp),
                                        contentScale = ContentScale.None,
                                        colorFilter = ColorFilter.tint(BeColorUsage.textLink)
                                    )
                                }
                            }
                            // Title and value come from getPaymentInfoTitle and getPaymentInfo,
                            // which apply the same phase and reimbursement rules, so the label
                            // always matches the figure. Example: reimburseSender 20000 gives the
                            // reimburse title and the value in warning colour.
                            Row(
                                modifier = Modifier.padding(top = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = getPaymentInfoTitle(dataState.value!!),
                                    modifier = Modifier.testTag("at_payment_info_title"),
                                    color = BeColorUsage.textSub,
                                    style = BeTypography.bodyMediumRegular
                                )
                                // getPaymentInfo is called separately here and again in the lazy
                                // row below; both calls compute from the same data, so they show
                                // the same formatted amount.
                                val (paymentValue, paymentValueColor) = getPaymentInfo(dataState.value!!)
                                Text(
                                    text = paymentValue,
                                    modifier = Modifier
                                        .padding(start = 4.dp, end = 8.dp)
                                        .testTag("at_payment_info_value"),
                                    color = paymentValueColor,
                                    style = BeTypography.titleSmallBold
                                )
                                // Unlike the chip and chevron, the COD tag ignores the trip phase
                                // and shows whenever currentCod is positive.
                                if (dataState.value!!.currentCod > 0.0) {
                                    Card(
                                        modifier = Modifier
                                            .testTag("at_cod_label")
                                            .border(
                                                1.dp,
                                                BeColorScheme.neutral50,
                                                RoundedCornerShape(4.dp)
                                            ),
                                        shape = RoundedCornerShape(4.dp),
                                        backgroundColor = BeColorScheme.neutral50,
                                        elevation = 0.dp
                                    ) {
                                        Text(
                                            text = "COD",
                                            modifier = Modifier.padding(horizontal = 4.dp),
                                            color = BeColorUsage.textDefault,
                                            style = BeTypography.labelMediumSemi
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Extra fare row shown only before the trip is started.
                    if (!dataState.value!!.inStartedMode) {
                        Column {
                            Row(
                                modifier = Modifier
                                    .padding(start = 16.dp, end = 16.dp)
                                    .background(BeColorScheme.neutral25)
                                    .fillMaxWidth()
                                    .height(1.dp)
                            ) {}
                            // Single-item lazy row that repeats the payment value in small text
                            // when either the trip fare or earnings may be shown. If the data
                            // turns null by the time the item is composed, the item returns early
                            // and stays empty.
                            LazyRow(modifier = Modifier.fillMaxWidth()) {
                                item {
                                    val information = dataState.value ?: return@item
                                    if (showTripFare || showEarning) {
                                        Text(
                                            text = getPaymentInfo(information).first,
                                            color = BeColorUsage.textSub,
                                            style = BeTypography.bodySmallRegular
                                        )
                                    }
                                }
                            }
                        }
                    }
                    Row(
                        modifier = Modifier
                            .background(BeColorScheme.neutral25)
                            .fillMaxWidth()
                            .height(1.dp)
                    ) {}
                    // The pickup-phase action row has an optional free call, then normal call,
                    // chat and detail, split by 1dp vertical dividers. Every other phase uses the
                    // two-action row in the else branch.
                    if (!dataState.value!!.inStartedMode && dataState.value!!.dropOffInProgress == null) {
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                                .fillMaxWidth()
                                .height(IntrinsicSize.Max),
                            horizontalArrangement = Arrangement.SpaceAround,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The free-call slot and its trailing divider come together, so the
                            // row has either three or four equal-weight actions without a leading
                            // divider.
                            if (dataState.value!!.freeCallAvailable) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .weight(1f),
                                    contentAlignment = Alignment.TopCenter
                                ) {
                                    // Each ActionWidget gets the not-loading flag, so actions are
                                    // disabled while a request is running rather than checked at
                                    // tap time.
                                    ActionWidget(
                                        onFreeCallClickListener,
                                        stringResource(R.string.free_call_with_customer),
                                        R.drawable.be_ics_picon_user_interface_freephone24,
                                        !loadingState.value,
                                        testTag = "at_action_free_call"
                                    )
                                }
                                Box(
                                    modifier = Modifier
                                        .background(BeColorScheme.neutral25)
                                        .width(1.dp)
                                        .height(32.dp)
                                )
                            }
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                // Normal calling is marked inactive for international numbers; the
                                // widget still gets the click listener and the enabled flag.
                                ActionWidget(
                                    onNormalCallClickListener,
                                    stringResource(R.string.normal_call_with_customer),
                                    R.drawable.be_ics_picon_user_interface_phone24,
                                    !loadingState.value,
                                    testTag = "at_action_normal_call",
                                    isActive = !dataState.value!!.isInternationalPhone
                                )
                            }
                            Box(
                                modifier = Modifier
                                    .background(BeColorScheme.neutral25)
                                    .width(1.dp)
                                    .height(32.dp)
                            )
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                // showBadge is always true here; whether anything appears for a
                                // zero count is left to ActionWidget and messageCountState.
                                ActionWidget(
                                    onChatClickListener,
                                    stringResource(R.string.chat_with_customer),
                                    R.drawable.be_ics_picon_user_interface_chat24,
                                    !loadingState.value,
                                    testTag = "at_action_chat",
                                    badgeCount = messageCountState.value,
                                    showBadge = true
                                )
                            }
                            Box(
                                modifier = Modifier
                                    .background(BeColorScheme.neutral25)
                                    .width(1.dp)
                                    .height(32.dp)
                            )
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                ActionWidget(
                                    onDetailClickListener,
                                    stringResource(R.string.detail),
                                    R.drawable.be_ics_picon_loaders_dots24,
                                    !loadingState.value,
                                    testTag = "at_action_open_detail"
                                )
                            }
                        }
                    } else {
                        // After pickup, or while a drop-off is in progress, the actions narrow to
                        // calling the receiver and opening details.
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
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
                                ActionWidget(
                                    onCallReceiverClickListener,
                                    stringResource(R.string.normal_call_with_receiver),
                                    R.drawable.be_ics_picon_user_interface_phone24,
                                    !loadingState.value,
                                    testTag = "at_action_normal_call_recipient"
                                )
                            }
                            Box(
                                modifier = Modifier
                                    .background(BeColorScheme.neutral25)
                                    .width(1.dp)
                                    .height(32.dp)
                            )
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                ActionWidget(
                                    onDetailClickListener,
                                    stringResource(R.string.detail),
                                    R.drawable.be_ics_picon_loaders_dots24,
                                    !loadingState.value,
                                    testTag = "at_action_open_detail"
                                )
                            }
                        }
                    }
                } else {
                    // Collapsed layout: only the centred status line from getDeliveryStatus, the
                    // same text and colour as the expanded header.
                    Row(
                        modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        getDeliveryStatus(dataState.value!!).let { (text, color) ->
                            Text(
                                text = text,
                                modifier = Modifier
                                    .padding(bottom = 4.dp)
                                    .testTag("at_trip_status"),
                                color = color,
                                style = BeTypography.bodyMediumBold
                            )
                        }
                    }
                    // Navigation here gets its enabled flag (not loading) passed in, rather than
                    // reading the state at tap time as the expanded layout does.
                    AddressCollapseWidget(
                        getAddressIcon(dataState.value!!),
                        getAddress(dataState.value!!),
                        onMapNavigationClickListener,
                        !loadingState.value,
                    )
                    // Divider closing the collapsed block before the shared action button.
                    Row(
                        modifier = Modifier
                            .background(BeColorScheme.neutral25)
                            .fillMaxWidth()
                            .height(1.dp)
                    ) {}
                }
                // The test tag and label come from getButtonTag and getButtonStatus, which branch
                // on the same engagement status and drop-off state, so a tag always names the step
                // its label shows.
                Row(
                    modifier = Modifier
                        .testTag(getButtonTag(dataState.value!!))
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                ) {
                    val buttonText = getButtonStatus(dataState.value!!)
                    BeButton(
                        ButtonUiState(
                            type = ButtonType.PRIMARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.LARGE,
                            label = buttonText
                        )
                    ) {
                        // The button is not disabled while loading; the tap is just dropped, so
                        // the button looks the same during a request.
                        if (!loadingState.value) {
                            onUserActionClickListener()
                        }
                    }
                }
            }
        }

        // Overlay drawn after the card inside the centred Box, so it sits on top of the card's
        // centre while loading is true.
        if (loadingState.value) {
            val strokeWidth = 4.dp
            Box(
                // consumes taps on the indicator
                modifier = Modifier.pointerInput(Unit) {
                    // An empty tap handler takes taps that land on the indicator, so they do not
                    // reach the card beneath it.
                    detectTapGestures(onTap = {})
                },
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .testTag("at_progress_indicator")
                        .drawBehind {
                            // Draws a full track ring behind the spinning arc. The radius is half
                            // the width minus half the stroke so the ring's centreline matches the
                            // arc's; for a 40dp-wide indicator with a 4dp stroke, the radius is 20
                            // - 2 = 18dp.
                            drawCircle(
                                color = BeColorUsage.surfacePrimaryDefault,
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
 * Address line shared by both cards. It shows an icon from the Triple (drawable id, optional tint,
 * optional priority number drawn over it) next to text where the first pair element is bold and
 * the second is regular.
 */
@Composable
private fun AddressExpandWidget(
    addressIcon: Triple<Int, ColorFilter?, Int?>,
    metaAddress: Pair<String, String>,
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
    ) {
        // Image and priority text share a centred Box, so the number sits over the stop pin. The
        // 4dp bottom padding lifts it slightly above centre.
        Box(contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = addressIcon.first),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = addressIcon.second,
                modifier = Modifier
                    .testTag("at_address_icon_expand_mode")
                    .padding(top = 2.dp)
                    .width(24.dp)
                    .height(24.dp),
            )

            // Only multi-drop drop-off icons carry a priority number; the other branches of
            // getAddressIcon pass null, and nothing is overlaid.
            addressIcon.third?.let {
                Text(
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .testTag("at_priority_number"),
                    text = it.toString(),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.captionSmallSemi,
                )
            }
        }
        // One annotated string keeps name and address in a single paragraph with a 24sp line
        // height, so a long address wraps under the name. The whole text is capped at three lines
        // with an ellipsis.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = ParagraphStyle(
                        lineHeight = 24.sp,
                    ),
                ) {
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textDefault,
                            fontSize = 16.sp,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            fontWeight = FontWeight.SemiBold,
                            letterSpacing = 0.sp,
                        ),
                    ) {
                        // getCustomerAddressName appends a comma and space, so with first = "An"
                        // and second = "12 Le Loi" the text reads "An, 12 Le Loi".
                        append(getCustomerAddressName(metaAddress.first))
                    }
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textDefault,
                            fontSize = 16.sp,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.sp,
                        ),
                    ) {
                        append(metaAddress.second)
                    }
                }
            },
            modifier = Modifier
                .padding(start = 8.dp)
                .testTag("at_address_name_expand_mode"),
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Pickup-window strip on a light blue background: calendar icon, title, a flexible spacer, then
 * the scheduled range at the end.
 */
@Composable
private fun ScheduleTimeSession(data: CustomerInformation) {
    Row(
        modifier = Modifier
            .background(color = BeColorScheme.extendedBlue100)
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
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
                colorFilter = ColorFilter.tint(color = BeColorUsage.iconSub),
                modifier = Modifier.testTag("at_schedule_icon"),
            )
        }
        Text(
            text = stringResource(id = R.string.dispatch_time_pick_up_pad),
            modifier = Modifier.testTag("at_schedule_time_pick_up_title"),
            color = BeColorUsage.textSub,
            style = BeTypography.labelBigSemi,
        )
        // The weighted spacer takes all free width, pushing the time range to the right edge
        // whatever the title's length.
        Spacer(Modifier.weight(1f))
        // The range is shown only when scheduledTrip is non-null. The start and end are parsed
        // from ISO 8601 and formatted with two different extension formatters, joined by " - ".
        data.scheduledTrip?.let {
            Text(
                text = "${it.scheduledFrom?.parseDateTimeIso8601()?.formatScheduledForSub()} " +
                    "- ${it.scheduledTo?.parseDateTimeIso8601()?.formatScheduledPickUp()}",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .testTag("at_schedule_time_pick_up_value"),
                color = BeColorUsage.textDefault,
                style = BeTypography.titleMediumSemi,
            )
        }
    }
}

/**
 * Chooses the address pair by phase. Pickup phase (not started, no drop-off in progress) uses the
 * pickup address; started with none in progress uses the first drop-off; any in-progress drop-off
 * wins otherwise, even before the trip is marked started.
 */
@Composable
private fun getAddress(information: CustomerInformation): Pair<String, String> {
    return when {
        !information.inStartedMode && information.dropOffInProgress == null -> information.getPickUpAddressPair
        information.dropOffInProgress == null -> information.getFirstDropOffAddressPair
        else ->
            information.getDropOffInProgressAddressPair
    }
}

/**
 * Returns (drawable, tint, priority). The pickup phase gets a tinted box icon. Multi-drop
 * drop-offs get an untinted stop pin with a priority number. Single drop-offs get an error-tinted
 * map pin. The branch order matters: the pickup check comes first, so multi-drop trips still show
 * the box icon at pickup.
 */
@Composable
private fun getAddressIcon(information: CustomerInformation): Triple<Int, ColorFilter?, Int?> {
    return when {
        !information.inStartedMode && information.dropOffInProgress == null ->
            Triple(
                R.drawable.be_ics_picon_shopping_box_ribbon24,
                ColorFilter.tint(BeColorUsage.iconInfo),
                null,
            )

        // The priority comes from the in-progress drop-off if there is one, else from the first
        // drop-off; a null priority falls back to 0. Example: dropOffInProgress with priority 2
        // gives a "2" overlay.
        information.isDeliveryMultiple ->
            Triple(
                R.drawable.be_ics_picon_dropoffpinstop24,
                null,
                (if (information.dropOffInProgress == null) information.firstDropOffInformation else information.dropOffInProgress)?.priority ?: 0,
            )

        else ->
            Triple(
                R.drawable.be_ics_picon_map_pin24,
                ColorFilter.tint(BeColorUsage.iconError),
                null,
            )
    }
}

/**
 * Primary button label for the step after the current engagement status. DEFAULT and ACCEPTED
 * share one label; ARRIVED splits on whether a drop-off is in progress; any other status gets the
 * started-delivery label.
 */
@Composable
private fun getButtonStatus(information: CustomerInformation): String =
    when (information.engagementStatus) {
        EngagementStatus.DEFAULT.value, EngagementStatus.ACCEPTED.value ->
            stringResource(R.string.delivery_button_status_arrived_pick_up_point)

        EngagementStatus.ARRIVED.value ->
            if (information.dropOffInProgress == null) {
                stringResource(R.string.delivery_button_status_picking_up)
            } else {
                stringResource(R.string.delivery_button_status_start_delivery)
            }

        else ->
            stringResource(R.string.delivery_button_status_started_delivery)
    }

/**
 * Test tags for the action button, branch for branch the same as getButtonStatus. A new status or
 * branch added to one must be added to the other, or tags and labels will differ.
 */
@Composable
private fun getButtonTag(information: CustomerInformation): String =
    when (information.engagementStatus) {
        EngagementStatus.DEFAULT.value, EngagementStatus.ACCEPTED.value ->
            "at_button_action_arrived_pick_up_point"

        EngagementStatus.ARRIVED.value ->
            if (information.dropOffInProgress == null) {
                "at_button_action_take_photo"
            } else {
                "at_button_action_start_delivery"
            }

        else ->
            "at_button_action_confirm_delivery"
    }

/**
 * Name of the current counterparty by the same phase rules as getAddress. The else branch runs
 * only when dropOffInProgress was non-null at the previous check, and a null userName in any
 * branch becomes an empty string.
 */
private fun getUserName(information: CustomerInformation): String {
    return when {
        !information.inStartedMode && information.dropOffInProgress == null -> information.pickUpInformation.userName
        information.dropOffInProgress == null -> information.firstDropOffInformation.userName
        else -> information.dropOffInProgress!!.userName
    } ?: ""
}

/**
 * Payor icon while the pickup phase applies, payee icon for every drop-off state.
 */
@Composable
private fun getCurrentUserIcon(information: CustomerInformation): Int =
    if (!information.inStartedMode && information.dropOffInProgress == null) {
        R.drawable.be_ics_picon_user_payor24
    } else {
        R.drawable.be_ics_picon_user_payee24
    }

/**
 * Status text and colour per engagement status, with the same branch layout as getButtonStatus.
 * DEFAULT/ACCEPTED is warning-coloured, ARRIVED splits into picking up (info colour) or start
 * delivery (yellow), and everything else is started delivery (magenta).
 */
@Composable
private fun getDeliveryStatus(information: CustomerInformation): Pair<String, Color> {
    return when (information.engagementStatus) {
        EngagementStatus.DEFAULT.value, EngagementStatus.ACCEPTED.value ->
            Pair(
                stringResource(R.string.delivery_status_arrived_pick_up_point),
                BeColorUsage.textWarning,
            )

        EngagementStatus.ARRIVED.value ->
            if (information.dropOffInProgress == null) {
                Pair(
                    stringResource(R.string.delivery_status_picking_up),
                    BeColorUsage.textInfo,
                )
            } else {
                Pair(
                    stringResource(R.string.delivery_status_start_delivery),
                    BeColorScheme.primaryYellow600,
                )
            }

        else ->
            Pair(
                stringResource(R.string.delivery_status_started_delivery),
                BeColorScheme.extendedMagenta500,
            )
    }
}

/**
 * Amount and colour for the payment row. In the pickup phase a positive reimburseSender wins and
 * is shown in warning colour; otherwise chargeSender is shown, with negatives clamped to 0. In
 * every other phase the in-progress drop-off's chargeRecipient is shown, or 0 if any link is null.
 * Example: reimburseSender 0 and chargeSender -5000 show formatCurrencyValue(0.0).
 */
@Composable
private fun getPaymentInfo(information: CustomerInformation): Pair<String, Color> {
    var color = BeColorUsage.textDefault
    val paymentInfo =
        when {
            !information.inStartedMode && information.dropOffInProgress == null -> {
                // Missing payment information counts as 0 for both fields, so the else branch
                // shows a zero charge instead of failing.
                val reimburseSender = information.paymentInformation?.reimburseSender ?: 0
                val chargeSender = information.paymentInformation?.chargeSender ?: 0
                if (reimburseSender > 0) {
                    color = BeColorUsage.textWarning
                    reimburseSender.toDouble()
                } else {
                    color = BeColorUsage.textDefault
                    (if (chargeSender >= 0) chargeSender else 0).toDouble()
                }
            }

            else ->
                (information.dropOffInProgress?.paymentInformation?.chargeRecipient ?: 0).toDouble()
        }

    // Only the first element is used by the lazy fare row; the colour matters only in the customer
    // block.
    return Pair(formatCurrencyValue(paymentInfo), color)
}

/**
 * Title matching getPaymentInfo. The reimburse title appears exactly when reimburseSender is
 * positive in the pickup phase, and the recipient-charge title in all other phases.
 */
@Composable
private fun getPaymentInfoTitle(information: CustomerInformation) =
    when {
        !information.inStartedMode && information.dropOffInProgress == null -> {
            val reimburseSender = information.paymentInformation?.reimburseSender ?: 0
            if (reimburseSender > 0) {
                stringResource(R.string.payment_info_reimburse_sender)
            } else {
                stringResource(R.string.payment_info_charge_sender)
            }
        }

        else ->
            stringResource(R.string.payment_info_charge_recipient_dots_mark)
    }

/**
 * Maps the payment method code to a chip label and colour. QR payment is neutral, cash is green,
 * and card, smart pay, credit and corporate payments share a blue label. Any other value,
 * including null, gives an empty label on transparent.
 */
private fun getPaymentMethodLabel(information: CustomerInformation): Pair<String, Color> {
    return when {
        information.paymentMethod == PaymentMethod.VNPAY_QR.value ->
            Pair(
                "Quét mã",
                BeColorScheme.neutral900,
            )

        information.paymentMethod == PaymentMethod.CASH.value ->
            Pair(
                "Tiền mặt",
                BeColorScheme.extendedGreen500,
            )

        information.paymentMethod == PaymentMethod.CARD.value || information.paymentMethod == PaymentMethod.SMART_PAY.value
            || information.paymentMethod == PaymentMethod.BE_CREDIT.value || information.paymentMethod == PaymentMethod.CORP.value ->
            Pair(
                "Thẻ/ví",
                BeColorScheme.extendedBlue500,
            )

        else -> Pair(
            "", Color.Transparent
        )
    }
}

private fun State<CustomerInformation>.getCustomerInformation() = this.value

internal fun State<Boolean>.getBooleanState() = this.value

private fun State<Int>.getIntState() = this.value

private fun State<Boolean>.getFlagState() = this.value

/**
 * Adds the separator that AddressExpandWidget relies on between the bold name and the address.
 */
private fun getCustomerAddressName(customerName: String): String = "$customerName, "

/**
 * In-trip card of a smart-logistic delivery: the current order's status, address, fare and the
 * customer actions, with the primary step button below. Taps are ignored while loading.
 */
@Composable
fun DeliverySmartLogisticInTripUI(
    trackerStatus: State<CustomerInformation?>,
    isDetailMode: State<Boolean>,
    isLoading: State<Boolean>,
    redDotContact: State<Int>,
    redDotNewAddress: State<Boolean>,
    redDotViewList: State<Boolean>,
    showEarning: Boolean,
    isShowTripFare: Boolean,
    takePhotoCheck: () -> Boolean,
    userActionRef: () -> Unit,
    mapNavigationRef: () -> Unit,
    actionRef: () -> Unit,
    onCallRef: () -> Unit,
    onChatRef: () -> Unit,
    normalCallRef: () -> Unit,
    freeCallRef: () -> Unit,
    deliveryOpenListRef: () -> Unit,
    viewPhotosRef: () -> Unit,
    showCustomerInfoRef: () -> Unit,
) {
    // Box children are centred, so the loading indicator shown after the card is drawn over its
    // centre.
    Box(contentAlignment = Alignment.Center) {
        // Composed only for non-null tracker data; the non-null value is bound once as information
        // and reused throughout, instead of re-reading the State.
        trackerStatus.value?.let { information ->
            Column(
                modifier = Modifier
                    .background(BeColorScheme.supportWhite)
                    .fillMaxWidth()
            ) {
                // Header weights 1 : 1.5 : 1 give the status column 1.5/3.5 of the width, about
                // 43%, between the list and navigation actions.
                Row(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The view-list action is shown for every trip here, not only multi-drop ones,
                    // and its dot follows redDotViewList.
                    Box(modifier = Modifier.weight(1f)) {
                        ActionWidget(
                            deliveryOpenListRef,
                            stringResource(R.string.view_all),
                            R.drawable.be_ics_picon_shopping_box_ribbon24,
                            !isLoading.value,
                            "at_action_view_list",
                            showBadge = redDotViewList.value
                        )
                    }
                    val (text, color) = getDeliveryStatus(information)
                    Column(
                        modifier = Modifier.weight(1.5f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = text,
                            modifier = Modifier
                                .padding(bottom = 4.dp)
                                .testTag("at_trip_status"),
                            color = color,
                            style = BeTypography.bodyMediumBold
                        )
                        Text(
                            text = information.serviceTypeName,
                            modifier = Modifier.testTag("at_service_name"),
                            color = BeColorUsage.textSub,
                            textAlign = TextAlign.Center,
                            style = BeTypography.bodyMediumRegular
                        )
                    }
                    // Map navigation is an ActionWidget here, disabled while loading, with a dot
                    // when redDotNewAddress is true.
                    Box(modifier = Modifier.weight(1f)) {
                        ActionWidget(
                            mapNavigationRef,
                            stringResource(R.string.google_map_navigation),
                            R.drawable.be_ics_picon_map_marker_3_external_24,
                            !isLoading.value,
                            "at_map_navigation_icon",
                            showBadge = redDotNewAddress.value
                        )
                    }
                }
                // Shares address and icon rules with the standard card, so the phase logic in
                // getAddress and getAddressIcon drives both.
                AddressExpandWidget(getAddressIcon(information), getAddress(information))
                // In detail mode the name, order content, photo link and contact actions are
                // added; otherwise the card goes straight from the address to the button.
                if (isDetailMode.value) {
                    // This tap calls showCustomerInfoRef directly, with no loading check.
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                            .fillMaxWidth()
                            .pointerInput(Unit) { detectTapGestures(onTap = { showCustomerInfoRef() }) }
                    ) {
                        Text(
                            text = getUserName(information),
                            modifier = Modifier.testTag("at_customer_name"),
                            color = BeColorUsage.textDefault,
                            style = BeTypography.bodyMediumBold
                        )
                    }
                    // The order block is shown only when currentOrder is non-null.
                    // DeliverySmartLogisticInTripItemContent returns a lambda that is called with
                    // the LazyItemScope of this single item.
                    information.currentOrder?.let { order ->
                        LazyRow(modifier = Modifier.fillMaxWidth()) {
                            item { DeliverySmartLogisticInTripItemContent(order, isShowTripFare, showEarning)(this) }
                        }
                        // The photo link appears only when the order has at least one image; both
                        // null and empty lists hide it.
                        if (!order.images.isNullOrEmpty()) {
                            Text(
                                text = stringResource(R.string.view_all),
                                modifier = Modifier
                                    .padding(start = 16.dp, bottom = 8.dp)
                                    .testTag("at_view_photos")
                                    .pointerInput(Unit) { detectTapGestures(onTap = { viewPhotosRef() }) },
                                color = BeColorUsage.textLink,
                                style = BeTypography.bodySmallRegular
                            )
                        }
                    }
                    // Up to five equal-weight actions with no dividers: free call if available,
                    // normal call, chat, receiver call and detail.
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                            .fillMaxWidth()
                            .height(IntrinsicSize.Max),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (information.freeCallAvailable) {
                            Box(modifier = Modifier.fillMaxHeight().weight(1f), contentAlignment = Alignment.TopCenter) {
                                ActionWidget(
                                    freeCallRef,
                                    stringResource(R.string.free_call_with_customer),
                                    R.drawable.be_ics_picon_user_interface_freephone24,
                                    !isLoading.value,
                                    "at_action_free_call"
                                )
                            }
                        }
                        Box(modifier = Modifier.fillMaxHeight().weight(1f), contentAlignment = Alignment.TopCenter) {
                            ActionWidget(
                                normalCallRef,
                                stringResource(R.string.normal_call_with_customer),
                                R.drawable.be_ics_picon_user_interface_phone24,
                                !isLoading.value,
                                "at_action_normal_call",
                                isActive = !information.isInternationalPhone
                            )
                        }
                        Box(modifier = Modifier.fillMaxHeight().weight(1f), contentAlignment = Alignment.TopCenter) {
                            ActionWidget(
                                onChatRef,
                                stringResource(R.string.chat_with_customer),
                                R.drawable.be_ics_picon_user_interface_chat24,
                                !isLoading.value,
                                "at_action_chat",
                                badgeCount = redDotContact.value,
                                showBadge = redDotContact.value > 0
                            )
                        }
                        Box(modifier = Modifier.fillMaxHeight().weight(1f), contentAlignment = Alignment.TopCenter) {
                            ActionWidget(
                                onCallRef,
                                stringResource(R.string.normal_call_with_receiver),
                                R.drawable.be_ics_picon_user_interface_phone24,
                                !isLoading.value,
                                "at_action_call_receiver"
                            )
                        }
                        Box(modifier = Modifier.fillMaxHeight().weight(1f), contentAlignment = Alignment.TopCenter) {
                            ActionWidget(
                                actionRef,
                                stringResource(R.string.detail),
                                R.drawable.be_ics_picon_loaders_dots24,
                                !isLoading.value,
                                "at_action_detail"
                            )
                        }
                    }
                }
                // When takePhotoCheck() is true the tag is forced to the take-photo tag, while the
                // label still comes from getButtonStatus. The check is called on each
                // recomposition of this row.
                Row(
                    modifier = Modifier
                        .testTag(if (takePhotoCheck()) "at_button_action_take_photo" else getButtonTag(information))
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                ) {
                    BeButton(
                        ButtonUiState(
                            type = ButtonType.PRIMARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.LARGE,
                            label = getButtonStatus(information)
                        )
                    ) {
                        // Taps during loading are dropped, matching the standard card's button.
                        if (!isLoading.value) {
                            userActionRef()
                        }
                    }
                }
            }
        }
        // This indicator has no tap-consuming wrapper or track ring, unlike the standard card's
        // overlay.
        if (isLoading.value) {
            CircularProgressIndicator(modifier = Modifier.testTag("at_progress_indicator"))
        }
    }
}
