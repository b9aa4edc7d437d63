/*
 * Composable body for the far-forth trip detail screen. It places TransportDetailUI in a
 * full-size, top-aligned column. The UI is fed from the activity's view model LiveData, shared
 * preferences, remote config and distance formatter. Each user action is sent back to the activity
 * through its own callback object built around that activity. The composition reads all of these
 * from the activity, so they must be ready before it runs.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import xyz.be.common.extension.getDateTimeFromMinute
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailActivity
import xyz.sytera.ui.dispatch.ui.TransportDetailUI
import xyz.be.model.DriverGroupType

class FarForthDetailContent(
    val activity: TripFarForthDetailActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            // customerInfo starts as null until its LiveData emits. isLoading starts as false, and
            // countMessageStatus starts from the stored preference value. The three positional
            // arguments are null, null and the date-time that getDateTimeFromMinute gives for
            // rideTime as minutes, with a null rideTime becoming 0. Trip confirmation is disabled
            // on this screen.
            TransportDetailUI(
                customerInfos2Lavel = activity.viewModel.customerInfo.observeAsState(),
                isLoading = activity.viewModel.isLoading.observeAsState(false),
                countMessageStatus = activity.viewModel.countMessageStatus.observeAsState(initial = activity.commonSharedPref.countMessageStatus),
                null, null, activity.getDateTimeFromMinute(activity.customerInfo.rideTime?.toLong() ?: 0L),
                canConfirmTrip = false,
                showIncome = DriverGroupType.isShowEarning(activity.remoteConfig.showIncomeValue),
                displayDistanceFormatter = activity.displayDistanceFormatter,
                closeScreen = CloseScreenRef(activity), onSupportClick = OpenSupportRef(activity),
                onChatClicked = OnChatReference(activity), onCallClicked = FarForthNormalCallReference(activity), onCallFreeClicked = FreeCallFunctionReference(activity),
                onCallRiderClicked = CallRiderRef(activity), onShowContractClicked = OpenContractReference2(activity), openCancelTripSessionAction = CancelTripAction5(activity), openTripFareSessionAction = OpenTripFareRef(activity),
            )
        }
    }
}
