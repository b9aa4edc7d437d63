/*
 * Builds the end-ride fare confirmation dialog as a Compose layout, stacked top to bottom: a title
 * row with a close icon, a toll line, a cash line, then full-width confirm and cancel buttons. The
 * two line labels start from string resources and are replaced by any matching items in the fare
 * section's confirmation popup list. The amounts come from the constructor and are shown through
 * formatCurrencyValue. The close icon (through TapGestureHandler) and the cancel button both call
 * onCancel, so either dismiss path reaches the same callback, while confirm calls onConfirm.
 */
package xyz.be.driver.ui.endride

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.model.FareSectionInfo
import xyz.be.model.PaymentItemKey
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Keeps the amounts and callbacks as constructor state, so the composable body takes no
 * parameters; a null fareSectionInfo leaves both default labels in place.
 */
class ConfirmEndRideDialogContent(
    private val tollChargeAmount: Double,
    private val padChargeAmount: Double,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
    private val fareSectionInfo: FareSectionInfo?,
) {
    /**
     * Calling the instance like a function renders the dialog; string resources and button states
     * are read again on each recomposition.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = BeColorUsage.surfaceInvertDefault,
                    shape = RoundedCornerShape(8.dp)
                ),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.end_ride_fare_confirm),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.titleBigBold
                )
                // The weighted spacer takes all leftover width in the title row, pushing the close
                // icon to its right edge.
                Spacer(modifier = Modifier.weight(1f))
                AsyncImage(
                    model = R.drawable.be_ics_picon_user_interface_close_small24,
                    contentDescription = "",
                    modifier = Modifier
                        .height(24.dp)
                        .width(24.dp)
                        .pointerInput(Unit) { with(TapGestureHandler(onCancel)) { detect() } },
                    colorFilter = ColorFilter.tint(
                        color = BeColorUsage.iconDefault
                    )
                )
            }
            val tollText = stringResource(id = R.string.toll_charge_if_any)
            val padText = stringResource(id = R.string.pad_charge_by_cash)
            // The working copies start from the resource defaults, so both lines still have text
            // when the list is null, empty or has no matching key.
            var tollTxt = tollText
            var cashTxt = padText
            // Each item is checked against both keys, and items with any other key are ignored. If
            // a key appears twice, the later item wins: TOLL_CHARGE "A" followed by TOLL_CHARGE
            // "B" leaves tollTxt as "B".
            fareSectionInfo?.confirmationPopupItems?.forEach {
                if (it.itemKey == PaymentItemKey.TOLL_CHARGE.value) {
                    tollTxt = it.text
                }
                if (it.itemKey == PaymentItemKey.TO_PAY.value) {
                    cashTxt = it.text
                }
            }
            Row(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The toll label and amount use the warning colour and a single ellipsized line,
                // so a long label is cut off rather than wrapped.
                Text(
                    text = tollTxt,
                    color = BeColorUsage.textWarning,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = BeTypography.bodyBigRegular
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = formatCurrencyValue(tollChargeAmount),
                    color = BeColorUsage.textWarning,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = BeTypography.titleMediumSemi
                )
            }
            Row(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This line shows padChargeAmount, labelled by the TO_PAY item's text when one is
                // present, otherwise by the cash default.
                Text(
                    text = cashTxt,
                    color = BeColorUsage.textDefault,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = BeTypography.titleMediumBold
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = formatCurrencyValue(padChargeAmount),
                    color = BeColorUsage.textDefault,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = BeTypography.titleMediumBold
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Confirm sits above cancel, each button in its own full-width padded row, and
                // both are built with the same size and width settings.
                val confirmData = ButtonUiState(
                    label = stringResource(id = R.string.confirm),
                    type = ButtonType.PRIMARY,
                    widthType = ButtonWidthType.FULL,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.LARGE
                )
                BeButton(uiState = confirmData, onClick = onConfirm)
            }
            // Only this last row adds bottom padding, which leaves the dialog's lower margin below
            // the cancel button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                val cancelData = ButtonUiState(
                    label = stringResource(id = R.string.cancel_single),
                    type = ButtonType.SECONDARY,
                    widthType = ButtonWidthType.FULL,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.LARGE
                )
                BeButton(uiState = cancelData, onClick = onCancel)
            }
        }
    }
}
