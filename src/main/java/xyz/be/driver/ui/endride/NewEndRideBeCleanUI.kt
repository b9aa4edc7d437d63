/*
 * Builds the payment screen shown when a ride ends. The driver sees the fare, can enter a toll
 * fee, and opens a fare breakdown sheet. BeCleanPaymentScreen creates the state shared by the
 * page: a status flag, a dialog flag, the modal sheet state and a price holder. It passes them to
 * BeCleanPaymentSession, ActionButton and PaymentBottomSheet. BeCleanPaymentSession reads the fare
 * section and checks the typed toll fee against the maximum toll fee, writing the result into the
 * status flag. It also recomputes the amount to pay and reports it through
 * onTollFeeChangedListener on every recomposition. When the dialog flag is set and the fee is
 * positive, it shows the toll fee confirmation.
 */
package xyz.be.driver.ui.endride

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.trimSpecialCharacterOfString
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.gatracker.componentViewConfirmTollFee
import xyz.be.model.CustomerInformation
import xyz.be.model.FareSectionInfo
import xyz.be.model.PaymentItemKey
import xyz.be.model.PaymentMethod
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Top-level payment screen. Callers supply the data as Compose State objects, so reading them here
 * recomposes the screen when they change. The body appears only once both the customer and fare
 * section data are non-null. A loading overlay is drawn on top while loadingState is true. The
 * modal payment sheet is composed after the main Box, outside its layout.
 */
@OptIn(ExperimentalComposeUiApi::class)
@ExperimentalMaterialApi
@Composable
fun BeCleanPaymentScreen(
    driverOnlineState: State<Boolean>,
    appTracker: AppTracker,
    dataState: State<CustomerInformation?>,
    fareSectionState: State<FareSectionInfo?>,
    loadingState: State<Boolean>,
    cakeQr: String,
    onShowDetailClickListener: () -> Unit,
    onEndRideClickListener: () -> Unit,
    onShowCakeQRClickListener: () -> Unit,
    onShowVNPayQRClickListener: () -> Unit,
    onChangeToCashClickListener: () -> Unit,
    onStatusListener: (Boolean) -> Unit,
    onTollFeeChangedListener: (Double, Double) -> Unit,
    onHelpClickListener: () -> Unit
) {

    // Created once and handed to the toll fee CurrencyTextField inside the session, so the same
    // requester survives recompositions.
    val focusRequester = remember {
        FocusRequester()
    }
    // Used by the background tap handler and the total row to drop focus, which also dismisses the
    // soft keyboard.
    val focusManager = LocalFocusManager.current
    // Starts true. The session's toll fee listener overwrites it with whether the fee is within
    // the maximum. ActionButton receives the same state object, so both see the latest result.
    val statusState = remember { mutableStateOf(true) }
    // Starts false. The session shows the confirmation dialog only while this is true and the toll
    // fee is positive; both dialog callbacks reset it to false. ActionButton receives the same
    // object.
    val showBottomSheetState = remember { mutableStateOf(false) }
    // Starts hidden. With skipHalfExpanded set, show() opens the sheet fully expanded instead of
    // stopping halfway. The session opens it from the total row, and PaymentBottomSheet renders
    // it.
    val paymentState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Despite the name, the session writes the entered toll fee here, not the computed total.
    // PaymentBottomSheet and ActionButton read that fee.
    val totalPrice = remember { mutableStateOf(0.0) }

    // Shared with the clickable below; passing indication = null makes a background tap clear
    // focus without a ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // Tapping any empty area of the page clears focus with force = true, so the toll fee field
        // loses focus even while it is being edited.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .semantics { testTagsAsResourceId = true }
                .background(BeColorScheme.neutral25)
                .fillMaxHeight()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        focusManager.clearFocus(true)
                    },
                ),
            verticalArrangement = Arrangement.Top,
        ) {

            AppBarLayout()

            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // Both values must be non-null before anything below is composed. This check is
                // what keeps the non-null assertion on dataState in the ActionButton call from
                // throwing.
                if (dataState.value != null
                    && fareSectionState.value != null
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        LazyColumn(
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .fillMaxWidth()
                                .weight(1f),
                            content = {
                                item {
                                    dataState.value?.let { customerInformation ->
                                        BeCleanPaymentSession(
                                            appTracker,
                                            customerInformation,
                                            fareSectionState.value,
                                            onShowDetailClickListener,
                                            paymentState,
                                            onTollFeeChangedListener,
                                            totalPrice,
                                            onEndRideClickListener,
                                            onShowVNPayQRClickListener,
                                            statusState,
                                            showBottomSheetState,
                                            focusRequester,
                                            focusManager
                                        )
                                    }
                                }
                            }
                        )

                        // Placed below the weighted LazyColumn, so the buttons keep their own
                        // height while the list takes the remaining space.
                        ActionButton(
                            dataState.value!!,
                            fareSectionState.value,
                            onEndRideClickListener,
                            onShowCakeQRClickListener,
                            onShowVNPayQRClickListener,
                            onChangeToCashClickListener,
                            statusState,
                            showBottomSheetState,
                            totalPrice
                        )
                    }

                }

                // Declared after the content in the same Box, so it is drawn on top. Its clickable
                // has an empty onClick, which consumes taps and keeps the content underneath
                // unreachable while loading.
                if (loadingState.value) {
                    val strokeWidth = 4.dp
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Transparent)
                            .clickable(
                                interactionSource = remember {
                                    MutableInteractionSource()
                                },
                                indication = null,
                                onClick = {},
                            ),
                        contentAlignment = Alignment.Center
                    ) {

                        // draws the track circle behind the progress indicator
                        val drawHandler = remember<DrawScope.() -> Unit> {
                            {
                                // Subtracting half the stroke keeps the ring inside the
                                // indicator's bounds. Example: a 40px indicator with an 8px stroke
                                // gets radius 20 - 4 = 16, so the stroke spans from 12px to 20px
                                // from the centre.
                                drawCircle(
                                    color = Color.LightGray,
                                    radius = size.minDimension / 2 - strokeWidth.toPx() / 2,
                                    style = Stroke(width = strokeWidth.toPx())
                                )
                            }
                        }
                        CircularProgressIndicator(
                            modifier = Modifier.drawBehind(drawHandler),
                            color = BeColorScheme.primaryYellow300,
                            strokeWidth = strokeWidth,
                        )
                    }

                }

            }
        }
    }

    // Receives the toll fee held in totalPrice, not the to-pay total.
    PaymentBottomSheet(
        fareSectionState.value,
        totalPrice.value,
        paymentState
    )
}

/**
 * Scrollable body of the payment screen. In order, it shows the title, the payment method badge,
 * the toll fee input with its error, and the to-pay total that opens the sheet. After that come an
 * optional note and the confirmation dialog. It holds the toll fee text and value in remembered
 * state. On each recomposition it writes the fee into totalPrice and reports fee and total to the
 * caller.
 */
@ExperimentalMaterialApi
@Composable
private fun BeCleanPaymentSession(
    appTracker: AppTracker,
    dataState: CustomerInformation,
    fareSectionState: FareSectionInfo?,
    onShowDetailClickListener: () -> Unit,
    paymentState: ModalBottomSheetState,
    onTollFeeChangedListener: (Double, Double) -> Unit,
    totalPrice: MutableState<Double>,
    onEndRideClickListener: () -> Unit,
    onShowVNPayQRClickListener: () -> Unit,
    statusState: MutableState<Boolean>,
    showBottomSheetState: MutableState<Boolean>,
    focusRequester: FocusRequester,
    focusManager: FocusManager
) {

    // A single 16 value is reused as dp for the horizontal padding, the top padding of rows and
    // the note card, and the size of the warning icon.
    val paddingHorizontal = 16f
    // Needed because paymentState.show() is a suspend call and the click handler is not a
    // coroutine.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .padding(
                horizontal = paddingHorizontal.dp, vertical = 0.dp
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Numeric toll fee parsed from the field. It stays 0.0 until the driver types, so the cash
        // total and the dialog condition start without a fee.
        val tollFeeValue = remember {
            mutableStateOf(0.0)
        }

        // Field UI state. It starts empty in the DEFAULT state with a numeric keyboard, and only
        // the value and state fields are changed later.
        val tollFeeState = remember {
            mutableStateOf(
                CurrencyTextFieldUiState(
                    size = CurrencyTextFieldSize.SMALL,
                    state = CurrencyTextFieldState.DEFAULT,
                    value = "",
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number
                    )
                )
            )
        }

        // Runs on every recomposition. When the partner disables driver toll fees, the field is
        // switched to DISABLE. Nothing in this function switches it back to DEFAULT, and a null
        // partnerInformation leaves the field unchanged.
        fareSectionState?.partnerInformation?.let {
            if (!it.enableDriverTollFee) {
                tollFeeState.value =
                    tollFeeState.value.copy(state = CurrencyTextFieldState.DISABLE)
            }
        }

        // True while the parsed fee does not exceed the maximum. It drives the error row and is
        // copied into statusState.
        val tollFeeValueState = remember {
            mutableStateOf(true)
        }

        // On each edit, the text is stripped of special characters and parsed with getExtraFee,
        // and the stripped text is shown back in the field. A missing maximum counts as 0.0, so
        // any positive fee then fails the check. Example: a parsed value of 60000.0 against a
        // maximum of 50000.0 sets both flags to false.
        val tollFeeChangeListener : (String) -> Unit = { amountValue ->
            val trimValue = trimSpecialCharacterOfString(amountValue)
            val doubleValue = getExtraFee(trimValue)
            tollFeeState.value = tollFeeState.value.copy(value = trimValue)
            tollFeeValue.value = doubleValue
            val maximumTollFee = fareSectionState?.paymentData?.maximumTollFee ?: 0.0
            tollFeeValueState.value = doubleValue <= maximumTollFee
            statusState.value = tollFeeValueState.value
        }

        // A missing or empty title from the fare section falls back to the default payment fee
        // string.
        var paymentTitle = fareSectionState?.paymentTitle ?: ""
        if (paymentTitle.isEmpty()) paymentTitle =
            stringResource(R.string.request_payment_fee)
        Text(
            modifier = Modifier
                .testTag("at_label_payment_fee")
                .fillMaxWidth(),
            text = paymentTitle,
            color = BeColorUsage.textDefault,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = BeTypography.titleBigBold
        )

        Row(
            modifier = Modifier
                .padding(
                    top = paddingHorizontal.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .testTag("at_label_payment"),
                text = stringResource(R.string.payment),
                color = BeColorUsage.textSub,
                style = BeTypography.bodyBigRegular
            )
            // getPaymentText returns the method label and badge colour as a pair.
            val (paymentMethod, backgroundColor) = getPaymentText(fareSectionState)
            Card(
                modifier = Modifier,
                shape = RoundedCornerShape(6.dp),
                backgroundColor = backgroundColor,
                elevation = 0.dp,
                content = {
                    Text(
                        text = paymentMethod,
                        color = BeColorUsage.textDefault,
                        style = BeTypography.bodySmallSemi
                    )
                }
            )
        }


        //toll Fee
        fareSectionState?.paymentItems?.lastOrNull { it.itemKey == PaymentItemKey.TOLL_CHARGE.value }
            ?.let { it ->
                Row(
                    modifier = Modifier
                        .padding(
                            top = paddingHorizontal.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This row exists only when paymentItems contains a TOLL_CHARGE item. If
                    // several exist, the last one supplies the label. Without such an item, no fee
                    // can be typed and tollFeeValue stays 0.0.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .testTag("at_toll_charge_label"),
                        text = it.text,
                        color = BeColorUsage.textSub,
                        style = BeTypography.bodyBigRegular
                    )

                    // Edits go through tollFeeChangeListener, which updates both the shown text
                    // and the numeric fee.
                    CurrencyTextField(
                        tollFeeState.value,
                        tollFeeChangeListener, focusRequester
                    )
                }

                // Shown while the last parsed fee exceeds the maximum, and hidden again as soon as
                // an edit brings it back within the limit.
                if (!tollFeeValueState.value) {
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
                                .height(paddingHorizontal.dp)
                                .width(paddingHorizontal.dp),
                            contentScale = ContentScale.Inside,
                            colorFilter = ColorFilter.tint(color = BeColorUsage.iconError)
                        )
                        // The message is filled with the toll item's label and the maximum
                        // formatted as currency, with 0.0 used when no maximum is given.
                        Text(
                            text = stringResource(
                                R.string.new_toll_fee_error,
                                it.text,
                                formatCurrencyValue(
                                    fareSectionState?.paymentData?.maximumTollFee
                                        ?: 0.0
                                )
                            ),
                            color = BeColorUsage.textError,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = BeTypography.bodySmallSemi
                        )
                    }
                }
            }

        //To Pay Transport value
        var total = 0.0
        // Null payment items give an empty list, so the total stays 0.0.
        val currentPaymentItems = fareSectionState?.paymentItems ?: listOf()
        // Every item is visited, so when several TO_PAY items exist the last one's value is used.
        currentPaymentItems.forEach {
            if (it.itemKey == PaymentItemKey.TO_PAY.value) {
                total = it.value;
            }
        }
        //if payment method cash && toll fee is changed
        if (fareSectionState?.paymentData?.paymentMethod == PaymentMethod.CASH.value) {
            // Only cash payments include the toll fee in the total. Example: TO_PAY 120000 with a
            // 15000 fee gives 135000 for cash, while other methods still show 120000.
            total += tollFeeValue.value
        }
        // Called on every recomposition of this function, not only when the fee changes, so the
        // receiver may get the same pair repeatedly.
        onTollFeeChangedListener.invoke(tollFeeValue.value, total)
        // Stores the fee alone; the total computed above is not kept in this state.
        totalPrice.value = tollFeeValue.value

        Row(
            modifier = Modifier
                .padding(
                    top = 12.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .testTag("at_to_pay_label"),
                text = stringResource(R.string.transport_payment_by_cash),
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = BeTypography.titleBigSemi
            )

            // Separate interaction source so the total row is clickable without a ripple.
            val interactionSource = remember { MutableInteractionSource() }

            Row(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        focusManager.clearFocus(true)
                        onShowDetailClickListener.invoke()
                        coroutineScope.launch {
                            // Focus is cleared and the detail listener runs before the sheet
                            // opens. Opening is launched in the remembered scope because show()
                            // suspends until the sheet animation finishes.
                            paymentState.show()
                        }
                    },
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The test tag embeds the raw total, so it changes whenever the total changes.
                Text(
                    modifier = Modifier
                        .testTag("at_to_pay_value--$total"),
                    text = formatCurrencyValue(total),
                    color = BeColorUsage.textDefault,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = BeTypography.titleBigSemi
                )
                Image(
                    modifier = Modifier
                        .testTag("at_to_pay_expand_button")
                        .height(32.dp)
                        .width(32.dp),
                    painter = painterResource(id = R.drawable.be_ics_picon_arrows_expand_less24),
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(BeColorUsage.iconDefault)
                )
            }
        }

        //Payment Note text
        val note = getNote(fareSectionState)
        // getNote must return at least one pair, since the first element is read without a size
        // check. An empty first text hides the whole card.
        if (note[0].first.isNotEmpty()) {

            val backgroundColor = BeColorScheme.extendedBlue100

            Card(
                modifier = Modifier
                    .testTag("at_payment_note")
                    .padding(
                        top = paddingHorizontal
                            .dp
                    )
                    .fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                backgroundColor = backgroundColor,
                elevation = 0.dp,
                content = {
                    Column {
                        // Each pair is a line of text and its font weight, so lines in one note
                        // can differ in weight.
                        note.forEach { (text, fontWeight) ->
                            Text(
                                text = text,
                                color = BeColorUsage.textDefault,
                                fontWeight = fontWeight,
                                style = BeTypography.bodySmallSemi
                            )
                        }
                    }
                }
            )

        }

        // The confirmation only appears when a positive toll fee was entered. The tracking call
        // runs once each time the dialog enters composition.
        if (showBottomSheetState.value && tollFeeValue.value > 0)
        {
            // tracking when the toll fee confirmation dialog is shown
            LaunchedEffect(Unit) {
                // Keyed on Unit, so the event fires once when the dialog enters composition, not
                // on every recomposition while it stays open.
                appTracker.componentViewConfirmTollFee()
            }


            // Closing only closes the dialog. Confirming closes it, then invokes the VNPay QR
            // listener and the end-ride listener, in that order.
            ConfirmEndRideDialog(
                fareSectionState,
                tollFeeValue.value,
                total,
                onCloseListener = {
                    showBottomSheetState.value = false
                },
                onConfirmClickListener = {
                    showBottomSheetState.value = false
                    onShowVNPayQRClickListener.invoke()
                    onEndRideClickListener.invoke()
                },
            )


        }

    }
}
