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

/**
 * Customer card for a delivery trip. Nothing but the loading indicator is shown while dataState
 * holds null. When data is present, expandState picks the full layout or a compact
 * status-and-address layout. The primary action button is shown in both layouts.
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

    // A missing chat state counts as chat enabled, so the chat badge shows by default.
    val isChatEnabled = chatEnabledState?.value ?: true
    Box(
        modifier = Modifier.semantics {
            // Exposes the testTag values below as resource ids, so UI automation tools outside
            // Compose can find them.
            testTagsAsResourceId = true
        },
        contentAlignment = Alignment.Center
    ) {
        // The card, including the primary button, is composed only while customer data is present.
        dataState.value?.let {
            Column(
                modifier = Modifier
                    .background(BeColorScheme.supportWhite)
                    .fillMaxWidth()
                    .clickable(enabled = false) {}
            ) {
                if (expandState.value) {
                    Row(
                        modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The three column weights are 2/7, 3/7 and 2/7 of the row and sum to 1.
                        // On a 336dp row that gives 96dp, 144dp and 96dp. This side column is laid
                        // out even for a single delivery, so the status column keeps its 3/7 share
                        // and stays centred.
                        Column(
                            modifier = Modifier
                                .weight(0.2857143f)
                                .background(BeColorScheme.supportWhite),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The delivery-count card appears only for multi-drop trips. Tapping
                            // it opens the delivery list unless loading is in progress.
                            if (dataState.value!!.isDeliveryMultiple()) {
                                Box(
                                    modifier = Modifier.width(IntrinsicSize.Max),
                                    contentAlignment = Alignment.TopEnd
                                ) {
                                    Card(
                                        modifier = Modifier
                                            .padding(top = 4.dp, end = 4.dp)
                                            .pointerInput(Unit) {
                                                // The detector is keyed on Unit, so it is not
                                                // restarted when loading changes. It still sees the
                                                // current value because loadingState is read inside
                                                // the tap lambda at tap time, not captured at
                                                // composition.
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
                                    // The 12dp badge sits in the top-end corner of the box. The
                                    // card's 4dp top and end padding lets the badge overlap the
                                    // card's corner.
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
                        // The same status text and colour pair is used by the collapsed layout, so
                        // both modes show the same status.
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
                        // The whole right-hand column is the tap target for map navigation, not
                        // just the icon. Taps are ignored while loading.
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
                    Row(
                        modifier = Modifier
                            .background(BeColorScheme.neutral25)
                            .fillMaxWidth()
                            .height(1.dp)
                    ) {}
                    // A null isScheduleBooking counts as not scheduled. The schedule block and its
                    // inset divider are shown only before any drop-off is in progress.
                    if (dataState.value!!.isScheduleBooking == true) {
                        if (dataState.value!!.dropOffInProgress == null) {
                            ScheduleTimeSession(dataState.value!!)
                            Row(
                                modifier = Modifier
                                    .padding(start = 16.dp, end = 16.dp)
                                    .background(BeColorScheme.neutral25)
                                    .fillMaxWidth()
                                    .height(1.dp)
                            ) {}
                        }
                    }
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
                        Image(
                            painter = painterResource(getCustomerIcon(dataState.value!!)),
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
                            // Opening customer info is not gated by loadingState, unlike the other
                            // actions here. It only requires data to be present.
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
                                Row(
                                    modifier = Modifier.weight(1f),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // With fill = false, the name takes only the width it needs,
                                    // up to the remaining space. A long name ellipsizes on one
                                    // line and leaves room for the payment badge; a short name
                                    // keeps the badge right next to it instead of pushed to the
                                    // edge.
                                    Text(
                                        text = getCustomerName(dataState.value!!),
                                        modifier = Modifier
                                            .weight(1f, fill = false)
                                            .testTag("at_customer_name_expand_mode"),
                                        color = BeColorUsage.textDefault,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = BeTypography.titleMediumSemi
                                    )
                                    // The payment method badge is shown only before the trip is
                                    // started and while no drop-off is in progress.
                                    if (!dataState.value!!.inStartedMode && dataState.value!!.dropOffInProgress == null) {
                                        val (paymentMethod, paymentMethodColor) = getPaymentMethod(dataState.value!!)
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            // The verified icon appears only when a COD amount
                                            // above zero is due. A zero amount shows no icon.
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
                                // The chevron uses the badge's conditions plus a COD amount above
                                // zero.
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
                            Row(
                                modifier = Modifier.padding(top = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = getPaymentTitle(dataState.value!!),
                                    modifier = Modifier.testTag("at_payment_info_title"),
                                    color = BeColorUsage.textSub,
                                    style = BeTypography.bodyMediumRegular
                                )
                                val (paymentValue, paymentValueColor) = getPaymentValue(dataState.value!!)
                                Text(
                                    text = paymentValue,
                                    modifier = Modifier
                                        .padding(start = 4.dp, end = 8.dp)
                                        .testTag("at_payment_info_value"),
                                    color = paymentValueColor,
                                    style = BeTypography.titleSmallBold
                                )
                                // Unlike the badge, the COD label depends only on the amount. It
                                // still shows after the trip is started or while a drop-off is in
                                // progress.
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
                    // This extra section, with its inset divider, is shown only while the trip is
                    // not started.
                    if (!dataState.value!!.inStartedMode) {
                        Column {
                            Row(
                                modifier = Modifier
                                    .padding(start = 16.dp, end = 16.dp)
                                    .background(BeColorScheme.neutral25)
                                    .fillMaxWidth()
                                    .height(1.dp)
                            ) {}
                            LazyRow(modifier = Modifier.fillMaxWidth()) {
                                item {
                                    // Lazy item content is composed in its own pass, after the
                                    // surrounding code. So the state is read again here and the
                                    // item is left empty if the data has become null, rather than
                                    // relying on the earlier non-null check.
                                    val information = dataState.value ?: return@item
                                    // The payment value text appears if either flag is on. Both
                                    // flags show the same text; they do not add a second entry.
                                    if (showTripFare || showEarning) {
                                        Text(
                                            text = getPaymentValue(information).first,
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
                    // Before start, and with no drop-off in progress, the customer actions are
                    // shown. Otherwise the receiver-call and detail pair is shown instead.
                    if (!dataState.value!!.inStartedMode && dataState.value!!.dropOffInProgress == null) {
                        // IntrinsicSize.Max makes the row as tall as its tallest action. Each slot
                        // uses fillMaxHeight with TopCenter alignment, so icons line up even when
                        // one label wraps. The 1dp dividers keep a fixed 32dp height regardless.
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                                .fillMaxWidth()
                                .height(IntrinsicSize.Max),
                            horizontalArrangement = Arrangement.SpaceAround,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The free-call slot and its divider are added together. Without free
                            // call, the remaining three actions split the row in equal thirds
                            // instead of quarters.
                            if (dataState.value!!.freeCallAvailable) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .weight(1f),
                                    contentAlignment = Alignment.TopCenter
                                ) {
                                    ActionWidget(
                                        onFreeCallClickListener,
                                        stringResource(R.string.free_call_with_customer),
                                        R.drawable.be_ics_picon_user_interface_freephone24,
                                        loadingState.value,
                                        tag = "at_action_free_call"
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
                                // The extra argument is false for an international phone number
                                // and true otherwise.
                                ActionWidget(
                                    onNormalCallClickListener,
                                    stringResource(R.string.normal_call_with_customer),
                                    R.drawable.be_ics_picon_user_interface_phone24,
                                    loadingState.value,
                                    tag = "at_action_normal_call",
                                    !dataState.value!!.isInternationalPhone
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
                                // The unread count comes from messageCountState and is shown
                                // whether or not chat is enabled.
                                ActionWidget(
                                    onChatClickListener,
                                    stringResource(R.string.chat_with_customer),
                                    R.drawable.be_ics_picon_user_interface_chat24,
                                    loadingState.value,
                                    tag = "at_action_chat",
                                    messageCount = messageCountState.value,
                                    showMessageCount = true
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
                                    loadingState.value,
                                    tag = "at_action_open_detail"
                                )
                            }
                        }
                    } else {
                        // The started or drop-off branch: the call goes to the receiver rather
                        // than the customer, and there is no chat or free-call action.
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
                                    loadingState.value,
                                    tag = "at_action_normal_call_recipient"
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
                                    loadingState.value,
                                    tag = "at_action_open_detail"
                                )
                            }
                        }
                    }
                } else {
                    // The compact layout keeps only the status, the address with its navigation
                    // action, and the primary button below.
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
                    // Navigation here gets the loading flag passed in, rather than reading the
                    // state at tap time as the expanded layout does.
                    addressCollapseWidget(
                        getAddressIcon(dataState.value!!),
                        getAddress(dataState.value!!),
                        onMapNavigationClickListener,
                        loadingState.value,
                    )
                    Row(
                        modifier = Modifier
                            .background(BeColorScheme.neutral25)
                            .fillMaxWidth()
                            .height(1.dp)
                    ) {}
                }
                // The test tag is derived from the current data, so tests can tell which action
                // the button represents.
                Row(
                    modifier = Modifier
                        .testTag(getButtonTag(dataState.value!!))
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                ) {
                    val buttonText = getButtonText(dataState.value!!)
                    BeButton(
                        ButtonUiState(
                            type = ButtonType.PRIMARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.LARGE,
                            label = buttonText
                        )
                    ) {
                        // The button keeps its DEFAULT look during loading. Only the tap is
                        // suppressed while loadingState is true.
                        if (!loadingState.value) {
                            onUserActionClickListener()
                        }
                    }
                }
            }
        }

        // Declared after the card inside the same Box, so it draws on top of the card and is
        // centred on it. Its tap-catching area covers only the indicator itself. Taps elsewhere on
        // the card reach the card's handlers, which check loadingState themselves.
        if (loadingState.value) {
            val strokeWidth = 4.dp
            Box(
                // consumes taps on the indicator
                modifier = Modifier.pointerInput(Unit) {
                    detectTapGestures(onTap = {})
                },
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .testTag("at_progress_indicator")
                        .drawBehind {
                            // The track ring is drawn behind the spinning arc. The radius takes
                            // off half the stroke so the stroke's centre line sits inside the
                            // bounds, matching the indicator's own arc. At the default 40dp
                            // indicator size with a 4dp stroke, the radius is 20 - 2 = 18dp, so
                            // the ring's outer edge lands exactly on the 20dp bound.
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
