/*
 * Draws the far round trip detail by feeding TransportDetailUI from the view model's LiveData and
 * passing the activity's callbacks straight through. Each LiveData becomes Compose State with a
 * starting value for the time before its first post, so the panel can draw at once. The customer
 * info has no starting value and stays null until the view model posts one.
 */
package xyz.be.driver.ui.dispatch.far_round

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import xyz.be.common.extension.getDateTimeFromMinute
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.core.config.RemoteConfig
import xyz.be.model.DriverGroupType
import xyz.be.share.CommonSharedPref
import xyz.sytera.ui.dispatch.ui.TransportDetailUI

/**
 * Far round trip detail: the transport detail panel with the waited time and whether the driver
 * is still within the paid wait; every callback goes back to the activity.
 */
@Composable
fun TripFarRoundDetailScreen(
    viewModel: TripFarRoundDetailViewModel,
    displayDistanceFormatter: DisplayDistanceFormatter,
    remoteConfig: RemoteConfig,
    commonSharedPref: CommonSharedPref,
    onCloseScreen: () -> Unit,
    onCancelTrip: () -> Unit,
    onChat: () -> Unit,
    onFreeCall: () -> Unit,
    onNormalCall: () -> Unit,
    onCallRider: () -> Unit,
    onOpenContract: () -> Unit,
    onOpenSupport: () -> Unit,
    onOpenTripFare: () -> Unit,
) {
    // Held as one State because its value feeds both the panel and the wait start time below;
    // reading it here makes the screen recompose when the customer changes.
    val customerInfo = viewModel.customerInfo.observeAsState()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Trip confirmation is always off on this screen. The wait start passes the customer's
        // rideTime to getDateTimeFromMinute, using 0 while no customer info has arrived. Until the
        // view model posts, the message count comes from the shared preference, loading is false
        // and the within-wait flag is true.
        TransportDetailUI(
            customerInfos2Lavel = customerInfo,
            isLoading = viewModel.isLoading.observeAsState(false),
            countMessageStatus = viewModel.countMessageStatus.observeAsState(commonSharedPref.countMessageStatus),
            waitedTime = viewModel.waitedTime.observeAsState(""),
            availableWaitedTime = viewModel.waitedTimeStatus.observeAsState(true),
            waitOriginTime = LocalContext.current.getDateTimeFromMinute(customerInfo.value?.rideTime?.toLong() ?: 0L),
            canConfirmTrip = false,
            showIncome = DriverGroupType.isShowEarning(remoteConfig.showIncomeValue),
            displayDistanceFormatter = displayDistanceFormatter,
            closeScreen = onCloseScreen,
            onSupportClick = onOpenSupport,
            onChatClicked = onChat,
            onCallClicked = onNormalCall,
            onCallFreeClicked = onFreeCall,
            onCallRiderClicked = onCallRider,
            onShowContractClicked = onOpenContract,
            openCancelTripSessionAction = onCancelTrip,
            openTripFareSessionAction = onOpenTripFare,
        )
    }
}
