/*
 * Builds the payment screen parts shown when a ride ends: a title bar, the driver's earnings with
 * tip, trip reminder notes, a fare detail bottom sheet, a toggle, and the action buttons that open
 * a payment QR code or finish the ride. The composables read a nullable FareSectionInfo and hide a
 * section or use defaults when fields are missing. ActionButton shares three MutableState values
 * with its caller: one enables its buttons, one it sets when a confirm button is pressed, and one
 * holds a pending toll-fee amount that must be 0.0 for the finish or VNPay QR callback to run. The
 * plain functions at the end split note text into normal and bold segments, turn toll-fee text
 * into a number, and pick a payment label and color.
 */
package xyz.be.driver.ui.endride

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.trimCommaOfString
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.model.FareSectionInfo
import xyz.be.model.PaymentDetailItem
import xyz.be.model.PaymentDetailItemType
import xyz.be.model.PaymentMethod
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonCategory
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.components.selection_control.BeToggle
import xyz.be.new_core_ui.components.selection_control.ToggleUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Shows one row of buttons chosen by payment state: VNPay QR is checked first, then the CAKE QR
 * flag, and otherwise a single done button. Every button is disabled unless onTollFeeState is
 * true. Confirm buttons always set onConfirmTollFeeState to true, but they call their callback
 * only when onTollFeeUpdatingState is exactly 0.0. A nonzero pending toll-fee amount therefore
 * raises the confirm flag without ending the ride or opening the QR.
 */
@Composable
fun ActionButton(
    cusInfo: CustomerInformation,
    info: FareSectionInfo?,
    onEndRideClickListener: () -> Unit,
    onShowCakeQRClickListener: () -> Unit,
    onShowVNPayQRClickListener: () -> Unit,
    onChangeToCashClickListener: () -> Unit,
    onTollFeeState: MutableState<Boolean>,
    onConfirmTollFeeState: MutableState<Boolean>,
    onTollFeeUpdatingState: MutableState<Double>,
) {
    // For smart-logistic customers the flag comes from the current order, and a missing order or
    // null showQR counts as false. A null isSmartLogistic is treated as not smart-logistic, so the
    // customer-level showQR is used instead.
    var showCakeQR =
        if (cusInfo.isSmartLogistic == true) cusInfo.currentOrder?.showQR ?: false else cusInfo.showQR
    // Compares the payment method value with the VNPAY_QR enum value; a null info or null payment
    // data makes this false.
    val isVnPay = info?.paymentData?.paymentMethod == PaymentMethod.VNPAY_QR.value
    // White full-width container, so the button row sits on a solid background whichever branch is
    // chosen.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorScheme.supportWhite)
    ) {
        // Order matters here: a VNPay payment wins even when showCakeQR is also true, so the CAKE
        // buttons appear only for non-VNPay payments.
        when {
            isVnPay -> {
                //hiển thị mã VN QR Pay
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top,
                ) {
                    Box(
                        modifier = Modifier.weight(1f),
                    ) {
                        // Lets the driver switch from VNPay to cash; unlike the QR button, it does
                        // not touch the toll-fee states.
                        BeButton(
                            ButtonUiState(
                                type = ButtonType.SECONDARY,
                                widthType = ButtonWidthType.FULL,
                                state = if (onTollFeeState.value) ButtonState.DEFAULT else ButtonState.DISABLE,
                                size = ButtonSize.LARGE,
                                label = stringResource(R.string.change_vnpay_to_cash)
                            )
                        ) {
                            onChangeToCashClickListener()
                        }
                    }
                    Box(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f)
                    ) {
                        BeButton(
                            ButtonUiState(
                                type = ButtonType.PRIMARY,
                                widthType = ButtonWidthType.FULL,
                                state = if (onTollFeeState.value) ButtonState.DEFAULT else ButtonState.DISABLE,
                                size = ButtonSize.LARGE,
                                label = stringResource(R.string.open_qr_code),
                                iconRes = R.drawable.ic_barcode_qr,
                                category = ButtonCategory.ICON_LABEL

                            )
                        ) {
                            // Set before the check, so the caller sees a confirm attempt even when
                            // a pending toll-fee amount blocks opening the QR.
                            onConfirmTollFeeState.value = true
                            if (onTollFeeUpdatingState.value == 0.0) {
                                onShowVNPayQRClickListener()
                            }
                        }
                    }
                }
            }

            // CAKE branch: the left button opens the QR code and the right one finishes the ride,
            // both sharing the same enabled state.
            showCakeQR -> {
                //Hiển thị mã CAKE
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top,
                ) {
                    Box(
                        modifier = Modifier.weight(1f),
                    ) {
                        BeButton(
                            ButtonUiState(
                                type = ButtonType.SECONDARY,
                                widthType = ButtonWidthType.FULL,
                                state = if (onTollFeeState.value) ButtonState.DEFAULT else ButtonState.DISABLE,
                                size = ButtonSize.LARGE,
                                label = stringResource(R.string.open_qr_code),
                                iconRes = R.drawable.ic_barcode_qr,
                                category = ButtonCategory.ICON_LABEL

                            )
                        ) {
                            // Opening the CAKE QR neither sets the confirm flag nor checks the
                            // pending toll-fee amount.
                            onShowCakeQRClickListener()
                        }
                    }
                    Box(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f)
                    ) {
                        BeButton(
                            ButtonUiState(
                                type = ButtonType.PRIMARY,
                                widthType = ButtonWidthType.FULL,
                                state = if (onTollFeeState.value) ButtonState.DEFAULT else ButtonState.DISABLE,
                                size = ButtonSize.LARGE,
                                label = stringResource(R.string.done),
                            )
                        ) {
                            // Same gate as the VNPay QR button. For example, a pending amount of
                            // 15000.0 marks the confirm but skips onEndRideClickListener until the
                            // amount returns to 0.0.
                            onConfirmTollFeeState.value = true
                            if (onTollFeeUpdatingState.value == 0.0) {
                                onEndRideClickListener()
                            }
                        }
                    }
                }
            }

            else -> {
                //Hoàn thành
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    BeButton(
                        ButtonUiState(
                            type = ButtonType.PRIMARY,
                            widthType = ButtonWidthType.FULL,
                            state = if (onTollFeeState.value) ButtonState.DEFAULT else ButtonState.DISABLE,
                            size = ButtonSize.LARGE,
                            label = stringResource(R.string.done)
                        )
                    ) {
                        // The fallback path, used for cash and every other method, follows the
                        // same confirm-then-gate sequence.
                        onConfirmTollFeeState.value = true
                        if (onTollFeeUpdatingState.value == 0.0) {
                            onEndRideClickListener()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fixed 56dp white title bar with the payment title aligned to the left.
 */
@Composable
fun AppBarLayout() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(BeColorScheme.supportWhite),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.payment),
            modifier = Modifier.padding(start = 16.dp),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold
        )
    }
}

/**
 * Renders nothing unless showEarning is true and the earning amount is above zero. A null section,
 * a null earning or an amount of 0.0 all read as 0.0 and hide the block.
 */
@Composable
fun EarningSession(showEarning: Boolean, fareSectionInfo: FareSectionInfo?) {
    val earning = fareSectionInfo?.earning
    if (showEarning && (earning?.earning ?: 0.0) > 0.0) {
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .background(BeColorScheme.supportWhite),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                // Uses the text from the fare section when present and falls back to the
                // total-earning string resource.
                Text(
                    text = earning?.text ?: stringResource(R.string.total_earning),
                    color = BeColorUsage.textDefault,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = BeTypography.titleBigBold
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The null fallback prints a formatted 0.0, but the guard above already keeps
                    // this branch from running without a positive amount.
                    Text(
                        text = (earning?.earning ?: 0.0).formatCurrencyValue(),
                        modifier = Modifier.padding(top = 16.dp),
                        color = BeColorUsage.textDefault,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = BeTypography.titleBigSemi
                    )
                    // The tip suffix is added next to the amount only for a positive tip; a null
                    // tip counts as 0.0 and is left out.
                    if ((earning?.totalTip ?: 0.0) > 0.0) {
                        Text(
                            text = "+Tip: ${(earning?.totalTip ?: 0.0).formatCurrencyValue()}",
                            modifier = Modifier.padding(start = 8.dp, top = 16.dp),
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
 * Wraps CustomBottomSheet around the fare breakdown. With a null fareSectionInfo the sheet still
 * opens, but its content is empty.
 */
@Composable
fun PaymentBottomSheet(
    fareSectionInfo: FareSectionInfo?,
    totalFee: Double,
    sheetState: ModalBottomSheetState,
) {
    val coroutineScope = rememberCoroutineScope()
    CustomBottomSheet(
        header = stringResource(R.string.detail),
        sheetState = sheetState,
        content = {
            fareSectionInfo?.let { FareBottomSheetScreen(it, totalFee) }
        },
        onClose = {
            coroutineScope.launch {
                // hide is a suspending call, so closing runs in the scope from
                // rememberCoroutineScope, which is tied to this composable's place in the
                // composition, rather than directly in the callback.
                sheetState.hide()
            }
        }
    )
}

/**
 * Shows the trip reminder card only when tripNote.isEnable is true; a null section or a null
 * tripNote hides it.
 */
@Composable
fun RemindSession(fareSectionInfo: FareSectionInfo?) {
    val tripNote = fareSectionInfo?.tripNote
    val showTripNote = (tripNote?.isEnable ?: false)
    val header = fareSectionInfo?.tripNote?.text
    // A missing note list becomes empty, so an enabled card then shows only its header.
    val notes = fareSectionInfo?.tripNote?.notes ?: emptyList()

    if (showTripNote) {
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .background(BeColorScheme.supportWhite)
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Falls back to a fixed heading when the fare section supplies none.
            Text(
                text = header ?: "Bác tài đừng quên",
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .wrapContentSize(unbounded = true),
                color = BeColorUsage.textDefault,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = BeTypography.titleBigSemi
            )
            // One row per note, in list order, each with an optional icon and text clipped to two
            // lines.
            for (items in notes) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // An empty icon string skips the image entirely, so the text starts at the
                    // row's left padding instead of after the 24dp icon and its gap.
                    if (items.icon.isNotEmpty()) {
                        AsyncImage(
                            model = items.icon,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .height(24.dp)
                                .width(24.dp),
                            contentScale = ContentScale.FillWidth
                        )
                    }
                    Text(
                        text = items.text,
                        color = BeColorUsage.textDefault,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = BeTypography.bodyBigRegular
                    )
                }
            }
        }
    }
}

/**
 * remember has no key, so the inverted status is captured once; later changes to status do not
 * reset the toggle, which then follows the user's taps. The callback gets the inverse of the new
 * checked value, so checking the toggle reports false and unchecking reports true.
 */
@Composable
fun ToggleWidget(status: Boolean, onStatusListener: (Boolean) -> Unit) {
    // The toggle shows the inverse of the given status
    val isChecked = remember { mutableStateOf(!status) }
    Box(
        modifier = Modifier.padding(end = 8.dp)
    ) {
        BeToggle(
            uiState = ToggleUiState(
                isChecked = isChecked.value,
                isEnable = true,
            ),
            onCheckedChange = { checked ->
                isChecked.value = checked
                onStatusListener(!checked)
            }
        )
    }
}

fun getExtraFee(tollFee: String): Double {
    if (tollFee.isBlank()) {
        return 0.0
    } else {
        return trimCommaOfString(tollFee).toDouble() * 1000
    }
}

/**
 * Splits note around the first occurrence of noteHighlight into normal, bold and normal parts. For
 * example, note "Pay 50k now" with highlight "50k" gives highlightIndex = 4 and yields ["Pay ", "50k" bold, "
 * now"]. The result is never empty: an empty note still yields one normal entry holding "".
 */
fun getListString(note: String, noteHighlight: String): List<Pair<String, FontWeight>> {
    // Both strings must be non-empty before a split is tried; otherwise an empty highlight would
    // match at index 0 and produce an empty bold segment.
    if (note.isNotEmpty() && noteHighlight.isNotEmpty()) {
        val list = mutableListOf<Pair<String, FontWeight>>()
        // Only the first occurrence is bolded; later repeats of the highlight stay inside the
        // suffix as normal text.
        val highlightIndex: Int = note.indexOf(noteHighlight)
        // A highlight that is not found (-1) leaves the whole note shown entirely in normal
        // weight.
        if (highlightIndex < 0) {
            list.add(Pair(note, FontWeight.Normal))
            return list
        } else {
            val prefix: String = note.substring(0, highlightIndex)
            val highlight: String = noteHighlight
            // When the highlight ends the note, the suffix is "" but is still added, as is an
            // empty prefix when the highlight starts the note, so this path always returns three
            // entries.
            val suffix: String = note.substring(highlightIndex + noteHighlight.length)
            list.add(Pair(prefix, FontWeight.Normal))
            list.add(Pair(highlight, FontWeight.Bold))
            list.add(Pair(suffix, FontWeight.Normal))
            return list
        }
    } else {
        // An empty note or an empty highlight returns the note whole, possibly "", in normal
        // weight.
        val list = mutableListOf<Pair<String, FontWeight>>()
        list.add(Pair(note, FontWeight.Normal))
        return list
    }
}

/**
 * Driver note from the fare section; a null section or null fields become "" and yield one empty
 * normal entry.
 */
fun getNote(fareSectionInfo: FareSectionInfo?): List<Pair<String, FontWeight>> {
    val note = fareSectionInfo?.noteForDriver ?: ""
    val noteHighlight = fareSectionInfo?.noteHighlight ?: ""
    return getListString(note, noteHighlight)
}

/**
 * The clean order's note for the driver: the summary's info entry, its highlight in bold. Without
 * one the result is a single empty normal entry, as getListString gives.
 */
fun getCleanNote(summary: List<PaymentDetailItem>): List<Pair<String, FontWeight>> {
    // Only the first item_info entry is used; any later ones are ignored.
    val note = summary.firstOrNull { it.type == PaymentDetailItemType.item_info }
    return getListString(note?.text ?: "", note?.textHighlight ?: "")
}

/**
 * Same split as getNote, applied to the note header and its highlight.
 */
fun getNoteHeader(fareSectionInfo: FareSectionInfo?): List<Pair<String, FontWeight>> {
    val note = fareSectionInfo?.noteHeader ?: ""
    val noteHighlight = fareSectionInfo?.noteHeaderHighlight ?: ""
    return getListString(note, noteHighlight)
}

/**
 * Same split, applied to the multiple-order note and its highlight.
 */
fun getNoteMultiple(fareSectionInfo: FareSectionInfo?): List<Pair<String, FontWeight>> {
    val note = fareSectionInfo?.multipleOrderNote ?: ""
    val noteHighlight = fareSectionInfo?.multipleOrderNoteHighlight ?: ""
    return getListString(note, noteHighlight)
}

/**
 * Maps the payment method value to a label and color. VNPay, cash, and the card-or-wallet group of
 * CARD, SMART_PAY, BE_CREDIT and CORP each get their own pair. The null check keeps a missing
 * method out of the list test, so a null or unknown method reaches the last branch.
 */
fun getPaymentText(fareSectionInfo: FareSectionInfo?): Pair<String, Color> {
    val type = fareSectionInfo?.paymentData?.paymentMethod
    return if (type == PaymentMethod.VNPAY_QR.value) {
        //VNPAY
        Pair("Quét mã", BeColorScheme.neutral900)
    } else if (type == PaymentMethod.CASH.value) {
        //Cash
        Pair("Tiền mặt", BeColorScheme.extendedGreen500)
    } else if (type != null && type in listOf(PaymentMethod.CARD.value, PaymentMethod.SMART_PAY.value, PaymentMethod.BE_CREDIT.value, PaymentMethod.CORP.value)) {
        //Card or wallet
        Pair("Thẻ/ví", BeColorScheme.extendedBlue500)
    } else {
        //Other methods: empty label, transparent color
        Pair("", Color.Transparent)
    }
}
