/*
 * Renders a BeDialog's content inside a composition by passing its state, content and button
 * handlers to DialogContent.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import xyz.be.new_core_ui.components.dialog.BeDialog
import xyz.be.new_core_ui.components.dialog.DialogContent

class DialogContentLambda(private val dialog: BeDialog) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // When the flags masked with 0xb equal 2 and the composer is skipping, the whole group is
        // skipped and nothing is drawn.
        if ((changedFlags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace start and trace end are each guarded by isTraceInProgress, so events are
            // recorded only while tracing runs.
            if (isTraceInProgress()) {
                traceEventStart(
                    963367408, changedFlags, -1,
                    "xyz.be.new_core_ui.components.dialog.BeDialog.initViews.<anonymous>.<anonymous> (BeDialog.kt:78)"
                )
            }
            // Dismissal is passed as a DismissDialogAction built around the same dialog.
            DialogContent(
                dialog,
                dialog.uiState,
                dialog.content,
                dialog.onPrimaryButtonClick,
                dialog.onSecondaryButtonClick,
                DismissDialogAction(dialog),
                composer,
                8
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
