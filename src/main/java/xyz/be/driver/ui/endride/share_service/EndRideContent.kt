package xyz.be.driver.ui.endride.share_service

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import org.koin.java.KoinJavaComponent
import xyz.be.core.config.RemoteConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserInfo
import xyz.be.driver.ui.power.PowerViewModel
import xyz.be.model.CustomerInformation
import xyz.be.model.FareInformation

/**
 * The shared-service end-ride screen bound to its view models: the customer, fare and loading
 * state come from the end-ride view model, the online switch from the power view model, and each
 * click goes back to the activity.
 */
@Composable
fun EndRideContent(
    viewModel: EndRideShareServiceViewModel,
    powerViewModel: PowerViewModel,
    userInfo: UserInfo,
    remoteConfig: RemoteConfig,
    newFareInfo: (CustomerInformation) -> FareInformation?,
    onTollFeeChanged: (Double, Double) -> Unit,
    onEndRideClicked: () -> Unit,
    onHelpClicked: () -> Unit,
    onShowDetailClicked: () -> Unit,
    onShowCakeQRClicked: () -> Unit,
    onShowVNPayQRClicked: () -> Unit,
    onStatusChangeClicked: (Boolean) -> Unit,
) {
    val appTracker = KoinJavaComponent.get(AppTracker::class.java)
    val driverOnlineState = powerViewModel.getOnline().observeAsState(false)
    val customerInfoState = viewModel.getUpdateCustomerInfoEvent().observeAsState()
    val fareSectionState = viewModel.getFareSectionInfo().observeAsState()
    val loadingState = viewModel.isLoading.observeAsState(false)
    // The toll fee may be entered unless the partner turns driver toll fees off.
    val allowEnterTollFee = fareSectionState.value?.partnerInformation?.enableDriverTollFee ?: true
    EndRideShareServiceUI(
        driverOnlineState = driverOnlineState,
        allowEnterTollFee = allowEnterTollFee,
        appTracker = appTracker,
        dataState = customerInfoState,
        fareSectionState = fareSectionState,
        loadingState = loadingState,
        cakeQr = userInfo.cakeQRCode,
        onShowDetailClickListener = onShowDetailClicked,
        onEndRideClickListener = onEndRideClicked,
        onShowCakeQRClickListener = onShowCakeQRClicked,
        onShowVNPayQRClickListener = onShowVNPayQRClicked,
        onOpenVNPayQrClickListener = null,
        onStatusListener = onStatusChangeClicked,
        onTollFeeChangedListener = onTollFeeChanged,
        onHelpClickListener = onHelpClicked,
    )
}
