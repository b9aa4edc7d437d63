/*
 * Draws the face-detection confirmation dialog from the fragment's state holder and picks the
 * button handlers by the state's action. When the holder's value is null, nothing is drawn, and
 * setting it to null closes the dialog. REJECT and ERROR pass confirm and cancel to separate
 * action objects that receive the same holder, while the other three actions reuse one closing
 * lambda.
 */
package xyz.be.driver.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.CancelFaceDetectionAction
import unnamed.FaceDetectionClickAction
import xyz.sytera.ui.dispatch.ui.ConfirmDialog

class ConfirmDialogContent(
    private val composeView: ComposeView,
    private val fragment: HomeFragment
) {
    @Composable
    operator fun invoke() {
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view is detached from its window.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        
        // Without keys, remember keeps the first holder it reads, so a later replacement of
        // fragment.faceDetectionState is not seen by this composition.
        val dialogState = remember {
            fragment.faceDetectionState
        }
        val confirmationDialogState = dialogState.value

        if (confirmationDialogState != null) {
            // Only a failed or unfinished check retries and tracks its cancel; every other button
            // just closes the dialog.
            val closeDialog: () -> Unit = remember(dialogState) { { dialogState.value = null } }
            val confirmAction: () -> Unit
            val cancelAction: () -> Unit
            when (confirmationDialogState.action) {
                HomeFragment.FaceDetectionAction.REJECT, HomeFragment.FaceDetectionAction.ERROR -> {
                    confirmAction = FaceDetectionClickAction(confirmationDialogState, fragment, composeView, dialogState)
                    cancelAction = CancelFaceDetectionAction(fragment, dialogState)
                }

                HomeFragment.FaceDetectionAction.PENDING, HomeFragment.FaceDetectionAction.APPROVED,
                HomeFragment.FaceDetectionAction.LIMIT -> {
                    confirmAction = closeDialog
                    cancelAction = closeDialog
                }
            }

            // A non-empty cancelText gives a two-button dialog, and closeDialog is passed ahead of
            // the two button actions.
            ConfirmDialog(
                confirmationDialogState.icon,
                confirmationDialogState.title,
                confirmationDialogState.message,
                confirmationDialogState.confirmText,
                confirmationDialogState.cancelText,
                closeDialog,
                confirmAction,
                cancelAction,
                hasTwoButtons = confirmationDialogState.cancelText.isNotEmpty()
            )
        }
    }
}
