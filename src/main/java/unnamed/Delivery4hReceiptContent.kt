/*
 * Builds the composable content of the Delivery4hReceiptActivity screen: it observes the view
 * model's loading flag and places the end-trip UI in a full-size, top-aligned column, with a
 * confirm callback built from the activity.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import xyz.be.driver.ui.endride.Delivery4hReceiptActivity
import xyz.be.driver.ui.endride.EndTripSmartLogisticUI

class Delivery4hReceiptContent {
    val activity: Delivery4hReceiptActivity

    constructor(activity: Delivery4hReceiptActivity) : super() {
        this.activity = activity
    }

    @Composable
    operator fun invoke() {
        // Starts as false until the LiveData emits. The State object, not its value, is passed
        // down so that EndTripSmartLogisticUI reads each change.
        val isLoading = activity.viewModel.isLoading.observeAsState(initial = false)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            EndTripSmartLogisticUI(isLoading, ConfirmEndDeliveryRef(activity))
        }
    }
}
