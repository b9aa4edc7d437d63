/*
 * Reacts to a reason radio button being toggled. On a check it marks the item checked, stores
 * handleUnselected's result in selectedState, clears hasPhoto and reports the reason.
 */
package xyz.be.driver.ui.fail_delivery

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import xyz.be.driver.ui.ui_v3.RadioButtonUiState
import xyz.be.model.Reason

class RadioSelectedCallback(
    private val radioStates: SnapshotStateList<RadioButtonUiState>,
    private val index: Int,
    private val selectedState: MutableState<Boolean>,
    private val reason: Reason,
    private val onReasonSelected: (Reason) -> Unit
) :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Uncheck events are ignored, so only a selection triggers onReasonSelected.
        if (!checked) return
        // The item is replaced through the list's setter rather than changed in place, because a
        // SnapshotStateList only notices writes made through it.
        radioStates[index].apply { radioStates[index] = copy(true) }
        selectedState.value = handleUnselected(
            radioStates,
            index
        )
        reason.hasPhoto = false
        onReasonSelected(reason)
    }
}
