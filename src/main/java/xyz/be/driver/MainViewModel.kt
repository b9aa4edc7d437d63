/*
 * Exposes the repository's user LiveData and ends the driver's session on an IO coroutine, but
 * only while Data shows the driver online and not in a trip.
 */
package xyz.be.driver

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Log
import xyz.be.model.Data
import xyz.be.model.User
import xyz.be.repository.AutosRepository
import xyz.be.share.CommonSharedPref

class MainViewModel(private val repository: AutosRepository,
                    val commonSharedPref: CommonSharedPref
) : BaseViewModel() {
    val user: LiveData<User> = repository.userLiveData

    /**
     * Runs in its own new scope rather than one tied to this view model, and returns the Job to
     * the caller.
     */
    fun endSession(): Job = CoroutineScope(Dispatchers.IO).launch {
        Log.e("MAIN", (!Data.isInTrip() && Data.driverOnline).toString())
        if (!Data.isInTrip() && Data.driverOnline) {
            repository.endSession()
        }
    }
}
