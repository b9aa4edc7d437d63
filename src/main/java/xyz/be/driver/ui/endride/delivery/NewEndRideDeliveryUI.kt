/*
 * Builds the delivery end-of-ride payment screen in Compose: an app bar, a scrolling payment list
 * and an action button at the bottom, plus a modal payment sheet and a loading overlay.
 * DeliveryPaymentScreen shows the list and the button only once both the customer data and the
 * fare info are non-null. It passes one ModalBottomSheetState to the list content and to
 * PaymentBottomSheet, and shares the cashCollected holder between ActionButton and the sheet.
 * DeliveryPaymentSession renders the fee rows from a FareSectionInfo. It pulls out the TO_PAY
 * amount, reports it through onCashUpdateListener, and opens the sheet through
 * CashCollectingClickHandler when the amount row is tapped.
 */
package xyz.be.driver.ui.endride.delivery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.driver.ui.endride.ActionButton
import xyz.be.driver.ui.endride.AppBarLayout
import xyz.be.driver.ui.endride.PaymentBottomSheet
import xyz.be.driver.ui.endride.getNote
import xyz.be.driver.ui.endride.getNoteMultiple
import xyz.be.driver.ui.endride.getPaymentText
import xyz.be.model.CustomerInformation
import xyz.be.model.FareSectionInfo
import xyz.be.model.PaymentItemKey
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

import unnamed.CashCollectingClickHandler
import unnamed.DeliveryCardContent
import unnamed.DeliveryPaymentListContent
import unnamed.DeliveryScreenActions
import unnamed.PaymentNoteContent
import unnamed.PaymentNoteMultipleContent
import unnamed.ProgressDrawHandler

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DeliveryPaymentScreen(
    driverOnlineState: State<Boolean>,
    isDriverOnline: Boolean,
    dataState: State<CustomerInformation?>,
    fareSectionState: State<FareSectionInfo?>,
    loadingState: State<Boolean>,
    cakeQr: String,
    onShowDetailClickListener: () -> Unit,
    onEndRideClickListener: () -> Unit,
    onShowCakeQRClickListener: () -> Unit,
    onStatusListener: (Boolean) -> Unit,
    onCashUpdateListener: (Double) -> Unit,
    onHelpClickListener: () -> Unit,
) {
    // Read once per composition; the background click handler below uses it to drop focus from any
    // focused input when the driver taps empty space.
    val focusManager = LocalFocusManager.current
    // These three holders are remembered, so they survive recomposition but reset when the screen
    // leaves composition. Their starting values are true, false and 0.0. The holders themselves,
    // not their values, go to ActionButton.
    var isSessionView = remember { mutableStateOf(true) }
    var isCashCollectSuccess = remember { mutableStateOf(false) }
    var cashCollected = remember { mutableStateOf(0.0) }
    // Starts hidden, and skipHalfExpanded removes the half-open stop. This same instance goes to
    // the list content and to PaymentBottomSheet, so both act on one sheet.
    val modalBottomSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
    Box(modifier = Modifier.fillMaxSize()) {
        // Remembered so the background click keeps one interaction source across recompositions;
        // indication = null below means the tap shows no ripple.
        val interactionSourceBg = remember { MutableInteractionSource() }
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .semantics {
                        // Exposes the testTag values in this subtree as resource ids to UI
                        // automation tools, which makes the "at_" tags findable.
                        testTagsAsResourceId = true
                    }
                    .background(BeColorScheme.neutral25)
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = interactionSourceBg,
                        indication = null,
                        onClick = {
                            focusManager.clearFocus()
                        }
                    ),
            verticalArrangement = Arrangement.Top
        ) {
            AppBarLayout(onHelpClickListener)
            Box(modifier = Modifier.fillMaxSize()) {
                // Both values must be non-null; otherwise only the app bar and, if loading, the
                // overlay appear. Reading .value here makes this block recompose when either state
                // changes.
                if (dataState.value != null && fareSectionState.value != null) {
                    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
                        // weight(1f) gives the list whatever height is left after ActionButton, so
                        // the button stays pinned at the bottom while the list scrolls.
                        LazyColumn(modifier = Modifier
                            .padding(bottom = 8.dp)
                            .fillMaxWidth()
                            .weight(1f),
                            content = DeliveryPaymentListContent(
                                isDriverOnline,
                                onShowDetailClickListener,
                                onCashUpdateListener,
                                modalBottomSheetState,
                                fareSectionState,
                                onStatusListener,
                                driverOnlineState
                            ))

                        // The same MutableState holders are handed over here, so any change
                        // ActionButton makes is seen by PaymentBottomSheet through cashCollected.
                        ActionButton(
                            cakeQr,
                            fareSectionState.value,
                            onEndRideClickListener,
                            onShowCakeQRClickListener,
                            DeliveryScreenActions.onPrimaryAction,
                            DeliveryScreenActions.onSecondaryAction,
                            isSessionView,
                            isCashCollectSuccess,
                            cashCollected
                        )
                    }
                }
                // The overlay is declared after the content inside the same Box, so it draws on
                // top. Its clickable catches every tap while loading, so nothing beneath reacts,
                // and sends those taps to onScrimClick.
                if (loadingState.value) {
                    val interactionSource = remember { MutableInteractionSource() }

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Transparent)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = DeliveryScreenActions.onScrimClick
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Remembered so the draw handler object is not rebuilt on each
                        // recomposition; drawBehind runs it before the indicator itself is drawn.
                        val drawHandler = remember { ProgressDrawHandler(4.dp, 4) }
                        CircularProgressIndicator(
                            modifier = Modifier.drawBehind(drawHandler),
                            color = BeColorScheme.primaryYellow300,
                            strokeWidth = 4.dp
                        )
                    }
                }
            }
        }
        // Placed in the outer Box as a sibling of the main Column, so the sheet can cover the
        // whole screen, app bar included. Reading cashCollected.value here recomposes the screen
        // whenever that amount changes.
        PaymentBottomSheet(
            fareSectionState.value,
            cashCollected.value,
            modalBottomSheetState,
        )
    }
}

/**
 * Renders the payment fee block: a payment-type badge, the amount to collect by cash (tappable to
 * open the sheet) and up to two note cards. A null info shows 0.0 as the amount.
 */
@Composable
fun DeliveryPaymentSession(
    info: FareSectionInfo?,
    onClick: () -> Unit,
    onCashUpdateListener: (Double) -> Unit,
    sheetState: ModalBottomSheetState
) {
    // ModalBottomSheetState's show and hide are suspend functions, so the click handler gets a
    // scope tied to this composition; its coroutines are cancelled when this composable leaves.
    val scope = rememberCoroutineScope()
    // Also reused as the top padding of the first row and of both note cards.
    val horizontalPadding = 16.dp
    Column(
        modifier = Modifier.padding(horizontal = horizontalPadding).fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // region Payment fee section
        Text(
            text = stringResource(id = R.string.payment_fee),
            modifier = Modifier.testTag("at_label_payment_fee").fillMaxWidth(),
            style = BeTypography.titleBigBold,
            color = BeColorUsage.textDefault,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Row(
            modifier = Modifier.padding(top = horizontalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.payment),
                modifier = Modifier.weight(1f).testTag("at_label_payment"),
                style = BeTypography.bodyBigRegular,
                color = BeColorUsage.textSub
            )
            // The pair's first element is handed to the card content, and its second is used as
            // the card background colour.
            val paymentText = getPaymentText(info)
            Card(
                shape = RoundedCornerShape(6.dp),
                elevation = 0.dp,
                backgroundColor = paymentText.second
            ) {
                // DeliveryCardContent returns composable content, which is invoked right away
                // inside the Card.
                DeliveryCardContent(info, paymentText.first)()
            }
        }
        // The scan keeps the last TO_PAY item it finds. For example, items TO_PAY 50000 then
        // TO_PAY 30000 give 30000. No such item, or a null info, gives 0.0.
        var toPay = 0.0
        (info?.paymentItems ?: emptyList()).forEach { item ->
            if (item.itemKey == PaymentItemKey.TO_PAY.value) {
                toPay = item.value
            }
        }
        // This call runs during composition, so it fires again on every recomposition with the
        // current amount; the listener must tolerate repeated calls with the same value.
        onCashUpdateListener(toPay)
        Row(
            modifier = Modifier.padding(top = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.transport_payment_by_cash),
                modifier = Modifier.weight(1f).testTag("at_to_pay_label"),
                style = BeTypography.titleBigSemi,
                color = BeColorUsage.textDefault,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Remembered so the amount row keeps its interaction source between recompositions;
            // with indication = null the tap shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // The amount and the arrow form one tap target, and the handler is built from the
            // caller's onClick, this scope and the shared sheet state.
            Row(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = CashCollectingClickHandler(
                        onClick,
                        scope,
                        sheetState
                    )
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tag embeds the raw Double, so 50000.0 yields "at_to_pay_value--50000.0",
                // while the visible text is the formatted currency.
                Text(
                    text = formatCurrencyValue(toPay),
                    modifier = Modifier.testTag("at_to_pay_value--$toPay"),
                    style = BeTypography.titleBigSemi,
                    color = BeColorUsage.textDefault,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // ContentScale.None draws the icon at its own size, centred in the 32dp box,
                // tinted with the sub icon colour.
                Image(
                    painter = painterResource(id = R.drawable.be_ics_picon_arrows_expand_less24),
                    contentDescription = "",
                    modifier = Modifier.testTag("at_to_pay_expand_button").height(32.dp).width(32.dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(BeColorUsage.iconSub)
                )
            }
        }
        // endregion

        // region Payment note
        val note = getNote(info)
        // getNote must return at least one entry; the card appears only when the first string of
        // that first entry is non-empty.
        if (note[0].first.isNotEmpty()) {
            Card(
                modifier = Modifier.testTag("at_payment_note").padding(top = horizontalPadding).fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                elevation = 0.dp,
                backgroundColor = BeColorScheme.extendedBlue100
            ) {
                // PaymentNoteContent builds content from the whole note list, and it is invoked at
                // once inside the blue card.
                PaymentNoteContent(note)()
            }
        }
        val noteMultiple = getNoteMultiple(info)
        // Same rule as the single note: getNoteMultiple must return at least one entry, and an
        // empty first string hides the green card.
        if (noteMultiple[0].first.isNotEmpty()) {
            Card(
                modifier = Modifier.testTag("at_payment_note_multiple").padding(top = horizontalPadding).fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                elevation = 0.dp,
                backgroundColor = BeColorScheme.extendedGreen100
            ) {
                PaymentNoteMultipleContent(noteMultiple)()
            }
        }
        // endregion
    }
}
