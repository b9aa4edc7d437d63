/*
 * Sets up the application process. In prod builds it first installs a crash handler that saves
 * out-of-memory errors. It then starts the dispatchers, lifecycle tracking, dependency injection,
 * environment data and the outside SDKs, and finally reports the installer name and any
 * out-of-memory crash saved from the last run. Koin-injected fields resolve on first read, so none
 * may be read before startKoin runs. A logout, raised either through the app event center or by an
 * unauthenticated API response, runs doUserLogout on the main scope, while process start and stop
 * events keep a shared foreground flag current.
 */
package xyz.be.driver.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.webkit.WebView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import co.hyperverge.hypersnapsdk.HyperSnapSDK
import co.hyperverge.hypersnapsdk.objects.HyperSnapParams

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.maps.MapsInitializer
import com.google.firebase.FirebaseApp
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderCallbackType

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.context.startKoin
import unnamed.KoinAppInitializer

import xyz.be.be_call.BeCall
import xyz.be.be_call.BeCallDelegate
import xyz.be.common.AppDispatchers
import xyz.be.common.base.AppEventCenter
import xyz.be.common.concurrency.AppCoroutineScope
import xyz.be.common.base.UserLogoutEventListener
import xyz.be.common.flutter.model.FlutterBroadcastData
import xyz.be.common.notification.NotificationCenter
import xyz.be.common.utils.AppEnvironment
import xyz.be.driver.platform.BeEnvironmentResolver
import xyz.be.driver.platform.storage.BeFileManager
import xyz.be.driver.store.EnvironmentStore
import xyz.be.common.utils.Log
import xyz.be.common.utils.getMemoryInfo
import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.AppUserManager
import xyz.be.driver.BuildConfig
import xyz.be.driver.app.sse.SseMessagingProcessor
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.driver.flutter.FlutterNotificationType
import xyz.be.driver.gatracker.logCrashEvent
import xyz.be.driver.gatracker.trackInstallerPackageName
import xyz.be.driver.lifecyletracker.BeActivityLifecycleTracker
import xyz.be.driver.location.BeAppLocationManager
import xyz.be.driver.ui.splash.SplashActivity
import xyz.be.driver.util.PlatformUtils
import xyz.be.repository.AutosRepository
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.share.CommonSharedPref
import xyz.be.tracking.BeTrackingInitializer
import xyz.be.tracking.BeTrackingPreferences

/**
 * Serves as the process-wide coroutine scope through AppCoroutineScope and observes the process
 * lifecycle to track whether the app is in the foreground.
 */
class App : Application(), LifecycleObserver, AppCoroutineScope {

    /**
     * The SupervisorJob keeps one failed child coroutine, such as a logout run, from cancelling
     * the scope for later launches.
     */
    private val scope by lazy { CoroutineScope(AppDispatchers.MAIN + SupervisorJob()) }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val lifecycleTracker: BeActivityLifecycleTracker by lazy { BeActivityLifecycleTracker(this) }
    /**
     * Each inject delegate looks up Koin on first read with an unsynchronized lazy holder, so that
     * first read must happen after startKoin in onCreate.
     */
    private val autosRepository: AutosRepository by inject(mode = LazyThreadSafetyMode.NONE)
    private val navigator by inject<AppNavigator>(mode = LazyThreadSafetyMode.NONE)
    internal val sharedPref by inject<CommonSharedPref>(mode = LazyThreadSafetyMode.NONE)
    internal val appTracker by inject<AppTracker>(mode = LazyThreadSafetyMode.NONE)
    private val internalTracker by inject<InternalTracker>(mode = LazyThreadSafetyMode.NONE)
    private val beCall by inject<BeCall>(mode = LazyThreadSafetyMode.NONE)
    private val beCallDelegate by inject<BeCallDelegate>(mode = LazyThreadSafetyMode.NONE)
    /**
     * The cast assumes Koin binds TripEngagementManager to BeTripEngagementManager; any other
     * bound type throws ClassCastException on first use.
     */
    private val tripEngagementManager by lazy { getKoin().get<TripEngagementManager>() as BeTripEngagementManager }
    /**
     * The same cast rule applies: a bound AppUserManager that is not a BeAppUserManager throws
     * ClassCastException when first read.
     */
    private val appUserManager by lazy { getKoin().get<AppUserManager>() as BeAppUserManager }
    private val sseMessagingProcessor by lazy { getKoin().get<SseMessagingProcessor>() }

    /**
     * Subscribed to AppEventCenter in onCreate, so every logout event starts the full teardown
     * below.
     */
    private val userLogoutListener = object : UserLogoutEventListener {
        override fun onEvent(data: Unit) {
            doUserLogout()
        }
    }

    /**
     * Called from the logout event and from the API unauthenticated listener. Inside one
     * main-dispatcher coroutine it stops event streaming, trip fetching and calls before it clears
     * repository data and finally the user session.
     */
    internal fun doUserLogout() {
        scope.launch {
            sseMessagingProcessor.stopObserveEvents()
            tripEngagementManager.stopFetching()
            beCall.stopAllCalls()
            autosRepository.clearData()
            appUserManager.clearSession()
        }
    }

    /**
     * Null until the tracker registered in onCreate has seen an activity.
     */
    val topActivity: Activity?
        get() = lifecycleTracker.topActivity


    override fun onCreate() {
        super.onCreate()
        if (BuildConfig.IS_PROD_FLAVOR) {
            // Captured before it is replaced, so the new handler can pass every crash on to it.
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            // Remembers out-of-memory crashes so they can be reported on the next launch
            Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
                if (throwable is OutOfMemoryError) {
                    // For example, an OutOfMemoryError with message "Failed to allocate" sets the
                    // flag to true and stores that message, which the next onCreate then reports.
                    sharedPref.shouldLogOomCrash = true
                    sharedPref.oomCrashReason = throwable.message
                }
                // Forwarding keeps the usual crash handling; if there was no previous handler,
                // nothing further runs here.
                defaultHandler?.uncaughtException(thread, throwable)
            }
        }
        AppDispatchers.initialize()
        // The newer screens' view models run on the concurrency package's dispatchers.
        xyz.be.common.concurrency.AppDispatchers.initialize()
        AppConfig.init(AppConfigProvider(this))
        // Registers this object so that process ON_START and ON_STOP events flip
        // isAppInForeGround.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycleCallbacks(lifecycleTracker)

        val cm =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // registerDefaultNetworkCallback exists only from API 24, so older devices get no
        // network-loss logging.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {

                }

                override fun onLost(network: Network) {
                    Log.w("App", "Network is Lost")
                }
            })
        }

        AppEventCenter.subscribe(userLogoutListener)
        BeAppLocationManager.init(this)
        xyz.be.common.location.BeAppLocationManager.init(this)
        GCMHeartBeatRefresher.init(this)
        // From here on, the inject delegates and getKoin lookups in this class can resolve.
        startKoin(appDeclaration = KoinAppInitializer(this))
        BeTrackingInitializer.init(
            this,
            osPlatform = 0,
            appVersionCode = PlatformUtils.appVersionCode,
            appVersionName = PlatformUtils.appVersionName,
            deviceModelName = PlatformUtils.deviceModel,
            deviceBrandName = PlatformUtils.deviceBrand,
            appPlatform = 0,
            osVersionName = PlatformUtils.osVersionName
        )
        BeTrackingPreferences.setProd(BuildConfig.IS_PROD_FLAVOR)
        if (!BuildConfig.IS_PROD_FLAVOR) WebView.setWebContentsDebuggingEnabled(true)
        AppEnvironment.init(
            this,
            Build.VERSION.CODENAME,
            Build.VERSION.SDK_INT,
            "prod",
            "2.1.53",
            695,
            BuildConfig.IS_PROD_FLAVOR
        )
        // The repositories read the environment through its resolver (root access, device id).
        xyz.be.common.AppEnvironment.initialize(BeEnvironmentResolver(this, EnvironmentStore("environment.json", BeFileManager(this))))
        // An unauthenticated API response logs the user out the same way a logout event does.
        getKoin().get<ApiServiceHandler>().setOnUnAuthenticatedListener { doUserLogout() }
        NotificationCenter.init(this)

        Insider.Instance.apply {
            init(this@App, "YOUR_INSIDER_PARTNER_NAME")
            setSplashActivity(SplashActivity::class.java)
            startTrackingGeofence()
            registerInsiderCallback { data, callbackType ->
                if (callbackType == InsiderCallbackType.NOTIFICATION_OPEN) {
                    // If no activity is tracked when a notification is opened, its deep link is
                    // dropped.
                    lifecycleTracker.topActivity?.let { navigator.handleDeepLink(it, data) }
                }
            }
        }

        val appsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(map: Map<String, Any>) {
                // Only conversion data carrying a referral_code key replaces the stored AppsFlyer
                // referral code.
                if (map.containsKey("referral_code"))
                    sharedPref.appAppsFlyerRefCode = map["referral_code"].toString()
            }

            override fun onConversionDataFail(s: String) {

            }

            override fun onAppOpenAttribution(attributionData: Map<String, String>) {
                if (attributionData.containsKey("referral_code")) {
                    val referralCode = attributionData["referral_code"].toString()
                    sharedPref.appAppsFlyerRefCode = referralCode
                    // The stored code is overwritten even when it is empty, but only a non-empty
                    // code is broadcast. For example, "ABC" sends a REFERRAL event to Flutter
                    // carrying code ABC.
                    if (referralCode.isEmpty()) return
                    AppEventCenter.sendFlutterBroadcastEvent(
                        FlutterBroadcastData(
                            FlutterNotificationType.REFERRAL.type,
                            hashMapOf("code" to referralCode)
                        )
                    )
                }
            }

            override fun onAttributionFailure(errorMessage: String) {

            }

        }

        // The listener is attached at init so conversion and attribution callbacks reach it once
        // tracking starts two lines later.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", appsFlyerConversionListener, this)
        AppsFlyerLib.getInstance().setAppInviteOneLink("YOUR_ONELINK_ID")
        AppsFlyerLib.getInstance().startTracking(this)
        AppsFlyerLib.getInstance().setDebugLog(false)

        HyperSnapSDK.init(
            this,
            "YOUR_HYPERSNAP_APP_ID",  // Application ID
            "YOUR_HYPERSNAP_APP_KEY",  // Application Key
            HyperSnapParams.Region.AsiaPacific  // Data Center Location i.e. US, Europe, Asia Pacific
        )

        FirebaseApp.initializeApp(this)
        // Any exception from the Maps renderer setup is printed and ignored, so app creation
        // continues without it.
        try {
            MapsInitializer.initialize(
                applicationContext,
                MapsInitializer.Renderer.LATEST
            ) { }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        beCall.initialize(beCallDelegate, ProcessLifecycleOwner.get().lifecycle)

        // A null result or any exception both fall back to "Unknown", so tracking always receives
        // a non-null name.
        val installerPackageName: String = try {
            this.packageManager.getInstallerPackageName(this.packageName) ?: "Unknown"
        } catch (e: Exception) {
            "Unknown"
        }
        appTracker.trackInstallerPackageName(installerPackageName = installerPackageName)

        // Reports the out-of-memory crash saved by the handler above, then clears both fields so
        // it is logged once. A null saved message is sent as an empty string.
        if (sharedPref.shouldLogOomCrash) {
            appTracker.logCrashEvent(sharedPref.oomCrashReason ?: "")
            sharedPref.shouldLogOomCrash = false
            sharedPref.oomCrashReason = ""
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Each trim call logs its level with current memory info. For example, level 20 produces
        // "level: 20, memory_info: " followed by the memory info text.
        internalTracker.trackHomeFlow(
            message = "level: $level, memory_info: ${getMemoryInfo()}",
            level = TrackLevel.INFO
        )
    }

    /**
     * ON_STOP from ProcessLifecycleOwner marks the whole process as backgrounded, not a single
     * activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun appInBackground() {
        isAppInForeGround = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun appInForeground() {
        isAppInForeGround = true
    }

    companion object {
        /**
         * Kept static so code without an App reference can read it; it stays false until the first
         * process ON_START.
         */
        var isAppInForeGround: Boolean = false
    }


}
