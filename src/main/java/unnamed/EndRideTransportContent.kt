/*
 * Composable content for the end-ride transport screen. It observes the activity's view model
 * LiveData as Compose state. It passes that state to MultiPaymentScreen, together with the driver
 * online flag, the tracker and callback objects bound to the activity.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import xyz.be.driver.ui.endride.EndRideTransportServiceActivity
import xyz.be.driver.ui.endride.MultiPaymentScreen
import xyz.be.model.DriverGroupType

class EndRideTransportContent(
    private val activity: EndRideTransportServiceActivity,
) {
    // Full-screen column hosting the multi-payment end-ride screen.
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxSize()) {
            // observeAsState without an initial value yields null until the LiveData emits; only
            // isLoading gets a default, false.
            val updateCustomerInfoEvent = activity.viewModel.updateCustomerInfoEvent.observeAsState()
            val fareSectionInfo = activity.viewModel.fareSectionInfo.observeAsState()
            val isLoading = activity.viewModel.isLoading.observeAsState(false)
            // Earning visibility is recomputed from the remote config value on each recomposition,
            // not observed.
            val showEarning = DriverGroupType.isShowEarning(activity.remoteConfig.showIncomeValue)
            MultiPaymentScreen(
                activity.userToggles.isDriverOnline,
                showEarning,
                activity.appTracker,
                updateCustomerInfoEvent,
                fareSectionInfo,
                isLoading,
                ShowDetailReference(activity),
                EndRideClickedRef(activity),
                ShowCakeQrFunction(activity),
                ShowVnPayQrRef(activity),
                CashChangeClickRef(activity),
                StatusChangeReference2(activity),
                TollFeeChangedReference(activity),
            )
        }
    }
}
