/*
 * Keeps the CPU awake between start and stop by re-acquiring a partial wake lock on the main
 * looper, each time with a timeout equal to the repeat interval.
 */
package xyz.be.driver.service.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.util.Log

class WakeLockAcquirer(
        context: Context
) {
    /**
     * Null if the power service is missing; every use goes through ?. so the cycle still runs but
     * holds nothing.
     */
    private val wakeLock: PowerManager.WakeLock? = (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "xyz.be.driver.service.main:WakeLockAcquirer"
    )

    // Re-acquires the wake lock with a timeout and reschedules itself until stopped
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 999) {
                Log.i(TAG, "Acquire new WakeLock.")
                wakeLock?.acquire(WAKELOCK_HOLD_TIME)
                sendMessageDelayed(this.obtainMessage(999), WAKELOCK_HOLD_TIME)
            }
            return
        }
    }

    fun start() {
        handler.sendMessage(handler.obtainMessage(999))
    }

    fun stop() {
        // Pending messages are cleared before the release so the handler cannot acquire the lock
        // again afterwards.
        handler.removeMessages(999)
        wakeLock?.let { if (it.isHeld) it.release() }
    }

    companion object {
        /**
         * 30 seconds, used both as the acquire timeout and as the reschedule delay.
         */
        private const val WAKELOCK_HOLD_TIME: Long = 30 * 1000
        private const val TAG = "WakeLockAcquirer"
    }
}
