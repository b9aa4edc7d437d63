package xyz.be.driver.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.AutoUpdateCancelAction
import unnamed.AutoUpdateConfirmAction
import unnamed.AutoUpdateDismissAction
import unnamed.CancelFaceDetectionAction
import unnamed.ClearSelectedClientCancelAction
import unnamed.ClearSelectedClientConfirmAction
import unnamed.ClearSelectedClientDismissAction
import unnamed.ConfirmDialogAction9
import unnamed.DriverAvailabilityAction
import unnamed.DriverAvailabilityCancelAction
import unnamed.DriverAvailabilityDismissAction
import unnamed.FaceDetectionClickAction
import unnamed.ManualUpdateDismissAction
import unnamed.ResetHomeDispatchCancelAction
import unnamed.ResetHomeDispatchDismissAction
import xyz.sytera.ui.dispatch.ui.ConfirmDialog

class ConfirmDialogContent(
    private val composeView: ComposeView,
    private val fragment: HomeFragment
) {
    @Composable
    operator fun invoke() {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        
        // The same state holder is kept across recompositions, and nothing is drawn while its
        // value is null.
        val dialogState = remember {
            fragment.faceDetectionState
        }
        val confirmationDialogState = dialogState.value

        if (confirmationDialogState != null) {
            // These are declared without values so the compiler checks that every branch assigns
            // all four.
            val dismissDialog: () -> Unit
            val confirmAction: () -> Unit
            val cancelAction: () -> Unit
            val useWarning: Boolean

            // This when has no else branch, so adding a ConfirmationAction value stops this from
            // compiling until a branch is added here.
            when (confirmationDialogState.action) {
                HomeFragment.ConfirmationAction.DRIVER_AVAILABILITY -> {
                    // Handlers that use only dialogState are remembered, keyed on it. Handlers
                    // that also capture the fragment, the view or the current state are rebuilt on
                    // each recomposition.
                    dismissDialog = remember(dialogState) {
                        DriverAvailabilityDismissAction(dialogState)
                    }
                    confirmAction = DriverAvailabilityAction(fragment, dialogState)
                    cancelAction = remember(dialogState) {
                        DriverAvailabilityCancelAction(dialogState)
                    }
                    useWarning = false
                }

                HomeFragment.ConfirmationAction.RESET_HOME_DISPATCH -> {
                    dismissDialog = remember(dialogState) {
                        ResetHomeDispatchDismissAction(dialogState)
                    }
                    confirmAction = ConfirmDialogAction9(fragment, dialogState)
                    cancelAction = remember(dialogState) {
                        ResetHomeDispatchCancelAction(dialogState)
                    }
                    useWarning = false
                }


                HomeFragment.ConfirmationAction.MANUAL_UPDATE_CONFIRMATION -> {
                    dismissDialog = remember(dialogState) {
                        ManualUpdateDismissAction(dialogState)
                    }
                    // This captures the current state value, so a fresh handler must be built for
                    // each new state.
                    confirmAction = FaceDetectionClickAction(confirmationDialogState, fragment, composeView, dialogState)
                    cancelAction = CancelFaceDetectionAction(fragment, dialogState)
                    useWarning = false
                }

                HomeFragment.ConfirmationAction.CLEAR_SELECTED_CLIENT -> {
                    dismissDialog = remember(dialogState) {
                        ClearSelectedClientDismissAction(dialogState)
                    }
                    confirmAction = remember(dialogState) {
                        ClearSelectedClientConfirmAction(dialogState)
                    }
                    cancelAction = remember(dialogState) {
                        ClearSelectedClientCancelAction(dialogState)
                    }
                    useWarning = false
                }

                HomeFragment.ConfirmationAction.AUTO_UPDATE_CONFIRMATION -> {
                    dismissDialog = remember(dialogState) {
                        AutoUpdateDismissAction(dialogState)
                    }
                    confirmAction = AutoUpdateConfirmAction(fragment, composeView, dialogState)
                    cancelAction = AutoUpdateCancelAction(fragment, dialogState)
                    // Only auto-update confirmation uses the warning style.
                    useWarning = true
                }

            }

            ConfirmDialog(
                icon = confirmationDialogState.iconRes,
                title = confirmationDialogState.title,
                description = confirmationDialogState.message,
                positiveAction = confirmationDialogState.confirmText,
                negativeAction = confirmationDialogState.cancelText,
                dismissConfirm = dismissDialog,
                confirmAction = confirmAction,
                cancelAction = cancelAction,
                useWarningStyle = useWarning
            )
        }
    }
}
