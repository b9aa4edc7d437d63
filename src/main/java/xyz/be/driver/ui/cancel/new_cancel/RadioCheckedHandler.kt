/*
 * Callback for a radio item's checked change. It runs the same selection steps as
 * CancelTapHandler: mark the item checked, store handleUnselected's result in checkedState, clear
 * hasPhoto and report the reason.
 */
package xyz.be.driver.ui.cancel.new_cancel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import xyz.be.driver.ui.ui_v3.RadioButtonUiState
import xyz.be.model.Reason

class RadioCheckedHandler(
    private val radioStates: SnapshotStateList<RadioButtonUiState>,
    private val index: Int,
    private val checkedState: MutableState<Boolean>, private val reason: Reason, private val onReason: (Reason) -> Unit
) :
    Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        // Unchecked events are ignored, so a deselection never reaches onReason.
        if (checked) {
            radioStates[index] = radioStates[index].copy(isChecked = true)
            checkedState.value = handleUnselected(radioStates, index)
            reason.hasPhoto = false
            onReason.invoke(reason)
        }
    }
}
