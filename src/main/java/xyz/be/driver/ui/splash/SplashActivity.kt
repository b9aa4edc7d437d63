/*
 * Runs the driver app's startup sequence and then opens the main, authentication or onboarding
 * screen. For a user who is not authenticated, runStartupChecks walks a fixed chain of checks:
 * device, network, ad id, remote config and tokens. Any failing step throws one of the nested
 * exceptions, and the coroutine turns it into an alert dialog. Once a cached token exists, the
 * view model fetches login data. The userLoginInfo observer set up in onCreate spreads that data
 * into the user manager, third party tools, background services and shared Data, then opens the
 * main screen. A successful authentication result reruns the chain, and a Flutter onboarding
 * result arrives through AppEventCenter and is posted to the main thread.
 */
package xyz.be.driver.ui.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.lifecycleScope

import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.useinsider.insider.Insider

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.tasks.await

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

import unnamed.ConcurrentCounterUnlocker
import unnamed.ConfirmationAction
import unnamed.DispatchingCallback
import unnamed.FinishAffinityAction
import unnamed.ListenerEventDispatcher
import unnamed.PayloadDispatcher
import unnamed.ProgressObserver
import unnamed.RemoteConfigSettingsConfigurer
import unnamed.SplashErrorHandler

import xyz.be.common.AppDispatchers
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.emulator_detector.BasicEmulatorDetector
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.utils.AppEnvironment
import xyz.be.common.utils.AppsflyerUtils
import xyz.be.common.utils.Log
import xyz.be.common.utils.eventObserve
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.core.AppNavigator
import xyz.be.common.NetworkSupporter
import xyz.be.core.TripEngagementManager
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.AppUserManager
import xyz.be.driver.BuildConfig
import xyz.be.driver.R
import xyz.be.driver.app.AppConfig
import xyz.be.driver.app.AppConfigProvider
import xyz.be.driver.app.BeTripEngagementManager
import xyz.be.driver.app.RemoteConfigHelper
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.app.sse.SseConfigProvider
import xyz.be.driver.app.sse.SseMessagingProcessor
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.driver.app.user.BehaviorReasonsProvider
import xyz.be.driver.app.user.UserBehaviorReasonsProvider
import xyz.be.driver.gatracker.trackCheckGooglePlayServiceError
import xyz.be.driver.gatracker.trackPreventEmulatorEvent
import xyz.be.driver.gatracker.viewErrorDialogSplashScreen
import xyz.be.driver.gatracker.viewSplashScreen
import xyz.be.driver.service.main.BeMainService
import xyz.be.driver.ui.authentication.AuthenticationActivity
import xyz.be.model.Data
import xyz.be.remote.model.entity.login.LoginEntity
import xyz.be.share.CommonSharedPref
import xyz.be.tracking.BeTrackingCredential
import xyz.be.tracking.BeTrackingLevel
import xyz.be.tracking.BeTrackingPreferences
import xyz.be.utils.exception.BeException

class SplashActivity : AppCompatActivity() {

    /**
     * Lazily created on the main looper; onDestroy clears its queue, so runnables posted by
     * flutterResultListener do not run after the activity is gone.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val viewModel by viewModel<SplashViewModel>()
    /**
     * Internal rather than private, so other code in the module can reach it. The activity itself
     * uses it to read and clear the referral code used by onboarding.
     */
    internal val commonSharedPref: CommonSharedPref by inject()
    private val flutterNavigator by inject<FlutterNavigator>()
    private val appNavigator by inject<AppNavigator>()

    private val appTracker by inject<AppTracker>()

    private val networkSupporter by inject<NetworkSupporter>()

    /**
     * The Koin binding is cast to the concrete class, so a binding of any other AppUserManager
     * type throws ClassCastException on first access. The same applies to the two casts below.
     */
    private val appUserManager: BeAppUserManager by lazy {
        getKoin().get<AppUserManager>() as BeAppUserManager
    }

    private val userBehaviorReasonsProvider: UserBehaviorReasonsProvider by lazy {
        getKoin().get<BehaviorReasonsProvider>() as UserBehaviorReasonsProvider
    }

    private val tripEngagementManager: BeTripEngagementManager by lazy {
        getKoin().get<TripEngagementManager>() as BeTripEngagementManager
    }

    private val sseMessagingProcessor: SseMessagingProcessor by lazy {
        getKoin().get<SseMessagingProcessor>()
    }

    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var progressBar: ContentLoadingProgressBar

    /**
     * Subscribed in onCreate and unsubscribed in onDestroy. The event may arrive off the main
     * thread, so the screen change is posted to mainHandler. Result codes other than onBoard_step1
     * are ignored.
     */
    private val flutterResultListener = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            when (data.resultCode) {
                RouteLink.onBoard_step1 -> {
                    mainHandler.post {
                        // The state stands under "data" in the result; one that is not an Int
                        // becomes null, which leads to the regular onboarding screen.
                        openOnBoardingScreen(data.result?.get("data") as? Int)
                    }
                }
            }
        }
    }

    /**
     * The order matters. The cheap local checks (emulator, network, Play services) throw before
     * any remote work starts, and the remote config is saved before the session is renewed.
     * Progress moves through 5, 25, 50 and 75. Each exception type maps to its own message string,
     * and its simple class name goes to the tracker. It is called from onCreate for
     * unauthenticated users, and again when the authentication screen returns RESULT_OK.
     */
    fun runStartupChecks() {
        // Start loading the user profile.
        lifecycleScope.launch {
            try {
                // Check emulator.
                if (AppEnvironment.IS_PRO_FLAVOR) {
                    detectEmulator()
                }

                // Check network.
                requireInternet()

                // Check Google Play services.
                requireGooglePlayService()

                // Update ad id
                setLoadingProgress(5)
                // Does not suspend: the ad id lookup runs in its own coroutine, so the chain goes
                // on without waiting for it.
                retrieveAdId()

                // Fetch firebase config
                val firebaseConfig = retrieveRemoteConfig()
                saveRemoteConfig(firebaseConfig)

                // Refresh user session
                setLoadingProgress(25)
                val userToken = retrieveAccessToken()
                val registrationToken = retrieveDeviceToken()
                // Receives an empty userToken when nobody is logged in. The Firebase messaging
                // token must already have been obtained, or TokenException has skipped this line.
                appUserManager.renewSession(userToken, registrationToken)

                setLoadingProgress(50)

                // An empty cached token is treated as logged out. A non-empty one only starts the
                // login data request; navigation happens later, in the userLoginInfo observer.
                if (userToken.isNotEmpty()) {
                    setLoadingProgress(75)
                    // User is logged in, finalize the login data.
                    finalizingLoginData()
                } else {
                    // User is not logged in, go to login screen.
                    openAuthenticationScreen()
                }
            } catch (e: NoInternetException) {
                val errMsg = this@SplashActivity.getString(R.string.no_internet_connection)
                showAlert(errMsg, NoInternetException::class.java.simpleName)
            } catch (e: GooglePlayServiceException) {
                val errMsg = this@SplashActivity.getString(R.string.device_not_supported)
                showAlert(errMsg, GooglePlayServiceException::class.java.simpleName)
            } catch (e: ConfigException) {
                Log.w(SplashActivity::class.java.simpleName, e.message)
                val errMsg = this@SplashActivity.getString(R.string.device_config_failed)
                showAlert(errMsg, ConfigException::class.java.simpleName)
            } catch (e: TokenException) {
                Log.w(SplashActivity::class.java.simpleName, e.message)
                val errMsg = this@SplashActivity.getString(R.string.device_token_failed)
                showAlert(errMsg, TokenException::class.java.simpleName)
            } catch (e: EmulatorException) {
                // Unlike the other failures, this shows its own dialog with a different OK action,
                // through handleEmulatorException.
                handleEmulatorException()
            }
        }
    }

    /**
     * Pairs the driver id as a string with the cached access token. This runs after
     * collectUserInfoFrom in the login observer, so the id comes from fresh login data when a
     * login object was present.
     */
    private fun applyInHouseTrackingCredentials() {
        BeTrackingCredential.apply(
            appUserManager.getUserInfo().driverId.toString(),
            viewModel.getCachedAccessToken()
        )
    }

    private fun applyInsider() {
        val userInfo = appUserManager.getUserInfo()
        // Sets driver id, city id and vehicle type as string attributes on the object that
        // createNewProduct returns.
        Insider.Instance.createNewProduct(null, null, null, null, 0.0, null)
            .setCustomAttributeWithString("driver_id", userInfo.driverId.toString())
            .setCustomAttributeWithString("driver_city", userInfo.cityId.toString())
            .setCustomAttributeWithString("vehicle_type", userInfo.vehicleType.toString())
    }

    /**
     * The same driver id string is given to Firebase Analytics, Crashlytics and AppsFlyer, so all
     * three tools report under one user id.
     */
    private fun applyUserTo3rdParties() {
        val driverId = appUserManager.getUserInfo().driverId
        getKoin().get<FirebaseAnalytics>().setUserId(driverId.toString())
        getKoin().get<FirebaseCrashlytics>().setUserId(driverId.toString())
        AppsFlyerLib.getInstance().setCustomerUserId(driverId.toString())
    }

    private fun detectEmulator() {
        if (BasicEmulatorDetector.isEmulator()) {
            throw EmulatorException()
        }
    }

    private fun finalizingLoginData() {
        viewModel.fetchUserLoginData(AppsflyerUtils.getId(this))
    }

    private fun loadLastEngagement() {
        tripEngagementManager.forceUpdateEngagement()
    }

    private fun navigateToMainScreen() {
        // Forwards the launch Uri and extras given to start(), then finishes, so back does not
        // return to the splash screen.
        appNavigator.toMainScreen(this, intent.data, intent.extras)
        finish()
    }

    /**
     * A state of exactly 1 opens the waiting screen. Any other value, including null, opens the
     * regular onboarding with the stored referral code, or "" when none is stored. The code is
     * cleared afterwards in both branches, so it is handed over at most once.
     */
    private fun openOnBoardingScreen(onboardingState: Int?) {
        if (onboardingState != 1) {
            flutterNavigator.toOnboardScreen(this, commonSharedPref.appAppsFlyerRefCode ?: "")
        } else {
            flutterNavigator.toWaitingOnBoardScreen(this)
        }
        commonSharedPref.appAppsFlyerRefCode = ""
    }

    private fun renewUserSession() {
        // Passes the cached token to BeMainService. This is separate from
        // appUserManager.renewSession, which runStartupChecks calls.
        BeMainService.renewSession(this, viewModel.getCachedAccessToken())
    }

    private fun requireInternet() {
        if (!networkSupporter.isNetworkConnected()) {
            throw NoInternetException()
        }
    }

    /**
     * A failing status is forgiven when any comma-separated entry of the bypass list contains this
     * device's model or manufacturer. For example, with the list "Pixel 4,Acme" and Build.MODEL
     * "Pixel 4", the first entry matches. The tracker then records the status code and startup
     * goes on; without a match, GooglePlayServiceException stops the chain.
     */
    private fun requireGooglePlayService() {
        val statusCode =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        if (statusCode != ConnectionResult.SUCCESS) {
            // bypass the check for devices in the bypass list
            val bypassCheck =
                AppConfig.LIST_DEVICE_BYPASS_CHECK_GOOGLE_PLAY_SERVICES
                    .split(",")
                    .any {
                        // The entry must contain the model, not the other way round. A model
                        // "Pixel 4 XL" does not match the entry "Pixel 4".
                        it.contains(Build.MODEL)
                                || it.contains(Build.MANUFACTURER)
                    }

            if (bypassCheck) {
                // bypass & track the error
                appTracker.trackCheckGooglePlayServiceError(statusCode)
            } else {
                throw GooglePlayServiceException(statusCode)
            }
        }
    }

    private fun retrieveAccessToken(): String {
        return viewModel.getCachedAccessToken()
    }

    private fun setLoadingProgress(value: Int) {
        viewModel.setLoadingProgress(value)
    }

    /**
     * Skipped once an ad id is stored. Any failure while reading the id is swallowed, which leaves
     * the stored value empty, so the next launch tries again.
     */
    private fun retrieveAdId() {
        if (commonSharedPref.adId.isEmpty()) {
            lifecycleScope.launch(AppDispatchers.IO) {
                runCatching { AdvertisingIdClient.getAdvertisingIdInfo(this@SplashActivity).id }
                    .getOrNull()
                    ?.let { commonSharedPref.adId = it }
            }
        }
    }

    /**
     * A failure from await is swallowed, so the task's own state decides the outcome. Success is
     * checked before result is read, because result throws on a failed task. A failed task becomes
     * a TokenException carrying the task's exception text, and a null token becomes "No Device
     * Token.".
     */
    private suspend fun retrieveDeviceToken(): String {
        var requestToken: Task<String>? = null
        coroutineScope {
            val tokenTask = FirebaseMessaging.getInstance().token
            runCatching { tokenTask.await() }
            requestToken = tokenTask
        }

        val task = requestToken
            ?: throw TokenException("Unable to wait for the task to be complete.")

        if (!task.isSuccessful) {
            throw TokenException("${task.exception}")
        }

        return task.result
            ?: throw TokenException("No Device Token.")
    }

    /**
     * Sequences three Firebase tasks with one Mutex. The first lock takes the mutex immediately.
     * The second lock suspends until the mutex is released again; of the shown code, only the
     * callback given the mutex directly and the counter hold it. The settings and fetch listeners
     * share one counter that starts at 2. After the final lock resumes, it unlocks at once, so
     * nothing stays held.
     */
    private suspend fun retrieveRemoteConfig(): FirebaseRemoteConfig {
        val firebaseConfig = Firebase.remoteConfig

        val mutex = Mutex()
        val count = AtomicInteger(2)
        val counter = ConcurrentCounterUnlocker(count, mutex)

        // setup default firebase config
        mutex.lock()
        // Attached before the second lock below, so the defaults step can release the mutex that
        // lock is waiting for.
        firebaseConfig.setDefaultsAsync(R.xml.remote_default_config)
            .addOnCompleteListener(DispatchingCallback(mutex, 9))
        mutex.lock()

        // fetch & active firebase config
        firebaseConfig.setConfigSettingsAsync(remoteConfigSettings(RemoteConfigSettingsConfigurer))
            .addOnCompleteListener(ListenerEventDispatcher(counter, 4))

        firebaseConfig.fetchAndActivate()
            .addOnCompleteListener(PayloadDispatcher(counter, 5))

        // wait for fetch & activate callback finish
        mutex.lock()
        mutex.unlock()

        return firebaseConfig
    }

    /**
     * Pushes the fetched values into the shared helper, the view model and several preference
     * stores. The Play services bypass list is stored only in the prod flavor. The tracking level
     * is read as a Long, narrowed to Int and mapped through BeTrackingLevel.fromInt.
     */
    private fun saveRemoteConfig(firebaseConfig: FirebaseRemoteConfig) {
        // update shared remote config instance
        RemoteConfigHelper.applyConfig(firebaseConfig)

        // update mapping firebase config
        viewModel.mappingFirebaseConfig(firebaseConfig)

        if (BuildConfig.IS_PROD_FLAVOR) {
            val appConfigProvider = AppConfigProvider(this)
            val deviceBypassCheckGooglePlayServices =
                firebaseConfig.getString("android_list_device_bypass_check_google_play_services")
            appConfigProvider.listDeviceBypassCheckGooglePlayServices =
                deviceBypassCheckGooglePlayServices
        }

        // save sse configs
        val sseFirebaseConfigProvider = SseConfigProvider(this)
        // All three SSE settings are read as Long. The retry count is narrowed to Int with toInt,
        // which keeps only the low 32 bits of a larger value.
        sseFirebaseConfigProvider.readTimeoutMinutes =
            firebaseConfig.getLong("android_sse_messaging_timeout_minutes")
        sseFirebaseConfigProvider.retryIntervalSeconds =
            firebaseConfig.getLong("android_sse_messaging_retry_interval_seconds")
        sseFirebaseConfigProvider.retryMaxAttempt =
            firebaseConfig.getLong("android_sse_messaging_max_retry_attempt")
                .toInt()

        // update tracking level
        val trackingLevelOrdinal =
            firebaseConfig.getLong("android_tracking_level")
        BeTrackingPreferences.setAcceptLevel(
            BeTrackingLevel.fromInt(trackingLevelOrdinal.toInt()))
    }

    /**
     * Records the message and error name with the tracker before the dialog is shown. OK then runs
     * ConfirmationAction for this activity.
     */
    private fun showAlert(errMsg: String, errorName: String) {
        appTracker.viewErrorDialogSplashScreen(errMsg, errorName)
        ConfirmationDialog.getInstanceAndShow(
            this,
            errMsg,
            onClickOk = ConfirmationAction(this),
        )
    }

    private fun startEngagementStatusFetching() {
        tripEngagementManager.startFetching()
    }

    private fun startSseMessageObserving() {
        sseMessagingProcessor.startObserveEvents(viewModel.getCachedAccessToken())
    }

    /**
     * Every missing list in the login entity becomes an empty list, and a missing chat message
     * becomes "". The provider therefore always receives non-null values, and stale lists are
     * replaced rather than kept.
     */
    private fun updateBehaviourMessages(entity: LoginEntity) {
        val reasonsProvider = userBehaviorReasonsProvider
        reasonsProvider.updateInTripSuggestedChat(entity.chatMessageWhenAcceptedRide ?: "")
        reasonsProvider.updateDeleteAccountReasons(entity.deleteAccountReasons ?: emptyList())
        reasonsProvider.updateDeliveryFailedReasons(entity.deliveryFailedReasons ?: emptyList())
        reasonsProvider.updateNewFoodCancelReasons(entity.newFoodCancelReasons ?: emptyList())
        reasonsProvider.updateNewFoodDeliveryFailedReasons(entity.newFoodFailedReasons ?: emptyList())
        reasonsProvider.updateCancellationAllowedStatuses(
            entity.foodDriverCancellationAllowedStatuses ?: emptyList()
        )
    }

    /**
     * Tracked separately from other errors. OK runs FinishAffinityAction rather than the action
     * used by showAlert.
     */
    private fun handleEmulatorException() {
        appTracker.trackPreventEmulatorEvent()
        val errMsg = getString(R.string.emulator_device)
        ConfirmationDialog.getInstanceAndShow(
            this,
            errMsg,
            onClickOk = FinishAffinityAction(this),
        )
    }

    private fun openAuthenticationScreen() {
        startActivityForResult(
            AuthenticationActivity.newIntent(this),
            AUTHENTICATION_FLOW_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the authentication flow restarts the checks. Any other result leaves
        // the splash screen as it is.
        if (requestCode == AUTHENTICATION_FLOW_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                runStartupChecks()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        // The view must exist in activity_splash, or !! throws a NullPointerException.
        progressBar = findViewById<ContentLoadingProgressBar>(R.id.progressLoading)!!

        // The order inside matters. User info must be collected before the third-party and
        // tracking calls, because those read getUserInfo. Navigation comes last, after services
        // and engagement fetching have started. When login is null, user info is not updated and
        // the later calls see whatever the manager already held.
        viewModel.userLoginInfo
            .eventObserve(this) { loginEntity ->
                updateBehaviourMessages(loginEntity.loginInfo)
                // The AMP screen reads the driver's AMP device and its firmware from Data.
                with(loginEntity.loginInfo) {
                    Data.amp = beAmp
                    Data.ampUrl = ampFirmwareUrl
                    // A firmware version that is not a plain integer, or is missing, becomes 0.
                    // For example, "12" gives 12 and "1.2" gives 0.
                    Data.ampVersion = ampFirmwareVersion?.toIntOrNull() ?: 0
                }
                loginEntity.loginInfo.login?.let { login ->
                    appUserManager.collectUserInfoFrom(login, loginEntity.menuItems)
                    loginEntity.loginInfo.status?.let { appUserManager.collectUnsolvedResolution(login, it) }
                }
                applyUserTo3rdParties()
                applyInsider()
                applyInHouseTrackingCredentials()
                renewUserSession()
                startSseMessageObserving()
                startEngagementStatusFetching()
                loadLastEngagement()
                navigateToMainScreen()
            }

        viewModel.error
            .eventObserve(this, SplashErrorHandler(this))

        viewModel.progressLoading
            .observe(this, ProgressObserver(this))

        AppEventCenter.subscribe(flutterResultListener)

        // Authenticated users skip the startup checks. Their config fetch runs in its own
        // coroutine while the login data request starts at once. Nothing makes the login result
        // wait for the config, and a ConfigException there is only logged.
        if (!appUserManager.isAuthenticated()) {
            runStartupChecks()
        } else {
            lifecycleScope.launch {
                try {
                    // Fetch firebase config
                    val firebaseConfig = retrieveRemoteConfig()
                    saveRemoteConfig(firebaseConfig)
                } catch (e: ConfigException) {
                    Log.w(SplashActivity::class.java.simpleName, e.message)
                }
            }

            viewModel.fetchUserLoginData(AppsflyerUtils.getId(this))
        }
    }

    override fun onDestroy() {
        AppEventCenter.unsubscribe(flutterResultListener)
        // Drops any onboarding runnable that is still queued, so it cannot open a screen from a
        // destroyed activity.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from the authentication screen tracks the splash view
        // again.
        appTracker.viewSplashScreen() // Track splash screen
    }

    class NoInternetException : BeException()

    class GooglePlayServiceException(statusCode: Int) : BeException()

    /**
     * Overrides message, so the Log.w calls in the catch blocks get the text passed in.
     * TokenException does the same.
     */
    class ConfigException(override val message: String) : BeException()

    class TokenException(override val message: String) : BeException()

    class EmulatorException : BeException()

    companion object {
        /**
         * With FLAG_ACTIVITY_CLEAR_TOP, an existing SplashActivity in the task has the activities
         * above it cleared. Null data or extras are simply not set, and whatever is set is later
         * forwarded to the main screen.
         */
        fun start(context: Context, data: Uri? = null, extras: Bundle? = null) {
            val intent = Intent(context, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            data?.let { uri ->
                intent.data = uri
            }
            extras?.let {
                intent.putExtras(it)
            }
            context.safeStartActivity(intent)
        }

        /**
         * The request code checked in onActivityResult. Only results for it rerun the startup
         * checks.
         */
        private const val AUTHENTICATION_FLOW_CODE = 1
    }

}
