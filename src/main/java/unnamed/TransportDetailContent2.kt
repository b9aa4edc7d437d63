/*
 * Builds the Compose content for the transport detail activity. It observes the customer-info,
 * loading and message-count LiveData from the view model as Compose state. That state goes to
 * TransportDetailUI in a full-size column, together with display settings and callback objects
 * bound to the activity.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import xyz.be.common.extension.getDateTimeFromMinute
import xyz.be.driver.ui.dispatch.transport.PerfectRideTransportDetailActivity
import xyz.sytera.ui.dispatch.ui.TransportDetailUI
import xyz.be.model.DriverGroupType

class TransportDetailContent2(val activity: PerfectRideTransportDetailActivity) {
    @Composable
    operator fun invoke() {
        Column(Modifier.fillMaxSize()) {
            val state = activity.viewModel.getCustomerInfo().observeAsState()
            val isLoading = activity.viewModel.isLoading().observeAsState(false)
            // The message count reads 0 and loading reads false until their LiveData emit, while
            // customer info starts from its LiveData's current value, which can be null.
            val countMessageStatus = activity.viewModel.getCountMessageStatus().observeAsState(0)
            val isGroupIncome = DriverGroupType.isShowEarning(activity.remoteConfig.showIncomeValue)
            // The ride time comes from activity.customerInfo rather than from the observed state;
            // a missing rideTime becomes 0 minutes before getDateTimeFromMinute converts it.
            TransportDetailUI(
                state,
                isLoading,
                countMessageStatus,
                null,
                null,
                activity.getDateTimeFromMinute(activity.customerInfo.rideTime?.toLong() ?: 0L),
                true,
                isGroupIncome,
                activity.displayDistanceFormatter,
                CloseScreenRef2(activity),
                PerfectRideOpenSupportRef(activity),
                TransportChatRef(activity),
                NormalCallAction(activity),
                OnFreeCallReference(activity),
                CallRiderReference(activity),
                OpenContractReference3(activity),
                PerfectRideCancelTripRef(activity),
                OpenTripFareFunction(activity),
            )

        }
    }

}
