/*
 * Renders the driver's list of delivery orders, split into incomplete and complete tabs, with one
 * card per order showing its sender, recipient, payment and status. The screen keeps the selected
 * tab index in local state and picks which list to draw from it. Each card is built by OrderItem,
 * which stacks a header (order number, gift icon, status badge), an optional gift note, a sender
 * body, a recipient body and, for cancelled orders, a cancel reason. Call taps travel back up
 * through two callbacks: sender calls pass only the phone number, while recipient calls also pass
 * the anonymity flag. Most elements carry test tags for UI automation.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.model.Delivery4hInformation
import xyz.be.model.DeliveryStatus
import xyz.be.new_core_ui.components.badge.BadgeCategory
import xyz.be.new_core_ui.components.badge.BadgeSize
import xyz.be.new_core_ui.components.badge.BadgeType
import xyz.be.new_core_ui.components.badge.BadgeUiState
import xyz.be.new_core_ui.components.badge.BeBadge
import xyz.be.new_core_ui.components.divider.BeDivider
import xyz.be.new_core_ui.components.divider.DividerDirection
import xyz.be.new_core_ui.components.divider.DividerType
import xyz.be.new_core_ui.components.divider.DividerUiState
import xyz.be.new_core_ui.components.navigation_topbar.BeRegularTopBar
import xyz.be.new_core_ui.components.navigation_topbar.RegularTopBarType
import xyz.be.new_core_ui.components.navigation_topbar.RegularTopBarUiState
import xyz.be.new_core_ui.components.tabs.BeMainTabs
import xyz.be.new_core_ui.components.tabs.MainTabsCategory
import xyz.be.new_core_ui.components.tabs.MainTabsType
import xyz.be.new_core_ui.components.tabs.MainTabsUiState
import xyz.be.new_core_ui.components.tabs.TabItemUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The opt-in is needed because testTagsAsResourceId, set on the root Column, is an experimental
 * Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Delivery2hListOrderScreenUi(
    uiState: Delivery2h4hListOrderUiState,
    onBackClick: () -> Unit,
    onCallSenderClick: (String) -> Unit,
    onCallRecipientClick: (Boolean, String) -> Unit,
) {
    // Holds which tab is shown: 0 for incomplete, 1 for complete. Because it uses remember rather
    // than rememberSaveable, the value resets to the first tab when the composition is recreated,
    // for example after a configuration change.
    var selectedIndex by remember { mutableStateOf(0) }
    Column(
        modifier = Modifier
            // Exposes the test tags as resource ids for UI automation
            .semantics { testTagsAsResourceId = true }
            .fillMaxSize()
            .background(color = BeColorScheme.neutral50),
        verticalArrangement = Arrangement.Top
    ) {
        BeRegularTopBar(
            uiState = RegularTopBarUiState(
                type = RegularTopBarType.NAVIGATION_TITLE,
                title = stringResource(R.string.delivery_2h_order_list),
                navigationIconRes = R.drawable.be_ics_picon_arrows_arrows_left24,
            ),
            onNavigationClick = onBackClick
        )
        // Each tab label is made by passing its list's size as the format argument to that tab's
        // string resource, so the labels update whenever uiState brings new lists. onTabChange
        // writes the tapped index into selectedIndex, which drives the when block below.
        BeMainTabs(
            uiState = MainTabsUiState(
                category = MainTabsCategory.NORMAL,
                type = MainTabsType.FIXED_2_TABS,
                tabs = listOf(
                    TabItemUiState(
                        tabLabel = String.format(
                            stringResource(R.string.delivery_2h_tab_incomplete),
                            uiState.incompleteOrders.size
                        ),
                    ),
                    TabItemUiState(
                        tabLabel = String.format(
                            stringResource(R.string.delivery_2h_tab_complete),
                            uiState.completeOrders.size
                        ),
                    ),
                ),
                activeTabIndex = 0
            ),
            onTabChange = { selectedIndex = it }
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Only indices 0 and 1 draw anything. Any other value leaves the area below the spacer
        // empty.
        when (selectedIndex) {
            0 -> {
                // weight(1f) gives the list all height left after the top bar, tabs and spacer, so
                // it scrolls inside that space. An empty incomplete list just draws nothing,
                // because only the complete tab has an empty state.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Keys must be unique within a lazy list, because Compose rejects duplicate
                    // keys, so two orders with the same engagementId would fail here. Stable keys
                    // also keep each item's remembered state tied to its order when the list
                    // changes.
                    itemsIndexed(uiState.incompleteOrders, key = { _, item -> "${item.engagementId}" }) { index, item ->
                        // The first incomplete order is the one currently in progress
                        if (index == 0) {
                            CurrentOrderBox {
                                OrderItem(
                                    information = item,
                                    isSelected = true,
                                    onItemClick = onCallSenderClick,
                                    onStatusChanged = onCallRecipientClick
                                )
                            }
                        } else {
                            OrderItem(
                                information = item,
                                isSelected = false,
                                onItemClick = onCallSenderClick,
                                onStatusChanged = onCallRecipientClick
                            )
                        }
                    }
                }
            }

            1 -> {
                // An empty complete list shows a centered empty state instead of the list. Box and
                // LazyColumn both use weight(1f), so the area has the same size either way.
                if (uiState.completeOrders.isEmpty()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        EmptyCompleteOrder()
                    }
                } else {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Every complete order is drawn unselected. Their position in the list is
                        // ignored.
                        itemsIndexed(uiState.completeOrders, key = { _, item -> "${item.engagementId}" }) { _, item ->
                            OrderItem(
                                information = item,
                                isSelected = false,
                                onItemClick = onCallSenderClick,
                                onStatusChanged = onCallRecipientClick
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a phone icon above a label, styled as a tappable tile. The test tag differs for sender and
 * recipient, so automation can tell the two buttons apart on the same card.
 */
@Composable
private fun CallButton(onClick: () -> Unit, isSender: Boolean) {
    // indication = null turns off the press ripple. The interaction source is remembered so the
    // same instance survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .testTag(
                tag = if (isSender) "at_button_call_sender" else "at_button_call_recipient",
            )
            .background(color = BeColorUsage.surfaceSecondaryDefault)
            .padding(horizontal = 16.dp, vertical = 7.dp)
            .clickable(
                interactionSource = interactionSource, indication = null
            ) { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.be_ics_picon_user_interface_phone24),
            contentDescription = "",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            tint = BeColorUsage.iconDefault
        )

        Spacer(modifier = Modifier.height(2.dp))

        Text(
            text = stringResource(id = R.string.delivery_2h_call_button_label),
            color = BeColorUsage.textDefault,
            style = BeTypography.bodySmallRegular,
        )
    }
}

/**
 * Wraps the current order with a blue banner above it and a 4dp blue bar down its left edge.
 */
@Composable
private fun CurrentOrderBox(
    content: @Composable () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(BeColorScheme.extendedBlue500)
                .padding(horizontal = 12.dp, vertical = 4.dp)
        ) {
            Text(
                text = stringResource(id = R.string.delivery_2h_current_order),
                color = BeColorUsage.textInvert,
                style = BeTypography.labelMediumSemi
            )
        }
        // IntrinsicSize.Min makes the Row as tall as the content's minimum intrinsic height.
        // Without it, fillMaxHeight on the bar would have no bounded height to fill, and the bar
        // would not match the card's height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            Spacer(
                modifier = Modifier
                    .width(4.dp)
                    .fillMaxHeight()
                    .background(BeColorScheme.extendedBlue500)
            )
            // weight(1f) gives the wrapped card all the width left after the 4dp bar.
            Box(modifier = Modifier.weight(1f)) {
                content()
            }
        }

    }
}

/**
 * Builds one order card. Nullable fields from Delivery4hInformation fall back to defaults here, so
 * the child composables take non-null values: markerId and deliveryStatus become 0, and text
 * fields become an empty string.
 */
@Composable
private fun OrderItem(
    information: Delivery4hInformation,
    isSelected: Boolean,
    onItemClick: (String) -> Unit,
    onStatusChanged: (Boolean, String) -> Unit
) {
    Column(
        modifier = Modifier
            .testTag("at_order_item")
            .fillMaxWidth()
            .background(
                color = BeColorUsage.surfaceInvertDefault,
            )
            .border(width = 1.dp, color = BeColorScheme.neutral50)
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 12.dp)
    ) {
        // A null deliveryStatus becomes 0. In the header it then takes the GENERAL badge through
        // the else branch, unless some DeliveryStatus value equals 0. isGift is true only when
        // giftAttribute exists and its isGift is true.
        OrderItemHeader(
            information.markerId ?: 0,
            isSelected,
            information.deliveryStatus ?: 0,
            information.statusText ?: "",
            information.giftAttribute?.isGift == true
        )

        // TextUtils.isEmpty is true for both null and empty text, so the note row appears only for
        // a non-empty gift note on an unfinished delivery. This check is what the !! on the note
        // below relies on.
        if (!TextUtils.isEmpty(information.giftAttribute?.note) && !information.isDeliveryFinished()) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(
                        color = BeColorScheme.extendedOrange100,
                        shape = RoundedCornerShape(4.dp),
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = information.giftAttribute?.note!!,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = BeColorUsage.textSub,
                    style = BeTypography.bodyBigRegular,
                )
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        // When paymentInformation is null, both the sender and recipient bodies are left out, not
        // just the amounts.
        information.paymentInformation?.let { paymentInformation ->
            val isReimbursement = paymentInformation.reimburseSender > 0
            val charge = if (isReimbursement) paymentInformation.reimburseSender
            else paymentInformation.chargeSender

            // Sender side. Because isSender is true, a call tap goes to onItemClick with only the
            // pickup phone number.
            OrderItemBody(
                tag = "at_order_pick_up_name",
                name = information.pickUpName ?: "",
                address = information.pickUpAddress ?: "",
                userName = information.pickUpUserName ?: "",
                canCall = information.getCanCallSender(),
                isNotFinished = !information.isDeliveryFinished(),
                isSender = true,
                isReimburse = isReimbursement,
                amount = charge,
                isAnonymous = information.giftAttribute?.isAnonymous == true,
                phone = information.pickUpPhoneNo ?: "",
                onTextSelected = onItemClick,
                onStatusChanged = onStatusChanged
            )
            // Recipient side. isReimburse is fixed to false and the amount is always
            // chargeRecipient. A call tap goes to onStatusChanged with the gift anonymity flag and
            // the drop-off phone number.
            OrderItemBody(
                tag = "at_order_drop_off_name",
                name = information.dropOffName ?: "",
                address = information.dropOffAddress ?: "",
                userName = information.dropOffUserName ?: "",
                canCall = information.getCanCallRecipient(),
                isNotFinished = !information.isDeliveryFinished(),
                isSender = false,
                isReimburse = false,
                amount = paymentInformation.chargeRecipient,
                isAnonymous = information.giftAttribute?.isAnonymous == true,
                phone = information.dropOffPhoneNo ?: "",
                onTextSelected = onItemClick,
                onStatusChanged = onStatusChanged
            )
        }

        // The cancel reason block appears only when the status equals the CANCELLED value.
        // cancelReason is passed as the format argument to the cancel reason string resource.
        information.deliveryStatus?.let {
            if (it == DeliveryStatus.CANCELLED.value) {
                Spacer(modifier = Modifier.height(12.dp))
                CancelReason(
                    reason = String.format(
                        stringResource(R.string.delivery_2h_cancel_reason),
                        information.cancelReason
                    )
                )
            }
        }
    }
}

/**
 * Shows the formatted cancel reason on a red-tinted rounded box. It is cut to three lines and ends
 * with an ellipsis when longer.
 */
@Composable
private fun CancelReason(reason: String) {
    Box(
        modifier = Modifier
            .testTag("at_cancel_reason")
            .fillMaxWidth()
            .background(
                color = BeColorScheme.extendedRed100,
                shape = RoundedCornerShape(4.dp),
            )
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(
            text = reason,
            color = BeColorUsage.textSub,
            style = BeTypography.bodyBigRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}

/**
 * Empty state for the complete tab: an archive icon, a title and a description, all centered
 * horizontally.
 */
@Composable
private fun EmptyCompleteOrder() {
    Column(
        modifier = Modifier
            .testTag(tag = "at_view_empty_order")
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.be_ics_picon_user_interface_archive24),
            contentDescription = "",
            modifier = Modifier
                .width(40.dp)
                .height(40.dp),
            tint = BeColorUsage.iconSub
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.delivery_2h_empty_complete_order_title),
            style = BeTypography.titleMediumBold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.delivery_2h_empty_complete_order_description),
            style = BeTypography.bodyMediumRegular,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws one side of an order. On the left is an icon column: the sender gets a ribbon box icon
 * with a dashed vertical line running down, and the recipient gets a map pin. On the right are the
 * address text, a contact card with the person's name and an optional call button, and a payment
 * row while the delivery is unfinished.
 */
@Composable
private fun OrderItemBody(
    tag: String,
    name: String,
    address: String,
    userName: String,
    canCall: Boolean,
    isNotFinished: Boolean,
    isSender: Boolean,
    isReimburse: Boolean,
    amount: Int,
    isAnonymous: Boolean,
    phone: String,
    onTextSelected: (String) -> Unit,
    onStatusChanged: (Boolean, String) -> Unit
) {
    // IntrinsicSize.Min bounds the Row's height by its tallest child, which is the text column.
    // This gives the weighted divider Box a finite height to stretch into, so the dashed line runs
    // down to the bottom of the sender body.
    Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
        if (isSender) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.be_ics_picon_user_interface_box_ribbon24),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    tint = BeColorUsage.iconInfo
                )
                // weight(1f) lets the dashed divider take all the column height left below the
                // 24dp icon.
                Box(modifier = Modifier.weight(1f)) {
                    BeDivider(
                        uiState =
                        DividerUiState(type = DividerType.DASH, direction = DividerDirection.VERTICAL)
                    )
                }
            }
        } else {
            Icon(
                painter = painterResource(id = R.drawable.be_ics_picon_map_pin24),
                contentDescription = "",
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp),
                tint = BeColorUsage.iconError
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            // The place name and the address detail come from getAddressUiState and are drawn in a
            // single Text with two span styles. That Text is limited to three lines in total.
            val addressUiState = getAddressUiState(name, address)
            Text(
                modifier = Modifier.testTag(tag),
                text = buildAnnotatedString {
                    // Only font attributes are copied from titleMediumSemi into the SpanStyle.
                    // Paragraph attributes such as line height cannot be set on a span, so they
                    // come from the Text's own bodyBigRegular style.
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textDefault,
                            fontFamily = BeTypography.titleMediumSemi.fontFamily,
                            fontSize = BeTypography.titleMediumSemi.fontSize,
                            fontStyle = BeTypography.titleMediumSemi.fontStyle,
                            fontWeight = BeTypography.titleMediumSemi.fontWeight,
                            letterSpacing = BeTypography.titleMediumSemi.letterSpacing,
                        )
                    ) {
                        // The comma and space are always added after the name, even when the
                        // detail that follows is empty.
                        append("${addressUiState.addressName}, ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textSub,
                            fontFamily = BeTypography.bodyBigRegular.fontFamily,
                            fontSize = BeTypography.bodyBigRegular.fontSize,
                            fontStyle = BeTypography.bodyBigRegular.fontStyle,
                            fontWeight = BeTypography.bodyBigRegular.fontWeight,
                            letterSpacing = BeTypography.bodyBigRegular.letterSpacing,
                        )
                    ) {
                        append(addressUiState.addressDetail)
                    }
                },
                color = BeColorUsage.textSub,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = BeTypography.bodyBigRegular,
            )
            Spacer(Modifier.height(8.dp))
            // clip comes before border so the card's contents stay inside the rounded corners that
            // the border outlines.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .border(width = 1.dp, color = BeColorScheme.neutral50, shape = RoundedCornerShape(8.dp))
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val namePerson = if (isSender) "at_sender_name" else "at_recipient_name"
                    Spacer(modifier = Modifier.width(12.dp))
                    Icon(
                        painter = painterResource(id = if (isSender) R.drawable.be_ics_picon_user_payor24 else R.drawable.be_ics_picon_user_payee24),
                        contentDescription = "",
                        modifier = Modifier
                            .width(16.dp)
                            .height(16.dp),
                        tint = BeColorUsage.iconSub
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // weight(1f) lets the name take all the width between the icon and the call
                    // button. With maxLines 1 and no overflow setting, a long name is clipped
                    // rather than ellipsized.
                    Text(
                        modifier = Modifier
                            .testTag(namePerson)
                            .weight(1f)
                            .padding(vertical = 8.dp),
                        text = userName,
                        color = BeColorUsage.textDefault,
                        style = BeTypography.titleMediumSemi,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // The call button appears only when canCall is true, which comes from
                    // getCanCallSender or getCanCallRecipient on the order.
                    if (canCall) {
                        // The lambda is remembered with every value it captures as a key, so it is
                        // rebuilt when the phone, flag or callbacks change. Otherwise the same
                        // instance is kept across recompositions, and CallButton is not handed a
                        // new lambda each time.
                        val onClicked: () -> Unit = remember(isSender, onTextSelected, phone, onStatusChanged, isAnonymous) {
                            {
                                // Sender calls report only the phone number. Recipient calls also
                                // report isAnonymous through the second callback.
                                if (isSender) {
                                    onTextSelected(phone)
                                } else {
                                    onStatusChanged(isAnonymous, phone)
                                }
                            }
                        }
                        CallButton(onClick = onClicked, isSender)
                    }
                }
                // The divider and payment row disappear once the delivery is finished. The name
                // row stays.
                if (isNotFinished) {
                    BeDivider(uiState = DividerUiState())
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // There are three label cases: sender reimbursement, sender charge, and
                        // recipient charge. The recipient never gets the reimburse label, because
                        // OrderItem always passes false for it.
                        val text =
                            if (isSender) {
                                if (isReimburse) stringResource(R.string.delivery_2h_reimburse_sender)
                                else stringResource(R.string.delivery_2h_charge_sender)
                            } else stringResource(R.string.delivery_2h_charge_receiver)
                        // Only a sender reimbursement shows its amount in warning color. Every
                        // other case uses the default text color.
                        val textColor = if (isSender) {
                            if (isReimburse) BeColorUsage.textWarning
                            else BeColorUsage.textDefault
                        } else {
                            BeColorUsage.textDefault
                        }

                        Text(
                            modifier = Modifier
                                .testTag("at_payment_info_title")
                                .weight(1f),
                            text = text,
                            color = BeColorUsage.textSub,
                            style = BeTypography.bodyMediumRegular,
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            modifier = Modifier
                                .testTag("at_payment_info_value"),
                            text = amount.formatCurrencyValue(),
                            color = textColor,
                            style = BeTypography.titleSmallBold,
                        )
                    }
                }
            }
            // Extra gap below the sender body only. Because it sits inside the Row measured with
            // IntrinsicSize.Min, the dashed line also stretches through this gap toward the
            // recipient's pin.
            if (isSender) {
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Header row: an optional gift icon, the order title, then the status badge on the right.
 */
@Composable
private fun OrderItemHeader(
    orderNumber: Int,
    isSelected: Boolean,
    deliveryStatus: Int,
    statusText: String,
    isGift: Boolean
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        if (isGift) {
            Image(
                painter = painterResource(id = R.drawable.ic_gift_delivery),
                contentDescription = "",
                modifier = Modifier
                    .testTag("at_gift_icon")
                    .padding(end = 8.dp)
                    .height(24.dp)
                    .width(24.dp),
                contentScale = ContentScale.None,
            )
        }
        // weight(1f) makes the title fill the free width, which pushes the badge to the right
        // edge. The test tag includes the number: markerId 3 gives "at_order_number_3", and a null
        // markerId gives "at_order_number_0".
        Text(
            modifier = Modifier
                .weight(1f)
                .testTag("at_order_number_$orderNumber"),
            text = String.format(
                stringResource(id = R.string.delivery_2h_order_title),
                orderNumber
            ),
            color = if (isSelected) BeColorUsage.textInfo else BeColorUsage.textDefault,
            style = BeTypography.titleBigBold
        )
        Spacer(modifier = Modifier.width(4.dp))
        Row(
            modifier = Modifier.testTag("at_order_status"),
            horizontalArrangement = Arrangement.Start
        ) {
            // The status value sets only the badge color type, while the badge's label is
            // statusText taken as given. PENDING_PICKUP, RETURN and any unlisted value all share
            // the GENERAL type.
            val type = when (deliveryStatus) {
                DeliveryStatus.PENDING_PICKUP.value -> BadgeType.GENERAL
                DeliveryStatus.DELIVERY_IN_PROGRESS.value -> BadgeType.EXTRA_INFO
                DeliveryStatus.PENDING_DELIVERY.value -> BadgeType.EXTRA_WARNING
                DeliveryStatus.COMPLETED.value -> BadgeType.EXTRA_SUCCESS
                DeliveryStatus.RETURN.value -> BadgeType.GENERAL
                DeliveryStatus.CANCELLED.value -> BadgeType.EXTRA_SPECIAL
                else -> BadgeType.GENERAL
            }
            BeBadge(
                uiState = BadgeUiState(
                    category = BadgeCategory.LABEL,
                    type = type,
                    size = BadgeSize.MEDIUM,
                    label = statusText
                )
            )
        }
    }
}
