/*
 * Fetches a code for a driver and location from BeNowRepository on the IO dispatcher and hands the
 * results to the screen through LiveData. Each call first posts a placeholder. On success it posts
 * the valid duration and then the code with its characters spaced out, and sends a tracking event.
 * On failure it posts an error flag and logs the throwable's message through the internal tracker.
 * The current guideline page is kept here too, set through updateCurrentPage.
 */
package xyz.be.driver.ui.benow

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.utils.SingleLiveData
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserInfo
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.gatracker.beNowEventResponse
import xyz.be.repository.BeNowRepository
import xyz.be.utils.Result

class BeNowCodeViewModel constructor(
    private val userInfo: UserInfo,
    private val beNowRepository: BeNowRepository,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker
) : ViewModel() {

    /**
     * Shown while a request is in flight, and left in place if the request fails.
     */
    private val placeholderCode = " _ _ _ _ _ _ "

    private val beNowCodeLiveData = MutableLiveData<String>()
    val beNowCode: LiveData<String>
        get() = beNowCodeLiveData

    private val validDurationLiveData = MutableLiveData<Int>()
    val validDuration: LiveData<Int>
        get() = validDurationLiveData

    /**
     * Only ever set to true in this class.
     */
    private val errorLiveData = SingleLiveData<Boolean>()
    val error: LiveData<Boolean>
        get() = errorLiveData

    // The guideline page on screen; the guideline opens on page 0.
    private val currentPageLiveData = MutableLiveData(0)
    val currentPage: LiveData<Int>
        get() = currentPageLiveData

    fun updateCurrentPage(page: Int) {
        currentPageLiveData.value = page
    }

    fun getBeNowCode(location: Location) {
        // postValue is used throughout because this block runs off the main thread.
        viewModelScope.launch(AppDispatchers.IO) {
            beNowCodeLiveData.postValue(placeholderCode)
            val result = beNowRepository.getBeNowCode(
                userInfo.driverId,
                lat = location.latitude,
                lng = location.longitude
            )
            if (result is Result.Success) {
                val beNowCodeKey = result.data
                // Posted before the code. The activity's observer restarts its countdown from this
                // value.
                validDurationLiveData.postValue(beNowCodeKey.validDuration)
                // An otp of "123456" becomes "1 2 3 4 5 6", with no trailing space.
                val code = beNowCodeKey.otp.toCharArray().joinToString(" ")
                beNowCodeLiveData.postValue(code)
                appTracker.beNowEventResponse(code, beNowCodeKey.validDuration.toString())
            } else if (result is Result.Error) {
                errorLiveData.postValue(true)
                internalTracker.trackHomeFlow(
                    message = result.throwable.message ?: "",
                    info = "BeNowCodeViewModel.getBeNowCode()",
                    level = TrackLevel.ERROR
                )
            }
        }
    }
}
