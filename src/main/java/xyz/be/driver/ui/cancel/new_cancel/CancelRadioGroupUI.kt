/*
 * Renders the cancellation reasons as a scrolling single-choice list and reports choices and
 * free-text edits back to the caller. CancelRadioGroupUI keeps one RadioButtonUiState per reason
 * in a remembered snapshot list. A tap on a row's text or on its radio button checks that entry,
 * and handleUnselected then unchecks every other entry and reports whether the last one is now
 * chosen. That result sets a flag that the next composed item consumes to scroll to the end. There
 * the last reason, once checked, shows a text area tied to the caller's focusRequester.
 */
package xyz.be.driver.ui.cancel.new_cancel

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

/**
 * The suppressed lint check covers the coroutine launched from inside item composition to scroll
 * the list to its end.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun CancelRadioGroupUI(
    listReasons: List<Reason>,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    onTextChanged: (Reason) -> Unit,
    onOptionSelected: (Reason) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    // Builds one unchecked state per reason. Because the remember below has no key, only the list
    // built on the first composition is stored, and later rebuilds are discarded.
    val radioStatesList = List(listReasons.size) { RadioButtonUiState() }
    val radioStates = remember {
        mutableStateListOf<RadioButtonUiState>().apply {
            addAll(radioStatesList)
        }
    }
    val listState = rememberLazyListState()
    // Set true when the last option becomes checked. The next item lambda that composes reads the
    // flag, resets it and starts one scroll.
    val scrollRequested = remember { mutableStateOf(false) }

    LazyColumn(
        state = listState
    ) {
        itemsIndexed(
            listReasons,
            {_, reason -> reason.id }
        ) { index, reason ->
            if (scrollRequested.value){
                // The flag is cleared before the launch so that only one scroll is started for
                // each request, even though several items may compose in the same pass.
                scrollRequested.value = false
                coroutineScope.launch {
                    listState.animateScrollToItem(listReasons.size - 1)
                }
            }

            // Compares by id rather than by index. With 3 reasons, only the item whose id equals
            // the third reason's id counts as last. The list is never empty here, because no item
            // composes for an empty list.
            val isLastItem = listReasons.last().id == reason.id
            val checked = radioStates[index].isChecked
            Column(
                modifier = Modifier
                    .background(BeColorScheme.supportWhite)
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                    Column(modifier = Modifier
                        .padding(top = 12.dp, end = 4.dp)
                        .weight(1f)
                        .pointerInput(Unit) {
                            detectTapGestures {
                                // Focus is cleared first so that any open text area gives up focus
                                // when another row is tapped.
                                focusManager.clearFocus()
                                // The tapped entry is checked before handleUnselected runs. That
                                // function skips selectedIndex, so the entry stays checked while
                                // every other entry is reset.
                                radioStates[index] = radioStates[index].copy(isChecked = true)
                                scrollRequested.value = handleUnselected(radioStates, index)
                                onOptionSelected(reason)
                            }
                        }) {

                        // Combines the checked state with whether the reason has a non-empty
                        // message. When the condition is true, the title drops its bottom padding
                        // because the warning text below supplies it.
                        val condition = CriteriaCollector(checked)
                            .and(reason.message.isNotEmpty())
                            .condition

                        Text(
                            text = reason.reason,
                            modifier = Modifier
                                .padding(bottom = if (condition) 0.dp else 12.dp),
                            color = BeColorUsage.textDefault,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = BeTypography.bodyBigRegular
                        )
                        // The photo-taken line takes priority. When the reason has a photo and is
                        // checked, the warning message is not shown.
                        if (reason.hasPhoto && checked) {
                            Row(
                                modifier = Modifier
                                    .padding(bottom = 12.dp)
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.be_ics_picon_user_interface_check24),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .height(16.dp)
                                        .width(16.dp),
                                    contentScale = ContentScale.Fit,
                                    colorFilter = ColorFilter.tint(BeColorUsage.iconSuccess)
                                )

                                Text(
                                    text = stringResource(id = R.string.photo_taken),
                                    color = BeColorUsage.textSuccess,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                    style = BeTypography.bodyMediumRegular
                                )
                            }
                        } else if (condition) {
                            reason.hasPhoto = false
                            Text(
                                text = reason.message,
                                modifier = Modifier
                                    .padding(bottom = 12.dp),
                                color = BeColorUsage.textWarning,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = BeTypography.bodyMediumRegular
                            )
                        }
                    }
                    // The radio button runs the same check, uncheck and notify sequence as the tap
                    // on the text column, but it does not clear focus.
                    BeRadioButton(
                        uiState = radioStates[index],
                        onCheckedChange = {
                            radioStates[index] = radioStates[index].copy(isChecked = true)
                            scrollRequested.value = handleUnselected(radioStates, index)
                            onOptionSelected(reason)
                        }
                    )
                }
                // Only the last reason gets a free-text area, and only while it is checked. Every
                // other case draws the divider below.
                if (isLastItem && radioStates[index].isChecked) {
                    val hint = stringResource(id = R.string.please_input_reason)
                    // This state is remembered inside the conditional branch, so unchecking the
                    // last reason discards it. Checking the reason again seeds it anew from
                    // reason.otherReason, which onValueChange keeps up to date.
                    val uiState = remember {
                        mutableStateOf(
                            TextAreaUiState(
                                value = reason.otherReason,
                                placeholder = hint
                            )
                        )
                    }
                    Row(
                        modifier = Modifier
                            .padding(end = 12.dp, bottom = 12.dp)
                            .focusRequester(focusRequester)
                    ) {
                        BeTextArea(
                            uiState = uiState.value,
                            onValueChange = {
                                uiState.value = uiState.value.copy(value = it)
                                reason.otherReason = it
                                onTextChanged(reason)
                            }
                        )
                    }
                } else {
                    // A 1 dp divider fills the place of the text area.
                    Row(modifier = Modifier
                        .background(BeColorScheme.neutral25)
                        .fillMaxWidth()
                        .height(1.dp)) {}
                }
            }
        }
    }
}

// Unchecks every option except the selected one; returns whether the selected one is the last.
internal fun handleUnselected(radioStates: SnapshotStateList<RadioButtonUiState>, selectedIndex: Int): Boolean {
    val size = radioStates.size
    for (index in 0 until size) {
        if (index != selectedIndex) {
            // Each element is replaced with a copy instead of being mutated, so the snapshot list
            // records the change and triggers recomposition.
            radioStates[index] = radioStates[index].copy(isChecked = false)
        }
    }
    // With 4 states and selectedIndex 3, entries 0 to 2 are unchecked and the function returns
    // true. With selectedIndex 1, it returns false. An out-of-range index unchecks every entry and
    // returns false.
    return selectedIndex == radioStates.size - 1
}
