/*
 * Sends screen commands to a display device as local broadcasts, each carrying a command type, two
 * text lines and a colour. doBusinessCommand is the single entry point. It drops the command while
 * an upgrade runs, when no device is set, or for a delivery trip, cancels pending timers according
 * to the command, reports failure if the device service is not connected, and otherwise sends the
 * matching screen. Several screens schedule follow-up commands on java.util.Timer threads that
 * call back into doBusinessCommand, so screens alternate until another command cancels them. The
 * five task fields are the shared state that lets each new command cancel earlier follow-ups.
 */
package xyz.be.amp.controller

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.text.DecimalFormat
import java.text.Normalizer
import java.util.Timer
import java.util.TimerTask

import xyz.be.amp.service.AMPService
import xyz.be.amp.service.BleStatus
import xyz.be.common.utils.Log
import xyz.be.model.CustomerInformation
import xyz.be.model.Data
import xyz.be.model.EngagementStatus
import xyz.be.model.FareInformation

/**
 * Re-route command from business to amp
 */
class AMPController private constructor(private val context: Context) {

    /**
     * Lazy singleton. The Context from the first getInstance call is kept and used for every later
     * broadcast.
     */
    companion object {

        private var instance: AMPController? = null

        @Synchronized
        fun getInstance(context: Context): AMPController {
            if (instance == null) {
                instance = AMPController(context)
            }
            return instance as AMPController
        }

        /**
         * Converts text length to display seconds, e.g. a 10-character line gives 10 * 0.70 = 7
         * seconds once truncated with toLong().
         */
        const val GOLD_RATE = 0.70
    }


    /**
     * NFD splits accented letters into a base letter plus combining marks, and the regex strips
     * those marks. Đ/đ are not split by NFD, so they are replaced explicitly. The result is cut to
     * 200 characters, e.g. "Đức" becomes "Duc".
     */
    private fun String.convertToEnglish(): String {
        val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
        val unAccent = regexUnAccent.replace(temp, "")
        val tempDau = unAccent.replace("Đ", "D")
        val destDau = tempDau.replace("đ", "d")
        return destDau.take(200)

    }

    private val regexUnAccent = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun doExecuteCommand(
        type: Int,
        line1: String? = null,
        line2: String? = null,
        on: Boolean
    ) {
        // Null lines become empty strings, so the receiver always gets both extras. The colour is
        // the string "FFBB00" when on is true and "000000" otherwise.
        val intent = Intent("intent_amp_exe_command")
        intent.putExtra("intent_type", type)
        intent.putExtra("intent_line_1", line1 ?: "")
        intent.putExtra("intent_line_2", line2 ?: "")
        intent.putExtra("intent_rbg", if (on) "FFBB00" else "000000")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Converts tollFare and fareFinal with toInt() separately, then adds them and formats the sum
     * with grouping, e.g. 12000 + 85500 gives "97,500d". The grouping symbol follows the default
     * locale.
     */
    private fun FareInformation.getFare(paymentMethod: Int) =
        "${myFormatter.format(this.tollFare.toInt() + this.fareFinal.toInt())}d"


    /**
     * Each of these fields keeps the latest task of its kind, so scheduling the same kind again or
     * a reset can cancel it before it fires.
     */
    private var cmdFareTask: TimerTask? = null

    private var cmdFreeTask: TimerTask? = null

    private var cmdLoopTask: TimerTask? = null

    private var cmdAfterEndTask: TimerTask? = null

    private var cmdAfterEndToFreeTask: TimerTask? = null

    var myFormatter = DecimalFormat("#,###")

    /**
     * Cancels all five pending tasks. It is used only when doBusinessCommand is called with
     * forceKillEverything set to true.
     */
    private fun resetAllTask() {
        cmdFareTask?.cancel()
        cmdFreeTask?.cancel()
        cmdAfterEndTask?.cancel()
        cmdLoopTask?.cancel()
        cmdAfterEndToFreeTask?.cancel()
    }

    /**
     * CMD_ON, CMD_OFF and CMD_FARE leave the fare, free, after-end and loop tasks running. This
     * lets a timer-fired CMD_FARE keep an ARRIVED or START_TRIP loop going. Only CMD_END_TRIP and
     * CMD_AFTER_END_TRIP spare the after-end-to-free task. A null selection matches neither list,
     * so everything is cancelled.
     */
    private fun resetAllTaskWithCondition(selected: CommandSelection? = null) {
        if (!arrayOf(CommandSelection.CMD_OFF, CommandSelection.CMD_ON, CommandSelection.CMD_FARE).contains(selected)) {
            cmdFareTask?.cancel()
            cmdFreeTask?.cancel()
            cmdAfterEndTask?.cancel()
            cmdLoopTask?.cancel()
        }

        if (!arrayOf(CommandSelection.CMD_END_TRIP, CommandSelection.CMD_AFTER_END_TRIP).contains(selected)) {
            Log.e("AMP Controller", "CANCEL AFTER END TRIP $selected")

            cmdAfterEndToFreeTask?.cancel()
        }
    }

    /**
     * Shows the thank-you screen timeOut seconds later. Each call creates a new Timer.
     */
    private fun scheduleAfterEndTrip(customerInfo: CustomerInformation?, timeOut: Long) {
        cmdAfterEndTask?.cancel()
        val timer = Timer("CMD_AFTER_END_TRIP", false)
        val timerTask = object : TimerTask() {
            override fun run() {
                doBusinessCommand(CommandSelection.CMD_AFTER_END_TRIP, customerInfo)
            }
        }
        timer.schedule(timerTask, timeOut * 1000L)
        cmdAfterEndTask = timerTask
    }

    /**
     * Show cuoc
     */
    private fun scheduleFare(customerInfo: CustomerInformation?, timeOut: Long) {
        // Replaces any pending fare screen with one that fires after timeOut seconds. A zero
        // timeout fires it almost immediately.
        cmdFareTask?.cancel()
        val timer = Timer("CMD_FARE", false)
        val timerTask = object : TimerTask() {
            override fun run() {
                doBusinessCommand(CommandSelection.CMD_FARE, customerInfo)
            }
        }
        timer.schedule(timerTask, timeOut * 1000L)
        cmdFareTask = timerTask
    }

    /**
     * Force to free
     */
    private fun scheduleFree(timeOut: Long) {
        cmdFreeTask?.cancel()
        val timer = Timer("CMD_FREE", false)
        val timerTask = object : TimerTask() {
            override fun run() {
                // Checked when the task fires, not when it is scheduled. This way a trip that was
                // accepted in the meantime keeps its screen instead of being overwritten by the
                // free screen.
                if (Data.customerData == null || Data.customerData?.engagementStatus == EngagementStatus.ENDED.value)
                    doBusinessCommand(CommandSelection.CMD_FREE)
            }
        }
        timer.schedule(timerTask, timeOut * 1000)
        cmdFreeTask = timerTask
    }

    /**
     * Repeat the selected command after the timeout
     */
    private fun scheduleLoopTask(selected: CommandSelection, customerInfo: CustomerInformation?, timeOut: Long) {
        // Fires the given command once. ARRIVED, START_TRIP and AFTER_END_TRIP each schedule a new
        // loop task when handled, so the screen keeps repeating until it is cancelled.
        cmdLoopTask?.cancel()
        val timer = Timer("CMD_LOOP_TASK", false)
        val timerTask = object : TimerTask() {
            override fun run() {
                Log.e(
                    "AMPController2",
                    "cmdLoopTask ${CommandSelection.fromInt(selected.value)}"
                )
                doBusinessCommand(selected, customerInfo)
            }
        }
        timer.schedule(timerTask, timeOut * 1000)
        cmdLoopTask = timerTask
    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun scheduleOnOffTask(isOn: Boolean) {
        // The greeting lasts 7 seconds plus the reading time of the name, e.g. a 20-character name
        // gives 7 + 14 = 21 seconds before the free screen.
        val name = Data.driverName.convertToEnglish()
        val timeOut = 2L + 5L + (name.length * GOLD_RATE).toLong()

        val customerData = Data.customerData

        // While a trip is accepted, arrived, started, ended or at receipt, on/off does nothing, so
        // the trip screen stays. Any other status behaves as if there were no customer.
        customerData?.let {
            if (it.engagementStatus in arrayOf(
                    EngagementStatus.ACCEPTED.value,
                    EngagementStatus.ARRIVED.value,
                    EngagementStatus.STARTED.value,
                    EngagementStatus.ENDED.value,
                    EngagementStatus.RECEIPT.value
                )
            ) {

            } else {
                if (isOn) {
                    doExecuteCommand(CommandSelection.CMD_ON.value, "Xin chao", name, true)
                    // Show to inform hello driver
                    scheduleFree(timeOut)
                } else {
                    doExecuteCommand(CommandSelection.CMD_OFF.value, on = false)
                }
            }

        } ?: run {
            if (isOn) {
                doExecuteCommand(CommandSelection.CMD_ON.value, "Xin chao", name, true)
                // Show to inform hello driver
                scheduleFree(timeOut)
            } else {
                doExecuteCommand(CommandSelection.CMD_OFF.value, on = false)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Synchronized
    fun scheduleCheckOffStatusAfterEndTripOff() {
        // Acts only when the driver is offline. The call with no selection cancels every pending
        // task except cmdAfterEndToFreeTask.
        Log.e("AMP STATUS", Data.driverOnline.toString())
        if (!Data.driverOnline) {
            doExecuteCommand(CommandSelection.CMD_OFF.value, on = false)
            resetAllTaskWithCondition()
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun scheduleFreeAfterEndTrip() {
        // Waits 29 seconds, then schedules the free screen 1 second later, roughly 30 seconds in
        // total. The screen appears only if scheduleFree's trip check still passes at that time.
        cmdAfterEndToFreeTask?.cancel()
        val timer = Timer("CMD_AFTER_END_TRIP_OFF", false)
        val timerTask = object : TimerTask() {
            override fun run() {
                scheduleFree(1L)
            }
        }
        timer.schedule(timerTask, 29000L)
        cmdAfterEndToFreeTask = timerTask
    }

    /**
     * Redraws the screen that matches the stored trip status. RECEIPT reuses the START_TRIP
     * screen. An unknown status or no customer falls back to the free screen after 5 seconds.
     */
    fun scheduleRollbackTask() {
        val customerData = Data.customerData
        customerData?.let {
            Log.e("AMP-ROLLBACK", "Status: ${it.engagementStatus}")
            when (it.engagementStatus) {
                EngagementStatus.ACCEPTED.value -> {
                    doBusinessCommand(CommandSelection.CMD_ACCEPT_TRIP, it)
                }
                EngagementStatus.ARRIVED.value -> {
                    doBusinessCommand(CommandSelection.CMD_ARRIVED, it)
                }
                EngagementStatus.STARTED.value, EngagementStatus.RECEIPT.value -> {
                    doBusinessCommand(CommandSelection.CMD_START_TRIP, it)
                }
                EngagementStatus.ENDED.value -> {
                    doBusinessCommand(CommandSelection.CMD_END_TRIP, it)
                }
                else -> {
                    scheduleFree(5L)
                }
            }
        } ?: run {
            scheduleFree(5L)
        }
    }

    /**
     * Two-argument form that never force-cancels tasks.
     */
    fun doBusinessCommand(
        selected: CommandSelection,
        customerInfo: CustomerInformation? = null
    ) {
        doBusinessCommand(selected, customerInfo, false)
    }

    /**
     * Processing amp command here(on/off, arrived, ...).
     * Which command come from business logic
     */
    fun doBusinessCommand(
        selected: CommandSelection,
        customerInfo: CustomerInformation? = null,
        forceKillEverything: Boolean? = false
    ) {
        // The checks run in this order. Commands sent during an upgrade or with no device
        // configured are dropped before any timer is touched.
        if (Data.isAmpUpgrading)
            return

        if (Data.amp.isNullOrBlank())
            return

        Log.e("AMPController", CommandSelection.fromInt(selected.value))
        // Check if is delivery
        if (customerInfo != null && customerInfo.isDelivery)
            return

        // Cancel task according to business
        resetAllTaskWithCondition(selected)

        if (forceKillEverything == true)
            resetAllTask()

        // When the device service is not connected, a failure event with an empty message is
        // broadcast in place of the command.
        if (!Data.amp.isNullOrBlank() && !AMPService.isDeviceConnected) {
            val intent = Intent("intent_amp_event")
            intent.putExtra("intent_amp_state", BleStatus.STATE_FAILED)
            intent.putExtra("intent_amp_msg", "")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            return
        }

        when (selected) {
            // SET AMP ONLINE
            CommandSelection.CMD_ON -> {
                scheduleOnOffTask(true)
            }
            // SET AMP OFFLINE
            CommandSelection.CMD_OFF -> {
                // A forced off goes to the device directly and skips the trip-status check in
                // scheduleOnOffTask.
                if (forceKillEverything == true) {
                    doExecuteCommand(selected.value, on = false)
                } else {
                    scheduleOnOffTask(false)
                }
            }
            // FREE
            CommandSelection.CMD_FREE -> {
                doExecuteCommand(selected.value, "Khong trong chuyen", "HAY DI CHUYEN DEN KHU VUC CAO DIEM", true)
            }
            // DISPATCH
            CommandSelection.CMD_DISPATCH -> {
                doExecuteCommand(
                    selected.value,
                    "Co khach",
                    customerInfo?.pickUpInformation?.pickUpAddress?.convertToEnglish(),
                    true
                )
            }
            // ACCEPT-TRIP
            CommandSelection.CMD_ACCEPT_TRIP -> {
                doExecuteCommand(
                    selected.value, "Don khach", customerInfo?.pickUpInformation?.pickUpAddress?.convertToEnglish(), false
                )
            }
            // NO-ACCEPT
            CommandSelection.CMD_NOT_ACCEPT -> {
                // This case and the three cancel-type cases below it show a short message, then
                // schedule the free screen after 30 seconds.
                doExecuteCommand(selected.value, "Da bo qua", "", true)
                scheduleFree(30L)
            }
            // REJECT
            CommandSelection.CMD_REJECT -> {
                doExecuteCommand(selected.value, "Tu choi", "", true)
                scheduleFree(30L)
            }
            // DRIVER_CANCEL
            CommandSelection.CMD_DRIVER_CANCEL -> {
                doExecuteCommand(selected.value, "Da huy", "", true)
                scheduleFree(30L)
            }
            // CUSTOMER_CANCEL
            CommandSelection.CMD_CUSTOMER_CANCEL -> {
                doExecuteCommand(selected.value, "Khach huy", "", true)
                scheduleFree(30L)

            }
            // ARRIVED
            CommandSelection.CMD_ARRIVED -> {
                val userName = customerInfo?.pickUpInformation?.userName?.convertToEnglish() ?: ""
                // For a 10-character name, the greeting shows from 0 to 12 seconds, the fare at 12
                // seconds, and ARRIVED again at 17 seconds, repeating until cancelled.
                val timeOut = 5L + (userName.length * GOLD_RATE).toLong()
                doExecuteCommand(selected.value, "Xin chao", userName, false)
                // Show cuoc
                scheduleFare(customerInfo, timeOut)
                // Loop infinity
                scheduleLoopTask(selected, customerInfo, timeOut + 5L)
            }
            // START_TRIP
            CommandSelection.CMD_START_TRIP -> {
                // Here userName holds the drop-off address. An empty address makes the fare appear
                // almost at once and the loop return after 5 seconds.
                val userName =
                    customerInfo?.firstDropOffInformation?.dropOffAddress?.convertToEnglish() ?: ""
                doExecuteCommand(
                    selected.value,
                    "Diem den",
                    userName,
                    false
                )
                // Show to inform destination
                scheduleFare(customerInfo, (userName.length * GOLD_RATE).toLong())
                // The loop fires 5 seconds after the fare screen, so the destination and the fare
                // alternate.
                scheduleLoopTask(
                    selected,
                    customerInfo,
                    (userName.length * GOLD_RATE + 5).toLong()
                )
            }
            // END_TRIP
            CommandSelection.CMD_END_TRIP -> {
                // Show payment information
                doExecuteCommand(
                    selected.value,
                    "Gia cuoc",
                    customerInfo?.fareInformation?.getFare(customerInfo.paymentMethod),
                    true
                )
                // Flow after_trip data
                scheduleAfterEndTrip(customerInfo, 5L)
            }
            // AFTER_END_TRIP
            CommandSelection.CMD_AFTER_END_TRIP -> {
                val userName = customerInfo?.pickUpInformation?.userName?.convertToEnglish() ?: ""
                // For user "An" the line is 17 characters long, so the loop back to END_TRIP comes
                // after 17 * 0.7 + 5 = 16.9, truncated to 16 seconds.
                val name = "$userName -  HEN GAP LAI"
                // Show love
                doExecuteCommand(selected.value, "Cam on", name, true)
                // Loop infinity
                scheduleLoopTask(CommandSelection.CMD_END_TRIP, customerInfo, (name.length * GOLD_RATE + 5).toLong())
            }
            // FARE
            CommandSelection.CMD_FARE -> {
                // Show cuoc
                doExecuteCommand(selected.value, "Gia cuoc", customerInfo?.fareInformation?.getFare(customerInfo.paymentMethod), false)
            }
        }
    }
}
