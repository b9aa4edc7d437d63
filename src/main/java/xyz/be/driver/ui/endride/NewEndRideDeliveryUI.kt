/*
 * Builds the delivery end-of-ride payment screen in Jetpack Compose. DeliveryPaymentScreen keeps
 * its own remembered state (confirm flag, sheet-open flag, amount and a modal bottom sheet state).
 * It shows the app bar, then a scrolling payment section with an ActionButton pinned below it once
 * customer data and fare info have both arrived. It can also lay a loading overlay over that
 * content, and it places PaymentBottomSheet on top of everything. The same sheetState goes to
 * DeliveryPaymentItem and PaymentBottomSheet, so the payment section can open the sheet the screen
 * owns. DeliveryPaymentSession draws the fee block: a payment-type badge, the amount taken from
 * the TO_PAY fare item, a tappable amount that opens the sheet, and optional note cards.
 */
package xyz.be.driver.ui.endride

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.model.FareSectionInfo
import xyz.be.model.PaymentItemKey
import xyz.be.model.PaymentItems
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * All data arrives as Compose State objects read during composition, so a change to customer data,
 * fare info or loading recomposes the screen; user actions go back to the caller only through the
 * listener lambdas.
 */
@Composable
fun DeliveryPaymentScreen(
    toggleChecked: Boolean,
    earningEnabled: Boolean,
    dataState: State<CustomerInformation?>,
    fareSectionState: State<FareSectionInfo?>,
    loadingState: State<Boolean>,
    onShowDetailClickListener: () -> Unit,
    onEndRideClickListener: () -> Unit,
    onShowCakeQRClickListener: () -> Unit,
    onStatusListener: (Boolean) -> Unit,
    onCashUpdateListener: (Double) -> Unit,
) {
    // Captured here so the background tap handler below can clear focus from any focused input
    // when the user taps empty space.
    val focusManager = LocalFocusManager.current

    // Passed to ActionButton as a MutableState, so ActionButton can read and change it; remember
    // keeps the value across recompositions.
    val confirmEnabledState = remember { mutableStateOf(true) }

    val sheetOpenState = remember { mutableStateOf(false) }
    // The same state object goes to ActionButton, and its current value is read as totalFee for
    // PaymentBottomSheet.
    val amountState = remember { mutableStateOf(0.0) }
    // Starts hidden; skipHalfExpanded = true means opening it skips the half-expanded stop.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // An outer Box lets PaymentBottomSheet, declared last, draw over the whole Column.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = BeColorScheme.neutral25)
                .fillMaxHeight()
                .pointerInput(Unit) {
                    // Keyed on Unit, so the detector starts once and is not restarted on
                    // recomposition.
                    detectTapGestures(
                        onTap = { focusManager.clearFocus() },
                    )
                },
        ) {
            AppBarLayout()

            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Both values must be non-null before anything below the app bar is built; this
                // check is what makes the !! on dataState.value inside ActionButton's arguments
                // hold. While either is null, only the app bar and possibly the spinner appear.
                if (dataState.value != null && fareSectionState.value != null) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // weight(1f) gives the list all height left after ActionButton, which
                        // keeps the button at the bottom while the list scrolls.
                        LazyColumn(
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .fillMaxWidth()
                                .weight(1f),
                        ) {
                            // A single item; the LazyColumn supplies scrolling for the one payment
                            // block.
                            item {
                                DeliveryPaymentItem(
                                    earningEnabled = earningEnabled,
                                    onFinish = onShowDetailClickListener,
                                    onAmountChanged = onCashUpdateListener,
                                    sheetState = sheetState,
                                    fareSectionState = fareSectionState,
                                    toggleChecked = toggleChecked,
                                    onToggleChanged = onStatusListener,
                                )
                            }
                        }

                        // Arguments are positional, so their order must match ActionButton's
                        // parameter order; two of its callbacks receive empty lambdas.
                        ActionButton(
                            dataState.value!!,
                            fareSectionState.value,
                            onEndRideClickListener,
                            onShowCakeQRClickListener,
                            {},
                            {},
                            confirmEnabledState,
                            sheetOpenState,
                            amountState,
                        )
                    }
                }

                // Declared after the content inside the same Box, so it draws on top of it.
                if (loadingState.value)
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(color = Color.Transparent)
                            .pointerInput(Unit) {
                                // The empty tap handler gives the overlay pointer input of its
                                // own, so taps land on it and do not reach the content behind
                                // while loading.
                                detectTapGestures(
                                    onTap = { },
                                )
                            },
                    ) {
                        // One value sizes both the background ring and the spinner arc, so their
                        // strokes line up.
                        val strokeWidth = 4.dp

                        CircularProgressIndicator(
                            // Full ring drawn behind the spinning arc
                            modifier = Modifier.drawBehind {
                                // Subtracting half the stroke keeps the ring inside the bounds as
                                // the arc is; at the default 40dp size, radius is 20 - 2 = 18dp
                                // and the stroke spans 16dp to 20dp from the centre.
                                drawCircle(
                                    color = BeColorUsage.surfacePrimaryDefault,
                                    radius = size.width / 2 - strokeWidth.toPx() / 2,
                                    style = Stroke(strokeWidth.toPx()),
                                )
                            },
                            color = BeColorScheme.primaryYellow300,
                            strokeWidth = strokeWidth,
                        )
                    }
            }
        }

        // Always composed, even while data is null; its visibility follows sheetState, and
        // fareSectionInfo may be null here.
        PaymentBottomSheet(
            fareSectionInfo = fareSectionState.value,
            totalFee = amountState.value,
            sheetState = sheetState,
        )
    }
}

/**
 * Renders the fee block from a possibly null FareSectionInfo and reports the amount to pay through
 * onCashUpdateListener.
 */
@Composable
fun DeliveryPaymentSession(
    info: FareSectionInfo?,
    onClick: () -> Unit,
    onCashUpdateListener: (Double) -> Unit,
    sheetState: ModalBottomSheetState,
) {
    // Scope tied to this composable, used to start the sheet-opening call from the tap callback.
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
    ) {
        Text(
            text = stringResource(id = R.string.payment_fee),
            modifier = Modifier.fillMaxWidth(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = BeTypography.titleBigBold,
            color = BeColorUsage.textDefault,
        )

        Row(
            modifier = Modifier
                .padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.payment),
                style = BeTypography.bodyBigRegular,
                color = BeColorUsage.textSub,
            )

            Spacer(modifier = Modifier.weight(1f))

            // The helper returns the badge text paired with its background colour.
            val (paymentTypeText, paymentTypeBG) = getPaymentText(fareSectionInfo = info)

            Card(elevation = 0.dp,
                backgroundColor = paymentTypeBG,
                shape = RoundedCornerShape(6.dp),
                content = {
                    Text(
                        text = paymentTypeText,
                        modifier = Modifier.padding(horizontal = 6.dp,
                            vertical = 3.dp),
                        style = BeTypography.labelMediumSemi,
                        color = BeColorUsage.textInvert,
                    )
                })
        }

        // A null info yields an empty list, so toBePaid stays 0.0.
        val items: List<PaymentItems> = info?.paymentItems ?: emptyList()

        var toBePaid = 0.0
        // Every item is scanned with no break, so the last TO_PAY item wins: items with values
        // 10.0 and then 20.0 give 20.0.
        for (item in items) {
            if (item.itemKey == PaymentItemKey.TO_PAY.value) {
                toBePaid = item.value
            }
        }
        // Runs during composition, so the listener fires on every recomposition of this block, not
        // only when the amount changes.
        onCashUpdateListener(toBePaid)

        Row(
            modifier = Modifier
                .padding(top = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.transport_payment_by_cash),
                style = BeTypography.titleBigSemi,
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.weight(1f))

            // The amount row as a whole is the tap target; onClick runs first, then the sheet is
            // shown in a coroutine.
            Row(verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.pointerInput(Unit) {
                    // Keyed on Unit, the detector keeps the onClick and sheetState it captured
                    // when it first started, even if later recompositions pass new ones.
                    detectTapGestures(
                        onTap = {
                            onClick()
                            scope.launch {
                                BottomSheetShower(sheetState).show()
                            }
                        })
                }) {

                // Shows the same toBePaid that was sent to onCashUpdateListener above.
                Text(
                    text = formatCurrencyValue(
                        value = toBePaid
                    ),
                    style = BeTypography.titleBigSemi,
                    color = BeColorUsage.textDefault,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Image(
                    painter = painterResource(id = R.drawable.be_ics_picon_arrows_expand_less24),
                    contentDescription = "",
                    modifier = Modifier
                        .height(32.dp)
                        .width(32.dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(color = BeColorUsage.iconSub),
                )
            }
        }

        // Each pair holds a text segment and the font weight for that segment.
        val note = getNote(fareSectionInfo = info)
        // Indexing [0] requires getNote to return at least one pair; only the first segment's text
        // decides whether the card appears, so later segments are hidden when it is empty.
        if (note[0].first.isNotEmpty()) {
            Card(modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
                elevation = 0.dp,
                backgroundColor = BeColorScheme.extendedBlue100,
                shape = RoundedCornerShape(4.dp),
                content = {
                    val annoStr = buildAnnotatedString {
                        // Segments are joined in order into one string, each with its own weight,
                        // so a bold part and a regular part can share one line.
                        note.forEach {
                            withStyle(style = SpanStyle(
                                color = BeColorUsage.textDefault,
                                fontSize = 16.sp,
                                fontWeight = it.second,
                                letterSpacing = 0.sp,
                            )) {
                                append(it.first)
                            }
                        }
                    }

                    Text(
                        text = annoStr,
                        modifier = Modifier.padding(
                            start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp
                        )
                    )
                })
        }

        // Built the same way as the note above, but shown on a green card.
        val noteMultipleOffer = getNoteMultiple(fareSectionInfo = info)
        // The same rule applies: the list must not be empty, and an empty first segment hides the
        // whole card.
        if (noteMultipleOffer[0].first.isNotEmpty()) {
            Card(modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
                elevation = 0.dp,
                backgroundColor = BeColorScheme.extendedGreen100,
                shape = RoundedCornerShape(4.dp),
                content = {
                    val annoStr = buildAnnotatedString {
                        // Each segment keeps its own font weight, with the same size and colour as
                        // the blue note card.
                        noteMultipleOffer.forEach {
                            withStyle(style = SpanStyle(
                                color = BeColorUsage.textDefault,
                                fontSize = 16.sp,
                                fontWeight = it.second,
                                letterSpacing = 0.sp,
                            )) {
                                append(it.first)
                            }
                        }
                    }

                    Text(
                        text = annoStr,
                        modifier = Modifier.padding(
                            start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp
                        )
                    )
                })
        }
    }
}
