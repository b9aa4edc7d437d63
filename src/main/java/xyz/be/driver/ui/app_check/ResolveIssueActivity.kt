/*
 * Shows one failed app-check item as a screen and offers a way to resolve it or skip it.
 * newInstance packs the item's id, checking id, key, title and content into the intent, and every
 * getter below reads them back from there. onCreate picks button labels from the key and passes
 * them to ResolveIssueUI, along with four callbacks. The primary button calls
 * resolveAppCheckIssue, which logs the tap, opens a destination chosen by the same key, and
 * finishes with RESULT_OK. The two when blocks switch on the same key, so a key added to one of
 * them needs a matching entry in the other.
 */
package xyz.be.driver.ui.app_check

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.utils.openAppSetting
import xyz.be.common.utils.openBatterySetting
import xyz.be.common.utils.openDevelopmentSetting
import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.UserInfo
import xyz.be.driver.R
import xyz.be.driver.gatracker.itemViewAppCheckIssue
import xyz.be.driver.gatracker.selectResolveIssue
import xyz.be.driver.gatracker.selectSkipIssue
import xyz.be.driver.ui.home.RoundTripWaitingInfo
import xyz.be.model.AppCheckCondition
import xyz.be.share.CommonSharedPref
import xyz.be.utils.JsonConverter
import xyz.be.utils.Once

class ResolveIssueActivity : AppCompatActivity() {

    private val commonSharedPref: CommonSharedPref by inject()

    private val appTracker: AppTracker by inject()

    private val appNavigator: AppNavigator by inject()

    private val jsonConverter: JsonConverter by inject()

    private val flutterNavigator: FlutterNavigator by inject()

    private val appUserManager: AppUserManager by inject()

    private val tripEngagementManager: TripEngagementManager by inject()

    /**
     * Assigned only in onCreate, before setContent reads it, so the UI gets the final label. It is
     * also sent as the button text in the resolve and skip tracking events.
     */
    internal var primaryButtonText: String = ""

    /**
     * Left empty for the single-button keys and for any unmatched key. onSkip relies on this to
     * fall back to the primary label.
     */
    internal var secondaryButtonText: String = ""

    /**
     * Calls getUserInfo again on every access, so the DRIVER_WALLET branch reads it five times.
     */
    private val userInfo: UserInfo
        get() = appUserManager.getUserInfo()

    /**
     * Returns 0 when the extra is absent, and that 0 is what gets tracked.
     */
    private val itemId: Int
        get() = intent.getIntExtra(KEY_APP_CHECK_ITEM_ID, 0)

    private val checkingId: String
        get() = intent.getStringExtra(KEY_APP_CHECK_CHECKING_ID).orEmpty()

    internal val issueTitle: String
        get() = intent.getStringExtra(KEY_APP_CHECK_TITLE).orEmpty()

    internal val issueContent: String
        get() = intent.getStringExtra(KEY_APP_CHECK_CONTENT).orEmpty()

    // Tracks the issue view only on the first resume
    private val onResumeAction: Once<(() -> Unit)> = Once {
        appTracker.itemViewAppCheckIssue(itemId, checkingId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or unknown key matches no branch, so both labels stay empty strings.
        when (val appCheckKey = intent.getStringExtra(KEY_APP_CHECK_KEY).orEmpty()) {
            // These keys are informational and only get an acknowledge button.
            // resolveAppCheckIssue has no case for them, so tapping it just finishes without
            // setting a result.
            AppCheckCondition.NETWORK.value,
            AppCheckCondition.AUTO_ACCEPT_ON.value,
            AppCheckCondition.TAKE_ME_HOME_OFF.value,
            AppCheckCondition.SERVICE_AVAILABLE.value,
            AppCheckCondition.ONLINE.value -> {
                primaryButtonText = getString(R.string.understood)
            }
            AppCheckCondition.APP_VERSION_BLOCKED.value -> {
                primaryButtonText = getString(R.string.open_play_store)
                secondaryButtonText = getString(R.string.later)
            }
            AppCheckCondition.DOZE_MODE_OFF.value,
            AppCheckCondition.ALLOW_OS_MULTITASK.value,
            AppCheckCondition.APP_PERMISSION.value -> {
                primaryButtonText = getString(R.string.device_settings)
                secondaryButtonText = getString(R.string.later)
            }
            AppCheckCondition.DRIVER_ACCOUNT.value -> {
                primaryButtonText = getString(R.string.open_help_center)
                secondaryButtonText = getString(R.string.later)
            }
            AppCheckCondition.DRIVER_WALLET.value -> {
                primaryButtonText = getString(R.string.open_top_up_screen)
                secondaryButtonText = getString(R.string.later)
            }
            AppCheckCondition.SERVICE_CONFIG.value -> {
                primaryButtonText = getString(R.string.open_service_configuration)
                secondaryButtonText = getString(R.string.later)
            }
        }

        setContent {
            ResolveIssueUI(
                title = issueTitle,
                content = issueContent,
                positiveButtonText = primaryButtonText,
                negativeButtonText = secondaryButtonText,
                onUserAction = ::resolveAppCheckIssue,
                onSkip = ::onSkip,
                onCloseScreen = ::onCloseScreen,
                onRequestHidden = ::onHidden
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // When get() yields null, the safe call skips the invoke and nothing is tracked.
        onResumeAction.get()?.invoke()
    }

    internal fun onSkip() {
        // For NETWORK the secondary label is empty, so the understood label is logged as the skip
        // button text.
        val buttonText = secondaryButtonText.ifEmpty { primaryButtonText }
        appTracker.selectSkipIssue(itemId, checkingId, buttonText)
        finish()
    }

    internal fun onCloseScreen() {
        finish()
    }

    internal fun onHidden() {
        finish()
    }

    internal fun resolveAppCheckIssue() {
        // Logged before the key is checked, so it fires even for keys that only finish.
        appTracker.selectResolveIssue(itemId, checkingId, primaryButtonText)
        when (intent.getStringExtra(KEY_APP_CHECK_KEY).orEmpty()) {
            AppCheckCondition.DRIVER_ACCOUNT.value -> {
                flutterNavigator.toHelpCenterScreen(this, FlutterNavigator.HelpCenterSource.UNKNOWN)
                closeWithResult()
            }
            AppCheckCondition.DRIVER_WALLET.value -> {
                // The cake QR name and phone fall back to the driver's own name and phone when
                // they are empty. The QR code itself is passed as is.
                val qrCode = userInfo.cakeQRCode
                val phone = userInfo.cakeQRPhone.ifEmpty { userInfo.driverPhone }
                val name = userInfo.cakeQRName.ifEmpty { userInfo.driverName }
                flutterNavigator.toDriverAccountScreen(this, qrCode, name, phone)
                closeWithResult()
            }
            AppCheckCondition.SERVICE_CONFIG.value -> {
                // Serializes the round-trip waiting time list into JSON for the service
                // configuration screen, which also gets the vehicle type, the max-volume flag and
                // whether a trip is in progress.
                val roundTripWaitingJson = jsonConverter.convertToJson(
                    RoundTripWaitingInfo(appUserManager.getUserExtra().getRoundTripWaitingTimeList())
                )
                flutterNavigator.toServiceConfig(
                    this,
                    userInfo.vehicleType.value,
                    commonSharedPref.isMaxVolume,
                    tripEngagementManager.isInTrip(),
                    roundTripWaitingJson
                )
                closeWithResult()
            }
            AppCheckCondition.APP_VERSION_BLOCKED.value -> {
                // A Play Store details URI for this app's package, opened through appNavigator
                // rather than by starting an intent directly.
                val uri = Uri.parse("market://details?id=xyz.be.driver")
                appNavigator.openDeepLink(this, uri)
                closeWithResult()
            }
            AppCheckCondition.DOZE_MODE_OFF.value -> {
                openBatterySetting()
                closeWithResult()
            }
            AppCheckCondition.ALLOW_OS_MULTITASK.value -> {
                openDevelopmentSetting()
                closeWithResult()
            }
            AppCheckCondition.APP_PERMISSION.value -> {
                openAppSetting()
                closeWithResult()
            }
            else -> finish()
        }
    }

    /**
     * Kết thúc app check
     *
     */
    private fun closeWithResult() {
        // Sets RESULT_OK with an empty extras bundle, so the caller gets a non-null data intent.
        // Paths that only call finish leave the Android default result, RESULT_CANCELED.
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                this.putExtras(Bundle())
            }
        )

        finish()
    }

    companion object {

        private const val KEY_APP_CHECK_CHECKING_ID = "app_check_checking_id"
        private const val KEY_APP_CHECK_ITEM_ID = "app_check_item_id"
        private const val KEY_APP_CHECK_KEY = "app_check_key"
        private const val KEY_APP_CHECK_TITLE = "app_check_title"
        private const val KEY_APP_CHECK_CONTENT = "app_check_content"

        /**
         * Builds the launch intent. For the button labels and actions to apply, key must equal one
         * of the AppCheckCondition values, and itemId and checkIngId are used only for tracking.
         */
        fun newInstance(
            context: Context,
            checkIngId: String,
            itemId: Int,
            key: String,
            title: String,
            content: String,
        ) = Intent(context, ResolveIssueActivity::class.java).apply {
            this.putExtra(KEY_APP_CHECK_CHECKING_ID, checkIngId)
            this.putExtra(KEY_APP_CHECK_ITEM_ID, itemId)
            this.putExtra(KEY_APP_CHECK_KEY, key)
            this.putExtra(KEY_APP_CHECK_TITLE, title)
            this.putExtra(KEY_APP_CHECK_CONTENT, content)
        }

    }
}
