/*
 * Builds the end-ride payment screen for the food-service activity. It turns three view-model
 * LiveData values into Compose state, reads online status, the earnings flag and the tracker from
 * the activity, and passes them to MultiPaymentScreen. Seven callback objects, each built from the
 * same activity, go with them.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import xyz.be.driver.ui.endride.EndRideFoodServiceActivity
import xyz.be.driver.ui.endride.MultiPaymentScreen
import xyz.be.model.DriverGroupType

/**
 * Content set by EndRideFoodServiceActivity.inflateUi.
 *
 * Wraps the observed view-model state into [MultiPaymentScreen] within a Compose Column.
 */
class EndRideContentComposable(private val activity: EndRideFoodServiceActivity) {

    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            // With no initial value, this state starts from the LiveData's current value, which
            // may be null before anything is posted.
            val updateCustomerInfoEvent = activity.viewModel.updateCustomerInfoEvent.observeAsState()
            val fareSectionInfoListEvent = activity.viewModel.fareSectionInfo.observeAsState()
            // Loading defaults to false, so nothing shows as loading until the view model posts a
            // value.
            val isLoadingEvent = activity.viewModel.isLoading.observeAsState(false)
            // Computed from the remote-config value each time this block runs; it is not observed
            // state.
            val canShowEarning = DriverGroupType.isShowEarning(activity.remoteConfig.showIncomeValue)
            // The arguments are positional, so their order must match MultiPaymentScreen's
            // parameter list.
            MultiPaymentScreen(
                activity.userToggles.isDriverOnline,
                canShowEarning,
                activity.appTracker,
                updateCustomerInfoEvent,
                fareSectionInfoListEvent,
                isLoadingEvent,
                FoodServiceShowDetailRef(activity),
                EndRideClickAction(activity),
                ShowCakeQRClickAction(activity),
                EndRideSubmitCallback(activity),
                ChangeToCashAction(activity),
                StatusChangeReference(activity),
                TollFeeChangedRef(activity),
            )
        }
    }
}
