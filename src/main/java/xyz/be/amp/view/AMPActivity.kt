/*
 * Drives a screen that connects the phone to an AMP device over BLE and upgrades that device's
 * firmware. Connection states arrive from AMPService as local "intent_amp_event" broadcasts, and
 * switchState maps each one to one of five step panels or an error panel. An upgrade runs in this
 * order: a storage permission check, then doDownloadFirmware picks an output file and asks the
 * view model to download into it. The downloadFirmware observer then broadcasts the file path, and
 * "intent_amp_upgrade_event" progress broadcasts update upgradeState and the shared
 * Data.isAmpUpgrading flag, which blocks leaving the screen. Receivers are registered in onCreate
 * and removed in onDestroy, which also deletes the downloaded firmware files.
 */
package xyz.be.amp.view

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.io.File
import org.koin.android.ext.android.inject
import xyz.be.amp.R
import xyz.be.amp.controller.AMPController
import xyz.be.amp.databinding.ActivityAmpBinding
import xyz.be.amp.service.AMPService
import xyz.be.amp.service.BleStatus
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.floating.FloatingViewService
import xyz.be.common.utils.Log
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.isStoragePermissionGranted
import xyz.be.common.utils.requestStoragePermission
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.common.widget.ErrorDialog
import xyz.be.model.Data
import xyz.be.share.CommonSharedPref

/**
 * Callers must be on Lollipop or later before launching this activity.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class AMPActivity : AppCompatActivity() {

    companion object {
        /**
         * Passed to startActivityForResult for the Bluetooth enable prompt and matched again in
         * onActivityResult.
         */
        const val REQUEST_ENABLE_BT = 1231
        const val TAG = "AMPActivity"

        fun launch(context: Context) {
            context.startActivity(Intent(context, AMPActivity::class.java))
        }
    }

    /**
     * Set by checkDeviceSupport, which finishes the activity when the BluetoothManager returns no
     * adapter.
     */
    private var bleAdapter: BluetoothAdapter? = null
    private lateinit var mBinding: ActivityAmpBinding
    /**
     * Counts generic failures shown by switchState. It is never reset, so it only grows for the
     * lifetime of this activity instance.
     */
    private var failedCount = 0
    private val viewModel: AmpViewModel by inject()
    val commonSharedPref: CommonSharedPref by inject()

    /**
     * Handler for status AMP.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing state extra falls back to STATE_NONE, which shows step 1. Only the message
            // "not_match_device" changes the error text; any other value, including null, is
            // treated the same.
            val state = intent.getIntExtra("intent_amp_state", BleStatus.STATE_NONE.value)
            val msg = intent.getStringExtra("intent_amp_msg")
            switchState(state, msg)
        }
    }

    /**
     * Holds 0 when idle, the only value in which the upgrade button reacts. It is 1 while
     * downloading or upgrading and 2 after success, and a failure broadcast resets it to 0.
     */
    var upgradeState = 0
    private val mUpgradeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The view and dialog work is wrapped in runOnUiThread so that it runs on the main
            // thread.
            runOnUiThread {
                val currentProgress = intent.getIntExtra("intent_amp_progress_firmware", 0)
                // A positive progress value means the upgrade is running. Zero or a missing extra
                // marks a status broadcast, so the failed flag is read instead; for example,
                // progress 45 shows "upgrading 45".
                if (currentProgress > 0) {
                    Log.e("Firmware", "Received progress $currentProgress")
                    updateUIUpgrading(currentProgress)
                } else {
                    val fail = intent.getBooleanExtra("intent_amp_progress_failed", false)
                    when (fail) {
                        true -> {
                            // Resetting both values lets the upgrade button work again and lets
                            // back or close leave the screen.
                            upgradeState = 0
                            Data.isAmpUpgrading = false
                            ConfirmationDialog.getInstanceAndShow(
                                this@AMPActivity,
                                getString(R.string.upgrade_failed),
                                textOK = getString(R.string.upgrade),
                                textCancel = getString(R.string.cancel),
                                onClickCancel = {},
                                onClickOk = {
                                    if (!isStoragePermissionGranted) {
                                        // The retry stops here without the permission. The
                                        // permission result later reaches
                                        // handlePermissionCallback, which starts the download.
                                        requestStoragePermission()
                                        return@getInstanceAndShow
                                    }
                                    doDownloadFirmware()
                                }
                            )
                        }
                        // A zero-progress broadcast that is not marked as failed changes nothing.
                        false -> Unit
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_amp)
        Log.e(TAG, "amp ${Data.amp}")
        // When support is missing, finish() does not return from onCreate, so the listener and
        // observer setup below still runs.
        checkDeviceSupport()
        initListener()
        initObservable()
        Log.e(
            TAG,
            "${AMPService.isAMPServiceRunning(this@AMPActivity)} - ${AMPService.isDeviceConnected}"
        )
        // The first panel depends only on whether the service reports a connected device: step 5
        // when it does, otherwise step 1.
        switchState(
            if (AMPService.isDeviceConnected) BleStatus.STATE_ALREADY.value else BleStatus.STATE_NONE.value
        )
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mMessageReceiver, IntentFilter("intent_amp_event"))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mUpgradeReceiver, IntentFilter("intent_amp_upgrade_event"))
        // Every new screen starts with the upgrading flag cleared, so back works until a download
        // begins.
        Data.isAmpUpgrading = false
        // The label shows the last firmware version stored in preferences, which updateUIUpgrading
        // refreshes after a successful upgrade.
        mBinding.tvVersionName.text = getString(R.string.amp_version, commonSharedPref.lastAMPVersion.toString())
    }

    /**
     * Check ble adapter and ble service
     */
    private fun checkDeviceSupport() {
        // The checks go from general to specific: Bluetooth, then BLE, then an adapter. Each
        // failure shows a toast and returns, so the later checks are skipped.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            Toast.makeText(this, "Xin lỗi! Điện thoại này không hỗ trợ bluetooth.", Toast.LENGTH_SHORT).show();
            finish()
            return
        }
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "Xin lỗi! Điện thoại này không hỗ trợ BLE.", Toast.LENGTH_SHORT).show();
            finish()
            return
        }
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bleAdapter = bluetoothManager.adapter
        if (bleAdapter == null) {
            Toast.makeText(
                this,
                "Xin lỗi! Điện thoại này không hỗ trợ bluetooth adapter.",
                Toast.LENGTH_SHORT
            ).show();
            finish()
            return
        }
    }

    /**
     * Handle init view.
     */
    private fun initListener() {
        mBinding.btnClose.setSafeOnClickListener { handleBack() }
        mBinding.btnConnectAmpNow.setSafeOnClickListener { startAMPService() }
        // Moves from the step 4 panel to the step 5 panel locally, without contacting the service.
        mBinding.btnConnectDone.setSafeOnClickListener { switchState(BleStatus.STATE_ALREADY.value) }
        mBinding.btnRetry.setSafeOnClickListener { startAMPService() }
        mBinding.btnCallHelp.setSafeOnClickListener { callPhoneNumber("1900000000") }
        mBinding.btnUserManual.setSafeOnClickListener { Toast.makeText(this, "TO-DO", Toast.LENGTH_SHORT).show() }
        mBinding.btnUserManualOk.setSafeOnClickListener { Toast.makeText(this, "TO-DO", Toast.LENGTH_SHORT).show() }
        // The button is visible only when the stored version is lower than Data.ampVersion; for
        // example, stored 3 and available 4 shows it. Visibility is set here only, not after an
        // upgrade.
        mBinding.btnUpgradeFirmware.beVisibleIf(commonSharedPref.lastAMPVersion < Data.ampVersion)
        mBinding.btnUpgradeFirmware.setSafeOnClickListener {
            // Taps are ignored while upgradeState is 1 or 2, which prevents a second download from
            // starting.
            when (upgradeState) {
                0 -> {
                    // While Data.driverOnline is true, the upgrade is refused and the user only
                    // sees an information dialog.
                    if (Data.driverOnline) {
                        ConfirmationDialog.getInstanceAndShow(
                            this,
                            getString(R.string.need_offline),
                            textOK = getString(R.string.understood),
                            onClickOk = {}
                        )
                    } else {
                        ConfirmationDialog.getInstanceAndShow(
                            this,
                            getString(R.string.upgrade_amp_inform),
                            textOK = getString(R.string.upgrade),
                            textCancel = getString(R.string.cancel),
                            onClickCancel = {},
                            onClickOk = {
                                if (!isStoragePermissionGranted) {
                                    requestStoragePermission()
                                    return@getInstanceAndShow
                                }
                                doDownloadFirmware()
                            }
                        )
                    }
                }
                else -> {
                    // Not accept any actions if device is upgrading/upgraded
                }
            }
        }
    }

    private fun initObservable() {
        viewModel.downloadFirmware.observe(this, Observer {
            // A download result is acted on only when the event yields content and path is
            // non-null. Progress 1 is then shown and the path is broadcast for the upgrade.
            it.getContentIfNotHandled()?.run {
                if (path != null) {
                    updateUIUpgrading(1)
                    sendUpgradeMessage()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Hide floating view
        try {
            // Stops FloatingViewService one second after resuming. The try block covers only the
            // posting of the task; stopService runs later, outside it.
            Handler().postDelayed({
                stopService(Intent(this, FloatingViewService::class.java))
            }, 1000)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     *  Start AMP service and check some required conditions
     *  such as permission, bluetooth adapter,...
     */
    private fun startAMPService() {
        // Starts the service only when hasPermissions passes. Otherwise the enable prompt returns
        // through onActivityResult, which calls this method again.
        if (hasPermissions()) {
            // Start service
            startService(Intent(this, AMPService::class.java))
        }
    }

    private fun hasPermissions(): Boolean {
        // Only an adapter that reports itself disabled triggers the prompt. A null adapter counts
        // as ready, because null == false evaluates to false.
        if (bleAdapter?.isEnabled == false) {
            requestBluetoothEnable()
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_ENABLE_BT -> {
                when (resultCode) {
                    // OK retries startAMPService, which checks the adapter again. Cancel shows the
                    // error panel through STATE_FAILED, which also raises failedCount.
                    Activity.RESULT_OK -> startAMPService()
                    Activity.RESULT_CANCELED -> switchState(BleStatus.STATE_FAILED.value)
                    else -> Unit
                }
            }
            // Storage permission request
            1133 -> {
                // Storage permission results arriving through an activity result are handled the
                // same way as those from onRequestPermissionsResult.
                handlePermissionCallback()
            }
            else -> Unit
        }
    }

    /**
     * Request user to enable bluetooth
     */
    private fun requestBluetoothEnable() {
        startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT)
    }

    /**
     * Show state for the connection.
     *
     * @param state state to be shown.
     */
    private fun switchState(state: Int, msg: String? = null) {
        // All six panels are hidden first so that at most one is visible. A state not matched
        // below leaves every panel hidden.
        Log.e(TAG, "Show state : ${BleStatus.fromInt(state)}")
        mBinding.ampStep1.beGone()
        mBinding.ampStep2.beGone()
        mBinding.ampStep3.beGone()
        mBinding.ampStep4.beGone()
        mBinding.ampStep5.beGone()
        mBinding.ampError.beGone()

        when (state) {
            // These three states share step 1, so the user can start connecting again from there.
            BleStatus.STATE_NONE.value, BleStatus.STATE_COMMAND_FAILED.value, BleStatus.STATE_DISCONNECTED.value ->
                mBinding.ampStep1.beVisible()
            BleStatus.STATE_SCANNING.value -> mBinding.ampStep2.beVisible()
            BleStatus.STATE_CONNECTING.value -> mBinding.ampStep3.beVisible()
            // Each time this state arrives, the connection is saved in preferences and
            // AMPController is asked to schedule its rollback task.
            BleStatus.STATE_CONNECTED.value -> {
                mBinding.ampStep4.beVisible()
                commonSharedPref.ampConnected = true
                AMPController.getInstance(this@AMPActivity)
                    .scheduleRollbackTask()
            }
            BleStatus.STATE_ALREADY.value, BleStatus.STATE_COMMAND_COMPLETED.value ->
                mBinding.ampStep5.beVisible()
            BleStatus.STATE_FAILED.value -> {
                mBinding.ampError.beVisible()
                // Order matters here. An empty or blank Data.amp wins over any message, then
                // "not_match_device" is checked, and everything else gets the generic text.
                when {
                    Data.amp.isNullOrBlank() -> {
                        mBinding.tvWarningTittle.text = getString(R.string.you_not_register_amp)
                        mBinding.tvWarningContent.text = getString(R.string.please_contact_support)
                        mBinding.btnRetry.beGone()
                        mBinding.btnCallHelp.beVisible()
                    }
                    msg != null && msg.contentEquals("not_match_device") -> {
                        mBinding.tvWarningTittle.text = getString(R.string.meet_problem)
                        mBinding.tvWarningContent.text = getString(R.string.amp_not_found_device, Data.otherAmpDiff)
                        mBinding.btnRetry.beVisible()
                        mBinding.btnCallHelp.beVisible()
                    }
                    else -> {
                        mBinding.tvWarningTittle.text = getString(R.string.amp_not_found)
                        mBinding.tvWarningContent.text = getString(R.string.please_turn_on_bluetooth)
                        mBinding.btnRetry.beVisible()
                        mBinding.btnCallHelp.beGone()

                        // Because of the pre-increment, the first three generic failures keep
                        // call-help hidden and the fourth and later ones show it.
                        if (++failedCount > 3) {
                            mBinding.btnCallHelp.beVisible()
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUIUpgrading(progress: Int) {
        Log.e("Firmware", "UI progress $progress")
        // Maps progress to upgradeState: 0 through 99 gives 1, 100 or more gives 2, and a negative
        // value gives 0. So 0 from doDownloadFirmware gives 1, and 100 gives 2.
        upgradeState = when (progress) {
            in 0..99 -> 1
            in 100..Int.MAX_VALUE -> 2
            else -> 0
        }
        mBinding.ivNeedUpgrade.beGone()
        // The flag stays true below 100, so handleBack keeps warning instead of finishing.
        Data.isAmpUpgrading = progress < 100
        if (progress >= 100) {
            // On completion, Data.ampVersion is stored as the last version, and the version label
            // below is refreshed from it.
            commonSharedPref.lastAMPVersion = Data.ampVersion
            mBinding.tvUpgradeFirmware.text = getString(R.string.upgrade_firmware_successful)
            mBinding.tvUpgradeFirmware.setTextColor(ContextCompat.getColor(this, R.color.color_apple))
            mBinding.progressBar.beGone()
            mBinding.ivDone.beVisible()
            mBinding.tvVersionName.text = getString(R.string.amp_version, commonSharedPref.lastAMPVersion.toString())
        } else {
            mBinding.tvUpgradeFirmware.setTextColor(ContextCompat.getColor(this, R.color.color_amaranth))
            mBinding.tvUpgradeFirmware.text = getString(R.string.upgrading_amp, progress.toString())
            mBinding.progressBar.beVisible()
        }
    }

    override fun onBackPressed() {
        // System back and the close button share the same guard against leaving during an upgrade.
        handleBack()
    }

    private fun handleBack() {
        if (!Data.isAmpUpgrading) {
            finish()
        } else {
            // Show warning if has firmware upgrading
            ConfirmationDialog.getInstanceAndShow(
                this,
                getString(R.string.when_amp_upgrading_try_again),
                textOK = getString(R.string.understood),
                onClickOk = {}
            )
        }
    }

    override fun onDestroy() {
        // Every file directly inside the firmware directory is removed, including a partial
        // download. Subdirectories are not walked into.
        deleteFirmwareFolder()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(mMessageReceiver)
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(mUpgradeReceiver)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionCallback()
    }

    /**
     * Shared by onActivityResult and onRequestPermissionsResult. If permission is still missing,
     * it shows an error.
     */
    private fun handlePermissionCallback() {
        // The request code and grant results are ignored; only the current permission state
        // decides what happens next.
        if (isStoragePermissionGranted) {
            doDownloadFirmware()
        } else {
            ErrorDialog.getInstanceAndShow(
                this@AMPActivity,
                getString(R.string.missing_storage_permission)
            )
        }
    }

    private fun deleteFirmwareFolder() {
        val cw = ContextWrapper(applicationContext)
        // getDir creates the directory when it is missing, so the isDirectory check normally
        // passes.
        val directory = cw.getDir("firmware", Context.MODE_PRIVATE)
        if (directory.isDirectory) {
            directory.list()?.forEach {
                File(directory, it).delete()
            }
        }
    }

    private fun doDownloadFirmware() {
        // Setting the state first makes the upgrade button ignore taps while the download starts.
        upgradeState = 1
        // The result is null when Data.ampUrl is null, when no output file can be made, or when
        // the view model call returns null. In each of these cases the activity finishes.
        val result = Data.ampUrl?.let { url ->
            getOutputFirmwareFile()
                ?.also {
                    // updateUIUpgrading(0) shows 0% and sets upgradeState to 1 before the download
                    // request is made.
                    updateUIUpgrading(0)
                    Data.isAmpUpgrading = true
                }
                ?.let {
                    viewModel.downloadFirmware(it.absolutePath, url)
                }
        }
        if (result == null) {
            finish()
        }
    }

    /**
     * Written by getOutputFirmwareFile and read by sendUpgradeMessage, so the broadcast carries
     * the most recently chosen file.
     */
    private var path: String? = null
    private var file: File? = null

    private fun getOutputFirmwareFile(): File? {
        val directory = ContextWrapper(applicationContext).getDir("firmware", Context.MODE_PRIVATE)
        // mkdirs acts as a fallback when the directory is missing. Null is returned only when the
        // directory neither exists nor can be created.
        if (!directory.exists() && !directory.mkdirs()) {
            return null
        }
        // The version and current milliseconds in the name keep repeated downloads from
        // overwriting each other, giving names like firmware_<version>_<millis>.bin.
        val filename = "firmware_${Data.ampVersion}_${System.currentTimeMillis()}.bin"
        val mypath = File(directory, filename)
        path = mypath.absolutePath
        Log.e("ABC", "create file firmware $path")
        return mypath
    }

    private fun sendUpgradeMessage() {
        val intent = Intent("intent_amp_upgrade_firmware")
        // The path extra is null if getOutputFirmwareFile has not run in this activity.
        intent.putExtra("intent_path", path)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}
