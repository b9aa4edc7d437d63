package xyz.be.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import xyz.be.common.utils.Event
import xyz.be.model.CustomerInformation
import xyz.be.model.Data
import xyz.be.repository.utils.Resource

/**
 * A [class] demanded by [HomeViewModel] to load the status from the server
 *
 * @property model [HomeViewModel] which is working together
 * @property refresh A [Boolean] to tell if the status is loaded without the stored engagement, and a retry is requested on error
 * @property showLoadingOnLoad A [Boolean] to tell if loadingDialog should show on load
 */
class StatusLoader(
    private val model: HomeViewModel,
    private val refresh: Boolean,
    private val showLoadingOnLoad: Boolean?
) {

    /** A [ResourceHandler] taking care of the response */
    private val handler = ResourceHandler()

    /** To load all needed information of user depending on [refresh] and [showLoadingOnLoad] */
    suspend fun load() {
        // Cancel the previous status collection first, so an older flow cannot overwrite the model
        // after a newer load starts.
        model.showRatingJob?.cancel()
        val engagementId: Int?
        var version: String? = null
        // On refresh, no engagement id or version is sent, so the server returns status without
        // the stored engagement.
        if (refresh) {
            engagementId = null
        } else {
            val data = Data.customerData
            engagementId = data?.engagementId
            version = data?.statusVersion
        }
        val flow = model.autosRepository.getUserStatus(engagementId, version)
        // Keep the new collection's job so the next load can cancel it.
        model.showRatingJob = flow
            .onEach { handler.handle(it) }
            .launchIn(model.viewModelScope)
    }

    /** A class initialized by [StatusLoader] to receive data in a [Flow] */
    inner class ResourceHandler {

        /** Handle a received data in [Flow] */
        fun handle(data: Resource<CustomerInformation>) {
            when (data) {
                is Resource.Success -> {
                    model.showLoading(false)
                    model.currentCustomerInformation.value = Event(data.data)
                }
                is Resource.Error -> {
                    model.showLoading(false)
                    // A retry is requested only for refresh loads. Other errors just hide the
                    // loading dialog.
                    if (refresh) {
                        model.retryCustomerInformation.value = Event(true)
                    }
                }
                is Resource.Loading -> {
                    // A null value counts as false, so loading is shown only when explicitly
                    // requested.
                    if (showLoadingOnLoad == true) {
                        model.showLoading(true)
                    }
                }
            }
        }
    }
}
