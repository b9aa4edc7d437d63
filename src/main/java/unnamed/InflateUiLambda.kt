/*
 * Provides composable content for the multi-service trip request screen. It fills the screen with
 * a blue column and passes DispatchScreen the observed customer info and progress, remote config
 * switches, a distance formatter, and accept and cancel callbacks built on the activity.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import xyz.be.driver.ui.triprequest.DispatchScreen
import xyz.be.driver.ui.triprequest.RequestMultiServiceActivity
import xyz.be.model.DriverGroupType
import xyz.be.new_core_ui.foundation.color.BeColorScheme

class InflateUiLambda(val activity: RequestMultiServiceActivity) {

    @Composable
    operator fun invoke() {
        var modifier = Modifier.fillMaxSize()
        // Background is chained after fillMaxSize, so the colour covers the full-size area.
        modifier = modifier.background(BeColorScheme.primaryBlue400)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
        ) {
            // The screen observes the states itself, so they are passed on unwrapped.
            val value = activity.viewModel.customerInfo.observeAsState(activity.requestRideInfo)
            // Before the first emission, progress reads 1f, just as customer info starts from
            // requestRideInfo.
            val progress = activity.viewModel.progress.observeAsState(1f)
            // The income setting goes through DriverGroupType.isShowEarning first, so the screen
            // gets that result and not the raw config value. New accept and cancel wrappers are
            // created on every recomposition.
            DispatchScreen(
                value,
                progress,
                activity.remoteConfig.showPreTip,
                activity.remoteConfig.showTripFare,
                DriverGroupType.isShowEarning(activity.remoteConfig.showIncomeValue),
                activity.displayDistanceFormatter,
                AcceptRequestAction(activity),
                RequestCancelReference(activity),
            )
        }
    }
}
