/*
 * Hosts the device readiness check screen. It renders AppCheckingScreen in Compose and wires that
 * screen's callbacks to the methods below. It gathers device facts for AppCheckingViewModel: last
 * location, network strength, power saving, permissions and the global activity-finishing setting.
 * A check starts on the IO dispatcher and the view model reports back through LiveData. A
 * completed check, or a RESULT_OK from the issue screen, closes this activity.
 */
package xyz.be.driver.ui.app_check

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.AppDispatchers
import xyz.be.common.utils.eventObserve
import xyz.be.common.permission.isCameraPermissionGranted
import xyz.be.common.permission.isMicroPhonePermissionGranted
import xyz.be.common.permission.isPostNotificationGranted
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.gatracker.selectStartAppCheck
import xyz.be.driver.gatracker.selectViewAppCheckIssue
import xyz.be.driver.gatracker.viewAppCheck
import xyz.be.model.AppCheckItem
import xyz.be.utils.Once

class AppCheckingActivity : AppCompatActivity() {
    internal val viewModel: AppCheckingViewModel by viewModel()
    private val appTracker by inject<AppTracker>()
    internal val locationProvider by inject<AppLocationProvider>()
    /**
     * Screen-view tracking is held in a Once; onResume runs whatever get() returns and does
     * nothing when it returns null.
     */
    private val resumeAction = Once<() -> Unit> { appTracker.viewAppCheck() }

    companion object {
        /**
         * Builds an explicit intent with no extras, so the screen takes no arguments.
         */
        fun start(context: Context) {
            context.safeStartActivity(
                Intent(context, AppCheckingActivity::class.java)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK closes this screen, whatever the request code; other result codes leave it
        // open.
        when (resultCode) {
            Activity.RESULT_OK -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same slide_up animation is passed as both the enter and the exit transition.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_up)
        setContent {
            AppCheckingScreen(
                viewModel = viewModel,
                onStartChecking = ::onStartChecking,
                onCancelAppCheck = ::onCancelAppCheck,
                onOpenDescription = ::onOpenDescription,
                onCloseScreen = ::onCloseScreen
            )
        }

        viewModel.apply {
            errorMessageEvent.eventObserve(this@AppCheckingActivity) { message ->
                Toast.makeText(this@AppCheckingActivity, message, Toast.LENGTH_SHORT).show()
            }
            // Only a true value ends the screen, and it first sets RESULT_OK so a caller that
            // started this screen for a result sees success.
            appCheckCompleted.observe(this@AppCheckingActivity, {
                if (it) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        resumeAction.get()?.invoke()
    }

    /**
     * True when the global always_finish_activities setting is 0, which is also the fallback when
     * the setting is absent.
     */
    internal fun doNotKeepActiveModeOff(): Boolean =
        Settings.Global.getInt(contentResolver, "always_finish_activities", 0) == 0

    /**
     * All three runtime permissions (camera, notification posting, microphone) must be granted;
     * any one missing gives false.
     */
    internal fun isPermissionGranted(): Boolean =
        isCameraPermissionGranted() && isPostNotificationGranted() && isMicroPhonePermissionGranted()

    // Returns true when the device is not in a power-saving mode, or when the vendor setting is missing.
    internal fun isPowerSaveMode(): Boolean {
        val deviceManufacturer = Build.MANUFACTURER
        // Xiaomi and Huawei are matched on the lowercased manufacturer using Locale.ROOT and read
        // vendor System settings. Other makers ask PowerManager, and a null service gives false
        // there because null == false is false.
        try {
            return when (deviceManufacturer.lowercase(Locale.ROOT)) {
                "xiaomi" -> Settings.System.getInt(contentResolver, "POWER_SAVE_MODE_OPEN") == 0
                "huawei" -> Settings.System.getInt(contentResolver, "SmartModeStatus") != 4
                else -> ContextCompat.getSystemService(this, PowerManager::class.java)?.isPowerSaveMode == false
            }
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        return true
    }

    internal fun onCancelAppCheck() {
        viewModel.stopChecking()
    }

    internal fun onOpenDescription(item: AppCheckItem) {
        // appCheckResult is lateinit in the view model, so this relies on a check having succeeded
        // before any issue item can be opened.
        val checkingId = viewModel.appCheckResult.checkingId
        appTracker.selectViewAppCheckIssue(item.id, checkingId)
        // Request code 1005; the reply comes back through onActivityResult above.
        startActivityForResult(
            ResolveIssueActivity.newInstance(
                this,
                checkingId,
                item.id,
                item.key,
                item.failedMessage,
                item.description
            ),
            1005
        )
    }

    internal fun onStartChecking() {
        appTracker.selectStartAppCheck()
        // The whole gathering step runs on the IO dispatcher, off the main thread, including the
        // suspending network measurement and the settings reads.
        lifecycleScope.launch(AppDispatchers.IO) {
            val location = locationProvider.lastLocation
            // Arguments are evaluated in the order written, so the network measurement, which also
            // posts loading true, finishes before the other flags are read. A null last location
            // sends 0.0 for both coordinates. isPowerSaveMode returns true when power saving is
            // off, which matches isOptimizeModeOff.
            viewModel.getMobileCondition(
                latitude = location?.latitude ?: 0.0,
                longitude = location?.longitude ?: 0.0,
                isStrongNetwork = viewModel.isStrongNetworkConnection(),
                isOptimizeModeOff = isPowerSaveMode(),
                isPermissionGranted = isPermissionGranted(),
                doNotKeepActiveModeOff = doNotKeepActiveModeOff()
            )
        }
    }

    internal fun onCloseScreen() {
        finish()
    }
}
