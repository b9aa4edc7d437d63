/*
 * Composable content for the transport trip detail screen. It turns the activity's view-model
 * LiveData into Compose state and passes it to TransportDetailUI inside a full-size, top-aligned
 * column. Config-derived values and activity callbacks are passed along with it.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import xyz.be.common.extension.getDateTimeFromMinute
import xyz.be.driver.ui.dispatch.transport.TripTransportDetailActivity
import xyz.sytera.ui.dispatch.ui.TransportDetailUI
import xyz.be.model.DriverGroupType

class TransportDetailContent(private val activity: TripTransportDetailActivity) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            // With no initial value given, this starts from the LiveData's current value, which
            // may be null.
            val customer = activity.viewModel.getCustomerInfo().observeAsState()
            val isLoading = activity.viewModel.isLoading().observeAsState(false)
            // Seeded from the stored shared-preference count, so a value exists before the
            // LiveData emits.
            val countMessageStatus = activity.viewModel.getCountMessageStatus().observeAsState(activity.commonSharedPref.countMessageStatus)
            val showEarning: Boolean = DriverGroupType.isShowEarning(activity.remoteConfig.showIncomeValue)
            // A null ride time is passed to getDateTimeFromMinute as 0 minutes.
            TransportDetailUI(customer, isLoading, countMessageStatus, null, null, activity.getDateTimeFromMinute(activity.customerInfo.rideTime?.toLong() ?: 0L), false, showEarning, activity.displayDistanceFormatter, TransportCloseReference(activity), TransportOpenSupportFunctionReference(activity), TransportChatReference(activity), activity::onNormalCall, TransportFreeCallRef(activity), activity::onCallRider, TransportContractReference(activity), TransportCancelTripReference(activity), TransportOpenTripFareAction(activity))
        }
    }
}
