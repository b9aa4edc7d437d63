/*
 * Renders, with Jetpack Compose, a delivery order list screen: a top bar, a summary row of total
 * distance and income, two tabs for incomplete and complete orders, and a scrolling list of order
 * cards. Delivery4hListOrderScreenUi reads Delivery2h4hListOrderUiState and keeps the selected tab
 * index in local remembered state. Each card is built by OrderItem, which stacks a header with a
 * status badge, a pick-up block, a drop-off block and, for cancelled orders, a cancel reason.
 * Phone numbers pass from the order into OrderItemBody, which wraps them in a lambda for
 * CallButton, so the screen's onCallClick receives the raw number string. The first incomplete
 * order is framed by CurrentOrderBox; each later one gets a ChooseOrderButton that returns the
 * whole Delivery4hInformation to the caller.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import xyz.be.driver.R
import xyz.be.common.extension.formatCurrencyValue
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
import xyz.be.new_core_ui.foundation.spacing.BeSpacing
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Entry composable for the screen. Callbacks are passed through, never invoked here: onBackClick
 * goes to the top bar, onCallClick reaches every call button with a phone string, and
 * onClickDelivery4hOrder is fired only from the choose button under a non-first incomplete order.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Delivery4hListOrderScreenUi(
    uiState: Delivery2h4hListOrderUiState,
    onBackClick: () -> Unit,
    onCallClick: (String) -> Unit,
    onClickDelivery4hOrder: (Delivery4hInformation) -> Unit
) {
    // Tab index driving the when below. It is kept with remember, not rememberSaveable, so it
    // returns to 0 (incomplete tab) whenever this composable leaves and re-enters composition.
    // Only 0 and 1 are handled; any other value leaves the area below the tabs empty.
    var selectPage by remember { mutableStateOf(0) }

    // testTagsAsResourceId on the root exposes every testTag in this subtree as a resource id,
    // which is what lets UI automation find tags such as "at_order_item" by id.
    Column(
        modifier = Modifier.semantics { testTagsAsResourceId = true }
            .fillMaxSize()
            .background(BeColorScheme.neutral50),
        verticalArrangement = Arrangement.Top
    ) {
        BeRegularTopBar(
            uiState = RegularTopBarUiState(
                type = RegularTopBarType.NAVIGATION_TITLE,
                title = stringResource(id = R.string.delivery_2h_order_list),
                navigationIconRes = R.drawable.be_ics_picon_arrows_arrows_left24
            ),
            onNavigationClick = onBackClick
        )

        // The summary values are shown exactly as the ui state supplies them; no formatting or
        // unit handling happens on this screen.
        SummaryItem(
            totalDistance = uiState.totalDistance,
            totalIncome = uiState.totalIncome
        )

        // Each tab label is a format string filled with the list size, e.g. three incomplete
        // orders put 3 into the incomplete template. onTabChange only writes selectPage; that
        // state change recomposes the screen and switches the branch below.
        BeMainTabs(uiState = MainTabsUiState(
            category = MainTabsCategory.NORMAL,
            type = MainTabsType.FIXED_2_TABS,
            tabs = listOf(TabItemUiState(
                tabLabel = String.format(
                    stringResource(id = R.string.delivery_2h_tab_incomplete),
                    uiState.incompleteOrders.size
                )
            ),
                TabItemUiState(
                    tabLabel = String.format(
                        stringResource(id = R.string.delivery_2h_tab_complete),
                        uiState.completeOrders.size
                    )
                )
            ),
            activeTabIndex = 0
        ), onTabChange = {
            selectPage = it
        })
        Spacer(modifier = Modifier.height(16.dp))
        // Branch 0 lists incomplete orders; branch 1 lists completed ones or an empty placeholder.
        when (selectPage) {
            0 -> {
                // weight(1f) gives the list whatever height the Column has left after the top bar,
                // summary, tabs and spacer, so it scrolls inside that space rather than measuring
                // unbounded.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The order object itself is the item key. LazyColumn requires keys to be
                    // unique within the list, so two equal Delivery4hInformation entries would
                    // collide; distinct keys also let scroll position and item state follow an
                    // order when the list reorders.
                    itemsIndexed(uiState.incompleteOrders,
                        key = { index, item -> item }
                    ) { index, item ->
                        if (index == 0) {
                            CurrentOrderBox {
                                OrderItem(information = item, isSender = true, onClick = onCallClick)
                            }
                        } else {
                            // Every later incomplete order is drawn as a normal card followed by a
                            // choose button for that same item.
                            OrderItem(information = item, isSender = false, onClick = onCallClick)
                            // The lambda captures this row's item, so a tap hands back exactly the
                            // order drawn above it.
                            ChooseOrderButton(onClick = { onClickDelivery4hOrder(item) })
                        }
                    }
                }
            }

            // Completed orders are never marked current and never get a choose button, but their
            // call buttons still route to onCallClick.
            1 -> {
                if (uiState.completeOrders.isEmpty()) {
                    // Box with weight(1f) centres the placeholder in the remaining height instead
                    // of pinning it under the tabs.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.fillMaxWidth().weight(1f)
                    ) {
                        EmptyCompleteOrder()
                    }
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        itemsIndexed(uiState.completeOrders,
                            key = { index, item -> item }
                        ) { index, item ->
                            OrderItem(information = item, isSender = false, onClick = onCallClick)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Call action with a phone icon over a label. The caller supplies a no-argument lambda that
 * already holds the number. isSender only selects the test tag, so pick-up and drop-off buttons
 * can be told apart in UI tests.
 */
@Composable
private fun CallButton(
    isSender: Boolean,
    onClick: () -> Unit
) {
    val testTag = if (isSender) {
        "at_button_call_sender"
    } else {
        "at_button_call_recipient"
    }
    // Own interaction source with indication = null below means taps show no ripple or other press
    // feedback.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    // Modifier order matters: clickable comes after padding, so only the area inside the 16dp by
    // 7dp padding reacts to taps, while the padded rim still shows the background.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.testTag(testTag)
            .background(BeColorUsage.surfaceSecondaryDefault)
            .padding(horizontal = 16.dp, vertical = 7.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                onClick()
            }) {
        Icon(
            painter = painterResource(id = R.drawable.be_ics_picon_user_interface_phone24),
            contentDescription = "",
            modifier = Modifier.width(24.dp).height(24.dp),
            tint = BeColorUsage.iconDefault
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            stringResource(R.string.delivery_2h_call_button_label),
            color = BeColorUsage.textDefault,
            style = BeTypography.bodySmallRegular
        )
    }
}

/**
 * Full-width button under each non-current incomplete order. Because padding precedes clickable,
 * the 12dp top and bottom strips are drawn but do not take taps, and indication = null removes
 * press feedback.
 */
@Composable
private fun ChooseOrderButton(
    onClick: () -> Unit
) {
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.testTag("at_button_choose_delivery")
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(horizontal = 0.dp, vertical = 12.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                onClick()
            }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.be_ics_picon_map_map_pin24),
                contentDescription = "",
                modifier = Modifier.width(24.dp).height(24.dp),
                tint = BeColorUsage.textLink
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                stringResource(R.string.delivery_4h_choose_order),
                color = BeColorUsage.textLink,
                style = BeTypography.titleMediumSemi
            )
        }
    }
}

/**
 * Frames the current order: a blue label band on top, then the content with a 4dp blue strip down
 * its left edge. The content slot gets weight(1f), so it takes all width except the strip.
 */
@Composable
private fun CurrentOrderBox(
    content: @Composable () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier.fillMaxWidth()
                .background(BeColorScheme.extendedBlue500)
                .padding(horizontal = 12.dp, vertical = 4.dp)
        ) {
            Text(
                stringResource(R.string.delivery_2h_current_order),
                color = BeColorUsage.textInvert,
                style = BeTypography.labelMediumSemi
            )
        }
        // IntrinsicSize.Min gives this row a bounded height equal to the content's, which is what
        // lets the fillMaxHeight strip below stretch exactly as tall as the card; inside a
        // LazyColumn the height would otherwise be unbounded.
        Row(
            modifier = Modifier.fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            Spacer(
                modifier = Modifier.width(4.dp)
                    .fillMaxHeight()
                    .background(BeColorScheme.extendedBlue500)
            )
            Box(
                modifier = Modifier.weight(1f)
            ) {
                content()
            }
        }
    }
}

/**
 * Builds one order card. Null fields fall back to 0 or an empty string, so the card still renders
 * with partial data. The pick-up and drop-off blocks appear only when paymentInformation is
 * present; an order without it shows just the header and, if cancelled, the reason.
 */
@Composable
internal fun OrderItem(
    information: Delivery4hInformation,
    isSender: Boolean,
    onClick: (String) -> Unit
) {
    Column(
        modifier = Modifier.testTag("at_order_item")
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .border(
                width = 1.dp,
                color = BeColorScheme.neutral50
            )
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 12.dp
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // markerId null becomes order number 0 and test tag "at_order_number_0". A null
        // deliveryStatus becomes 0 and picks the badge colour by matching 0 against the status
        // values, while statusText supplies the badge wording separately.
        OrderItemHeader(
            orderNumber = information.markerId ?: 0,
            isCurrentOrder = isSender,
            status = information.deliveryStatus ?: 0,
            statusText = information.statusText ?: ""
        )
        Spacer(modifier = Modifier.height(20.dp))

        val paymentInfo = information.paymentInformation
        if (paymentInfo != null) {
            // A positive reimburseSender switches the pick-up block to reimburse mode. Example:
            // reimburseSender 20000 and chargeSender 5000 show 20000 under the reimburse title in
            // warning colour; reimburseSender 0 shows chargeSender 5000 as a normal charge.
            val isReimburse = paymentInfo.reimburseSender > 0

            // Pick-up block: isSender = true draws the parcel icon with the dashed connector and
            // the payor icon. Payment rows are hidden once isDeliveryFinished() is true.
            OrderItemBody(
                namePlaceTestTag = "at_order_pick_up_name",
                pointName = information.pickUpName ?: "",
                address = information.pickUpAddress ?: "",
                senderName = information.pickUpUserName ?: "",
                isCanCall = information.getCanCallSender(),
                showPaymentInfo = !information.isDeliveryFinished(),
                isSender = true,
                isReimburse = isReimburse,
                paymentValue = if (isReimburse) {
                    paymentInfo.reimburseSender
                } else {
                    paymentInfo.chargeSender
                },
                onCallUrl = information.pickUpPhoneNo ?: "",
                onClick = onClick
            )
            // Drop-off block: never reimburse, and always shows chargeRecipient as the amount.
            OrderItemBody(
                namePlaceTestTag = "at_order_drop_off_name",
                pointName = information.dropOffName ?: "",
                address = information.dropOffAddress ?: "",
                senderName = information.dropOffUserName ?: "",
                isCanCall = information.getCanCallRecipient(),
                showPaymentInfo = !information.isDeliveryFinished(),
                isSender = false,
                isReimburse = false,
                paymentValue = paymentInfo.chargeRecipient,
                onCallUrl = information.dropOffPhoneNo ?: "",
                onClick = onClick
            )
        }
        // Checked independently of paymentInformation, so a cancelled order shows its reason even
        // when the address blocks are skipped.
        if (information.deliveryStatus == DeliveryStatus.CANCELLED.value) {
            Spacer(modifier = Modifier.height(12.dp))
            CancelReason(
                reason = String.format(
                    stringResource(id = R.string.delivery_2h_cancel_reason),
                    information.cancelReason
                )
            )
        }
    }
}

/**
 * Red-tinted rounded box for the cancel reason; text is capped at three lines and ellipsized so a
 * long reason cannot stretch the card.
 */
@Composable
private fun CancelReason(reason: String) {
    Box(
        modifier = Modifier.testTag("at_cancel_reason")
            .fillMaxWidth()
            .background(BeColorScheme.extendedRed100, RoundedCornerShape(4.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(
            text = reason,
            color = BeColorUsage.textSub,
            style = BeTypography.bodyBigRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
}

/**
 * Placeholder for the complete tab when no orders are finished: archive icon, title and
 * description, centred horizontally.
 */
@Composable
private fun EmptyCompleteOrder() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.testTag("at_view_empty_order").fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.be_ics_picon_user_interface_archive24),
            contentDescription = "",
            modifier = Modifier.width(40.dp).height(40.dp),
            tint = BeColorUsage.iconSub
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.delivery_2h_empty_complete_order_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = BeTypography.titleMediumBold
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.delivery_2h_empty_complete_order_description),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = BeTypography.bodyMediumRegular
        )
    }
}

/**
 * Draws one stop (pick-up or drop-off): a left icon column, then the address, a contact row with
 * an optional call button and an optional payment row. paymentValue is formatted here, and
 * onCallUrl is passed unchanged to onClick when the call button is tapped.
 */
@Composable
private fun OrderItemBody(
    namePlaceTestTag: String,
    pointName: String,
    address: String,
    senderName: String,
    isCanCall: Boolean,
    showPaymentInfo: Boolean,
    isSender: Boolean,
    isReimburse: Boolean,
    paymentValue: Int,
    onCallUrl: String,
    onClick: (String) -> Unit
) {
    // IntrinsicSize.Min bounds the row height to its tallest child, so the sender's icon column
    // can use fillMaxHeight and the dashed divider can take the leftover height under the icon.
    Row(
        modifier = Modifier.fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start
    ) {
        // The pick-up stop gets a parcel icon over a vertical dashed line that runs down to the
        // bottom of this block, visually linking it to the drop-off stop drawn next.
        if (isSender) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxHeight()
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.be_ics_picon_user_interface_box_ribbon24),
                    contentDescription = "",
                    modifier = Modifier.width(24.dp).height(24.dp),
                    tint = BeColorUsage.iconInfo
                )
                // weight(1f) inside the fillMaxHeight column gives the divider all height below
                // the 24dp icon.
                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    BeDivider(
                        uiState = DividerUiState(
                            type = DividerType.DASH,
                            direction = DividerDirection.VERTICAL
                        )
                    )
                }
            }
        } else {
            // The drop-off stop has only a pin icon; there is no connector line below it.
            Icon(
                painter = painterResource(id = R.drawable.be_ics_picon_map_pin24),
                contentDescription = "",
                modifier = Modifier.width(24.dp).height(24.dp),
                tint = BeColorUsage.iconError
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Both address parts go into one Text with two styled spans, so together they share
            // the three-line limit and ellipsis.
            val addressUiState = getAddressUiState(pointName, address)
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textDefault,
                            fontSize = BeTypography.titleMediumSemi.fontSize,
                            fontWeight = BeTypography.titleMediumSemi.fontWeight,
                            fontStyle = BeTypography.titleMediumSemi.fontStyle,
                            fontFamily = BeTypography.titleMediumSemi.fontFamily,
                            letterSpacing = BeTypography.titleMediumSemi.letterSpacing
                        )
                    ) {
                        // The name span always ends with ", ", so an empty name still renders as a
                        // leading comma before the detail.
                        append(addressUiState.addressName + ", ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textSub,
                            fontSize = BeTypography.bodyBigRegular.fontSize,
                            fontWeight = BeTypography.bodyBigRegular.fontWeight,
                            fontStyle = BeTypography.bodyBigRegular.fontStyle,
                            fontFamily = BeTypography.bodyBigRegular.fontFamily,
                            letterSpacing = BeTypography.bodyBigRegular.letterSpacing
                        )
                    ) {
                        append(addressUiState.addressDetail)
                    }
                },
                modifier = Modifier.testTag(namePlaceTestTag),
                color = BeColorUsage.textSub,
                style = BeTypography.bodyBigRegular,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .border(
                        width = 1.dp,
                        color = BeColorScheme.neutral50,
                        shape = RoundedCornerShape(8.dp)
                    )
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Test tag for the name follows the stop role: "at_sender_name" for pick-up,
                    // "at_recipient_name" for drop-off.
                    val nameTestTag =
                        if (isSender) "at_sender_name" else "at_recipient_name"
                    Spacer(modifier = Modifier.width(12.dp))
                    Icon(
                        painter = painterResource(
                            id = if (isSender) R.drawable.be_ics_picon_user_payor24 else R.drawable.be_ics_picon_user_payee24
                        ),
                        contentDescription = "",
                        modifier = Modifier.width(16.dp).height(16.dp),
                        tint = BeColorUsage.iconSub
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // weight(1f) lets the name take the free width between icon and call button;
                    // maxLines = 1 keeps the contact row a single line high.
                    Text(
                        text = senderName,
                        modifier = Modifier.testTag(nameTestTag).weight(1f).padding(vertical = 8.dp),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.titleMediumSemi,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // Without permission to call, the call button is left out and the name extends
                    // to the trailing spacer.
                    if (isCanCall) {
                        // Wraps the parameterless button click so the caller's callback receives
                        // this stop's phone string.
                        val onClickCall: () -> Unit = {
                            onClick.invoke(onCallUrl)
                        }
                        CallButton(
                            isSender = isSender,
                            onClick = onClickCall
                        )
                    }
                }
                // The payment row, with its divider, is drawn only while the delivery is
                // unfinished, as decided by OrderItem.
                if (showPaymentInfo) {
                    BeDivider(uiState = DividerUiState())
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Title choice: pick-up with reimburse uses the reimburse label, pick-up
                        // otherwise the charge-sender label, drop-off always the charge-receiver
                        // label.
                        val title = if (isSender) {
                            if (isReimburse) {
                                stringResource(R.string.delivery_2h_reimburse_sender)
                            } else {
                                stringResource(R.string.delivery_2h_charge_sender)
                            }
                        } else {
                            stringResource(R.string.delivery_2h_charge_receiver)
                        }
                        // Only a pick-up reimbursement gets the warning colour; every other amount
                        // uses the default text colour.
                        val textColor =
                            if (isSender && isReimburse) BeColorUsage.textWarning else BeColorUsage.textDefault
                        Text(
                            title,
                            modifier = Modifier.testTag("at_payment_info_title").weight(1f),
                            color = BeColorUsage.textSub,
                            style = BeTypography.bodyMediumRegular
                        )

                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            paymentValue.formatCurrencyValue(),
                            modifier = Modifier.testTag("at_payment_info_value"),
                            color = textColor,
                            style = BeTypography.titleSmallBold
                        )
                    }
                }
            }
            // The extra 16dp under the pick-up block lengthens the row, and with it the dashed
            // connector, leaving a gap before the drop-off block.
            if (isSender) {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Header of a card: order number on the left, status badge on the right. isCurrentOrder only
 * changes the title colour to the info colour.
 */
@Composable
private fun OrderItemHeader(
    orderNumber: Int,
    isCurrentOrder: Boolean,
    status: Int,
    statusText: String
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The number is filled into a format string and also built into the test tag, e.g. order 3
        // gives "at_order_number_3", so tests can target one card.
        Text(
            text = String.format(
                stringResource(R.string.delivery_2h_order_title),
                orderNumber
            ),
            modifier = Modifier.weight(1f).testTag("at_order_number_$orderNumber"),
            color = if (isCurrentOrder) BeColorUsage.textInfo else BeColorUsage.textDefault,
            style = BeTypography.titleBigBold
        )
        Spacer(modifier = Modifier.width(4.dp))
        Row(modifier = Modifier.testTag("at_order_status")) {
            // Both vals are declared without a value and assigned once below. Kotlin accepts this
            // only because every when branch, including else, assigns type; removing a branch or
            // the else would leave it possibly unassigned and fail to compile.
            val type: BadgeType
            val uiState: BadgeUiState
            // Maps the numeric status to a badge colour by comparing with each DeliveryStatus
            // value. Pending pickup, return and any unmatched number share the GENERAL style.
            when (status) {
                DeliveryStatus.PENDING_PICKUP.value -> {
                    type = BadgeType.GENERAL
                }

                DeliveryStatus.DELIVERY_IN_PROGRESS.value -> {
                    type = BadgeType.EXTRA_INFO
                }

                DeliveryStatus.PENDING_DELIVERY.value -> {
                    type = BadgeType.EXTRA_WARNING
                }

                DeliveryStatus.COMPLETED.value -> {
                    type = BadgeType.EXTRA_SUCCESS
                }

                DeliveryStatus.RETURN.value -> {
                    type = BadgeType.GENERAL
                }

                DeliveryStatus.CANCELLED.value -> {
                    type = BadgeType.EXTRA_SPECIAL
                }

                else -> {
                    type = BadgeType.GENERAL
                }
            }
            // The badge text comes from statusText, not from status, so colour and wording come
            // from two separate fields and can disagree.
            uiState = BadgeUiState(
                category = BadgeCategory.LABEL,
                type = type,
                size = BadgeSize.MEDIUM,
                label = statusText
            )
            BeBadge(uiState)
        }
    }
}

/**
 * Two equal-weight centred columns, total distance and total income, split by a vertical divider,
 * followed by a full-width horizontal divider.
 */
@Composable
fun SummaryItem(
    totalDistance: String,
    totalIncome: String
) {
    // IntrinsicSize.Min bounds the row height to the taller column, giving the vertical divider a
    // height to fill.
    Row(
        modifier = Modifier.fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = stringResource(id = R.string.delivery_4h_total_distance),
                modifier = Modifier.fillMaxWidth(),
                color = BeColorUsage.textSub,
                style = BeTypography.bodySmallRegular,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(BeSpacing.xxxs))
            Text(
                text = totalDistance,
                modifier = Modifier.fillMaxWidth(),
                color = BeColorUsage.textDefault,
                style = BeTypography.titleSmallBold,
                textAlign = TextAlign.Center
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        BeDivider(
            uiState = DividerUiState(
                direction = DividerDirection.VERTICAL
            )
        )

        Spacer(modifier = Modifier.width(8.dp))

        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = stringResource(id = R.string.delivery_4h_total_income),
                modifier = Modifier.fillMaxWidth(),
                color = BeColorUsage.textSub,
                style = BeTypography.bodySmallRegular,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(BeSpacing.xxxs))
            Text(
                text = totalIncome,
                modifier = Modifier.fillMaxWidth(),
                color = BeColorUsage.textDefault,
                style = BeTypography.titleSmallBold,
                textAlign = TextAlign.Center
            )
        }
    }
    // This divider is emitted outside the Row into the caller's layout; in the screen's Column it
    // lands as a horizontal line directly under the summary row, above the tabs.
    BeDivider(uiState = DividerUiState())
}
