/*
 * Renders a scrollable single-choice list of cancellation reasons, one row per Reason with its
 * text and a radio button. Selection lives in a remembered snapshot list of RadioButtonUiState
 * kept index-aligned with listReasons. A tap on the row's text or on its radio marks that index
 * checked, then handleUnselected unchecks every other index, then onOptionSelected receives the
 * reason. Choosing the last index sets a flag, so the next composition of the list's items
 * launches an animated scroll to the final item. A 1dp divider follows every row except the last.
 */
package xyz.be.driver.ui.cancel.be_clean

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import xyz.be.driver.ui.ui_v3.BeRadioButton
import xyz.be.driver.ui.ui_v3.RadioButtonUiState
import xyz.be.model.Reason
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography
import xyz.be.utils.CriteriaCollector

/**
 * The suppression covers the scope.launch call made directly inside item composition.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
internal fun CancelRadioBeCleanUI(
    listReasons: List<Reason>,
    onOptionSelected: (Reason) -> Unit
) {
    val scope = rememberCoroutineScope()
    // One unchecked state per reason. Only the first composition's copy is used, because the
    // remember below has no key and ignores later rebuilds.
    val list = ArrayList<RadioButtonUiState>()
    for (index in listReasons.indices) {
        list.add(RadioButtonUiState())
    }
    // Snapshot list, so replacing an element recomposes the rows that read it. It keeps the size
    // of the first listReasons it saw, so indices assume the reasons do not change length.
    val selectedStates = remember {
        mutableStateListOf<RadioButtonUiState>().apply {
            addAll(list)
        }
    }
    val listState = rememberLazyListState()
    // Written by the tap handlers and read while composing items, so a selection made in a click
    // is acted on in the next composition.
    val scrollRequested = remember { mutableStateOf(false) }

    LazyColumn(
        state = listState
    ) {
        // When scrollRequested is true, the first item composed clears it and launches a single
        // scroll to the last index.
        itemsIndexed(listReasons) { index, reason ->
            if (scrollRequested.value) {
                scrollRequested.value = false
                // Keeps the last reason in view once it has been selected
                scope.launch {
                    // For five reasons, lastIndex is 4, so the list animates until item 4 is
                    // visible.
                    listState.animateScrollToItem(listReasons.lastIndex)
                }
            }
            // Compared by id rather than position, so any reason sharing the last reason's id is
            // also treated as last and gets no divider.
            val isLastListItem = listReasons.last().id == reason.id
            Column(
                modifier = Modifier
                    .background(color = BeColorScheme.supportWhite)
                    .padding(
                        start = 16.dp
                    )
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // Remembered per item and paired with a null indication, so tapping the text
                    // shows no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    // The weighted text column fills the space left of the radio and is a second
                    // tap target that runs the same steps as the radio, in the same order.
                    Column(
                        modifier = Modifier
                            .padding(
                                top = 12.dp,
                                end = 4.dp,
                            )
                            .weight(1f)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    selectedStates[index] = selectedStates[index].copy(true)
                                    scrollRequested.value = handleUnselected(selectedStates, index)
                                    onOptionSelected(reason)
                                }
                            )
                    ) {
                        // Bottom padding is 0dp when the collector's condition holds for this row
                        // being checked and having a non-empty message, otherwise 12dp. Text is
                        // capped at two lines with an ellipsis.
                        Text(
                            text = reason.reason,
                            modifier = Modifier
                                .padding(
                                    bottom = CriteriaCollector()
                                        .and(selectedStates[index].isChecked)
                                        .and(reason.message.isNotEmpty())
                                        .let { collector ->
                                            if (collector.condition) {
                                                0.dp
                                            } else {
                                                12.dp
                                            }
                                        }
                                ),
                            color = BeColorUsage.textDefault,
                            style = BeTypography.bodyBigRegular,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                    // The radio's state is read from selectedStates, so it changes only through
                    // the handler's writes to that list.
                    BeRadioButton(
                        uiState = selectedStates[index],
                        onCheckedChange = {
                            selectedStates[index] = selectedStates[index].copy(true)
                            scrollRequested.value = handleUnselected(selectedStates, index)
                            onOptionSelected(reason)
                        }
                    )
                }
                // Empty 1dp row in the neutral color that acts as the separator between rows.
                if (isLastListItem.not()) {
                    Row(
                        modifier = Modifier
                            .background(color = BeColorScheme.neutral25)
                            .height(1.dp)
                            .fillMaxWidth()
                    ) {

                    }
                }
            }
        }
    }
}

/**
 * Unchecks every state except the one at [index].
 * Returns true when [index] is the last position of the list.
 */
private fun handleUnselected(list: SnapshotStateList<RadioButtonUiState>, index: Int): Boolean {
    // Each other index is replaced with an unchecked copy, so at most the chosen index stays
    // checked.
    for (i in 0 until list.size) {
        if (i != index) {
            list[i] = list[i].copy(false)
        }
    }
    // For a list of four with index 3, indices 0 to 2 are unchecked and the result is true.
    return index == list.size - 1
}
