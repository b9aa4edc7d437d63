/*
 * Drives the driver app's startup: it settles location permission, checks the network, fetches
 * Firebase Remote Config, reads the push token, and then either opens authentication or loads the
 * driver's profile using the last known location. Control passes through chained async callbacks:
 * initializeSplash, the remote config fetch listener, getDeviceToken, navigationToMain, the
 * lastLocation listener and then getUserInformation. LiveData observers registered in
 * initializeSplash copy the view model's results into the shared Data and DataFlutter objects.
 * onActivityResult and onFlutterResult resume the flow after the authentication screen or the
 * Flutter onboarding route returns. The Flutter result listener is registered in onCreate and
 * removed in onDestroy.
 */
package xyz.be.driver.splash

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.authentication.AuthenticationActivity
import xyz.be.common.dispatch.QueueDispatch
import xyz.be.common.extension.isNetworkAvailable
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.utils.AppsflyerUtils
import xyz.be.common.utils.DeviceFactory
import xyz.be.common.utils.Event
import xyz.be.common.utils.Log
import xyz.be.common.utils.isLocationPermissionGranted
import xyz.be.common.utils.shouldRequestLocationPermission
import xyz.be.common.utils.requestLocationPermission
import xyz.be.common.utils.openAppSetting
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.driver.R
import xyz.be.locationService.LocationInit
import xyz.be.model.Data
import xyz.be.model.DataFlutter
import xyz.be.remote.model.entity.login.Login
import xyz.be.repository.utils.ApiResponseFlags

class SplashActivity : AppCompatActivity(), FlutterResult {
    private val viewModel: SplashViewModel by viewModel()
    val channel: FlutterEvent by inject()
    /**
     * Runs on the main looper; onDestroy clears its pending callbacks so the delayed onboarding
     * deep link never fires after the activity is gone.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Assigned only in navigationToMain's branch with a token; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Stays null until lastLocation succeeds, and the fused provider may deliver null when it has
     * no cached fix, in which case no user request is made.
     */
    private var currentLocation: Location? = null
    private var progressBar: ContentLoadingProgressBar? = null

    private fun getDeviceToken() {
        // The token is fetched only when Play services report SUCCESS; otherwise the dialog's
        // action closes the whole task through finishAffinity.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    DataFlutter.deviceToken = task.result
                }
                // Runs whether or not the token task succeeded; on failure DataFlutter.deviceToken
                // keeps the value loaded from shared preferences in initializeSplash.
                navigationToMain()
            }
        } else {
            ConfirmationDialog.getInstanceAndShow(
                    this@SplashActivity,
                    getString(R.string.device_not_supported),
                    function = {
                        finishAffinity()
                    }
            )
        }
    }

    /**
     * Sends the coordinates as strings together with the AppsFlyer id; returns the view model's
     * Job, or null without a location, and the caller ignores that result.
     */
    private fun getUserInformation(): Job? = currentLocation?.let {
        viewModel.getUserInformation(
                it.latitude.toString(),
                it.longitude.toString(),
                AppsflyerUtils.getId(this)
        )
    }

    private fun navigationToMain() {
        // The persisted token takes precedence and the in-memory Data value is only a fallback;
        // null or blank means the driver must authenticate.
        val accessToken = viewModel.commonSharedPref.accessToken ?: Data.accessToken
        Log.e("SplashActivity", "check token null = ${accessToken.isNullOrBlank()}")
        if (accessToken.isNullOrBlank()) {
            // The observer only shows the progress bar, so the value 100 is not read here.
            viewModel.progressLoading.postValue(Event(100))
            startAuthentication()
        } else {
            // Copies the chosen token into Data so code reading Data.accessToken sees the
            // persisted one.
            Data.accessToken = accessToken
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                currentLocation = location
                updateLocationToFlutter()
                getUserInformation()
            }
        }
    }

    private fun updateDriverProfile(login: Login?) {
        login?.let {
            DataFlutter.userName = it.userName
            DataFlutter.dftVanEnable = it.dftVanEnable
            DataFlutter.dftInAppTopUpEnable = it.dftInappTopupEnable
            DataFlutter.driverPhone = it.phoneNo
            DataFlutter.driverEmail = it.userEmail
            DataFlutter.cityId = it.city
            DataFlutter.driverId = it.userId
            DataFlutter.vehicleType = it.vehicleType
            DataFlutter.vehicleNo = it.vehicleNo
            DataFlutter.cooperativeName = it.cooperativeName
            DataFlutter.identityNo = it.identityNo
            DataFlutter.dateOfBirth = it.dateOfBirth
            DataFlutter.gender = it.gender
            // A null userId passes null as the AppsFlyer customer id.
            AppsFlyerLib.getInstance().setCustomerUserId(it.userId?.toString())
        }
    }

    private fun updateLocationToFlutter() {
        currentLocation?.let {
            DataFlutter.latitude = it.latitude
            DataFlutter.longitude = it.longitude
        }
    }

    private fun startAuthentication() {
        // The result arrives in onActivityResult under LAUNCH_AUTHENTICATION_ACTIVITY.
        startActivityForResult(
                AuthenticationActivity.newIntent(this),
                LAUNCH_AUTHENTICATION_ACTIVITY
        )
    }

    private fun initializeSplash() {
        DeviceFactory(this)
        // Seeds the token from preferences so a failed Firebase token fetch still leaves a value.
        DataFlutter.deviceToken = viewModel.commonSharedPref.deviceToken
        //Authentication
        viewModel.isFirstLogin().observe(this, {
            if (it == true) startAuthentication()
        })
        // Mirrors every emitted token into Data, including null emissions.
        viewModel.accessTokenObservable.observe(this, {
            Data.accessToken = it
        })

        viewModel.user.observe(this, { updateDriverProfile(it) })
        // The menu payload itself is ignored; any emission just triggers Flutter data
        // initialisation.
        viewModel.menus.observe(this, { channel.initFlutterData() })
        viewModel.error.observe(this, { Log.e("SplashActivity", "error = $it") })

        // Any progress event shows the bar; its numeric value is never used.
        viewModel.progressLoading.observe(this, { progressBar?.show() })

        if (isNetworkAvailable()) {
            viewModel.progressLoading.postValue(Event(5))
            Log.e("SplashActivity", "step 1")
            // Initialize Firebase Remote Config.
            val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

            // Define default config values. Defaults are used when fetched config values are not
            // available. Eg: if an error occurred fetching values from the server.
            remoteConfig.setDefaultsAsync(R.xml.remote_default_config)

            // Define Firebase Remote Config Settings.
            val firebaseRemoteConfigSettings = remoteConfigSettings {
                // Fetched values are cached for 2000 seconds before fetch contacts the server
                // again.
                this.minimumFetchIntervalInSeconds = 2000
            }

            remoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings)

            // Fetch remote config.
            remoteConfig.fetch().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    remoteConfig.activate()
                }
                // Continues even when the fetch failed, in which case the defaults from
                // remote_default_config stay in effect.
                getDeviceToken()
            }
        } else {
            ConfirmationDialog.getInstanceAndShow(
                    this@SplashActivity,
                    getString(R.string.no_internet_connection),
                    function = {
                        finishAffinity()
                    }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            LAUNCH_AUTHENTICATION_ACTIVITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Authentication reports its outcome as a number in the intent action; a
                    // missing or non-numeric action gives null and takes the else branch.
                    val flags = data?.action?.toIntOrNull()
                    when (flags) {
                        ApiResponseFlags.UPLOAD_DOCUMENT.flag -> {
                            // Opens the Flutter onboarding route after 500 ms, and its outcome
                            // returns through onFlutterResult.
                            handler.postDelayed({
                                channel.initFlutterData()
                                channel.flutterDeepLink(this, RouteLink.onBoard_step1)
                            }, 500)
                        }
                        else -> {
                            // The menus observer then calls channel.initFlutterData.
                            viewModel.getSlideMenu()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        progressBar = findViewById(R.id.progressLoading)
        Log.e("SplashActivity", "onCreate")
        // When a request is needed, initializeSplash is deferred until onRequestPermissionsResult.
        if (shouldRequestLocationPermission) {
            requestLocationPermission()
        } else {
            initializeSplash()
        }
        // Without this registration onFlutterResult receives nothing; onDestroy unregisters it.
        channel.registerFlutterResult(this)
        Data.inApp = true
        QueueDispatch.clear()
        Data.ampUpgrading = false
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        channel.unRegisterFlutterResult(this)
    }

    override fun onFlutterResult(resultCode: String?, result: Map<*, *>?) {
        if (resultCode == RouteLink.onBoard_step1) {
            Log.e("SplashActivity", "onFlutterResult")
            // Only a Boolean true status counts as success; success restarts the splash flow, and
            // anything else sends the driver back to authentication.
            if (result?.get("status") == true) {
                val eventValues = hashMapOf("af_phone_number" to DataFlutter.driverPhone.toString())
                AppsFlyerLib.getInstance().trackEvent(this, "af_completed_registration", eventValues)
                initializeSplash()
            } else startAuthentication()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not checked, so any permission result re-evaluates location access.
        if (isLocationPermissionGranted()) {
            initializeSplash()
        } else {
            ConfirmationDialog.getInstanceAndShow(
                    this@SplashActivity,
                    getString(R.string.missing_location_permission),
                    function = {
                        openAppSetting()
                        finishAffinity()
                    }
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Shows the location alert every time the window regains focus, including after
            // dialogs close.
            LocationInit.showLocationAlertDialog(this)
        }
    }
}
