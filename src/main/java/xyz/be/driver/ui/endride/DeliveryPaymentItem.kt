/*
 * Renders the end-of-ride payment item inside a lazy list. A white, top-aligned row holds
 * DeliveryPaymentSession, followed by EarningSession, RemindSession and a row with the
 * offline-after-finish label and a toggle. Each child reads fareSectionState.value during
 * composition, so a change to the fare info recomposes this item. A null value is passed on
 * unchanged. The toggle is hoisted: toggleChecked comes in and each change goes back out through
 * onToggleChanged.
 */
package xyz.be.driver.ui.endride

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.model.FareSectionInfo
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun LazyItemScope.DeliveryPaymentItem(
    earningEnabled: Boolean,
    fareSectionState: State<FareSectionInfo?>,
    onFinish: () -> Unit,
    onAmountChanged: (Double) -> Unit,
    sheetState: ModalBottomSheetState,
    toggleChecked: Boolean,
    onToggleChanged: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(BeColorScheme.supportWhite),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The sheet state, finish callback and amount callback go straight through to
        // DeliveryPaymentSession; this item only lays it out and reads the current fare info.
        DeliveryPaymentSession(
            fareSectionState.value,
            onFinish,
            onAmountChanged,
            sheetState
        )                            }
    EarningSession(earningEnabled, fareSectionState.value)
    RemindSession(fareSectionState.value)
    // This fixed 44dp row centres its children vertically, so the label and the toggle line up.
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .height(44.dp)
            .fillMaxWidth()
            .background(BeColorScheme.supportWhite),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.offline_after_finish),
            modifier = Modifier.padding(start = 16.dp),
            color = BeColorUsage.textDefault,
            style = BeTypography.bodyBigRegular
        )
        // The weighted spacer takes all leftover width, which pushes the toggle to the row's right
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        ToggleWidget(toggleChecked, onToggleChanged)
    }

}
