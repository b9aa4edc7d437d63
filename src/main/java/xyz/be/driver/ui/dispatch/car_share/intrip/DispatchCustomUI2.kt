/*
 * Composes CarShareInTripUI from the view model's streams, plus a local navigation chooser and an
 * optional confirm dialog driven by the caller's dialogState. Every navigation tap opens the
 * chooser, because the selected-service state passed in is a fresh remembered null. The confirm
 * dialog shows whenever dialogState is non-null: close and cancel both call onDismissDialog, and
 * confirm forwards the dialog's action. Clearing dialogState is left to the caller.
 */
package xyz.be.driver.ui.dispatch.car_share.intrip

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import unnamed.ActionType
import xyz.be.driver.ui.dispatch.ui.ChooseNavigationServiceUI
import xyz.be.driver.ui.dispatch.ui.NavigationService
import xyz.sytera.ui.dispatch.ui.ConfirmDialog

/**
 * The car-share in-trip panel: CarShareInTripUI over the view model's trip, loading, panel and
 * chat states, the map-navigation chooser its navigation taps open, and the fragment's one dialog
 * (none while dialogState is null).
 */
@Composable
fun DispatchCustomUI2(
    layoutHelper: ComposeView,
    viewModel: TripCarShareInTripViewModel,
    dialogState: TripCarShareInTripFragment.ActionDialogState?,
    onUserAction: () -> Unit,
    onChat: () -> Unit,
    onFreeCall: () -> Unit,
    onNormalCall: () -> Unit,
    onOpenRoute: () -> Unit,
    onOpenTripDetail: () -> Unit,
    onSelectMapNavigation: (NavigationService) -> Unit,
    onDismissDialog: () -> Unit,
    onConfirmDialog: (ActionType) -> Unit,
) {
    // Disposes the composition when the view tree's lifecycle is destroyed rather than when the
    // view is detached; it runs on every recomposition but sets the same strategy each time.
    layoutHelper.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    // Local flag for the chooser dialog; it resets only when this composable leaves composition.
    var chooseNavigation by remember { mutableStateOf(false) }
    // The panel counts as expanded until isExpandMode first emits.
    CarShareInTripUI(
        dataState = viewModel.getUpdateCustomerInfoEvent().observeAsState(),
        expandState = viewModel.isExpandMode.observeAsState(true),
        loadingState = viewModel.isLoading.observeAsState(false),
        newMessageStatusState = viewModel.getNewMessageStatus().observeAsState(false),
        selectedNavigationServiceState = remember { mutableStateOf(null) },
        isActive = true,
        isReady = true,
        onUserActionClickListener = onUserAction,
        onMapNavigationClickListener = { chooseNavigation = true },
        onDetailClickListener = onOpenTripDetail,
        onOpenRouteClickListener = onOpenRoute,
        onChatClickListener = onChat,
        onNormalCallClickListener = onNormalCall,
        onFreeCallClickListener = onFreeCall,
        onSelectNavigationService = onSelectMapNavigation,
    )

    // Picking a service closes the chooser before onSelectMapNavigation runs.
    if (chooseNavigation) {
        Dialog(onDismissRequest = { chooseNavigation = false }) {
            Surface(shape = RoundedCornerShape(12.dp), color = Color.White) {
                ChooseNavigationServiceUI(null) {
                    chooseNavigation = false
                    onSelectMapNavigation(it)
                }
            }
        }
    }

    // hasTwoButtons is false when cancelText is empty, so a dialog with no cancel text gets a
    // single button.
    dialogState?.let { dialog ->
        ConfirmDialog(
            title = dialog.title,
            message = dialog.message,
            confirmButtonText = dialog.confirmText,
            cancelButtonText = dialog.cancelText,
            onCloseListener = onDismissDialog,
            onConfirmListener = { onConfirmDialog(dialog.action) },
            onCancelListener = onDismissDialog,
            hasTwoButtons = dialog.cancelText.isNotEmpty(),
        )
    }
}
