package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier

import kotlin.jvm.internal.Ref

import xyz.be.driver.ui.kyc.CustomerInformationActivity
import xyz.be.driver.ui.kyc.CustomerInformationUI

internal class CustomerInformationContent(
    private val activity: CustomerInformationActivity,
    private val selectedValue: Ref.ObjectRef<String>
) {

    /**
     * Recomposes when fetchKyc or the loading state emits; loading reads as false until its
     * LiveData has a value.
     */
    @Composable
    operator fun invoke() {
        val state = activity.viewModel.fetchKyc.observeAsState()
        val state2 = activity.viewModel.isLoading().observeAsState(false)
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // selectedValue.element is read only during composition; changing the Ref alone
            // triggers no recomposition.
            CustomerInformationUI(
                state,
                state2,
                selectedValue.element,
                activity.remoteConfig.getDisplayCODCustomerRating(),
                { activity.chooseCustomerRating(it) },
                { activity.verifyUser(it) }
            )
        }
    }
}
