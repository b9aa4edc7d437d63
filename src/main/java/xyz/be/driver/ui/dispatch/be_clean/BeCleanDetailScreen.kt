/*
 * Connects the clean-trip view model and the navigation-service view model to BeCleanDetailUI.
 * LiveData streams become State objects, remote config values become flags, and every action
 * callback is passed through unchanged. The one piece of logic is the map action, which forwards
 * the currently selected navigation service at tap time.
 */
package xyz.be.driver.ui.dispatch.be_clean

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import xyz.be.core.config.RemoteConfig
import xyz.be.driver.ui.dispatch.ui.NavigationService
import xyz.be.driver.ui.home.map.NavigationServiceViewModel
import xyz.be.model.DriverGroupType
import xyz.be.share.CommonSharedPref

/**
 * The clean trip's detail of the view model's customer information. The map action navigates with
 * the chosen service; until one is chosen, ActionSession asks for it first.
 */
@Composable
fun BeCleanDetailScreen(
    viewModel: BeCleanDetailViewModel,
    navigationServiceViewModel: NavigationServiceViewModel,
    remoteConfig: RemoteConfig,
    commonSharedPref: CommonSharedPref,
    onClose: () -> Unit,
    onChat: () -> Unit,
    onFreeCall: () -> Unit,
    onNormalCall: () -> Unit,
    onSupport: () -> Unit,
    onTripFare: () -> Unit,
    onCancelTrip: () -> Unit,
    onSelectMapNavigation: (NavigationService) -> Unit,
) {
    // Kept as a State rather than its value, so it is both passed to the UI and read for
    // isBottomCallActive.
    val dataState = viewModel.customerInfo.observeAsState()
    // The map action reads this state when tapped; while no service is selected it does nothing
    // here, and choosing one goes through onSelectNavigationService.
    val selectedNavigationServiceState = navigationServiceViewModel.selectedNavigationService.observeAsState()
    // isBottomCallActive is true only when customer info is loaded and its freeCallAvailable is
    // true, so it is false while the data is null.
    BeCleanDetailUI(
        dataState = dataState,
        loadingState = viewModel.isLoading.observeAsState(false),
        newMessageStatusState = viewModel.newMessageStatus.observeAsState(false),
        selectedNavigationServiceState = selectedNavigationServiceState,
        isEarningShowed = DriverGroupType.isShowEarning(remoteConfig.showIncomeValue),
        isBottomCallActive = dataState.value?.freeCallAvailable == true,
        hasCallButtonsInGroup = remoteConfig.enableCallInApp,
        onCloseClickListener = onClose,
        onSupportClickListener = onSupport,
        onChatClickListener = onChat,
        onNormalCallClickListener = onNormalCall,
        onFreeCallClickListener = onFreeCall,
        onCancelClickListener = onCancelTrip,
        onOpenTripFareClickListener = onTripFare,
        onMapNavigationClickListener = { selectedNavigationServiceState.value?.let(onSelectMapNavigation) },
        onSelectNavigationService = onSelectMapNavigation,
    )
}
