/*
 * Runs as an Android service that scans over BLE for devices whose names start with
 * BLE_DEVICE_PREFIX, connects to the one named by Data.amp, sets up a secured session, and then
 * forwards display commands and firmware images to it. Control enters through onStartCommand,
 * which either scans or reports the existing connection, and through two local broadcast receivers
 * registered in onCreate: one for commands and one for firmware file paths. Results go back out as
 * local broadcasts, either BleStatus states or upgrade progress. Connection, command and shutdown
 * timeouts are TimerTasks that later callbacks cancel, isDeviceReady gates the command queue, and
 * any STATE_DISCONNECTED broadcast stops the service.
 */
package xyz.be.amp.service

import android.app.ActivityManager
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import flametech.CmdConfig
import java.io.File
import java.io.FileInputStream
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlin.concurrent.schedule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import xyz.be.amp.ble_scanner.BleScanListener
import xyz.be.amp.ble_scanner.BleScanner
import xyz.be.amp.controller.Command
import xyz.be.amp.controller.CommandSelection
import xyz.be.amp.controller.CommandType
import xyz.be.amp.provision.Provision
import xyz.be.amp.provision.security.Security2
import xyz.be.amp.provision.session.Session
import xyz.be.amp.provision.transport.BLETransport
import xyz.be.common.utils.Log
import xyz.be.model.Data

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class AMPService : Service() {

    /**
     * Created again by initBle on every fresh scan; its listener calls connectAMPNow when the scan
     * window ends.
     */
    private var bleScanner: BleScanner? = null
    private var bleTransport: BLETransport? = null
    /**
     * Set only when a session is established and cleared by stopBle; both the command path and the
     * firmware loop treat null as having no usable link.
     */
    private var provision: Provision? = null
    /**
     * Fires doDisconnectDevice if the device is not configured within DEVICE_CONNECT_TIME_OUT;
     * onPeripheralConfigured, a new connect attempt and any disconnect broadcast cancel it.
     */
    private var disconnectTask: TimerTask? = null
    /**
     * Per-command watchdog armed by executeCommandSync and cancelled by any reply callback.
     */
    private var commandFailedTask: TimerTask? = null
    /**
     * Pending step of the command queue; each reschedule cancels the previous one, so at most one
     * step is waiting.
     */
    private var cmdExecuteTask: TimerTask? = null
    /**
     * Delayed RGB half of an OFF command.
     */
    private var cmdExecuteFinalTask: TimerTask? = null
    /**
     * Delayed shutdown scheduled when the task is removed.
     */
    private var endTask: TimerTask? = null

    /**
     * Maps each accepted device to its first advertised service UUID, or "" when it advertises
     * none; a non-empty string is later passed to UUID.fromString when connecting.
     */
    private val bluetoothDevices = HashMap<BluetoothDevice, String>()
    /**
     * Keeps scan order, so the no-match branch in connectAMPNow reports the first device that was
     * found.
     */
    private val deviceList = mutableListOf<BluetoothDevice>()
    /**
     * Set to true on session setup and after a successful command reply, and set to false when a
     * command is sent. After onFail it stays false, so queued steps are skipped until a new
     * session; only OFF commands, which call executeCommandSync directly, still get through.
     */
    private var isDeviceReady = false
    /**
     * At most one upgrade coroutine is tracked; a new path cancels the one already running.
     */
    private var jobUpgrade : Job? = null

    private val bleScanListener = object : BleScanListener {
        override fun onFailure(e: Exception?) {
            e?.printStackTrace()
            Log.e(TAG, "SCAN failed ${e?.message}")
            // Scan failures are reported with the exception message as the broadcast text.
            sendMessage(BleStatus.STATE_FAILED.value, e?.message)
        }

        override fun onPeripheralFound(device: BluetoothDevice, scanResult: ScanResult) {
            Log.e(TAG, "AMP SCANNER found ${device.name}")

            val uuids = scanResult.scanRecord?.serviceUuids
            // Keeps only the first advertised service UUID; an empty string means the device
            // advertised none.
            val uuid = if (uuids.isNullOrEmpty()) "" else uuids[0].toString()

            // Case-sensitive prefix test with duplicates dropped: "beamp_12" is accepted once,
            // while "BEAMP_12" or a device with a null name is ignored.
            if (!bluetoothDevices.containsKey(device) && device.name?.startsWith(BLE_DEVICE_PREFIX) == true) {
                bluetoothDevices[device] = uuid
                deviceList.add(device)
            }
        }

        // The connect decision is made once, on whatever was collected during
        // SCAN_DEVICE_TIME_OUT.
        override fun scanCompleted() {
            Log.e(TAG, "SCAN completed")
            //check list data
            connectAMPNow()
        }
    }

    private val transportListener : BLETransport.BLETransportListener = object : BLETransport.BLETransportListener{
        override fun onFailure(e: Exception?) {
            isDeviceConnected = false
            Log.e(TAG, "Bluetooth connection failed ${e?.message}")
            sendMessage(BleStatus.STATE_FAILED.value, e?.message)
        }

        override fun onPeripheralConfigured(device: BluetoothDevice?) {
            // The device was configured in time, so the connect timeout must not fire later.
            disconnectTask?.cancel()

            Log.d("TAG_CALL","bleDeviceConfigured")
            bleDeviceConfigured(true)
            Log.e(TAG, "onPeripheralConfigured")
        }

        override fun onPeripheralDisconnected(e: Exception?) {
            // Both flags are reset; the broadcast below also stops the service.
            isDeviceConnected = false
            isDeviceReady = false
            Log.e(TAG, "onPeripheralDisconnected ${e?.message}")
            sendMessage(BleStatus.STATE_DISCONNECTED.value, e?.message)
        }

        override fun onPeripheralNotConfigured(device: BluetoothDevice?) {
            bleDeviceConfigured(false)
            Log.e(TAG, "onPeripheralNotConfigured")
        }

    }

    /**
     * Shared between the receiver thread and Timer threads, so every access goes through
     * synchronized(commands).
     */
    var commands = mutableListOf<Command>()
    /**
     * Type of the last accepted event, starting at -1 so that the first event always passes.
     */
    private var lastType: Int = -1

    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing type extra is read as 0.
            val type = intent.getIntExtra(INTENT_TYPE, 0)
            val line1 = intent.getStringExtra(INTENT_LINE1)
            val line2 = intent.getStringExtra(INTENT_LINE2)
            val rbg = intent.getStringExtra(INTENT_RBG)

            //avoid duplicate event
            if (type == lastType){
                // Only consecutive repeats are dropped: with types 3, 3, 4, 3 the second 3 is
                // ignored even if its lines differ, and the rest pass.
                return
            }
            lastType = type

            val command = Command(type, line1, line2, rbg)
            synchronized(commands) {
                commands.add(command)
            }

            Log.e(TAG, "New Event : $command")

            //process type OFF
            if (command.type == CommandSelection.CMD_OFF.value) {
                executeCommandSync(command = CommandType.SET_TEXT.value, command.line1, command.line2, delay = false)
                cmdExecuteFinalTask?.cancel()
                cmdExecuteFinalTask = Timer("cmdExecuteFinalTask", false).schedule(500L) {
                    executeCommandSync(CommandType.SET_RBG.value, rbg = command.rbg, delay = false)
                }
                return
            }

            // The default delay gives a 1000 ms wait, so a burst of events within that window
            // collapses to the newest one.
            executeNextCommandSync()
        }
    }

    private val mUpgradeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            var isProcess = false
            val path = intent.getStringExtra(INTENT_PATH)
            if(path != null){
                // A new path replaces an upgrade that is already in progress.
                jobUpgrade?.cancel()
                jobUpgrade = CoroutineScope(Dispatchers.IO).launch {
                    val file = File(path)
                    Log.e("Firmware","Path: ${file.absolutePath}")
                    Log.e("Firmware","Size: ${file.length()}")

                    var stream: FileInputStream? = null
                    try {
                        stream = FileInputStream(file)

                        // The whole file is read into memory in a single read, with the buffer
                        // sized by available().
                        val firmware = ByteArray(stream.available())
                        // Chunks are at most 490 bytes long.
                        var array = ByteArray(490)
                        var length = stream.read(firmware)

                        var readSize = 0
                        // Allows only one chunk in flight: the loop keeps spinning until a
                        // callback sets isFinish back to true.
                        var isFinish = true
                        isProcess = true
                        lastProgress = 0

                        // Ends when a callback or the end check clears isProcess, or when
                        // jobUpgrade is cancelled.
                        while (isProcess && isActive){
                            Log.e("Firmware","while $isFinish")
                            if (isFinish){
                                isFinish = false

                                // A null provision, for example after stopBle, aborts the upgrade
                                // with a failure broadcast.
                                if (provision == null){
                                    isProcess = false
                                    sendProgressFailed()
                                    continue
                                }

                                if (readSize < firmware.size){
                                    // For a 1000-byte file the chunks are 0..490, 490..980 and
                                    // then 980..1000, the last one 20 bytes long.
                                    val size = if ((firmware.size - readSize) > array.size) array.size else firmware.size - readSize
                                    length = size
                                    array = firmware.copyOfRange(readSize, readSize + size)
                                }

                                // Reached only after the final zero-length write below has
                                // completed; sending 101 marks the end of the upgrade, since
                                // sendProgress drops any value that is not higher than the last.
                                if (readSize == 496 * 4096){
                                    sendProgress(101)
                                    isProcess = false
                                    continue
                                }

                                // After the last chunk, the offset jumps to 496*4096 and length
                                // becomes 0, so one more setFirmware call goes out; its onComplete
                                // adds 0, and the next pass stops at the check above.
                                if (readSize >= firmware.size){
                                    readSize = 496 * 4096
                                    length = 0
                                }

                                // The 1000-byte file gives 0, 49, 98 and then 100; an empty file
                                // divides by zero here, lands in the catch and reports failure.
                                sendProgress((minOf(readSize, firmware.size)*100)/firmware.size)

                                provision?.setFirmware(readSize, array, length, object : Provision.ProvisionActionListener {
                                    override fun onComplete(status: CmdConfig.Status, e: java.lang.Exception?) {
                                        Log.e("Firmware","onComplete $status")
                                        // The offset advances only on success, by the length that
                                        // was sent.
                                        readSize += length
                                        isFinish = true
                                    }

                                    override fun onData(message: String?) {
                                        Log.e("Firmware","onData $message")
                                    }

                                    override fun onFail(status: CmdConfig.Status?, e: java.lang.Exception?) {
                                        Log.e("Firmware","onFail $status")
                                        // A failed chunk stops the loop and is not retried.
                                        isProcess = false
                                        sendProgressFailed()
                                        isFinish = true
                                    }

                                    override fun onKill(e: java.lang.Exception?) {
                                        Log.e("Firmware","onKill ${e?.localizedMessage}")
                                        // isFinish is not reset here; the loop still exits because
                                        // isProcess is now false.
                                        isProcess = false
                                        sendProgressFailed()
                                    }

                                })
                            }
                        }
                        isProcess = false
                        readSize = 0
                    }catch (ex : Exception){
                        ex.printStackTrace()
                        sendProgressFailed()
                    }finally {
                        stream?.close()
                    }
                }
            }else{
                isProcess = false
                jobUpgrade?.cancel()
            }
        }
    }

    var lastProgress = 0
    /**
     * Broadcasts only strictly rising values, so repeated percentages are sent once; lastProgress
     * is reset to 0 at the start of each upgrade.
     */
    private fun sendProgress(progress: Int) {
        if (lastProgress >= progress){
            return
        }
        lastProgress = progress
        Log.e("Firmware","Send progress $progress")

        val intent = Intent(INTENT_UPGRADE_EVENT)
        intent.putExtra(INTENT_PROGRESS, progress)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Unlike progress, failures are not de-duplicated, so one upgrade can report them more than
     * once.
     */
    private fun sendProgressFailed(){
        val intent = Intent(INTENT_UPGRADE_EVENT)
        intent.putExtra(INTENT_PROGRESS_FAILED, true)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Configuration success moves on to the secure session; failure is broadcast as STATE_FAILED.
     */
    private fun bleDeviceConfigured(isConfig: Boolean) {
        if (isConfig) {
            Log.e(TAG, "Bluetooth is READY, start doProvisioning")
            doProvisioning()
        } else {
            Log.e(TAG, "Bluetooth device could not be configured. Please try another device.")
            sendMessage(BleStatus.STATE_FAILED.value)
        }
    }

    private fun commandFailed() {
        sendMessage(BleStatus.STATE_COMMAND_FAILED.value)
    }


    /**
     * Connects only to the device whose name equals Data.amp exactly: with Data.amp "beamp_01" and
     * devices [beamp_02, beamp_01], beamp_01 is chosen.
     */
    private fun connectAMPNow() {
        Log.e(TAG, "AMP List $deviceList")

        // Without a target name there is nothing to match, so the attempt fails at once.
        if (Data.amp.isNullOrBlank()) {
            sendMessage(BleStatus.STATE_FAILED.value)
            return
        }

        val device = deviceList.firstOrNull { it.name?.contentEquals(Data.amp ?: "") == true }
        if (device != null) {
            Log.e(TAG, "====Connecting to AMP=== ${device.name}")
            sendMessage(BleStatus.STATE_CONNECTING.value)
            // No UUID is passed when none was advertised.
            bleTransport?.connect(device, bluetoothDevices[device]?.takeIf { it.isNotEmpty() }?.let { UUID.fromString(it) })

            //disconnect on timeout
            disconnectTask?.cancel()
            // If configuration does not finish within DEVICE_CONNECT_TIME_OUT, the connection is
            // dropped and STATE_FAILED is sent.
            disconnectTask = Timer("Disconnect", false).schedule(DEVICE_CONNECT_TIME_OUT) {
                doDisconnectDevice()
            }
        } else {
            disconnectTask?.cancel()
            if (deviceList.isNotEmpty()) {
                Log.e(TAG, "Device not match STATE_FAILED")
                // Records which device was seen instead, so receivers of MSG_NOT_MATCH_DEVICE can
                // read its name from Data.
                Data.otherAmpDiff = deviceList.first().name
                sendMessage(BleStatus.STATE_FAILED.value, MSG_NOT_MATCH_DEVICE)
            } else {
                sendMessage(BleStatus.STATE_FAILED.value)
            }
        }
    }

    /**
     * Runs on the timeout Timer thread; it clears both device collections, so the next connect
     * needs a new scan.
     */
    private fun doDisconnectDevice() {
        Log.e(TAG, "doDisconnectDevice STATE_FAILED")
        sendMessage(BleStatus.STATE_FAILED.value)
        bleTransport?.disconnect()
        deviceList.clear()
        bluetoothDevices.clear()
    }

    /**
     * Starts the session handshake on the configured transport; success creates provision, which
     * every later command and upgrade step goes through.
     */
    private fun doProvisioning() {
        if (bleTransport != null) {
            val protocolSecurity = Security2("")

            Log.e(TAG, "================== PROVISION +++++++++++++++++++++++++++++")

            val session = Session(bleTransport!!, protocolSecurity)
            session.setSessionListener(object : Session.SessionListener {
                override fun onSessionEstablishFailed(e: java.lang.Exception?) {
                    Log.e(TAG, "OnSessionEstablishFailed ${e?.message}")
                    sendMessage(BleStatus.STATE_FAILED.value)
                }

                // This is the only place that makes the service ready and connected after a scan.
                override fun onSessionEstablished() {
                    Log.e(TAG, "OnSessionEstablished")
                    provision = Provision(session)
                    isDeviceReady = true
                    isDeviceConnected = true
                    sendMessage(BleStatus.STATE_CONNECTED.value)
                }
            })
            Log.e(TAG, "Session init NULL")
            // The result arrives through the listener set above.
            session.init(null)
        } else {
            Log.e(TAG, "bleTransport is NULL")
            sendMessage(BleStatus.STATE_DISCONNECTED.value)
        }
    }

    /**
     * Sends one command and reports the result. When delay is true, a reply continues the queue
     * through executeNextCommandSync; OFF handling passes false so its two sends do not touch the
     * queue.
     */
    private fun executeCommandSync(command: String, line1: String? = null, line2: String? = null, rbg: String? = null, delay: Boolean? = true) {
        Log.e(TAG, "executeCommandSync : $command $line1 $line2 $rbg")

        commandFailedTask?.cancel()
        // If no reply cancels it within COMMAND_TIME_OUT, STATE_COMMAND_FAILED is broadcast.
        commandFailedTask = Timer("CommandFalse", false).schedule(COMMAND_TIME_OUT) {
            //step wait device response
            commandFailed()
        }

        //process
        isDeviceReady = false
        // A local copy lets the null check and the call use the same instance even if stopBle
        // clears the field on another thread.
        val provision = this.provision
        if (provision != null) {
            provision.setCommand(command, line1, line2, rbg, object : Provision.ProvisionActionListener {
                override fun onComplete(status: CmdConfig.Status?, e: java.lang.Exception?) {
                    Log.e(TAG, "processCommandSync onComplete ")
                    //step wait device response
                    commandFailedTask?.cancel()
                    sendMessage(BleStatus.STATE_COMMAND_COMPLETED.value, e?.message)
                    isDeviceReady = true
                    // After SET_TEXT the rbg argument is null, so the RGB step follows after 1 ms;
                    // after SET_RBG with a non-blank rbg the queue waits 1000 ms.
                    if (delay == true) executeNextCommandSync(!rbg.isNullOrBlank())
                }

                override fun onData(message: String?) {
                    //step wait device response
                    commandFailedTask?.cancel()
                    Log.e(TAG, "processCommandSync onData $message")
                    sendMessage(BleStatus.STATE_COMMAND_COMPLETED.value)
                    isDeviceReady = true
                    if (delay == true) executeNextCommandSync(!rbg.isNullOrBlank())
                }

                override fun onFail(status: CmdConfig.Status?, e: java.lang.Exception?) {
                    Log.e(TAG, "processCommandSync onFail ")
                    //step wait device response
                    commandFailedTask?.cancel()
                    // isDeviceReady stays false, which holds back later queued steps.
                    sendMessage(BleStatus.STATE_COMMAND_FAILED.value, e?.message)
                }

                override fun onKill(e: java.lang.Exception?) {
                    Log.e(TAG, "processCommandSync onKill ${e?.message}")
                    isDeviceConnected = false
                    commandFailedTask?.cancel()
                    // Broadcasting this state stops the service.
                    sendMessage(BleStatus.STATE_DISCONNECTED.value, e?.message)
                }

            })
        } else {
            Log.e(TAG, "provision is NULL")
            sendMessage(BleStatus.STATE_DISCONNECTED.value)
        }
    }

    /**
     * Each command takes two passes: the first sends its text and marks step1Done, and the second
     * sends its RGB and empties the list. Only the newest command is used, so older queued ones
     * are dropped when the list is cleared.
     */
    private fun executeNextCommandSync(delay: Boolean = true) {
        Log.e(TAG, "executeNextCommandSync : $delay")
        cmdExecuteTask?.cancel()
        // The delay gives a 1000 ms wait after a new event and the RGB step, or 1 ms between the
        // text and RGB of the same command.
        cmdExecuteTask = Timer("EXECUTE_CMD", false).schedule(if (delay) 1000L else 1L) {
            if (isDeviceReady) {
                synchronized(commands) {
                    commands.lastOrNull()?.let { command ->
                        if (command.step1Done == true) {
                            executeCommandSync(CommandType.SET_RBG.value, rbg = command.rbg)
                            commands.clear()
                        } else {
                            executeCommandSync(CommandType.SET_TEXT.value, command.line1, command.line2)
                            command.step1Done = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Fresh scanner and transport objects, both reporting to the listeners above.
     */
    private fun initBle() {
        Log.e(TAG, "initBle")
        bleScanner = BleScanner(this@AMPService, SCAN_DEVICE_TIME_OUT, bleScanListener)
        bleTransport = BLETransport(this@AMPService, transportListener)
    }

    /**
     * Every state goes out as a local broadcast with a non-null message; STATE_DISCONNECTED also
     * tears the service down.
     */
    private fun sendMessage(state: Int, msg: String? = null) {
        Log.e(TAG, "Send state : ${BleStatus.fromInt(state)}")

        val intent = Intent(INTENT_AMP_EVENT)
        intent.putExtra(INTENT_STATE, state)
        intent.putExtra(INTENT_MSG, msg ?: "")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

        //finish service if disconnect
        if (state == BleStatus.STATE_DISCONNECTED.value) {
            // Disconnect ends the service: the shared flag is cleared, pending timeouts are
            // cancelled and stopSelf is called.
            isDeviceConnected = false
            disconnectTask?.cancel()
            commandFailedTask?.cancel()
            stopSelf()
        }
    }

    /**
     * SCANNING is broadcast even when a scan is already running, in which case nothing restarts.
     */
    private fun startScan() {
        sendMessage(BleStatus.STATE_SCANNING.value)
        Log.e(TAG, "startScan")
        if (bleScanner?.isScanning() == true) {
            return
        }
        // Drops any previous link and clears the collected devices and commands, so the new scan
        // starts empty.
        bleTransport?.disconnect()
        initBle()
        deviceList.clear()
        bluetoothDevices.clear()
        synchronized(commands) { commands.clear() }
        bleScanner?.startScan()
    }

    /**
     * Clearing provision also makes a running upgrade loop stop on its next pass.
     */
    private fun stopBle() {
        Log.e(TAG, "stopBle")
        bleTransport?.disconnect()
        provision = null
    }

    /**
     * Start-only service; binding yields no interface.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Log.e(TAG, "onBind")
        return null
    }

    /**
     * The receivers stay registered until onDestroy or onTaskRemoved.
     */
    override fun onCreate() {
        super.onCreate()

        isDeviceConnected = false
        Log.e(TAG, "onCreate")
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, IntentFilter(INTENT_AMP_EXE_COMMAND))
        LocalBroadcastManager.getInstance(this).registerReceiver(mUpgradeReceiver, IntentFilter(INTENT_AMP_UPGRADE_FIRMWARE))
    }

    override fun onDestroy() {
        jobUpgrade?.cancel()
        isDeviceConnected = false
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpgradeReceiver)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e(TAG, "onStartCommand")

        // A link that is already up is only reported again, not rescanned.
        if (isDeviceConnected) {
            sendMessage(BleStatus.STATE_CONNECTED.value)
        } else {
            startScan()
        }

        // The system does not recreate the service after it is killed.
        return START_NOT_STICKY
    }

    /**
     * Stops accepting commands at once, then after 2 s cancels the timeouts, drops the link and
     * stops the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpgradeReceiver)
        Log.e(TAG, "onTaskRemoved")
        endTask?.cancel()
        endTask = Timer("EXECUTE_CMD", false).schedule(2000L) {
            disconnectTask?.cancel()
            commandFailedTask?.cancel()
            stopBle()
            stopSelf()
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.e(TAG, "onUnbind")
        return true
    }

    companion object {
        const val SCAN_DEVICE_TIME_OUT = 3000L
        const val DEVICE_CONNECT_TIME_OUT = 10000L
        const val COMMAND_TIME_OUT = 3000L
        const val TAG = "AMPService"
        const val BLE_DEVICE_PREFIX = "beamp_"
        const val INTENT_AMP_EXE_COMMAND = "intent_amp_exe_command"
        const val INTENT_AMP_UPGRADE_FIRMWARE = "intent_amp_upgrade_firmware"
        const val INTENT_TYPE = "intent_type"
        const val INTENT_PATH = "intent_path"
        const val INTENT_LINE1 = "intent_line_1"
        const val INTENT_LINE2 = "intent_line_2"
        const val INTENT_RBG = "intent_rbg"
        const val INTENT_AMP_EVENT = "intent_amp_event"
        const val INTENT_UPGRADE_EVENT = "intent_amp_upgrade_event"
        const val INTENT_STATE = "intent_amp_state"
        const val INTENT_MSG = "intent_amp_msg"
        const val INTENT_PROGRESS = "intent_amp_progress_firmware"
        const val INTENT_PROGRESS_FAILED = "intent_amp_progress_failed"

        const val MSG_NOT_MATCH_DEVICE = "not_match_device"
        /**
         * Lives in the companion, so it is shared across the process and readable as
         * AMPService.isDeviceConnected; onCreate, onDestroy and disconnect paths reset it.
         */
        var isDeviceConnected = false

        /**
         * Looks through ActivityManager's running services for the given class name; if the
         * manager is unavailable, the result is false.
         */
        private fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)
            if (manager != null) {
                for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                    if (serviceClass.name == service.service.className) {
                        return true
                    }
                }
            }
            return false
        }

        fun isAMPServiceRunning(context: Context): Boolean {
            return isMyServiceRunning(context, AMPService::class.java)
        }
    }
}
