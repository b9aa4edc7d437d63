/*
 * Shows the failed-delivery reasons as a single-choice radio group in a LazyColumn, with a
 * free-text area under the last reason while it is checked. Tapping a row's text column or its
 * radio button checks that index, unchecks the rest through handleUnselected, and passes the
 * reason to onOptionSelected. Checked flags live in a remembered snapshot list whose entries line
 * up with listReasons by index. Picking the last reason sets a flag that the next composed item
 * uses to scroll to the end. Text typed in the area is stored in that Reason's otherReason and
 * reported through onTextChanged.
 */
package xyz.be.driver.ui.fail_delivery

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import xyz.be.driver.R
import xyz.be.driver.ui.ui_v3.BeRadioButton
import xyz.be.driver.ui.ui_v3.RadioButtonUiState
import xyz.be.model.Reason
import xyz.be.new_core_ui.components.form.BeTextArea
import xyz.be.new_core_ui.components.form.TextAreaUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography
import xyz.be.utils.CriteriaCollector

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun FailDeliveryRadioGroupUI(
    listReasons: List<Reason>,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    onTextChanged: (Reason) -> Unit,
    onOptionSelected: (Reason) -> Unit,
) {
    // Scope for launching the scroll animation from inside composition, which the SuppressLint on
    // the function covers.
    val coroutineScope = rememberCoroutineScope()
    // Built at the first composition with one unchecked state per reason. Every write in this file
    // replaces an entry with a copy, so the snapshot list sees each change and recomposes the
    // affected rows.
    val listRadioState = remember {
        mutableStateListOf<RadioButtonUiState>().apply { addAll(List(listReasons.size) { RadioButtonUiState() }) }
    }
    val listState = rememberLazyListState()
    // Set to true by a tap on the last reason, then read and reset while items compose, so it acts
    // as a one-shot scroll request.
    val otherReasonSelected = remember {
        mutableStateOf(false)
    }
    LazyColumn(state = listState) {
        // LazyColumn needs a distinct key per item, so the ids must differ across all reasons.
        itemsIndexed(listReasons,
            key = { _, item -> item.id }
        ) { index, reason ->
            if (otherReasonSelected.value) {
                // The first item composed clears the flag and launches a single scroll to the last
                // item.
                otherReasonSelected.value = false
                // animateScrollToItem suspends, so it needs a coroutine. lastIndex is size minus
                // one: with 4 reasons it scrolls to index 3, the row that holds the text area.
                coroutineScope.launch {
                    listState.animateScrollToItem(listReasons.lastIndex)
                }
            }

            Column(
                modifier = Modifier
                    .background(BeColorScheme.supportWhite)
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // Compares ids rather than indexes. With reasons whose ids are a, b and c, only
                // the c row gets true. This matches handleUnselected's index test because the keys
                // require distinct ids.
                val isLastReason = listReasons.last().id == reason.id
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                    Column(
                        modifier = Modifier
                            .padding(top = 12.dp, end = 4.dp)
                            .weight(weight = 1f)
                            .pointerInput(Unit) {
                                // Clearing focus first drops focus from the text area before the
                                // selection changes. The order matters: check this entry, uncheck
                                // the others and compute the scroll flag, then notify the caller.
                                detectTapGestures {
                                    focusManager.clearFocus()
                                    listRadioState[index] = listRadioState[index].copy(isChecked = true)
                                    otherReasonSelected.value = handleUnselected(listRadioState, index)
                                    onOptionSelected(reason)
                                }
                            },
                        verticalArrangement = Arrangement.Top
                    ) {
                        // True only when this option is checked and its reason has a non-empty
                        // message. In that case the title loses its bottom padding because the
                        // message line below adds its own.
                        val hasReasonText = CriteriaCollector(listRadioState[index].isChecked)
                            .and(reason.message.isNotEmpty())
                            .condition
                        Text(
                            text = reason.reason,
                            modifier = Modifier
                                .padding(bottom = if (hasReasonText) 0.dp else 12.dp),
                            color = BeColorUsage.textDefault,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = BeTypography.bodyBigRegular,
                        )
                        // When a checked reason has a photo, the photo-taken line wins, and the
                        // message is not shown even if one exists.
                        if (reason.hasPhoto && listRadioState[index].isChecked) {
                            Row(
                                modifier = Modifier
                                    .padding(bottom = 12.dp)
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.be_ics_picon_user_interface_check24),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .height(16.dp)
                                        .width(16.dp),
                                    contentScale = ContentScale.Fit,
                                    colorFilter = ColorFilter.tint(color = BeColorUsage.iconSuccess)
                                )
                                Text(
                                    text = stringResource(R.string.photo_taken),
                                    color = BeColorUsage.textSuccess,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                    style = BeTypography.bodyMediumRegular,
                                )
                            }
                        } else if (hasReasonText) {
                            reason.hasPhoto = false
                            Text(
                                text = reason.message,
                                modifier = Modifier
                                    .padding(bottom = 12.dp),
                                color = BeColorUsage.textWarning,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = BeTypography.bodyMediumRegular,
                            )
                        }
                    }
                    // Same selection steps as the tap handler on the text column, except focus is
                    // not cleared here.
                    BeRadioButton(
                        uiState = listRadioState[index],
                        onCheckedChange = {
                            listRadioState[index] = listRadioState[index].copy(isChecked = true)
                            otherReasonSelected.value = handleUnselected(listRadioState, index)
                            onOptionSelected(reason)
                        }
                    )
                }
                // Only the last reason, and only while it is checked, gets the text area. Every
                // other row, including the unchecked last one, gets an empty divider row.
                if (isLastReason && listRadioState[index].isChecked) {
                    val placeholder = stringResource(R.string.please_input_delivery_fail_reason)
                    // This state is remembered inside a conditional branch, so it is discarded
                    // when the last reason is unchecked. When the branch returns, it is seeded
                    // again from reason.otherReason, which keeps the text already typed.
                    val textAreaState = remember {
                        mutableStateOf(
                            TextAreaUiState(
                                value = reason.otherReason,
                                placeholder = placeholder
                            )
                        )
                    }
                    // The caller's focusRequester is attached here, so it can only target this row
                    // while the last reason is checked and the row is composed.
                    Row(
                        modifier = Modifier
                            .padding(end = 12.dp, bottom = 12.dp)
                            .focusRequester(focusRequester),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        BeTextArea(textAreaState.value,
                            { text ->
                                textAreaState.value = textAreaState.value.copy(value = text)
                                reason.otherReason = text
                                onTextChanged(reason)
                            }
                        )
                    }
                } else {
                    // leaving blank row space
                    Row(
                        modifier = Modifier
                            .background(BeColorScheme.neutral25).fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) { }
                }
            }
        }
    }
}

// Unchecks every option except the one at [index]; returns true when the last option is the selected one.
internal fun handleUnselected(listRadioState: SnapshotStateList<RadioButtonUiState>, index: Int): Boolean {
    // Goes over the whole list, so any entry left checked by an earlier choice is cleared, not
    // just the previously selected one.
    for (i in 0 until listRadioState.size) {
        if (i != index) {
            listRadioState[i] = listRadioState[i].copy(isChecked = false)
        }
    }
    // With 4 options, index 3 returns true and index 2 returns false. The result feeds
    // otherReasonSelected, which triggers the scroll.
    return index == listRadioState.size - 1
}
