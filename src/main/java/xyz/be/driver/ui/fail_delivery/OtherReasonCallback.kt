/*
 * Handles text typed into the other-reason text area. Each change resets the area's state and
 * focus to DEFAULT but keeps the new text, stores that text on the reason, and reports the reason
 * to onReasonSelected.
 */
package xyz.be.driver.ui.fail_delivery

import androidx.compose.runtime.MutableState
import xyz.be.model.Reason
import xyz.be.new_core_ui.components.form.TextAreaFocusState
import xyz.be.new_core_ui.components.form.TextAreaState
import xyz.be.new_core_ui.components.form.TextAreaUiState

class OtherReasonCallback(
    private val textAreaState: MutableState<TextAreaUiState>,
    private val reason: Reason,
    private val onReasonSelected: (Reason) -> Unit
) :
    (String) -> Unit {
    override fun invoke(newText: String) {
        textAreaState.value = textAreaState.value.copy(
            TextAreaState.DEFAULT,
            TextAreaFocusState.DEFAULT,
            newText
        )
        reason.otherReason = newText
        // The same Reason instance is passed on every change, so listeners receive it mutated in
        // place.
        onReasonSelected(reason)
    }
}
