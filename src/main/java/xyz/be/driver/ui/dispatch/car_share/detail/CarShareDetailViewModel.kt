/*
 * Holds a car-share trip detail screen's state as LiveData: the chosen sub-trip, fare details
 * loaded from the repository, a loading flag, a sub-trip count and an unread-message flag.
 * setTripData must be called before fetchPaymentInfo or getTripData, which both read the lateinit
 * trip.
 */
package xyz.be.driver.ui.dispatch.car_share.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.base.BaseViewModel
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.utils.markChatAsRead
import xyz.be.model.FareDetailInfo
import xyz.be.model.dynamic_service.SubTripDetail
import xyz.be.repository.AutosRepository
import xyz.be.share.CommonSharedPref

class CarShareDetailViewModel(
    private val commonSharedPref: CommonSharedPref,
    private val autosRepository: AutosRepository) : BaseViewModel() {
    /**
     * Set only in setTripData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tripData: SubTripDetail
    private val mutableTripDetail = MutableLiveData<SubTripDetail>()
    private val tripDetail: LiveData<SubTripDetail> = mutableTripDetail

    private val newMessageStatus = MutableLiveData<Boolean>()
    private val loading = MutableLiveData<Boolean>()
    private val totalSubTrips = MutableLiveData<Int>()
    private val fareInfo = MutableLiveData<FareDetailInfo>()

    /**
     * Saves the engagement's chat as read in shared preferences, then posts false to the
     * new-message flag.
     */
    fun clearChatCount(engagementId: String) {
        commonSharedPref.markChatAsRead(engagementId)
        updateChatCount(false)
    }

    fun fetchPaymentInfo() {
        // Runs on the IO dispatcher, so every update uses postValue; loading stays true until the
        // repository call returns.
        viewModelScope.launch (AppDispatchers.IO) {
            loading.postValue(true)
            fareInfo.postValue(autosRepository.getFareDetailInfo(getTripData()))
            loading.postValue(false)
        }
    }

    fun getFareInfo(): LiveData<FareDetailInfo> {
        return fareInfo
    }

    fun getNewMessageStatus(): LiveData<Boolean> {
        return newMessageStatus
    }

    fun getTotalSubTrips(): LiveData<Int> {
        return totalSubTrips
    }

    fun getTripData(): SubTripDetail {
        return tripData
    }

    fun getTripDetail(): LiveData<SubTripDetail> {
        return tripDetail
    }

    fun isLoading(): LiveData<Boolean> {
        return loading
    }

    fun setTotalSubTrips(total: Int) {
        totalSubTrips.postValue(total)
    }

    fun setTripData(tripDetail: SubTripDetail) {
        // Observers receive the caller's object, while fare requests use this copy.
        tripData = tripDetail.copy()
        mutableTripDetail.postValue(tripDetail)
    }

    fun updateChatCount(value: Boolean) {
        newMessageStatus.postValue(value)
    }

}
