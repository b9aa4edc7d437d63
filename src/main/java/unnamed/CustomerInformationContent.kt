/*
 * Renders the customer-information screen in Compose. It observes the view model's KYC data and
 * loading flag as state and passes them to CustomerInformationUI inside a full-size column. The
 * rating, a remote-config flag and the close and done callbacks are passed along with them.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier

import xyz.be.core.config.RemoteConfig
import xyz.be.driver.ui.kyc.CustomerInformationUI
import xyz.be.driver.ui.kyc.CustomerInformationViewModel

internal class CustomerInformationContent(
    private val viewModel: CustomerInformationViewModel,
    private val remoteConfig: RemoteConfig,
    private val rating: String,
    private val onClose: () -> Unit,
    private val onDone: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // No initial value is given, so this state holds null until fetchKyc emits.
        val dataState = viewModel.fetchKyc.observeAsState()
        // Starts as false, so the UI shows not-loading before isLoading emits.
        val loadingState = viewModel.isLoading.observeAsState(false)
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // rating is read only during composition.
            CustomerInformationUI(
                dataState,
                loadingState,
                rating,
                remoteConfig.displayCODCustomerRating,
                onClose,
                onDone
            )
        }
    }
}
