/*
 * Runs three remote calls for a KYC screen (cancelling a ride with a reason, fetching a KYC record
 * and sending a driver's verify choice), all in the same way. A coroutine on the main dispatcher
 * swaps a private source LiveData for the one KYCUseCase returns on the io dispatcher. A
 * MediatorLiveData then turns that source's Resource states into BaseViewModel loading and error
 * calls, plus an Event that callers observe through the get accessors. Each new call detaches the
 * previous source, so only the latest request reaches observers.
 */
package xyz.be.dispatch_delivery_multiple.kyc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Event
import xyz.be.dispatch_delivery_multiple.domain.KYCUseCase
import xyz.be.model.BaseData
import xyz.be.model.KYC
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.utils.Resource
import xyz.be.share.CommonSharedPref
import kotlin.coroutines.CoroutineContext

class KYCViewModel(
    private val kycUseCase: KYCUseCase,
    val commonSharedPref: CommonSharedPref,
    private val dispatchers: AppDispatchers
) : BaseViewModel(), CoroutineScope {

    // Shared job so that onCleared can cancel the coroutines launched in this scope
    private val supervisorJob = SupervisorJob()

    /**
     * The getter builds a fresh context on each read but always shares supervisorJob; every launch
     * here overrides the IO dispatcher with dispatchers.main.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + supervisorJob


    /**
     * Holds the value last passed to driverVerifyUser, stored before the request runs, so it keeps
     * that value even if the request fails; it stays 0 until the first call.
     */
    var isVerify: Int = 0

    /**
     * Cancel Ride api
     */

    private var cancelRideSource: LiveData<Resource<BaseData>> = MutableLiveData()
    private val cancelRideMediator = MediatorLiveData<Event<BaseData>>()
    fun getCancelRide(): LiveData<Event<BaseData>> = cancelRideMediator

    fun cancelRideWithReason(
        engagementId: Int,
        customerId: Int,
        referenceId: Int,
        cancelReason: String
    ) = launch(dispatchers.main) {

        // Without this the mediator would keep forwarding states from the previous request's
        // LiveData alongside the new one.
        cancelRideMediator.removeSource(cancelRideSource)
        cancelRideSource = withContext(dispatchers.io) {
            // The use case takes customerId and referenceId before engagementId, unlike this
            // method's parameter order.
            kycUseCase.cancelRideWihReason(customerId, referenceId, engagementId, cancelReason)
        }
        cancelRideMediator.addSource(cancelRideSource) {

            // Loading and Error only drive the spinner and dialog; the mediator's value changes
            // only on Success.
            when (it) {
                is Resource.Loading ->
                    showLoading(true)

                is Resource.Error -> {
                    showLoading(false)
                    showErrorDialog(it.error)
                }

                is Resource.Success -> {
                    showLoading(false)
                    cancelRideMediator.value = Event(it.data)
                }
            }
        }
    }


    /**
     * Fetch KYC
     */

    private var fetchKycSource: LiveData<Resource<KYC>> = MutableLiveData()
    private val fetchKycMediator = MediatorLiveData<Event<KYC>>()

    fun getFetchKyc(): LiveData<Event<KYC>> =
        fetchKycMediator

    /**
     * A null kycId is passed to the use case unchanged.
     */
    fun fetchKyc(kycId: String?) = launch(dispatchers.main) {

        fetchKycMediator.removeSource(fetchKycSource)
        fetchKycSource = withContext(dispatchers.io) { kycUseCase.fetchKyc(kycId) }
        fetchKycMediator.addSource(fetchKycSource) {

            when (it) {
                is Resource.Loading -> showLoading(true)

                is Resource.Error -> {
                    showLoading(false)
                    showErrorDialog(it.error)
                }

                is Resource.Success -> {
                    showLoading(false)
                    fetchKycMediator.value = Event(it.data)
                }
            }
        }
    }

    /**
     * Verify User
     */

    private var verifyUserSource: LiveData<Resource<BaseData>> = MutableLiveData()

    private val verifyUserMediator = MediatorLiveData<Event<BaseData>>()

    fun getVerifyUser(): LiveData<Event<BaseData>> =
        verifyUserMediator

    fun driverVerifyUser(orderId: String?, isVerify: Int) = launch(dispatchers.main) {
        this@KYCViewModel.isVerify = isVerify


        // Same source swap as in cancelRideWithReason, so a second verify call replaces the first
        // one's observer.
        verifyUserMediator.removeSource(verifyUserSource)
        verifyUserSource = withContext(dispatchers.io) {kycUseCase.driverVerifyUser(orderId, isVerify)}
        verifyUserMediator.addSource(verifyUserSource) {

            when (it) {
                is Resource.Loading -> showLoading(true)

                is Resource.Error -> {
                    showLoading(false)
                    showErrorDialog(it.error)
                }

                is Resource.Success -> {
                    showLoading(false)
                    verifyUserMediator.value = Event(it.data)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the coroutines still running under supervisorJob, while the job itself stays
        // active.
        coroutineContext.cancelChildren()
    }
}
