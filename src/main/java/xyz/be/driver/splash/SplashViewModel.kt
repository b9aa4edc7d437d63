/*
 * Starts the splash screen's work and exposes its results as LiveData of Event wrappers for the
 * screen to observe. getUserInformation finds a stored access token: with none it signals a first
 * login, and with one it publishes the token and streams the user-information result into user.
 * getSlideMenu routes the menu result to menus on success or to error on failure, after posting a
 * progress value. mappingFirebaseConfig copies remote-config numbers into the two
 * shared-preference stores. clearData hands clearing to the use case on the IO dispatcher.
 */
package xyz.be.driver.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import xyz.be.common.utils.Event
import xyz.be.common.utils.Log
import xyz.be.dao.UserDao
import xyz.be.driver.splash.domain.GetUserInformationUserCase
import xyz.be.model.Data
import xyz.be.model.Errors
import xyz.be.model.MenuItem
import xyz.be.remote.model.entity.login.LoginEntity
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.utils.Resource
import xyz.be.share.BuildConfig
import xyz.be.share.CommonSharedPref
import xyz.be.share.ServiceSharedPref

class SplashViewModel(
    private val userCase: GetUserInformationUserCase,
    private val dispatchers: AppDispatchers,
    dao: UserDao,
    val commonSharedPref: CommonSharedPref,
    private val serviceSharedPref: ServiceSharedPref
) : ViewModel() {

    /**
     * Public and mutable, so the screen and this class can both write it; getSlideMenu posts 75
     * here.
     */
    val progressLoading = MutableLiveData<Event<Int>>()
    /**
     * Written only on the main thread, from the use-case flow collected in getUserInformation.
     */
    private val _user = MediatorLiveData<Event<Resource<LoginEntity>>>()
    private val firstLogin = MutableLiveData<Event<Boolean>>()
    private val accessToken = MutableLiveData<Event<String>>()
    /**
     * Mediators that get their values from the menu source added in getSlideMenu.
     */
    private val _menus = MediatorLiveData<Event<List<MenuItem>>>()
    private val _error = MediatorLiveData<Event<Errors>>()

    val user: LiveData<Event<Resource<LoginEntity>>>
        get() = _user

    val menus: LiveData<Event<List<MenuItem>>>
        get() = _menus

    val error: LiveData<Event<Errors>>
        get() = _error

    val accessTokenObservable: LiveData<Event<String>>
        get() = accessToken

    val isFirstLogin: LiveData<Event<Boolean>>
        get() = firstLogin

    fun clearData() = viewModelScope.launch {
        Log.e("SplashViewModel", "Clear user data")
        withContext(dispatchers.io) {
            userCase.clearData()
        }
    }

    /**
     * postValue lets the progress update run from any thread. The menu source is fetched on IO,
     * and then addSource runs back on the main thread.
     */
    fun getSlideMenu() = viewModelScope.launch {
        progressLoading.postValue(Event(75))
        withContext(dispatchers.io) {
            userCase.getSlideMenu()
        }.also {
            // A failed result goes to _error and leaves _menus unchanged, so observers of menus
            // see only successful lists.
            _menus.addSource(it) { result ->
                when (result) {
                    is Resource.Success -> _menus.value = Event(result.data)

                    is Resource.Error -> {
                        _error.value = Event(result.error)
                    }
                }
            }
        }
    }

    fun getUserInformation(
        latitude: String,
        longitude: String,
        appFlyerId: String
    ) = viewModelScope.launch(dispatchers.io) {
        // The in-memory token takes priority, and the stored preference is used only when
        // Data.accessToken is null.
        val token = Data.accessToken ?: commonSharedPref.accessToken
        // Setting LiveData.value is only allowed on the main thread, so the reads above run on IO
        // and the writes below switch to main.
        launch(dispatchers.main) {
            // A null token and an empty string are both treated as "no token" and lead to the
            // first-login signal.
            if (token.isNullOrEmpty()) {
                firstLogin.value = Event(true)
            } else {
                accessToken.value = Event(token)
                // The flow is collected in viewModelScope, so collection stops when the ViewModel
                // is cleared.
                userCase(latitude = latitude, longitude = longitude, appFlyerId = appFlyerId)
                    .onEach {
                        _user.value = Event(it)
                    }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread and reads whatever values the config currently
     * holds. Keys without a value read as 0.
     */
    fun mappingFirebaseConfig(config: FirebaseRemoteConfig) {
        serviceSharedPref.normalUpdateInterval = config.getLong("android_interval_update_location_normal")
        serviceSharedPref.pickupUpdateInterval = config.getLong("android_interval_update_location_pickup")
        serviceSharedPref.inRideUpdateInterval = config.getLong("android_interval_update_location_inride")

        // toInt() keeps only the low 32 bits, so a value above Int.MAX_VALUE would wrap.
        serviceSharedPref.normalUpdatePeriod = config.getLong("android_priority_update_location_normal").toInt()
        serviceSharedPref.pickupUpdatePeriod = config.getLong("android_priority_update_location_pickup").toInt()
        serviceSharedPref.inRideUpdatePeriod = config.getLong("android_priority_update_location_inride").toInt()
        serviceSharedPref.broadCastGcmHeartbeat = config.getLong("android_interval_gcm_heartbeat")

        // The prod flavor reads the plain key, and every other flavor reads the key ending in
        // "_qa".
        commonSharedPref.enableCallInApp = config.getLong(if (BuildConfig.IS_PROD_FLAVOR) "android_enable_callinapp" else "android_enable_callinapp_qa").toInt()
        commonSharedPref.enableMasking = config.getLong(if (BuildConfig.IS_PROD_FLAVOR) "android_enable_maskingcall" else "android_enable_maskingcall_qa").toInt()
        Log.e("FirebaseRemoteConfig", "call ${commonSharedPref.enableCallInApp}")
        Log.e("FirebaseRemoteConfig", "mask ${commonSharedPref.enableMasking}")

        commonSharedPref.driverPerformanceToggle = config.getLong("android_driver_performance_toggle").toInt()

        commonSharedPref.enableBeMapDirection = config.getLong("android_enable_api_direction").toInt()
        commonSharedPref.enableBeMapDirectionQA = config.getLong("android_enable_api_direction_qa").toInt()
        commonSharedPref.enableBeMapGeo = config.getLong("android_enable_api_geocode").toInt()
        commonSharedPref.enableBeMapGeoQA = config.getLong("android_enable_api_geocode_qa").toInt()
        commonSharedPref.enableLogCrash = config.getLong("android_log_crash_enable").toInt()
    }

}
