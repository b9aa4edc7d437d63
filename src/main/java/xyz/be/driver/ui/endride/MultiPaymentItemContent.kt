/*
 * Renders one lazy-list item that stacks, top to bottom, an optional highlighted note header, the
 * multi-payment section, the earning and reminder sections, and a row holding a toggle. The class
 * is itself the item content lambda, so a lazy list can take an instance directly; it holds only
 * the states and callbacks it forwards. Because the fare and customer State values are read inside
 * invoke, a change to either recomposes the item.
 */
package xyz.be.driver.ui.endride

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.model.FareSectionInfo
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The amount, confirm-enabled and reminder-visibility states are passed to MultiPaymentSession as
 * the same objects, so the caller and that section share them.
 */
private class MultiPaymentItemContent(
    private val showEarning: Boolean,
    private val fareSectionState: State<FareSectionInfo?>,
    private val tracker: AppTracker,
    private val onFinish: () -> Unit,
    private val sheetState: ModalBottomSheetState,
    private val onAmountChanged: (Double, Double) -> Unit,
    private val amountState: MutableState<Double>,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val confirmEnabledState: MutableState<Boolean>,
    private val remindVisibleState: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val customerState: State<CustomerInformation?>,
    private val isToggleOn: Boolean,
    private val onToggleChanged: (Boolean) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // getNoteHeader turns the current fare info, which may be null, into ordered text
        // segments, each paired with the font weight it is drawn in.
        val noteHeaderAttributedString = getNoteHeader(fareSectionState.value)
        // The orange banner appears only when the first segment has text; an empty first segment
        // hides the whole header even if later segments are not empty. For example, segments ("",
        // Normal) and ("note", Bold) show nothing.
        if (noteHeaderAttributedString[0].first.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(BeColorScheme.extendedOrange100)
            ) {
                Text(
                    text = buildAnnotatedString {
                        // Each segment becomes its own span with the shared colour, 16sp size and
                        // zero letter spacing, differing only in weight, and segments are appended
                        // in list order so they read as one continuous text.
                        noteHeaderAttributedString.forEach { text: Pair<String, FontWeight> ->
                            withStyle(
                                SpanStyle(
                                    color = BeColorUsage.textDefault,
                                    fontSize = 16.sp,
                                    fontWeight = text.second,
                                    letterSpacing = 0.sp
                                )
                            ) {
                                append(text.first)
                            }
                        }
                    },
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
                )
            }
        }
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .background(BeColorScheme.supportWhite)
        ) {
            // The customer state must already hold a value when this item composes, because it is
            // unwrapped with !! and a null would throw during composition.
            MultiPaymentSession(
                tracker = tracker,
                customerInformation = customerState.value!!,
                fareSectionInfo = fareSectionState.value,
                onFinish = onFinish,
                sheetState = sheetState,
                onAmountChanged = onAmountChanged,
                amountState = amountState,
                onConfirm = onConfirm,
                onCancel = onCancel,
                confirmEnabledState = confirmEnabledState,
                remindVisibleState = remindVisibleState,
                focusRequester = focusRequester,
                focusManager = focusManager
            )
        }
        // The visibility flag is passed down rather than checked here, so this item composes
        // EarningSession, and RemindSession after it, on every pass.
        EarningSession(
            showEarning = showEarning,
            fareSectionInfo = fareSectionState.value,
        )
        RemindSession(
            fareSectionInfo = fareSectionState.value
        )

        // Fixed 44dp row with its children centred vertically, so the label and toggle line up
        // whatever their own heights.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .height(44.dp)
                .fillMaxWidth()
                .background(BeColorScheme.supportWhite),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.offline_after_finish),
                modifier = Modifier
                    .padding(start = 16.dp),
                color = BeColorUsage.textDefault,
                style = BeTypography.bodyBigRegular
            )
            // The weighted spacer takes all leftover width, pushing the toggle to the right edge
            // while the label stays on the left.
            Spacer(modifier = Modifier.weight(1f))
            // isToggleOn is a plain Boolean rather than a State, so a new value reaches this row
            // only when the caller builds the item again with it.
            ToggleWidget(isToggleOn, onToggleChanged)
        }
    }
}
