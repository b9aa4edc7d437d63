/*
 * Renders the end-of-ride payment screen in Jetpack Compose, where the driver can enter a toll fee
 * and see the amount to collect. MultiPaymentScreen owns the state that several children must
 * share: whether ending the ride is allowed, whether the toll-fee reminder is visible, the entered
 * toll fee and the bottom sheet. It passes these both to MultiPaymentSession and to ActionButton,
 * and feeds the fee to PaymentBottomSheet. MultiPaymentSession checks each edit of the fee against
 * the fare's maximumTollFee and recomputes the total on every recomposition. When the reminder
 * flag is on and the fee is positive, it shows a confirmation dialog that either ends the ride or
 * opens the VNPay QR.
 */
package xyz.be.driver.ui.endride

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.input.pointer.pointerInput

import kotlinx.coroutines.launch

import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.trimSpecialCharacterOfString
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.gatracker.componentViewConfirmTollFee
import xyz.be.driver.gatracker.selectCancelTollFee
import xyz.be.driver.gatracker.selectConfirmTollFee
import xyz.be.model.CustomerInformation
import xyz.be.model.FareSectionInfo
import xyz.be.model.PaymentItemKey
import xyz.be.model.PaymentMethod
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Builds the whole screen and holds state across recompositions. The shared state objects are
 * passed down as MutableState rather than as values, so a write in MultiPaymentSession is seen by
 * ActionButton and by the bottom sheet.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun MultiPaymentScreen(
    /**
     * setting for toggle display of earning screen or not
     */
    isToggleOn: Boolean,

    showEarning: Boolean,
    /**
     * To track event of driver
     */
    appTracker: AppTracker,

    /**
     * Customer info and fare payment info
     */
    dataState: State<CustomerInformation?>,
    fareSectionState: State<FareSectionInfo?>,

    /**
     * is loading to block user interact but not block other
     */
    loadingState: State<Boolean>,

    onShowDetailClickListener: () -> Unit,
    onEndRideClickListener: () -> Unit,
    onShowCakeQRClickListener: () -> Unit,
    onShowVNPayQRClickListener: () -> Unit,
    onChangeToCashClickListener: () -> Unit,
    onStatusListener: (Boolean) -> Unit,
    onTollFeeChangedListener: (Double, Double) -> Unit
) {
    //#region keyboard management
    val focusRequester = remember { FocusRequester() }
    // Used by the tap handlers to clear focus, which ends editing of the toll-fee field and closes
    // the keyboard.
    val focusManager = LocalFocusManager.current
    //#endregion

    val confirmEnabledState = remember {
        // Whether ending the ride is allowed. It starts true so the driver can finish before
        // typing any fee, and MultiPaymentSession sets it false while the entered fee is over the
        // maximum.
        mutableStateOf(true)
    }

    // When true, MultiPaymentSession shows ConfirmEndRideDialog, but only if the entered fee is
    // above zero. Both dialog buttons set it back to false.
    val remindVisibleState = remember {
        mutableStateOf(false)
    }

    //#region bottom sheet management
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    //#endregion


    /**
     * Toll fee entered in the payment session
     */
    val onTollFeeUpdatingState = remember {
        // Holds the last parsed toll fee. MultiPaymentSession writes it during composition, and
        // ActionButton and PaymentBottomSheet read it, so all three show the same number.
        mutableStateOf(0.0)
    }

    // The outer Box lets PaymentBottomSheet be drawn above the column as a sibling, outside the
    // loading overlay.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().background(BeColorScheme.neutral25).fillMaxHeight()
                .pointerInput(Unit) {
                    // A tap anywhere on the background that no child consumes clears focus, so the
                    // keyboard closes when the driver taps away from the field.
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                },
            verticalArrangement = Arrangement.Top
        ) {
            /**
             * App bar
             */
            AppBarLayout()

            /**
             * Content
             */
            Box(modifier = Modifier.fillMaxSize()) {
                // Delegated reads subscribe this scope to both states, so the content appears as
                // soon as both are loaded.
                val customerInfo: CustomerInformation? by dataState
                val fareSectionInfo by fareSectionState
                // Both values must be non-null before any payment content is drawn; until then
                // only the app bar and, if active, the spinner show. The later `!!` on
                // customerInfo relies on this check.
                if (customerInfo != null && fareSectionInfo != null) {

                    /**
                     * Content
                     */
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // weight(1f) makes the list take only the height that ActionButton leaves
                        // over, so the button stays pinned at the bottom while the payment content
                        // scrolls.
                        LazyColumn(
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .fillMaxWidth()
                                .weight(1f)
                        ) {
                            /**
                             * Payment content
                             */
                            item {
                                MultiPaymentSession(
                                    appTracker = appTracker,
                                    cusInfo = customerInfo!!,
                                    fareSectionInfo = fareSectionInfo,
                                    onClick = onShowDetailClickListener,
                                    sheetState = sheetState,
                                    onTollFeeChangedListener = onTollFeeChangedListener,
                                    onTollFeeUpdatingState = onTollFeeUpdatingState,
                                    onEndRideClickListener = onEndRideClickListener,
                                    onShowVNPayQRClickListener = onShowVNPayQRClickListener,
                                    onTollFeeState = confirmEnabledState,
                                    onConfirmTollFeeState = remindVisibleState,
                                    focusRequester = focusRequester,
                                    focusManager = focusManager
                                )
                            }
                        }

                        /**
                         * Action button
                         */
                        ActionButton(
                            /**
                             * Customer information
                             */
                            customerInfo!!,

                            /**
                             * Payment information
                             */
                            fareSectionInfo,

                            /**
                             * On end ride clicked
                             */
                            onEndRideClickListener,

                            /**
                             * On show QR cake clicked
                             */
                            onShowCakeQRClickListener,

                            /**
                             * On show QR VNPAY clicked
                             */
                            onShowVNPayQRClickListener,

                            /**
                             * On end ride with cash clicked
                             */
                            onChangeToCashClickListener,

                            /**
                             * End ride is enabled
                             */
                            confirmEnabledState,

                            /**
                             * Toll fee confirmation visibility
                             */
                            remindVisibleState,

                            /**
                             * Extra fee info
                             */
                            onTollFeeUpdatingState
                        )
                    }
                }

                //region Loading layer
                if (loadingState.value) {
                    // The transparent overlay covers only the content area under the app bar. Its
                    // empty tap handler consumes taps so the controls beneath don't react while
                    // loading, yet the content stays visible.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Transparent)
                            .pointerInput(Unit) {
                                detectTapGestures(onTap = {})
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // Used both as the spinner's stroke width and as the width of the static
                        // track circle behind it, so the two rings line up.
                        val progressSize: Dp = 4.dp
                        CircularProgressIndicator(
                            modifier = Modifier.drawBehind {
                                // The radius is half the width minus half the stroke, so the
                                // stroke lies fully inside the bounds. For example, a 40 px wide
                                // indicator with a 4 dp stroke at density 2 (8 px) gives a radius
                                // of 16 px, so the stroke spans 12 to 20 px from the centre.
                                drawCircle(
                                    color = BeColorUsage.surfacePrimaryDefault,
                                    radius = size.width / 2 - progressSize.toPx() / 2,
                                    style = Stroke(progressSize.toPx())
                                )
                            },
                            color = BeColorScheme.primaryYellow300,
                            strokeWidth = progressSize
                        )
                    }
                }
                //endregion
            }
        }

        //region view list detail
        PaymentBottomSheet(
            fareSectionState.value,
            onTollFeeUpdatingState.value,
            sheetState
        )
        //endregion
    }
}

/**
 * Draws the payment details and the toll-fee input, and validates and prices that input. Each
 * recomposition reports the fee and total through onTollFeeChangedListener and copies the fee into
 * onTollFeeUpdatingState. Its parameter onTollFeeState is the parent's end-ride-enabled flag, and
 * onConfirmTollFeeState is the reminder flag.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun MultiPaymentSession(
    appTracker: AppTracker,
    cusInfo: CustomerInformation,
    fareSectionInfo: FareSectionInfo?,
    onClick: () -> Unit,
    sheetState: ModalBottomSheetState,
    onTollFeeChangedListener: (Double, Double) -> Unit,
    onTollFeeUpdatingState: MutableState<Double>,
    onEndRideClickListener: () -> Unit,
    onShowVNPayQRClickListener: () -> Unit,
    onTollFeeState: MutableState<Boolean>,
    onConfirmTollFeeState: MutableState<Boolean>,
    focusRequester: FocusRequester,
    focusManager: FocusManager
) {
    // sheetState.show() suspends, so the tap handler below has to launch it in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // The toll fee parsed from the field, local to this session. It is 0.0 until the first
        // edit.
        val extraFeeState = remember {
            mutableStateOf(0.0)
        }

        // The field's text plus its error or default look. It starts empty and asks for a numeric
        // keyboard.
        val currencyUiState = remember {
            mutableStateOf(
                CurrencyTextFieldUiState(
                    size = CurrencyTextFieldSize.SMALL,
                    value = "",
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number
                    )
                )
            )
        }

        // True while the entered fee is within the maximum. It drives both the error row below and
        // the parent's end-ride flag.
        val isFillExtraState = remember {
            mutableStateOf(true)
        }

        // Runs on every edit. The text is first cleaned with trimSpecialCharacterOfString. Input
        // of six or more cleaned characters is dropped without any state change, so the field
        // keeps its previous value: a 5-character amount is accepted and a 6-character one is not.
        val onValueChangeListener: (String) -> Unit = { amountValue: String ->
            val trimValue = trimSpecialCharacterOfString(amountValue)
            if (trimValue.length < 6) {
                val extraFee = getExtraFee(trimValue)
                extraFeeState.value = extraFee
                // A missing paymentData or maximum counts as 0.0, so any positive fee is then an
                // error. Example: with a maximum of 50000, a fee of 60000 switches the field to
                // ERROR and hides the OK state, while a fee of 50000 passes.
                if (extraFee > (fareSectionInfo?.paymentData?.maximumTollFee ?: 0.0)) {
                    isFillExtraState.value = false
                    //the error fee message in text field
                    currencyUiState.value = currencyUiState.value.copy(
                        state = CurrencyTextFieldState.ERROR,
                        focusState = CurrencyTextFieldFocusState.ERROR,
                        value = trimValue
                    )
                } else {
                    isFillExtraState.value = true
                    //the default message is shown in text field
                    currencyUiState.value =
                        currencyUiState.value.copy(
                            state = CurrencyTextFieldState.DEFAULT,
                            focusState = CurrencyTextFieldFocusState.DEFAULT,
                            value = trimValue
                        )
                }
                // Copies the validity into the shared flag that ActionButton receives, so an
                // over-limit fee blocks ending the ride.
                onTollFeeState.value = isFillExtraState.value
            }
            Unit
        }

        /**
         * Title view
         */
        Text(
            text = stringResource(id = R.string.payment_fee),
            modifier = Modifier.fillMaxWidth(),
            color = BeColorUsage.textDefault,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = BeTypography.titleBigBold
        )

        /**
         * Payment view
         */
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.payment),
                color = BeColorUsage.textSub,
                style = BeTypography.bodyBigRegular
            )
            Spacer(modifier = Modifier.weight(1f))
            // The pair gives the badge label as first and the badge background colour as second.
            val paymentMethodInfo = getPaymentText(fareSectionInfo)
            Card(
                shape = RoundedCornerShape(6.dp),
                backgroundColor = paymentMethodInfo.second,
                elevation = 0.dp
            ) {
                Text(
                    text = paymentMethodInfo.first,
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 3.dp),
                    color = BeColorUsage.textInvert,
                    style = BeTypography.labelMediumSemi
                )
            }
        }

        /**
         * Toll fee content line
         */
        var shownTitle = stringResource(id = R.string.toll_charge_if_any)
        // Uses the server-supplied title of the TOLL_CHARGE item if one exists, otherwise the
        // default string. With several matches, the last one wins.
        fareSectionInfo?.paymentItems?.let { tollItems ->
            for (paymentItem in tollItems) {
                if (paymentItem.itemKey == PaymentItemKey.TOLL_CHARGE.value) {
                    shownTitle = paymentItem.text
                }
            }
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 16.dp)
        ) {
            Text(
                text = shownTitle,
                color = BeColorUsage.textSub,
                style = BeTypography.bodyBigRegular
            )
            Spacer(modifier = Modifier.weight(1f))
            CurrencyTextField(
                currencyUiState.value,
                onValueChangeListener,
                focusRequester
            )
        }

        // Shown only after an edit has exceeded the maximum. The message puts in the toll title
        // and the formatted maximum, with 0.0 when none is set.
        if (!isFillExtraState.value) {
            /**
             * Error layout
             */
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 8.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.be_ics_picon_userinterface_warning24),
                    contentDescription = "",
                    contentScale = ContentScale.Inside,
                    colorFilter = ColorFilter.tint(color = BeColorUsage.iconError),
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .height(16.dp)
                        .width(16.dp)
                )

                Text(
                    text = stringResource(
                        id = R.string.new_toll_fee_error,
                        shownTitle,
                        formatCurrencyValue(
                            fareSectionInfo?.paymentData?.maximumTollFee ?: 0.0
                        )
                    ),
                    style = BeTypography.bodySmallSemi,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    color = BeColorUsage.textError
                )
            }
        }

        /**
         * Amount to collect, including the toll fee for cash payments
         */
        val paymentItems = fareSectionInfo?.paymentItems ?: emptyList()
        // The base amount comes from the TO_PAY item, with the last match winning. It stays 0.0 if
        // there is none or if paymentItems is null.
        var finalPrice = 0.0
        for (paymentItem in paymentItems) {
            if (paymentItem.itemKey == PaymentItemKey.TO_PAY.value) {
                finalPrice = paymentItem.value
            }
        }
        // The toll fee is added only for cash payments. Example: a TO_PAY of 100000 with a 20000
        // fee gives 120000 for cash, but stays 100000 for any other method.
        if (fareSectionInfo?.paymentData?.paymentMethod == PaymentMethod.CASH.value) {
            finalPrice = extraFeeState.value + finalPrice
        }

        // Called in the composable body rather than from an event, so the caller gets the fee and
        // total again on every recomposition of this session, not only when they change.
        onTollFeeChangedListener(
            extraFeeState.value,
            finalPrice
        )
        // Keeps the parent's copy in sync for ActionButton and the bottom sheet. Writing an equal
        // Double does not invalidate its readers again.
        onTollFeeUpdatingState.value = extraFeeState.value

        /**
         * Transport payment layout content
         */
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 12.dp)
        ) {
            // This label always says cash, while the amount beside it includes the toll fee only
            // when the payment method is cash.
            Text(
                text = stringResource(id = R.string.transport_payment_by_cash),
                style = BeTypography.titleBigSemi,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = BeColorUsage.textDefault,
            )

            Spacer(modifier = Modifier.weight(1f))

            /**
             * Total content layout
             */
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.pointerInput(Unit) {
                    // A tap on the total clears focus and calls onClick. It then expands the
                    // detail sheet, which the parent created with the half-expanded state skipped.
                    detectTapGestures(
                        onTap = {
                            focusManager.clearFocus()
                            onClick.invoke()

                            scope.launch {
                                sheetState.show()
                            }
                        }
                    )
                }
            ) {
                Text(
                    text = formatCurrencyValue(finalPrice),
                    style = BeTypography.titleBigSemi,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = BeColorUsage.textDefault,
                )

                Image(
                    painter = painterResource(id = R.drawable.be_ics_picon_arrows_expand_less24),
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(color = BeColorUsage.iconDefault),
                    modifier = Modifier
                        .height(32.dp)
                        .width(32.dp)
                )
            }
        }


        /**
         * Note layout
         */
        val note = getNote(fareSectionInfo)
        // getNote yields text and font-weight pairs, and the card appears only when the first
        // pair's text is non-empty.
        if (note[0].first.isNotEmpty()) {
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
                        // Each pair becomes its own span with the same colour and size, differing
                        // only in font weight, so parts of the note can be bold.
                        for (noteItem in note) {
                            withStyle(
                                style = SpanStyle(
                                    color = BeColorUsage.textDefault,
                                    fontSize = 16.sp,
                                    fontWeight = noteItem.second,
                                    letterSpacing = 0.sp
                                )
                            ) {
                                append(noteItem.first)
                            }
                        }
                    },
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ),
                )
            }
        }


        // Both conditions must hold. With a zero fee, nothing is shown and the flag stays true
        // until something else clears it.
        if (onConfirmTollFeeState.value) {
            if (extraFeeState.value > 0) {
                // Keyed on Unit, so the view event is tracked once each time the dialog enters
                // composition, not on each recomposition.
                LaunchedEffect(Unit) {
                    appTracker.componentViewConfirmTollFee()
                }

                /**
                 * MODAL CONFIRM TOLL FEE
                 */
                ConfirmEndRideDialog(
                    fareSectionInfo,
                    extraFeeState.value,
                    finalPrice,
                    {
                        // Cancel only hides the dialog and tracks the choice with the vehicle type
                        // value, or 0 if there is none. The ride is not ended.
                        onConfirmTollFeeState.value = false
                        appTracker.selectCancelTollFee(
                            cusInfo.vehicleType?.value ?: 0
                        )
                    },
                    {
                        // Confirm hides the dialog and tracks the choice, then routes by the
                        // customer's payment method. VNPay QR opens the QR flow, and every other
                        // method ends the ride directly.
                        onConfirmTollFeeState.value = false
                        appTracker.selectConfirmTollFee(
                            cusInfo.vehicleType?.value ?: 0
                        )
                        if (cusInfo.paymentMethod == PaymentMethod.VNPAY_QR.value) {
                            onShowVNPayQRClickListener.invoke()
                        } else {
                            onEndRideClickListener.invoke()
                        }
                    }
                )
            }
        }
    }
}
