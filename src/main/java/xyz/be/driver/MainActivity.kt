/*
 * Hosts the driver's main screen, which has a navigation host, a drawer menu, a toolbar and a
 * version label. It is only set up when the launch intent carries the splash marker. onCreate
 * wires the navigation controller, the menu handler and the view-model observers. It then routes
 * the launch intent through handleIntent and registers broadcast receivers that show tips, chat
 * support or snackbars, return to splash, or schedule a delayed crash event. onDestroy unregisters
 * them. AMP Bluetooth state is reconciled by syncAmpState on resume, when the driver goes online,
 * and on a disconnect broadcast. A floating overlay service starts on onStop and stops on
 * onResume.
 */
package xyz.be.driver

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.MenuItem
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.amp.controller.AMPController
import xyz.be.amp.controller.CommandSelection
import xyz.be.amp.service.AMPService
import xyz.be.amp.service.BleStatus
import xyz.be.amp.view.AMPActivity
import xyz.be.call_in_app.FreeCallService
import xyz.be.common.base.NotificationReceiver
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.isGPSEnable
import xyz.be.common.extension.showSnackbar
import xyz.be.common.floating.FloatingViewService
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.ga.AnalyticsTrackers
import xyz.be.common.ga.GaEvents
import xyz.be.common.listener.MainListener
import xyz.be.common.utils.Log
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.driver.databinding.ActivityMainBinding
import xyz.be.driver.deeplink.handleDeepLink
import xyz.be.driver.menu.MenuHandler
import xyz.be.driver.splash.SplashActivity
import xyz.be.locationService.LocationInit
import xyz.be.locationService.manager.LocationUpdateManager
import xyz.be.model.ChatSupportInformation
import xyz.be.model.Data
import xyz.be.model.DataFlutter
import xyz.be.model.TipInformation
import xyz.be.repository.utils.NotificationFlags
import xyz.be.share.CommonSharedPref
import xyz.be.share.online.PowerViewModel
import xyz.be.share.tip.TipInformDialog

class MainActivity : AppCompatActivity(), MainListener , FlutterResult {

    private val tag = "MainActivity"
    private lateinit var mBinding: ActivityMainBinding
    private var gpsDialog: AlertDialog? = null
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var menuHandler: MenuHandler
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Registered in onCreate. Only a true reset extra sends the app back to the splash screen; any
     * other broadcast is ignored.
     */
    private val resetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra("xyz.be.driver.is_reset", false)) {
                resetSplash()
            }
        }
    }
    val mainViewModel: MainViewModel by viewModel()
    val powerViewModel: PowerViewModel by viewModel()
    var jobKillApp: Job? = null
    val flutterEvent: FlutterEvent by inject()
    /**
     * The tip and chat-support extractors are tried independently, so a single broadcast carrying
     * both payloads opens both the tip dialog and the chat box. UI work is posted to the main
     * thread.
     */
    private val broadcastTipReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val information = tipInformationExtractor(intent)
            information?.let {
                runOnUiThread {
                    onShowTip(it)
                }
            }

            chatSupportExtractor(intent)?.let {
                runOnUiThread {
                    showChatBox()
                }
            }

        }
    }
    val commonSharedPref: CommonSharedPref by inject()
    /**
     * Each extractor reads one parcelable from its fixed extra key and yields null when that key
     * is absent.
     */
    val tipInformationExtractor = { intent: Intent ->
        intent.getParcelableExtra<TipInformation>("notification_on_tip_information")
    }
    val chatSupportExtractor = { intent: Intent ->
        intent.getParcelableExtra<ChatSupportInformation>("notification_on_chat_support_information")
    }

    // Returns to the splash screen on the UI thread when a reset is requested
    private fun resetSplash() {
        // runOnUiThread lets receiver callbacks call this safely from any thread. Finishing
        // afterwards leaves the splash screen as the only visible entry point.
        runOnUiThread {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }
    }

    /**
     * The dialog's item callback receives a room id and opens that notification room through the
     * Flutter bridge.
     */
    private fun onShowTip(information: TipInformation) {
        TipInformDialog.getInstanceAndShow(
            this@MainActivity,
            information
        ) { roomId ->
            flutterEvent.onMessageTypeWant(this@MainActivity, Data.RoomType.ROOM_NOTIFICATION.toString(), roomId)
        }
    }

    /**
     * Opens the Flutter chat box route with the driver's token, name and id, read from the global
     * Data object at call time, then records a chatbox screen view. It is reached from the tip
     * broadcast and from the CHAT_SUPPORT notification flag.
     */
    fun showChatBox() {
        flutterEvent.flutterDeepLink(
            context = this@MainActivity,
            device = RouteLink.chat_box,
            extra = hashMapOf<String, Any?>(
                "is_driver" to true,
                "flavor" to "prod",
                "access_token" to Data.accessToken,
                "user_name" to Data.driverName,
                "user_id" to Data.driverId.toString()
            )
        )
        AnalyticsTrackers.instance?.trackScreenView(this@MainActivity, "chatbox")
    }

    /**
     * Registered in onResume and removed in onPause, so AMP events are handled only while this
     * screen is in the foreground. A disconnect or failure re-runs syncAmpState with log = true,
     * which never restarts the service but may prompt the driver. A connect sets the shared
     * connected flag and schedules the controller's rollback task. Other states are only logged.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private val ampStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getIntExtra("intent_amp_state", BleStatus.STATE_NONE.value)
            val msg = intent.getStringExtra("intent_amp_msg")
            Log.e("AMPHome", "${BleStatus.fromInt(status)} - $msg")

            when {
                status == BleStatus.STATE_DISCONNECTED.value || status == BleStatus.STATE_FAILED.value -> {
                    syncAmpState(log = true)
                }
                status == BleStatus.STATE_CONNECTED.value -> {
                    AMPService.isDeviceConnected = true
                    AMPController.getInstance(this@MainActivity).scheduleRollbackTask()
                }
            }
        }
    }

    private val broadcastForceKillReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Kill handling runs only when the enableLogCrash preference equals 1; otherwise every
            // kill broadcast is ignored.
            if (commonSharedPref.enableLogCrash != 1) return
            val isKill = intent.getBooleanExtra("xyz.be.driver.is_kill", false)
            Log.e("KILL", "Received - $isKill")
            // A true extra cancels any pending job and starts a new 4500 ms timer that logs the
            // crash-notification event, so at most one timer is pending. A false extra cancels it,
            // so the event fires only if no false broadcast arrives within 4.5 seconds. The job
            // runs in GlobalScope and is not cancelled by onDestroy.
            if (isKill) {
                jobKillApp?.cancel()
                jobKillApp = GlobalScope.launch {
                    delay(4500)
                    Log.e("KILL", "executed")
                    GaEvents.logCrashNotificationEvent()
                }
            } else {
                jobKillApp?.cancel()
            }
        }
    }

    private val snackbarReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing message becomes an empty string, so a snackbar still appears for 5000 ms.
            val message = intent.getStringExtra(NotificationReceiver.KEY_DATA_MESSAGE).orEmpty()
            showSnackbar(msg = message, duration = 5000)
        }
    }

    override fun closeDrawerMenu() {
        mBinding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Uses the fused provider's cached last location. If none exists, the callback is never
     * invoked, and failures are not passed on. Location permission must already be granted because
     * the lint check is suppressed.
     */
    @SuppressLint("MissingPermission")
    override fun getCurrentLocation(function: (Location) -> Unit) {
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location ->
                location?.let(function)
            }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun isBluetoothOn(): Boolean {
        val bm = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val adapter = bm.adapter
        return adapter != null && adapter.isEnabled
    }

    /**
     * The flag arrives as a string extra and is parsed to an int, so a missing or non-numeric flag
     * matches no branch. Deep-link handling is guarded by the isInitialized check, so a call
     * before onCreate assigned navController skips it instead of throwing. Extras are cleared at
     * the end, so later reads of this intent see none.
     */
    private fun handleIntent(intent: Intent?) {
        val flag = intent?.getStringExtra("flag")
        Log.e("MainActivity", "handleDeepLink $flag")
        when (flag?.toIntOrNull()) {
            NotificationFlags.CHAT_MESSAGE.flag -> {
                // An engagement id from the extra takes precedence over the stored DataFlutter id,
                // and it must be a numeric string since toInt is applied. Free calling is off when
                // no customer data is loaded.
                val chatEngagementData = intent!!.getStringExtra("chat_engagement_data")
                    flutterEvent.onChat(
                        mContext = this,
                        engagementId = chatEngagementData?.toInt() ?: DataFlutter.engagementId,
                        isDelivery = DataFlutter.isDelivery,
                        canFreeCall = Data.customerData?.isVisibleFreeCall(chatEngagementData?.toInt()) ?: false,
                        isSwitchTab = true
                    )
            }
            NotificationFlags.CHAT_SUPPORT.flag -> {
                showChatBox()
            }
            NotificationFlags.TIP_INFORMATION.flag -> {
                // Here the tip is read from the deep_link_data key rather than the broadcast key,
                // and nothing is shown if it is absent.
                val info = intent!!.getParcelableExtra<TipInformation>("deep_link_data")
                info?.let {
                    TipInformDialog.getInstanceAndShow(
                        this,
                        info,
                        onItemClick = { roomId ->
                            flutterEvent.onMessageTypeWant(
                                this,
                                Data.RoomType.ROOM_NOTIFICATION.toString(),
                                roomId
                            )
                        }
                    )
                }
            }
        }
        if (::navController.isInitialized) {
            handleDeepLink(this, intent, navController, flutterEvent)
        }
        intent?.extras?.clear()
    }

    /**
     * Returns false only when an AMP is assigned but not connected. Example: with an AMP assigned,
     * Bluetooth on and ampConnected saved, log = false silently restarts AMPService. With log =
     * true or Bluetooth off, and toggleAmp false, the driver is instead asked to open the AMP
     * screen; with toggleAmp true nothing is shown. With no AMP assigned the service is stopped
     * and true is returned.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Synchronized
    private fun syncAmpState(log: Boolean): Boolean {
        Log.e("AMPHome", "${Data.amp}-${AMPService.isDeviceConnected}")

        val hasAmp = !Data.amp.isNullOrBlank()

        if (hasAmp && !AMPService.isDeviceConnected) {
            Log.e("AMPHome", "$log-${isBluetoothOn()}-${commonSharedPref.ampConnected}")

            if (!log && isBluetoothOn() && commonSharedPref.ampConnected) {
                startService(Intent(this, AMPService::class.java))
            } else if (!Data.toggleAmp) {
                ConfirmationDialog.getInstanceAndShow(
                    context = this,
                    msg = getString(R.string.amp_first_inform),
                    textPos = getString(android.R.string.ok),
                    textNeg = getString(R.string.cancel),
                    onPositiveClicked = {
                        AMPActivity.launch(this)
                    },
                    onNegativeClicked = {}
                )
                // While online, turnOnDriver is re-invoked with the last stored location; this is
                // skipped when no location is stored.
                if (Data.driverOnline) {
                    LocationUpdateManager.getMyLocation(mainViewModel.commonSharedPref)?.let {
                        powerViewModel.turnOnDriver(
                            isForce = false,
                            latLng = LatLng(it.latitude, it.longitude)
                        )
                    }
                }
            }
            return false
        } else if (!hasAmp) {
            stopService(Intent(this, AMPService::class.java))
        }

        return true
    }

    /**
     * Stops the in-app call service, then replaces this screen with the splash screen.
     */
    override fun logout() {
        stopService(Intent(this, FreeCallService::class.java))

        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }

    override fun openDrawerMenu() {
        mBinding.drawerLayout.openDrawer(GravityCompat.START)
    }

    private fun showFloatingView() {
        // The overlay permission exists only from API 23. Without it the floating service is not
        // started at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            startService(Intent(this, FloatingViewService::class.java))
        }
    }

    private fun showActionBar(isShow: Boolean) {
        mBinding.appBarLayoutMain.beVisibleIf(isShow)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 3564 is the overlay-settings launch from onResume. On return the floating view
        // is retried, and it starts only if the permission was granted.
        if (requestCode == 3564) {
            showFloatingView()
            return
        }

        // For request 256, a non-OK result that carries data offers to dial the returned number.
        // ACTION_DIAL only pre-fills the dialer and does not place the call.
        if (data != null && requestCode == 256 && resultCode != Activity.RESULT_OK) {
            val phone = data.getStringExtra("phone")
            ConfirmationDialog.getInstanceAndShow(
                context = this,
                msg = getString(R.string.mkc_call_in_app_fail),
                textPos = getString(R.string.accept),
                textNeg = getString(R.string.cancel),
                onPositiveClicked = {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                },
                onNegativeClicked = {}
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Data.mainActivityRunning = true
        Log.e(tag, "onCreate ${intent?.action}")
        // newIntent stores its action argument under this key, so setup continues only when that
        // action was fromSplash. Otherwise the same intent, extras included, is retargeted at
        // SplashActivity, and this activity finishes with every lateinit field still unset.
        if (intent.getStringExtra("flag_start_from") != "fromSplash") {
            startActivity (intent.apply {
                setClass(this@MainActivity,SplashActivity::class.java)
            })
            finish()
            return
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        Log.e(tag, "initNavigationController")
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_main_fragment) as NavHostFragment).navController


        Log.e(tag, "initAppBarConfig")
        // Destinations in this set count as top level: the toolbar shows no up arrow there, and
        // navigateUp does not pop from them.
        val topLevel = setOf(

            R.id.homeFragment,


            R.id.dispatch_cancel_ride_fragment,
            R.id.transport_end_ride_fragment,
            R.id.delivery_end_ride_fragment,
            R.id.delivery_4h_end_ride_fragment

            )
        appBarConfiguration = AppBarConfiguration.Builder(topLevel).build()
        Log.e(tag, "initMenu")
        // Menu items come from the launch intent; a missing list gives an empty menu.
        val menus =
            intent?.getParcelableArrayListExtra<xyz.be.model.MenuItem>("menus").orEmpty()

        menuHandler = MenuHandler(navController, this, menus, flutterEvent, this)
        mBinding.lifecycleOwner = this
        mBinding.viewModel = mainViewModel
        // Keeps the menu's access token in step with the current user; a null user passes a null
        // token.
        mainViewModel.user.observe(this, Observer { user ->
            menuHandler.updateAccessToken(user?.accessToken)
        })

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        with(mBinding.toolBarMain) {
            setSupportActionBar(this)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
            // The toolbar button uses the same appBarConfiguration as onSupportNavigateUp, so
            // top-level destinations behave the same either way.
            setNavigationOnClickListener {
                navController.navigateUp(appBarConfiguration)
            }
        }
        Log.e(tag, "configureNavController")
        setupActionBarWithNavController(navController, appBarConfiguration)
        // The app bar is hidden only on the home fragment.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            showActionBar(destination.id != R.id.homeFragment)
        }


        mBinding.rvMenu.apply {
            menuHandler.setUpMenu(this)
        }
        mBinding.headerMenu.root.apply {
            menuHandler.setClickProfile(this)
        }
        mBinding.tvVersion.text = getString(R.string.version,"2.0.29")


        // Initialised before handleIntent, whose branches can call into flutterEvent straight
        // away.
        flutterEvent.initFlutterData()

        handleIntent(intent)
        // The action is cleared after handling, so later reads of this launch intent see no
        // action.
        intent.action = null
        Log.e(tag, "intent.action${intent?.action}")

        // Runs on each online emission; offline emissions are ignored. During an AMP upgrade, the
        // driver is told to retry and turnOnDriver is re-invoked with the stored location.
        // Otherwise AMP state is synced with log = false, which may restart the service.
        powerViewModel.online.observe(this, Observer { online ->
            if (online) {
                if (Data.isAmpUpgrading) {
                    ConfirmationDialog.getInstanceAndShow(
                        context = this,
                        msg = getString(R.string.when_amp_upgrading_try_again),
                        textPos = getString(R.string.understood),
                        onPositiveClicked = {}
                    )
                    LocationUpdateManager.getMyLocation(mainViewModel.commonSharedPref)?.let {
                        powerViewModel.turnOnDriver(
                            isForce = false,
                            latLng = LatLng(it.latitude,it.longitude)
                        )
                    }
                } else {
                    syncAmpState(log = false)
                }
            }
        })

        flutterEvent.registerFlutterResult(this)
        NotificationReceiver.registerResetBroadCast(this, resetReceiver)
        NotificationReceiver.registerForceKillBroadCast(this, broadcastForceKillReceiver)
        NotificationReceiver.registerFreeCallRatingBroadCast(this, snackbarReceiver)
        // On API 23 and above, the exemption prompt opens while the app is not battery-exempt and
        // the counter in commonSharedPref is below 5. The counter rises before each launch, so a
        // count of 4 prompts once more and then stops. A device lacking that settings screen
        // throws ActivityNotFoundException, which is caught.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                val pm = ContextCompat.getSystemService(
                    this@MainActivity,
                    PowerManager::class.java
                )
                if (pm?.isIgnoringBatteryOptimizations(packageName) == false && commonSharedPref.askedTurnOfBatteryCount < 5) {
                    commonSharedPref.askedTurnOfBatteryCount++
                    val intent = Intent()
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    intent.data = Uri.parse("package:" + packageName)
                    startActivity(intent)
                }
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        }
        NotificationReceiver.registerTipBroadCast(this, broadcastTipReceiver)
    }

    /**
     * Sends the AMP off command and ends the session, then unregisters the four receivers
     * registered in onCreate. The Flutter listener is removed and the floating service stopped
     * after super.onDestroy.
     */
    override fun onDestroy() {
        AMPController.getInstance(this)
            .doBusinessCommand(CommandSelection.CMD_OFF, null, true)
        mainViewModel.endSession()
        Data.mainActivityRunning = false
        NotificationReceiver.unRegisterBroadCast(this, resetReceiver)
        NotificationReceiver.unRegisterBroadCast(this, broadcastForceKillReceiver)
        NotificationReceiver.unRegisterBroadCast(this, broadcastTipReceiver)
        NotificationReceiver.unRegisterBroadCast(this, snackbarReceiver)
        super.onDestroy()
        flutterEvent.unRegisterFlutterResult(this)
        stopService(Intent(this, FloatingViewService::class.java))
    }

    override fun onFlutterResult(resultCode: String?, result: Map<*, *>?) {
        // Only an openDeepLink result is handled. Its data entry must be a String URL, and an
        // empty one is ignored. The URL is parsed with getIntentOld and routed like a notification
        // deep link.
        if (resultCode == "openDeepLink" && result != null) {
            val url = (result as Map<String, Any>)["data"] as String
            if (url.isNotEmpty()) {
                handleDeepLink(this, Intent.getIntentOld(url), navController, flutterEvent)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button is treated as a back press.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ampStateReceiver)
    }

    override fun onResume() {
        super.onResume()
        // These fields are unset when onCreate took the splash redirect, so the whole task is
        // finished instead of touching them.
        if (!::navController.isInitialized || !::appBarConfiguration.isInitialized || !::menuHandler.isInitialized) {
           finishAffinity()
            return
        }

        // AMP state is reconciled silently on every resume, before listening for new AMP events.
        syncAmpState(false)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(ampStateReceiver, IntentFilter("intent_amp_event"))
        //gps check
        if (!isGPSEnable()) {
            //Gps is not open
            if (gpsDialog == null || !gpsDialog!!.isShowing) {
                // A new non-cancellable dialog is built only when none is showing, so repeated
                // resumes do not stack dialogs. A later resume with GPS on dismisses it.
                val builder = AlertDialog.Builder(this)
                builder.setMessage(resources.getString(R.string.app_need_active_gps))
                    .setCancelable(false)
                    .setPositiveButton(
                        resources.getString(R.string.go_to_setting)
                    ) { _, _ -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
                gpsDialog = builder.create()
                gpsDialog?.show()
            }
        } else {
            gpsDialog?.dismiss()
        }
        // The overlay prompt repeats on every resume until the permission is granted or the driver
        // cancels once, which sets askedOverlapApp. Accepting opens the settings screen with
        // request 3564, handled in onActivityResult.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this) && !commonSharedPref.askedOverlapApp
        ) {
            ConfirmationDialog.getInstanceAndShow(
                context = this,
                msg = getString(R.string.app_needs_overlay_permission),
                textPos = getString(R.string.accept),
                textNeg = getString(R.string.cancel),
                onPositiveClicked = {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    )
                    startActivityForResult(intent, 3564)
                },
                onNegativeClicked = {
                    commonSharedPref.askedOverlapApp = true
                }
            )
        }
        // The floating view is hidden while this screen is in the foreground; onStop starts it
        // again.
        stopService(Intent(this, FloatingViewService::class.java))
    }

    override fun onStop() {
        super.onStop()
        showFloatingView()
    }

    override fun onSupportNavigateUp(): Boolean {
        Log.e(tag, "onSupportNavigateUp")
        // Falls back to the default handling when the controller cannot navigate up.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The location alert is checked each time the window regains focus, for example after
        // returning from the settings screen.
        if (hasFocus) {
            LocationInit.showLocationAlertDialog(this)
        }
    }

    companion object {

        /**
         * Copies menus into an ArrayList so they can be stored as a parcelable list extra. Extras
         * of the given intent are merged in, and the action is stored as flag_start_from only when
         * that intent is non-null. With a null intent the flag is never set, so onCreate redirects
         * to splash.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            menus: List<xyz.be.model.MenuItem>,
            action: String?,
            intent: Intent?
        ): Intent {
            return Intent(context, MainActivity::class.java).apply {
                val ls = ArrayList<xyz.be.model.MenuItem>()
                ls.addAll(menus)
                putExtra("menus", ls)
                intent?.also {
                    putExtras(it)
                    action?.let {
                        putExtra("flag_start_from", it)
                    }
                }
            }
        }
    }
}
