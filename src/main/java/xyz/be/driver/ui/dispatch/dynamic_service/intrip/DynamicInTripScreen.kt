/*
 * Connects the dynamic-trip view models to the in-trip UI and provides the screen's alert dialog.
 * DynamicInTripScreen turns each LiveData into Compose state with fallback defaults and unwraps
 * the UI's nullable callbacks, so callers only ever receive non-null items. TripAlertDialog maps
 * its two callbacks onto ConfirmDialog's three listeners.
 */
package xyz.be.driver.ui.dispatch.dynamic_service.intrip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import xyz.be.driver.ui.dispatch.ui.NavigationService
import xyz.be.driver.ui.home.map.NavigationServiceViewModel
import xyz.be.model.dynamic_service.DisplayAction
import xyz.be.model.dynamic_service.DisplayItems
import xyz.sytera.ui.dispatch.ui.ConfirmDialog

/**
 * The dynamic trip's in-trip card of the view model's customer information (DynamicInTripUI); the
 * map action navigates with the chosen service.
 */
@Composable
fun DynamicInTripScreen(
    viewModel: DynamicInTripViewModel,
    navigationServiceViewModel: NavigationServiceViewModel,
    onButtonClick: (DisplayItems) -> Unit,
    onItemClick: (DisplayItems) -> Unit,
    onActionClick: (DisplayAction) -> Unit,
    onActionItemClick: (DisplayItems) -> Unit,
    onOpenRouteClick: () -> Unit,
    onDetailClick: () -> Unit,
    onSelectMapNavigation: (NavigationService) -> Unit,
) {
    // Defaults to expanded until the view model emits. The same state is passed as expandState,
    // and its current value as benefitsExpanded.
    val expandState = viewModel.isExpandMode().observeAsState(true)
    // Each item listener drops null items through let, so a null never reaches the caller's
    // callbacks. The navigation service falls back to GoogleMap until the view model has a
    // selection.
    DynamicInTripUI(
        dataState = viewModel.getUpdateCustomerInfoEvent().observeAsState(),
        expandState = expandState,
        loadingState = viewModel.isLoading().observeAsState(false),
        newMessageStatusState = viewModel.getNewMessageStatus().observeAsState(false),
        speedLimitedState = viewModel.getLimitedSpeedState().observeAsState(),
        selectedNavigationServiceState = navigationServiceViewModel.selectedNavigationService.observeAsState(NavigationService.GoogleMap),
        benefitsExpanded = expandState.value,
        isTripPreview = false,
        onButtonClickListener = { it?.let(onButtonClick) },
        onMapNavigationClickListener = {},
        onDetailClickListener = onDetailClick,
        onOpenRouteClickListener = onOpenRouteClick,
        onActionItemClickListener = { it?.let(onActionItemClick) },
        onItemClickListener = { it?.let(onItemClick) },
        onActionClickListener = { it?.let(onActionClick) },
        onSelectNavigationService = onSelectMapNavigation,
    )
}

/**
 * The in-trip screen's alert: a confirm button, and a cancel button when cancelText is not empty.
 */
@Composable
fun TripAlertDialog(
    title: String,
    message: String,
    confirmText: String,
    cancelText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Closing and cancelling both call onDismiss. For example, cancelText "" gives hasTwoButtons
    // false, so only the confirm button is offered.
    ConfirmDialog(
        title = title,
        message = message,
        confirmButtonText = confirmText,
        cancelButtonText = cancelText,
        onCloseListener = onDismiss,
        onConfirmListener = onConfirm,
        onCancelListener = onDismiss,
        hasTwoButtons = cancelText.isNotEmpty()
    )
}
