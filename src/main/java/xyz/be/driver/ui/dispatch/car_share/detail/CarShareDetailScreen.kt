/*
 * Feeds CarShareDetailUI from the view model's trip detail, fare info, sub-trip count, loading and
 * new-message streams, each observed as Compose state. The distance formatter and the perfect-ride
 * flag pass through, and every action callback goes to the UI unchanged. The only derived value is
 * whether the trip may still be cancelled.
 */
package xyz.be.driver.ui.dispatch.car_share.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.share.CommonSharedPref

/**
 * The car-share detail of the view model's sub-trip; it can be cancelled until its ride starts.
 */
@Composable
fun CarShareDetailScreen(
    viewModel: CarShareDetailViewModel,
    userConfig: UserConfig,
    remoteConfig: RemoteConfig,
    commonSharedPref: CommonSharedPref,
    displayDistanceFormatter: DisplayDistanceFormatter,
    onClose: () -> Unit,
    onCancelTrip: () -> Unit,
    onChat: () -> Unit,
    onCallRider: () -> Unit,
    onFreeCall: () -> Unit,
    onNormalCall: () -> Unit,
    onOpenRouteClick: () -> Unit,
    onOpenSupport: () -> Unit,
    onOpenTripFare: () -> Unit,
    isPerfectRide: Boolean = true,
) {
    // Kept as a State so its current value can also decide isCancelable.
    val dataState = viewModel.getTripDetail().observeAsState()
    // isCancelable is true only when the detail is loaded and its ride has not started; a null
    // detail gives false, so cancelling is not offered until data arrives.
    CarShareDetailUI(
        dataState = dataState,
        fareInfo = viewModel.getFareInfo().observeAsState(),
        totalSubTrips = viewModel.getTotalSubTrips().observeAsState(),
        loadingState = viewModel.isLoading().observeAsState(false),
        newMessageStatusState = viewModel.getNewMessageStatus().observeAsState(false),
        isPerfectRide = isPerfectRide,
        isCancelable = dataState.value?.isStartedTrip() == false,
        distanceFormatter = displayDistanceFormatter,
        onCloseClickListener = onClose,
        onSupportClickListener = onOpenSupport,
        onChatClickListener = onChat,
        onNormalCallClickListener = onNormalCall,
        onFreeCallClickListener = onFreeCall,
        onCallRiderClickListener = onCallRider,
        onCancelClickListener = onCancelTrip,
        onOpenTripFareClickListener = onOpenTripFare,
        onOpenRouteClickListener = onOpenRouteClick,
    )
}
