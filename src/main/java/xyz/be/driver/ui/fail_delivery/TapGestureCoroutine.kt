/*
 * Tap handling for a reason row. Every tap clears focus with clearFocusWithVk. If that row's radio
 * is not yet checked, the tap runs the same steps as RadioSelectedCallback: it marks the item
 * checked, stores handleUnselected's result in selectedState, clears hasPhoto and reports the
 * reason.
 */
package xyz.be.driver.ui.fail_delivery

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import unnamed.clearFocusWithVk
import xyz.be.driver.ui.ui_v3.RadioButtonUiState
import xyz.be.model.Reason

suspend fun PointerInputScope.TapGestureCoroutine(
    focusManager: FocusManager,
    radioStates: SnapshotStateList<RadioButtonUiState>,
    index: Int,
    selectedState: MutableState<Boolean>,
    reason: Reason,
    onReasonSelected: (Reason) -> Unit
) {
    // detectTapGestures keeps waiting for taps until the pointer input scope is cancelled, so this
    // function only returns when that happens.
    detectTapGestures(
        onTap = {
            focusManager.clearFocusWithVk()
            if (!radioStates[index].isChecked) {
                radioStates[index].apply { radioStates[index] = copy(true) }
                selectedState.value = handleUnselected(
                    radioStates,
                    index
                )
                reason.hasPhoto = false
                onReasonSelected(reason)
            }
        }
    )
}
