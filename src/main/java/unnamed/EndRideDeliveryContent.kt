/*
 * Builds the Compose content for the end-ride delivery activity. It turns the view model's
 * LiveData into Compose state and places DeliveryPaymentScreen in a full-size column. The screen
 * gets that state together with callback objects, each bound to the activity. When any of the
 * LiveData emits, the screen is recomposed.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import xyz.be.driver.ui.endride.DeliveryPaymentScreen
import xyz.be.driver.ui.endride.EndRideDeliveryServiceActivity
import xyz.be.model.DriverGroupType

class EndRideDeliveryContent(
    val activity: EndRideDeliveryServiceActivity,
) {
    @Composable
    operator fun invoke() {
        Column(Modifier.fillMaxSize()) {
            val updateInfoEvent =
                activity.viewModel.updateCustomerInfoEvent.observeAsState()
            // Customer info and fare section start from their LiveData's current value, which can
            // be null, while isLoading reads false until its LiveData emits.
            val fareSectionInfo = activity.viewModel.fareSectionInfo.observeAsState()
            val isLoading = activity.viewModel.isLoading.observeAsState(false)
            // The income flag comes from remote config through DriverGroupType.isShowEarning and
            // is read again on every recomposition.
            val isGroupIncome = DriverGroupType.isShowEarning(activity.remoteConfig.showIncomeValue)
            DeliveryPaymentScreen(
                activity.userToggles.isDriverOnline,
                isGroupIncome,
                updateInfoEvent,
                fareSectionInfo,
                isLoading,
                OnShowDetailReference(activity),
                ConfirmEndReference(activity),
                CakeQRClickedReference(activity),
                StatusChangeClickedRef(activity),
                CashUpdateFunction(activity),
            )
        }
    }

}
