/*
 * Callback for edits to the free-text reason. Each new value replaces the text area state and
 * resets its state and focus state to DEFAULT.
 */
package xyz.be.driver.ui.cancel.new_cancel

import androidx.compose.runtime.MutableState
import xyz.be.model.Reason
import xyz.be.new_core_ui.components.form.TextAreaFocusState
import xyz.be.new_core_ui.components.form.TextAreaState
import xyz.be.new_core_ui.components.form.TextAreaUiState

class OtherReasonInputHandler(
    private val textState: MutableState<TextAreaUiState>,
    private val reason: Reason, private val onReason: (Reason) -> Unit
) :
    Function1<String, Unit> {
    override fun invoke(text: String) {
        // handle value change
        textState.value = textState.value.copy(state = TextAreaState.DEFAULT, focusState = TextAreaFocusState.DEFAULT, value = text)
        // The text is written onto the shared Reason object itself before it is reported, so the
        // receiver reads the latest text from it.
        reason.otherReason = text
        onReason.invoke(reason)
    }
}
