/*
 * Loads the driver's data at startup and hands it to the UI through LiveData. fetchUserLoginData
 * runs on the IO dispatcher and requests user info and then the slide menu. An error from either
 * stops the sequence and is posted to error instead. For three accepted login flags it stores the
 * user and copies distances, face image and SSE settings into CommonSharedPref and
 * sseConfigProvider, then posts both results to userLoginInfo. mappingFirebaseConfig and
 * getCachedAccessToken use the same CommonSharedPref, and setLoadingProgress feeds
 * progressLoading.
 */
package xyz.be.driver.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.utils.Log
import xyz.be.dao.UserDao
import xyz.be.domain.usecase.GetSlideMenuUseCase
import xyz.be.domain.usecase.GetUserInfoUseCase
import xyz.be.driver.app.sse.SseConfigProvider
import xyz.be.driver.app.user.UserConfigHelper
import xyz.be.model.Errors
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.repository.utils.asError
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once
import xyz.be.utils.Result
import xyz.be.utils.exception.BeException

class SplashViewModel(
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getSlideMenuUseCase: GetSlideMenuUseCase,
    private val commonSharedPref: CommonSharedPref,
    private val userDao: UserDao,
    private val sseConfigProvider: SseConfigProvider
) : ViewModel() {

    /**
     * Only WrappedResultException is caught, so an exception thrown any other way escapes the
     * coroutine instead of reaching error.
     */
    fun fetchUserLoginData(appFlyerId: String) {
        viewModelScope.launch(AppDispatchers.IO) {
            try {

                val resultLoginInfo = getUserInfoUseCase.invoke(appFlyerId)

                // An Error result is wrapped and thrown so the single catch below handles it; when
                // user info fails, the slide menu is never requested.
                val userLoginInfo = when (resultLoginInfo) {
                    is Result.Success -> resultLoginInfo.data
                    is Result.Error -> throw WrappedResultException(resultLoginInfo.throwable)
                }

                val resultSlideMenu = getSlideMenuUseCase.invoke()

                var menuItems = when (resultSlideMenu) {
                    is Result.Success -> resultSlideMenu.data
                    is Result.Error -> throw WrappedResultException(resultSlideMenu.throwable)
                }

                // applyConfig runs whenever login is present, before the flag check, so it also
                // runs for flags that persist nothing.
                userLoginInfo.login?.let {
                    UserConfigHelper.applyConfig(it)
                }

                // Only these three flags store anything; for any other flag the result is still
                // posted to the UI without touching storage.
                if (setOf(
                        ApiResponseFlags.UPLOAD_DOCUMENT.flag,
                        ApiResponseFlags.LOGIN_SUCCESSFUL.flag,
                        ApiResponseFlags.AUTH_LOGIN_SUCCESSFUL.flag
                    ).contains(userLoginInfo.flag)
                ) {
                    val userDomain = userLoginInfo.mapToDomain()
                    // Only a positive userId replaces the stored user: the table is cleared and
                    // then the new user saved, so userId 0 leaves the old record in place.
                    if (userDomain.userId > 0) {
                        Log.e("Clear-data", "2 by userId = ${userDomain.userId}")
                        userDao.delete()
                        userDao.save(userDomain)
                    }
                    // Missing values fall back: 100 for arrived distance, 0 for both about-to
                    // distances, false and an empty URL for fireball.
                    commonSharedPref.driverArrivedDistance =
                        userLoginInfo.login?.driverArrivedDistance ?: 100

                    commonSharedPref.faceImageOriginal = userLoginInfo.login?.faceImageOriginal

                    commonSharedPref.foodAboutToDeliverDistance =
                        userLoginInfo.foodDriverAboutToDeliverDistance ?: 0

                    commonSharedPref.transportDriverAboutToComeInMeter =
                        userLoginInfo.transportDriverAboutToComeInMeter ?: 0
                    sseConfigProvider.fireballEnabled = userLoginInfo.login?.fireballEnabled ?: false
                    sseConfigProvider.fireballUrl = userLoginInfo.login?.fireballUrl ?: ""
                }

                // postValue is needed because this coroutine runs on the IO dispatcher, not the
                // main thread.
                userLoginInfoLiveData.postValue(
                    Once(
                        UserLoginInfo(
                            userLoginInfo, menuItems
                        )
                    )
                )
            } catch (result: WrappedResultException) {
                // The original throwable, not the wrapper, is turned into Errors with asError.
                errorLiveData.postValue(
                    Once(
                        result.original.asError()
                    )
                )
            }
        }
    }

    /**
     * Copies four Remote Config values by key into shared preferences; it does not fetch or
     * activate the config itself.
     */
    fun mappingFirebaseConfig(firebaseRemoteConfig: FirebaseRemoteConfig) {
        commonSharedPref.termAndCondition =
            firebaseRemoteConfig.getString("term_and_condition")
        commonSharedPref.profileHelpCenterHomePage =
            firebaseRemoteConfig.getBoolean("profile_helpcenter_homepage")
        commonSharedPref.headerHelpCenterHomePage =
            firebaseRemoteConfig.getBoolean("header_helpcenter_homepage")
        commonSharedPref.bottomHelpCenterHomePage =
            firebaseRemoteConfig.getBoolean("bottom_helpcenter_homepage")
    }


    /**
     * Returns an empty string when no token is stored.
     */
    fun getCachedAccessToken(): String {
        return commonSharedPref.accessToken ?: ""
    }

    private val progressLiveData = MutableLiveData<Int>()

    val progressLoading: LiveData<Int> get() = progressLiveData

    private val userLoginInfoLiveData = MutableLiveData<Once<UserLoginInfo>>()

    val userLoginInfo: LiveData<Once<UserLoginInfo>> get() = userLoginInfoLiveData


    private val errorLiveData = MutableLiveData<Once<Errors>>()
    val error: LiveData<Once<Errors>> get() = errorLiveData

    /**
     * Carries a Result.Error throwable out of the when expressions so fetchUserLoginData can route
     * it to errorLiveData.
     */
    class WrappedResultException(val original: Throwable) : BeException()

    /**
     * postValue lets this be called from any thread.
     */
    fun setLoadingProgress(value: Int) {
        progressLiveData.postValue(value)
    }
}
