/*
 * Compose content for the far-round trip detail screen. It lays out a full-size column holding the
 * transport detail UI, feeds that UI the view model's LiveData observed as state, and wires each
 * UI action back to an activity method. The stored message count seeds the initial message status,
 * and a remote config value decides whether earnings are shown.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier

import xyz.be.common.extension.getDateTimeFromMinute
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundDetailActivity
import xyz.sytera.ui.dispatch.ui.TransportDetailUI
import xyz.be.model.DriverGroupType

@Composable
internal fun TripFarRoundContentLambda(activity: TripFarRoundDetailActivity) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // The initial values cover the time before each LiveData first emits: not loading, an
        // empty waited time, waiting available, and the stored message count. A missing ride time
        // becomes 0 minutes before it is turned into the wait origin date time. The trip fare
        // action passes only the state's offer id to the activity.
        TransportDetailUI(
            customerInfo = activity.viewModel.customerInfo.observeAsState(),
            isLoading = activity.viewModel.isLoading()
                .observeAsState(initial = false),
            countMessageStatus = activity.viewModel.countMessageStatus
                .observeAsState(initial = activity.commonSharedPref.countMessageStatus),
            waitedTime = activity.viewModel.waitedTime.observeAsState(initial = ""),
            availableWaitedTime = activity.viewModel.waitedTimeStatus.observeAsState(initial = true),
            waitOriginTime = activity
                .getDateTimeFromMinute(time = activity.getCustomerInfo().rideTime?.toLong() ?: 0L),
            showFakeTime = false,
            showEarning = DriverGroupType.isShowEarning(activity.remoteConfig.showIncomeValue),
            displayDistanceFormatter = activity.displayDistanceFormatter,
            onClose = { activity.closeActivity() },
            onOpenSupport = { activity.openSupport() },
            onOpenChat = {
                activity.openMessage()
            },
            onTripButtonClick = {
                activity.tripStatusUpdate(it)
            },
            onFreeCall = {
                activity.labelAction()
            },
            onNavClick = {
                activity.openMap()
            },
            onOpenContract = {
                activity.openContract()
            },
            onCancelRide = {
                activity.cancelRide()
            },
            onOpenTripFare = { state ->
                activity.openFragment(state.tripFareOfferId)
            }
        )
    }
}
