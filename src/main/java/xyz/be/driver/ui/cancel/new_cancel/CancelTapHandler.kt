/*
 * Installs a tap detector for one cancel-reason radio item. Each tap clears focus. If the item at
 * index is not yet checked, the handler marks it checked, stores handleUnselected's result in
 * checkedState, sets the reason's hasPhoto to false and reports the reason.
 */
package xyz.be.driver.ui.cancel.new_cancel

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import xyz.be.driver.ui.ui_v3.RadioButtonUiState
import xyz.be.model.Reason

//region Tap Handler
suspend fun PointerInputScope.CancelTapHandler(
    focusManager: FocusManager,
    radioStates: SnapshotStateList<RadioButtonUiState>,
    index: Int,
    checkedState: MutableState<Boolean>, reason: Reason, onReason: (Reason) -> Unit
) {
    detectTapGestures(
        onTap = {
            focusManager.clearFocus()

            if (!radioStates[index].isChecked) {
                radioStates[index] = radioStates[index].copy(isChecked = true)
                checkedState.value = handleUnselected(radioStates, index)
                reason.hasPhoto = false
                onReason.invoke(reason)
            }
        })
}
//endregion Tap Handler
