/*
 * Holds the driver's chosen navigation service as LiveData. When the map-navigation toggle is on,
 * the choice is restored from shared preferences; otherwise it is pinned to Google Maps.
 */
package xyz.be.driver.ui.home.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import xyz.be.core.user.UserToggles
import xyz.be.driver.ui.dispatch.ui.NavigationService
import xyz.be.share.CommonSharedPref

class NavigationServiceViewModel(
    private val commonSharedPref: CommonSharedPref,
    private val userToggles: UserToggles
) : ViewModel() {

    private val mutableSelectedNavigationService = MutableLiveData<NavigationService>()
    init {
        if (userToggles.isBeMapNavigationEnable)
            mutableSelectedNavigationService.postValue(NavigationService.fromValue(commonSharedPref.selectedNavigationService))
        else mutableSelectedNavigationService.postValue(NavigationService.GoogleMap)
    }

    val selectedNavigationService: LiveData<NavigationService>
        get() = mutableSelectedNavigationService

    /**
     * Does nothing while the toggle is off, so the Google Maps default cannot change. Otherwise
     * the id is saved first and then read back through fromValue, so observers see the stored
     * choice.
     */
    fun updateSelectedNavigationService(navigationService: NavigationService) {
        if (userToggles.isBeMapNavigationEnable) {
            commonSharedPref.selectedNavigationService = navigationService.id
            mutableSelectedNavigationService.postValue(NavigationService.fromValue(commonSharedPref.selectedNavigationService))
        }
    }
}
