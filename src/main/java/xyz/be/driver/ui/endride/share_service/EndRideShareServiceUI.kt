/*
 * Builds the end-of-ride payment screen for a shared service. It shows the fare, takes a toll fee
 * that is capped by a maximum, and recomputes what the customer pays. EndRideShareServiceUI
 * creates the shared states: action button visibility, the confirm-dialog flag, the toll fee and
 * the bottom sheet. It passes them to MultiPaymentSession and ActionButton, and
 * MultiPaymentSession writes the toll fee and button visibility back while it composes. The
 * customer total and the toll fee go out through onTollFeeChangedListener. Tapping the total opens
 * PaymentBottomSheet, and the confirm flag shows ConfirmEndRideDialog, whose confirm button ends
 * the ride.
 */
package xyz.be.driver.ui.endride.share_service

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue.Hidden
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

import xyz.be.common.extension.formatCurrencyValue
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.gatracker.componentViewConfirmTollFee
import xyz.be.driver.ui.endride.ConfirmEndRideDialog
import xyz.be.driver.ui.endride.CurrencyTextFieldSize
import xyz.be.driver.ui.endride.CurrencyTextFieldState
import xyz.be.driver.ui.endride.CurrencyTextField
import xyz.be.driver.ui.endride.CurrencyTextFieldUiState
import xyz.be.driver.ui.endride.AppBarLayout
import xyz.be.driver.ui.endride.ActionButton
import xyz.be.driver.ui.endride.PaymentBottomSheet
import xyz.be.driver.ui.endride.getExtraFee
import xyz.be.driver.ui.endride.getPaymentText
import xyz.be.driver.ui.endride.getNote
import xyz.be.model.CustomerInformation
import xyz.be.model.FareSectionInfo
import xyz.be.model.PaymentItemKey
import xyz.be.model.PaymentMethod
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Lays out the screen as three layers in one Box: the app bar plus payment content, a loading
 * overlay on top of it, and the payment bottom sheet over everything. The payment content and
 * ActionButton are composed only once both the customer and the fare data have arrived. Every
 * state created here is remembered, so it survives recomposition but not leaving the composition.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EndRideShareServiceUI(
    driverOnlineState: State<Boolean>,
    allowEnterTollFee: Boolean,
    appTracker: AppTracker,
    dataState: State<CustomerInformation?>,
    fareSectionState: State<FareSectionInfo?>,
    loadingState: State<Boolean>,
    cakeQr: String,
    onShowDetailClickListener: () -> Unit,
    onEndRideClickListener: () -> Unit,
    onShowCakeQRClickListener: () -> Unit,
    onShowVNPayQRClickListener: () -> Unit,
    onOpenVNPayQrClickListener: (() -> Unit)?,
    onStatusListener: (isDriving: Boolean) -> Unit,
    onTollFeeChangedListener: (Double, Double) -> Unit,
    onHelpClickListener: () -> Unit,
) {
    // Shared with the toll fee CurrencyTextField in MultiPaymentSession, so the field and this
    // screen refer to the same focus target.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Starts true. MultiPaymentSession sets it false while the entered toll fee is above the
    // maximum, and ActionButton receives it as onTollFeeState.
    val showActionButtonState = remember {
        mutableStateOf(true)
    }
    // ActionButton receives this as onConfirmTollFeeState. MultiPaymentSession shows the confirm
    // dialog only while it is true and the toll fee is above zero.
    val showConfirmDialogState = remember {
        mutableStateOf(false)
    }
    // Starts hidden. Because skipHalfExpanded is true, show() moves straight to the fully expanded
    // sheet. It is opened by tapping the total in MultiPaymentSession and drawn by
    // PaymentBottomSheet.
    val sheetState =
        rememberModalBottomSheetState(initialValue = Hidden, skipHalfExpanded = true)
    // Mirrors the toll fee from MultiPaymentSession, which writes it on each composition.
    // PaymentBottomSheet and ActionButton read it.
    val tollFeeState = remember { mutableStateOf(0.0) }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .semantics { }
                .fillMaxSize()
                .background(color = BeColorScheme.neutral25)
                .fillMaxHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Tapping any empty area of the screen drops focus from the toll fee field;
                    // passing true forces the clear. The indication is null, so the tap shows no
                    // ripple.
                    focusManager.clearFocus(true)
                },
            verticalArrangement = Arrangement.Top
        ) {
            AppBarLayout()
            Box(modifier = Modifier.fillMaxSize()) {
                // The non-null assertion on dataState in the ActionButton call depends on this
                // check. While either value is null, only the app bar and possibly the loading
                // overlay are shown.
                if (dataState.value != null && fareSectionState.value != null) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The weight gives the list all height left after ActionButton, which
                        // keeps the button pinned below the scrolling payment content.
                        LazyColumn(
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .fillMaxWidth()
                                .weight(1f)
                        ) {
                            // The whole payment session is one lazy item, so it scrolls as a
                            // single block instead of being split into rows.
                            item {
                                MultiPaymentSession(
                                    appTracker,
                                    dataState.value,
                                    fareSectionState.value,
                                    onShowDetailClickListener,
                                    sheetState,
                                    onTollFeeChangedListener,
                                    tollFeeState,
                                    onEndRideClickListener,
                                    onShowVNPayQRClickListener,
                                    showActionButtonState,
                                    showConfirmDialogState,
                                    focusRequester,
                                    focusManager
                                )
                            }
                        }
                        ActionButton(
                            cusInfo = dataState.value!!,
                            info = fareSectionState.value,
                            onEndRideClickListener = onEndRideClickListener,
                            onShowCakeQRClickListener = onShowCakeQRClickListener,
                            onShowVNPayQRClickListener = onShowVNPayQRClickListener,
                            onChangeToCashClickListener = { onOpenVNPayQrClickListener?.invoke() },
                            onTollFeeState = showActionButtonState,
                            onConfirmTollFeeState = showConfirmDialogState,
                            onTollFeeUpdatingState = tollFeeState,
                        )
                    }
                }
                // The overlay is declared after the content in the same Box, so it draws on top of
                // it. Its empty click handler takes the taps, so nothing underneath can be touched
                // while loading is true.
                if (loadingState.value) {
                    val strokeWidth = 4.dp
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Transparent)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {},
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(modifier = Modifier.drawBehind {
                        }, color = BeColorScheme.primaryYellow300, strokeWidth = strokeWidth)
                    }
                }
            }
        }
        // Placed in the outer Box after the Column so the sheet can cover the whole screen, app
        // bar included. It receives the current fare and toll fee on every recomposition.
        PaymentBottomSheet(fareSectionState.value, tollFeeState.value, sheetState)
    }
}

/**
 * Draws the payment details: the payment method badge, the toll fee input, an over-limit warning,
 * the customer total, the notes and the confirm dialog. On every composition it recomputes the
 * total from the fare items and the entered toll fee, reports it to onTollFeeChangedListener and
 * copies the toll fee into tollFeeState. Because it does this while composing, the listener can be
 * called again with unchanged values.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MultiPaymentSession(
    tracker: AppTracker,
    consumptionInformation: CustomerInformation?,
    fareSectionInfo: FareSectionInfo?,
    onShowDetailClickListener: () -> Unit,
    sheetState: ModalBottomSheetState,
    onTollFeeChangedListener: (Double, Double) -> Unit,
    tollFeeState: MutableState<Double>,
    onEndRideClickListener: () -> Unit,
    onShowVNPayQRClickListener: () -> Unit,
    showActionButtonState: MutableState<Boolean>,
    showConfirmDialogState: MutableState<Boolean>,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
) {
    val coroutineScope = rememberCoroutineScope()
    val itemSpacing = 16.dp
    // Holds the parsed toll fee from the last input, even when that input was above the maximum.
    // It feeds the total, the toll fee listener, tollFeeState and the dialog.
    val totalCashKeyState = remember { mutableStateOf(0.0) }
    // Starts with an empty text value in the small default style with a number keyboard. Only
    // onValueChange and the partner check below change it.
    val tollChargeFeeInputState = remember {
        mutableStateOf(
            CurrencyTextFieldUiState(
                size = CurrencyTextFieldSize.SMALL,
                state = CurrencyTextFieldState.DEFAULT,
                value = "",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
        )
    }
    // true while the entered toll fee does not exceed the allowed maximum
    val isTollChargeFeeValidState = remember { mutableStateOf(true) }
    // Runs on every composition. Once the partner turns off driver toll fees the field is set to
    // DISABLE, and nothing in this function sets it back.
    fareSectionInfo?.partnerInformation?.let {
        if (!it.enableDriverTollFee) {
            tollChargeFeeInputState.value = tollChargeFeeInputState.value.copy(
                state = CurrencyTextFieldState.DISABLE
            )
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(itemSpacing)
    ) {
        Text(
            text = stringResource(id = R.string.payment_fee),
            modifier = Modifier
                .testTag("at_label_payment_fee")
                .fillMaxWidth(),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleBigBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Row(
            modifier = Modifier.padding(top = itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.payment),
                modifier = Modifier
                    .weight(1f)
                    .testTag("at_label_payment"),
                color = BeColorUsage.textSub,
                style = BeTypography.bodyBigRegular
            )
            // getPaymentText returns a pair: the badge text and the card background colour.
            val (paymentTextState, paymentTextColorState) = getPaymentText(fareSectionInfo)
            Card(
                shape = RoundedCornerShape(6.dp),
                backgroundColor = paymentTextColorState,
                elevation = 0.dp
            ) {
                Text(
                    text = paymentTextState,
                    modifier = Modifier
                        .padding(itemSpacing * 0.75f)
                        .testTag("at_payment_summary"),
                    color = BeColorUsage.textInvert,
                    style = BeTypography.titleSmallSemi
                )
            }
        }

        // The label defaults to the string resource. Any TOLL_CHARGE payment item replaces it, and
        // if several match, the last one in the list wins.
        var tollChargeLabel = stringResource(R.string.toll_charge_if_any)
        fareSectionInfo?.paymentItems?.forEach { paymentItems ->
            if (paymentItems.itemKey == PaymentItemKey.TOLL_CHARGE.value) {
                tollChargeLabel = paymentItems.text
            }
        }
        Row(
            modifier = Modifier.padding(top = itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = tollChargeLabel,
                modifier = Modifier
                    .weight(1f)
                    .testTag("at_toll_charge_label"),
                color = BeColorUsage.textSub,
                style = BeTypography.bodyBigRegular,
            )
            // Each input is parsed by getExtraFee and checked against maximumTollFee, which falls
            // back to 0.0 when the fare has none, so then any positive fee fails the check. For
            // example, with a maximum of 50,000 and input of 60,000, the field text stays as it
            // was, the warning appears, the action button is hidden, and totalCashKeyState still
            // becomes 60,000.
            CurrencyTextField(
                uiState = tollChargeFeeInputState.value,
                onValueChange = { input ->
                    val tollFee = getExtraFee(input)
                    val maximumTollFee = fareSectionInfo?.paymentData?.maximumTollFee ?: 0.0
                    if (tollFee <= maximumTollFee) {
                        // Only a value within the limit is written back, reformatted as currency,
                        // so the field never shows an amount above the maximum.
                        tollChargeFeeInputState.value =
                            tollChargeFeeInputState.value.copy(value = tollFee.formatCurrencyValue())
                    }
                    isTollChargeFeeValidState.value = tollFee <= maximumTollFee
                    showActionButtonState.value = tollFee <= maximumTollFee
                    totalCashKeyState.value = tollFee
                },
                focusRequester = focusRequester
            )
        }
        // Shown while the last input was above the maximum. It is hidden again as soon as an input
        // passes the check.
        if (!isTollChargeFeeValidState.value) {
            Row(
                modifier = Modifier
                    .testTag("at_message_exceed_maximum_toll_charge")
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.be_ics_picon_userinterface_warning24),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .height(itemSpacing)
                        .width(itemSpacing),
                    contentScale = ContentScale.Inside,
                    colorFilter = ColorFilter.tint(BeColorUsage.iconError)
                )
                // The same fallback as in the input check, so the message shows 0 when the fare
                // has no maximum.
                val maximumTollFee = fareSectionInfo?.paymentData?.maximumTollFee ?: 0.0
                Text(
                    text = stringResource(
                        id = R.string.new_toll_fee_error,
                        tollChargeLabel,
                        maximumTollFee.formatCurrencyValue()
                    ),
                    color = BeColorUsage.textError,
                    style = BeTypography.bodySmallSemi,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }

        // Starts from the TO_PAY item's value (the last match, or 0.0 if there is none). The toll
        // fee is added only for cash payment: TO_PAY 120,000 plus toll 20,000 gives 140,000 for
        // cash, while other methods stay at 120,000.
        var customerPayValue = 0.0
        (fareSectionInfo?.paymentItems ?: listOf()).forEach { paymentItems ->
            if (paymentItems.itemKey == PaymentItemKey.TO_PAY.value) {
                customerPayValue = paymentItems.value
            }
        }
        fareSectionInfo?.paymentData?.paymentMethod?.let {
            if (it == PaymentMethod.CASH.value) {
                customerPayValue += totalCashKeyState.value
            }
        }
        // Called during composition rather than from the input callback. Writing tollFeeState here
        // makes the parent recompose where it reads that state.
        onTollFeeChangedListener(totalCashKeyState.value, customerPayValue)
        tollFeeState.value = totalCashKeyState.value
        Row(
            modifier = Modifier.padding(top = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.transport_payment_by_cash),
                modifier = Modifier
                    .weight(1f)
                    .testTag("at_to_pay_label"),
                color = BeColorUsage.textDefault,
                style = BeTypography.titleBigSemi,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Tapping the total drops focus, calls onShowDetailClickListener, then opens the
            // sheet. show() suspends, so it is launched in this composable's coroutine scope.
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    focusManager.clearFocus()
                    onShowDetailClickListener()
                    coroutineScope.launch {
                        sheetState.show()
                    }
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The test tag includes the raw double, so it changes whenever the total changes.
                Text(
                    text = customerPayValue.formatCurrencyValue(),
                    modifier = Modifier.testTag("at_to_pay_value--$customerPayValue"),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.titleBigSemi,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Image(
                    painter = painterResource(id = R.drawable.be_ics_picon_arrows_expand_less24),
                    contentDescription = "",
                    modifier = Modifier
                        .testTag("at_to_pay_expand_button")
                        .height(32.dp)
                        .width(32.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(BeColorUsage.iconDefault)
                )
            }
        }
        // getNote returns a list of (text, font weight) pairs. Reading index 0 requires the list
        // to hold at least one entry, and only that first text decides whether the card is shown.
        val note = getNote(fareSectionInfo)
        if (note[0].first.isNotEmpty()) {
            Card(
                modifier = Modifier
                    .testTag("at_payment_note")
                    .padding(top = itemSpacing)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                backgroundColor = BeColorScheme.extendedBlue100,
                elevation = 0.dp
            ) {
                Text(
                    text = buildAnnotatedString {
                        // Each pair becomes its own span, so parts of one note can differ in
                        // weight while sharing one Text.
                        note.forEach { (text, fontWeight) ->
                            withStyle(style = SpanStyle(fontWeight = fontWeight)) {
                                append(text)
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(itemSpacing * 0.063f)
                        .testTag("at_note_popup_info"),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.bodySmallRegular
                )
            }
        }
        // A null note counts as empty, so the red card appears only when the fare carries a
        // non-empty pool fare note.
        val poolFareNote = fareSectionInfo?.poolFareNote ?: ""
        if (poolFareNote.isNotEmpty()) {
            Card(
                modifier = Modifier
                    .testTag("at_payment_note")
                    .padding(top = itemSpacing)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                backgroundColor = BeColorScheme.extendedRed100,
                elevation = 0.dp
            ) {
                Text(
                    text = fareSectionInfo?.poolFareNote.orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(itemSpacing * 0.063f)
                        .testTag("at_pool_fare_note_popup_info"),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.bodySmallRegular
                )
            }
        }
        // The dialog appears only after the confirm flag is set and a positive toll fee was
        // entered. The tracker call runs once each time the dialog enters composition.
        if (showConfirmDialogState.value && totalCashKeyState.value > 0) {
            LaunchedEffect(Unit) {
                tracker.componentViewConfirmTollFee()
            }
            // Closing only clears the flag. Confirming clears the flag first and then calls
            // onEndRideClickListener. The dialog receives the same toll fee and total shown on
            // screen.
            ConfirmEndRideDialog(
                fareSectionInfo,
                totalCashKeyState.value,
                customerPayValue,
                onCloseListener = {
                    showConfirmDialogState.value = false
                },
                onConfirmClickListener = {
                    showConfirmDialogState.value = false
                    onEndRideClickListener()
                }
            )
        }
    }
}
