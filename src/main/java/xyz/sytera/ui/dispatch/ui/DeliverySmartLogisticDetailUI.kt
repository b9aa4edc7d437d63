/*
 * Renders a delivery detail screen in Jetpack Compose from a CustomerInformation state. The screen
 * has a top bar, a scrolling list with pick-up, drop-off and payment sections, two modal payment
 * bottom sheets and a loading overlay. The main composable reads dataState, messageCountState and
 * loadingState on each recomposition, then passes plain values and the caller's click lambdas down
 * to the section composables, which keep no state of their own. The two ModalBottomSheetState
 * objects are created once in the main composable and shared: PaymentSession gets the sender sheet
 * state and shows it on tap, and the bottom sheet composables get the same states to display.
 * PickUpSession and DropOffSession dereference currentOrder with !!, so they are only called after
 * the main composable has checked that currentOrder is not null.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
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

import kotlinx.coroutines.launch

import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.model.PaymentMethod
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Top-level screen. All data arrives through State holders, and all actions leave through
 * callbacks. The only things it remembers across recompositions are a coroutine scope and the two
 * bottom sheet states.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun DeliverySmartLogisticDetailUI(
    dataState: State<CustomerInformation?>,
    loadingState: State<Boolean>,
    messageCountState: State<Int>,
    isVietnamese: Boolean,
    distanceFormatter: DisplayDistanceFormatter,
    onCloseClickListener: () -> Unit,
    onSupportClickListener: () -> Unit,
    onChatClickListener: () -> Unit,
    onNormalCallClickListener: () -> Unit,
    onFreeCallClickListener: () -> Unit,
    onCallReceiverClickListener: () -> Unit,
    onCancelClickListener: () -> Unit,
    onDeliveryFailClickListener: () -> Unit,
    onOpenTripFareSenderClickListener: (fareSender: Int, fareCollectorPaymentMethod: String) -> Unit,
    onOpenTripFareRecipientClickListener: (fareRecipient: Int, fareCollectorPaymentMethod: String) -> Unit,
    onCloseTripFareSenderClickListener: () -> Unit,
    onCloseTripFareRecipientClickListener: () -> Unit,
    onViewCustomerInfoListener: () -> Unit
) {
    // Read on each recomposition. Because dataState is a State, a new value from the caller
    // recomposes this function and runs the null checks below again.
    val customerInformation = dataState.value
    // Null when either the customer information or its current order is missing. In that case the
    // whole content column is skipped, leaving the background, the bottom sheets if customer
    // information exists, and the loading overlay when it is active.
    val deliveryInformation = customerInformation?.currentOrder

    val coroutineScope = rememberCoroutineScope()
    // Both sheets start hidden, and skipHalfExpanded makes show() expand fully instead of stopping
    // at half height. They are remembered here, above the LazyColumn, so their state does not
    // depend on the list item being composed.
    val senderPaymentBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val receiverPaymentBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // testTagsAsResourceId exposes the testTag strings set in AppLayout as resource ids for UI
    // automation. The Box stacks its children in order, so the loading overlay, drawn last, sits
    // above the list and the sheets.
    Box(
        modifier = Modifier.semantics { testTagsAsResourceId = true }
            .background(color = BeColorScheme.supportWhite)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        if (deliveryInformation != null) {
            Column(
                modifier = Modifier.fillMaxSize().background(color = BeColorScheme.neutral25).fillMaxHeight()
            ) {
                AppLayout(
                    onCloseClickListener,
                    onSupportClickListener
                )

                Row(modifier = Modifier.background(color = BeColorScheme.neutral25).fillMaxWidth()) {}

                // weight(1f) gives the list the height left under the 56dp top bar, so it scrolls
                // within that space.
                LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    // All three sections are one list item, so they scroll as a single block.
                    item {
                        // Read again inside the item lambda so the item can recompose on its own
                        // when dataState changes. The local val lets the null check smart-cast the
                        // value.
                        val information = dataState.value
                        if (information != null) {
                            // Receives the unread message count as a plain Int, so this call
                            // recomposes whenever messageCountState changes.
                            PickUpSession(
                                information,
                                onFreeCallClickListener,
                                onNormalCallClickListener,
                                onChatClickListener,
                                onViewCustomerInfoListener,
                                messageCountState.value
                            )
                            DropOffSession(information, onCallReceiverClickListener)
                            // Only the sender sheet state is passed here, so a tap on the payment
                            // amount opens the sender sheet.
                            PaymentSession(
                                information,
                                onOpenTripFareSenderClickListener,
                                senderPaymentBottomSheetState
                            )
                        }
                    }
                }
            }
        }

        // The sheets come after the content column in the Box, so they draw above it. The !!
        // depends on dataState.value still being non-null within the same composition as this
        // check.
        if (dataState.value != null) {
            PaymentSenderSmartLogisticBottomSheet(
                dataState.value!!,
                onCloseTripFareSenderClickListener,
                senderPaymentBottomSheetState
            )
            PaymentReceiverSmartLogisticBottomSheet(
                dataState.value!!,
                onCloseTripFareRecipientClickListener,
                receiverPaymentBottomSheetState
            )
        }

        // The overlay covers everything drawn before it in the Box while loadingState is true.
        if (loadingState.value) {
            // Shared by the background ring and the indicator, so both have the same thickness.
            val strokeWidth = 4.dp
            // Consumes taps so the content underneath cannot be used while loading
            Box(
                modifier = Modifier.fillMaxSize().pointerInput(Unit) { detectTapGestures(onTap = {}) },
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind {
                        // Paints a full ring behind the spinning arc as a track. Half the stroke
                        // is subtracted because a stroke is centred on its path. For an indicator
                        // 40dp wide with a 4dp stroke, the radius is 20 - 2 = 18dp, so the ring's
                        // outer edge lands exactly at 20dp, inside the bounds.
                        drawCircle(
                            color = BeColorUsage.surfacePrimaryDefault,
                            radius = (size.width / 2) - strokeWidth.toPx() / 2,
                            style = Stroke(width = strokeWidth.toPx())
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
 * Pick-up section: an address block, a sender label, and the sender name. When the order has a
 * positive cash-on-delivery amount, the name row gains a verified icon and a tappable info link.
 * Then come optional partner remarks and a card with a normal call action. The caller must make
 * sure currentOrder is non-null.
 */
@Composable
internal fun PickUpSession(
    information: CustomerInformation,
    onFreeCallClick: () -> Unit,
    onNormalCallClick: () -> Unit,
    onChatClick: () -> Unit,
    onViewCustomerInfoClick: () -> Unit,
    messageCount: Int
) {
    // Keeps the nullable type of currentOrder, so later uses need !!. pickUpAddressPair below
    // already throws first if it is null.
    val deliveryInformation = information.currentOrder
    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        val (title, address) = information.pickUpAddressPair()
        AddressWidget(
            title,
            address,
            R.drawable.be_ics_picon_shopping_box_ribbon24,
            ColorFilter.tint(BeColorUsage.iconInfo)
        )

        // The row starts at 16dp, and the 24dp icon box has 8dp end padding, so the text starts at
        // 16 + 24 + 8 = 48dp. The name, remarks and call card below use start = 48dp to line up
        // with it.
        Row(modifier = Modifier.padding(start = 16.dp).fillMaxWidth()) {
            Box(modifier = Modifier.padding(end = 8.dp).height(24.dp).width(24.dp)) {
                Image(
                    painter = painterResource(R.drawable.be_ics_picon_user_payor24),
                    contentDescription = "", contentScale = ContentScale.None
                )
            }
            Text(
                text = stringResource(R.string.sender),
                modifier = Modifier.fillMaxWidth(),
                color = BeColorUsage.textSub,
                overflow = TextOverflow.Ellipsis,
                style = BeTypography.labelMediumSemi
            )
        }

        // A null COD amount counts as 0.0, which selects the plain-name branch.
        val codAmount = deliveryInformation?.codAmount ?: 0.0
        // Only a positive amount makes the name row tappable and shows the verified icon and info
        // link. Zero or negative amounts show the name alone.
        if (codAmount > 0.0) {
            // The whole row triggers onViewCustomerInfoClick, not only the info link. With key
            // Unit the gesture block is not restarted on recomposition, so it keeps calling the
            // callback captured when it first ran.
            Row(
                modifier = Modifier.padding(start = 48.dp, end = 16.dp).fillMaxWidth()
                    .pointerInput(Unit) { detectTapGestures { onViewCustomerInfoClick.invoke() } },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the name shrink and end in an ellipsis, while the info link on
                // the right keeps its full width.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The !! holds here because codAmount > 0 is only possible with a non-null
                    // deliveryInformation. orEmpty shows a missing name as an empty line.
                    Text(
                        text = deliveryInformation!!.pickUpUserName.orEmpty(),
                        modifier = Modifier.weight(1f),
                        color = BeColorUsage.textDefault,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = BeTypography.titleMediumSemi
                    )
                    Image(
                        painter = painterResource(R.drawable.be_ics_picon_pad_verified24),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp).height(24.dp).width(24.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.info_title),
                        color = BeColorUsage.textLink,
                        style = BeTypography.bodyMediumRegular
                    )
                    Image(
                        painter = painterResource(R.drawable.be_ics_picon_arrows_expand_less24),
                        contentDescription = "",
                        modifier = Modifier.height(32.dp).width(32.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(BeColorUsage.textLink)
                    )
                }
            }
        } else {
            // Depends on the caller's guarantee that currentOrder is non-null, since a null order
            // also lands in this branch.
            Text(
                text = deliveryInformation!!.pickUpUserName.orEmpty(),
                modifier = Modifier.fillMaxWidth().padding(start = 48.dp, end = 16.dp),
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = BeTypography.titleMediumSemi
            )
        }

        // Null and empty remarks are treated alike; the remark row appears only for non-empty
        // text.
        val partnerRemarks = deliveryInformation!!.partnerRemarks.orEmpty()
        if (partnerRemarks.isNotEmpty()) {
            Row(
                modifier = Modifier.padding(start = 48.dp, top = 4.dp, end = 16.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.padding(end = 4.dp).height(20.dp).width(20.dp)) {
                    Image(
                        painter = painterResource(R.drawable.ic_remarks),
                        contentDescription = "",
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                    )
                }
                Text(
                    text = stringResource(R.string.delivery_smart_logistic_remark),
                    color = BeColorUsage.textSub,
                    overflow = TextOverflow.Ellipsis,
                    style = BeTypography.bodyMediumRegular
                )
                // Kotlin's uppercase() is locale-invariant, so the shown remark text is the same
                // on every device language.
                Text(
                    text = partnerRemarks.uppercase(),
                    modifier = Modifier.padding(start = 8.dp).fillMaxWidth(),
                    color = BeColorUsage.textDefault,
                    overflow = TextOverflow.Ellipsis,
                    style = BeTypography.labelMediumSemi
                )
            }
        }

        // Outlined card with zero elevation and a 1dp neutral border. The single weighted box
        // makes the call action span the card's full width.
        Card(
            modifier = Modifier.padding(start = 48.dp, top = 12.dp, end = 16.dp, bottom = 12.dp).fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = BeColorScheme.supportWhite,
            border = BorderStroke(1.dp, BeColorScheme.neutral50),
            elevation = 0.dp
        ) {
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                Box(modifier = Modifier.weight(1f)) {
                    // Uses ActionWidget's defaults: enabled, clickable and no badge.
                    ActionWidget(
                        onClick = onNormalCallClick,
                        text = stringResource(R.string.normal_call_with_customer),
                        icon = R.drawable.be_ics_picon_user_interface_phone24
                    )
                }
            }
        }
    }
}

/**
 * Drop-off section: an address block, a card with the order's COD amount, and the receiver's name
 * beside a tappable call column. Like PickUpSession, it requires a non-null currentOrder.
 */
@Composable
internal fun DropOffSession(
    information: CustomerInformation,
    onCallReceiverClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        // The !! throws before the null check below is reached if currentOrder is null.
        val deliveryInformation = information.currentOrder!!
        // The drop-off name and address go in as empty strings when null. The returned pair is
        // split into the title and address lines for AddressWidget.
        val (title, address) = information.getAddressPair(
            deliveryInformation.dropOffName.orEmpty(),
            deliveryInformation.dropOffAddress.orEmpty()
        )
        val dropOffOrder = information.currentOrder
        if (dropOffOrder != null) {
            AddressWidget(
                title,
                address,
                R.drawable.be_ics_picon_map_pin24,
                ColorFilter.tint(BeColorUsage.iconError)
            )

            Card(
                modifier = Modifier.padding(start = 48.dp, end = 16.dp, bottom = 12.dp).fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = BeColorScheme.supportWhite,
                border = BorderStroke(1.dp, BeColorScheme.neutral50),
                elevation = 0.dp
            ) {
                // A missing COD amount is shown as a formatted zero, so the card is never hidden.
                Text(
                    text = (dropOffOrder.codAmount ?: 0.0).formatCurrencyValue(),
                    modifier = Modifier.padding(12.dp),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.bodyMediumRegular
                )
            }

            // Uses the same 16 + 24 + 8 = 48dp layout as the sender row, so the receiver name
            // lines up with the address text and card above.
            Row(modifier = Modifier.padding(start = 16.dp, end = 16.dp).fillMaxWidth()) {
                Box(modifier = Modifier.padding(end = 8.dp).height(24.dp).width(24.dp)) {
                    Image(
                        painter = painterResource(R.drawable.be_ics_picon_user_payee24),
                        contentDescription = "", contentScale = ContentScale.None
                    )
                }

                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.receiver),
                        modifier = Modifier.fillMaxWidth(),
                        color = BeColorUsage.textSub,
                        overflow = TextOverflow.Ellipsis,
                        style = BeTypography.labelMediumSemi
                    )
                    Text(
                        text = dropOffOrder.dropOffUserName.orEmpty(),
                        modifier = Modifier.fillMaxWidth(),
                        color = BeColorUsage.textDefault,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = BeTypography.titleMediumSemi
                    )
                }

                // Vertical divider
                Box(
                    modifier = Modifier.padding(start = 8.dp, end = 2.dp)
                        .background(color = BeColorScheme.neutral25)
                        .width(1.dp)
                        .height(40.dp)
                )

                // Only this column, the phone icon plus its label, calls the receiver. The name
                // area is not tappable.
                Column(
                    modifier = Modifier.pointerInput(Unit) { detectTapGestures { onCallReceiverClick.invoke() } },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.be_ics_picon_user_interface_phone24),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp).width(24.dp).height(24.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(BeColorUsage.iconDefault)
                    )
                    Text(
                        text = stringResource(R.string.normal_call_with_customer),
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = BeColorUsage.textDefault,
                        style = BeTypography.bodySmallRegular
                    )
                }
            }
        }
    }
}

/**
 * Two-line address block with the icon and title on the first row and the address below. The
 * address's 32dp start padding equals the 24dp icon plus the title's 8dp padding, so with the
 * outer 16dp both lines start at 48dp.
 */
@Composable
private fun AddressWidget(
    addressTitle: String,
    address: String,
    @DrawableRes addressIcon: Int,
    colorFilter: ColorFilter?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            Box(contentAlignment = Alignment.Center) {
                // The row aligns to the top, and 2dp of top padding moves the icon down relative
                // to the title's first line.
                Image(
                    painter = painterResource(id = addressIcon),
                    modifier = Modifier.padding(top = 2.dp).width(24.dp).height(24.dp),
                    colorFilter = colorFilter, contentDescription = "", contentScale = ContentScale.None
                )
            }

            Text(
                text = addressTitle,
                modifier = Modifier.fillMaxWidth().padding(start = 8.dp),
                style = BeTypography.titleMediumSemi, color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis
            )
        }

        Text(
            text = address,
            modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 4.dp, bottom = 12.dp),
            style = BeTypography.bodyBigRegular, color = BeColorUsage.textSub,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Icon-over-label action button. enabled changes only colours, giving grey text and a tinted icon.
 * clickable alone decides whether taps call onClick, so an action that is disabled but still
 * clickable responds to taps. The badge image shows no number; it appears only as a marker.
 */
@Composable
internal fun ActionWidget(
    onClick: () -> Unit,
    text: String,
    @DrawableRes icon: Int,
    enabled: Boolean = true,
    clickable: Boolean = true,
    badgeCount: Int = 0,
    showBadge: Boolean = false
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(Unit) { detectTapGestures { if (clickable) onClick.invoke() } },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val textColor = if (enabled) BeColorUsage.textDefault else BeColorUsage.textDisable
        // A null filter keeps the drawable's own colours when enabled.
        val iconColorFilter = if (enabled) null else ColorFilter.tint(BeColorUsage.iconDisable)

        // The icon's 4dp start, top and end padding make it 4 + 24 + 4 = 32dp wide and 4 + 24 =
        // 28dp tall. That fills this box, and TopEnd alignment puts the 12dp badge over the icon's
        // top-right corner.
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
            // Both conditions are needed: showBadge true with badgeCount 0 draws no badge, and so
            // does a positive count with showBadge false.
            if (showBadge && badgeCount > 0) {
                Image(
                    painter = painterResource(R.drawable.ic_notify_chat),
                    contentDescription = "",
                    modifier = Modifier.width(12.dp).height(12.dp),
                    contentScale = ContentScale.None
                )
            }
        }

        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            textAlign = TextAlign.Center,
            style = BeTypography.bodySmallRegular
        )
    }
}

/**
 * Payment section: a header with a coloured payment-method chip, and a row with the sender amount
 * that opens the sender bottom sheet when tapped. reimburseSender and chargeSender from the
 * order's payment information choose the label, the colour and the amount shown.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun PaymentSession(
    information: CustomerInformation,
    onOpenTripFareClick: (Int, String) -> Unit,
    sheetState: ModalBottomSheetState
) {
    // A scope tied to this composable's lifetime, used to call the suspending sheetState.show()
    // from the tap handler.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
            .background(color = BeColorScheme.supportWhite)
            .fillMaxWidth()
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.payment),
                color = BeColorUsage.textSub,
                style = BeTypography.bodyBigRegular
            )
            Spacer(modifier = Modifier.weight(1f))

            // Null when the order or its payment mode is missing, which falls to the else branch
            // below.
            val paymentMode = information.currentOrder?.paymentMode
            // Each known mode maps to a fixed chip label and background colour. CARD, SMART_PAY,
            // BE_CREDIT and CORP share one label and blue. Any other value, or null, gives an
            // empty label on a transparent chip, leaving only the chip's padding.
            val (paymentMethodName, paymentMethodColor) = when (paymentMode) {
                PaymentMethod.VNPAY_QR.value -> "Qu\u00e9t m\u00e3" to BeColorScheme.neutral900
                PaymentMethod.CASH.value -> "Ti\u1ec1n m\u1eb7t" to BeColorScheme.extendedGreen500
                PaymentMethod.CARD.value,
                PaymentMethod.SMART_PAY.value,
                PaymentMethod.BE_CREDIT.value,
                PaymentMethod.CORP.value -> "Th\u1ebb/v\u00ed" to BeColorScheme.extendedBlue500
                else -> "" to Color.Transparent
            }
            Card(
                shape = RoundedCornerShape(6.dp),
                backgroundColor = paymentMethodColor,
                elevation = 0.dp
            ) {
                Text(
                    text = paymentMethodName,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                    color = BeColorScheme.supportWhite,
                    style = BeTypography.labelMediumSemi
                )
            }
        }

        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both branches below set title, and amount is a val assigned exactly once in each
            // branch. amountColor changes only in the reimburse branch.
            var title = ""
            var amountColor = BeColorUsage.textDefault
            // A missing order, payment information or field each default to 0.
            val reimburseSender = information.currentOrder?.paymentInformation?.reimburseSender ?: 0
            val chargeSender = information.currentOrder?.paymentInformation?.chargeSender ?: 0
            val amount: Double
            // Reimbursement takes precedence: a positive reimburseSender is shown in orange with
            // the reimburse label, whatever chargeSender is. Otherwise the charge label is used,
            // and a negative charge shows as 0. For example, reimburse 0 with charge -5000 shows
            // 0, and reimburse 20000 with charge 10000 shows 20000.
            if (reimburseSender > 0) {
                title = stringResource(R.string.delivery_detail_payment_reimburse_sender)
                amountColor = BeColorScheme.extendedOrange500
                amount = reimburseSender.toDouble()
            } else {
                val charge = if (chargeSender < 0) 0 else chargeSender
                title = stringResource(R.string.delivery_detail_payment_charge_sender)
                amount = charge.toDouble()
            }

            Text(
                text = title,
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = BeTypography.titleMediumBold
            )
            Spacer(modifier = Modifier.weight(1f))

            // The keys include information, title and the callback, so the gesture block restarts
            // and captures fresh values whenever any of them changes.
            Row(
                modifier = Modifier.pointerInput(information, title, onOpenTripFareClick) {
                    detectTapGestures {
                        // Passes chargeSender straight from the order, defaulting to 0, rather
                        // than the displayed amount, together with the current title string.
                        onOpenTripFareClick(
                            information.currentOrder?.paymentInformation?.chargeSender ?: 0,
                            title
                        )
                        // show() suspends while the sheet animates, so it runs in a launched
                        // coroutine, after the callback has already returned.
                        coroutineScope.launch { sheetState.show() }
                    }
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = amount.formatCurrencyValue(),
                    color = amountColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = BeTypography.titleMediumBold
                )
                Image(
                    painter = painterResource(R.drawable.be_ics_picon_arrows_expand_less24),
                    contentDescription = "",
                    modifier = Modifier.height(32.dp).width(32.dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                )
            }
        }
    }
}

/**
 * Total earnings block with an optional green tip amount beside the total. Nothing is drawn unless
 * visible is true and totalEarning is above zero. The tip line appears only when tip is positive.
 */
@Composable
private fun EarningSession(
    visible: Boolean,
    tip: Double,
    totalEarning: Double
) {
    if (visible && totalEarning > 0.0) {
        Row(
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth()
                .background(color = BeColorScheme.supportWhite)
        ) {
            Column(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                Text(
                    text = stringResource(R.string.total_earning),
                    color = BeColorUsage.textDefault,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = BeTypography.titleBigBold
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = totalEarning.formatCurrencyValue(),
                        modifier = Modifier.padding(top = 8.dp),
                        color = BeColorUsage.textDefault,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = BeTypography.titleBigSemi
                    )
                    if (tip > 0.0) {
                        Text(
                            text = "+Tip: " + tip.formatCurrencyValue(),
                            modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                            color = BeColorScheme.extendedGreen500,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = BeTypography.titleBigSemi
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds the pick-up title and address from currentOrder through the same getAddressPair used for
 * drop-off, with empty strings for a null name or address. It throws if currentOrder is null.
 */
private fun CustomerInformation.pickUpAddressPair(): Pair<String, String> {
    val deliveryInformation = this.currentOrder!!
    val name: String = deliveryInformation.pickUpName.orEmpty()
    val address: String = deliveryInformation.pickUpAddress.orEmpty()
    return this.getAddressPair(name, address)
}

/**
 * 56dp top bar: a close icon, a title that takes the remaining width through weight, and a support
 * text link. The test tags give UI tests stable handles on these three elements.
 */
@Composable
private fun AppLayout(
    onCloseClick: () -> Unit,
    onSupportClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(color = BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp).height(24.dp).width(24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Only the 24dp close icon itself is tappable.
            Image(
                painter = painterResource(R.drawable.be_ics_picon_user_interface_close_small24),
                modifier = Modifier.testTag("at_button_close_screen")
                    .pointerInput(Unit) { detectTapGestures { onCloseClick.invoke() } },
                contentDescription = "", contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault)
            )
        }

        Text(
            text = stringResource(R.string.trip_details_title),
            modifier = Modifier
                .testTag("at_trip_title")
                .padding(start = 16.dp)
                .weight(1f), color = BeColorUsage.textDefault, style = BeTypography.titleMediumBold
        )

        // pointerInput comes after padding in the chain, so only the text area inside the padding
        // receives taps; the padding is not part of the tap target.
        Text(
            text = stringResource(R.string.support),
            modifier = Modifier.testTag("at_button_support")
                .background(color = Color.Transparent)
                .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .pointerInput(Unit) { detectTapGestures { onSupportClick.invoke() } },
            color = BeColorUsage.textLink,
            style = BeTypography.bodyMediumRegular
        )
    }
}
