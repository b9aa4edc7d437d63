/*
 * Sends a ride cancellation with its reason and feeds the result into the view model's
 * cancelReasonRide mediator. The call detaches the previous source, gets a new one from the
 * repository on the IO dispatcher, and then attaches it. Loading, error and success states become
 * loader toggles, error dialogs or a one-shot Event.
 */
package xyz.be.home

import androidx.lifecycle.Observer
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.withContext
import xyz.be.common.utils.Event
import xyz.be.model.BaseData
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.repository.utils.Resource

@FlowPreview
class CancelRideLambda(
    private val viewModel: HomeViewModel,
    private val rideId: Int,
    private val reasonId: Int,
    private val subReasonId: Int,
    private val reason: String
) {
    suspend operator fun invoke() {
        // Detaching first stops an earlier request's late results from reaching cancelReasonRide.
        viewModel.cancelReasonRide.removeSource(viewModel.cancelRideSource)
        withContext(viewModel.dispatchers.io) {
            viewModel.cancelRideSource =
                viewModel.autosRepository.cancelRideReason(rideId, reasonId, subReasonId, reason)
        }
        viewModel.cancelReasonRide.addSource(viewModel.cancelRideSource, Observer { res ->
            when (res) {
                is Resource.Loading -> {
                    viewModel.showLoading(true)
                }
                is Resource.Error -> {
                    viewModel.showLoading(false)
                    // An error flagged SHOW_ERROR_MESSAGE still emits an empty BaseData event, and
                    // other errors, including ones with null data, show a dialog.
                    if (res.data != null && res.data.flag == ApiResponseFlags.SHOW_ERROR_MESSAGE.flag) {
                        viewModel.cancelReasonRide.value = Event(BaseData())
                    } else {
                        viewModel.showErrorDialog(res.error)
                    }
                }
                is Resource.Success -> {
                    viewModel.showLoading(false)
                    viewModel.cancelReasonRide.value = Event(res.data)
                }
            }
        })
    }
}
