/*
 * Fetches a code for a location from the repository off the main thread, publishes it spaced out
 * for display, and runs a one-second countdown over its validity period. Each new countdown
 * replaces the previous timer, and clearing the view model stops it.
 */
package xyz.be.beNow

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CountDownFinishListener
import unnamed.CountDownTickListener
import xyz.be.common.ga.GaEvents
import xyz.be.common.utils.CommonTimer
import xyz.be.common.utils.SingleLiveData
import xyz.be.repository.BeNowRepository
import xyz.be.repository.utils.Resource

class BeNowCodeViewModel(private val repository: BeNowRepository): ViewModel() {
    private var timer: CommonTimer? = null
    private val placeholderCode = " _ _ _ _ _ _ "
    val beNowCode = MutableLiveData<String>()
    val countDown = MutableLiveData<Int>()
    val error =  SingleLiveData<Boolean>()

    fun getBeNowCode(myLocation: Location): Job = viewModelScope.launch {
        // The placeholder stays visible until a successful response replaces it, so it remains
        // after a failure.
        beNowCode.value = placeholderCode
        val response = withContext(Dispatchers.IO) {
            repository.getBeNowCode(myLocation.latitude, myLocation.longitude)
        }
        when (response) {
            is Resource.Success -> {
                val data = response.data
                makeCountDownCode(myLocation, data.validDuration)
                // An otp of "123456" becomes " 1 2 3 4 5 6 ", matching the spacing of the
                // placeholder; otp must be non-null on success.
                beNowCode.value = data.otp!!.toCharArray().joinToString(" ", " ", " ")
                GaEvents.beNowEventResponse(beNowCode.value, data.validDuration.toString())
            }
            // Loading is ignored; every other non-success result raises the error event.
            !is Resource.Loading -> {
                error.value = true
            }
        }
    }

    // Restarts the countdown for the validity of the current code
    private fun makeCountDownCode(location: Location, duration: Int) {
        countDown.value = duration
        // Stops the previous timer so repeated fetches never leave two countdowns running.
        timer?.stopTimer()
        // Ticks every second for duration seconds, so a duration of 60 gives a 60000 ms timer.
        timer = CommonTimer(1000L, (duration * 1000L))
                .tick(CountDownTickListener(this))
                .finish(CountDownFinishListener(this, location))
        timer?.startTimer()
    }

    override fun onCleared() {
        // Stops the countdown so it does not keep updating LiveData after the view model is gone.
        timer?.stopTimer()
        super.onCleared()
    }

}
